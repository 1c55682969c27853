// Stand-in for the maker's Android framework (com.iflytek.android.framework): the base of the
// host's tabs. When its activity is created it fills the @ViewInject fields from the fragment's
// view and sets their click listeners.
package com.iflytek.android.framework.base;

import android.app.Fragment;
import android.os.Bundle;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {
            BaseActivity.inject(this, getView());
        }
    }
}
