/*
 * Opens the list of people signed up for the shown activity, passing it the sign-up count sent by
 * the page and activity.mTopicId.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.socks.library.KLog;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterDetailJs implements BridgeHandler
{
	final SportActivity activity;


	RegisterDetailJs(SportActivity activity)
		{
			this.activity = activity;

		}

	@Override
	public void handler(String data, CallBackFunction function)
	{
		Intent intent =
			new Intent(activity, RegPersonListActivity_.class);
		String id = "";
		try
		{
			JSONObject jsObj = new JSONObject(data);
			id = jsObj.getString("applyCount");

			KLog.i(activity.TAG,
					"params =" + jsObj + " id=" + id);

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// An empty or missing applyCount, including the case where parsing failed and id kept its
		// initial "", is sent as "0".
		intent.putExtra("person_number",
				TextUtils.isEmpty(id) ? "0" : id);
		intent.putExtra("activity_id", activity.mTopicId);
		activity.startActivity(intent);
	}
}
