/*
 * Puts each Region's name into the grid cell's name TextView, using the row layout given to
 * AdapterUtil.
 */
package com.iflytek.smartzone.adapter;

import android.content.Context;
import android.widget.TextView;

import com.iflytek.smartzone.domain.Region;
import com.iflytek.smartzone.util.AdapterUtil;
import com.iflytek.smartzone.util.ViewHoldUtil;
import com.iflytek.smartzonefx.R;

import java.util.List;

public class ChooseRegionGridViewAdapter extends AdapterUtil<Region>{
    /**
     * Set once at construction: true shows getDmmc3 in every cell, and false shows getDmmc4.
     */
    private boolean flag;
    public ChooseRegionGridViewAdapter(final Context context, final List<Region> beans, final int res,boolean flag) {
        super(context, beans, res);
        this.flag=flag;
    }

    @Override
    public void convert(Region bean, ViewHoldUtil holder, int pos) {
        TextView name = (TextView) holder.getView(R.id.name);
        if(flag){
            name.setText(bean.getDmmc3());
        }else {
            name.setText(bean.getDmmc4());
        }

    }
}
