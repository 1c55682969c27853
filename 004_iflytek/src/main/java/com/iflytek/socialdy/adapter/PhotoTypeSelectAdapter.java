/*
 * Adapter for the photo folder list: one row per ImageFloder showing its name, with the row's
 * selected state taken from the folder's own flag. getDatas hands out the same list the adapter
 * reads, so a caller can change the flags and the rows follow on the next bind.
 */
package com.iflytek.socialdy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.bean.ImageFloder;

import java.util.List;

/**
 * Rows of the photo folder popup; the folder being shown is marked.
 */
public class PhotoTypeSelectAdapter extends BaseAdapter {

    private List<ImageFloder> mDatas;
    private Activity mAct;

    public PhotoTypeSelectAdapter(List<ImageFloder> datas, Activity act) {
        mDatas = datas;
        mAct = act;
    }

    public List<ImageFloder> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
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
        if (convertView == null) {
            // A row is inflated only when there is none to reuse.
            convertView = mAct.getLayoutInflater().inflate(R.layout.item_photo_type, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.tv_selected);
        ImageFloder floder = mDatas.get(position);
        title.setText(floder.getName());
        // The selected state is set on every bind, true or false, so a reused row does not carry
        // over the mark of another folder.
        title.setSelected(floder.isSelected());
        return convertView;
    }
}
