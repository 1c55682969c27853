/*
 * Shows event participants in a RecyclerView, each row with a name and a photo, and opens a
 * profile screen when a row is tapped. The constructor keeps the given list, or an empty one for
 * null, and addAll appends to it. onCreateViewHolder inflates rows that onBindViewHolder fills
 * from the entry at that position. Photos load asynchronously through the shared ImageLoader with
 * one set of display options. A click compares the row's user id with the logged-in user id to
 * choose between the own-profile and other-person activities.
 */
package com.iflytek.socialdy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.socks.library.KLog;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.activity.OtherPersonActivity_;
import com.iflytek.socialdy.activity.PersonActivity_;
import com.iflytek.socialdy.utils.LoginUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import android.support.v7.widget.RecyclerView;
import com.iflytek.socialdy.bean.EventPersonBO;
import android.widget.ImageView;
import android.widget.TextView;
import com.iflytek.socialdy.R;

public class RecycleEventPersonsAdapter extends RecyclerView.Adapter {

    /**
     * Never null after construction. The caller's list is stored as given, not copied, so changes
     * made to it elsewhere show up in the adapter.
     */
    private ArrayList<EventPersonBO.EventPersonInfo> mDatas;
    Context mContext;

    //异步加载图片
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Used for every row: the default item image shows while loading, for an empty URI and on
     * failure; bitmaps are cached in memory and on disk, decoded as RGB_565, scaled exactly and
     * faded in over 500 ms.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.item_img_df).showImageForEmptyUri(R.mipmap.item_img_df)
            .showImageOnFail(R.mipmap.item_img_df).cacheInMemory(true).cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new FadeInBitmapDisplayer(500)).build();

    /**
     * The parameter is a raw ArrayList, so its elements must really be EventPersonInfo or
     * onBindViewHolder fails when it reads them.
     */
    public RecycleEventPersonsAdapter(ArrayList m, Context context) {
        if (m != null) {
            this.mDatas = m;
        } else {
            this.mDatas = new ArrayList<>();
        }
        this.mContext = context;
    }

    /**
     * Does not notify the RecyclerView, so the caller must call a notify method afterwards for the
     * new rows to appear.
     */
    public void addAll(List<EventPersonBO.EventPersonInfo> mDatas) {
        this.mDatas.addAll(mDatas);
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size(): 0;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder hold = (ViewHolder) holder;

        final EventPersonBO.EventPersonInfo info = mDatas.get(position);

        hold.eventPersonName.setText(info.partyName);

        // Non-blank URLs are trimmed before loading. Blank or missing ones pass null so the loader
        // shows the empty-URI placeholder, which also replaces any photo left on a recycled view.
        if (StringUtils.isNotBlank(info.partyImg)) {
            mImageLoader.displayImage(info.partyImg.trim(), hold.eventPersonPhoto, mOption);
        } else {
            mImageLoader.displayImage(null, hold.eventPersonPhoto, mOption);
        }

        // Logs both ids that the click handler compares.
        KLog.i("userId", LoginUtils.getsInstance().getUserId());
        KLog.i("bean.userId", info.userId);

        // A fresh listener is set on each bind, replacing the one left by whichever row used this
        // recycled view before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, if the logged-in id is "42" and the row's id is "42",
                // PersonActivity_ opens; any other id opens OtherPersonActivity_. Either way the
                // row's id goes under the extra "id".
                if (info.userId.equals(LoginUtils.getsInstance().getUserId())) {
                    Intent intent = new Intent(mContext, PersonActivity_.class);
                    intent.putExtra("id",info.userId);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, OtherPersonActivity_.class);
                    intent.putExtra("id",info.userId);
                    mContext.startActivity(intent);
                }
             }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_person,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the photo and name views once per inflated row so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView eventPersonPhoto;
        TextView eventPersonName;
        public ViewHolder(View itemView) {
            super(itemView);
            eventPersonPhoto = (ImageView) itemView.findViewById(R.id.shyk_meeting_detail_persons_photo);
            eventPersonName = (TextView) itemView.findViewById(R.id.shyk_meeting_detail_persons_name);
        }
    }
}
