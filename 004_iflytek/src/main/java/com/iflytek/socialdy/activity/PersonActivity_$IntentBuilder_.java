package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds the launch intent for the person page. The id set here is read back under the same "id"
 * key.
 */
public class PersonActivity_$IntentBuilder_
    extends ActivityIntentBuilder<PersonActivity_$IntentBuilder_>
{

    private Fragment fragmentSupport;

    public PersonActivity_$IntentBuilder_(Context context) {
        super(context, PersonActivity_.class);
    }

    /**
     * The fragment must be attached, because its activity becomes the launch context.
     */
    public PersonActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), PersonActivity_.class);
        fragmentSupport = fragment;
    }

    public PersonActivity_$IntentBuilder_ mPersonId(String mPersonId) {
        return super.extra("id", mPersonId);
    }

    @Override
    public void startForResult(int requestCode) {
        // A context that is not an Activity cannot receive results, so it gets a plain start and
        // requestCode is dropped.
        if (fragmentSupport!= null) {
            fragmentSupport.startActivityForResult(intent, requestCode);
        } else {
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }
    }

}
