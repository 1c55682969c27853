/*
 * A dialog for writing a comment. initData stores what the comment answers in target; send copies
 * target, adds the text and the userId, wraps and encrypts the data as TitleActivity.request does,
 * and posts it through the activity's volleyUtil. The reply number tells the news screen whether a
 * comment or a reply was sent. clearComment empties the input after a successful send.
 */
package com.iflytek.smartzone.customview;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.google.gson.Gson;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.RequestData;
import com.iflytek.smartzone.activity.CommunityNewsDetailActivity;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.util.CommUtil;
import com.iflytek.smartzone.util.VolleyUtil;
import com.iflytek.smartzonefx.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The input of a comment on a news item (discuzType "1", answered as 4098) or of a reply to a
 * comment (discuzType "2", answered as 4099); the news screen handles the answer.
 */
public class NewsCommentDialog extends DialogFragment {
	/** Request code that adds a comment or a reply to a news item. */
	public static final String CODE_COMMENT = "COMMENT_ADD";

	/**
	 * Used for the toast and the application context. It is also the screen whose handler receives
	 * the reply through volleyUtil.
	 */
	private final CommunityNewsDetailActivity activity;
	private final VolleyUtil volleyUtil;
	/**
	 * Holds what initData set; each send copies it, so the stored target stays the same between
	 * sends.
	 */
	private final Map<String, String> target = new HashMap<String, String>();
	private EditText input;

	public NewsCommentDialog(CommunityNewsDetailActivity activity, VolleyUtil volleyUtil) {
		this.activity = activity;
		this.volleyUtil = volleyUtil;
	}

	/**
	 * What the comment answers: the news item contentId, or (a reply) the comment that userId,
	 * named nickName, wrote at address.
	 */
	public void initData(String discuzType, String contentId, String replyType, String userId,
			String nickName, String address) {
		// put replaces earlier values, so the same dialog can be aimed at another comment. If
		// initData was never called, discuzType is null, so the reply number is 4098.
		target.put("discuzType", discuzType);
		target.put("contentId", contentId);
		target.put("replyType", replyType);
		target.put("replyUserId", userId);
		target.put("replyNickName", nickName);
		target.put("address", address);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_news_comment, container, false);
		input = (EditText) view.findViewById(R.id.comment_input);
		view.findViewById(R.id.comment_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		return view;
	}

	void send() {
		// The text is trimmed first, so input of only spaces becomes "". That is blank, so a toast
		// appears and nothing is sent.
		String text = input.getText().toString().trim();
		if (StringUtils.isBlank(text)) {
			BaseToast.showToastNotRepeat(activity, "请输入内容", 2000);
			return;
		}
		// This works on a copy, so content and userId never get into target.
		Map<String, String> params = new HashMap<String, String>(target);
		params.put("content", text);
		// An empty userId is sent when no user is stored.
		params.put("userId", ((SZApplication) activity.getApplicationContext()).getString("userId", ""));
		RequestData data = CommUtil.sendRequestData(CODE_COMMENT, CommUtil.changeJson(params), activity);
		EncryptionVO vo = EncryptionService.encrypt(new Gson().toJson(data), activity);
		Map<String, String> form = new HashMap<String, String>();
		form.put("k", vo.getKey());
		form.put("d", vo.getData());
		// A discuzType of "2" sends reply number 4099; any other value sends 4098. For example,
		// "1" gives 4098.
		volleyUtil.init("", form, "2".equals(target.get("discuzType")) ? 4099 : 4098, 1, false, false, "");
	}

	public void clearComment() {
		// input exists only after onCreateView has run, so calling this earlier does nothing.
		if (input != null) {
			input.setText("");
		}
	}
}
