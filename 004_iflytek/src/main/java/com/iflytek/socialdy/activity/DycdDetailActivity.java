/*
 * Shows one article in detail: a header with title, source, date, an optional video page and
 * either a summary or an HTML body, above a paged list that switches between comments (tab 0) and
 * praises (tab 1). initView builds the header and title bar, then fires the detail request and the
 * first comment page. handlerResponse receives each result by its message number (1 detail, 2
 * comments, 3 praises) and fills the header or the shared list. mCurrentPageNo, mTotalPage and
 * tabIndex are shared by the tab listener, onLoadMore and the response handler. Each tab switch
 * and each successful post, reply, delete or praise resets the page to 1 before reloading.
 */
package com.iflytek.socialdy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.ViewById;

import com.squareup.otto.Subscribe;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.DycdCommentListAdapter;
import com.iflytek.socialdy.adapter.DycdCommentListAdapter.CommentContentClick;
import com.iflytek.socialdy.adapter.DycdPraiseListAdapter;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.DycdCommentListBO;
import com.iflytek.socialdy.bean.DycdDetailBo;
import com.iflytek.socialdy.bean.DycdPraiseListBO;
import com.iflytek.socialdy.ui.CommentAndPraiseIndicator;
import com.iflytek.socialdy.ui.CommentMenuDialog;
import com.iflytek.socialdy.ui.DeleteTopicDialog;
import com.iflytek.socialdy.ui.XGRecyclerView;
import com.iflytek.socialdy.ui.XGRecyclerView.LoadingListener;
import com.iflytek.socialdy.utils.CommomHttpUtils;
import com.iflytek.socialdy.utils.CommomHttpUtils.CommentListener;
import com.iflytek.socialdy.utils.CommomHttpUtils.PraiseListener;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.ShareDialog;
import com.iflytek.socialservices.lib.ui.UIImageView;
import com.zhy.autolayout.AutoLinearLayout;

public class DycdDetailActivity extends CircleBaseActivity implements
		OnClickListener, CommentContentClick, LoadingListener, CommentListener,
		PraiseListener {
	/**
	 * Request code for replying to a chosen comment; onActivityResult maps it to replyComment.
	 */
	public static final int REPLY_COMMENT_REQUEST_CODE = 0;

	/**
	 * Request code for a new top-level comment; onActivityResult maps it to postComment.
	 */
	public static final int POST_COMMENT_REQUEST_CODE = 1;

	/**
	 * Article id sent with the detail request, the comment list, praise toggles and the post,
	 * reply and delete calls; the praise list uses detailBean.id instead.
	 */
	protected String dycdSourceId = "";

	/**
	 * Sent unchanged as the praise "type" parameter when listing, praising and cancelling.
	 */
	protected String type = "";

	@ViewById
	AutoLinearLayout layoutDetailMain;

	private PopupWindow mShareDelPop;

	private TextView txtTitle, txtFrom, txtDate;

	private TextView txtSummary;

	private WebView webViewTextBody;

	private AutoLinearLayout videoView;

	/**
	 * Injected by id, but initView replaces it with the video WebView found in the header;
	 * destroyWebView, onPause and onResume act on that header instance.
	 */
	@ViewById
	WebView mWebView;

	private CommomHttpUtils commomHttpUtils;

	private DycdCommentListAdapter mCommentAdapter;

	private DycdPraiseListAdapter mPraiseAdapter;

	protected CommentAndPraiseIndicator mIndicator;

	private DycdDetailBo detailBean;

	private ShareDialog mShareDialog;

	private UIImageView mShareBtn;

	@ViewById
	protected XGRecyclerView mCommentListView;

	@ViewById
	protected ImageView imagePraise;

	@ViewById
	protected AutoLinearLayout reply;

	@ViewById
	protected AutoLinearLayout praise;

	@ViewById
	protected AutoLinearLayout mCommentAndPraiseLayout;

	private CommentMenuDialog mCommentMenuDialog;

	/**
	 * Seeded from the detail response, then adjusted locally by the post, delete and praise
	 * callbacks, so the indicator updates without refetching the detail.
	 */
	private int commentCount;

	private int praiseCount;

	/**
	 * Selected tab: 0 shows comments, 1 shows praises; onLoadMore and the callbacks read it to
	 * choose which list to reload.
	 */
	int tabIndex = 0;

	/**
	 * 1-based page of the visible list; raised by onLoadMore and rolled back when a page request
	 * fails.
	 */
	int mCurrentPageNo = 1;

	/**
	 * Page count, recomputed only when a first page arrives.
	 */
	private int mTotalPage = 0;

	@AfterViews
	public void initView() {
		initTitleBar();
		commomHttpUtils = new CommomHttpUtils(this);
		LinearLayoutManager lm = new LinearLayoutManager(this);
		lm.setOrientation(LinearLayoutManager.VERTICAL);
		mCommentListView.setLaodingMoreProgressStyle(22);
		mCommentListView.setLayoutManager(lm);
		mCommentListView.setLoadingListener(this);
		// 不开启刷新功能
		mCommentListView.setPullRefreshEnabled(false);
		mCommentAdapter = new DycdCommentListAdapter(this, null);
		mCommentListView.setAdapter(mCommentAdapter);
		View headView = mInflater.inflate(R.layout.view_dycd_detail, null);
		mCommentListView.addHeaderView(headView);
		txtTitle = (TextView) headView.findViewById(R.id.layout_dycd_title);
		txtFrom = (TextView) headView.findViewById(R.id.layout_dycd_from);
		txtDate = (TextView) headView.findViewById(R.id.layout_dycd_date);
		videoView = (AutoLinearLayout) headView.findViewById(R.id.layout_videoview);
		mWebView = (WebView) headView.findViewById(R.id.layout_dycd_content_detail);
		txtSummary = (TextView) headView.findViewById(R.id.layout_dycd_summary);
		webViewTextBody = (WebView) headView.findViewById(R.id.layout_dycd_content);
		mIndicator = (CommentAndPraiseIndicator) headView.findViewById(R.id.layout_comment_and_praise_indicator);
		mIndicator.setOnClickTabListener(onClickTabListener);
		mShareDialog = new ShareDialog(this, detailBean);
		initPopWindow();
		reply.setOnClickListener(this);
		praise.setOnClickListener(this);
		initHtmlBodyWebView();
		requestDycdDetail();
		requestDycdDetailCommentList(true);
	}

	/**
	 * The video WebView is detached from its container before destroy(), so the layout no longer
	 * holds a destroyed view.
	 */
	private void destroyWebView() {
		if (mWebView != null) {
			if (videoView != null) {
				videoView.removeView(mWebView);
			}
			mWebView.removeAllViews();
			mWebView.destroy();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
			// Hardware acceleration is requested on the window before super.onCreate runs; onPause
			// and onResume then switch the video WebView's own layer between software and
			// hardware.
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		super.onCreate(savedInstanceState);
	}

	CommentAndPraiseIndicator.OnClickTabListener onClickTabListener = new CommentAndPraiseIndicator.OnClickTabListener() {
		
		// Switching tabs restarts at page 1 and loads that tab's first page with the progress
		// dialog. The praise request does nothing until the detail has loaded. Any other index
		// only resets the page.
		@Override
		public void onClickTab(Object obj) {
			tabIndex = (Integer) obj;
			mCurrentPageNo = 1;
			switch (tabIndex) {
			case 0:
				requestDycdDetailCommentList(true);
				break;
			case 1:
				requestDycdDetailPraiseList(true);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Configures the WebView that renders detailBean.body as HTML: JavaScript on, no cache, UTF-8
	 * and a single-column layout so that wide content fits the screen width.
	 */
	private void initHtmlBodyWebView() {
		webViewTextBody.getSettings().setJavaScriptEnabled(true);
		webViewTextBody.getSettings().setCacheMode(
				WebSettings.LOAD_NO_CACHE);
		webViewTextBody.getSettings().setDefaultTextEncodingName("UTF-8");
		webViewTextBody.getSettings().setLoadWithOverviewMode(true);
		// 设置网页自适应屏幕尺寸
		webViewTextBody.getSettings().setLayoutAlgorithm(
				LayoutAlgorithm.SINGLE_COLUMN);
		webViewTextBody.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 跳转网页
				view.loadUrl(url);
				return true;
			}
		});
		webViewTextBody.setLongClickable(false);
		webViewTextBody.setHorizontalScrollBarEnabled(false);// 水平不显示
		webViewTextBody.setVerticalScrollBarEnabled(false); // 垂直不显示

	}

	/**
	 * The popup is anchored under the share button. Its delete entry and divider are hidden, so
	 * only share remains, and that button reaches onClick as btn_share. The background drawable,
	 * together with outside touch and focus, lets a tap outside close it.
	 */
	private void initPopWindow() {
		mShareDelPop = new PopupWindow(this);
		View pop = mInflater.inflate(R.layout.pop_share_del, null);
		mShareDelPop.setContentView(pop);
		mShareDelPop.setWidth(LayoutParams.WRAP_CONTENT);
		mShareDelPop.setHeight(LayoutParams.WRAP_CONTENT);
		pop.findViewById(R.id.btn_del_share).setVisibility(View.GONE);
		pop.findViewById(R.id.popup_menu_divider).setVisibility(View.GONE);
		pop.findViewById(R.id.btn_share).setOnClickListener(
				DycdDetailActivity.this);
		mShareDelPop.setOutsideTouchable(true);
		mShareDelPop.setFocusable(true);
		// 设置PopupWindow的背景
		mShareDelPop.setBackgroundDrawable(new ColorDrawable(0));
	}

	private void initTitleBar() {
		setTitleText(getString(R.string.intelligent_practice_title));
		View leftView = mInflater
				.inflate(R.layout.layout_actionbar_left_item, null);
		leftView.setOnClickListener(this);
		addLeftView(leftView);
		AutoLinearLayout rightView = (AutoLinearLayout) mInflater.inflate(
				R.layout.layout_actionbar_more_helper, rightLayout, false);
		mShareBtn = (UIImageView) rightView
				.findViewById(R.id.layout_more_helper);
    	// Share is hidden for a logged-in user whose community id differs from Constant.AEAR_CODE
    	// and shown otherwise, including when logged out; refreshAfterLogin changes it again on a
    	// state-refresh event.
    	if(mLoginUtils.isLogin() && !TextUtils.equals(Constant.AEAR_CODE, mLoginUtils.mDyCommunityId)){//深度定制用户分享不可见
    		mShareBtn.setVisibility(View.GONE);
    	}else{//正常用户分享可见
    		mShareBtn.setVisibility(View.VISIBLE);
    	}
		mShareBtn.setOnClickListener(this);
		mShareBtn.setImageResource(R.drawable.icon_share_selector);
		addRightView(rightView);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initVideoView() {
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		mWebView.setWebChromeClient(new WebChromeClient());
		settings.setPluginState(PluginState.ON);
		settings.setDefaultTextEncodingName("GBK");
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 跳转网页
				mWebView.loadUrl(url);
				return true;
			}
		});
		// Transparent background, so the header shows through until the page paints.
		mWebView.setBackgroundColor(0);
		mWebView.loadUrl(detailBean.videoLink);
	}

	/**
	 * Fills the header from detailBean. Summary and HTML body are exclusive: the body is loaded
	 * only when the summary is blank. Example: category "News" with title "T" gives "【News】T", and
	 * a blank category shows just "T". The source line is left as it is when origin is blank.
	 */
	private void refreshViewInfo() {
		if (StringUtils.isNotBlank(detailBean.sourceCategoryName)) {
			String title = "【" + detailBean.sourceCategoryName + "】"
					+ detailBean.title;
			txtTitle.setText(title);
		} else {
			txtTitle.setText(detailBean.title);
		}
		if (StringUtils.isNotBlank(detailBean.origin)) {
			String origin = "来源：" + detailBean.origin;
			txtFrom.setText(origin);
		}
		txtDate.setText(detailBean.publishTime);
		if (StringUtils.isNotBlank(detailBean.videoLink)) {
			videoView.setVisibility(View.VISIBLE);
			initVideoView();
		} else {
			videoView.setVisibility(View.GONE);
		}
		if (StringUtils.isNotBlank(detailBean.summary)) {
			String summary = "简介:" + detailBean.summary;
			txtSummary.setText(summary);
			txtSummary.setVisibility(View.VISIBLE);
		} else {
			txtSummary.setVisibility(View.GONE);
			if (StringUtils.isNotBlank(detailBean.body)) {
				webViewTextBody.loadDataWithBaseURL(null, detailBean.body,
						"text/html", "utf-8", null);
				webViewTextBody.setVisibility(View.VISIBLE);
			} else {
				webViewTextBody.setVisibility(View.GONE);
			}
		}
		// Counts are copied to fields so later callbacks can adjust them; the indicator keeps the
		// current tabIndex selected.
		commentCount = detailBean.commentCount;
		praiseCount = detailBean.praiseCount;
		mIndicator.setTitles(new String[] {
				getString(R.string.lb_comment, commentCount),
				getString(R.string.lb_good, praiseCount) }, tabIndex);
		// Only the liked state is applied here. An unliked or logged-out user keeps whatever icon
		// is already shown.
		if (mLoginUtils.isLogin() && StringUtils.isEquals(detailBean.isPraise, "1")) {
			imagePraise.setImageResource(0);
			imagePraise.setImageResource(R.drawable.layout_good_on);
		}
	}

	/**
	 * Message number 1 routes the result to case 1 of handlerResponse. A logged-out user is sent
	 * as the literal userId "1".
	 */
	private void requestDycdDetail() {
		DycdDetailBo bo = new DycdDetailBo();
		bo.setIsShowDialog(true);
		bo.setMsgWhat(1);
		bo.put("id", dycdSourceId);
		if (mLoginUtils.isLogin()) {
			bo.put("userId", mLoginUtils.getUserId());
		} else {
			bo.put("userId", "1");
		}
		request(bo);
	}

	/**
	 * Comment page request, tagged 2 for handlerResponse. The page size of 10 must match the
	 * divisor used there to compute mTotalPage. The dialog is shown for resets and hidden for
	 * load-more pages.
	 */
	final void requestDycdDetailCommentList(boolean isShowDialog) {
		DycdCommentListBO bo = new DycdCommentListBO();
		bo.setIsShowDialog(isShowDialog);
		bo.setMsgWhat(2);
		if (mLoginUtils.isLogin()) {
			bo.put("userId", mLoginUtils.getUserId());
		} else {
			bo.put("userId", "1");
		}
		bo.put("commentType", "4");
		bo.put("pageIndex", String.valueOf(mCurrentPageNo));
		bo.put("areaCode", Constant.AEAR_CODE);
		bo.put("pageSize", String.valueOf(10));
		bo.put("targetId", dycdSourceId);
		request(bo);
	}

	/**
	 * Praise page request, tagged 3. It needs detailBean.id, so it silently does nothing before
	 * the detail has loaded. This endpoint takes "currentPageNo" where the comment one takes
	 * "pageIndex".
	 */
	final void requestDycdDetailPraiseList(boolean isShowDialog) {
		if (detailBean == null) {
			return;
		}
		DycdPraiseListBO bo = new DycdPraiseListBO();
		bo.setIsShowDialog(isShowDialog);
		bo.setMsgWhat(3);
		bo.put("type", type);
		bo.put("currentPageNo", String.valueOf(mCurrentPageNo));
		bo.put("pageSize", String.valueOf(10));
		bo.put("targetId", detailBean.id);
		request(bo);
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void handlerResponse(Object object, Message msg) {
		if (layoutDetailMain.getVisibility() != View.VISIBLE) {
			layoutDetailMain.setVisibility(View.VISIBLE);
		}
		switch (msg.what) {
		case 1:
			if (object != null) {
				detailBean = (DycdDetailBo) object;
				refreshViewInfo();
			}
			break;
		case 2:
			if (null != object) {
				DycdCommentListBO bo = (DycdCommentListBO) object;
				if (mCurrentPageNo == 1) {
					if (bo.totalRows == 0) {
						mTotalPage = 0;
					} else {
						// Ceiling division by the page size 10: 23 rows give (23+9)/10 = 3 pages,
						// 10 rows give 1, and 0 rows give 0.
						mTotalPage = (bo.totalRows + 9) / 10;
					}
				}
				if (bo.rows != null && bo.rows.size() > 0) {
					// Later pages are appended to the existing adapter. A first page replaces the
					// adapter, which is how the list returns to comments after the praise tab.
					if (mCurrentPageNo > 1) {
						mCommentAdapter.getData().addAll(bo.rows);
						mCommentAdapter.notifyDataSetChanged();
					} else {
						mCommentAdapter = new DycdCommentListAdapter(this,
								bo.rows);
						mCommentAdapter.setCommentClick(this);
						mCommentListView.setAdapter(mCommentAdapter);
					}
				} else {
					if (mPraiseAdapter != null) {
						mPraiseAdapter.clear();
					}
					if (mCurrentPageNo == 1) {
						if (mCommentAdapter != null) {
							mCommentAdapter.clear();
						}
					}
				}
				// A first page re-arms load-more, which onLoadMore turns off once the last page is
				// reached.
				if (mCurrentPageNo == 1) {
					mCommentListView.previousTotal = 0;
					mCommentListView.loadingMoreEnabled = true;
				}
				mCommentListView.loadMoreComplete();
			} else {
				// On failure the page number is rolled back so the next scroll retries the same
				// page, and the loading footer is still stopped.
				if (mCurrentPageNo > 1) {
					mCurrentPageNo--;
				}
				mCommentListView.loadMoreComplete();
			}
			break;
		case 3:
			if (null != object) {
				DycdPraiseListBO bo = (DycdPraiseListBO) object;
				if (mCurrentPageNo == 1) {
					if (bo.totalRows == 0) {
						mTotalPage = 0;
					} else {
						mTotalPage = (bo.totalRows + 9) / 10;
					}
				}
				if (bo.rows != null && bo.rows.size() > 0) {
					if (mCurrentPageNo > 1) {
						// Appending relies on mPraiseAdapter having been created by an earlier
						// first page on this tab.
						mPraiseAdapter.getData().addAll(bo.rows);
						mPraiseAdapter.notifyDataSetChanged();
					} else {
						mPraiseAdapter = new DycdPraiseListAdapter(this,
								bo.rows);
						// The praise adapter takes over the shared list view; the comment adapter
						// returns with the next first comment page.
						mCommentListView.setAdapter(mPraiseAdapter);
					}
				} else {
					if (mCommentAdapter != null) {
						mCommentAdapter.clear();
					}
					if (mCurrentPageNo == 1) {
						if (mPraiseAdapter != null) {
							mPraiseAdapter.clear();
						}
					}
				}
				if (mCurrentPageNo == 1) {
					mCommentListView.previousTotal = 0;
					mCommentListView.loadingMoreEnabled = true;
				}
				mCommentListView.loadMoreComplete();
			} else {
				if (mCurrentPageNo > 1) {
					mCurrentPageNo--;
				}
				mCommentListView.loadMoreComplete();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Draft text, passed to ReplyActivity_ as "info" and cleared after a successful post or reply.
	 */
	protected String mCommentInfo;

	/**
	 * Taken from the isDele flag of the last tapped comment; onDelResponse lowers commentCount
	 * only when it is true.
	 */
	private boolean isReport = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			mCommentInfo = data.getStringExtra("tag_comment_info");
			switch (requestCode) {
			case REPLY_COMMENT_REQUEST_CODE://回复
				commomHttpUtils.replyComment("4", dycdSourceId,
						mSelectedUserId, mSelectedCommentId,
						mCommentInfo, this);
				break;
			case POST_COMMENT_REQUEST_CODE://发表评论
				commomHttpUtils.postComment("4", dycdSourceId,
						mCommentInfo, this);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.layout_more_helper:
			if (mLoginUtils.gotoTarget(this)) {
				if (mShareDelPop != null) {
					mShareDelPop.showAsDropDown(mShareBtn);
				}
			}
			break;
		case R.id.reply:
			if (mLoginUtils.gotoTarget(this)) {
				intent = new Intent(this, ReplyActivity_.class);
				intent.putExtra("info", mCommentInfo);
				startActivityForResult(intent, POST_COMMENT_REQUEST_CODE);
			}
			break;
		case R.id.praise:
			// Praise toggles on the current isPraise value and is ignored until the detail has
			// loaded.
			if (detailBean != null && mLoginUtils.gotoTarget(this)) {
				if (StringUtils.isEquals(detailBean.isPraise, "1")) {
					commomHttpUtils.canclePraise(dycdSourceId, type, this);
				} else {
					commomHttpUtils.praise(dycdSourceId, type, this);
				}
			}
			break;
		case R.id.btn_share:
			// The popup is dismissed before the login check, so it closes even when sharing does
			// not go ahead.
			if (mShareDelPop != null) {
				mShareDelPop.dismiss();
			}
			if (mLoginUtils.gotoTarget(this)) {
				mShareDialog.mainShareAct(detailBean);
			}
			break;
		case R.id.comment_menu_reply:
			if (mLoginUtils.gotoTarget(this)) {
				Intent myIntent = new Intent(this, ReplyActivity_.class);
				myIntent.putExtra("info", mCommentInfo);
				startActivityForResult(myIntent, REPLY_COMMENT_REQUEST_CODE);
			}
			// The menu is dismissed whether or not the reply screen opened.
			mCommentMenuDialog.dismiss();
			break;
		case R.id.comment_menu_delete:
			showDeleteDialog();
			mCommentMenuDialog.dismiss();
			break;
		case R.id.dialog_yes:
			// Confirmation from the delete dialog, whose listener is this activity; it deletes the
			// comment last chosen in onCommentClick.
			commomHttpUtils.delComment("4", dycdSourceId,
					mSelectedCommentId, this);
			break;
		default:
			break;
		}
	}

	private void showDeleteDialog() {
		DeleteTopicDialog mConfirmDialog = new DeleteTopicDialog(this,
				"您要删除这段评论吗？");
		mConfirmDialog.setDoListener(this);
		mConfirmDialog.show();
	}

	/**
	 * Set by onCommentClick and read later by reply and delete, so both refer to the most recently
	 * tapped comment.
	 */
	private String mSelectedCommentId = "";

	private String mSelectedUserId = "";

	@Override
	public void onCommentClick(final int position, String commentId,
			String userId, boolean isDele) {
		isReport = isDele;
		mSelectedCommentId = commentId;
		mSelectedUserId = userId;
		mCommentMenuDialog = new CommentMenuDialog(this);
		mCommentMenuDialog.show();
		if (TextUtils.equals(userId, mLoginUtils.getUserId())) {
			mCommentMenuDialog.mReplyTv.setVisibility(View.GONE);
			mCommentMenuDialog.mDivider.setVisibility(View.GONE);
			mCommentMenuDialog.mDeleteTv.setOnClickListener(this);
		} else {
			mCommentMenuDialog.mDeleteTv.setVisibility(View.GONE);
			mCommentMenuDialog.mDivider.setVisibility(View.GONE);
			mCommentMenuDialog.mReplyTv.setOnClickListener(this);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		initActionBar();
		setAbContentView(layoutResID);
	}

	@Override
	public void onPostResponse() {
		showToast(getString(R.string.toast_post_comment_success));
		mCommentInfo = "";
		mCurrentPageNo = 1;
		if (tabIndex == 1) {
			tabIndex = 0;
		}
		commentCount++;
		mIndicator.setTitles(new String[] {
				getString(R.string.lb_comment, commentCount),
				getString(R.string.lb_good, praiseCount) }, tabIndex);
		requestDycdDetailCommentList(true);
	}

	@Override
	public void onReplyResponse() {
		showToast(getString(R.string.tv_reply_success));
		mCommentInfo = "";
		mCurrentPageNo = 1;
		requestDycdDetailCommentList(true);
	}

	@Override
	public void onResponse() {
		mCurrentPageNo = 1;
		if (tabIndex == 0) {
			tabIndex = 1;
		}
		if (StringUtils.isEquals(detailBean.isPraise, "1")) {
			imagePraise.setImageResource(0);
			imagePraise.setImageResource(R.drawable.layout_good);
			detailBean.isPraise = "0";
			praiseCount--;
			mIndicator.setTitles(new String[] {
					getString(R.string.lb_comment, commentCount),
					getString(R.string.lb_good, praiseCount) }, tabIndex);
		} else {
			imagePraise.setImageResource(0);
			imagePraise.setImageResource(R.drawable.layout_good_on);
			detailBean.isPraise = "1";
			praiseCount++;
			mIndicator.setTitles(new String[] {
					getString(R.string.lb_comment, commentCount),
					getString(R.string.lb_good, praiseCount) }, tabIndex);
		}
		requestDycdDetailPraiseList(true);
	}

	@Override
	public void onDelResponse() {
		showToast(getString(R.string.toast_del_own_comment_success));
		mCurrentPageNo = 1;
		if (isReport) {
			commentCount--;
			mIndicator.setTitles(new String[] {
					getString(R.string.lb_comment, commentCount),
					getString(R.string.lb_good, praiseCount) }, tabIndex);
		}
		requestDycdDetailCommentList(true);
	}

	@Override
	public void onDelTopicResponse() {
	}

	@Override
	protected void onDestroy() {
		destroyWebView();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (mWebView != null) {
				mWebView.getClass().getMethod("onPause")
						.invoke(mWebView, (Object[]) null);
				mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (mWebView != null) {
				mWebView.getClass().getMethod("onResume")
						.invoke(mWebView, (Object[]) null);
				mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		if (mCurrentPageNo < mTotalPage) {
			mCurrentPageNo++;
			if (tabIndex == 0) {
				requestDycdDetailCommentList(false);
			}
			if (tabIndex == 1) {
				requestDycdDetailPraiseList(false);
			}
		} else {
			mCommentListView.setLoadingMoreEnabled(false);
		}
	}
	
	@Subscribe
	public void refreshAfterLogin(String type) {
		if(TextUtils.equals(type, Constant.BUS_EVENT_DY_STATE_REFRESH)) {
			if(TextUtils.equals(Constant.AEAR_CODE, mLoginUtils.mDyCommunityId)) {
				mShareBtn.setVisibility(View.VISIBLE);
				mCommentAndPraiseLayout.setVisibility(View.VISIBLE);
			}else {
				mShareBtn.setVisibility(View.GONE);
				mCommentAndPraiseLayout.setVisibility(View.GONE);
			}
		}
		if(TextUtils.equals(type, Constant.BUS_EVENT_LOGFIN_AFTER_REFRESH)){
			requestDycdDetail();
		}
	}
}
