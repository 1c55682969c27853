package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.view.View;

import com.iflytek.socialdy.base.CircleBaseActivity;

public class CertificateUploadActivity extends CircleBaseActivity
  implements View.OnClickListener
{
  public void initView()
  {
    setTitleText("党员证件上传");
    View backView = this.mInflater.inflate(2130968671, null);
    backView.setOnClickListener(this);
    addLeftView(backView);
  }

  public void onClick(View view)
  {
    // Only the back view (2131493366) finishes the activity. Other ids are ignored.
    switch (view.getId())
    {
    default:
      return;
    case 2131493366:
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
    // Only the view with id 2131493079 opens TakeCertificateImgActivity_. Any other view does
    // nothing.
    switch (view.getId())
    {
    default:
      return;
    case 2131493079:
    }
    startActivity(new Intent(this, TakeCertificateImgActivity_.class));
  }
}
