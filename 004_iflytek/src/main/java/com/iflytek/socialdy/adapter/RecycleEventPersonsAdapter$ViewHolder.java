package com.iflytek.socialdy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import android.support.v7.widget.RecyclerView;

/**
 * Finds the photo and name views once per inflated row, so binding does not repeat the lookups.
 */
public class RecycleEventPersonsAdapter$ViewHolder extends RecyclerView.ViewHolder {
    ImageView eventPersonPhoto;
    TextView eventPersonName;
    public RecycleEventPersonsAdapter$ViewHolder(View itemView) {
        super(itemView);
        eventPersonPhoto = (ImageView) itemView.findViewById(R.id.shyk_meeting_detail_persons_photo);
        eventPersonName = (TextView) itemView.findViewById(R.id.shyk_meeting_detail_persons_name);
    }
}
