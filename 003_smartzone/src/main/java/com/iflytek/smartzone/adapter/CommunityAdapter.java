/*
 * Binds each ZoneNameBean to a community row inflated by AdapterUtil from the given layout. The
 * name comes from getMc, the street from getMc4, and a follower line is built from getFans.
 */
package com.iflytek.smartzone.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.smartzone.domain.ZoneNameBean;
import com.iflytek.smartzone.util.AdapterUtil;
import com.iflytek.smartzone.util.ViewHoldUtil;
import com.iflytek.smartzonefx.R;

import java.util.List;

public class CommunityAdapter extends AdapterUtil<ZoneNameBean> {
    public CommunityAdapter(final Context context, final List<ZoneNameBean> beans, final int res) {
        super(context, beans, res);
    }

    @Override
    public void convert(ZoneNameBean bean, ViewHoldUtil holder, int pos) {
        TextView name = (TextView) holder.getView(R.id.community_name);
        TextView fansNumber = (TextView) holder.getView(R.id.community_fans_number);
        TextView street = (TextView) holder.getView(R.id.community_street);
        ImageView icon = (ImageView) holder.getView(R.id.iv_more);

        name.setText(bean.getMc());
        // The count is joined with the "人关注" suffix, so a fans value of 12 shows as "12人关注".
        fansNumber.setText(bean.getFans()+"人关注");
        street.setText(bean.getMc4());
    }
}
