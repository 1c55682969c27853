/*
 * Waits for the login check through gotoDYTarget to pass, then hands the page's cancel-sign-up
 * request to SportActivity.cancleSignAction, which asks the user to confirm and then sends the
 * cancel request.
 */
package com.iflytek.socialdy.activity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.iflytek.socialdy.utils.LoginUtils;

class CancleSignUpJs implements BridgeHandler
{
	final SportActivity activity;


	CancleSignUpJs(SportActivity activity)
	{
		this.activity = activity;

	}

	@Override
	public void handler(String data, CallBackFunction function)
	{
		if (LoginUtils.getsInstance().gotoDYTarget(activity))
		{
			activity.cancleSignAction();
		};

	}
}
