/*
 * Compresses a list of local images and uploads them one by one to the app's image upload address,
 * then gives the listener the server URLs joined by commas. Each image is compressed on its own
 * background thread, which posts ZIP_COMPLETE to the handler. The handler records the new path and
 * starts the next compression, so compression and upload overlap. Uploads stay strictly in
 * sequence: each answered request posts UPLOAD_SUCCESS, and the handler then uploads the next
 * ready path or waits 500 ms for compression to catch up. Build the object, call
 * setUploadListenner, then call startUpload.
 */
package com.iflytek.neighborhoodcircle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.neighborhoodcircle.base.NeighborhoodCircleApp;
import com.iflytek.neighborhoodcircle.bean.NewContentImageBO;
import com.iflytek.socialservices.lib.base.SysCode;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.socks.library.KLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UploadPhotoUtil implements Handler.Callback {
	private static final String TAG = "UploadPhotoUtil";
	/**
	 * Target size: larger files are recompressed, and JPEG quality keeps dropping until the output
	 * fits under it.
	 */
	private static final long ZIP_SIZE = 500 * 1024; // 500k
	/**
	 * Divisor for the decode sample size; files at or below it are decoded at full resolution
	 * before recompressing.
	 */
	private static final long MAX_PICSIZE = 2049152L;
	private int mZipedIndex = 0;// 压缩选择的第几张图片
	private int mUploadIndex = 0;// 上传的第几张图片
	private int mUpSuccessNum = 0;// 上传成功的图片个数
	private boolean isStopZip = false;// 是否停止压缩
	private static final int ZIP_COMPLETE = 0;
	private static final int UPLOAD_SUCCESS = 1;
	private static final int UPLOAD_FAILURE = 2;
	private Context mContext;// 上下文

	private List<String> mImgLocalPaths;// 选择的本地图片路径
	private StringBuffer mImageNetPath = new StringBuffer();// 网络图片路径
	private List<String> mImgNewPaths = new ArrayList<String>();// 压缩后的文件路径
	private Handler mHandler;// 更新UI Handler
	private OnUploadListenner mUploadListener;// 上传图片回调
	private String mOutputSize = "";
	private Gson mGson = new Gson();
	private Type mTypeToken = new TypeToken<List<NewContentImageBO>>() {
	}
	.getType();
	private boolean isZip;
	private boolean isFromPhoto;
	
	/**
	 * Must run on a thread with a Looper, because the handler binds to the current thread's Looper
	 * and every progress message is handled there.
	 */
	public UploadPhotoUtil(Context mContext, List<String> mImgLocalPaths,
			String mOutputSize,boolean isZip,boolean isFromPhoto) {
	    KLog.d(TAG, "paths="+mImgLocalPaths);
		this.mContext = mContext;
		this.mImgLocalPaths = mImgLocalPaths;
		this.mOutputSize = StringUtils.isBlank(mOutputSize)?"":mOutputSize;
		this.isZip = isZip;
		this.isFromPhoto = isFromPhoto;
		mHandler = new Handler(this);

		// 如果不需要压缩，则直接上传原图
		if (!isZip) {
			mImgNewPaths.addAll(mImgLocalPaths);
			// Counting every original as already compressed lets the UPLOAD_SUCCESS branch upload
			// each next path without waiting.
			mZipedIndex = mImgLocalPaths.size();
		}

		// This folder holds the compressed copies that deleteTemp clears at the end.
		File sd = new File(Constant.PHOTO_TEMP_PATH);
		if (!sd.exists())
			sd.mkdir();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case ZIP_COMPLETE:// 一张图片压缩完成
			mImgNewPaths.add((String) msg.obj);
			mZipedIndex++;
			// Only the first compressed image starts the upload chain; later ones are picked up
			// when UPLOAD_SUCCESS finds mUploadIndex below mZipedIndex.
			if (mZipedIndex == 1) {
				uploadFile(mImgNewPaths.get(0), mOutputSize);
			}
			
			// The next compression starts only after this result is recorded, so one compress
			// thread runs at a time.
			startZipByThread();
			break;
		case UPLOAD_SUCCESS:
			if (mUploadIndex < mZipedIndex) {
				if (mUploadIndex < mImgNewPaths.size()) {
					String output=mOutputSize;
					// For photo-sourced uploads only the first image gets the caller's output
					// size; every later one asks for 220x170.
					if (isFromPhoto) {
					    if (mUploadIndex==0) {
                            output=mOutputSize;
                        }else{
                            output="220x170";
                        }
                    }else{
                        output=mOutputSize;
                    }
					KLog.d(TAG, "output="+output);
					uploadFile(mImgNewPaths.get(mUploadIndex), output);
				} else {
					callback();
				}
			} else if (mUploadIndex == mZipedIndex) {
				if (mUploadIndex == mImgLocalPaths.size()) {// 所有图片压缩并上传完毕
					callback();
				} else {
					mHandler.sendEmptyMessageDelayed(UPLOAD_SUCCESS, 500);
					KLog.w("filetime", "---ziping wait 500ms---");
				}
			} else {
				mHandler.sendEmptyMessageDelayed(UPLOAD_SUCCESS, 500);
			}
			break;
		case UPLOAD_FAILURE:
			callback();
			break;
		}
		return false;
	}

	/**
	 * Success needs a URL from every selected image. For example, 3 images with 2 URLs calls
	 * onFailure with mUploadIndex 3 and the two URLs, each followed by a comma.
	 */
	private void callback() {
		deleteTemp();
		if (mUploadListener != null) {
			if (mUpSuccessNum != 0 && mUpSuccessNum == mImgLocalPaths.size()) {
				mUploadListener.onSuccess(mImageNetPath.toString());
			} else 
			{// 上传失败
				mUploadListener.onFailure(mUploadIndex,
						mImageNetPath.toString());
			}
		}
	}

	// 删除压缩生成的文件
	private void deleteTemp() {
		// Clears every file in the temp folder, not only the ones this run created.
		KLog.d("filetime", "---deleteTemp---");
		File sd = new File(Constant.PHOTO_TEMP_PATH);
		if (sd.exists()) {
			File[] sds = sd.listFiles();
			for (int i = 0; i < sds.length; i++) {
				sds[i].delete();
			}
		}
	}

	/**
	 * Without compression the first original path is uploaded at once, so the path list must not
	 * be empty.
	 */
	public void startUpload() {
		if(isZip){
			startZipByThread();
		}else{
			uploadFile(mImgNewPaths.get(0), mOutputSize);
		}
	}

	/**
	 * 压缩开启线程执行压缩
	 */
	private void startZipByThread() {
		// isStopZip, set when an upload fails, halts further compression; mZipedIndex picks the
		// next source image.
		if (!isStopZip && mZipedIndex < mImgLocalPaths.size()) {
			final String imgPath = mImgLocalPaths.get(mZipedIndex);
			// 开始一个线程去压缩图片
			new Thread() {
				public void run() {
					long zip1 = 0;
					zip1 = System.currentTimeMillis();
					String temPath = zipPic(imgPath);
					long zip2 = System.currentTimeMillis();
					KLog.w("filetime", "zip total time=" + (zip2 - zip1));
					// The path travels in the message and is added on the handler thread before the
					// index moves, so the handler never reads past the list.
					mHandler.obtainMessage(ZIP_COMPLETE, temPath).sendToTarget();
				};
			}.start();
		}
	}

	private String zipPic(String imgPath) {
		long time1 = System.currentTimeMillis();
		String pathPic = null;
		File file = new File(imgPath);
		long fileSize = file.length();

		// Files of 500 KB or less are uploaded as they are, with no temp copy.
		if (fileSize > ZIP_SIZE) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			if (fileSize > MAX_PICSIZE) {
				// Rounded up, e.g. 5,000,000 / 2,049,152 = 2.44 gives 3.
				opts.inSampleSize = (int) Math.ceil((double) fileSize / MAX_PICSIZE);
			} else {
				opts.inSampleSize = 1;
			}

			KLog.i(TAG, " scale="+opts.inSampleSize+ " original file size=" + fileSize);

			Bitmap m = BitmapFactory.decodeFile(imgPath, opts);
			long time2 = System.currentTimeMillis();
			KLog.w("filetime", "decodeFile to bitmap time=" + (time2 - time1));
			try {
				int quality = 80;
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				m.compress(Bitmap.CompressFormat.JPEG, quality, baos);
				int len = baos.toByteArray().length;

				// The loop compresses again at 80, then at 65, 50, 35, 20 and 5. After the pass at
				// 5, quality falls to -10 and len is forced under ZIP_SIZE to end the loop, so the
				// last output can still exceed 500 KB.
				while (len > ZIP_SIZE) {
					baos.reset();
					m.compress(Bitmap.CompressFormat.JPEG, quality, baos);
					quality -= 15;
					len = baos.toByteArray().length;
					// 质量降到0以下时结束循环
					if (quality <= 0) {
						len = 1014;
					}
				}
				if (m != null && !m.isRecycled())
					m.recycle();
				long time3 = System.currentTimeMillis();
				KLog.w("filetime", "zip to 500k time=" + (time3 - time2));
				pathPic = saveBitmap(baos);
				KLog.d("filetime", "old file size=" + fileSize + " ziped file size="
						+ len + " newPath=" + pathPic);
				long time4 = System.currentTimeMillis();
				KLog.w("filetime", "save file time=" + (time4 - time3));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			pathPic = imgPath;
		}

		return pathPic;
	}

	/**
	 * Writes the bytes to a timestamped .tmp file in the temp folder. The path is returned even
	 * when writing fails, and both streams are closed.
	 */
	public String saveBitmap(ByteArrayOutputStream baos) {
		FileOutputStream fos = null;
		String tempPath = "";
		String photoFileName = "TEMP_" + System.currentTimeMillis();
		tempPath = Constant.PHOTO_TEMP_PATH + File.separator + photoFileName
				+ ".tmp";
		File fileTemp = new File(tempPath);
		try {
			fileTemp.createNewFile();
			fos = new FileOutputStream(fileTemp);
			baos.writeTo(fos);
			fos.flush();
		} catch (Exception e) {
			KLog.e(TAG, "save pic error：" + e.toString());
		} finally {
			try {
				if (baos != null) {
					baos.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return tempPath;
	}

	/**
	 * 上传图片文件
	 * 
	 * @param picFileName
	 * @param outputSize
	 */
	public void uploadFile(String picFileName, String outputSize) {
		try {
			KLog.d(TAG, "picFileName=======" + picFileName);
			File file = new File(picFileName);
			KLog.i("filetime", "request " + "i="+this.mUploadIndex+" time="+System.currentTimeMillis());

			// One multipart POST carries the output size and the file, with a 30 second timeout.
			// The result arrives only through the callbacks below, which post UPLOAD_SUCCESS or
			// UPLOAD_FAILURE to the handler.
			HttpUtils httpUtils = new HttpUtils(30 * 1000);
			RequestParams params = new RequestParams();
			params.addBodyParameter("output", outputSize);
			params.addBodyParameter("file", file, "image/png");
			httpUtils.send(HttpRequest.HttpMethod.POST, NeighborhoodCircleApp.getImageUploadIp(), params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException httpException, String arg) {
						KLog.e(TAG, "httpException=" + httpException + " arg=" + arg);
						// Stops queuing further compressions once the run is about to be reported
						// as failed.
						isStopZip = true;
						mHandler.sendEmptyMessage(UPLOAD_FAILURE);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String response = responseInfo.result;
						KLog.d(TAG, "response="+response);
						KLog.i("filetime", "response i=" + mUploadIndex + "  time=" + System.currentTimeMillis());
						// The index moves on every answered request, even one without a URL. A
						// rejected image does not halt the chain, but it makes the final report a
						// failure.
						mUploadIndex++;
						// Only an upload the server took (flag true, with its URL) counts.
						if (parseResponse(responseInfo) != null) {
							mUpSuccessNum++;
						}

						mHandler.sendEmptyMessage(UPLOAD_SUCCESS);
					}
				});
		} catch (Exception e) {
			e.printStackTrace();
			isStopZip = true;
			mHandler.sendEmptyMessage(UPLOAD_FAILURE);
		}
	}

	/**
	 * Expects a JSON object whose flag equals SysCode.TRUE and whose data is a list of image
	 * records. The first record's resourcesUrlPath is returned and appended with a trailing comma
	 * to mImageNetPath; otherwise null is returned.
	 */
	private String parseResponse(ResponseInfo<String> responseInfo) {
		String json = "";
		String url = null;
		if (null != responseInfo) {
			json = responseInfo.result;
		}
		if (StringUtils.isNotBlank(json)) {
			JsonParser jsonParser = new JsonParser();
			JsonObject asJsonObject = jsonParser.parse(json).getAsJsonObject();
			try {
				String flag = asJsonObject.get("flag").getAsString();
				if (SysCode.TRUE.equals(flag)) {
					String data = asJsonObject.get("data").toString();
					KLog.d(TAG, "data="+data);
					List<NewContentImageBO> temp = mGson.fromJson(data, mTypeToken);
					if (temp != null && !temp.isEmpty()) {
						url = temp.get(0).resourcesUrlPath;
						mImageNetPath.append(url).append(",");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return url;
	}

	public void setUploadListenner(OnUploadListenner listenner) {
		this.mUploadListener = listenner;
	}


	/**
	 * onSuccess gets the comma-joined URLs; onFailure gets the number of answered uploads and the
	 * URLs gathered so far.
	 */
	public interface OnUploadListenner{
		public void onSuccess(String url);

		public void onFailure(int ziped, String path);

	}

}
