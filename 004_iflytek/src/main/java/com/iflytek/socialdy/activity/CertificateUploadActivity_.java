/*
 * Extends the certificate upload screen with view binding and launch helpers. onCreate makes this
 * instance's notifier current, registers the activity with it, and then sets the
 * activity_certificate_upload layout. Each setContentView variant then fires onViewChanged, which
 * wires the upload image's click to startUploadCertificate and calls initView. The nested builder
 * creates intents aimed at this class and starts them from a fragment, an activity or a plain
 * context.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import com.iflytek.socialdy.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class CertificateUploadActivity_
  extends CertificateUploadActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listener registered in init_. It must be the current notifier while init_ runs, or
   * setContentView would never reach onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState)
  {
    // Registers with whichever notifier is current, which onCreate has just made
    // onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // init_ must run before super.onCreate. The value replaceNotifier returned is passed back to replaceNotifier only
    // after that; keep this order.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout is what triggers onViewChanged, so views are bound only after
    // super.onCreate has finished.
    setContentView(R.layout.activity_certificate_upload);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // When Build.VERSION.SDK_INT is below 5, key code 4 with no repeat also calls
    // onBackPressed. The usual key handling still runs afterwards.
    if ((Build.VERSION.SDK_INT < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    View uploadView = hasViews.internalFindViewById(R.id.iv_upload_certificate);
    // If the view is missing, no listener is set, but initView still runs below.
    if (uploadView != null)
      uploadView.setOnClickListener(new View.OnClickListener()
      {
        // Forwards the clicked view to startUploadCertificate.
        @Override
        public void onClick(View view)
        {
          CertificateUploadActivity_.this.startUploadCertificate(view);
        }
      });
    initView();
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifying after super.setContentView ensures findViewById can see the new views when
    // onViewChanged looks them up.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id)
  {
    // The cast is unchecked, so a wrong target type fails with ClassCastException at the caller,
    // not here.
    return ((T) findViewById(id));
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context)
    {
      super(context, CertificateUploadActivity_.class);
    }

    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), CertificateUploadActivity_.class);
      // Kept so that startForResult can send the result back to the fragment instead of its
      // activity.
      this.fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // With a fragment, the intent is started for result. With an Activity context,
      // ActivityCompat starts it with the request code and lastOptions. Any other context gets a
      // plain startActivity, so requestCode is dropped and no result is delivered.
      if (this.fragmentSupport_ != null)
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      else if (this.context instanceof Activity)
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      else
        this.context.startActivity(this.intent);
      return new PostActivityStarter(context);
    }
  }
}
