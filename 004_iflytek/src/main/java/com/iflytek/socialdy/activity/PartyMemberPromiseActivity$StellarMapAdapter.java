package com.iflytek.socialdy.activity;

import android.view.View;
import android.widget.TextView;

import com.b.a.b;
import com.iflytek.socialdy.bean.PromiseNameListBo$PromiseNameBo;
import com.iflytek.socialdy.ui.randomlayout.StellarMap$Adapter;

class PartyMemberPromiseActivity$StellarMapAdapter
        implements StellarMap$Adapter
{
    final PartyMemberPromiseActivity mActivity;

    PartyMemberPromiseActivity$StellarMapAdapter(PartyMemberPromiseActivity activity)
    {
        this.mActivity = activity;
    }

    public int getCount(int group)
    {
        b.b("promise_wall", (Object) ("getCount---group = " + group));
        if (this.mActivity.mNamesList.size() < 20) {
            return this.mActivity.mNamesList.size();
        }
        // With 20 or more names, e.g. 45 names in group 1, the count is 45 - 40 = 5.
        return this.mActivity.mNamesList.size() - (group + 1) * 20;
    }

    public int getGroupCount()
    {
        return this.mActivity.mTotalPages;
    }

    public int getNextGroupOnPan(int group, float degree)
    {
        return 0;
    }

    /**
     * Wraps to group 0 after the last group; an mTotalPages of 0 throws ArithmeticException here.
     */
    public int getNextGroupOnZoom(int group, boolean isZoomIn)
    {
        return (group + 1) % getGroupCount();
    }

    public View getView(int group, int position, View convertView)
    {
        TextView nameView = new TextView(this.mActivity);
        // This index assumes every earlier group held getCount(group) names; e.g. count 5, group
        // 1, position 2 gives 7.
        int index = getCount(group) * group + position;
        nameView.setText(((PromiseNameListBo$PromiseNameBo)this.mActivity.mNamesList.get(index)).partyName);
        nameView.setTextSize(14.0F);
        nameView.setTypeface(this.mActivity.mFontFace);
        return nameView;
    }
}
