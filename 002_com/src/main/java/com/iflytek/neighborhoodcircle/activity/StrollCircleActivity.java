/*
 * Shows the neighbourhood circles as one pull-to-refresh list grouped by category, with a search
 * header, and lets the user join a circle or start creating one. afterInject sets up the list and
 * calls request(true). Each request tags its bean with a msgWhat (1 list, 2 join, 3 creation
 * check), and handlerResponse switches on those same values. Row views are static and cannot reach
 * the activity, so a join tap stores the id in the static join_labelId and posts
 * ACTION_JOIN_CIRCLE on the bus. The Otto subscriber excuteAction then sends the join request and
 * reloads the list on the circle-management events.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.bean.CircleBeanBO;
import com.iflytek.neighborhoodcircle.bean.NewCiecleBean;
import com.iflytek.neighborhoodcircle.ui.CircleImageLayout;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.BaseBean;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.iflytek.socialservices.lib.ui.UIImageView;
import com.iflytek.socialservices.lib.utils.MessageBus;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewEmptySupport;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 逛圈子
 */
@EActivity(R.layout.strollcircle_layout)
public class StrollCircleActivity extends CircleBaseActivity implements XRecyclerView.LoadingListener, View.OnClickListener {
    @ViewById
    XRecyclerViewEmptySupport mRecyclerView;
    /**
     * The list shows this view whenever its adapter is empty (wired with setEmptyView in
     * afterInject), and also before the adapter is attached on the first list response.
     */
    @ViewById
    View mEmptyView;
    private static ImageLoader mImageLoader = ImageLoader.getInstance();
    private static DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.default_circular)          //加载开始默认的图片
            .showImageForEmptyUri(R.mipmap.default_circular)  //url为空会显示该图片
            .showImageOnFail(R.mipmap.default_circular)       //加载图片出现问题，会显示该图片
            .cacheInMemory(true)                            //缓存用
            .cacheOnDisc(true)                                //缓存用
            .bitmapConfig(Bitmap.Config.RGB_565)            //设置最低配置
            .imageScaleType(ImageScaleType.EXACTLY)         //设置图片的显示比例
            .displayer(new FadeInBitmapDisplayer(500))     // 设置动画时间
            .build(); // 创建配置过的DisplayImageOption对象

    /**
     * Search header inflated in afterInject and added to the list as a header view, so it scrolls
     * with the rows.
     */
    View mHeader;
    Adapter mAdapter;
    EditText mSearchEt;
    /**
     * Bus event string posted by a row's join button and matched in excuteAction to send the join
     * request for join_labelId.
     */
    public static final String ACTION_JOIN_CIRCLE = "strollcircle_join_circle";

    /**
     * Builds the action bar before placing the layout, then puts the layout into the base class's
     * action-bar content area instead of the plain window content.
     */
    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    /**
     * Back icon on the left, create-circle button on the right; both send clicks to this
     * activity's onClick, which tells them apart by view id.
     */
    void initTitleBar() {
        setTitleText(R.string.stroll_title);
        View view1 = mInflater.inflate(R.layout.back_icon, null);
        view1.setOnClickListener(this);
        addLeftView(view1);

        AutoLinearLayout rightview = (AutoLinearLayout) mInflater.inflate(R.layout.rightview, rightLayout, false);
        UIImageView mAppImageView = (UIImageView) rightview.findViewById(R.id.rightbtn);
        mAppImageView.setImageResource(R.mipmap.new_circle_icon);
        mAppImageView.setOnClickListener(this);
        addRightView2(rightview);

    }

    /**
     * Runs once the annotated views are injected. Only pull-to-refresh is enabled, and the adapter
     * is created here but attached only when the first list response arrives.
     */
    @AfterViews
    void afterInject() {
        initTitleBar();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLaodingMoreProgressStyle(4);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setEmptyView(mEmptyView);

        //头部
        mHeader = LayoutInflater.from(this).inflate(R.layout.strollcircle_layout_header, mRecyclerView, false);
        mSearchEt = (EditText) mHeader.findViewById(R.id.mSearchEt);
        mRecyclerView.addHeaderView(mHeader);

        //设置搜索框的字体为iconfont
        Typeface faceSearch = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf"); //根据路径得到Typeface
        mSearchEt.setTypeface(faceSearch); //设置字体


        //隐藏加圈按钮
        if (!TextUtils.isEmpty(LoginUtils.getsInstance().getUserCommunityCode()) && !Constant.AEAR_CODE.equals(LoginUtils.getsInstance().getUserCommunityCode())) {
            rightLayout.setVisibility(View.GONE);
        } else {
            rightLayout.setVisibility(View.VISIBLE);
        }

        mAdapter = new Adapter();
        request(true);
    }

    /**
     * Static hand-off slot between a row's join tap and excuteAction; each tap overwrites it, and
     * every instance of this activity shares it.
     */
    public static String join_labelId;

    /**
     * Join request on path 5 with msgWhat 2 and no dialog; the result is handled in case 2 of
     * handlerResponse.
     */
    public void requestJoin(String labelId) {
        CircleBeanBO bean = new CircleBeanBO();
        bean.setWhitchPath(5);
        bean.setMsgWhat(2);
        bean.setIsShowDialog(false);
        bean.put("userId", LoginUtils.getsInstance().getUserId());
        bean.put("labelId", labelId);
        request(bean);
    }

    /**
     * Asks whether the user may create another circle in the AEAR_CODE community, showing no
     * dialog and no toast. The answer arrives as msgWhat 3, and that case decides whether to open
     * the creation page.
     */
    private void requestCheckCircle() {
        BaseBean bean = new NewCiecleBean();
        bean.setIsShowDialog(false);
        bean.showToast = false;
        bean.setWhitchPath(2);
        bean.setMsgWhat(3);
        bean.put("userId", LoginUtils.getsInstance().getUserId());
        bean.put("community", Constant.AEAR_CODE);
        request(bean);
    }

    /**
     * Loads the circle list as msgWhat 1. Pull-to-refresh passes false because the list's own
     * header already shows progress, while the first load and bus-triggered reloads pass true.
     * TextUtils.isEmpty is true for both null and "", so a missing user id is sent as "".
     */
    void request(boolean dialog) {
        CircleBeanBO bean = new CircleBeanBO();
        bean.setWhitchPath(1);
        bean.setMsgWhat(1);
        bean.setIsShowDialog(dialog);
        bean.put("userId", TextUtils.isEmpty(LoginUtils.getsInstance().getUserId()) ? "" : LoginUtils.getsInstance().getUserId());
        bean.put("community", Constant.AEAR_CODE);
        bean.put("areaCode", Constant.AEAR_CODE);
        request(bean);
    }

    @Override
    protected void handlerResponse(Object obj, Message msg) {
        super.handlerResponse(obj, msg);
        switch (msg.what) {
            case 1:
                // The adapter is attached lazily here, so every later response only swaps its
                // data.
                if (mRecyclerView.getAdapter() == null) {
                    mRecyclerView.setAdapter(mAdapter);
                }
                // A null or empty-string result clears the list; any other value is treated as the
                // category list and flattened. refreshComplete runs on both paths so the pull
                // indicator always stops.
                if (obj != null && !"".equals(obj)) {
                    List<CircleBeanBO.CircleClass> list = (List<CircleBeanBO.CircleClass>) obj;
                    mAdapter.notifyRefresh(unPackage(list));

                } else {
                    mAdapter.notifyRefresh(Collections.<CircleBeanBO.CircleRow>emptyList());
                }
                mRecyclerView.refreshComplete();
                break;
            case 2:
                // Success only when the result's text equals "true". It then posts
                // bus_event_circle_manager, which excuteAction answers with request(true), so the
                // row's joined state is reloaded from the server.
                if (obj != null && TextUtils.equals("true", obj.toString())) {
                    showToast("已经加入");
                    MessageBus.getBusInstance().post("bus_event_circle_manager");
                } else {
                    showToast("加入圈子失败");
                }
                break;
            case 3:
                // Reads msg.obj rather than obj. If the call's flag is false nothing is shown.
                // Boolean.valueOf gives true only for "true" ignoring case, so "true" opens the
                // creation page and any other data, null included, shows the limit toast.
                SoapResult sr = (SoapResult) msg.obj;
                if (sr.isFlag()) {
                    //判断是否达到上限
                    if (Boolean.valueOf(sr.getData())) {
                        //跳转到创建圈子页面
                        Intent intent = new Intent(this, NewCircleActivity_.class);
                        startActivity(intent);
                    } else {
                        showToast("您创建的圈子已达上限");
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Flattens categories into one row list, marking the first row of each category as its header
     * and copying the category id and name onto every row. Example: category A with rows a1, a2
     * and B with b1 gives [a1(header), a2, b1(header)]. A category with an empty labelList adds no
     * rows and no header. The row objects from the response are changed in place, not copied.
     */
    List<CircleBeanBO.CircleRow> unPackage(List<CircleBeanBO.CircleClass> list) {
        List<CircleBeanBO.CircleRow> rs = new ArrayList<CircleBeanBO.CircleRow>();
        if (rs != null) {
            for (CircleBeanBO.CircleClass c : list) {
                List<CircleBeanBO.CircleRow> childs = c.labelList;
                for (int i = 0; i < childs.size(); i++) {
                    CircleBeanBO.CircleRow r = childs.get(i);
                    r.isHearder = i == 0;
                    r.categoryId = c.categoryId;
                    r.categoryName = c.categoryName;
                    rs.add(r);
                }
            }
        }
        return rs;
    }

    @Override
    public void onRefresh() {
        request(false);
    }

    /**
     * Left empty because loading more is switched off in afterInject.
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * One list row, built through the generated AAView_.build. bind refills it for whichever row
     * the recycled view now shows, so every visibility is set on both branches.
     */
    @EViewGroup(R.layout.strollcircle_item)
    public static class AAView extends LinearLayout implements View.OnClickListener {
        public AAView(Context context) {
            super(context);
        }

        @ViewById
        CircleImageLayout mHeadImg;
        @ViewById
        TextView mNameTv;
        @ViewById
        TextView mTipTv;
        @ViewById
        TextView mMemberTv;
        @ViewById
        TextView mTypeTv;
        @ViewById
        View mJoinBtn;
        @ViewById
        TextView mJoinedTv;
        @ViewById
        TextView mReadyTv;
        @ViewById
        View mHeadLayout;
        @ViewById
        View mChild;

        /**
         * The category heading and its divider appear only on a category's first row. Clicking the
         * heading opens that category's page.
         */
        public void bind(CircleBeanBO.CircleRow bean) {
            if (bean.isHearder) {
                mTypeTv.setText(bean.categoryName);
                mHeadLayout.setVisibility(View.VISIBLE);
                mSplitehead.setVisibility(View.VISIBLE);
            } else {
                mHeadLayout.setVisibility(View.GONE);
                mSplitehead.setVisibility(View.GONE);
            }

            mHeadImg.setCircleImageUrl(bean.imgUrlCircular, bean.imgUrl);

            mNameTv.setText(bean.name);
            mTipTv.setText(bean.remark);
            mHeadLayout.setTag(bean);
            mHeadLayout.setOnClickListener(this);
            mJoinBtn.setTag(bean);
            mJoinBtn.setOnClickListener(this);


            // State "1" shows the member count, formatted into an HTML string resource with
            // userCount; any other state hides the count and shows the alternate label instead.
            if (TextUtils.equals(bean.state, "1")) {
                mMemberTv.setVisibility(View.VISIBLE);
                mReadyTv.setVisibility(View.GONE);

                mMemberTv.setText(Html.fromHtml(mMemberTv.getContext().getString(R.string.member_tv, bean.userCount)));
            } else {
                mMemberTv.setVisibility(View.GONE);
                mReadyTv.setVisibility(View.VISIBLE);
            }

            //是否已加入
            if (!TextUtils.isEmpty(LoginUtils.getsInstance().getUserCommunityCode()) && !Constant.AEAR_CODE.equals(LoginUtils.getsInstance().getUserCommunityCode())) {
                if (TextUtils.equals(bean.isJoin, "1")) {
                    mJoinBtn.setVisibility(View.GONE);
                    mJoinedTv.setVisibility(View.VISIBLE);
                    mJoinedTv.setText("已加入");
                } else {
                    mJoinBtn.setVisibility(View.VISIBLE);
                    mJoinedTv.setVisibility(View.GONE);
                }


                mJoinBtn.setVisibility(View.GONE);//隐藏加入圈子按钮

            } else {
                if (TextUtils.equals(bean.isJoin, "1")) {
                    mJoinBtn.setVisibility(View.GONE);
                    mJoinedTv.setVisibility(View.VISIBLE);
                    mJoinedTv.setText("已加入");
                } else {
                    mJoinBtn.setVisibility(View.VISIBLE);
                    mJoinedTv.setVisibility(View.GONE);
                }

            }


            //child
            mChild.setTag(bean);
            mChild.setOnClickListener(chldClick);
        }

        /**
         * Opens CircleDetailActivity_ with the row's id and name, read from the tag that bind set
         * on the clicked view.
         */
        OnClickListener chldClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleBeanBO.CircleRow bean = (CircleBeanBO.CircleRow) v.getTag();
                Intent intent = new Intent(v.getContext(), CircleDetailActivity_.class);
                intent.putExtra("circleId", bean.id);
                intent.putExtra("circleName", bean.name);
                v.getContext().startActivity(intent);
            }
        };

        /**
         * The join tap proceeds only when gotoTarget returns true. It then stores the row id in
         * the static field and posts the bus event, because this static view has no reference to
         * the activity. A heading tap opens CircleClassActivity_ with the category id and name.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mJoinBtn://加入按钮
                    if (LoginUtils.getsInstance().gotoTarget((FragmentActivity) v.getContext())) {
                        CircleBeanBO.CircleRow bean = (CircleBeanBO.CircleRow) v.getTag();
                        join_labelId = bean.id;
                        MessageBus.getBusInstance().post(ACTION_JOIN_CIRCLE);
                    }
                    break;
                case R.id.mHeadLayout://头部布局
                    CircleBeanBO.CircleRow bean = (CircleBeanBO.CircleRow) v.getTag();
                    //跳转至分类页面
                    Intent intent = new Intent(v.getContext(), CircleClassActivity_.class);
                    intent.putExtra("classify_id", bean.categoryId);
                    intent.putExtra("classify_name", bean.categoryName);
                    v.getContext().startActivity(intent);
                    break;
                case R.id.mChild://条目
                    CircleBeanBO.CircleRow bean2 = (CircleBeanBO.CircleRow) v.getTag();
                    Intent intent2 = new Intent(v.getContext(), CircleDetailActivity_.class);
                    intent2.putExtra("circleId", bean2.id);
                    intent2.putExtra("circleName", bean2.name);
                    v.getContext().startActivity(intent2);
                    break;
            }
        }

        @ViewById
        View mSplitehead;
        @ViewById
        View mSplite;
    }

    /**
     * Otto subscriber keyed on the posted string. The join event sends requestJoin with the last
     * stored id, and each management event reloads the list with a dialog. After login it also
     * re-applies the create-button rule, since the community code may have changed; unknown
     * strings are ignored.
     */
    @Subscribe
    public void excuteAction(String action) {
        if (TextUtils.equals(action, StrollCircleActivity.ACTION_JOIN_CIRCLE)) {
            requestJoin(join_labelId);
        } else if (TextUtils.equals(action, "bus_event_circle_manager")) {
            request(true);

            //请求登录后返回
        } else if (TextUtils.equals(action, Constant.BUS_EVENT_LOGFIN_AFTER_REFRESH)) {
            request(true);
            //隐藏加圈按钮
            if (!TextUtils.isEmpty(LoginUtils.getsInstance().getUserCommunityCode()) && !Constant.AEAR_CODE.equals(LoginUtils.getsInstance().getUserCommunityCode())) {
                rightLayout.setVisibility(View.GONE);
            } else {
                rightLayout.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals(action, "bus_event_circle_manager_transfer")) {
            request(true);
        } else if (TextUtils.equals(action, "bus_event_circle_manager_dissolve")) {
            request(true);
        } else if (TextUtils.equals(action, "bus_event_circle_manager_join")) {
            request(true);
        }
    }


    /**
     * Back closes the activity. The create button first passes the gotoTarget check, then asks the
     * server; the actual navigation happens in case 3 of handlerResponse.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.rightbtn:
                if (LoginUtils.getsInstance().gotoTarget((FragmentActivity) v.getContext())) {
                    // 创建圈子
                    requestCheckCircle();
                }

                break;
        }
    }

    /**
     * Public with a View parameter and no caller in this class; it opens SearchCircleActivity_
     * with mode and isLogin extras both set to 1.
     */
    public void onSearch(View v) {
        Intent intent = new Intent(this, SearchCircleActivity_.class);
        intent.putExtra("mode", 1);
        intent.putExtra("isLogin", 1);
        startActivity(intent);
    }

    /**
     * Keeps the typed AAView so onBindViewHolder can call bind directly, without any lookup.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        AAView view;

        public ViewHolder(AAView itemView) {
            super(itemView);
            view = itemView;
        }
    }

    /**
     * Owns the row list. notifyRefresh clears it and copies in the given rows, so the caller's
     * list, even an immutable empty one, is never kept, and then redraws every row.
     */
    class Adapter extends RecyclerView.Adapter {
        private ArrayList<CircleBeanBO.CircleRow> mDatas = new ArrayList<CircleBeanBO.CircleRow>();

        public Adapter() {
        }

        public void notifyRefresh(List<CircleBeanBO.CircleRow> list) {
            mDatas.clear();
            mDatas.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The view type is ignored, so every row is the same AAView built with this activity
            // as its context. The join tap depends on that when it casts the context to
            // FragmentActivity.
            ViewHolder holder = new ViewHolder(StrollCircleActivity_.AAView_.build(StrollCircleActivity.this));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder arg0, int position) {
            ViewHolder vh = (ViewHolder) arg0;
            final CircleBeanBO.CircleRow bean = mDatas.get(position);
            vh.view.bind(bean);
        }

        @Override
        public int getItemCount() {
            return mDatas != null ? mDatas.size() : 0;
        }
    }
}
