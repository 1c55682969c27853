/*
 * Binds a list of TopicBean rows into RecyclerView cards for two kinds of posts, type "1" and type
 * "2", each with an author, a time, images, a praise toggle and a delete button. Clicking a row
 * opens a detail activity with the row's id and type. Praise and delete requests go through
 * CommomHttpUtils, and their callbacks update rows and post the changed bean plus a string event
 * on the shared Otto bus. The adapter also subscribes to that bus, so praise and delete changes
 * made elsewhere reach its own rows by id, and a detail error drops the row it opened.
 * getItemCount refreshes the logged-in account and an area flag that the bind step reads to show
 * or hide praise and delete.
 */
package com.iflytek.neighborhoodcircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.activity.SportActivity_;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.bean.TopicBean;
import com.iflytek.neighborhoodcircle.ui.DeleteTopicDialog;
import com.iflytek.neighborhoodcircle.utils.CommomHttpUtils;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;
import com.iflytek.neighborhoodcircle.utils.MyItemClickListener;
import com.iflytek.socialservices.lib.base.Account;
import com.iflytek.socialservices.lib.base.BaseActivity;
import com.iflytek.socialservices.lib.ui.PercentLinearLayout;
import com.iflytek.socialservices.lib.utils.DataCacheUtils;
import com.iflytek.socialservices.lib.utils.MessageBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.socks.library.KLog;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The adapter is its own row-click, praise, comment and dialog-click listener, so the position
 * fields below record which row a later callback refers to.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> implements MyItemClickListener, CommomHttpUtils.PraiseListener, CommomHttpUtils.CommentListener, View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list reference as given, so removals made here also change the list the
     * caller holds.
     */
    public List<TopicBean> mDataList = null;
    /**
     * onItemClick subtracts this count plus one from the holder position to reach the data index.
     */
    private int mHeaderCount;
    private SimpleDateFormat mFormatter;
    private ImageSpan mActivityImageSpan;
    private ImageSpan mTopicImageSpan;
    private ForegroundColorSpan mForegroundColorSpan;
    private Resources mResources;
    /**
     * When true, praise and delete are hidden and each opened row is also recorded in the
     * "search_top_list" cache.
     */
    private boolean isRecoder = false;

    private ImageLoader mImageLoader;
    private DisplayImageOptions mOption;
    private DisplayImageOptions mHeaderOption;
    private CommomHttpUtils mHttpUtils;

    /** The row opened or about to be deleted; -1 when there is none. */
    private int mClickPosition = -1;
    /** The id of the topic whose detail a list opened last; a detail error drops only that row. */
    private static String sDetailId;
    /**
     * Set on each praise click; onResponse toggles whichever row was recorded here last.
     */
    private int mClickPraisePos;
    private LoginUtils mLoginUtils;
    private DeleteTopicDialog mShareDelPop;
    public static final String TAG_DEL_TOPIC="tag_delete_topic";

    /**
     * The bean of the row opened last by a row click.
     */
    public TopicBean mCurrentBean;

    /**
     * The same bus instance is shared across the app, so beans and string events posted here reach
     * every registered subscriber, this adapter included.
     */
    public Bus mBasicBus = MessageBus.getBusInstance();
    private Account mAccout;
    /**
     * Recomputed in getItemCount; false hides praise and delete on every row.
     */
    private boolean mIsSameArea=true;
    /**
     * Keeps each register matched by one unregister, because init, attachment to the RecyclerView
     * and window attachment can all ask to register.
     */
    private boolean mBusRegistered = false;

    /**
     * Stops bus events while the list is out of its window and resumes them when it returns,
     * without any call from the hosting screen.
     */
    private final View.OnAttachStateChangeListener mWindowAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            registerBus();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            unregisterBus();
        }
    };

    /**
     * Does nothing if already registered, so repeated calls from the three entry points are
     * harmless.
     */
    private void registerBus() {
        if (!mBusRegistered) {
            mBasicBus.register(this);
            mBusRegistered = true;
        }
    }

    /**
     * Does nothing if not registered, so a detach after a window detach does not unregister twice.
     */
    private void unregisterBus() {
        if (mBusRegistered) {
            mBasicBus.unregister(this);
            mBusRegistered = false;
        }
    }

    /**
     * Builds a normal list adapter; isRecoder stays false, so praise and delete can appear.
     */
    public TopicAdapter(Context context, List<TopicBean> datas, int headerCount) {
        mImageLoader = ImageLoader
                .getInstance();

        // Image options for content pictures: the default image stands in while loading, for an
        // empty URI and on failure, results are cached in memory and on disc, decoded as RGB_565
        // and faded in over 500 ms.
        mOption = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.default_image)
                .showImageForEmptyUri(
                        R.mipmap.default_image)
                .showImageOnFail(R.mipmap.default_image)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(500))
                .build();

        // Same settings as the content options, but with the circular default image for author
        // avatars.
        mHeaderOption = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.default_circular)
                .showImageForEmptyUri(
                        R.mipmap.default_circular)
                .showImageOnFail(R.mipmap.default_circular)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(500))
                .build();
        init(context, datas, headerCount);
    }

    /**
     * Like the first constructor, but rec sets isRecoder, which hides praise and delete and
     * enables caching of opened rows.
     */
    public TopicAdapter(Context context, List<TopicBean> datas, int headerCount, boolean rec) {
        isRecoder = rec;
        mImageLoader = ImageLoader
                .getInstance();

        mOption = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.default_image)
                .showImageForEmptyUri(
                        R.mipmap.default_image)
                .showImageOnFail(R.mipmap.default_image)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(500))
                .build();

        mHeaderOption = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.default_circular)
                .showImageForEmptyUri(
                        R.mipmap.default_circular)
                .showImageOnFail(R.mipmap.default_circular)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(500))
                .build();
        init(context, datas, headerCount);
    }

    private void init(Context context, List<TopicBean> datas, int headerCount) {
        mDataList = datas;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResources = context.getResources();
        mHeaderCount = headerCount;
        // Used only by stringToDate; the input must match this pattern, or parsing fails.
        mFormatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

        mHttpUtils = new CommomHttpUtils(mContext);
        mLoginUtils = LoginUtils.getsInstance();

        // Registration here is paired with the unregister when the list leaves its window or is
        // detached from this adapter.
        registerBus();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int index) {
        // Inflated with a null parent, so the layout's root layout params are not applied from a
        // parent.
        View itemView = mInflater.inflate(R.layout.adapter_topic, null);
        AutoUtils.auto(itemView);
        ViewHolder holder = new ViewHolder(itemView, this);

        // The icon bounds are scaled from design sizes by AutoUtils: 60 wide and 35 high at the
        // design resolution, offset 0 from the top.
        int top = AutoUtils.getPercentHeightSize(0);
        int right = AutoUtils.getPercentWidthSize(60);
        int bottom = AutoUtils.getPercentHeightSize(35);

        // The spans are rebuilt each time a holder is created and stored in shared fields, so
        // every row binds with the spans from the most recent creation.
        Drawable drawable = mResources.getDrawable(R.drawable.type_activity_icon);
        drawable.setBounds(0, top, right, bottom);
        mActivityImageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        drawable = mResources.getDrawable(R.drawable.type_topic_icon);
        drawable.setBounds(0, top, right, bottom);
        mTopicImageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        mForegroundColorSpan = new ForegroundColorSpan(mResources.getColor(R.color.title_text_color));

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int index) {

        // Uses the bind index directly as the data index, with no header offset.
        final TopicBean item = mDataList.get(index);
        if (item != null) {
            // 图文
            String imageUrl = item.getImageUrl();
            // 1类型是话题
            if ("1".equals(item.type)) {
                onBindTopicView(viewHolder, item, imageUrl);
            }
            // 2是活动
            else if ("2".equals(item.type)) {
                onBindActivityView(viewHolder, item);
            }

            // A fromTop value of "1" shows a fixed icon and Constant.AEAR_NAME in place of the
            // author's avatar and name.
            if ("1".equals(item.fromTop)) {
                //顶
                viewHolder.authorHeader.setImageResource(R.mipmap.default_top_icon);
                viewHolder.authorNameTv.setText(Constant.AEAR_NAME);
            } else {
                mImageLoader.displayImage(item.createUserImg, viewHolder.authorHeader, mHeaderOption);
                viewHolder.authorNameTv.setText(item.createUserName);
            }
            // The modify time is shown as received.
            viewHolder.timeTv.setText(item.modifyTime);

            // Delete appears only on the logged-in user's own posts, outside isRecoder mode and
            // when the account is in the same area.
            if (item.createUserId.equals(mLoginUtils.getUserId()) && !isRecoder&&mIsSameArea) {
                viewHolder.deleteBtn.setVisibility(View.VISIBLE);
                viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An account with a blank community code is sent to set its address, with
                        // request code 25, instead of being offered the delete dialog; this needs
                        // mContext to be a CircleBaseActivity.
                        if(mAccout!=null&& StringUtils.isBlank(mAccout.communityCode)) {
                            mLoginUtils.gotoModifyAddressForResult((CircleBaseActivity) mContext, 25);
                        }else{
                            // The listener captures this bind's index, which becomes
                            // mClickPosition when the dialog opens.
                            showDeleteDialog(index, item);
                        }
                    }
                });
            } else {
                viewHolder.deleteBtn.setVisibility(View.GONE);
            }

            // Praise follows the same mode and area rules as delete, but it is shown on every row,
            // not just the user's own.
            if (!isRecoder&&mIsSameArea) {
                viewHolder.mPraiseLayout.setVisibility(View.VISIBLE);
                if (item.isPraised()) {
                    viewHolder.praiseStatusImage.setImageResource(R.mipmap.icon_praised);
                } else {
                    viewHolder.praiseStatusImage.setImageResource(R.mipmap.icon_praise);
                }
                viewHolder.praiseNumberTv.setText(String.valueOf(item.praiseCount));

                viewHolder.mPraiseLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(mAccout!=null&& StringUtils.isBlank(mAccout.communityCode)) {
                            mLoginUtils.gotoModifyAddressForResult((CircleBaseActivity) mContext, 25);
                        }else{
                            // The praise click also checks for a blank community code first and
                            // goes to the address screen with request code 25 instead.
                            onPraiseClick(index, item);
                        }
                    }
                });
            } else {
                viewHolder.mPraiseLayout.setVisibility(View.GONE);
            }
        }
    }

    private void onBindActivityView(final ViewHolder viewHolder,
                                    final TopicBean item) {
        // 活动标题类型
        String topicType = mResources.getString(R.string.type_for_activity);
        // 活动标题内容
        String content = mResources.getString(R.string.adapter_topic_title,
                topicType, item.content);
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder(
                content);
        // The activity image span covers characters 0 to 2 of the formatted title, so those two
        // characters are drawn as the icon.
        titleBuilder.setSpan(mActivityImageSpan, 0, 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.titleTv.setText(titleBuilder);
        // Activity titles are limited to two lines, while topic titles get three.
        viewHolder.titleTv.setMaxLines(2);
        // 报名者人数
        viewHolder.applyerNumberTv.setVisibility(View.VISIBLE);
        // 报名者人数
        String applyerNumber = mResources.getString(R.string.adapter_applyer_number,
                item.signCount);
        SpannableStringBuilder applyerBuilder = new SpannableStringBuilder(
                applyerNumber);
        // Colors the text from its start up to the first "人" character, so only the count before
        // it takes the title color.
        applyerBuilder.setSpan(mForegroundColorSpan, 0,
                applyerNumber.indexOf("人"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.applyerNumberTv.setText(applyerBuilder);
        // 图文容器
        viewHolder.mImageLayout.setVisibility(View.GONE);

        onBindImageLayout(viewHolder, item);
    }

    private void onBindImageLayout(final ViewHolder viewHolder,
                                   final TopicBean item) {
        ArrayList<String> imageList = item.getImageList();
        // One or two images show only the first picture large; three or more show the first three
        // side by side. For example, five images show images 0, 1 and 2, and a null or empty list
        // hides all of these views.
        if (imageList != null && imageList.size() > 0 && imageList.size() < 3) {
            viewHolder.imageView1.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(imageList.get(0), viewHolder.imageView1,
                    mOption);

            viewHolder.mThreeImageLayout.setVisibility(View.GONE);
            viewHolder.imageView2.setVisibility(View.GONE);
            viewHolder.imageView3.setVisibility(View.GONE);
            viewHolder.imageView4.setVisibility(View.GONE);
        } else if (imageList != null && imageList.size() >= 3) {
            viewHolder.imageView1.setVisibility(View.GONE);

            viewHolder.mThreeImageLayout.setVisibility(View.VISIBLE);
            viewHolder.imageView2.setVisibility(View.VISIBLE);
            viewHolder.imageView3.setVisibility(View.VISIBLE);
            viewHolder.imageView4.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(imageList.get(0), viewHolder.imageView2,
                    mOption);
            mImageLoader.displayImage(imageList.get(1), viewHolder.imageView3,
                    mOption);
            mImageLoader.displayImage(imageList.get(2), viewHolder.imageView4,
                    mOption);
        } else {
            viewHolder.imageView1.setVisibility(View.GONE);
            viewHolder.mThreeImageLayout.setVisibility(View.GONE);
            viewHolder.imageView2.setVisibility(View.GONE);
            viewHolder.imageView3.setVisibility(View.GONE);
            viewHolder.imageView4.setVisibility(View.GONE);
        }
    }

    private void onPraiseClick(final int index, final TopicBean item) {
        // The callback receives no position, so the index is kept here for onResponse.
        mClickPraisePos = index;
        // Sends a cancel when the row is already praised, otherwise a praise; the local state is
        // flipped only when onResponse arrives.
        if (item.isPraised()) {
            mHttpUtils.canclePraise(item.id, item.type, this);
        } else {
            mHttpUtils.praise(item.id, item.type, this);
        }
    }

    private void showDeleteDialog(final int index, final TopicBean item) {
        // Records the row for the dialog's confirm click, which this adapter handles in onClick.
        mClickPosition = index;
        // Dismisses any earlier dialog so only one is open, and the latest mClickPosition is the
        // one confirmed.
        if (mShareDelPop != null) {
            mShareDelPop.dismiss();
        }
        String tips;
            if("1".equals(item.type)) {
                tips="您要删除这个话题吗？";
            }else{
                tips="您要删除这个活动吗？";
            }
        mShareDelPop = new DeleteTopicDialog(mContext, tips);
        // The adapter is the dialog's listener, so confirming reaches onClick below.
        mShareDelPop.setDoListener(this);
        mShareDelPop.show();
    }

    private void onBindTopicView(final ViewHolder viewHolder,
                                 final TopicBean item, String imageUrl) {
        // 话题标题类型
        String topicType = mResources.getString(R.string.type_for_topic);
        // 话题标题内容
        String content = mResources.getString(R.string.adapter_topic_title,
                topicType, item.content);
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder(
                content);
        titleBuilder.setSpan(mTopicImageSpan, 0, 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.titleTv.setText(titleBuilder);
        viewHolder.titleTv.setMaxLines(3);
        // An empty or null image URL hides the topic image container.
        if (TextUtils.isEmpty(imageUrl)) {
            // 图文容器
            viewHolder.mImageLayout.setVisibility(View.GONE);
        } else {
            // 图文容器
            viewHolder.mImageLayout.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(imageUrl, viewHolder.imageView, mOption);
        }

        // 报名者人数
        viewHolder.applyerNumberTv.setVisibility(View.GONE);

        // Topics never show the multi-image views; a recycled holder that last showed an activity
        // has them hidden here.
        viewHolder.imageView1.setVisibility(View.GONE);
        viewHolder.mThreeImageLayout.setVisibility(View.GONE);
        viewHolder.imageView2.setVisibility(View.GONE);
        viewHolder.imageView3.setVisibility(View.GONE);
        viewHolder.imageView4.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this often, so the account and area flag are re-read on each call
        // before any binding uses them.
        mAccout=mLoginUtils.getLoginUser();
        // A missing account or a blank community code counts as the same area, so praise and
        // delete stay available.
        if(mAccout!=null&& StringUtils.isNotBlank(mAccout.communityCode)){
            mIsSameArea= Constant.AEAR_CODE.equals(mAccout.communityCode);
        }else{
            mIsSameArea=true;
        }
        return mDataList.size();
    }

    /**
     * Looks up every card view once per holder and forwards a click anywhere on the card to the
     * listener with the holder's position.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView1;

        private AutoRelativeLayout mThreeImageLayout;
        private ImageView imageView2;
        private ImageView imageView3;
        private ImageView imageView4;
        private MyItemClickListener mListener;
        /**
         * 标题
         */
        private TextView titleTv;
        /**
         * 活动报名者数量
         */
        private TextView applyerNumberTv;
        /**
         * 话题图片容器
         */
        private PercentLinearLayout mImageLayout;
        /**
         * 图片
         */
        private ImageView imageView;
        /**
         * 话题作者头像
         */
        private ImageView authorHeader;
        /**
         * 话题作者名字
         */
        private TextView authorNameTv;
        /**
         * 话题发表时间
         */
        private TextView timeTv;
        /**
         * 删除话题按钮
         */
        private ImageView deleteBtn;
        /**
         * 点赞容器
         */
        private LinearLayout mPraiseLayout;
        /**
         * 点赞状态图片
         */
        private ImageView praiseStatusImage;
        /**
         * 点赞数
         */
        private TextView praiseNumberTv;

        public ViewHolder(View view, MyItemClickListener listener) {
            super(view);
            imageView1 = (ImageView) view.findViewById(R.id.image_view_1);

            mThreeImageLayout = (AutoRelativeLayout) view.findViewById(R.id.three_image_layout);
            imageView2 = (ImageView) view.findViewById(R.id.image_view_2);
            imageView3 = (ImageView) view.findViewById(R.id.image_view_3);
            imageView4 = (ImageView) view.findViewById(R.id.image_view_4);
            /**
             * 标题
             */
            titleTv = (TextView) view.findViewById(R.id.title_tv);
            applyerNumberTv = (TextView) view.findViewById(R.id.applyer_number_tv);
            /**
             * 话题图片容器
             */
            mImageLayout = (PercentLinearLayout) view.findViewById(R.id.topic_image_layout);
            /**
             * 图片
             */
            imageView = (ImageView) view.findViewById(R.id.topic_image_view);
            /**
             * 话题作者头像
             */
            authorHeader = (ImageView) view.findViewById(R.id.author_img);
            /**
             * 话题作者名字
             */
            authorNameTv = (TextView) view.findViewById(R.id.author_name_tv);
            /**
             * 话题发表时间
             */
            timeTv = (TextView) view.findViewById(R.id.time_tv);
            /**
             * 删除话题按钮
             */
            deleteBtn = (ImageView) view.findViewById(R.id.delete_btn);

            /**
             * 点赞容器
             */
            mPraiseLayout = (LinearLayout) view.findViewById(R.id.praise_layout);
            /**
             * 点赞状态图片
             */
            praiseStatusImage = (ImageView) view.findViewById(R.id.praise_status_image);
            /**
             * 点赞数
             */
            praiseNumberTv = (TextView) view.findViewById(R.id.praise_number_tv);
            mListener = listener;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Passes the holder's layout position, which onItemClick turns into a data
                        // index.
                        mListener.onItemClick(v, getPosition());
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(View v, int index) {
        // For example, with a header count of 1 and holder position 3, the data index is 3 - (1 +
        // 1) = 1.
        mClickPosition = index - (mHeaderCount + 1);
        TopicBean t = mDataList.get(mClickPosition);
        mCurrentBean = t;
        // Static, so it is shared by every adapter instance; a detail error then removes a row
        // only in the list whose clicked row has this id.
        sDetailId = t.id;

        if (isRecoder) {
            DataCacheUtils mDataCacheUtils = DataCacheUtils.getAppConfig(mContext);

            List<TopicBean> fDate = new ArrayList<TopicBean>();
            List<TopicBean> sDate = new ArrayList<TopicBean>();
            // The cached recent list may be absent, in which case it starts empty.
            List<TopicBean> cacheDate = (List<TopicBean>) mDataCacheUtils.readObject("search_top_list");
            if (cacheDate != null) {
                sDate.addAll(cacheDate);
            }
            // Puts the opened row first, then drops later entries that share its id, so it moves
            // to the front instead of appearing twice.
            sDate.add(0, t);

            for (int i = 1; i < sDate.size(); i++) {
                if (sDate.get(i).id.equals(t.id)) {
                    sDate.remove(sDate.get(i));
                }
            }

            // 最多保留5条记录
            for (int i = 0; i < sDate.size(); i++) {
                if (i <= 4) {
                    fDate.add(sDate.get(i));
                }
            }
            mDataCacheUtils.saveObject((Serializable) fDate, "search_top_list");
        }
        // Opens the detail screen with request code 0; this needs mContext to be a BaseActivity.
        Intent intent = new Intent(mContext, SportActivity_.class);
        intent.putExtra("id", t.id);
        intent.putExtra("type", t.type);
        ((BaseActivity) mContext).startActivityForResult(intent, 0);
    }

    @Override
    public void onResponse() {
        // 点赞或者取消点赞
        TopicBean clickBean = mDataList.get(mClickPraisePos);
        KLog.i("TopicAdapter", "item.praiseStatus = " + clickBean.isPraised());
        // 点赞状态
        if (clickBean.isPraised()) {
            clickBean.isPrise = "0";
            clickBean.praiseCount = String.valueOf(Integer.parseInt(clickBean.praiseCount) - 1);
        }
        // 取消点赞状态
        else {
            clickBean.isPrise = "1";
            clickBean.praiseCount = String.valueOf(Integer.parseInt(clickBean.praiseCount) + 1);
        }
        // After the redraw, the bean is posted so other lists sync it by id; this adapter receives
        // it too and matches the same row.
        notifyDataSetChanged();
        mBasicBus.post(clickBean);
        mBasicBus.post("bus_event_circle_manager");
    }

    /**
     * The comment callbacks are required by CommentListener, but this list only reacts to topic
     * deletion.
     */
    @Override
    public void onPostResponse() {
    }

    @Override
    public void onReplyResponse() {
    }

    @Override
    public void onDelResponse() {
    }

    @Override
    public void onDelTopicResponse() {
        KLog.i("mansu", "onDelTopicResponse");
        // The row is not removed here: it is marked isDelFromDetail and posted, and
        // updatePraiseOrDel in every subscribed list, this one included, removes it by id.
        TopicBean delBean = mDataList.get(mClickPosition);
        mClickPosition = -1;
        delBean.isDelFromDetail=true;
        mBasicBus.post(delBean);
        mBasicBus.post("bus_event_circle_manager");
    }

    @Override
    public void onClick(View view) {
        // Runs when the delete dialog is confirmed; type "1" is deleted as a topic, any other type
        // as an activity.
        TopicBean topicBean = mDataList.get(mClickPosition);
        if ("1".equals(topicBean.type)) {
            mHttpUtils.delTopic(topicBean.id, this);
        } else {
            mHttpUtils.delActive(topicBean.id, this);
        }
    }

    /**
     * Turns a timestamp into a relative label. For example, 90 seconds ago gives 1 minute, 7200
     * seconds gives 2 hours, and 24 hours or more gives the first ten characters of the input. Any
     * difference under 60 seconds, including a time in the future, gives the just-now text.
     */
    private String formatTime(String time) {
        String timeString = "";

        if (TextUtils.isEmpty(time)) {
            return timeString;
        } else {
            long topicTime = stringToDate(time);
            long currentTime = System.currentTimeMillis();
            long co = (currentTime - topicTime) / 1000;
            if (co < 60) {
                timeString = mResources.getString(R.string.topic_time_just_now);
                return timeString;
            } else {
                long temp = co / 60;
                if (temp < 60) {
                    timeString = mResources.getString(R.string.topic_time_minute_ago,
                            temp);
                    return timeString;
                } else {
                    long temp2 = temp / 60;
                    if (temp2 < 24) {
                        timeString = mResources.getString(R.string.topic_time_hour_ago,
                                temp2);
                        return timeString;
                    } else {
                        timeString = time.substring(0, 10);
                        return timeString;
                    }
                }
            }
        }
    }

    /**
     * Returns 0 when parsing fails, which makes formatTime treat the time as very old and fall
     * back to the date text.
     */
    private long stringToDate(String strTime) {
        Date date = null;
        try {
            date = (Date) mFormatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            return date.getTime();
        }
        return 0;
    }

    @Subscribe
    public void detalErrorAction(String action) {
        // When the detail page reports an error, the row this list opened for it is dropped; a
        // list that opened another row, or only a delete dialog, keeps its rows. The size check
        // guards against a stale position.
        if (TextUtils.equals(action,"bus_event_detail_error")) {
            if(mDataList!=null&&!mDataList.isEmpty()) {
                if (mClickPosition >= 0 && mClickPosition < mDataList.size()
                        && TextUtils.equals(mDataList.get(mClickPosition).id, sDetailId)) {
                    TopicBean t = mDataList.get(mClickPosition);
                    mDataList.remove(t);
                    mClickPosition = -1;
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe
    public void updatePraiseOrDel(TopicBean b) {
        // Logs the received bean and the current row count.
        KLog.d("TopicAdapter","b="+b+" s="+mDataList.size());
        if(b!=null) {
            int size = mDataList.size();
            // Only the first row with a matching id is changed; the loop breaks right after a
            // removal, so it never reads past the shortened list.
            for (int i = 0; i < size; i++) {
                TopicBean t = mDataList.get(i);
                if (t.id.equals(b.id)) {
                    if(b.isDelFromDetail){
                        mDataList.remove(t);
                    }else {
                        // A praise update copies the status and count onto this list's own bean,
                        // since the posted bean may belong to another list.
                        t.isPrise=b.isPrise;
                        t.praiseCount= String.valueOf(b.getPraseCount());
                    }
                    notifyDataSetChanged();
                    // When the last row is gone, a string event is posted so listeners can react
                    // to the list becoming empty.
                    if(mDataList.size()==0){
                        mBasicBus.post("bus_event_delete_topic");
                    }
                    break;
                }
            }
        }
    }

    /**
     * Besides registering now, the adapter watches the RecyclerView's window attachment so it can
     * stop and resume bus events later.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(mWindowAttachListener);
        registerBus();
    }

    /**
     * Removes the window watcher and unregisters, so a detached adapter no longer receives bus
     * events.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(mWindowAttachListener);
        unregisterBus();
    }
}
