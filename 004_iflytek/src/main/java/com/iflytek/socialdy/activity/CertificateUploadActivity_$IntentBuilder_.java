package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

/**
 * Builds the intent for CertificateUploadActivity_. The fragment constructor needs an attached
 * fragment, because its getActivity() supplies the context.
 */
public class CertificateUploadActivity_$IntentBuilder_ extends a<CertificateUploadActivity_$IntentBuilder_>
{
  private Fragment fragmentSupport_;

  public CertificateUploadActivity_$IntentBuilder_(Context context)
  {
    super(context, CertificateUploadActivity_.class);
  }

  public CertificateUploadActivity_$IntentBuilder_(Fragment fragment)
  {
    super(fragment.getActivity(), CertificateUploadActivity_.class);
    this.fragmentSupport_ = fragment;
  }

  @Override
  public void startForResult(int requestCode)
  {
    // The fragment is tried first so its onActivityResult gets the result. A context that is not
    // an Activity cannot take a result, so requestCode and lastOptions are dropped there.
    if (this.fragmentSupport_ != null)
      this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
    else if (this.context instanceof Activity)
      android.support.v4.app.a.a((Activity)this.context, this.intent, requestCode, this.lastOptions);
    else
      this.context.startActivity(this.intent);
  }
}
