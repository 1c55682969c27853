package com.iflytek.socialdy.activity;

import com.github.lzyzsd.jsbridge.a;
import com.github.lzyzsd.jsbridge.g;
import com.iflytek.socialdy.utils.LoginUtils;

class CancleSignUpJs implements a
{
	final SportActivity activity;


	CancleSignUpJs(SportActivity activity)
	{
		this.activity = activity;

	}

	/**
	 * Page hook "cancelSignUpActive". The login check runs first, then cancleSignAction asks for
	 * confirmation.
	 */
	@Override
	public void handler(String data, g function)
	{
		if (LoginUtils.getsInstance().gotoDYTarget(activity))
		{
			activity.cancleSignAction();
		};

	}
}
