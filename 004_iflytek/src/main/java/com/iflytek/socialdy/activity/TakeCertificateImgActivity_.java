/*
 * Subclass that fills the parent's uploaded field and view fields, and starts it through the
 * androidannotations API. onCreate swaps in its own notifier, registers itself and copies the
 * "uploaded" extra before super.onCreate, then sets the layout. Each setContentView variant fires
 * the notifier, whose onViewChanged binds the image, buttons and panels, routes three clicks to
 * handleClickEvent, and then calls initView. uploaded is read in initView's init step, so the
 * extra is already in place by then. IntentBuilder_ builds launch intents and can set that extra.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class TakeCertificateImgActivity_ extends TakeCertificateImgActivity implements HasViews, OnViewChangedListener {

    /**
     * Same key that injectExtras_ reads and that IntentBuilder_.uploaded writes.
     */
    public static final String UPLOADED_EXTRA = "uploaded";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate and before the layout exists, so uploaded is set by the time
        // initView calls init.
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or no "uploaded" key, the field keeps its current value (null at first),
        // and init then shows the tip panel.
        if (extras_!= null) {
            if (extras_.containsKey("uploaded")) {
                uploaded = extras_.getString("uploaded");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is held only long enough to be restored once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Calls the override below, which places the layout through the parent and then triggers
        // onViewChanged.
        setContentView(R.layout.activity_take_certificate);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        certifyImg = ((ImageView) hasViews.internalFindViewById(R.id.camera_img));
        retake = ((TextView) hasViews.internalFindViewById(R.id.camera_retake));
        sure = ((TextView) hasViews.internalFindViewById(R.id.camera_submit));
        tipLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.camera_tip_layout));
        imgLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.camera_img_layout));
        // This view has no field; it is looked up only so its click handler can be attached.
        View view_click = hasViews.internalFindViewById(R.id.iv_upload_certificate);
        // Each listener is attached only if its view exists in the layout, so a missing view is
        // skipped instead of failing.
        if (view_click!= null) {
            view_click.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // All three listeners funnel into handleClickEvent, which tells them apart by
                    // view id.
                    TakeCertificateImgActivity_.this.handleClickEvent(view);
                }

            }

            );
        }
        if (retake!= null) {
            retake.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TakeCertificateImgActivity_.this.handleClickEvent(view);
                }

            }

            );
        }
        if (sure!= null) {
            sure.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TakeCertificateImgActivity_.this.handleClickEvent(view);
                }

            }

            );
        }
        // Runs last so that init and its visibility changes operate on bound views.
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, a first back press calls onBackPressed; the key then also reaches
        // the parent's onKeyDown, which handles the tip panel.
        if (Build.VERSION.SDK_INT < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extra into uploaded; panels that init already chose are not changed here.
        injectExtras_();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with a ClassCastException where the
        // caller assigns it.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TakeCertificateImgActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TakeCertificateImgActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start routes the result to that fragment; a non-Activity context starts
            // the activity without a result and ignores requestCode.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ uploaded(String uploaded) {
            // Passing "已上传" makes the screen open on the saved image instead of the tip panel.
            return super.extra("uploaded", uploaded);
        }

    }
}
