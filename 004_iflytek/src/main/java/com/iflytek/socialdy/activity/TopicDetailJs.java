package com.iflytek.socialdy.activity;

import com.b.a.b;
import com.github.lzyzsd.jsbridge.a;
import com.github.lzyzsd.jsbridge.g;

import org.json.JSONException;
import org.json.JSONObject;

class TopicDetailJs implements a
{
	final SportActivity activity;


	TopicDetailJs(SportActivity activity)
	{
		this.activity = activity;

	}

	/**
	 * Page hook "sendInitData". It only logs the "data" field and stores nothing; bad JSON only
	 * prints a stack trace.
	 */
	@Override
	public void handler(String data, g function)
	{
		try
		{
			JSONObject jsObj = new JSONObject(data);
			String str = jsObj.getString("data");
			b.b(activity.TAG,
					(Object) ("params =" + jsObj + " str=" + str));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
