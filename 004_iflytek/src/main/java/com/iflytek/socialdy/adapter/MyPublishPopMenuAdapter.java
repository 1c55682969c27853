/*
 * Fills a popup menu list with items that each carry text, an optional icon, a color flag and a
 * checked flag. getView reuses convertView through a tag-stored ViewHolder and binds the item's
 * text and icon. It then styles the row: a checked item gets a highlight background and the
 * checked text color, and any other row gets no background and white text.
 */
package com.iflytek.socialdy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ui.MyPublishPopMenu;

import java.util.ArrayList;

public class MyPublishPopMenuAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    public ArrayList<MyPublishPopMenu.Item> mDataList;
    /**
     * Reassigned on every getView call, so it holds the holder of the row bound last.
     */
    private ViewHolder mViewHolder;

    public MyPublishPopMenuAdapter(Context context, ArrayList<MyPublishPopMenu.Item> dataList) {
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
            mViewHolder.menuLL = (LinearLayout) view.findViewById(R.id.ll_menu_item);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        MyPublishPopMenu.Item item = mDataList.get(i);
        if (item != null) {
            mViewHolder.menuTv.setText(item.text);

            // icon
            int iconRes = item.resId;
            // A resId of 0 means no icon. The icon view is then GONE, so the text takes its space.
            if (iconRes != 0) {
                mViewHolder.menuIcon.setVisibility(View.VISIBLE);
                mViewHolder.menuIcon.setImageResource(item.resId);
            } else {
                mViewHolder.menuIcon.setVisibility(View.GONE);
            }
        }

		if(item.color == 1){
			mViewHolder.menuTv.setTextColor(mContext.getResources().getColor(R.color.black));
        }

		// Both branches set the background and the text color, so a recycled row never keeps the
		// checked look of an earlier item.
		if (item.isChecked) {
			mViewHolder.menuLL.setBackgroundResource(R.mipmap.pop_item_bg);
			mViewHolder.menuTv.setTextColor(mContext.getResources().getColor(R.color.tab_text_check));
		} else {
			// Resource 0 clears the background.
			mViewHolder.menuLL.setBackgroundResource(0);
			mViewHolder.menuTv.setTextColor(Color.WHITE);
		}

        return view;
    }

    private class ViewHolder {
        TextView menuTv;
        ImageView menuIcon;
        LinearLayout menuLL;
    }
}
