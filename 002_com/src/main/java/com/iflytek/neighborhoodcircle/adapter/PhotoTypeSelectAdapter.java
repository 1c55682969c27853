/*
 * Binds PhotoTypeBean entries to rows showing their names, with each title's selected state
 * following its bean.
 */
package com.iflytek.neighborhoodcircle.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.bean.PhotoTypeBean;

import java.util.List;

/**
 * Rows of the photo folder popup; the folder being shown is marked.
 */
public class PhotoTypeSelectAdapter extends BaseAdapter {

    private List<PhotoTypeBean> mDatas;
    private Activity mAct;

    public PhotoTypeSelectAdapter(List<PhotoTypeBean> datas, Activity act) {
        mDatas = datas;
        mAct = act;
    }

    /**
     * Returns the list held by the adapter itself, so callers change the rows in place.
     */
    public List<PhotoTypeBean> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and every field is set again below.
        if (convertView == null) {
            convertView = mAct.getLayoutInflater().inflate(R.layout.item_photo_type, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.title);
        PhotoTypeBean bean = mDatas.get(position);
        title.setText(bean.getName());
        // The selected state lets a state-based drawable or colour mark the entry.
        title.setSelected(bean.isSelected());
        return convertView;
    }
}
