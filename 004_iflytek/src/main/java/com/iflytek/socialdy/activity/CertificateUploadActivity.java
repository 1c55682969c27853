/*
 * Screen for uploading a certificate: initView sets the title text and adds a back icon that
 * finishes the screen, and tapping the upload image opens TakeCertificateImgActivity_.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.view.View;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;

public class CertificateUploadActivity extends CircleBaseActivity
  implements View.OnClickListener
{
  public void initView()
  {
    setTitleText("党员证件上传");
    View backView = this.mInflater.inflate(R.layout.back_icon, null);
    backView.setOnClickListener(this);
    addLeftView(backView);
  }

  public void onClick(View view)
  {
    // Only back_btn reaches finish(); every other id returns through the default branch.
    switch (view.getId())
    {
    default:
      return;
    case R.id.back_btn:
    }
    finish();
  }

  public void setContentView(int layoutResID)
  {
    initActionBar();
    setAbContentView(layoutResID);
  }

  public void startUploadCertificate(View view)
  {
    // Acts only for the iv_upload_certificate view; any other view returns without starting
    // anything.
    switch (view.getId())
    {
    default:
      return;
    case R.id.iv_upload_certificate:
    }
    startActivity(new Intent(this, TakeCertificateImgActivity_.class));
  }
}
