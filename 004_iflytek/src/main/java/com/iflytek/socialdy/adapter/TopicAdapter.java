/*
 * Binds topic and activity posts to RecyclerView rows, each with a type icon in the title, author,
 * time, images, a praise counter and a delete button for the user's own posts. A row tap opens
 * SportActivity_ for result. Delete and praise requests go through CommomHttpUtils, whose
 * callbacks edit mDataList and refresh the list. While attached, the adapter listens on an Otto
 * bus for TopicBean updates and a detail-error string, and it posts its own praise changes there.
 * mClickPosition, mDelItem and mClickPraisePos carry the chosen row from a click to the callback
 * that follows it.
 */
package com.iflytek.socialdy.adapter;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.activity.SportActivity_;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.TopicBean;
import com.iflytek.socialdy.ui.CertifyDialog;
import com.iflytek.socialdy.ui.DeleteTopicDialog;
import com.iflytek.socialdy.utils.CommomHttpUtils;
import com.iflytek.socialdy.utils.CommomHttpUtils.CommentListener;
import com.iflytek.socialdy.utils.CommomHttpUtils.PraiseListener;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialdy.utils.MyItemClickListener;
import com.iflytek.socialservices.lib.base.Account;
import com.iflytek.socialservices.lib.base.BaseActivity;
import com.iflytek.socialservices.lib.ui.PercentLinearLayout;
import com.iflytek.socialservices.lib.utils.MessageBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.socks.library.KLog;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> implements OnClickListener,
        CommentListener, PraiseListener, MyItemClickListener {

    public static final String TAG_DEL_TOPIC = "tag_delete_topic";

    /**
     * The same list object the caller passed in, so rows removed here are also gone from the
     * caller's list.
     */
    public List<TopicBean> mDataList = null;
    private LayoutInflater mInflater;
    Context mContext;
    private Resources mResources;
    private static final String TAG = "TopicAdapter";
    /**
     * Used only in onItemClick, where mHeaderCount + 1 is subtracted from the clicked position to
     * get the index into mDataList.
     */
    private int mHeaderCount;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Options for post images: default_image shows while loading, for an empty URI and on failure;
     * images are cached in memory and on disk, decoded as RGB_565 and faded in over 500 ms.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.default_image)
            .showImageForEmptyUri(R.mipmap.default_image)
            .showImageOnFail(R.mipmap.default_image).cacheInMemory(true).cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new FadeInBitmapDisplayer(500)).build();

    /**
     * Same settings as mOption, but with the default head icon as placeholder, for author avatars.
     */
    private DisplayImageOptions mHeadOption = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.icon_head_default)
            .showImageForEmptyUri(R.mipmap.icon_head_default)
            .showImageOnFail(R.mipmap.icon_head_default).cacheInMemory(true).cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new FadeInBitmapDisplayer(500)).build();
    /**
     * Parses times in "yyyy-MM-dd hh:mm:ss" form for stringToDate; created in init.
     */
    private SimpleDateFormat mFormatter;
    private CommomHttpUtils mHttpUtils;
    /** The row opened or about to be deleted; -1 when there is none. */
    private int mClickPosition = -1;
    /** The id of the topic whose detail a list opened last; a detail error drops only that row. */
    private static String sDetailId;
    /** The item whose delete request was last sent. */
    private TopicBean mDelItem;
    /**
     * Shared bus from MessageBus; mBusRegistered keeps register and unregister from running twice
     * in a row, since Otto rejects unregistering an object that is not registered.
     */
    public Bus mBasicBus = MessageBus.getBusInstance();
    private boolean mBusRegistered = false;

    /**
     * Tracks whether the RecyclerView is in the window, so the bus subscription ends when the
     * screen's views go away and resumes if they come back.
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

    private void registerBus() {
        if (!mBusRegistered) {
            mBasicBus.register(this);
            mBusRegistered = true;
        }
    }

    private void unregisterBus() {
        if (mBusRegistered) {
            mBasicBus.unregister(this);
            mBusRegistered = false;
        }
    }
    private static TopicAdapter sTopicInstance;
    /**
     * Position of the last praise click; onResponse reads it to find which item to flip.
     */
    private int mClickPraisePos;
    /**
     * Created in onCreateViewHolder and shared by every row; binding draws them over the first two
     * characters of the title.
     */
    private ImageSpan mActivityImageSpan;
    private ImageSpan mTopicImageSpan;
    private ForegroundColorSpan mForegroundColorSpan;
    private DeleteTopicDialog mShareDelPop;
    LoginUtils mLoginUtils;
    /**
     * Recomputed on each getItemCount call. It is true only for a logged-in DY user whose
     * community id equals Constant.AEAR_CODE, and it hides the praise controls when false.
     */
    private boolean mIsSameArea = true;
    Account mAccout;
    private CertifyDialog mCertifyDialog;
    /**
     * Item last opened by a row tap, kept public for the hosting screen.
     */
    public TopicBean mCurrentBean;

    /**
     * Registers this adapter on the message bus through init. It is unregistered when its list
     * leaves the window or is detached from it, so each adapter should be attached to only one list.
     */
    public TopicAdapter(Context context, List<TopicBean> datas, int headCount) {
        init(context, datas, headCount);
    }

    /**
     * Turns a timestamp into relative text. For example, 90 s ago gives 90/60 = 1, so "minute ago"
     * with 1; 7200 s gives 120 minutes, then 2 hours. Anything 24 hours or older, or a string that
     * fails to parse (stringToDate returns 0), shows the first ten characters, the yyyy-MM-dd
     * part. An empty string gives "", and a future time gives "just now".
     */
    private String formatTime(String time) {

        String tempStr;
        if (TextUtils.isEmpty(time)) {
            tempStr = "";
        } else {
            long dateTime = stringToDate(time);
            long beforeTime = (System.currentTimeMillis() - dateTime) / 1000;// 计算与当前时间差
            if (beforeTime < 60) {
                tempStr = mResources.getString(R.string.topic_time_just_now);

            } else {
                beforeTime = beforeTime / 60;
                if (beforeTime < 60) {
                    tempStr = mResources.getString(R.string.topic_time_minute_ago, beforeTime);
                } else {
                    beforeTime = beforeTime / 60;
                    if (beforeTime < 24) {
                        tempStr = mResources.getString(R.string.topic_time_hour_ago, beforeTime);
                    } else {
                        tempStr = time.substring(0, 10);
                    }
                }
            }

        }
        return tempStr;
    }

    /**
     * Registers on the bus right away, before any list is attached; the attach callbacks later
     * keep that registration in step with the list.
     */
    private void init(Context context, List<TopicBean> datas, int headCount) {
        mDataList = datas;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResources = context.getResources();
        mHeaderCount = headCount;
        mFormatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        mHttpUtils = new CommomHttpUtils(mContext);
        mCertifyDialog = new CertifyDialog(mContext);
        mLoginUtils = LoginUtils.getsInstance();
        registerBus();
    }

    /**
     * Formats the title with the activity tag and content, draws the activity icon over its first
     * two characters and limits it to two lines. It then shows the applicant count with the text
     * before the first "人" coloured.
     */
    private void onBindActivityView(final ViewHolder holder, TopicBean item) {
        String activityTag = mResources.getString(R.string.type_for_activity);
        String str = mResources.getString(R.string.adapter_topic_title, activityTag,
                item.content);
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        builder.setSpan(mActivityImageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.titleTv.setText(builder);
        holder.titleTv.setMaxLines(2);
        holder.applyerNumberTv.setVisibility(View.VISIBLE);
        String numPrefix = mResources.getString(R.string.adapter_applyer_number,
                item.signCount);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(numPrefix);
        spanBuilder.setSpan(mForegroundColorSpan, 0, numPrefix.indexOf("人"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.applyerNumberTv.setText(spanBuilder);
        // Activities never use the single-image slot; their pictures come from the image list
        // bound next.
        holder.mImageLayout.setVisibility(View.GONE);
        onBindImageLayout(holder, item);
    }

    /**
     * With one or two URLs, only the first is shown, in imageView1. With three or more, the first
     * three fill the grid. With null or an empty list, every image view is hidden. For example,
     * two URLs show only the first.
     */
    private void onBindImageLayout(final ViewHolder holder, TopicBean item) {
        ArrayList<String> imageUrlList = item.getImageList();
        if (imageUrlList != null && imageUrlList.size() > 0 && imageUrlList.size() < 3) {
            holder.imageView1.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(imageUrlList.get(0), holder.imageView1, mOption);
            holder.mThreeImageLayout.setVisibility(View.GONE);
            holder.imageView2.setVisibility(View.GONE);
            holder.imageView3.setVisibility(View.GONE);
            holder.imageView4.setVisibility(View.GONE);
        } else if (imageUrlList != null && imageUrlList.size() >= 3) {
            holder.imageView1.setVisibility(View.GONE);
            holder.mThreeImageLayout.setVisibility(View.VISIBLE);
            holder.imageView2.setVisibility(View.VISIBLE);
            holder.imageView3.setVisibility(View.VISIBLE);
            holder.imageView4.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(imageUrlList.get(0), holder.imageView2, mOption);
            mImageLoader.displayImage(imageUrlList.get(1), holder.imageView3, mOption);
            mImageLoader.displayImage(imageUrlList.get(2), holder.imageView4, mOption);
        } else {
            holder.imageView1.setVisibility(View.GONE);
            holder.mThreeImageLayout.setVisibility(View.GONE);
            holder.imageView2.setVisibility(View.GONE);
            holder.imageView3.setVisibility(View.GONE);
            holder.imageView4.setVisibility(View.GONE);
        }
    }

    /**
     * Topics show one image from imageUrl and up to three title lines. Every activity-only view is
     * hidden because holders are recycled between both types.
     */
    private void onBindTopicView(ViewHolder holder, TopicBean item, String imageUrl) {
        String activityTag = mResources.getString(R.string.type_for_topic);
        String str = mResources.getString(R.string.adapter_topic_title, activityTag,
                item.content);
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        builder.setSpan(mTopicImageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.titleTv.setText(builder);
        holder.titleTv.setMaxLines(3);
        if (TextUtils.isEmpty(imageUrl)) {
            holder.mImageLayout.setVisibility(View.GONE);
        } else {
            holder.mImageLayout.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(imageUrl, holder.imageView, mOption);
        }
        holder.applyerNumberTv.setVisibility(View.GONE);
        holder.imageView1.setVisibility(View.GONE);
        holder.mThreeImageLayout.setVisibility(View.GONE);
        holder.imageView2.setVisibility(View.GONE);
        holder.imageView3.setVisibility(View.GONE);
        holder.imageView4.setVisibility(View.GONE);
    }

    /**
     * Returns 0 when the string does not parse, so formatTime treats it as far in the past.
     */
    private long stringToDate(String strTime) {
        Date date = null;
        try {
            date = mFormatter.parse(strTime);// 初始化date
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long dateTime = 0;
        if (date != null) {
            dateTime = date.getTime();// 获取此时date的long型时间
        }
        return dateTime;
    }

    /**
     * Otto delivers every String posted on the bus here; only the detail-error string acts.
     */
    @Subscribe
    public void detalErrorAction(String error) {
        if (TextUtils.equals(error, "bus_event_detail_error")) {
            // The row this list opened for the detail is dropped; a list that opened another row,
            // or only a delete dialog, keeps its rows. The bounds check keeps a stale
            // mClickPosition from throwing after the list has shrunk.
            if (mDataList != null && !mDataList.isEmpty() && mClickPosition >= 0 && mClickPosition < mDataList.size()
                    && TextUtils.equals(mDataList.get(mClickPosition).id, sDetailId)) {
                TopicBean item = mDataList.get(mClickPosition);
                mDataList.remove(item);
                mClickPosition = -1;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Refreshes mAccout and mIsSameArea on each count, so the next bind reflects the current login
     * and community.
     */
    @Override
    public int getItemCount() {
        mAccout = mLoginUtils.getLoginUser();
        if (mLoginUtils.isLogin() && mLoginUtils.isDY) {
            if (StringUtils.isEquals(mLoginUtils.mDyCommunityId, Constant.AEAR_CODE)) {
                mIsSameArea = true;
            } else {
                mIsSameArea = false;
            }
        } else {
            mIsSameArea = false;
        }
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Here position indexes mDataList directly.
        final TopicBean item = mDataList.get(position);
        if (item != null) {
            String imageUrl = item.getImageUrl();
            // Type "1" binds as a topic and "2" as an activity.
            if ("1".equals(item.type)) {
                onBindTopicView(holder, item, imageUrl);
            } else if ("2".equals(item.type)) {
                onBindActivityView(holder, item);
            }
            // Posts marked fromTop "1" show a fixed icon and Constant.AEAR_NAME instead of their
            // author.
            if (StringUtils.isNotBlank(item.fromTop) && "1".equals(item.fromTop)) {
                holder.authorHeader.setImageResource(R.mipmap.default_top_icon);
                holder.authorNameTv.setText(Constant.AEAR_NAME);
            } else {
                mImageLoader.displayImage(item.createUserImg, holder.authorHeader,
                        mHeadOption);
                if (TextUtils.isEmpty(item.createUserName)) {
                    holder.authorNameTv.setText("匿名");
                } else {
                    holder.authorNameTv.setText(item.createUserName);
                }
            }

            // The raw modifyTime string is shown as it is.
            holder.timeTv.setText(item.modifyTime);

            // Only the creator sees the delete button. The listener captures this bind's position
            // and item.
            if (item.createUserId.equals(mLoginUtils.getUserId())) {
                holder.deleteBtn.setVisibility(View.VISIBLE);
                holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a community address the user is sent to set one first
                        if (mAccout != null && StringUtils.isBlank(mAccout.communityCode)) {
                            mLoginUtils.gotoModifyAddressForResult((CircleBaseActivity) mContext,
                                    25);
                        } else {
                            showDeleteDialog(position, item);
                        }
                    }
                });
            } else {
                holder.deleteBtn.setVisibility(View.GONE);
            }
            // Outside the matching area the praise row is hidden and gets no listener.
            if (!mIsSameArea) {
                holder.mPraiseLayout.setVisibility(View.GONE);
            } else {
                holder.mPraiseLayout.setVisibility(View.VISIBLE);
                if (item.isPraised()) {
                    holder.praiseStatusImage.setImageResource(R.mipmap.dy_icon_praised);
                } else {
                    holder.praiseStatusImage.setImageResource(R.mipmap.icon_praise);
                }
                holder.praiseNumberTv.setText(String.valueOf(item.praiseCount));
                holder.mPraiseLayout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // As with delete, a user without a community address is sent to set one,
                        // with request code 25.
                        if (mAccout != null && StringUtils.isBlank(mAccout.communityCode)) {
                            mLoginUtils.gotoModifyAddressForResult((CircleBaseActivity) mContext,
                                    25);
                        } else {
                            onPraiseClick(position, item);
                        }
                    }
                });
            }
        }
    }

    /**
     * Confirm listener of the DeleteTopicDialog set in showDeleteDialog. It deletes the item at
     * mClickPosition through delTopic for type "1" and through delActive otherwise. The item is
     * also kept in mDelItem, so the response removes that exact object.
     */
    @Override
    public void onClick(View v) {
        KLog.i("devtag", "onClick");
        TopicBean item = mDataList.get(mClickPosition);
        mDelItem = item;
        if ("1".equals(item.type)) {
            mHttpUtils.delTopic(item.id, this);
        } else {
            mHttpUtils.delActive(item.id, this);
        }
    }

    /**
     * Inflated without a parent, then scaled by AutoUtils. The icon drawables get bounds from the
     * design sizes 60 wide and 35 high, converted to screen pixels. The spans are rebuilt on each
     * holder creation and then shared by all rows.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        View view = mInflater.inflate(R.layout.adapter_topic, null);
        AutoUtils.auto(view);
        ViewHolder holder = new ViewHolder(view, this);
        int top = AutoUtils.getPercentHeightSize(0);
        int right = AutoUtils.getPercentWidthSize(60);
        int bottom = AutoUtils.getPercentHeightSize(35);
        Drawable activityDrawable = mResources.getDrawable(R.drawable.type_dy_activity_icon);
        activityDrawable.setBounds(0, top, right, bottom);
        mActivityImageSpan = new ImageSpan(activityDrawable, ImageSpan.ALIGN_BOTTOM);
        Drawable topicDrawable = mResources.getDrawable(R.drawable.type_dy_topic_icon);
        topicDrawable.setBounds(0, top, right, bottom);
        mTopicImageSpan = new ImageSpan(topicDrawable, ImageSpan.ALIGN_BOTTOM);
        mForegroundColorSpan = new ForegroundColorSpan(mResources
                .getColor(R.color.title_text_color));
        return holder;
    }

    @Override
    public void onDelResponse() {

    }

    @Override
    public void onDelTopicResponse() {
        KLog.i("devtag", "onDelTopicResponse");
        // Removes the item that the delete request was sent for, then clears the stored row.
        mDataList.remove(mDelItem);
        mDelItem = null;
        mClickPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Registers on the bus and starts following the list's window attachment.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(mWindowAttachListener);
        registerBus();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(mWindowAttachListener);
        // Pairs with the register call in init and the one when the list is attached again.
        unregisterBus();
    }

    /**
     * Maps the list position to a data index. For example, with mHeaderCount 1, a click at
     * position 2 gives index 0. It then opens the detail with id and type for result, using
     * request code 0. sDetailId is static, so a detail error matches against the id last opened
     * from any list.
     */
    @Override
    public void onItemClick(View v, int position) {
        mClickPosition = position - (mHeaderCount + 1);
        TopicBean item = mDataList.get(mClickPosition);
        mCurrentBean = item;
        sDetailId = item.id;
        Intent intent = new Intent(mContext, SportActivity_.class);
        intent.putExtra("id", item.id);
        intent.putExtra("type", item.type);
        ((BaseActivity) mContext).startActivityForResult(intent, 0);
    }

    @Override
    public void onPostResponse() {
    }

    /**
     * Sends a cancel request if the item is already praised, and a praise request otherwise. The
     * position is stored for onResponse.
     */
    public void onPraiseClick(int position, TopicBean item) {
        this.mClickPraisePos = position;
        if (item.isPraised()) {
            mHttpUtils.canclePraise(item.id, item.type, this);
        } else {
            mHttpUtils.praise(item.id, item.type, this);
        }
    }

    @Override
    public void onReplyResponse() {
    }

    /**
     * Flips the praise state of the stored item and adjusts its count by one; for example, a
     * praised item with "5" becomes "0" with "4". praiseCount must hold a decimal integer or
     * parseInt throws. It posts the item so every registered adapter, this one included, syncs
     * that post, then posts "bus_event_circle_manager".
     */
    @Override
    public void onResponse() {
        TopicBean item = mDataList.get(mClickPraisePos);
        KLog.i(TAG, "item.praiseStatus = " + item.isPraised());
        if (item.isPraised()) {
            item.isPrise = "0";
            item.praiseCount = String.valueOf(Integer.parseInt(item.praiseCount) - 1);
        } else {
            item.isPrise = "1";
            item.praiseCount = String.valueOf(Integer.parseInt(item.praiseCount) + 1);
        }
        mBasicBus.post(item);
        mBasicBus.post("bus_event_circle_manager");
    }

    /**
     * Stores the position for onClick and dismisses any earlier dialog so only one is open. The
     * message depends on whether the item is a topic or an activity.
     */
    public void showDeleteDialog(int position, TopicBean item) {
        mClickPosition = position;
        if (mShareDelPop != null) {
            mShareDelPop.dismiss();
        }
        String msg = null;
        if ("1".equals(item.type)) {
            msg = "您要删除这个话题吗？";
        } else {
            msg = "您要删除这个活动吗？";
        }
        mShareDelPop = new DeleteTopicDialog(mContext, msg);
        mShareDelPop.setDoListener(this);
        mShareDelPop.show();
    }

    /**
     * Finds the first row with the posted id, then removes it if the post was deleted from the
     * detail screen or copies its praise state otherwise. The break stops the loop after a
     * removal, so it never reads past the shrunk list. A null item is ignored.
     */
    @Subscribe
    public void updatePraiseOrDel(TopicBean item) {
        KLog.d(TAG, "b=" + item + " s=" + mDataList.size());
        if (item != null) {

            int size = mDataList.size();
            for (int i = 0; i < size; i++) {
                TopicBean model = mDataList.get(i);
                if (model.id.equals(item.id)) {
                    if (item.isDelFromDetail) {
                        mDataList.remove(model);
                    } else {
                        model.isPrise = item.isPrise;
                        model.praiseCount = String.valueOf(item.getPraseCount());
                    }
                    notifyDataSetChanged();
                    break;
                }
            }

        }
    }

    /**
     * Looks up every row view once. A tap on the row passes getPosition() to the listener, which
     * is the adapter's onItemClick.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView1;
        AutoRelativeLayout mThreeImageLayout;
        ImageView imageView2;
        ImageView imageView3;
        ImageView imageView4;
        TextView titleTv;
        TextView applyerNumberTv;
        PercentLinearLayout mImageLayout;
        ImageView imageView;
        ImageView authorHeader;
        TextView authorNameTv;
        TextView timeTv;
        ImageView deleteBtn;
        ImageView praiseStatusImage;
        TextView praiseNumberTv;
        LinearLayout mPraiseLayout;
        MyItemClickListener mListener;

        public ViewHolder(View v, MyItemClickListener listener) {
            super(v);
            imageView1 = (ImageView)v.findViewById(R.id.topic_item_img1);
            mThreeImageLayout = (AutoRelativeLayout)v.findViewById(R.id.topic_item_img);
            imageView2 = (ImageView)v.findViewById(R.id.topic_item_img2);
            imageView3 = (ImageView)v.findViewById(R.id.topic_item_img3);
            imageView4 = (ImageView)v.findViewById(R.id.topic_item_img4);
            titleTv = (TextView)v.findViewById(R.id.group_topic_title);
            applyerNumberTv = (TextView)v.findViewById(R.id.group_topic_number);
            mImageLayout = (PercentLinearLayout)v.findViewById(R.id.topic_item_single_imglayout);
            imageView = (ImageView)v.findViewById(R.id.topic_item_single_img);
            authorHeader = (ImageView)v.findViewById(R.id.group_topic_header);
            authorNameTv = (TextView)v.findViewById(R.id.group_topic_author);
            timeTv = (TextView)v.findViewById(R.id.group_topic_time);
            deleteBtn = (ImageView)v.findViewById(R.id.topic_item_btn_del);
            mPraiseLayout = (LinearLayout)v.findViewById(R.id.prise_layout);
            praiseStatusImage = (ImageView)v.findViewById(R.id.prise_status);
            praiseNumberTv = (TextView)v.findViewById(R.id.prise_number);
            mListener = listener;
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onItemClick(v, getPosition());
                    }
                }
            });

        }
    }
}
