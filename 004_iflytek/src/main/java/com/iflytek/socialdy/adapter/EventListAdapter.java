/*
 * Shows activity rows in a RecyclerView with an image, status tag, title, start time, location and
 * an applied-versus-required count, and opens the detail screen when a row is tapped. Every holder
 * reports row taps to the adapter's onItemClick. It maps the position back to mDatas with an
 * offset that depends on isRecoder and starts EventInfoActivity_ with the activity's id and title.
 * When isRecoder is set, the tap also rewrites a cached history list stored through DataCacheUtils
 * under GyhdSearchActivity's key, which keeps at most five entries. The constructors keep the
 * caller's list by reference, so changes made by the caller or through addAll reach the adapter
 * but are shown only after a notify call.
 */
package com.iflytek.socialdy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.activity.EventInfoActivity_;
import com.iflytek.socialdy.activity.GyhdSearchActivity;
import com.iflytek.socialdy.bean.ActivitiesListRowBO;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.MyItemClickListener;
import com.iflytek.socialservices.lib.utils.DataCacheUtils;
import com.ihongqiqu.util.ViewFinder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.ViewHolder> implements MyItemClickListener{

    /**
     * The caller's list is kept without copying, so the adapter and the caller share the same list
     * object.
     */
    private List<ActivitiesListRowBO> mDatas;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Set only by the three-argument constructor. It chooses the position offset in onItemClick
     * and whether taps update the cached history.
     */
    private boolean isRecoder;
    private Context mContext;
    /**
     * Finds the row's child views once. A tap on the whole row is reported to mListener with the
     * holder's current position.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageRight;
        TextView mActivitiesListStatus;
        TextView mActivitiesListTitle;
        TextView mActivitiesListTime;
        TextView mActivitiesListLocation;
        TextView mActivitiesListJoin;
        MyItemClickListener mListener;

        public ViewHolder(View itemView,MyItemClickListener listener) {
            super(itemView);
            mImageRight = (ImageView) ViewFinder.find(itemView, R.id.ac_image_right);
            mActivitiesListStatus = (TextView) ViewFinder.find(itemView, R.id.ac_list_item_status);
            mActivitiesListTitle = (TextView) ViewFinder.find(itemView, R.id.ac_list_item_title);
            mActivitiesListTime = (TextView) ViewFinder.find(itemView, R.id.ac_list_item_time);
            mActivitiesListLocation = (TextView) ViewFinder.find(itemView, R.id.ac_list_item_location);
            mActivitiesListJoin = (TextView) ViewFinder.find(itemView, R.id.ac_list_item_yesno);
            mListener = listener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, getPosition());
                    }
                }
            });
        }

    }

    /**
     * Appends to the shared list and does not notify, so the caller has to call
     * notifyDataSetChanged or a range notify afterwards.
     */
    public void addAll(List<ActivitiesListRowBO> activitiesListBO) {
        mDatas.addAll(activitiesListBO);
    }

    /**
     * isRecoder stays false here, so taps use an offset of two and never touch the cached history.
     */
    public EventListAdapter(List<ActivitiesListRowBO> activitiesListRowBOs , Context context) {
        if (activitiesListRowBOs != null) {
            mDatas = activitiesListRowBOs;
        } else {
            mDatas = new ArrayList<ActivitiesListRowBO>();

        }
        mContext = context;
    }

    /**
     * Same as the two-argument constructor, and it also records whether taps use the offset of one
     * and save history.
     */
    public EventListAdapter(List<ActivitiesListRowBO> activitiesListRowBOs , Context context,boolean isRecoder) {
        if (activitiesListRowBOs != null) {
            mDatas = activitiesListRowBOs;
        } else {
            mDatas = new ArrayList<ActivitiesListRowBO>();

        }
        mContext = context;
        this.isRecoder = isRecoder;
    }
    @Override
    public int getItemCount() {
        // Returns 0 when mDatas is null.
        return mDatas != null ? mDatas.size(): 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        final ActivitiesListRowBO activitiesListRowBO = mDatas.get(i);
        Logger.d("sss","positon"+i);
        // An exception thrown by the image call is printed and binding goes on, so the title and
        // the other fields are still filled.
        try{
            mImageLoader.displayImage(activitiesListRowBO.imgUrl, new ImageViewAware(viewHolder.mImageRight), mOption);
        }catch (Exception exception){
            exception.printStackTrace();
        }
        viewHolder.mActivitiesListTitle.setText(activitiesListRowBO.title);

        // Status values other than 4 and 5 hide the tag.
        if(activitiesListRowBO.status == 5){
          viewHolder.mActivitiesListStatus.setVisibility(View.VISIBLE);
            viewHolder.mActivitiesListStatus.setText("进行中");
            viewHolder.mActivitiesListStatus.setBackgroundResource(R.mipmap.ac_middle_off);
        }else if(activitiesListRowBO.status == 4){
            viewHolder.mActivitiesListStatus.setVisibility(View.VISIBLE);
            viewHolder.mActivitiesListStatus.setText("报名中");
            viewHolder.mActivitiesListStatus.setBackgroundResource(R.drawable.baoming_tag);
        }else{
            viewHolder.mActivitiesListStatus.setVisibility(View.GONE);
        }
        viewHolder.mActivitiesListTime.setText(activitiesListRowBO.startTime);
        viewHolder.mActivitiesListLocation.setText(activitiesListRowBO.location);
        // Applies the AutoUtils size adjustment to the count view each time a row is bound.
        AutoUtils.auto(viewHolder.mActivitiesListJoin);
        // With applyNo 3 and demandNo 10, Constant.setApplyNo gets "3" and "10". With applyNo 10
        // and demandNo 10, the entry_success string is formatted with both numbers instead.
        if (activitiesListRowBO.applyNo < activitiesListRowBO.demandNo){
            Constant.setApplyNo(mContext,viewHolder.mActivitiesListJoin,String.valueOf(activitiesListRowBO.applyNo),String.valueOf(activitiesListRowBO.demandNo));
        }else {
            viewHolder.mActivitiesListJoin.setText(mContext.getString(R.string.entry_success,activitiesListRowBO.applyNo,activitiesListRowBO.demandNo));
        }
    }

    @Override
    public EventListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_list_item,viewGroup,false);
        EventListAdapter.ViewHolder viewHolder = new EventListAdapter.ViewHolder(view,this);
        return viewHolder;
    }

    @Override
    public void onItemClick(View view, int positon) {

        // Positions are shifted before indexing mDatas. Position 3 maps to index 2 when isRecoder
        // is true and to index 1 otherwise.
        ActivitiesListRowBO activitiesListRowBO;
        if(isRecoder){
            activitiesListRowBO = mDatas.get(positon - 1);
        }else {
            activitiesListRowBO = mDatas.get(positon - 2);
        }

        Logger.d("aaa","positoon="+positon);
        Intent intent = new Intent();
        intent.setClass(mContext, EventInfoActivity_.class);
        // The id is turned into a String by concatenation, so the extra is always a String; a null
        // id would become the text "null".
        intent.putExtra("mActivityId",""+activitiesListRowBO.id);
        intent.putExtra("mTitleName", activitiesListRowBO.title);
        mContext.startActivity(intent);
        if(isRecoder){
            // keep the clicked activity first in the search history, without duplicates, at most five entries
            DataCacheUtils dataCacheUtils = DataCacheUtils.getAppConfig(mContext);
            // The history is built in a new list, so prepending and removing do not change the
            // object returned by readObject. A null read starts from an empty history.
            List<ActivitiesListRowBO> activitiesListRowBOs = new ArrayList<>();
            // This local mDatas hides the field. Inside this block it means the cached history,
            // not the adapter's rows.
            List<ActivitiesListRowBO> mDatas = (List<ActivitiesListRowBO>) dataCacheUtils.readObject(GyhdSearchActivity.DATA_CACHE_FOR_SEARCH_ACTIVITY);
            if (mDatas != null) {
                activitiesListRowBOs.addAll(mDatas);
            }
            activitiesListRowBOs.add(0,activitiesListRowBO);
            // Scanning starts at index 1, so the entry just placed at index 0 is kept while
            // entries further down with the same id are removed.
            for(int i = 1;i < activitiesListRowBOs.size();i++){
                ActivitiesListRowBO listRowBO = activitiesListRowBOs.get(i);
                if(listRowBO.id.equals(activitiesListRowBO.id)){
                    activitiesListRowBOs.remove(activitiesListRowBOs.get(i));
                }
            }
            List<ActivitiesListRowBO> refreshDatas= new ArrayList<>();
            // Only indices 0 to 4 are copied. If the history holds six entries after prepending,
            // the sixth and oldest one is dropped.
            for(int i = 0;i < activitiesListRowBOs.size();i ++){
                if(i <=4){
                    refreshDatas.add(activitiesListRowBOs.get(i));
                }
            }
            // The trimmed list replaces the stored one under the same key, and later taps read it
            // back from there.
            dataCacheUtils.saveObject((Serializable) refreshDatas,GyhdSearchActivity.DATA_CACHE_FOR_SEARCH_ACTIVITY);
        }
    }
    /**
     * Shows default_activity while loading, for empty URIs and on failure. Unlike the avatar
     * adapters, it sets no fade-in displayer.
     */
    public DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.default_activity)                        //设置图片下载期间显示的图片
            .showImageForEmptyUri(R.drawable.default_activity)                 //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.default_activity)                      //设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true)                                        //设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)                                          //设置下载的图片是否缓存在SD卡中
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

}
