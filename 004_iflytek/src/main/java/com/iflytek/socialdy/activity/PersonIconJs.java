/*
 * Opens a user's profile when the page reports a tap on an avatar. The logged-in user's own id
 * leads to PersonActivity_, and any other id leads to OtherPersonActivity_ with that id as an
 * extra.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.socks.library.KLog;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.iflytek.android.framework.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PersonIconJs implements BridgeHandler
{
	final SportActivity activity;


	PersonIconJs(SportActivity activity)
	{
		this.activity = activity;

	}

	@Override
	public void handler(String data, CallBackFunction function)
	{
		Intent intent =
			new Intent(activity, OtherPersonActivity_.class);
		String id = "";
		try
		{
			JSONObject jsObj =
			new JSONObject(data);
			id = jsObj.getString("userId");
			// A blank userId is replaced by a fixed literal id before the comparison below.
			id = StringUtils.isNotBlank(id) ? jsObj.getString("userId"): "201509161017C006";
			KLog.i(activity.TAG,"params ="+jsObj+" id="+id);
			KLog.i(activity.TAG,"mLoginUtils.getUserId() ="+activity.mLoginUtils.getUserId());
			if (TextUtils.equals(id,
					activity.mLoginUtils.getUserId()))
			{
				intent = new Intent(activity, PersonActivity_.class);
			}
			else
			{
				intent = new Intent(activity, OtherPersonActivity_.class);
			}
			intent.putExtra("id", id);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		// If parsing fails, the OtherPersonActivity_ intent created at the start is launched
		// without an id extra.
		activity.startActivity(intent);
	}
}
