/*
 * Row of star images showing a rating that comes from XML attributes or is set later through
 * setRating. initViews reads the star count (default 5) and the score, adds that many equally
 * weighted image children, then applies the score. setRating assumes those children exist and are
 * ImageViews, one per star.
 */
package com.iflytek.socialdy.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.socialdy.R;
import com.zhy.autolayout.utils.AutoUtils;

public class StarView extends LinearLayout {
	
	private int num;
	private float score;

	public StarView(Context context) {
		super(context);
	}
	
	public StarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	public StarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context, attrs);
	}
	
	private void initViews(Context context, AttributeSet attrs) {
		//获取自定义属性
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarView);
		num = typedArray.getInt(R.styleable.StarView_star_num, 5);
		score = typedArray.getFloat(R.styleable.StarView_score, 0.0f);
		// The attribute lights the stars as setRating does, so score 3.5 lights 4. The default 0
		// lights none.
		typedArray.recycle();
		
		for(int i=0; i<num; i++){
			ImageView img = new ImageView(context);
			img.setBackgroundResource(R.drawable.shyk_hxqc_orderdetail_satisfied_pressed);
			LinearLayout.LayoutParams softParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			//设置LinearLayout子View的比重
			softParams.weight = 1.0f;
			softParams.rightMargin = AutoUtils.getPercentWidthSize(8);
			//将Child View 加入到 LinearLayout中
			this.addView(img, i, softParams);
		}
		//设置星星
		setRating(score);
	}
	
	//根据分数刷新星星显示
	public void setRating(float score){
		// Rounds any fractional part up: 2.2 gives 3 and 2.0 stays 2. A negative score such as
		// -0.5 truncates to 0 and is not incremented, so no stars light.
		int ratingInt = (int) score;
		
		if(score - ratingInt > 0){
			//有小数时向上取整
			ratingInt++;
		}
		
		// The first two branches set the same pressed image, so children 0 to ratingInt-1 are lit
		// and the rest are grey; a score above num lights them all. num stays 0 after the
		// single-argument constructor, so this loop then does nothing.
		for(int i=0; i<num; i++){
			if(i+1 < ratingInt){
				//点亮满星
				((ImageView)getChildAt(i)).setBackgroundResource(R.drawable.shyk_hxqc_orderdetail_satisfied_pressed);
			}else if(i+1 == ratingInt){
				
				((ImageView)getChildAt(i)).setBackgroundResource(R.drawable.shyk_hxqc_orderdetail_satisfied_pressed);
			}else{
				//设置灰色星
				((ImageView)getChildAt(i)).setBackgroundResource(R.drawable.shyk_hxqc_orderdetail_satisfied_normal);
			}
		}
		
	}
	
}
