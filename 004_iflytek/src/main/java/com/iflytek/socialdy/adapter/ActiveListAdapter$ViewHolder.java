package com.iflytek.socialdy.adapter;

import android.support.v7.widget.et;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ihongqiqu.a.d;

public class ActiveListAdapter$ViewHolder extends et
{

    ImageView mImageRight;
    TextView mActivitiesListLocation;
    TextView mActivitiesListStatus;
    TextView mActivitiesListTime;
    TextView mActivitiesListTitle;
    TextView activitiesListJoin;

    /**
     * Every child view is looked up once here by id. The adapter writes to these package-private
     * fields on each bind.
     */
    public ActiveListAdapter$ViewHolder(View view)
    {
        super(view);
        mImageRight = (ImageView)d.a(view, 0x7f0c00a9);
        mActivitiesListStatus = (TextView)d.a(view, 0x7f0c00aa);
        mActivitiesListTitle = (TextView)d.a(view, 0x7f0c00ab);
        mActivitiesListTime = (TextView)d.a(view, 0x7f0c00ac);
        mActivitiesListLocation = (TextView)d.a(view, 0x7f0c00ad);
        activitiesListJoin = (TextView)d.a(view, 0x7f0c00af);
    }
}
