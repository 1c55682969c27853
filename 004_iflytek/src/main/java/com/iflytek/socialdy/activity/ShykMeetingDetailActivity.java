/*
 * Displays one meeting's details and its paged comment list, and handles posting, replying and
 * deleting comments. initView builds the list header, then requests the detail (msgWhat 1) and the
 * first comment page (msgWhat 2). handlerResponse routes each result by msg.what. Comment actions
 * go through CommomHttpUtils. Its success callbacks reset paging to page 1 and reload. Clicking an
 * attachment downloads it into Constant.ACCESSORY_PATH.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.ShykAccessoryApapter;
import com.iflytek.socialdy.adapter.ShykCommentListAdapter;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.MeetingDetailBo;
import com.iflytek.socialdy.bean.ShykMeetingCommentListBO;
import com.iflytek.socialdy.ui.CommentAndPraiseIndicator;
import com.iflytek.socialdy.ui.CommentMenuDialog;
import com.iflytek.socialdy.ui.DeleteTopicDialog;
import com.iflytek.socialdy.ui.XGRecyclerView;
import com.iflytek.socialdy.utils.CommomHttpUtils;
import com.iflytek.socialdy.utils.Constant;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.IOException;

/**
 * 会议详情及评论列表
 */
public class ShykMeetingDetailActivity extends CircleBaseActivity implements View.OnClickListener,
		ShykCommentListAdapter.CommentContentClick, XGRecyclerView.LoadingListener, CommomHttpUtils.CommentListener
{
	/**
	 * Replaced when page 1 returns rows, and appended to for later pages.
	 */
	private ShykCommentListAdapter mCommentAdapter;

	private TextView txtDetailTitle;

	private TextView txtDetailFrom;

	private TextView txtDetailDate;

	private WebView webViewDetailContent;

	GridView viewAccessoryItem;

	TextView txtDetailAccessoryCount;

	AutoLinearLayout layoutAccessoryCount;

	AutoLinearLayout layoutDetailMain;

	HttpUtils mHttpUtils;

	protected CommentAndPraiseIndicator mIndicator;

	protected XGRecyclerView mCommentListView;

	protected AutoLinearLayout mSendCommentLayout;

	/**
	 * 评论之后获取的评论信息
	 */
	protected String mCommentInfo;

	public static final int REPLY_COMMENT_REQUEST_CODE = 0;

	public static final int POST_COMMENT_REQUEST_CODE = 1;

	/**
	 * 会议ID，用于请求详情和评论
	 */
	protected String meetingSourceId = "";

	/**
	 * Page counter starting at 1: onLoadMore increments it, and it is rolled back when a later
	 * page fails.
	 */
	private int mCurrentPageNo = 1;

	/**
	 * Computed only from page-1 responses. It stays 0 until one arrives, so an early onLoadMore
	 * just disables loading more.
	 */
	private int mTotalPage = 0;

	private boolean isReport = false;
	private CommentMenuDialog mCommentMenuDialog;
	/**
	 * Set by onCommentClick and read when replying to or deleting the chosen comment.
	 */
	private String mSelectedCommentId = "";
	private String mSelectedUserId = "";
	private MeetingDetailBo meetingDetailBo;
	private CommomHttpUtils commomHttpUtils;

	private void initHtmlBodyWebView()
	{
		webViewDetailContent.getSettings().setJavaScriptEnabled(true);
		webViewDetailContent.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webViewDetailContent.getSettings().setDefaultTextEncodingName("UTF-8");
		webViewDetailContent.getSettings().setLoadWithOverviewMode(true);
		webViewDetailContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webViewDetailContent.getSettings().setDomStorageEnabled(true);

		// Every link is loaded inside the same WebView and true is returned, so navigation stays
		// in this view.
		webViewDetailContent.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				view.loadUrl(url);
				return true;
			}
		});

		webViewDetailContent.setLongClickable(false);
		webViewDetailContent.setHorizontalScrollBarEnabled(false);
		webViewDetailContent.setVerticalScrollBarEnabled(false);
	}

	private void initTitleBar()
	{
		setTitleText(getString(R.string.text_meeting_title));
		View leftButton = mInflater.inflate(R.layout.btn_back, null);
		leftButton.setOnClickListener(this);

		addLeftView(leftButton);
	}

	/**
	 * Fills the header from the detail. A blank body hides the WebView, and the attachment section
	 * is filled 100 ms later on mHandler.
	 */
	private void refreshViewInfo(final MeetingDetailBo bo)
	{
		txtDetailTitle.setText(bo.title);
		txtDetailFrom.setText(bo.partyBranchName);
		txtDetailDate.setText(bo.publishTime);

		if (StringUtils.isNotBlank(bo.body))
		{
			webViewDetailContent.loadDataWithBaseURL(null, bo.body, "text/html", "utf-8", null);
			webViewDetailContent.setVisibility(View.VISIBLE);
		} else
		{
			webViewDetailContent.setVisibility(View.GONE);
		}

		mHandler.postDelayed(new Runnable() {
			@Override
			public void run()
			{
				if (bo.accessoryList != null && bo.accessoryList.size() > 0)
				{
					txtDetailAccessoryCount.setText(getString(R.string.text_detail_accessory_count, bo.accessoryList.size()));
					layoutAccessoryCount.setVisibility(View.VISIBLE);

					ShykAccessoryApapter aa = new ShykAccessoryApapter(ShykMeetingDetailActivity.this, bo.accessoryList);
					viewAccessoryItem.setAdapter(aa);
					viewAccessoryItem.setVisibility(View.VISIBLE);

					viewAccessoryItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id)
						{
							// The grid has no header, so the click position indexes accessoryList
							// directly.
							final MeetingDetailBo.MeetingDetailAccessoryBO accessory = bo.accessoryList.get(position);

							final String url = accessory.accessoryUrl;
							final File folder = new File(Constant.ACCESSORY_PATH);
							if (!folder.exists())
							{
								folder.mkdir();
							}

							String filePath = Constant.ACCESSORY_PATH;
							if (StringUtils.isNotBlank(accessory.accessoryName))
							{
								filePath += "/" + accessory.accessoryName;
							} else
							{
								filePath += url.substring(url.lastIndexOf(File.separator));
							}

							final File saveF = new File(filePath);
							// A name such as "../x" resolves outside the folder; the download is
							// then refused with a toast.
							if (!isInsideFolder(folder, saveF))
							{
								showToast("下载失败");
								return;
							}
							if (saveF.exists())
							{
								saveF.delete();
							}

							// Final copy, because filePath is reassigned above and so cannot be
							// captured by the callback.
							final String targetPath = filePath;
							mHttpUtils.download(url, filePath, true, true, new RequestCallBack<File>() {
								@Override
								public void onFailure(HttpException error, String msg)
								{
									showToast("下载失败:" + msg);
								}

								@Override
								public void onLoading(long total, long current, boolean isUploading)
								{
									super.onLoading(total, current, isUploading);
								}

								@Override
								public void onStart()
								{
									super.onStart();
									showToast("开始下载");
								}

								@Override
								public void onSuccess(ResponseInfo<File> responseInfo)
								{
									showToast("保存至" + targetPath);
								}
							});
						}
					});
				} else
				{
					layoutAccessoryCount.setVisibility(View.GONE);
					viewAccessoryItem.setVisibility(View.GONE);
				}
			}
		}, 100);
	}

	/**
	 * Compares canonical paths. The trailing separator stops base "/acc" from matching "/acc2/f",
	 * and any IOException counts as outside.
	 */
	private static boolean isInsideFolder(File folder, File file)
	{
		try
		{
			String base = folder.getCanonicalPath();
			String path = file.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return path.startsWith(prefix);
		} catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * msgWhat 2 sends the result to case 2 of handlerResponse. A logged-out user sends an empty
	 * userId, and the page size of 10 matches the page math there.
	 */
	private void requestMeetingCommentList(boolean isShowDialog)
	{
		ShykMeetingCommentListBO bo = new ShykMeetingCommentListBO();
		bo.setIsShowDialog(isShowDialog);
		bo.setMsgWhat(2);

		if (mLoginUtils.isLogin())
		{
			bo.put("userId", mLoginUtils.getUserId());
		} else
		{
			bo.put("userId", "");
		}
		bo.put("commentType", "4");
		bo.put("pageIndex", String.valueOf(mCurrentPageNo));
		bo.put("areaCode", Constant.AEAR_CODE);
		bo.put("pageSize", String.valueOf(10));
		bo.put("targetId", meetingSourceId);
		request(bo);
	}

	/**
	 * msgWhat 1 sends the result to case 1 of handlerResponse, which fills the header.
	 */
	private void requestMeetingDetail()
	{
		MeetingDetailBo bo = new MeetingDetailBo();
		bo.setIsShowDialog(true);
		bo.setMsgWhat(1);
		bo.put("meetingSourceId", meetingSourceId);
		request(bo);
	}

	@Override
	protected void handlerResponse(Object response, Message msg)
	{
		// The main layout is shown on any response, including empty or failed ones.
		if(this.layoutDetailMain.getVisibility()!=View.VISIBLE){
			this.layoutDetailMain.setVisibility(View.VISIBLE);
		}
		switch (msg.what)
		{
		case 1:
			if (response != null)
			{
				meetingDetailBo = (MeetingDetailBo) response;
				refreshViewInfo(meetingDetailBo);
			}
			break;
		case 2:
			if (response != null && !"".equals(response) && !"null".equals(response))
			{
				ShykMeetingCommentListBO bo = (ShykMeetingCommentListBO) response;
				if (mCurrentPageNo == 1)
				{
					if (bo.totalRows == 0)
					{
						mTotalPage = 0;
					} else
					{
						// This is a ceiling division: totalRows 25 gives (24/10)+1 = 3 pages, and
						// exactly 10 gives 1.
						mTotalPage = ((bo.totalRows - 1) / 10) + 1;
					}
				}
				if (bo.rows != null && bo.rows.size() > 0)
				{
					if (mCurrentPageNo > 1)
					{
						mCommentAdapter.getData().addAll(bo.rows);
						mCommentAdapter.notifyDataSetChanged();
					} else
					{
						// Page 1 gets a fresh adapter, dropping any rows shown before a reload.
						mCommentAdapter = new ShykCommentListAdapter(this, bo.rows);
						mCommentAdapter.setCommentClick(this);
						mCommentListView.setAdapter(mCommentAdapter);
					}

					mIndicator.setTitles(new String[] { getString(R.string.text_comment_number, bo.totalRows), "" }, 0);
				} else
				{
					// An empty page 1 clears the list; an empty later page leaves it unchanged.
					if (mCurrentPageNo == 1)
					{
						if (mCommentAdapter != null)
						{
							mCommentAdapter.clear();
						}
					}

					mIndicator.setTitles(new String[] { getString(R.string.text_comment_number, 0), "" }, 0);
				}
				
				// After a page-1 load, the list's load-more state is reset so paging works again
				// even if onLoadMore had disabled it.
				if (mCurrentPageNo == 1)
				{
					mCommentListView.previousTotal = 0;
					mCommentListView.loadingMoreEnabled = true;
				}
				mCommentListView.loadMoreComplete();
			} else
			{
				// Undoing the increment makes the next load-more request the same page again.
				if (mCurrentPageNo > 1)
				{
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
	 * The header views must be bound before the requests go out, because refreshViewInfo and
	 * handlerResponse write into them.
	 */
	public void initView()
	{
		initTitleBar();

		mHttpUtils = new HttpUtils();
		commomHttpUtils = new CommomHttpUtils(this);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		// vertical orientation
		manager.setOrientation(1);
		mCommentListView.setLayoutManager(manager);

		mCommentListView.setLaodingMoreProgressStyle(22);
		mCommentListView.setLoadingListener(this);
		mCommentListView.setPullRefreshEnabled(false);

		// Starts with no data; the first page-1 response swaps in a new adapter.
		mCommentAdapter = new ShykCommentListAdapter(this, null);
		mCommentListView.setAdapter(mCommentAdapter);

		View view = mInflater.inflate(R.layout.listview_header_meeting_detail, null);
		mCommentListView.addHeaderView(view);

		txtDetailTitle = (TextView) view.findViewById(R.id.txtDetailTitle);
		txtDetailFrom = (TextView) view.findViewById(R.id.txtDetailFrom);
		txtDetailDate = (TextView) view.findViewById(R.id.txtDetailDate);
		webViewDetailContent = (WebView) view.findViewById(R.id.webViewDetailContent);
		txtDetailAccessoryCount = (TextView) view.findViewById(R.id.txtDetailAccessoryCount);
		layoutAccessoryCount = (AutoLinearLayout) view.findViewById(R.id.layoutAccessoryCount);
		viewAccessoryItem = (GridView) view.findViewById(R.id.viewAccessoryItem);
		mIndicator = (CommentAndPraiseIndicator) view.findViewById(R.id.indicator);
		mSendCommentLayout.setOnClickListener(this);

		initHtmlBodyWebView();

		requestMeetingDetail();

		requestMeetingCommentList(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The returned text is read only on RESULT_OK; the request code chooses between reply and
		// new post.
		if (resultCode == RESULT_OK)
		{
			mCommentInfo = data.getStringExtra("tag_comment_info");
			switch (requestCode)
			{
			case 0:
				// The reply targets mSelectedCommentId and its author, set by the last onCommentClick.
				commomHttpUtils.replyComment("4", meetingSourceId, mSelectedUserId, mSelectedCommentId, mCommentInfo, this);
				break;
			case 1:
				commomHttpUtils.postComment("4", meetingSourceId, mCommentInfo,this);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		Intent intent;
		switch (v.getId())
		{
		case R.id.btnBack:
			finish();
			break;
		// mCommentInfo is passed along, and it keeps the last returned text until a post or reply
		// succeeds and clears it.
		case R.id.layout_report_comment:
			if (mLoginUtils.gotoDYTarget(this))
			{
				intent = new Intent(this, ReplyActivity_.class);
				intent.putExtra("info", mCommentInfo);
				startActivityForResult(intent, POST_COMMENT_REQUEST_CODE);
			}
			break;
		case R.id.comment_menu_reply:
			if(mLoginUtils.gotoDYTarget(this)){
				intent = new Intent(this, ReplyActivity_.class);
				intent.putExtra("info", mCommentInfo);
				startActivityForResult(intent, REPLY_COMMENT_REQUEST_CODE);
			}
			mCommentMenuDialog.dismiss();
			break;
		case R.id.comment_menu_delete:
			showDeleteDialog();
			mCommentMenuDialog.dismiss();
			break;
		// Confirmation from the delete dialog removes the comment chosen in onCommentClick.
		case R.id.dialog_yes:
			commomHttpUtils.delComment("4", meetingSourceId, mSelectedCommentId,this);
			break;
		default:
			break;
		}
	}

	/**
	 * A new menu dialog is made per click. For the user's own comment only delete is wired; for
	 * anyone else's only reply is.
	 */
	@Override
	public void onCommentClick(int position, String commentId,String userId, boolean isMyComment){
		isReport = isMyComment;
		mSelectedCommentId=commentId;
		mSelectedUserId=userId;
		mCommentMenuDialog = new CommentMenuDialog(this);
		mCommentMenuDialog.show();
		if (TextUtils.equals(userId, mLoginUtils.getUserId()))
		{
			mCommentMenuDialog.mReplyTv.setVisibility(View.GONE);
			mCommentMenuDialog.mDivider.setVisibility(View.GONE);
			mCommentMenuDialog.mDeleteTv.setOnClickListener(this);
		} else{
			mCommentMenuDialog.mDeleteTv.setVisibility(View.GONE);
			mCommentMenuDialog.mDivider.setVisibility(View.GONE);
			mCommentMenuDialog.mReplyTv.setOnClickListener(this);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Null if initView never ran, for example when the activity is destroyed before its views
		// were bound.
		if (webViewDetailContent != null)
		{
			webViewDetailContent.removeAllViews();
			webViewDetailContent.destroy();
		}
	}

	@Override
	public void onRefresh()
	{

	}

	@Override
	public void onLoadMore()
	{
		// With mTotalPage 3 and the current page at 3, loading more is turned off; below that, the
		// next page is fetched without a dialog.
		if (mCurrentPageNo >= mTotalPage)
		{
			mCommentListView.setLoadingMoreEnabled(false);
		} else
		{
			mCurrentPageNo++;
			requestMeetingCommentList(false);
		}
	}

	@Override
	public void setContentView(int layoutResID)
	{
		// The layout goes into the base class's action-bar container instead of replacing the
		// whole content.
		initActionBar();
		setAbContentView(layoutResID);
	}

	@Override
	public void onDelTopicResponse()
	{

	}
	
	/**
	 * This activity is the dialog's listener, and the dialog_yes case in onClick sends the delete.
	 */
	public void showDeleteDialog(){
		DeleteTopicDialog dialog = new DeleteTopicDialog(this, "您要删除这段评论吗？");
		dialog.setDoListener(this);
		dialog.show();
	}

	@Override
	public void onDelResponse()
	{
		showToast(getString(R.string.text_del_comment));
		mCurrentPageNo = 1;
		requestMeetingCommentList(true);
	}

	@Override
	public void onPostResponse()
	{
		showToast(getString(R.string.text_post_comment));
		mCommentInfo = "";
		mCurrentPageNo = 1;
		requestMeetingCommentList(true);
	}

	@Override
	public void onReplyResponse()
	{
		showToast(getString(R.string.text_reply_comment));
		mCommentInfo = "";
		mCurrentPageNo = 1;
		requestMeetingCommentList(true);
	}
}
