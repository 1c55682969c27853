/*
 * Supplies rows for a popup menu list built from MyPublishPopMenu.Item entries, reusing row views
 * through a holder stored in each view's tag. Each row shows the item's text and an optional icon.
 * Checked items get a highlighted background and text colour.
 */
package com.iflytek.neighborhoodcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.ui.MyPublishPopMenu;

import java.util.ArrayList;

public class MyPublishPopMenuAdapter extends BaseAdapter {

    /**
     * Public and shared by reference with the caller, so changes to it appear once the list is
     * redrawn.
     */
    public ArrayList<MyPublishPopMenu.Item> mDataList;
    /**
     * Holds the row currently passing through getView. It is reassigned on every call, so it does
     * not keep per-row state.
     */
    private ViewHolder mViewHolder;
    private LayoutInflater mInflater;
    private Context mContext;

    public MyPublishPopMenuAdapter(Context context, ArrayList<MyPublishPopMenu.Item> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mDataList = datas;
    }

    @Override
    public int getCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDataList != null ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.home_popup_list_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.menuTv = (TextView) convertView.findViewById(R.id.menu_tv);
            mViewHolder.menuIcon = (ImageView) convertView.findViewById(R.id.menu_icon);
            mViewHolder.menuLL = (LinearLayout) convertView.findViewById(R.id.menu_ll);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        MyPublishPopMenu.Item item = mDataList.get(position);
        if (item != null) {
            mViewHolder.menuTv.setText(item.text);
            // A resId of 0 means no icon, and the ImageView is removed from layout so the text
            // takes its space.
            if (item.resId != 0) {
                mViewHolder.menuIcon.setVisibility(View.VISIBLE);
                mViewHolder.menuIcon.setImageResource(item.resId);
            } else {
                mViewHolder.menuIcon.setVisibility(View.GONE);
            }
        }
        // The isChecked branch below sets the text colour in both cases, so the order of these
        // steps decides the final colour.
        if(item.color==1){
            mViewHolder.menuTv.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        if(item.isChecked){
            mViewHolder.menuLL.setBackgroundResource(R.mipmap.pop_item_bg);
            mViewHolder.menuTv.setTextColor(mContext.getResources().getColor(R.color.purple_bottom));
        }else{
            mViewHolder.menuLL.setBackgroundResource(0);
            // -1 is the ARGB int 0xFFFFFFFF, opaque white, and background resource 0 clears the
            // highlight left by an earlier checked item.
            mViewHolder.menuTv.setTextColor(-1);
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView menuTv;
        private ImageView menuIcon;
        private LinearLayout menuLL;
    }
}
