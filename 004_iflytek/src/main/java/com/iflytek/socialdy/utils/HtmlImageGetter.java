/*
 * Supplies images for Html.fromHtml from a local cache folder at Constant.ACCESSORY_PATH. Each
 * source URL is keyed by its last path segment. A miss or an undecodable file starts an async
 * xUtils download and returns null for now. On success the TextView is re-rendered with a new
 * getter over the same HTML, and that pass finds the cached file.
 */
package com.iflytek.socialdy.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class HtmlImageGetter implements Html.ImageGetter {

    Context mContext;
    TextView textView;
    String htmlBody;

    public HtmlImageGetter(Context mContext, TextView textView, String htmlBody) {
        this.mContext = mContext;
        this.textView = textView;
        this.htmlBody = htmlBody;
    }
    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        try {
            File file = new File(Constant.ACCESSORY_PATH);
            if(!file.exists()){
                // mkdir creates only the last folder level, not any missing parents.
                file.mkdir();
            }
            String path = Constant.ACCESSORY_PATH + source.substring(source.lastIndexOf(File.separator));
            File file1 = new File(path);
            if(file1.exists()){
                drawable = Drawable.createFromPath(path);
                if(drawable != null){
                    Resources res = mContext.getResources();
                    DisplayMetrics dm = res.getDisplayMetrics();
                    int width = dm.widthPixels - 10;
                    // Fits the image to screen width minus 10 px, keeping the aspect ratio: a
                    // 200×100 image on a 1080 px screen gets width 1070 and height
                    // 100*1070/200+0.5 = 535.5, truncated to 535.
                    drawable.setBounds(0, 0, width,  (int) ((float) drawable.getIntrinsicHeight() * width / drawable.getIntrinsicWidth() + 0.5));
                }else{
                    // A cached file that cannot be decoded is downloaded again to the same path.
                    downloadHtmlImage(source, path);
                }
            }else{
                // the image is shown once the download finishes and the text is re-rendered
                downloadHtmlImage(source, path);
            }
        }catch (Exception e){
            // Any failure yields a null drawable, so that image is left out of the rendered text.
            drawable = null;
        }

        return drawable;
    }

    private void downloadHtmlImage(String source, String path){
        HttpUtils http = new HttpUtils();
        http.download(source, path, true, true,new RequestCallBack<File>() {
            @Override
            public void onFailure(HttpException e, String msg) {
            }
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // Re-parses the whole body, so every image is requested again. A failed download
                // does nothing, and that image stays missing until the text is rendered again.
                textView.setText(Html.fromHtml(htmlBody, new HtmlImageGetter(mContext, textView, htmlBody), null));
            }
        });
    }
}
