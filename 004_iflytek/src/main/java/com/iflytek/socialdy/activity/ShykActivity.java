/*
 * Meeting home screen: a pull-to-refresh list of meetings loaded 10 per page (msgWhat 2) and a
 * banner with an unread news count (msgWhat 1). Both replies pass through handlerResponse. It
 * stops the refresh indicator, then formats the count into txtNewsTip or hands the rows to
 * Constant.setListViewDatas, whose return value becomes mCurrentPageNo. Tapping a row opens
 * ShykMeetingDetailActivity_ with its meetingSourceId, and the banner opens NoticeListActivity_.
 * The Otto event "bus_event_read_notice" re-requests the count.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.ShykMeetingListBO;
import com.iflytek.socialdy.bean.ShykNewsCountBo;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.LoginUtils;
import com.ihongqiqu.util.CommenAdapter;
import com.ihongqiqu.util.ViewFinder;
import com.ihongqiqu.util.ViewHolder;
import com.kennyc.view.MultiStateView;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title:ShykActivity
 * </p>
 * <p>
 * Description: 会议主页
 * </p>
 */
public class ShykActivity extends CircleBaseActivity implements View.OnClickListener {

    /**
     * 新闻未读提示控件
     */
    TextView txtNewsTip;

    /**
     * 提醒界面
     */
    AutoRelativeLayout viewNotify;

    /**
     * 列表控件
     */
    PullToRefreshListView mPrjLv;

    /**
     * 状态控件
     */
    MultiStateView mPrjStateV;

    /**
     * 适配器
     */
    private CommenAdapter<ShykMeetingListBO.MeetingListRowBO> mAdapter;

    /**
     * Set in initView from LoginUtils; both requests send null as an empty string.
     */
    private String userId = "";

    /**
     * 用于记录请求数据的当前位置(用于分页)
     */
    int mCurrentPageNo = 1;

    /**
     * <p>
     * 集合对象
     * </p>
     */
    private List<ShykMeetingListBO.MeetingListRowBO> mList = new ArrayList<ShykMeetingListBO.MeetingListRowBO>();

    /**
     * 请求会议数据
     *
     * @param isShowDialog 是否需要显示等待框
     */
    final void getMeetingList(boolean isShowDialog) {
        // pageSize is fixed at 10, and currentPageNo is whatever mCurrentPageNo holds, so the
        // first load and a pull-down both send 1.
        ShykMeetingListBO shykMeetingListBO = new ShykMeetingListBO();
        shykMeetingListBO.setIsShowDialog(isShowDialog);
        shykMeetingListBO.setMsgWhat(2);
        shykMeetingListBO.put("pageSize", String.valueOf(10));
        shykMeetingListBO.put("currentPageNo", mCurrentPageNo + "");
        shykMeetingListBO.put("userId", userId == null ? "" : userId);
        request(shykMeetingListBO);
    }

    public void initView() {
        // .................初始化标题
        initTitleBar();
        // Read once here; nothing else on this screen assigns it again.
        userId = LoginUtils.getsInstance().getUserId();

        viewNotify.setOnClickListener(this);

        // ................ 设置列表
        mPrjLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 刷新当前第一页
                mCurrentPageNo = 1;
                getMeetingList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up leaves mCurrentPageNo unchanged and resends the value last returned by
                // Constant.setListViewDatas.
                getMeetingList(false);
            }
        });

        // The adapter wraps mList, and Constant.setListViewDatas receives this adapter when new
        // rows arrive.
        mAdapter = new CommenAdapter<ShykMeetingListBO.MeetingListRowBO>(ShykActivity.this, mList,
                R.layout.item_shyk_meeting_list) {

            @Override
            public void convert(ViewHolder holder, final ShykMeetingListBO.MeetingListRowBO info) {
                View v = holder.getConvertView();

                // The row's bean is stored as a tag keyed by the layout id, so the click reads the
                // item bound to the view at click time even after the view is reused for another
                // row.
                v.setTag(R.layout.item_shyk_meeting_list, info);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 会议详情
                        ShykMeetingListBO.MeetingListRowBO item = (ShykMeetingListBO.MeetingListRowBO) v
                                .getTag(R.layout.item_shyk_meeting_list);
                        Intent intent = new Intent(ShykActivity.this, ShykMeetingDetailActivity_.class);
                        intent.putExtra("source_id", item.meetingSourceId);
                        startActivity(intent);
                    }
                });

                AutoUtils.auto(v);

                ImageView coverIv = ViewFinder.find(v, R.id.cover_img);
                TextView titleTv = ViewFinder.find(v, R.id.title);
                ImageView attachIv = ViewFinder.find(v, R.id.attachment);
                TextView branchNameTv = ViewFinder.find(v, R.id.branch_name);
                TextView timeTv = ViewFinder.find(v, R.id.time);

                mImageLoader.displayImage(info.coverImg, new ImageViewAware(coverIv), mOption);
                titleTv.setText(info.title);
                // An isAccessory of 0 hides the attachment icon with INVISIBLE, keeping its space
                // so rows line up; any other value shows it.
                if (info.isAccessory == 0) {
                    attachIv.setVisibility(View.INVISIBLE);
                } else {
                    attachIv.setVisibility(View.VISIBLE);
                }
                branchNameTv.setText(info.partyBranchName);
                timeTv.setText(info.publishTime);
            }
        };
        mPrjLv.setAdapter(mAdapter);

        // .............请求新闻未读个数
        requestNewsCount();

        // 请求会议数据
        getMeetingList(false);
    }

    /**
     * 初始化标题
     *
     */
    private void initTitleBar() {
        setTitleText(R.string.string_shyk);

        View back = mInflater.inflate(R.layout.back, null);
        back.setOnClickListener(this);
        addLeftView(back);
    }

    /**
     * 请求新闻未读个数
     */
    private void requestNewsCount() {
        ShykNewsCountBo shykNewsCountBo = new ShykNewsCountBo();
        shykNewsCountBo.setIsShowDialog(false);
        shykNewsCountBo.setMsgWhat(1);
        shykNewsCountBo.put("userId", userId == null ? "" : userId);
        request(shykNewsCountBo);
    }

    @Override
    protected void handlerResponse(Object object, Message msg) {
        final int what = msg.what;
        // This runs for every reply, including the news count, so any arriving response ends a
        // pull-to-refresh.
        mPrjLv.onRefreshComplete();// 停止刷新
        switch (what) {
            case 1:// 请求新闻未读条数

                if (object != null) {
                    // The raw response object fills the try_shyk_news_tip format, and a null reply
                    // shows "0".
                    txtNewsTip.setText(getString(R.string.try_shyk_news_tip, object));
                } else {
                    txtNewsTip.setText(getString(R.string.try_shyk_news_tip, "0"));
                }
                break;
            case 2:// 请求列表数据

                // A null list reply leaves the adapter and mCurrentPageNo unchanged.
                if (object != null) {
                    ShykMeetingListBO shykMeetingListBO = (ShykMeetingListBO) object;
                    // The helper gets the list, the state view, the adapter, the new rows and the
                    // current page, and its return replaces mCurrentPageNo.
                    mCurrentPageNo = Constant.setListViewDatas(this, mPrjLv, mPrjStateV, mAdapter,
                            shykMeetingListBO.rows, mCurrentPageNo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        initActionBar();// 对Action Bar进行设置
        setAbContentView(layoutResID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.view_notify:  // 会议新闻
                Intent intent = new Intent(ShykActivity.this, NoticeListActivity_.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void updateReadState(String event) {
        // Only this exact event string triggers a recount, and the meeting list is not reloaded.
        if (TextUtils.equals("bus_event_read_notice", event)) {
            requestNewsCount();
        }
    }

}
