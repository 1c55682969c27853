/*
 * Bottom sheet that lets the user pick one string from a list on a PickView and passes the pick to
 * a listener when confirm is tapped. The constructor finds the views, stores the list, sets the
 * title from the type id, gives the list to the picker and wires both buttons. The picker's select
 * callback records the latest text and marks that a scroll happened. Confirm then reports that
 * text, or the middle item if there was no scroll. Both buttons dismiss the sheet.
 */
package com.iflytek.socialdy.ui;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.timewidget.OtherDateObject;
import com.iflytek.socialdy.utils.BasePopupWindow;

import java.util.List;

/**
 * 从底部滑入的单列选择弹窗
 */
public class SlideFromBottmPopup extends BasePopupWindow implements OnClickListener
{
	private final TextView tv_ok;
	private final TextView tv_cancel;
	// 点击确定按钮后的回调
	private OnItemSelectedListener mOnItemSelecteListener;

	private View popupView;

	private final PickView strPicker;
	/**
	 * Stays false until the picker reports a selection; confirm relies on it to fall back to the
	 * middle item.
	 */
	boolean isScroll = false;
	String selectText;
	private List<String> mData;
	private List<String> mIds;
	private final TextView tvType;
	private int id;// 本对象的类型

	private String strId;

	/** 创建本类对象时的构造函数 **/
	public SlideFromBottmPopup(Activity context, List<String> data, int id, List<String> ids)
	{
		super(context);

		tv_ok = (TextView) mPopupView.findViewById(R.id.btn_confirm);
		tv_cancel = (TextView) mPopupView.findViewById(R.id.btn_return);
		tvType = (TextView) mPopupView.findViewById(R.id.tvTabPickTitle);
		strPicker = (PickView) mPopupView.findViewById(R.id.strPicker);

		mData = data;
		mIds = ids;
		this.id =id;

		initText(id);
		// 初始化数据
		initData();
		// 初始化点击事件
		initClickEvent();

	}

	/**
	 * initClickEvent:初始化点击事件
	 */
	private void initClickEvent()
	{
		tv_cancel.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
	}

	// 初始化数据
	private void initData()
	{
		strPicker.setData(mData);
		strPicker.setOnSelectListener(new PickView.onSelectListener() {

			@Override
			public void onSelectDate(OtherDateObject dateObject) {
			}

			@Override
			public void onSelect(String text)
			{
				isScroll = true;
				selectText = text;
				Log.d("dq", selectText);
			}
		});
	}

	// 初始化标题栏
	private void initText(int typeId)
	{
		// Ids other than these four leave the title as the layout provides it.
		switch (typeId)
		{
		case R.id.pick_tab_zhiwu:
			tvType.setText("选择所在支部");
			break;
		case R.id.pick_tab_minzu:
			tvType.setText("选择民族");
			break;
		case R.id.pick_tab_xueli:
			tvType.setText("选择学历");
			break;
		case R.id.pick_tab_xiaozu:
			tvType.setText("选择所在小组");
			break;
		}
	}
	

	@Override
	public View getAnimaView()
	{

		// Reads popupView, which only getPopupView assigns, so this method and
		// getClickToDismissView need getPopupView to have run first.
		return popupView.findViewById(R.id.pick_from_bottom_rl);
	}

	@Override
	protected View getClickToDismissView()
	{
		return popupView.findViewById(R.id.pop_view);
	}

	@Override
	public Animation getExitAnimation()
	{
		return getTranslateAnimation(0, 1000, 200);
	}

	@Override
	public View getPopupView()
	{
		popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_sex_choose, null);
		return popupView;
	}

	@Override
	protected Animation getShowAnimation()
	{
		// Same call as the exit animation, with the first two values swapped and 300 in place of
		// 200 as the last.
		return getTranslateAnimation(1000, 0, 300);

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_confirm:
			// 点击确定按钮，向主界面Activity传递选择的数据，并执行dismiss操作
			if (mOnItemSelecteListener != null)
			{
				if (!isScroll)
				// 未滑动的情况下取中间值
				{
					// Integer division picks the middle: 5 items give index 2, and 4 items also
					// give index 2. An empty list makes get throw.
					selectText = mData.get(mData.size() / 2);
				}
				
				mOnItemSelecteListener.onItemSelected(selectText);
				
				
			}
			dismiss();
			break;
		case R.id.btn_return:
			dismiss();
			break;
		}
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener)
	{
		mOnItemSelecteListener = listener;
	}

	/**
	 * OnItemSelectedListener 点击确定按钮后的操作
	 */
	public interface OnItemSelectedListener
	{
		/**
		 * onItemSelected:
		 * 
		 * @param strData -文字
		 */
		public void onItemSelected(String strData);
	}
}
