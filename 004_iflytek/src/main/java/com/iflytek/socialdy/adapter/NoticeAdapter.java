/*
 * Lists notices in a RecyclerView, showing title, party branch name and publish time, and grays
 * the title once the notice is read. Each ViewHolder gets the adapter as its click listener. A tap
 * runs onItemClick, which marks the notice read in the shared list, opens the notice detail screen
 * by notice id and calls notifyDataSetChanged, so the title color changes on the next bind.
 */
package com.iflytek.socialdy.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.activity.ShykNoticeDetailActivity_;
import com.iflytek.socialdy.bean.NoticeDetailBo;
import com.iflytek.socialdy.utils.MyItemClickListener;
import com.ihongqiqu.util.ViewFinder;

import java.util.List;
import android.support.v7.widget.RecyclerView;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> implements MyItemClickListener {

    private LayoutInflater mInflater; //布局管理者
    private Resources mResources;  //资源访问器
    private Context mContext;
    public List<NoticeDetailBo> mDataList;  //适配器的数据集合

    public NoticeAdapter(Context context, List<NoticeDetailBo> dataList) {
        mDataList = null;

        mDataList = dataList;
        mContext = context;
        mInflater = LayoutInflater.from(mContext); // 初始化
        mResources = mContext.getResources();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // A null entry leaves the recycled holder showing the previous row's text.
        NoticeDetailBo bo = mDataList.get(i);
        if (bo != null) {
            // isRead is a string and only "1" counts as read, so null or any other value gets the
            // normal title color.
            if ("1".equals(bo.isRead)) {
                holder.titleTv.setTextColor(mResources.getColor(R.color.disable_text_color));
            } else {
                holder.titleTv.setTextColor(mResources.getColor(R.color.title_text_color));
            }


            holder.titleTv.setText(bo.title);
            holder.dzbNameTv.setText(bo.partyBranchName);
            holder.timeTv.setText(bo.publishTime);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.adapter_notice_item, viewGroup, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onItemClick(View view, int postion) {
        Intent intent = new Intent(mContext, ShykNoticeDetailActivity_.class);
        // the list shows a header row, so positions are offset by one
        NoticeDetailBo noticeDetailBo = mDataList.get(postion - 1);
        // The flag is set on the shared list entry, so the row shows as read once the list is
        // rebound.
        noticeDetailBo.isRead = "1";
        intent.putExtra("notice_id", noticeDetailBo.noticeId);
        mContext.startActivity(intent);

        // Rebinds every row so the new isRead value reaches the title color.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView dzbNameTv;
        TextView timeTv;
        MyItemClickListener mListener;

        public ViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            titleTv = ViewFinder.find(itemView,R.id.tv_nitice_title);
            dzbNameTv = ViewFinder.find(itemView, R.id.tv_dzb_name);
            timeTv = ViewFinder.find(itemView, R.id.tv_time);
            mListener = listener;
            // The listener is bound once per holder, so getPosition is read at tap time.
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
}
