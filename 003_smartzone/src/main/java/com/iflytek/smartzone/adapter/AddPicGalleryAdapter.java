/*
 * Shows picked local image files in a gallery, each cell with a rounded image and a delete button.
 * selectItem marks the current image: its cell uses paramsOne, the others use paramsTwo, and
 * setPoints rebuilds a row of green and grey dots in linearLayout. Deleting goes through a
 * confirmation popup that removes the path, clamps selectItem and hides both containers once the
 * list is empty. nextPic, prePic and setSelectItem move the selection, and enlargeImage opens a
 * full view. The constructor keeps the caller's list reference, so removals here change that same
 * list.
 */
package com.iflytek.smartzone.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.smartzone.activity.PictureViewByViewPager;
import com.iflytek.smartzone.customview.ExitPopupwindow;
import com.iflytek.smartzonefx.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加图片的GalleryAdapter
 */
public class AddPicGalleryAdapter extends BaseAdapter {
	List<String> imageVos = new ArrayList<String>();
	Context context = null;
	private Dialog deleteDialog;
	private int selectItem = 0;
	/**
	 * Dot views reused across setPoints calls. setPoints indexes them up to imageVos.size() - 1,
	 * so this array holds dots for at most five paths.
	 */
	private ImageView[] imageViews = new ImageView[5];
	// 是否处于删除图片的状态
	private boolean isDelete = false;
	RelativeLayout.LayoutParams paramsOne;
	RelativeLayout.LayoutParams paramsTwo;
	private boolean byIntented;
	private int backResource;
	LinearLayout linearLayout;
	LinearLayout report_input_image;
	// 是否需要隐藏删除图片的按钮
	private boolean needHideDeleteBtn = false;
	private int screenWidth;
	private int screenHeight;

	static class ViewHolder {
		ImageView imageView;
		ImageButton btn_delete_Image;
	}

	ViewHolder holder;

	public AddPicGalleryAdapter(Context context, List<String> imageVos, LinearLayout linearLayout,
			LinearLayout report_input_image, boolean byIntented, boolean needHideDeleteBtn, int backResource) {
		this.context = context;
		this.imageVos = imageVos;
		this.linearLayout = linearLayout;
		this.report_input_image = report_input_image;
		this.byIntented = byIntented;
		this.needHideDeleteBtn = needHideDeleteBtn;
		this.backResource = backResource;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		// 大图片的默认高度和宽度
		paramsOne = new RelativeLayout.LayoutParams(screenWidth / 4, screenWidth / 4);
		paramsOne.setMargins(0, 0, 0, 0);
		// 小图片的宽度和高度
		paramsTwo = new RelativeLayout.LayoutParams(screenWidth / 4, screenWidth / 4);
		paramsTwo.setMargins(0, 0, 0, 0);
	}

	// 删除照片的菜单框的退出
	ExitPopupwindow exitDialog;

	/**
	 * The position is captured when the popup is built. On confirm, the path at that position is
	 * removed, the list is refreshed and a toast is shown.
	 */
	final void setDeleteDialog(final int position) {
		exitDialog = new ExitPopupwindow("确定删除该图片？", "取消", "确认", context, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 确认删除该图片
				deleteImageByPosition(position);
				imageVos.remove(position);
				// Clamp example: with 3 images and selectItem 2, deleting index 2 leaves size 2,
				// so selectItem becomes 1. Deleting the only image gives 0.
				if (selectItem >= imageVos.size())
					selectItem = Math.max(0, imageVos.size() - 1);
				AddPicGalleryAdapter.this.notifyDataSetChanged();
				exitDialog.dismiss();
				BaseToast.showToastNotRepeat(context, "照片删除成功", 2000);
				if (imageVos.isEmpty()) {
					report_input_image.setVisibility(View.GONE);
					linearLayout.setVisibility(View.GONE);
				}

			}
		});
		// The popup is anchored to a view freshly inflated from backResource and shown centred on
		// screen.
		if (context != null) {
			View m = LayoutInflater.from(context).inflate(backResource, null);
			exitDialog.showAtLocation(m, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Clears the indicator, then adds one dot per image: green for selectItem and grey for the
	 * rest.
	 */
	private void setPoints() {
		if (linearLayout == null) {
			Log.d("TAG", "linearLayout == null");
			return;
		}
		linearLayout.removeAllViews();
		if (imageVos == null) {
			Log.d("TAG", "imageVos == null");
			return;
		}
		int count = imageVos.size();
		for (int i = 0; i < count; i++) {
			// Dots are created lazily, so their layout params and 5-pixel padding are set only
			// once.
			if (imageViews[i] == null) {
				imageViews[i] = new ImageView(context);
				imageViews[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				imageViews[i].setPadding(5, 5, 5, 5);
			}
			if (i == selectItem) {
				imageViews[i].setImageResource(R.drawable.icon_green);
			} else {
				imageViews[i].setImageResource(R.drawable.icon_grey);
			}
			linearLayout.addView(imageViews[i]);
		}
	}

	DisplayImageOptions options;

	com.nostra13.universalimageloader.core.ImageLoader imageLoader;

	RoundedBitmapDisplayer displayer = new RoundedBitmapDisplayer(10);

	{
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.app_icon)
				.showImageForEmptyUri(R.mipmap.app_icon).showImageOnFail(R.mipmap.app_icon).cacheInMemory(true)
				.cacheOnDisc(false).imageScaleType(ImageScaleType.EXACTLY).displayer(displayer).build();
	}

	public void createBitmapFromCatch(final int position) {
		// 得到缓存的图片绑定到控件上
		imageLoader.displayImage("file://" + imageVos.get(position), holder.imageView, options);
		holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// 设置图片显示的位置
		if (selectItem == position) {
			holder.imageView.setLayoutParams(paramsOne);
		} else {
			holder.imageView.setLayoutParams(paramsTwo);
		}
		holder.btn_delete_Image.setVisibility(View.VISIBLE);
		holder.btn_delete_Image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setDeleteDialog(position);
			}
		});
	}

	/**
	 * Returns the path at the position without removing it, because the popup's click handler does
	 * the removal. Out-of-range errors are printed and null is returned.
	 */
	public String deleteImageByPosition(int position) {
		String path = null;
		try {
			path = imageVos.get(position);
			if (imageVos.isEmpty())
				setPoints();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}

	@Override
	public int getCount() {
		return imageVos != null ? imageVos.size() : 0;
	}

	public boolean getDelete() {
		return isDelete;
	}

	@Override
	public Object getItem(int position) {
		return imageVos != null ? imageVos.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getSelectItem() {
		return selectItem;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The indicator row is rebuilt on every cell draw, so it follows selection changes made
		// through notifyDataSetChanged.
		setPoints();
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.gallery_layout, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView_Show_Image);
			holder.btn_delete_Image = (ImageButton) convertView.findViewById(R.id.btn_delete_Image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		createBitmapFromCatch(position);
        return (RelativeLayout) convertView.findViewById(R.id.relativeLayout);
	}

	// 点击图片进行跳转到大图片的显示模式
	public void enlargeImage(int position) {
		// If the file no longer exists, the path is dropped, selectItem is clamped as in the
		// delete popup, and the indicator is hidden when the list empties.
		String imagePath = imageVos.get(position);
		File file = new File(imagePath);
		if (!file.exists()) {
			BaseToast.showToastNotRepeat(context, "该照片不存在", 2000);
			imageVos.remove(position);
			if (selectItem >= imageVos.size())
				selectItem = Math.max(0, imageVos.size() - 1);
			this.notifyDataSetChanged();
			if (imageVos.isEmpty() && linearLayout != null) {
				linearLayout.setVisibility(View.GONE);
			}
			return;
		}
		List<String> images = new ArrayList<String>();
		images.add(0, imageVos.get(position));
		Intent intent = new Intent(context, PictureViewByViewPager.class);
		intent.putExtra("imageVos", new Gson().toJson(images));
		intent.putExtra("selectItem", position);
		context.startActivity(intent);
	}

	// 下一张图片
	public int nextPic() {
		// Wraps around: with 4 images, moving on from index 3 goes to 0, and prePic goes from 0 to
		// 3.
		if (selectItem == imageVos.size() - 1)
			selectItem = 0;
		else
			selectItem++;
		this.notifyDataSetChanged();
		return selectItem;
	}

	// 前一张图片
	public int prePic() {
		if (selectItem == 0)
			selectItem = imageVos.size() - 1;
		else
			selectItem--;
		this.notifyDataSetChanged();
		return selectItem;
	}

	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
		this.notifyDataSetChanged();
	}

	/**
	 * Mutates the shared paramsOne, so the change applies to the selected cell on the next
	 * getView.
	 */
	public void setSelectImageMargin(int width, int height, int marginLeft, int marginTop, int marginRight,
			int marginButtom) {
		paramsOne.width = width;
		paramsOne.height = height;
		paramsOne.setMargins(marginLeft, marginTop, marginRight, marginButtom);
	}

	// 设置选中图片的位置
	public void setSelectItem(int selectItem) {
		// Refreshes only when the selection actually changes.
		if (this.selectItem != selectItem) {
			this.selectItem = selectItem;
			this.notifyDataSetChanged();
		}
	}

	public void setUnSelectImageMargin(int width, int height, int marginLeft, int marginTop, int marginRight,
			int marginButtom) {
		paramsTwo.width = width;
		paramsTwo.height = height;
		paramsTwo.setMargins(marginLeft, marginTop, marginRight, marginButtom);
	}

	// 更新图片数组并刷新视图
	public void updateImage(List<String> imageVos) {
		// Replaces the list reference and rebuilds the dots before the views refresh.
		this.imageVos = imageVos;
		this.setPoints();
		this.notifyDataSetChanged();
	}

}
