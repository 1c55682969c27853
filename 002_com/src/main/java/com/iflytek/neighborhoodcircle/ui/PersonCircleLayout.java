/*
 * Renders a vertical stack of rows, one per PersonCircleBean, each inflated from
 * item_person_circle and filled with the bean's image URLs, name, user name and user count.
 * Callers pass the list to initView, which rebuilds the children from scratch. A single listener
 * field, set through setItemClickListener, receives the bean of whichever row is tapped.
 */
package com.iflytek.neighborhoodcircle.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.bean.PersonCircleBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.socks.library.KLog;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class PersonCircleLayout extends AutoLinearLayout {

	private LayoutInflater mInflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
			.showStubImage(R.mipmap.default_circular)
			.showImageForEmptyUri(R.mipmap.default_circular)
			.showImageOnFail(R.mipmap.default_circular).cacheInMemory(true)
			.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	public PersonCircleLayout(Context context) {
		this(context, null);
	}

	public PersonCircleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		mInflater = LayoutInflater.from(context);
		setOrientation(VERTICAL);

	}

	public void initView(List<PersonCircleBean> datas) {
		// A null list only logs a warning and leaves the current rows in place, whereas an empty
		// list clears every row.
		if (datas == null) {
			KLog.w("PersonCircleLayout", "data is null");
		} else {
			// Clearing first keeps repeated calls from appending duplicates. The loop index
			// doubles as the insert position, so rows keep list order.
			removeAllViews();
			int size = datas.size();
			for (int i =0;i<size;i++) {
				PersonCircleBean bean = datas.get(i);
				View view = getView(bean);
				addView(view, i);
			}
		}
	}

	private View getView(final PersonCircleBean bean) {
		View  view = mInflater.inflate(R.layout.item_person_circle, null);
		CircleImageLayout img = (CircleImageLayout) view
				.findViewById(R.id.item_person_img);
		TextView title = (TextView) view.findViewById(R.id.item_title);
		TextView name = (TextView) view.findViewById(R.id.item_name);
		TextView num = (TextView) view.findViewById(R.id.item_num);
		img.setCircleImageUrl(bean.imgUrlCircular, bean.imgUrl);
		title.setText(bean.name);
		name.setText(bean.userName);
		num.setText(bean.userCount);
		// The listener is read at click time, not at inflation, so setItemClickListener may be
		// called before or after initView. With no listener set, a tap does nothing.
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(bean);
				}
			}
		});
		return view;
	}

	private OnItemClickListenner mListener;

	public void setItemClickListener(OnItemClickListenner l) {
		mListener = l;
	}

	public interface OnItemClickListenner {
		public void onItemClick(PersonCircleBean bean);
	}

}
