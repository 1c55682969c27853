/*
 * Binds each account row of a swipeable list. The content view shows the account number, and
 * tapping it opens SocialSecurityQueryActivity_ with that number plus the name and id card from
 * mDatas. The action view's delete button opens a confirm dialog, and confirming calls
 * DeleteSecurityAccount.onDelete with the row position. Binding each content view also reports its
 * account number through AddQueryTermAccount.onAdd. The list passed in is kept by reference, so
 * the caller changes it and then notifies the adapter.
 */
package com.iflytek.socialsecurityquery.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.activity.SocialSecurityQueryActivity_;
import com.iflytek.socialsecurityquery.bean.QueryAccountNumberBean;
import com.iflytek.socialsecurityquery.customview.DeleteDialog;
import com.iflytek.socialsecurityquery.ui.SwipeLayoutAdapter;

import java.util.List;

public class AddQueryTermsAdapter extends SwipeLayoutAdapter<QueryAccountNumberBean> {
	private Context mContext;
	private List<QueryAccountNumberBean> mList;
	private DeleteSecurityAccount mDeleteSecurityAccountListener;
	private AddQueryTermAccount mAddQueryTermAccountListener;
	/**
	 * Must hold the name at index 0 and the id card at index 1; with fewer than two entries,
	 * binding a row throws IndexOutOfBoundsException.
	 */
	private List<String> mDatas;

	public AddQueryTermsAdapter(Context context, int contentViewResourceId,
								int actionViewResourceId, List<QueryAccountNumberBean> objects, List<String> mDatas) {
		super(context, contentViewResourceId, actionViewResourceId, objects);
		mContext = context;
		this.mList = objects;
		this.mDatas = mDatas;
	}

	@Override
	public void setContentView(View contentView, int position, final HorizontalScrollView parent) {
		TextView cardNumberTv = (TextView) contentView.findViewById(R.id.tv_card_number);
		cardNumberTv.setText(mList.get(position).accountNum);
		// The intent is built on each bind and captured by the click listener, so it carries this
		// row's values.
		final Intent intent = new Intent(mContext,SocialSecurityQueryActivity_.class);
		intent.putExtra("name", mDatas.get(0));
		intent.putExtra("sbkh", mList.get(position).accountNum);
		intent.putExtra("idcard", mDatas.get(1));
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.startActivity(intent);
			}
		});
		// Unlike the delete listener this one is not null-checked, so
		// setAddQueryTermAccountListener must be called before any row is bound.
		mAddQueryTermAccountListener.onAdd(mList.get(position).accountNum);
	}

	@Override
	public void setActionView(View actionView, final int position, HorizontalScrollView parent) {
		TextView deleteTv = (TextView) actionView.findViewById(R.id.delete_btn);
		deleteTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a delete listener the button does nothing and no dialog appears.
				if (mDeleteSecurityAccountListener != null) {
					final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_account, null);
					final DeleteDialog deleteDialog = new DeleteDialog(mContext, view,
							R.style.mydialog);
					view.findViewById(R.id.delete_confirm).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Passes the position captured when this row was bound; the dialog is
							// dismissed only after the callback returns.
							mDeleteSecurityAccountListener.onDelete(position);
							deleteDialog.dismiss();
						}
					});
					view.findViewById(R.id.delete_cancel).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							deleteDialog.dismiss();
						}
					});
					deleteDialog.setCanceledOnTouchOutside(true);
					deleteDialog.show();
				}
			}
		});
	}

	public void setDeleteSecurityAccountListener(DeleteSecurityAccount listener) {
		this.mDeleteSecurityAccountListener = listener;
	}

	public interface DeleteSecurityAccount {
		public void onDelete(int position);
	}

	public void setAddQueryTermAccountListener(AddQueryTermAccount listener) {
		this.mAddQueryTermAccountListener = listener;
	}

	public interface AddQueryTermAccount {
		public void onAdd(String accountNum);
	}
}
