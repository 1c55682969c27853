/*
 * Fills a popup menu list with items of text, an optional icon and a color flag, reusing rows
 * through a tag-stored ViewHolder. Each bind sets the text, shows the icon only for a nonzero
 * resource id, and sets black text for items whose color flag is 1.
 */
package com.iflytek.socialdy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ui.PopMenu;

import java.util.ArrayList;

public class PopMenuAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    private ArrayList<PopMenu.Item> mDataList;
    /**
     * Reassigned on each getView call, so it holds the holder of the row bound last.
     */
    private ViewHolder mViewHolder;

    public PopMenuAdapter(Context context, ArrayList<PopMenu.Item> dataList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mDataList != null ? mDataList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated without a parent, so the list does not apply the item root's layout params.
            view = mInflater.inflate(R.layout.home_popup_list_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.menuTv = (TextView) view.findViewById(R.id.menu_item_tv);
            mViewHolder.menuIcon = (ImageView) view.findViewById(R.id.menu_item_icon);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        PopMenu.Item item = mDataList.get(i);
        if (item != null) {
            mViewHolder.menuTv.setText(item.text);

            // icon
            int iconRes = item.resId;
            // Zero means no icon. GONE frees its space for the text.
            if (iconRes != 0) {
                mViewHolder.menuIcon.setVisibility(View.VISIBLE);
                mViewHolder.menuIcon.setImageResource(item.resId);
            } else {
                mViewHolder.menuIcon.setVisibility(View.GONE);
            }
        }
        // Only a flag of exactly 1 changes the color. Other values leave the text color the row
        // already has, either from the layout or from the item it last showed.
        if(item.color == 1){
            mViewHolder.menuTv.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        return view;
    }

    private class ViewHolder {
        TextView menuTv;
        ImageView menuIcon;
    }
}
