/*
 * Receives the page's sendInitData call, reads its data field and logs it together with the whole
 * payload; it changes no state in SportActivity. A payload without that field only prints a stack
 * trace.
 */
package com.iflytek.socialdy.activity;

import com.socks.library.KLog;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

class TopicDetailJs implements BridgeHandler
{
	final SportActivity activity;


	TopicDetailJs(SportActivity activity)
	{
		this.activity = activity;

	}

	@Override
	public void handler(String data, CallBackFunction function)
	{
		try
		{
			JSONObject jsObj = new JSONObject(data);
			String str = jsObj.getString("data");
			KLog.i(activity.TAG,
					"params =" + jsObj + " str=" + str);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
