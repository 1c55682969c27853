/*
 * Runs a keyword search over one of three content lists, chosen by mTag, and shows recently used
 * keywords while the box is empty. Typing in the title's search box goes through
 * mSearchTextWatcher to requestData, which builds a request object for the tag. handlerResponse
 * then fills the matching row list, and onLoadMore asks for further pages. mAskedKeyword,
 * mCurrentPage and mIsComplete are shared by these paths, so typing never starts a second request
 * while one is out and answers for an old keyword are replaced. Recent keywords live in a per-user
 * cache entry that excuteAction writes and rencentRecod reads, and initView must run after mTag is
 * set and before any typing.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.socks.library.KLog;
import com.squareup.otto.Subscribe;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.DjxsyListAdapter;
import com.iflytek.socialdy.adapter.LzwdkVideoRecycleAdapter;
import com.iflytek.socialdy.adapter.StringListAdapter;
import com.iflytek.socialdy.adapter.XxzlListAdapter;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.DjxsyBo;
import com.iflytek.socialdy.bean.DjxsyBo.DjxsyRowBo;
import com.iflytek.socialdy.bean.LzwdkBo;
import com.iflytek.socialdy.bean.LzwdkBo.LzwdkRowBo;
import com.iflytek.socialdy.bean.XxzlBo;
import com.iflytek.socialdy.bean.XxzlBo.XxzlRowBo;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialservices.lib.utils.DataCacheUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DycdSearchActivity extends CircleBaseActivity implements View.OnClickListener {
	protected XRecyclerView mRecordListView;
	protected XRecyclerView mSearchListView;
	public EditText mSearchEditText;
	public View mEmptyView;
	public ImageView mLoadImage;
	public TextView mLoadingTv;

	/**
	 * Message codes that handlerResponse switches on; each request method stamps its own code
	 * through setMsgWhat so the answer comes back to the branch for that list.
	 */
	private static final int REQUEST_XXZL_DATA = 0;
	private static final int REQUEST_LZWDK_DATA = 1;
	private static final int REQUEST_DJXSY_DATA = 3;
	private StringListAdapter mRecordAdapter;
	private XxzlListAdapter mXxzlAdapter;
	private LzwdkVideoRecycleAdapter mLzwdkAdapter;
	private DjxsyListAdapter mDjxsyAdapter;

	/**
	 * Rows shown in the search list for each tag; page 1 replaces the contents and later pages
	 * append, and the list size is compared with totalRows to decide whether more pages remain.
	 */
	private List<XxzlRowBo> mXxzlBeanList = new ArrayList<XxzlRowBo>();
	private List<LzwdkRowBo> mLzwdkBeanList = new ArrayList<LzwdkRowBo>();
	private List<DjxsyRowBo> mDjxsyBeanList = new ArrayList<DjxsyRowBo>();
	/**
	 * Keywords shown under recent searches; the record adapter holds this same list object, so it
	 * is refilled in place rather than replaced.
	 */
	private List<String> mRecordDataList = new ArrayList<String>();

	private static final int XXZL_SOURCE_TYPE = 1;
	private static final int SOURCE_TYPE = 2;
	/**
	 * Page size for the DJXSY request only, since the other two requests send 10; the end of
	 * paging is judged by totalRows, not by page size.
	 */
	private static final int PAGE_SIZE = 15;
	/**
	 * Values of mTag, normally supplied through the mTag intent extra; they pick the request, the
	 * adapter and the layout of the search list.
	 */
	public static final int TAG_DJXSY = 1001;
	public static final int TAG_LZWDK = 1002;
	public static final int TAG_XXZL = 1003;
	private DataCacheUtils mDataCacheUtils = DataCacheUtils.getAppConfig(this);

	private String mUserId;

	public TextView mRecentSearch;
	public AutoRelativeLayout mClearRecordView;
	
	public ImageView mDeleteImageView;

	public int mTag;
	/**
	 * Cache key for recent keywords, set in initView to the user id followed by a fixed suffix, so
	 * each signed-in user keeps a separate history; being static, it holds the key last set by any
	 * instance.
	 */
	public static String DATA_CACHE_FOR_SEARCH_DYCD = "";
	
	public TextView mSearchCancel;

	/**
	 * Sets up the base class action bar first and then places the layout through setAbContentView
	 * rather than the platform's plain content view.
	 */
	@Override
	public void setContentView(int layoutResId) {
		initActionBar();
		setAbContentView(layoutResId);
	}

	/**
	 * Configures both lists and reads mTag, so mTag must already be set. The recent list never
	 * refreshes or loads more and carries the clear-history button as its footer; the search list
	 * loads more through mLoadingListener, using a two-column grid for TAG_LZWDK and a vertical
	 * divided list otherwise.
	 */
	private void initList() {

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		// 1 is LinearLayoutManager.VERTICAL.
		linearLayoutManager.setOrientation(1);
		mRecordListView.setLayoutManager(linearLayoutManager);
		mRecordListView.setPullRefreshEnabled(false);
		mRecordListView.setLoadingMoreEnabled(false);
		mRecordListView.setLaodingMoreProgressStyle(7);
		View view = mInflater.inflate(R.layout.layout_reset_record, null);
		mClearRecordView = (AutoRelativeLayout) view.findViewById(R.id.btn_clear_record);
		mClearRecordView.setOnClickListener(this);
		mRecordListView.addFootView(view);
		if (mTag != TAG_LZWDK) {
			LinearLayoutManager linearlayout = new LinearLayoutManager(this);
			linearlayout.setOrientation(1);
			mSearchListView.setLayoutManager(linearlayout);
			mSearchListView.addItemDecoration(new DividerItemDecoration(this, 1));
		} else {
			GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
			mSearchListView.setHasFixedSize(true);
			mSearchListView.setLayoutManager(gridLayoutManager);
		}
		mSearchListView.setPullRefreshEnabled(false);
		mSearchListView.setLoadingMoreEnabled(true);
		mSearchListView.setLaodingMoreProgressStyle(7);
		mSearchListView.setLoadingListener(mLoadingListener);
		mSearchListView.setRefreshProgressStyle(22);
	}

	/**
	 * Inflates the search title bar, hooks its cancel and delete buttons to onClick and focuses
	 * the search box with the text watcher attached, so every edit enters the search flow.
	 */
	private void initTitleView() {
		View titleView = LayoutInflater.from(this).inflate(R.layout.view_title_all_page_search, null);
		addTitleView(titleView);
		mSearchCancel = (TextView) titleView.findViewById(R.id.tv_cancle);
		mSearchCancel.setOnClickListener(this);
		mDeleteImageView = (ImageView) titleView.findViewById(R.id.iv_delete);
		mDeleteImageView.setOnClickListener(this);
		mSearchEditText = (EditText) titleView.findViewById(R.id.et_search_edit);
		mSearchEditText.setHint(R.string.dycd_search_hint);
		mSearchEditText.setFocusable(true);
		mSearchEditText.setFocusableInTouchMode(true);
		mSearchEditText.requestFocus();
		mSearchEditText.findFocus();
		mSearchEditText.addTextChangedListener(mSearchTextWatcher);
	}


	/**
	 * Page number sent with the next request; reset to 1 for each new keyword and stepped back by
	 * one when a later page fails.
	 */
	int mCurrentPage = 1;
	/**
	 * Set once the loaded rows reach totalRows; onLoadMore then only closes the footer instead of
	 * asking for another page.
	 */
	boolean mIsComplete = false;
	// Keyword of the search request in flight, null when none is.
	String mAskedKeyword;

	/**
	 * Only afterTextChanged acts. Emptying the box shows recent keywords; a non-blank keyword
	 * resets paging, shows the loading animation in the empty view, and requests data unless a
	 * request is already out. Whitespace-only text returns early and leaves the screen as it was.
	 */
	private TextWatcher mSearchTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() == 0) {
				rencentRecod();
			} else {
				String searhKey = DycdSearchActivity.this.mSearchEditText.getText().toString().trim();
				if (StringUtils.isBlank(searhKey)) {
					return;
				}
				DycdSearchActivity.this.mDeleteImageView.setVisibility(View.VISIBLE);
				mRecentSearch.setVisibility(View.GONE);
				mRecordListView.setVisibility(View.GONE);
				mLoadImage.setImageResource(R.drawable.loading_animation);
				AnimationDrawable animationDrawable = (AnimationDrawable) mLoadImage.getDrawable();
				animationDrawable.start();
				mLoadingTv.setText(R.string.loading_xxzl);
				mEmptyView.setVisibility(View.VISIBLE);
				mSearchListView.setVisibility(View.GONE);
				mCurrentPage = 1;
				mIsComplete = false;
				mSearchListView.setFootGone();
				// Example: typing "ab" quickly sends "a"; when the answer for "a" arrives the box
				// holds "ab", so handlerResponse drops it and asks for "ab" instead.
				if (mAskedKeyword == null) {
					requestData(searhKey);
				}
			}
		}
	};

	/**
	 * Must run after the views are bound and mTag is set. It builds the per-user cache key, loads
	 * saved keywords, hiding the clear button when none are stored, and attaches the adapter for
	 * mTag; for any other mTag no search adapter is set and requestData sends nothing.
	 */
	public void initView() {
		initTitleView();
		initList();
		if (LoginUtils.getsInstance().getUserId() == null) {
			mUserId = "";
		} else {
			mUserId = LoginUtils.getsInstance().getUserId();
		}
		DATA_CACHE_FOR_SEARCH_DYCD = mUserId + "search_dycd_list";
		List<String> list = (List<String>) mDataCacheUtils.readObject(DATA_CACHE_FOR_SEARCH_DYCD);
		if (list != null) {
			mRecordDataList.addAll(list);
		} else {
			mClearRecordView.setVisibility(View.GONE);
		}
		mRecordAdapter = new StringListAdapter(this, mRecordDataList);
		mRecordListView.setAdapter(mRecordAdapter);
		if (mTag == TAG_XXZL) {
			mXxzlAdapter = new XxzlListAdapter(this, mXxzlBeanList, true);
			mSearchListView.setAdapter(mXxzlAdapter);
		} else if (mTag == TAG_DJXSY) {
			mDjxsyAdapter = new DjxsyListAdapter(this, mDjxsyBeanList, true);
			mSearchListView.setAdapter(mDjxsyAdapter);
		} else if (mTag == TAG_LZWDK) {
			mLzwdkAdapter = new LzwdkVideoRecycleAdapter(this, mLzwdkBeanList, true);
			mSearchListView.setAdapter(mLzwdkAdapter);
		}
	}

	/*
	 * 显示最近搜索记录
	 */
	final void rencentRecod() {
		// Rereads the cache instead of trusting mRecordDataList, so keywords saved through
		// excuteAction appear here; when the cache holds nothing, the in-memory list is left as it
		// was and only the clear button is hidden.
		mDeleteImageView.setVisibility(View.GONE);
		mSearchListView.setVisibility(View.GONE);
		mEmptyView.setVisibility(View.GONE);
		mRecentSearch.setVisibility(View.VISIBLE);
		mRecordListView.setVisibility(View.VISIBLE);
		List<String> recordList = (List<String>) mDataCacheUtils.readObject(DATA_CACHE_FOR_SEARCH_DYCD);
		if (recordList != null) {
			mRecordDataList.clear();
			mRecordDataList.addAll(recordList);
			mRecordAdapter.notifyDataSetChanged();
			mClearRecordView.setVisibility(View.VISIBLE);
		} else {
			mClearRecordView.setVisibility(View.GONE);
		}
	}

	/**
	 * Pull refresh is disabled on this list, so only onLoadMore acts: it asks for the next page of
	 * the current box text, or just stops the footer spinner once mIsComplete is set.
	 */
	private XRecyclerView.LoadingListener mLoadingListener = new XRecyclerView.LoadingListener() {
		@Override
		public void onRefresh() {
		}

		@Override
		public void onLoadMore() {
			if (!mIsComplete) {
				mCurrentPage++;
				requestData(mSearchEditText.getText().toString().trim());
			} else {
				mSearchListView.loadMoreComplete();
			}
		}
	};

	/**
	 * Marks the keyword as in flight and dispatches by mTag; a tag outside the three constants
	 * sends nothing.
	 */
	final void requestData(String searchKey) {
		mAskedKeyword = searchKey;
		switch (mTag) {
		case TAG_XXZL:
			requestXxslData(searchKey);
			break;
		case TAG_LZWDK:
			requestLzwdkData(searchKey);
			break;
		case TAG_DJXSY:
			requestDjxsyData(searchKey);
			break;
		}
	}

	/**
	 * Builds the DJXSY page request with PAGE_SIZE rows and the dialog and toast flags cleared,
	 * leaving the empty view set up by the watcher as the on-screen feedback.
	 */
	private void requestDjxsyData(String searchKey) {
		DjxsyBo djxsyBo = new DjxsyBo();
		djxsyBo.setIsShowDialog(false);
		djxsyBo.showToast = false;
		djxsyBo.setWhitchPath(0);
		djxsyBo.setMsgWhat(REQUEST_DJXSY_DATA);
		djxsyBo.put("sourceType", String.valueOf(SOURCE_TYPE));
		djxsyBo.put("communityId", Constant.AEAR_CODE);
		djxsyBo.put("pageSize", String.valueOf(PAGE_SIZE));
		djxsyBo.put("currentPageNo", String.valueOf(mCurrentPage));
		djxsyBo.put("keyword", searchKey);
		request(djxsyBo);
	}

	/**
	 * Sends the signed-in user id, or an empty string when signed out, with 10 rows per page and
	 * sourceType 3; unlike the other two requests it uses setWhitchPath(1).
	 */
	private void requestLzwdkData(String searchKey) {
		LzwdkBo lzwdkBo = new LzwdkBo();
		lzwdkBo.setIsShowDialog(false);
		lzwdkBo.showToast = false;
		lzwdkBo.setWhitchPath(1);
		lzwdkBo.setMsgWhat(REQUEST_LZWDK_DATA);
		if(mLoginUtils.isLogin()) {
			lzwdkBo.put("userId", mLoginUtils.getUserId());
		} else {
			lzwdkBo.put("userId", "");
		}
		lzwdkBo.put("sourceType", "3");
		lzwdkBo.put("communityId", Constant.AEAR_CODE);
		lzwdkBo.put("pageSize", String.valueOf(10));
		lzwdkBo.put("currentPageNo", String.valueOf(mCurrentPage));
		lzwdkBo.put("keyword", searchKey);
		request(lzwdkBo);
	}

	/**
	 * The user id falls back to an empty string when getUserId returns null; orderType and
	 * category are fixed, so only keyword and page vary between calls.
	 */
	private void requestXxslData(String searchKey) {
		XxzlBo xxzlBo = new XxzlBo();
		xxzlBo.setIsShowDialog(false);
		xxzlBo.showToast = false;
		xxzlBo.setWhitchPath(0);
		xxzlBo.setMsgWhat(REQUEST_XXZL_DATA);
		xxzlBo.put("sourceType", String.valueOf(XXZL_SOURCE_TYPE));
		xxzlBo.put("userId", (mLoginUtils.getUserId() == null) ? "" : mLoginUtils.getUserId());
		xxzlBo.put("pageSize", String.valueOf(10));
		xxzlBo.put("currentPageNo", String.valueOf(mCurrentPage));
		xxzlBo.put("keyword", searchKey);
		xxzlBo.put("orderType", "0");
        xxzlBo.put("category", "");
		xxzlBo.put("communityId", Constant.AEAR_CODE);
		request(xxzlBo);
	}

	/**
	 * After the stale check, each branch takes the same steps: page 1 replaces the rows, later
	 * pages append, an empty first page shows the no-data view, and mIsComplete is set when the
	 * list size equals totalRows. A null or mistyped response shows the error text and steps
	 * mCurrentPage back.
	 */
	@Override
	protected void handlerResponse(Object response, Message msg) {
		super.handlerResponse(response, msg);
		// Every response here answers a search. If the box has changed since it was asked, the
		// answer is dropped and the box's text is asked for instead.
		String askedKeyword = mAskedKeyword;
		// Cleared before any early return so the next edit in the watcher can start a request
		// again.
		mAskedKeyword = null;
		String searchKey = mSearchEditText.getText().toString().trim();
		// A blank box does not count as a new keyword: the answer is processed and, because the
		// box is empty, the recent list is shown at the end.
		if (!StringUtils.isBlank(searchKey) && !searchKey.equals(askedKeyword)) {
			mCurrentPage = 1;
			requestData(searchKey);
			return;
		}
		switch (msg.what) {
		case REQUEST_XXZL_DATA:
			if (response != null && response instanceof XxzlBo) {
				XxzlBo xxzl = (XxzlBo) response;
				if (xxzl.rows != null && xxzl.rows.size() > 0) {
					mEmptyView.setVisibility(View.GONE);
					mSearchListView.setVisibility(View.VISIBLE);
					if (mCurrentPage == 1) {
						mSearchListView.setVisibility(View.VISIBLE);
						mXxzlBeanList.clear();
						mXxzlBeanList.addAll(xxzl.rows);
						// When the first page already holds every row, the load-more footer is
						// hidden at once.
						if (xxzl.totalRows == xxzl.rows.size()) {
							mSearchListView.setFootGone();
						}
					} else {
						mXxzlBeanList.addAll(xxzl.rows);
					}
				} else {
					if (mCurrentPage == 1) {
						mSearchListView.setFootGone();
						mXxzlBeanList.clear();
						mSearchListView.setVisibility(View.GONE);
						mLoadImage.setImageResource(R.drawable.icon_empty);
						mLoadingTv.setText(getString(R.string.load_no_data));
						mEmptyView.setVisibility(View.VISIBLE);
					}
				}
				// Example: totalRows 23 with 10 rows a page gives sizes 10, 20 and 23 over three
				// pages, and mIsComplete turns true only on the third.
				if (xxzl.totalRows == mXxzlBeanList.size()) {
					mIsComplete = true;
					mSearchListView.loadMoreComplete();
				} else {
					mIsComplete = false;
					mSearchListView.loadMoreComplete();
				}
			} else {
				mLoadImage.setImageResource(R.drawable.icon_empty);
				mLoadingTv.setText("加载错误 !");
				mEmptyView.setVisibility(View.VISIBLE);
				// Example: page 3 fails, so mCurrentPage goes back to 2 and the next onLoadMore
				// asks for page 3 again; a failed page 1 stays at 1.
				if (mCurrentPage > 1) {
					mCurrentPage--;
				}
				mSearchListView.loadMoreComplete();
			}
			// If the box was emptied while the request ran, the recent list takes over the screen;
			// otherwise the adapter is told the rows changed.
			if (mSearchEditText.getText().toString().trim().length() == 0) {
				rencentRecod();
			} else {
				mXxzlAdapter.notifyDataSetChanged();
			}
			break;
		// Same steps as the XXZL branch, applied to the LZWDK rows and adapter.
		case REQUEST_LZWDK_DATA:
			if (response != null && response instanceof LzwdkBo) {
				LzwdkBo dykz = (LzwdkBo) response;
				if (dykz.rows != null && dykz.rows.size() > 0) {
					mEmptyView.setVisibility(View.GONE);
					mSearchListView.setVisibility(View.VISIBLE);
					if (mCurrentPage == 1) {
						mSearchListView.setVisibility(View.VISIBLE);
						mLzwdkBeanList.clear();
						mLzwdkBeanList.addAll(dykz.rows);
						if (dykz.totalRows == dykz.rows.size()) {
							mSearchListView.setFootGone();
						}
					} else {
						mLzwdkBeanList.addAll(dykz.rows);
					}
				} else {
					if (mCurrentPage == 1) {
						mSearchListView.setFootGone();
						mLzwdkBeanList.clear();
						mSearchListView.setVisibility(View.GONE);
						mLoadImage.setImageResource(R.drawable.icon_empty);
						mLoadingTv.setText(getString(R.string.load_no_data));
						mEmptyView.setVisibility(View.VISIBLE);
					}
				}
				if (dykz.totalRows == mLzwdkBeanList.size()) {
					mIsComplete = true;
					mSearchListView.loadMoreComplete();
				} else {
					mIsComplete = false;
					mSearchListView.loadMoreComplete();
				}
			} else {
				mLoadImage.setImageResource(R.drawable.icon_empty);
				mLoadingTv.setText("加载错误 !");
				mEmptyView.setVisibility(View.VISIBLE);
				if (mCurrentPage > 1) {
					mCurrentPage--;
				}
				mSearchListView.loadMoreComplete();
			}
			if (mSearchEditText.getText().toString().trim().length() == 0) {
				rencentRecod();
			} else {
				mLzwdkAdapter.notifyDataSetChanged();
			}
			break;
		// Same steps as the XXZL branch, applied to the DJXSY rows and adapter.
		case REQUEST_DJXSY_DATA:
			if (response != null && response instanceof DjxsyBo) {
				DjxsyBo dykz = (DjxsyBo) response;
				if (dykz.rows != null && dykz.rows.size() > 0) {
					mEmptyView.setVisibility(View.GONE);
					mSearchListView.setVisibility(View.VISIBLE);
					if (mCurrentPage == 1) {
						mSearchListView.setVisibility(View.VISIBLE);
						mDjxsyBeanList.clear();
						mDjxsyBeanList.addAll(dykz.rows);
						if (dykz.totalRows == dykz.rows.size()) {
							mSearchListView.setFootGone();
						}
					} else {
						mDjxsyBeanList.addAll(dykz.rows);
					}
				} else {
					if (mCurrentPage == 1) {
						mSearchListView.setFootGone();
						mDjxsyBeanList.clear();
						mSearchListView.setVisibility(View.GONE);
						mLoadImage.setImageResource(R.drawable.icon_empty);
						mLoadingTv.setText(getString(R.string.load_no_data));
						mEmptyView.setVisibility(View.VISIBLE);
					}
				}
				if (dykz.totalRows == mDjxsyBeanList.size()) {
					mIsComplete = true;
					mSearchListView.loadMoreComplete();
				} else {
					mIsComplete = false;
					mSearchListView.loadMoreComplete();
				}
			} else {
				mLoadImage.setImageResource(R.drawable.icon_empty);
				mLoadingTv.setText("加载错误 !");
				mEmptyView.setVisibility(View.VISIBLE);
				if (mCurrentPage > 1) {
					mCurrentPage--;
				}
				mSearchListView.loadMoreComplete();
			}
			if (mSearchEditText.getText().toString().trim().length() == 0) {
				rencentRecod();
			} else {
				mDjxsyAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * On a press, hides the soft keyboard when the focused view is a text field and the touch
	 * lands outside it, then dispatches normally. Other actions go to the window first and reach
	 * onTouchEvent only if the window leaves them unhandled.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret = false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			if (isShouldHideInput(view, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
			ret = super.dispatchTouchEvent(ev);
		} else {
			if (getWindow().superDispatchTouchEvent(ev)) {
				return true;
			}
			ret = onTouchEvent(ev);
		}
		return ret;

	}

	/**
	 * 判断是否隐藏软盘
	 */
	public boolean isShouldHideInput(View view, MotionEvent event) {
		// Returns true only for an EditText touched outside its window bounds. Example: a field at
		// left 100, top 50, 300 wide and 80 high keeps the keyboard for x strictly between 100 and
		// 400 and y strictly between 50 and 130, so a touch exactly on an edge counts as outside.
		if (view != null && (view instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			view.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + view.getHeight();
			int right = left + view.getWidth();
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		// Clearing the text sends the screen back to the recent list through the watcher, and
		// cancel closes it. The clear button empties the shown keywords and deletes the cache
		// entry, so rencentRecod later finds nothing.
		switch (view.getId()) {
		case R.id.iv_delete:
			mSearchEditText.setText("");
			break;
		case R.id.tv_cancle:
			finish();
			break;
		case R.id.btn_clear_record:
			mRecordDataList.clear();
			mRecordAdapter.notifyDataSetChanged();
			mDataCacheUtils.removeObject(DATA_CACHE_FOR_SEARCH_DYCD);
			break;
		}
	}

	@Subscribe
	public void excuteAction(String action) {
		KLog.w("eeeee1");
		if (TextUtils.equals(action, "bus_event_save_record")) {
			// 将该条记录放在首位
			KLog.w("eeeee2");
			String recordStr = mSearchEditText.getText().toString();
			DataCacheUtils dataCacheUtils = DataCacheUtils.getAppConfig(this);
			List<String> cacheList = new ArrayList<String>();
			List<String> list = (List<String>) dataCacheUtils.readObject(DATA_CACHE_FOR_SEARCH_DYCD);
			if(list != null){
				cacheList.addAll(list);
			}
			cacheList.add(0,recordStr);
			// Example: cache [a, b, c, d, e] and record c gives [c, a, b, c, d, e], then [c, a, b,
			// d, e]; recording f instead gives [f, a, b, c, d, e], cut to the first five.
			for (int i = 1; i < cacheList.size(); i++) {
				if (cacheList.get(i).equals(recordStr)) {
					cacheList.remove(i);
					// Stepping back keeps the index on the entry that slid into the removed slot.
					i--;
				}
			}
			List<String> tempList = new ArrayList<String>();
			for (int i = 0; i < cacheList.size(); i++) {
				if(i <= 4){
					tempList.add(cacheList.get(i));
				}
			}
			// Only the cache is written; mRecordDataList picks up the change when rencentRecod
			// next reads it.
			dataCacheUtils.saveObject((Serializable) tempList, DATA_CACHE_FOR_SEARCH_DYCD);
		} else {
			for (String string : mRecordDataList) {
				if (TextUtils.equals(action, string)) {
					mSearchEditText.setText(string);
				}
			}
		}
	}
}
