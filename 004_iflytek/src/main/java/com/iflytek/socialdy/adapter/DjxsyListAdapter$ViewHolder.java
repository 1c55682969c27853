package com.iflytek.socialdy.adapter;

import android.support.v7.widget.et;
import android.view.View;
import android.widget.TextView;

import com.iflytek.socialdy.utils.MyItemClickListener;
import com.ihongqiqu.a.d;

public class DjxsyListAdapter$ViewHolder extends et
{

    MyItemClickListener mListener;
    TextView timeTv;
    TextView titleTv;

    public DjxsyListAdapter$ViewHolder(View view, MyItemClickListener myitemclicklistener)
    {
        super(view);
        titleTv = (TextView)d.a(view, 0x7f0c01c9);
        timeTv = (TextView)d.a(view, 0x7f0c01ca);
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
