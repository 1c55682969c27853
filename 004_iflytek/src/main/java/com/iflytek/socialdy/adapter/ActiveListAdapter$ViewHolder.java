package com.iflytek.socialdy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ihongqiqu.util.ViewFinder;
import android.support.v7.widget.RecyclerView;

public class ActiveListAdapter$ViewHolder extends RecyclerView.ViewHolder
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
        mImageRight = (ImageView)ViewFinder.find(view, 0x7f0c00a9);
        mActivitiesListStatus = (TextView)ViewFinder.find(view, 0x7f0c00aa);
        mActivitiesListTitle = (TextView)ViewFinder.find(view, 0x7f0c00ab);
        mActivitiesListTime = (TextView)ViewFinder.find(view, 0x7f0c00ac);
        mActivitiesListLocation = (TextView)ViewFinder.find(view, 0x7f0c00ad);
        activitiesListJoin = (TextView)ViewFinder.find(view, 0x7f0c00af);
    }
}
