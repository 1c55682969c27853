/*
 * On the page's sign-up request, checks login through gotoDYTarget and opens SignActivity_ for the
 * current mTopicId. The result comes back to SportActivity.onActivityResult as
 * POST_APPLY_REQUEST_CODE, which calls the page's applyCallback.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.iflytek.socialdy.utils.LoginUtils;

class SignUpJs implements BridgeHandler
{
	final SportActivity activity;


	SignUpJs(SportActivity activity)
	{
		this.activity = activity;

	}

	@Override
	public void handler(String data, CallBackFunction function)
	{
		if (LoginUtils.getsInstance().gotoDYTarget(activity))
		{
			Intent intent = new Intent(activity, SignActivity_.class);
			intent.putExtra("id", activity.mTopicId);
			activity.startActivityForResult(intent,
				activity.POST_APPLY_REQUEST_CODE);
		}

	}
}
