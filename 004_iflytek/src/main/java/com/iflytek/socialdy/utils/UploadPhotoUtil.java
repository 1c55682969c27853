/*
 * Compresses a list of local images one at a time on worker threads and uploads them in order by
 * multipart POST, then reports the comma-joined server URLs to a listener. A Handler on the
 * constructing thread drives all progress. Each ZIP_COMPLETE stores a path and starts the next
 * compression, and the first one also starts the first upload. Each UPLOAD_SUCCESS uploads the
 * next ready path or polls every 500 ms until compression catches up. Set the listener before
 * startUpload, because results arrive only through it.
 */
package com.iflytek.socialdy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.socks.library.KLog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.base.NeighborhoodCircleApp;
import com.iflytek.socialdy.bean.NewContentImageBO;
import com.iflytek.socialservices.lib.base.SysCode;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UploadPhotoUtil implements Handler.Callback {

    private static final String TAG                 = "UploadPhotoUtil";
    /** 图片允许最大的值 */
    private static final long   MAX_PICSIZE = 2049152L;
    /** 压缩到500k */
    private static final long   ZIP_SIZE    = 1024 * 1024 * 1024 * 1024 * 1024 * 0 + 1024 * 500 ;

    /**
     * Message codes handled by handleMessage; compression threads and HTTP callbacks post them, so
     * the shared counters and lists are changed only on the Handler's thread.
     */
    private static final int UPLOAD_SUCCESS = 1;
    private static final int UPLOAD_FAILURE = 2;
    private static final int ZIP_COMPLETE   = 0;

    /**
     * mZipedIndex counts images ready to upload, mUploadIndex counts upload responses received,
     * and mUpSuccessNum counts the responses whose parsed URL was not null.
     */
    int       mZipedIndex   = 0;
    int       mUploadIndex  = 0;
    int       mUpSuccessNum = 0;
    /**
     * Set on any upload failure so that startZipByThread starts no further compression.
     */
    boolean   isStopZip     = false;

    private Context mContext;

    /**原图关联的资源**/
    private List<String> mImgLocalPaths;

    private Gson                     mGson         = new Gson();
    private Type                     mTypeToken    = new TypeToken<List<NewContentImageBO>>() {}.getType();
    private OnUploadListenner        mUploadListener;
    private boolean isZip;
    /**
     * When true, the images after the first are uploaded with the fixed output value "220x170".
     */
    private boolean isFromPhoto;
    private String mOutputSize = "";
    /**
     * Each parsed URL is appended with a comma, so two uploads give "a,b," with a trailing comma.
     */
    private StringBuffer             mImageNetPath = new StringBuffer();
    /**
     * Built with this as its callback, so it needs a Looper on the constructing thread and
     * delivers every message back to that thread.
     */
    Handler                          mHandler;

    /**
     * Upload paths in order, filled at construction when not zipping, otherwise one entry per
     * completed compression (null if that compression failed).
     */
    List<String>  mImgNewPaths = new ArrayList<String>();

    public UploadPhotoUtil(Context context,List<String> localPaths,String outputSize,boolean isZip,boolean isFromPhoto){
    	KLog.d(TAG, "paths=" + localPaths);
    	// Empties the temp directory first, so temporary files left by an earlier instance are
    	// deleted.
    	deleteTemp();
        this.mContext = context;
        this.mImgLocalPaths = localPaths;
        this.mOutputSize = StringUtils.isBlank(outputSize) ? "" : outputSize;
        this.isZip = isZip;
        this.isFromPhoto = isFromPhoto;
        mHandler = new Handler(this);
        // Without zipping, the originals are used as they are and mZipedIndex equals the list
        // size, so uploads never wait for compression.
        if(!isZip){
        	mImgNewPaths.addAll(mImgLocalPaths);
        	mZipedIndex = localPaths.size();
        }
        File mRootFile=new File(Constant.PHOTO_TEMP_PATH);
    	if(!mRootFile.exists()){
    		mRootFile.mkdir();
    	}
    }

    /**
	 * 上传完成后回调
	 */
	private void callback() {
		if (mUploadListener != null) {
			// For example, with three images of which two were accepted, onFailure gets index 3
			// and "a,b,". Nothing happens when no listener is set.
			if (mUpSuccessNum == 0 || mUpSuccessNum != mImgLocalPaths.size()) {
				mUploadListener.onFailure(mUploadIndex, mImageNetPath.toString());
			} else {
				mUploadListener.onSuccess(mImageNetPath.toString());
			}
		}
	}
	
	/**
	 * 删除临时文件
	 */
	private void deleteTemp(){
	    KLog.d("filetime", "---deleteTemp---");
	    File mRootFile=new File(Constant.PHOTO_TEMP_PATH);
	    if(mRootFile.exists()){
	        // Deletes every plain entry of the temp directory.
	        File[] files=mRootFile.listFiles();
	        for(int i=0;i<files.length;i++){
	            files[i].delete();
	        }
	    }
	}

    /**
     * 解析上传结果，返回图片网络路径
     * @param responseInfo
     * @return
     */
    final String parseResponse(ResponseInfo<String> responseInfo){
        // Expects a JSON object with a "flag" equal to SysCode.TRUE and a "data" array of
        // NewContentImageBO. It returns the first element's resourcesUrlPath and records it in
        // mImageNetPath, or returns null.
        String response = "";
        if (responseInfo != null) {
            response = responseInfo.result ;
        }
        if (StringUtils.isNotBlank(response)) {
            JsonParser parser = new JsonParser();
            JsonObject resJsonObj = parser.parse(response).getAsJsonObject();
            try {
                String flag = resJsonObj.get("flag").getAsString();
                if(SysCode.TRUE.equals(flag)){
                    String resJsonStr = resJsonObj.get("data").toString();
                    KLog.d(TAG, "data="+resJsonStr);
                    List<NewContentImageBO> imageBOList = mGson.fromJson(resJsonStr, mTypeToken);
                    if(imageBOList != null && !imageBOList.isEmpty()){
                        String path = imageBOList.get(0).resourcesUrlPath;
                        mImageNetPath.append(path).append(",");
                        return path;
                    }
                }
            } catch (Exception e) {
            	e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 采用多线程压缩图片
     */
    private void startZipByThread() {
        // Each call hands out exactly one image, and the next call comes from the ZIP_COMPLETE
        // handler, so compressions run one after another.
        if(isStopZip || mZipedIndex >=mImgLocalPaths.size()){
            return ;
        }
        final String  imgPath = mImgLocalPaths.get(mZipedIndex);
        KLog.w(TAG, "IMGPATH="+imgPath);
        new Thread(){
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                String zipedImgPath = zipPic(imgPath);
                KLog.w("filetime", "zip total time"+"="+(System.currentTimeMillis() - startTime));
                // Posts the result, which may be null, so the list update happens on the Handler's
                // thread.
                mHandler.obtainMessage(ZIP_COMPLETE, zipedImgPath).sendToTarget();
            }
        }.start();
    }

    /**
     * 压缩，保存图片
     * @param imgPath
     * @return
     */
    final String zipPic(String imgPath){
    	long startTime = System.currentTimeMillis();
        File localFile = new File(imgPath);
        long srcSize = localFile.length();
        // Files of at most ZIP_SIZE bytes, 512,000, are returned unchanged.
        if(srcSize > ZIP_SIZE){
            BitmapFactory.Options options = new BitmapFactory.Options();
            if(srcSize > MAX_PICSIZE){
                // Rounded up, e.g. 5,000,000 / 2,049,152 = 2.44 gives 3.
                options.inSampleSize = (int)Math.ceil((double) srcSize / MAX_PICSIZE);
            }else{
                options.inSampleSize = 1;
            }
            KLog.i(TAG, " scale="+options.inSampleSize+" original file size="+srcSize);
            //创建一个bitmap的压缩图片
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath,options);

            long decodeEndTime = System.currentTimeMillis();
            KLog.w("filetime", "decodeFile to bitmap time"+"="+(decodeEndTime - startTime));
            
            // The first encode uses quality 80, and the loop below lowers the quality only while
            // the output is still over ZIP_SIZE.
            int options_q = 80;
            String zipedPath = null;
            ByteArrayOutputStream baoStream = new ByteArrayOutputStream();
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, options_q, baoStream);
                int size = baoStream.toByteArray().length;
                // The quality drops after each encode, so the qualities tried are 80, 80, 65, 50,
                // 35, 20 and 5. Once the quality falls to -10, size is set below the limit to end
                // the loop, and the quality-5 bytes are kept.
                while(size > ZIP_SIZE){
                    // Without reset, each encode would be appended to the previous bytes, and the
                    // measured size would keep growing.
                    baoStream.reset(); //必须要 
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options_q, baoStream);
                    options_q -=15 ;
                    size = baoStream.toByteArray().length;
                    if(options_q <=0 ){
                        size = 1014;
                    }
                }
                if(bitmap != null && !bitmap.isRecycled()){
                    bitmap.recycle();
                }
                long compressEndTime = System.currentTimeMillis();
                KLog.w("filetime", "zip to 500k time"+"="+(compressEndTime - decodeEndTime));
                
                // Writes the bytes to a new temp file; saveBitmap also closes the stream.
                zipedPath = saveBitmap(baoStream);
                KLog.d("filetime", "old file size=" + srcSize + " ziped file size=" + size+" newPath="+zipedPath);
                KLog.w("filetime", "save file time"+"="+(System.currentTimeMillis() - compressEndTime));
            } catch (Exception e) {
                e.printStackTrace();
            } 
            // If an exception occurred, zipedPath is still null and null is returned.
            imgPath = zipedPath;
        }
        return imgPath;
    }

    @Override
    public boolean handleMessage(Message msg) {
        String output ;
        switch (msg.what) {
        case ZIP_COMPLETE:
            mImgNewPaths.add((String) msg.obj);
            mZipedIndex++;
            // Only the first compression starts an upload directly; later uploads are chained from
            // UPLOAD_SUCCESS.
            if(mZipedIndex == 1){
                uploadFile(mImgNewPaths.get(0),mOutputSize);
            }
            startZipByThread();
            break ;
        case UPLOAD_SUCCESS:
            // mUploadIndex has already been advanced by the HTTP callback, so it names the next
            // image to send.
            if(mUploadIndex < mZipedIndex){
            	if(mUploadIndex < mImgNewPaths.size()){
            		if(isFromPhoto){
            			output = (mUploadIndex == 0) ? mOutputSize : "220x170";
            		}else{
            			output = mOutputSize;
            		}
            		KLog.d(TAG, "output="+output);
            		uploadFile(mImgNewPaths.get(mUploadIndex),output);
            	}else{
            	    callback();
            	}
            }else if(mUploadIndex == mZipedIndex){
            	// Everything compressed has been uploaded: finish if that is every image,
            	// otherwise check again in 500 ms.
            	if(mUploadIndex == mImgLocalPaths.size()){
            		callback();
            	}
            	else{
            		mHandler.sendEmptyMessageDelayed(UPLOAD_SUCCESS, 500);
            		KLog.w("filetime", "---ziping wait 500ms---");
            	}
            }else{
                mHandler.sendEmptyMessageDelayed(UPLOAD_SUCCESS, 500);;
            }
            break ;
        case UPLOAD_FAILURE:
            // The callback reports with the index reached and the URLs collected so far.
            callback();
            break ;
        }
        return false;
    }
    
    /**
     * Names the file "TEMP_" plus the current milliseconds with a ".tmp" suffix. It returns that
     * path even if writing failed, and it closes the given stream.
     */
    public String saveBitmap(ByteArrayOutputStream bitmap) {
    	OutputStream opStream = null;
    	String fileName = "TEMP_"+System.currentTimeMillis();
    	String path = Constant.PHOTO_TEMP_PATH + File.separator+fileName+".tmp";
    	KLog.w(TAG, "TEMP FILE NAME ="+fileName);
    	File f = new File(path);
    	  try {
    		   f.createNewFile();
    		   opStream = new FileOutputStream(f);
    		   bitmap.writeTo(opStream);
    		   opStream.flush();
    		}
    		catch(Exception e){
    		KLog.e(TAG, "save pic error："+e.toString());
    			 
    		}
    		finally {
    		try {
    			if(bitmap!=null)bitmap.close();
    		    if(opStream!=null)opStream.close();
    		} catch (IOException e) {
    		    e.printStackTrace();
    		}

    		}  
    		return path;
    }

    /**
     * onSuccess receives the comma-joined URLs. onFailure receives the number of responses
     * received and the URLs gathered so far.
     */
    public static interface OnUploadListenner{
        void onSuccess(String path);
        void onFailure(int index, String imageNetPaths);
    }

    public void setUploadListenner(OnUploadListenner listener){
        this.mUploadListener = listener;
    }

    /**
     * 开始上传
     */
    public void startUpload(){
        // With zipping, the first upload begins only when the first compression completes. Without
        // zipping, an empty path list makes get(0) throw.
        if (isZip) {
            //开始线程压缩
            startZipByThread();
        }else{
        	uploadFile(mImgNewPaths.get(0),mOutputSize);
        }
    }

    /**
     * Sends a POST to the app's image upload address with a 30-second timeout and two body parts:
     * "output" and the file, declared as image/png.
     */
    public void uploadFile(String picFileName,String output){
        try {
            KLog.d(TAG, "picFileName=======" + picFileName);
            KLog.d(TAG, "uploadPaths="+mImgNewPaths);
            File file = new File(picFileName);
            KLog.i("filetime", "request i"+"="+mUploadIndex+" time="+System.currentTimeMillis());
            KLog.d(TAG, "uploadFile output="+output);
            HttpUtils httpUtils = new HttpUtils(30000);
            RequestParams params = new RequestParams();
            params.addBodyParameter("output",output);
            params.addBodyParameter("file", file, "image/png");
            httpUtils.send(HttpMethod.POST, NeighborhoodCircleApp.getImageUploadIp(), params,new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException httpException, String arg1) {
                    KLog.e(TAG, "httpException=" + httpException + " arg=" + arg1);
                    // Stops further compression and ends the run through UPLOAD_FAILURE.
                    isStopZip = true;
                    mHandler.sendEmptyMessage(UPLOAD_FAILURE);
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    KLog.d(TAG, "response=" + responseInfo.result);
                    KLog.i("filetime", "response i"+"="+mUploadIndex+"  time="+System.currentTimeMillis());
                    // The index advances before UPLOAD_SUCCESS is posted, so the handler sees the
                    // index of the next image.
                    mUploadIndex ++;
                    // Only an upload the server took (flag true, with its URL) counts.
                    if (parseResponse(responseInfo) != null) {
                        mUpSuccessNum ++;
                    }
                    mHandler.sendEmptyMessage(UPLOAD_SUCCESS);
                }
            });

        }catch (Exception e) {
            // An exception while building the request ends the run the same way as an HTTP
            // failure.
            e.printStackTrace();
            isStopZip = true;
            mHandler.sendEmptyMessage(UPLOAD_FAILURE);
        }
    }
}
