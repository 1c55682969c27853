/*
 * Opens the image preview for a picture tapped in the page, passing the tapped index and the list
 * of image URLs.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;

import com.socks.library.KLog;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

class ImageItemJs implements BridgeHandler
{
	final SportActivity context;

	ImageItemJs(SportActivity activity)
	{
		this.context = activity;

	}

	@Override
	public void handler(String data, CallBackFunction function)
	{
		try
		{
			JSONObject jsObj =
			new JSONObject(data);
			String index = jsObj.getString("index");
			String url = jsObj.getString("imgsUrl");
			// Removes every bracket, backslash and double quote, so JSON array text such as
			// ["a.jpg","b.jpg"] becomes a.jpg,b.jpg, and escaped slashes lose their backslash.
			url = Pattern.compile("\\[|\\]|\\\\|\"").matcher(url).replaceAll("");
			KLog.i(context.TAG,"params ="+jsObj+" index="+index+" urls="+url);
			Intent intent = new Intent(context, PreviewActivity.class);
			intent.setAction("ImageDetailActivity");
			intent.putExtra("url", url);
			// The index goes through as the String read from the payload, not as a number.
			intent.putExtra("position", index);
			context.startActivity(intent);
		}
		catch
		(JSONException e)
		{
			e.printStackTrace();
		}
	}
}
