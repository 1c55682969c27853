/*
 * Builds list rows that scroll sideways: each new row is a HorizontalScrollView holding a
 * horizontal LinearLayout with the content view first and the action view second, and a recycled
 * row finds its holder again through the tag. Subclasses bind data into both views through
 * setContentView and setActionView, which also get the scroll view.
 */
package com.iflytek.socialsecurityquery.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * List rows that slide sideways: each row is a HorizontalScrollView holding the content view, as
 * wide as the screen, and the action view beside it, shown by a swipe (SwipeOnTouchListener).
 */
public abstract class SwipeLayoutAdapter<T> extends ArrayAdapter<T> {
    private int mContentViewResourceId;
    private int mActionViewResourceId;

    public SwipeLayoutAdapter(Context context, int contentViewResourceId, int actionViewResourceId, List<T> objects) {
        super(context, contentViewResourceId, objects);
        mContentViewResourceId = contentViewResourceId;
        mActionViewResourceId = actionViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            holder = new SwipeViewHolder();
            holder.hSView = new HorizontalScrollView(getContext());
            holder.hSView.setHorizontalScrollBarEnabled(false);
            holder.viewContainer = new LinearLayout(getContext());
            holder.hSView.addView(holder.viewContainer);
            View content = inflater.inflate(mContentViewResourceId, holder.viewContainer, false);
            // Inflating against the container gives the view LinearLayout params, so they are not
            // null here; a screen-wide content view pushes the action view past the right edge
            // until the row is swiped.
            content.getLayoutParams().width = getContext().getResources().getDisplayMetrics().widthPixels;
            holder.viewContainer.addView(content);
            holder.viewContainer.addView(inflater.inflate(mActionViewResourceId, holder.viewContainer, false));
            holder.hSView.setTag(holder);
            holder.hSView.setOnTouchListener(new SwipeOnTouchListener());
            convertView = holder.hSView;
        } else {
            holder = (SwipeViewHolder) convertView.getTag();
        }
        // A recycled row may still be swiped open from its previous item; scrolling back to 0
        // hides the action view before binding.
        holder.hSView.scrollTo(0, 0);
        // Child 0 is the content view and child 1 the action view, the order they were added in.
        setContentView(holder.viewContainer.getChildAt(0), position, holder.hSView);
        setActionView(holder.viewContainer.getChildAt(1), position, holder.hSView);
        return convertView;
    }

    public abstract void setContentView(View contentView, int position, HorizontalScrollView parent);

    public abstract void setActionView(View actionView, int position, HorizontalScrollView parent);
}
