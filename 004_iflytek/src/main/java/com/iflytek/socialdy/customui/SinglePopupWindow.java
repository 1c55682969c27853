/*
 * Shows a drop-down list of image folders, half the screen wide, under an anchor view, and reports
 * the picked folder to a listener. The constructor builds the list once from the caller's folder
 * list. mLastSelectedData holds the folder currently flagged as selected. Both the click handler
 * and updateCurrentItem clear that old flag before setting a new one. The window closes itself
 * after each pick.
 */
package com.iflytek.socialdy.customui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.PhotoTypeSelectAdapter;
import com.iflytek.socialdy.bean.ImageFloder;

import java.util.List;

public class SinglePopupWindow extends PopupWindow {

	private static final String TAG = "SinglePopupWindow";
	private List<ImageFloder> mDatas;
	private Activity mAct;
	private View mSelectedView;
	private LinearLayout mListLayout;
	private ListView mListView;
	PhotoTypeSelectAdapter mAdapter;
	OnItemSelectedListener mListener;
	private int mWidth;
	ImageFloder mLastSelectedData;

	public SinglePopupWindow(List<ImageFloder> mDatas, Activity act) {
		this.mDatas = mDatas;
		this.mAct = act;
		// Screen width in pixels. It drives both the popup width and the height cap on the list.
		mWidth = mAct.getWindowManager().getDefaultDisplay().getWidth();
		initPopup();
	}

	protected void initPopup() {
		View contentView = LayoutInflater.from(mAct).inflate(
				R.layout.popup_pictype, null);
		mListLayout = (LinearLayout) contentView.findViewById(R.id.listLayout);
		mListView = (ListView) contentView.findViewById(R.id.lv_type);
		mListView.setOnItemClickListener(new PhotoTypeItemClickListener());
		setContentView(contentView);
		setWidth(mWidth / 2);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0));

		// With more than 8 folders, the list box is fixed at 0.8 of the screen width, for example
		// 864 px on a 1080 px screen, and the list scrolls inside it. With 8 or fewer folders it
		// wraps its content.
		if (mDatas.size() > 8) {
			int height = (int) (mWidth * .8f);
			mListLayout.getLayoutParams().height = height;
		}
		mAdapter = new PhotoTypeSelectAdapter(mDatas, mAct);
		mListView.setAdapter(mAdapter);
	}

	public void notifyDataChanged() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mListener = listener;
	}

	public void show(View anchor) {
		// Centers the popup on the anchor. With W=1080 and anchor width 200, xoff is -(440-270) =
		// -170, so the 540 px popup's center lands 100 px past the anchor's left edge. The yoff of
		// -10 lifts the popup 10 px.
		int xoff = -((mWidth - anchor.getWidth()) / 2 - mWidth / 4);
		int yoff = -10;
		showAsDropDown(anchor, xoff, yoff);
	}

	/**
	 * Names are matched exactly, and currentChooseDirName must not be null because equals is
	 * called on it. If no name matches, position stays 0 and the first folder becomes the marked
	 * one.
	 */
	public void updateCurrentItem(String currentChooseDirName) {
		// 设置上一次的
		if (mLastSelectedData != null) {
			mLastSelectedData.setSelected(false);
		}
		// 不为空时才设置
		View selectedItemView = mListView.getSelectedView();
		if (selectedItemView != null) {
			View tvSelected = selectedItemView.findViewById(R.id.tv_selected);
			tvSelected.setSelected(false);
		}
		List<ImageFloder> datas = mAdapter.getDatas();
		if (datas != null) {
			int size = datas.size();
			int position = 0;
			for(int i=0;i<size;i++){
				if(currentChooseDirName.equals(datas.get(i).getName())){
					position = i;
					break;
				}
			}
			
			mLastSelectedData = mAdapter.getDatas().get(position);
			mLastSelectedData.setSelected(true);
		}
	}

	public interface OnItemSelectedListener {
		public void onSelected(String id, String name, int position);
	}

	class PhotoTypeItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String name = mAdapter.getDatas().get(position).getName();
			// 设置上一次的
			if (mLastSelectedData != null) {
				mLastSelectedData.setSelected(false);
			}
			// 设置新的
			View tvSelected = view.findViewById(R.id.tv_selected);
			tvSelected.setSelected(true);
			mLastSelectedData = mAdapter.getDatas().get(position);
			mLastSelectedData.setSelected(true);
			if (mListener != null) {
				mListener.onSelected(mLastSelectedData.getId(),
						mLastSelectedData.getName(), position);
			}
			dismiss();
		}
	}
}
