package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class ResourceDetailActivity_$IntentBuilder_ extends a<ResourceDetailActivity_$IntentBuilder_> {

    private Fragment fragmentSupport_;

    public ResourceDetailActivity_$IntentBuilder_(Context context) {
        super(context, ResourceDetailActivity_.class);
    }

    public ResourceDetailActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), ResourceDetailActivity_.class);
        // The fragment is kept so a started-for-result activity reports back to the fragment, not
        // only its host activity.
        fragmentSupport_ = fragment;
    }

    /**
     * PARAM 资源ID
     *
     * @return The builder for chaining.
     */
    public ResourceDetailActivity_$IntentBuilder_ mResourceId(String mResourceId) {
        // The key "id" must match ResourceDetailActivity_.M_RESOURCE_ID_EXTRA, or the activity
        // will not read the resource id.
        return super.extra("id", mResourceId);
    }

    @Override
    public void startForResult(int requestCode) {
        // Order of preference: the fragment, then an Activity context; a plain Context can only
        // start the activity, without a request code or result.
        if (fragmentSupport_ != null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else {
            if (context instanceof Activity) {
                android.support.v4.app.a.a(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }
    }

}
