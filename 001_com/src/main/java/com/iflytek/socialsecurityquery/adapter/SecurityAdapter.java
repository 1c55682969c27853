/*
 * Shows one RecyclerView row per social security entry, with the entry's CBXZMC name, its GRJFE
 * and DWJFE amounts, and their sum. Each amount passes through Utils.formatPrice with 2 as its
 * second argument. Amounts that are missing or not numeric count as zero, both when shown and when
 * added into the total.
 */
package com.iflytek.socialsecurityquery.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.bean.SecurityListBo;
import com.iflytek.socialsecurityquery.util.Utils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 社保列表
 */

public class SecurityAdapter extends RecyclerView.Adapter<SecurityAdapter.ViewHolder> {
    /**
     * Must not be null, because getItemCount reads its size directly.
     */
    public List<SecurityListBo> mDataList = null;

    private Context mContext;
    private LayoutInflater mInflater;
    private Resources mResources;

    public SecurityAdapter(Context context, List<SecurityListBo> datas) {
        this.mDataList = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mResources = context.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the root's layout params are not applied. AutoUtils.auto
        // then adjusts the view's dimensions for the screen.
        View view = mInflater.inflate(R.layout.adapter_security_list_item, null);
        AutoUtils.auto(view);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // A null entry leaves the holder showing whatever it last bound.
        final SecurityListBo item = mDataList.get(position);

        // 加载数据
        if (item != null) {
            viewHolder.securityNameTv.setText(item.CBXZMC);

            double personerNumber = 0;
            double companyNumber = 0;
            // Both a non-numeric string and a null one fall back to 0. For example, GRJFE "120.5"
            // with DWJFE null gives 120.5 and 0, for a total of 120.5.
            try {
                personerNumber = Double.valueOf(item.GRJFE);
            } catch (NumberFormatException | NullPointerException e) {
                personerNumber = 0;
            }
            try {
                companyNumber = Double.valueOf(item.DWJFE);
            } catch (NumberFormatException | NullPointerException e) {
                companyNumber = 0;
            }
            viewHolder.personerPayTv.setText(Utils.formatPrice(String.valueOf(personerNumber), 2));
            viewHolder.companyPayTv.setText(Utils.formatPrice(String.valueOf(companyNumber), 2));

            // The total is summed from the parsed doubles rather than read from the record.
            double totalPayNumber = personerNumber + companyNumber;
            viewHolder.totalPayTv.setText(Utils.formatPrice(String.valueOf(totalPayNumber), 2));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 创建ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView securityNameTv;
        private TextView personerPayTv;
        private TextView companyPayTv;
        private TextView totalPayTv;

        /**
         * Looks up the four text views once for each created item view.
         */
        public ViewHolder(View view) {
            super(view);

            this.securityNameTv = (TextView) view.findViewById(R.id.security_name_tv);
            this.personerPayTv = (TextView) view.findViewById(R.id.personer_pay_tv);
            this.companyPayTv = (TextView) view.findViewById(R.id.company_pay_tv);
            this.totalPayTv = (TextView) view.findViewById(R.id.total_pay_tv);
        }
    }
}
