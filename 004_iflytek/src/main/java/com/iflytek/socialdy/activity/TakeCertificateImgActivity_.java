package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.socialdy.R;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

public final class TakeCertificateImgActivity_ extends TakeCertificateImgActivity implements a, b {

    /**
     * This key is read by injectExtras_ and written by the builder's uploaded().
     */
    public static final String UPLOADED_EXTRA = "uploaded";
    private final c onViewChangedNotifier_ = new c();

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
        // Extras are read before the layout is set, so uploaded is known when initView decides
        // which panel to show.
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Without this key, uploaded stays null and the screen opens on the tip panel.
            if (extras_.containsKey("uploaded")) {
                uploaded = extras_.getString("uploaded");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        setContentView(2130968654);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void onViewChanged(a hasViews) {
        certifyImg = ((ImageView) hasViews.findViewById(R.id.camera_img));
        retake = ((TextView) hasViews.findViewById(R.id.camera_retake));
        sure = ((TextView) hasViews.findViewById(R.id.camera_submit));
        tipLayout = ((LinearLayout) hasViews.findViewById(R.id.camera_tip_layout));
        imgLayout = ((LinearLayout) hasViews.findViewById(R.id.camera_img_layout));
        // All three clickable views share handleClickEvent, which dispatches on the view id. Views
        // missing from the layout get no listener.
        View view_click = hasViews.findViewById(2131493079);
        if (view_click!= null) {
            view_click.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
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
        // initView runs last, after every field is bound and every listener is attached.
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When this check passes, a first back press (repeat count 0) calls onBackPressed, and the
        // event still reaches the superclass handler.
        if (a_2.a() < 5) {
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
        // Only the field is refreshed when the intent is replaced. The panels already shown are
        // not rebuilt here.
        injectExtras_();
    }

    public static TakeCertificateImgActivity_$IntentBuilder_ intent(Context context) {
        return new TakeCertificateImgActivity_$IntentBuilder_(context);
    }

    public static TakeCertificateImgActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new TakeCertificateImgActivity_$IntentBuilder_(fragment);
    }

}
