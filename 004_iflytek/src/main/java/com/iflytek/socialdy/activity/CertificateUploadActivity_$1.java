package com.iflytek.socialdy.activity;

import android.view.View;

/**
 * Click listener that forwards the clicked view to startUploadCertificate on the owning activity.
 */
class CertificateUploadActivity_$1
  implements View.OnClickListener
{
  final CertificateUploadActivity_ activity;

  CertificateUploadActivity_$1(CertificateUploadActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.startUploadCertificate(view);
  }
}
