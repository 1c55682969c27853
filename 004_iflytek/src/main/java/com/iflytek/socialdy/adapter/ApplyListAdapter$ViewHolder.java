package com.iflytek.socialdy.adapter;

import android.view.View;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

public class ApplyListAdapter$ViewHolder extends RecyclerView.ViewHolder
{

    TextView activeTv;
    TextView chatBtn;
    TextView nameTv;
    TextView phoneTv;

    public ApplyListAdapter$ViewHolder(View view)
    {
        super(view);
        nameTv = (TextView)view.findViewById(0x7f0c029c);
        phoneTv = (TextView)view.findViewById(0x7f0c029d);
        activeTv = (TextView)view.findViewById(0x7f0c029f);
        // chatBtn is a TextView used as the chat button; the adapter sets its click handler on
        // each bind.
        chatBtn = (TextView)view.findViewById(0x7f0c029e);
    }
}
