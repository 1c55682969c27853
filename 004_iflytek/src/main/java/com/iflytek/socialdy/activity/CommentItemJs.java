/*
 * Handles a tap on a comment in the detail page. It first stores the tapped comment's id and
 * author in SportActivity, then opens one of three things: a reply-or-delete dialog, a delete
 * confirmation, or the reply screen. When the viewer created the topic or activity, one dialog is
 * built on first use and cached in activity.mDelReplyDialog. Otherwise the choice depends on
 * whether the comment is the viewer's own. Replies come back through
 * SportActivity.onActivityResult with REPLY_COMMENT_REQUEST_CODE, which reads the stored comment
 * id and user id.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.socks.library.KLog;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.utils.LoginUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

class CommentItemJs implements BridgeHandler
{
	final SportActivity activity;

	/**
	 * The cached dialog's listeners are created only once, so the name sits in a field that each
	 * tap refreshes; a reply from the dialog then uses the latest tapped name.
	 */
	private String mReplyName = "";

	CommentItemJs(SportActivity activity)
	{
		this.activity = activity;

	}

	@Override
	public void handler(String data, CallBackFunction function)
	{

		String name = "";
		try
		{
			JSONObject jsObj =
			new JSONObject(data);
			// Fields are written in order. If a key is missing, the fields before it hold the new
			// tap, the ones after it keep the previous tap's values, and name stays empty.
			activity.mCurCommentId = jsObj
					.getString("commentId");
			name = jsObj.getString("userName");
			activity.mCurCommentUserId = jsObj.getString("userId");
			KLog.i(activity.TAG,"params ="+jsObj+" id="+activity.mCurCommentId+" name="+name+" empty="+StringUtils.isBlank(name));
		}
		catch
		(JSONException e)
		{
			e.printStackTrace();
		}

		// 如果是自己的则弹出回复和删除框，否则直接弹出回复框
		if (activity.isSelf)
		{
			mReplyName = name;
			if (activity.mDelReplyDialog == null)
			{
				View lView = LayoutInflater.from(activity).inflate(R.layout.dialog_reply_del, null);
				ViewHolder lHolderw = new ViewHolder(lView);
				DialogPlusBuilder lConfigh = DialogPlus.newDialog(activity);
				lConfigh.setBackgroundColorResId(R.color._00000000);
				activity.mDelReplyDialog =
					lConfigh.setContentHolder(lHolderw).setGravity(Gravity.CENTER).create();
				// A touch on the dialog's background closes it.
				lView.findViewById(R.id.fl_pop_bg).setOnTouchListener(new
				View.OnTouchListener()
				{
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
						activity.mDelReplyDialog.dismiss();
						return false;
					}
				});
				lView.findViewById(R.id.tv_reply).setOnClickListener(new
				View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						activity.mDelReplyDialog.dismiss();
						if
						(LoginUtils.getsInstance().gotoDYTarget(activity))
						{
							Intent intent = new Intent(activity, ReplyActivity_.class);
							intent.putExtra("name", mReplyName);
							activity.startActivityForResult(intent,
								activity.REPLY_COMMENT_REQUEST_CODE);
						};
					}
				});
				lView.findViewById(R.id.tv_del).setOnClickListener(new
				View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						activity.mDelReplyDialog.dismiss();
						activity.delComment();
					}
				});
			};
			activity.mDelReplyDialog.show();
		}
		else
		{
			String currentUserId = LoginUtils.getsInstance().getUserId();
			if (LoginUtils.getsInstance().gotoDYTarget(activity))
			{
				// A comment written by the viewer goes straight to the delete confirmation. Any
				// other comment opens the reply screen with the current draft and the author's
				// name.
				if
				(TextUtils.equals(activity.mCurCommentUserId, currentUserId))
				{
					activity.delComment();
				}
				else// 点击不是自己的评论，可用回复框弹出
				{
					Intent intent =
						new Intent(activity, ReplyActivity_.class);
					intent.putExtra("info", activity.mCommentInfo);
					intent.putExtra("name", name);
					activity.startActivityForResult(intent,
						activity.REPLY_COMMENT_REQUEST_CODE);
				}
			}
		}
	}
}
