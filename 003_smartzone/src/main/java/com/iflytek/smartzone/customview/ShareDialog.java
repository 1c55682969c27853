/*
 * Shows a bottom sheet with a grid of share platforms taken from ShareItem.getLsShare. The same
 * list drives both the grid cells and the tap handler, so a cell's position always finds its
 * platform. A tap passes that platform's mark to share, which fills OnekeyShare from the
 * ShareContent and shares to that platform only.
 */
package com.iflytek.smartzone.customview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.iflytek.smartzone.domain.ShareContent;
import com.iflytek.smartzone.domain.ShareItem;
import com.iflytek.smartzonefx.R;

import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Shares a page: a grid of the platforms (QQ, WeChat, Moments, QQ zone); a tap shares the content
 * to that platform and closes the dialog.
 */
public class ShareDialog extends Dialog {
	private final Activity activity;
	private final ShareContent content;

	public ShareDialog(Activity activity, ShareContent content) {
		super(activity);
		this.activity = activity;
		this.content = content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView; Android does not allow it
		// after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_share_grid);
		// The window's size and gravity are set after the content, which makes the dialog a
		// full-width sheet at the bottom.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
		final List<ShareItem> items = ShareItem.getLsShare();
		GridView grid = (GridView) findViewById(R.id.share_grid);
		grid.setAdapter(new ArrayAdapter<ShareItem>(activity, R.layout.item_gridview_share, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// ArrayAdapter inflates item_gridview_share, whose root must be a TextView. The
				// name and top icon then replace the default toString text.
				TextView view = (TextView) super.getView(position, convertView, parent);
				view.setText(items.get(position).getName());
				view.setCompoundDrawablesWithIntrinsicBounds(0, items.get(position).getIconId(), 0, 0);
				return view;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				share(items.get(position).getMarkStr());
				dismiss();
			}
		});
	}

	private void share(String platform) {
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle(content.getTitle());
		// With no description, the title is used as the share text too.
		oks.setText(content.getDesc() == null ? content.getTitle() : content.getDesc());
		oks.setTitleUrl(content.getLinkUrl());
		oks.setUrl(content.getLinkUrl());
		String imgUrl = content.getImgUrl();
		if (imgUrl != null && imgUrl.startsWith("http")) {
			oks.setImageUrl(imgUrl);
		}
		// Together with setPlatform, this sends the share straight to the platform tapped in the
		// grid.
		oks.setSilent(true);
		oks.setPlatform(platform);
		oks.show(activity);
	}
}
