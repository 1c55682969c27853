package com.iflytek.smartzone.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.iflytek.smartzone.util.ImageLoader;

/**
 * Shows one of the pictures (extra "imageVos", a JSON array of file paths) large: the one at
 * "selectItem".
 */
public class PictureViewByViewPager extends TitleActivity {

	@Override
	protected String title() {
		return "查看图片";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] images = new Gson().fromJson(getIntent().getStringExtra("imageVos"), String[].class);
		int selected = getIntent().getIntExtra("selectItem", 0);
		ImageView image = new ImageView(this);
		content.addView(image);
		if (images != null && selected < images.length) {
			ImageLoader.getInstance().loadImage(images[selected], image);
		}
	}
}
