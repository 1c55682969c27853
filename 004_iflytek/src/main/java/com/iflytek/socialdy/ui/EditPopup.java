/*
 * Pops up a dialog with a text field for adding one label to a list the caller supplies. The
 * constructor finds the OK button, the cancel button and the field inside popupView, which
 * getPopupView fills by inflating popup_with_editext. It then wires the clicks and a 10-character
 * input filter. Pressing OK with non-empty text appends that text to the list and passes the same
 * list to the OnConfirmLable callback, if one is set, before dismissing. Cancel only dismisses.
 */
package com.iflytek.socialdy.ui;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.bean.SkillBean;
import com.iflytek.socialdy.utils.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class EditPopup extends BasePopupWindow implements View.OnClickListener{
	private View popupView;
	private OnConfirmLable mOnConfirmLable;
	private TextView tv_ok;
	private TextView tv_cancle;
	private EditText edit_skill;
	private SkillBean bean;
	private List<String> mSkillList;

	public interface OnConfirmLable {
		public void confirmLable(List<String> skillList);
	}

	/**
	 * The list is kept by reference and appended to on OK, so the caller's own list grows. If null
	 * is passed, OK starts a new list instead. popupView must already be non-null when the lookups
	 * below run.
	 */
	public EditPopup(Activity context,List<String> skillList) {
		super(context);
		this.mSkillList = skillList;
		bean = new SkillBean();
		tv_ok = (TextView) popupView.findViewById(R.id.tv_ok);
		tv_cancle = (TextView) popupView.findViewById(R.id.tv_cancle);
		edit_skill = (EditText) popupView.findViewById(R.id.edit_skill);
		
		initClickEvent();
	}

	private void initClickEvent() {
		tv_ok.setOnClickListener(this);
		tv_cancle.setOnClickListener(this);
		
		// limits the label to 10 characters and warns once when the limit is hit
		edit_skill.setFilters(new InputFilter[]{
				new InputFilter(){
					int mMaxLength = 11-1;
					Toast toast = Toast.makeText(mContext, "最多不超过10字", Toast.LENGTH_SHORT);
					// isPop keeps the toast from repeating on every over-long edit. It is cleared
					// only when an edit fits whole.
					boolean isPop = false;
					@Override
					public CharSequence filter(CharSequence source, int start,
							int end, Spanned dest, int dstart, int dend) {
						// keep is the room left once the selected span from dstart to dend is
						// replaced. With 8 chars in the field, no selection and 3 chars typed,
						// keep is 10 - 8 = 2, so the toast shows and only the first 2 typed chars
						// are inserted.
						int keep = mMaxLength - (dest.length() - (dend - dstart));
						if(keep < end-start && !isPop){
							toast.show();
							isPop = true;
						}
						
						if (keep <= 0) {
							return "";
		                } else if (keep >= end - start) {
		                	isPop = false;
		                    return null; // keep original
		                } else {
		                    return source.subSequence(start, start + keep);
		                }
					}
					
				}
		});

	}

	@Override
	public View getAnimaView() {
		return popupView.findViewById(R.id.pop_layout);
	}

	@Override
	protected View getClickToDismissView() {
		return popupView.findViewById(R.id.fullscreen_popup);
	}

	@Override
	public View getPopupView() {
		popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_with_editext, null);
		return popupView;
	}

	@Override
	protected Animation getShowAnimation() {
		return null;
	}

	/**
	 * The callback is optional. If it is never set, OK still grows the list and dismisses, but
	 * nobody is told.
	 */
	public void setOnConfirmLable(OnConfirmLable lable) {
		mOnConfirmLable = lable;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_ok:
			String skill = edit_skill.getText().toString();
			// Only a truly empty field is refused. Text made only of spaces passes and is added
			// exactly as typed.
			if(TextUtils.isEmpty(skill)){
				Toast.makeText(mContext, "请输入标签名", Toast.LENGTH_SHORT).show();
			}else{
				if(mSkillList==null)
					mSkillList = new ArrayList<String>();
				mSkillList.add(skill);
				if(mOnConfirmLable!=null)
					mOnConfirmLable.confirmLable(mSkillList);
				dismiss();
			}
			break;
		case R.id.tv_cancle:
			dismiss();
			break;
		}
	}

}
