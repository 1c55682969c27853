/*
 * Binds PopMenu items to rows: each row shows the item text, an icon only when a resource is set,
 * and black text when the item's color is 1.
 */
package com.iflytek.neighborhoodcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.ui.PopMenu;

import java.util.ArrayList;

/**
 * Rows of the pop-up menu: text and an optional icon.
 */
public class PopMenuAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<PopMenu.Item> mDataList;

    public PopMenuAdapter(Context context, ArrayList<PopMenu.Item> dataList) {
        mContext = context;
        // The inflater is created once here and reused for every row.
        mInflater = LayoutInflater.from(context);
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = mInflater.inflate(R.layout.item_pop_menu, viewGroup, false);
        }
        TextView menuTv = (TextView) view.findViewById(R.id.menu_item_tv);
        ImageView menuIcon = (ImageView) view.findViewById(R.id.menu_item_icon);
        PopMenu.Item item = mDataList.get(i);
        menuTv.setText(item.text);
        // A resId of 0 means no icon; GONE also removes the icon's space.
        if (item.resId != 0) {
            menuIcon.setVisibility(View.VISIBLE);
            menuIcon.setImageResource(item.resId);
        } else {
            menuIcon.setVisibility(View.GONE);
        }
        // Any other color value leaves the text colour as it already is.
        if (item.color == 1) {
            menuTv.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        return view;
    }
}
