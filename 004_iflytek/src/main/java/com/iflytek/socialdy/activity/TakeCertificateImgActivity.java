/*
 * Lets the user photograph a certificate with the system camera into one fixed file, preview it
 * and upload it. The screen toggles between a tip panel and an image panel. flag is true while the
 * tip panel was opened from the help button, and in that case the back button, the back key and
 * the upload view all return to the image panel. A camera capture that returns RESULT_OK reloads
 * the preview. Submitting compresses and uploads the file through UploadPhotoUtil and returns the
 * resulting url to the caller.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.utils.UploadPhotoUtil;
import com.iflytek.socialservices.lib.base.CommUtil;
import com.iflytek.socialservices.lib.ui.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;

/**
 * 拍照界面
 * 
 */
public class TakeCertificateImgActivity extends CircleBaseActivity implements View.OnClickListener{

	/**
	 * Built once when the class loads; every capture is written to and read from this same file,
	 * replacing the previous photo.
	 */
	public static final String CAMERA_IMAGE_SAVE_PATH = Environment
			.getExternalStorageDirectory().getPath()
			+ File.separator
			+ "iFlytek_SmartZone" + File.separator + "certificateImg"+ File.separator + "certificate.jpg";
	ImageView certifyImg;
	TextView retake;
	TextView sure;
	LinearLayout tipLayout;
	LinearLayout imgLayout;
	
	LoadingDialog pDialog;
	/**
	 * Set from the launching intent; only the value "已上传" opens straight onto the saved image.
	 */
	String uploaded;
	String url = "";
	private View rightHelp;
	/**
	 * True while the tip panel shows because help was pressed, so back actions return to the image
	 * panel instead of closing.
	 */
	private boolean flag = false;
	/**
	 * Holds the capture path added in initView; it is the list handed to the uploader.
	 */
	private ArrayList<String> mPathImageList = new ArrayList<String>();
	/**
	 * Passed unchanged to UploadPhotoUtil along with the path list.
	 */
	private String mOutputSize = "130x98";
	
	
	private ImageLoader imageLoader;

	
	public void initView() {
		setTitleText("党员证件上传");
		View leftView = mInflater.inflate(R.layout.back_icon, null);
		leftView.setOnClickListener(this);
		addLeftView(leftView);
		rightHelp = mInflater.inflate(R.layout.rightview_help, rightLayout, false);
		rightHelp.setOnClickListener(this);
		addRightView2(rightHelp);

		pDialog = new LoadingDialog(this, "正在压缩并上传");
		
		mPathImageList.add(CAMERA_IMAGE_SAVE_PATH);
		imageLoader = ImageLoader.getInstance();
		
		// init reads uploaded and the panel views, so the view fields and the uploaded field must
		// already be set when this runs.
		init();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			if (flag) {
				flag = false;
				rightHelp.setVisibility(View.VISIBLE);
				tipLayout.setVisibility(View.GONE);
				imgLayout.setVisibility(View.VISIBLE);
			} else {
				finish();
			}
			break;
		case R.id.help:
			flag = true;
			rightHelp.setVisibility(View.INVISIBLE);
			tipLayout.setVisibility(View.VISIBLE);
			imgLayout.setVisibility(View.GONE);
			break;
		}
	}
	
	private void init() {
		// Any other value, including null, shows the tip panel with the help button hidden.
		if ("已上传".equals(uploaded)) {
			loadImage();
		} else {
			rightHelp.setVisibility(View.INVISIBLE);
			tipLayout.setVisibility(View.VISIBLE);
			imgLayout.setVisibility(View.GONE);
		}
	}

	// 加载图片
	private void loadImage() {
		rightHelp.setVisibility(View.VISIBLE);
		tipLayout.setVisibility(View.GONE);
		imgLayout.setVisibility(View.VISIBLE);
		
		// Both an empty URI and a failed load fall back to the default head icon.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.mipmap.icon_head_default)
		.showImageOnFail(R.mipmap.icon_head_default)
		.imageScaleType(ImageScaleType.EXACTLY)
		.build();

		// Loaded from local storage through a file URI built from the fixed path.
		String imageUrl = "file://"+CAMERA_IMAGE_SAVE_PATH;
		imageLoader.displayImage(imageUrl, certifyImg, options);
	}

	public void handleClickEvent(View v) {
		switch(v.getId()){
		case R.id.camera_retake:
			// 拍照
			setResult(RESULT_CANCELED);
			Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes its photo to the fixed path; request code 1 is what
			// onActivityResult matches.
			intent1.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(CAMERA_IMAGE_SAVE_PATH)));
			startActivityForResult(intent1, 1);
			break;
		case R.id.camera_submit:
			ImageOnClick();
			break;
		case R.id.iv_upload_certificate:
			// While the tip panel is up from help, a tap here only returns to the image panel and
			// does not open the camera.
			if (flag) {
				flag = false;
				rightHelp.setVisibility(View.VISIBLE);
				tipLayout.setVisibility(View.GONE);
				imgLayout.setVisibility(View.VISIBLE);
			} else if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				BaseToast.showToastNotRepeat(this, "sd卡不可用，请重新安装sd卡", 2000);
			} else if (!CommUtil.checkFile(CAMERA_IMAGE_SAVE_PATH)) {
				BaseToast.showToastNotRepeat(this, "拍照上传出错", 2000);
			} else {
				// 拍照
				Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				takeIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(CAMERA_IMAGE_SAVE_PATH)));
				startActivityForResult(takeIntent, 1);
			}
			break;
		}
	}

	private void ImageOnClick() {
		// Keeps repeated submits from showing the loading dialog a second time.
		if (!pDialog.isShow()) {
			pDialog.show();
		}
		UploadPhotoUtil imageUtil = new UploadPhotoUtil(this, mPathImageList,mOutputSize, true, false);
		imageUtil.setUploadListenner(new UploadPhotoUtil.OnUploadListenner() {
			@Override
			public void onFailure(int state, String circleId) {
				showToast("上传图片失败，请重试！");
				if (pDialog != null) {
					pDialog.dismiss();
				}
			}

			@Override
			public void onSuccess(String result) {
				url = result;
				if (pDialog != null) {
					pDialog.dismiss();
				}
				// A null or empty result only closes the dialog; the screen stays open and no
				// message is shown.
				if (url != null && !url.equals("")) {
					// Drops the last character of the result, e.g. "abc," becomes "abc", before it
					// is returned under the "url" extra.
					url = url.substring(0, url.length() - 1);
					Intent intent = new Intent();
					intent.putExtra("url", url);
					Log.d("dq", "url:" + url);
					setResult(RESULT_OK, intent);
					finish();
				} 
			}
		});
		imageUtil.startUpload();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// 1 equals Activity.RESULT_FIRST_USER, which tells the caller a new photo was
				// taken even if it is never uploaded.
				setResult(1);
				loadImage();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back while the tip panel is up restores the image panel and skips super, so the activity
		// does not close; false is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK && flag) {
			flag = false;
			rightHelp.setVisibility(View.VISIBLE);
			tipLayout.setVisibility(View.GONE);
			imgLayout.setVisibility(View.VISIBLE);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	public void setContentView(int layoutResID) {

		/**
		 * 控制Title样式节点start
		 */
		initActionBar();
		setAbContentView(layoutResID);
		/**
		 * 控制Title样式节点end
		 */
	}
}
