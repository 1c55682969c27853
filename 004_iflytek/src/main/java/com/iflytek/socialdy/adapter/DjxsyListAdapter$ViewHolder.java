package com.iflytek.socialdy.adapter;

import android.view.View;
import android.widget.TextView;

import com.iflytek.socialdy.utils.MyItemClickListener;
import com.ihongqiqu.util.ViewFinder;
import android.support.v7.widget.RecyclerView;

public class DjxsyListAdapter$ViewHolder extends RecyclerView.ViewHolder
{

    MyItemClickListener mListener;
    TextView timeTv;
    TextView titleTv;

    public DjxsyListAdapter$ViewHolder(View view, MyItemClickListener myitemclicklistener)
    {
        super(view);
        titleTv = (TextView)ViewFinder.find(view, 0x7f0c01c9);
        timeTv = (TextView)ViewFinder.find(view, 0x7f0c01ca);
        mListener = myitemclicklistener;
        // The position is read when the click happens, not when the holder is built, so rebinding
        // the holder to another row needs no new listener.
        view.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View view)
            {
                // With no listener the click is ignored.
                if (mListener != null)
                    mListener.onItemClick(view, getPosition());
            }
        });
    }
}
