/*
 * Shows DjxsyRowBo items as rows with a title and a publish time, and opens DycdDetailActivity_
 * for the item that is tapped. Each ViewHolder gets the adapter as its MyItemClickListener and
 * forwards taps with its position. onItemClick may first post a save-record event on the shared
 * Otto bus, and then starts the detail screen with the row id and type "4".
 */
package com.iflytek.socialdy.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.activity.DycdDetailActivity_;
import com.iflytek.socialdy.utils.MyItemClickListener;
import com.iflytek.socialservices.lib.utils.MessageBus;

import java.util.List;
import android.support.v7.widget.RecyclerView;
import com.iflytek.socialdy.bean.DjxsyBo;
import android.widget.TextView;
import com.ihongqiqu.util.ViewFinder;

public class DjxsyListAdapter extends RecyclerView.Adapter<DjxsyListAdapter.ViewHolder> implements MyItemClickListener
{

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Comes from MessageBus.getBusInstance, so posts reach every subscriber registered on that
     * shared bus.
     */
    public Bus mBasicBus;
    /**
     * False unless the three-argument constructor passes true; only when it is true does a click
     * post the save-record event.
     */
    private boolean isRecord;
    private Resources mResources;
    public List<DjxsyBo.DjxsyRowBo> mDataList = null;

    public DjxsyListAdapter(Context context, List<DjxsyBo.DjxsyRowBo> list)
    {
        mBasicBus = MessageBus.getBusInstance();
        mDataList = list;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mResources = mContext.getResources();
    }

    public DjxsyListAdapter(Context context, List<DjxsyBo.DjxsyRowBo> list, boolean flag)
    {
        mBasicBus = MessageBus.getBusInstance();
        mDataList = list;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mResources = mContext.getResources();
        isRecord = flag;
    }

    public int getItemCount()
    {
        return mDataList.size();
    }

    public void onBindViewHolder(ViewHolder viewholder, int i)
    {
        DjxsyBo.DjxsyRowBo djxsyrowbo = mDataList.get(i);
        // A null row skips binding, so the recycled views keep their previous title and time.
        if (djxsyrowbo != null)
        {
            viewholder.titleTv.setText(djxsyrowbo.title);
            viewholder.timeTv.setText(djxsyrowbo.publishTime);
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        View view = mInflater.inflate(R.layout.adapter_djxsy_item, viewgroup, false);
        // The adapter passes itself, so taps on every holder come back to onItemClick.
        return new ViewHolder(view, this);
    }

    public void onItemClick(View view, int i)
    {
        // Otto delivers the post synchronously on the calling thread, so subscribers handle the
        // event before the activity is started.
        if (isRecord)
            mBasicBus.post("bus_event_save_record");
        // The row index is the holder position minus one; for example, position 3 opens
        // mDataList.get(2).
        DjxsyBo.DjxsyRowBo djxsyrowbo = mDataList.get(i - 1);
        Intent intent = new Intent(mContext, DycdDetailActivity_.class);
        intent.putExtra("dycd_source_id", djxsyrowbo.id);
        intent.putExtra("type", "4");
        mContext.startActivity(intent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        MyItemClickListener mListener;
        TextView timeTv;
        TextView titleTv;

        public ViewHolder(View view, MyItemClickListener myitemclicklistener)
        {
            super(view);
            titleTv = (TextView)ViewFinder.find(view, R.id.djxsy_title_tv);
            timeTv = (TextView)ViewFinder.find(view, R.id.djxsy_time_tv);
            mListener = myitemclicklistener;
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    // getPosition gives the holder's position at tap time, not the one it was
                    // bound with.
                    if (mListener != null)
                        mListener.onItemClick(view, getPosition());
                }
            });
        }
    }
}
