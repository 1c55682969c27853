/*
 * Rows of the relation picker: ArrayAdapter builds or recycles each row from the given layout,
 * whose root must be a TextView for the cast to hold, and the row's text is then replaced by the
 * relation's datavalue instead of its toString().
 */
package com.iflytek.socialsecurityquery.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.iflytek.socialsecurityquery.bean.RelationBean;

import java.util.List;

/**
 * The relation choices of the picker: one row per relation, showing its datavalue.
 */
public class RelativeAdapter extends ArrayAdapter<RelationBean> {

    public RelativeAdapter(Activity context, int resource, List<RelationBean> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).datavalue);
        return view;
    }
}
