/*
 * Fills each grid cell's name TextView with the ZoneNameBean's getMc value. AdapterUtil inflates
 * rows from the layout resource passed to the constructor and calls convert once for each bean's
 * position.
 */
package com.iflytek.smartzone.adapter;

import android.content.Context;
import android.widget.TextView;

import com.iflytek.smartzone.domain.ZoneNameBean;
import com.iflytek.smartzone.util.AdapterUtil;
import com.iflytek.smartzone.util.ViewHoldUtil;
import com.iflytek.smartzonefx.R;

import java.util.List;

public class ChooseZoneGridViewAdapter extends AdapterUtil<ZoneNameBean>{
    private boolean flag;
    public ChooseZoneGridViewAdapter(final Context context, final List<ZoneNameBean> beans, final int res) {
        super(context, beans, res);

    }

    @Override
    public void convert(ZoneNameBean bean, ViewHoldUtil holder, int pos) {
        TextView name = (TextView) holder.getView(R.id.name);

        name.setText(bean.getMc());


    }
}
