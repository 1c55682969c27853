/*
 * Binds a list of praise rows into a RecyclerView and shows each praising user's avatar, name and
 * praise time. The constructor copies the list, onCreateViewHolder inflates dycd_praise_item and
 * keeps its views in a ViewHolder, and onBindViewHolder fills them from the row at the given
 * position. Tapping an avatar opens PersonActivity_ when the row's userId equals the logged-in
 * user's id and OtherPersonActivity_ otherwise, passing the id under "id".
 */
package com.iflytek.socialdy.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.activity.OtherPersonActivity_;
import com.iflytek.socialdy.activity.PersonActivity_;
import com.iflytek.socialdy.bean.DycdPraiseListBO.DycdPraiseRowBO;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialservices.lib.ui.CircleImageView;
import com.ihongqiqu.util.ViewFinder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows react to taps only on the avatar. There is no listener on the whole row.
 */
public class DycdPraiseListAdapter extends RecyclerView.Adapter<DycdPraiseListAdapter.ViewHolder> {


    /**
     * Non-null after construction and holds the adapter's own copy of the caller's list.
     */
    private List<DycdPraiseRowBO> mDataList = null;
    private LayoutInflater mInflater;
    private Resources mResources;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        TextView nameTv;
        TextView timeTv;

        /**
         * Finds the three child views once per holder so that onBindViewHolder only sets values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (CircleImageView) ViewFinder.find(itemView, R.id.dycd_praise_user_iv);
            nameTv = (TextView) ViewFinder.find(itemView, R.id.dycd_praise_user_name_tv);
            timeTv = (TextView) ViewFinder.find(itemView, R.id.dycd_item_time_tv);
        }

    }

    /**
     * Copying the list means later edits to the caller's list do not change what is shown. A null
     * list becomes an empty one, so getItemCount returns 0.
     */
    public DycdPraiseListAdapter(Context context, List<DycdPraiseRowBO> dataList) {
        if (dataList != null) {
            mDataList = new ArrayList<DycdPraiseRowBO>(dataList);
        } else {
            mDataList = new ArrayList<DycdPraiseRowBO>();
        }
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResources = context.getResources();

    }
    /**
     * Notifies only when something was removed. Clearing an empty adapter does nothing.
     */
    public void clear() {
        if(mDataList != null && mDataList.size() > 0) {
            mDataList.clear();
            notifyDataSetChanged();
        }
    }
    /**
     * Returns the internal list itself. Changes made through it appear only after a notify call.
     */
    public List<DycdPraiseRowBO> getData() {
        return mDataList;
    }
    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int positon) {

        // A null row skips binding, and a recycled holder then keeps the values of the row it
        // showed before.
        final DycdPraiseRowBO rowBO = mDataList.get(positon);
        if(rowBO != null) {
            // The avatar URL comes from the row's commentUserImageUrl field, and the person opened
            // on tap comes from userId.
            mImageLoader.displayImage(rowBO.commentUserImageUrl,viewHolder.imageView,mOption);
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userId = rowBO.userId;
                    Intent intent;
                    // TextUtils.equals also treats two nulls as equal, so a row with no userId
                    // opens PersonActivity_ only when the logged-in id is null too.
                    if(TextUtils.equals(userId, LoginUtils.getsInstance().getUserId())) {
                        intent = new Intent(mContext, PersonActivity_.class);

                    } else {
                        intent = new Intent(mContext, OtherPersonActivity_.class);
                    }
                    intent.putExtra("id",userId);
                    mContext.startActivity(intent);
                }
            });
            viewHolder.nameTv.setText(rowBO.userName);
            viewHolder.timeTv.setText(rowBO.praiseTime);


        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the row's layout parameters and
        // leaves adding the view to RecyclerView.
        View view = mInflater.inflate(R.layout.dycd_praise_item,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    Context mContext;

    /**
     * Uses the default avatar as the placeholder, decodes to two-byte RGB_565 pixels and scales
     * exactly to the view size.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.user_default)                        //设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.user_default)                 //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.user_default)                      //设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true)                                        //设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)                                          //设置下载的图片是否缓存在SD卡中
            .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new FadeInBitmapDisplayer(500))                  //是否图片加载好后渐入的动画时间
            .build();
}
