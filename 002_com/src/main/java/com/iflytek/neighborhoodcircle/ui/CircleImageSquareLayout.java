/*
 * An ImageView that shows a remote image center-cropped over a background drawable that is chosen
 * by name. The foreground URL goes through ImageLoader. The background URL is cut down to its file
 * name without extension, and that name is matched by reflection against the R.drawable field
 * names, which are cached once in the static mFields. If no field matches, setBackgroundResource
 * receives 0.
 */
package com.iflytek.neighborhoodcircle.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.iflytek.neighborhoodcircle.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.lang.reflect.Field;

/**
 * 带圆形遮罩的Layout
 * 
 */
public class CircleImageSquareLayout extends ImageView {
	/**
	 * Read once, when the class loads. getBgResId scans this array linearly on every call.
	 */
	private static Field[] mFields = R.drawable.class.getDeclaredFields();
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	private DisplayImageOptions mOption = new DisplayImageOptions.Builder().showStubImage(R.mipmap.default_circular)
			.showImageForEmptyUri(R.mipmap.default_circular).showImageOnFail(R.mipmap.default_circular)
			.cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
			.build();

	public CircleImageSquareLayout(Context context) {
		this(context, null);
	}

	public CircleImageSquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER_CROP);
		// The default background until setCircleImageUrl picks one by name.
		setBackgroundResource(R.drawable.one);
	}

	/**
	 * 设置circleImageLayout的图片
	 * 
	 * @param bgUrl
	 * @param circleImageUrl
	 */
	public void setCircleImageUrl(String bgUrl, String circleImageUrl) {
		mImageLoader.displayImage(circleImageUrl, this, mOption);
		// Example: for "a/b/two.png", str is "two.png" and name is "two". bgUrl needs a '.' after
		// its last '/'; otherwise indexOf returns -1 and substring throws.
		String str=bgUrl.substring(bgUrl.lastIndexOf("/")+1);
		//去掉后缀
		String name=str.substring(0,str.indexOf("."));
		setBackgroundResource(getBgResId(name));
	}
	
	    /**
	     * Returns the int value of the first R.drawable field whose name equals mat. It returns 0
	     * when no name matches or when reading the field throws.
	     */
	    public static int getBgResId(String mat) {  
	        int res=0;  
	        for (Field field : mFields) { 
	        	if(mat.equals(field.getName())){
	        		try {
	        			// The field is static, so getInt ignores its object argument.
	        			res=field.getInt(R.drawable.class);
	                } catch (IllegalArgumentException e) {
	                    e.printStackTrace();
	                } catch (IllegalAccessException e) {
	                    e.printStackTrace();
	                }
	        		break;
	        	}
	        }
	        return res;  
	    }  

}
