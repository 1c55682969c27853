package com.iflytek.socialservices.lib.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import com.iflytek.socialservices.lib.utils.MessageBus;

/**
 * A screen part that sends requests (replies come to handlerResponse) and gets the bus's events
 * while it lives.
 */
public class BaseFragment extends Fragment {

    public LayoutInflater mInflater;

    /** The activity the fragment is in, from onCreate on. */
    public Activity act;

    private BaseRequstUtils mBaseRequstUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = getActivity();
        MessageBus.getBusInstance().register(this);
        mBaseRequstUtils = new BaseRequstUtils(getActivity(), this);
        mInflater = LayoutInflater.from(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBaseRequstUtils.dismiss();
        MessageBus.getBusInstance().unregister(this);
    }

    public void request(BaseBean bean) {
        mBaseRequstUtils.request(bean);
    }

    protected void handlerResponse(Object responseObj, Message msg) {
    }
}
