/*
 * Builds a study overview screen from four separate requests. initView wires the title bar and the
 * three "more" links, then sends the carousel, 党建学习, 微党课 and 学习资料 requests, each tagged with its
 * own what code. handlerResponse routes every reply by that code, so the replies may be handled in
 * any order. fillSection renders the two list sections by driving their adapters by hand, and
 * bindZxwdkLayout places up to three lessons in fixed slots. Bus events re-request only the lesson
 * section.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.DjxsyListAdapter;
import com.iflytek.socialdy.adapter.XxzlListAdapter;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.DjxsyBo;
import com.iflytek.socialdy.bean.LoopImageBean;
import com.iflytek.socialdy.bean.LzwdkBo;
import com.iflytek.socialdy.bean.XxzlBo;
import com.iflytek.socialdy.ui.HomeZxwdkItem;
import com.iflytek.socialdy.ui.LoopImageLayout;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.MyItemClickListener;
import com.iflytek.socialservices.lib.base.BaseBean;
import com.iflytek.socialservices.lib.base.BaseRequstUtils;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * 党员充电: the carousel, the first rows of 党建学习 (djxsy), the three newest 微党课 and the first
 * rows of 学习资料 (xxzl), each with a "more" link. Rows open the study detail.
 */
public class DycdActivity extends CircleBaseActivity implements OnClickListener {

    protected LoopImageLayout mLoopImageLayout;
    protected TextView mDjxsyMoreTv;
    protected AutoLinearLayout mDjxsyLayout;
    protected TextView mZxwdkMoreTv;
    protected AutoLinearLayout mZxwdkLayout;
    /**
     * These three slots are shown or hidden by bindZxwdkLayout according to how many lessons
     * arrive.
     */
    protected HomeZxwdkItem mWdk1Layout;
    protected HomeZxwdkItem mWdk2Layout;
    protected HomeZxwdkItem mWdk3Layout;
    protected TextView mXxzlMoreTv;
    protected AutoLinearLayout mXxzlLayout;

    /**
     * Each value comes back as msg.what in handlerResponse and picks the cast applied to the
     * reply, so the four values must stay distinct.
     */
    private static final int REQUEST_LOOP_IMAGE = 0;
    private static final int REQUEST_DJXSY_DATA = 1;
    private static final int REQUEST_ZXWDK_DATA = 2;
    private static final int REQUEST_XXZL_DATA = 3;
    /** Rows shown in each list section. */
    private static final int SECTION_SIZE = 3;

    @Override
    public void setContentView(int layoutResID) {
        // The action bar is prepared first so the title containers exist when the layout is
        // attached.
        initActionBar();
        setAbContentView(layoutResID);
    }

    public void initView() {
        setTitleText("党员充电");
        View backView = mInflater.inflate(R.layout.back_icon, null);
        backView.setOnClickListener(this);
        addLeftView(backView);
        // The "more" views must already be bound here; a null field would throw before any request
        // is sent.
        mDjxsyMoreTv.setOnClickListener(this);
        mZxwdkMoreTv.setOnClickListener(this);
        mXxzlMoreTv.setOnClickListener(this);
        requestLoopImageData();
        requestDjxsyData();
        requestZxwdkData();
        requestXxzlData();
    }

    private void requestLoopImageData() {
        BaseBean bean = new LoopImageBean();
        bean.setIsShowDialog(false);
        bean.showToast = false;
        // This assigns a static setting, so it stays in effect for requests made after this one,
        // not only for this bean.
        BaseRequstUtils.RESPONSE_DATA_FORMAT = 0;
        bean.setMsgWhat(REQUEST_LOOP_IMAGE);
        bean.put("alias", "DYXQC_DYLBT_DYCDLBT");
        bean.put("areaCode", Constant.AEAR_CODE);
        request(bean);
    }

    private void requestDjxsyData() {
        BaseBean bean = new DjxsyBo();
        bean.setIsShowDialog(false);
        bean.showToast = false;
        bean.setWhitchPath(DjxsyBo.PATH_FOR_DJXSY_LIST);
        bean.setMsgWhat(REQUEST_DJXSY_DATA);
        bean.put("sourceType", "2");
        bean.put("communityId", Constant.AEAR_CODE);
        // The server page matches SECTION_SIZE, and fillSection caps the rows at the same size.
        bean.put("pageSize", String.valueOf(SECTION_SIZE));
        bean.put("currentPageNo", "1");
        bean.put("keyword", "");
        request(bean);
    }

    private void requestZxwdkData() {
        BaseBean bean = new LzwdkBo();
        bean.setIsShowDialog(false);
        bean.showToast = false;
        bean.setWhitchPath(0);
        bean.setMsgWhat(REQUEST_ZXWDK_DATA);
        // A guest sends an empty user id; once logged in, the id lets the reply carry that user's
        // praise state.
        bean.put("userId", mLoginUtils.isLogin() ? mLoginUtils.getUserId() : "");
        bean.put("sourceType", "3");
        bean.put("currentPageNo", "1");
        // Three rows, one for each fixed lesson slot.
        bean.put("pageSize", "3");
        bean.put("communityId", Constant.AEAR_CODE);
        request(bean);
    }

    private void requestXxzlData() {
        BaseBean bean = new XxzlBo();
        bean.setIsShowDialog(false);
        bean.showToast = false;
        bean.setWhitchPath(XxzlBo.PATH_FOR_XXZL_LIST);
        bean.setMsgWhat(REQUEST_XXZL_DATA);
        bean.put("communityId", Constant.AEAR_CODE);
        bean.put("sourceType", "1");
        // A null user id is sent as an empty string.
        bean.put("userId", mLoginUtils.getUserId() == null ? "" : mLoginUtils.getUserId());
        bean.put("pageSize", String.valueOf(SECTION_SIZE));
        bean.put("currentPageNo", "1");
        bean.put("keyword", "");
        bean.put("orderType", "0");
        bean.put("category", "");
        request(bean);
    }

    @Override
    protected void handlerResponse(Object obj, Message msg) {
        super.handlerResponse(obj, msg);
        // Null or empty replies are dropped before any cast, so a failed request leaves its
        // section untouched.
        if (obj == null || "".equals(obj)) {
            return;
        }
        switch (msg.what) {
            case REQUEST_LOOP_IMAGE:
                List<LoopImageBean> images = (List<LoopImageBean>) obj;
                // An empty list leaves the carousel's visibility as it was.
                if (images.size() > 0) {
                    mLoopImageLayout.setImageList(images);
                    mLoopImageLayout.setVisibility(View.VISIBLE);
                }
                break;
            case REQUEST_DJXSY_DATA:
                List<DjxsyBo.DjxsyRowBo> djxsyRows = ((DjxsyBo) obj).rows;
                if (djxsyRows != null) {
                    DjxsyListAdapter djxsyAdapter = new DjxsyListAdapter(this, djxsyRows);
                    fillSection(mDjxsyLayout, djxsyAdapter, djxsyAdapter);
                }
                break;
            case REQUEST_ZXWDK_DATA:
                // No null check is needed here, because bindZxwdkLayout treats null rows as zero
                // rows.
                bindZxwdkLayout(((LzwdkBo) obj).rows);
                break;
            case REQUEST_XXZL_DATA:
                List<XxzlBo.XxzlRowBo> xxzlRows = ((XxzlBo) obj).rows;
                if (xxzlRows != null) {
                    XxzlListAdapter xxzlAdapter = new XxzlListAdapter(this, xxzlRows);
                    fillSection(mXxzlLayout, xxzlAdapter, xxzlAdapter);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Puts the first rows of a list adapter into a section. The adapters count clicks from one
     * (their lists sit under a header), so a row at index i reports i + 1.
     */
    private void fillSection(AutoLinearLayout layout, RecyclerView.Adapter adapter, final MyItemClickListener listener) {
        // Clearing first keeps a repeated response from stacking a second copy of the rows.
        layout.removeAllViews();
        // For example, 5 rows give count 3, and clicks report positions 1, 2 and 3; 0 rows give
        // the empty placeholder below.
        int count = Math.min(SECTION_SIZE, adapter.getItemCount());
        for (int i = 0; i < count; i++) {
            // View type 0 is always passed, so each row is built as the adapter's type-0 view.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(layout, 0);
            adapter.onBindViewHolder(holder, i);
            final int position = i + 1;
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
            layout.addView(holder.itemView);
        }
        if (count == 0) {
            layout.addView(LayoutInflater.from(this).inflate(R.layout.layout_item_empty_shyk, null));
        }
    }

    /** One row fills slot 1, two fill slots 2 and 3, three fill all (as on the home screen). */
    private void bindZxwdkLayout(List<LzwdkBo.LzwdkRowBo> rows) {
        HomeZxwdkItem[] slots = {mWdk1Layout, mWdk2Layout, mWdk3Layout};
        int count = rows == null ? 0 : Math.min(rows.size(), slots.length);
        // With count 2, first is 1: slot 0 gets row -1 and is hidden, slot 1 gets row 0 and slot 2
        // gets row 1.
        int first = count == 2 ? 1 : 0;
        for (int i = 0; i < slots.length; i++) {
            int row = i - first;
            // Slots beyond the available rows are hidden, so null rows hide all three slots.
            if (row >= 0 && row < count) {
                slots[i].setVisibility(View.VISIBLE);
                slots[i].fillData(rows.get(row));
            } else {
                slots[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The "more" links are matched by view identity, while the back view is matched by its id.
        if (v == mDjxsyMoreTv) {
            Intent intent = new Intent(this, DycdSearchActivity_.class);
            intent.putExtra(DycdSearchActivity_.M_TAG_EXTRA, DycdSearchActivity.TAG_DJXSY);
            startActivity(intent);
        } else if (v == mZxwdkMoreTv) {
            startActivity(new Intent(this, LzwdkListActivity_.class));
        } else if (v == mXxzlMoreTv) {
            startActivity(new Intent(this, XxzlListActivity_.class));
        } else if (v.getId() == R.id.back_btn) {
            finish();
        }
    }

    /**
     * After a login or a praise the 微党课 section is asked for again, since it carries the user's
     * praise state.
     */
    @Subscribe
    public void refreshAfterLogin(String message) {
        // TextUtils.equals tolerates a null message, and any other string is ignored.
        if (TextUtils.equals(message, Constant.BUS_EVENT_LOGFIN_AFTER_REFRESH)
                || TextUtils.equals(message, "com.iflytek.praise.success")
                || TextUtils.equals(message, "com.iflytek.cancel.praise.success")) {
            requestZxwdkData();
        }
    }
}
