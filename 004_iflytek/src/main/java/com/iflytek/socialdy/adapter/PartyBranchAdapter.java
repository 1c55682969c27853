/*
 * Adapter that shows one row per PartyBranchBean, with the branch name taken from the bean; a row
 * is inflated only when there is none to reuse.
 */
package com.iflytek.socialdy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.bean.PartyBranchBean;

import java.util.ArrayList;

/**
 * Rows of the party branches of a community: the branch name.
 */
public class PartyBranchAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<PartyBranchBean> mDatas;

    public PartyBranchAdapter(Context context, ArrayList<PartyBranchBean> datas) {
        mContext = context;
        // The list is kept by reference, so the adapter reads whatever the caller's list holds at
        // each call.
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list gives no rows, so getItem and getView, which do not check for null, are not
        // reached.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_party_branch, parent, false);
        }
        TextView nameTv = (TextView) convertView.findViewById(R.id.branch_name);
        nameTv.setText(mDatas.get(position).getName());
        return convertView;
    }
}
