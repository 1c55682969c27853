/*
 * Feeds a ListView of consumption records in which RecordBo entries with isTitle set become month
 * header rows and the rest become spending rows. Each row type is inflated from its own layout
 * with its own holder, and getView casts the recycled view's tag according to getItemViewType.
 * Only the header at position 0 shows a link, which opens ConsumeRecordActivity_ with that
 * header's record fields and mCurrentYear. Tapping a spending row opens ConsumeDetailActivity_
 * with that record's ID.
 */
package com.iflytek.socialsecurityquery.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.activity.ConsumeDetailActivity_;
import com.iflytek.socialsecurityquery.activity.ConsumeRecordActivity_;
import com.iflytek.socialsecurityquery.bean.RecordBo;
import com.iflytek.socialsecurityquery.util.Utils;

import java.util.List;

/**
 * 消费记录列表
 */

public class RecordAdapter extends BaseAdapter {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Public, so callers can swap or edit the records; a null list shows no rows.
     */
    public List<RecordBo> mDataList = null;

    private Context mContext;
    private LayoutInflater mInflater;
    private Resources mResources;
    /**
     * Public year value, sent with "年" appended in the header link's extras.
     */
    public int mCurrentYear;

    public RecordAdapter(Context context, List<RecordBo> datas, int currentYear) {
        this.mDataList = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mResources = context.getResources();
        mCurrentYear = currentYear;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList == null ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        RecordBo item = mDataList.get(position);
        // A null entry counts as a spending row.
        return item != null && item.isTitle ? TYPE_TITLE : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep separate recycle pools, so a reused convertView carries the holder
        // type that getView casts to.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TitleViewHolder titleHolder = null;
        ItemViewHolder itemHolder = null;
        int type = getItemViewType(position);

        if (convertView == null) {
            if (type == TYPE_TITLE) {
                titleHolder = new TitleViewHolder();
                convertView = mInflater.inflate(R.layout.adapter_record_title_item, null);
                titleHolder.recordTimeTv = (TextView) convertView.findViewById(R.id.record_time_tv);
                titleHolder.recordFindTv = (TextView) convertView.findViewById(R.id.record_find_tv);
                convertView.setTag(titleHolder);
            } else {
                itemHolder = new ItemViewHolder();
                convertView = mInflater.inflate(R.layout.adapter_record_list_item, null);
                itemHolder.recordNameTv = (TextView) convertView.findViewById(R.id.record_name_tv);
                itemHolder.recordTimeTv = (TextView) convertView.findViewById(R.id.record_time_tv);
                itemHolder.recordAccountTv = (TextView) convertView.findViewById(R.id.record_account_tv);
                convertView.setTag(itemHolder);
            }
        } else {
            if (type == TYPE_TITLE) {
                titleHolder = (TitleViewHolder) convertView.getTag();
            } else {
                itemHolder = (ItemViewHolder) convertView.getTag();
            }
        }

        // A null entry returns the inflated layout with nothing bound.
        final RecordBo item = mDataList.get(position);

        Log.d("dq", "mDataList:" + mDataList);
        if (item != null) {
            if (type == TYPE_TITLE) {
                titleHolder.recordTimeTv.setText(item.FSSJ);

                //默认只显示第一个标题的按钮，加判断，否则会出现其他标题的查看按钮都显示
                if (position == 0) {
                    titleHolder.recordFindTv.setVisibility(View.VISIBLE);
                    // Sends the header's GMSFHM, SBKH and FSSJ values, plus the year string, to
                    // ConsumeRecordActivity_.
                    titleHolder.recordFindTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 查看
                            Intent intent = new Intent(mContext, ConsumeRecordActivity_.class);
                            intent.putExtra("idCard", item.GMSFHM);
                            intent.putExtra("sbkh", item.SBKH);
                            intent.putExtra("month", item.FSSJ);//年月
                            intent.putExtra("year", String.valueOf(mCurrentYear) + "年");//年
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    // Hiding the link at every other position also clears the visibility left by a
                    // recycled position-0 header.
                    titleHolder.recordFindTv.setVisibility(View.GONE);
                }
            } else {
                itemHolder.recordNameTv.setText(item.ZWFWJG);
                itemHolder.recordTimeTv.setText(item.FSSJ);
                // The amount is formatted by Utils.formatPrice with 2 as its second argument, then
                // shown with a leading minus sign.
                itemHolder.recordAccountTv.setText("-" + Utils.formatPrice(item.BCFSE, 2));

                // A new listener on each bind replaces the old one, so a recycled row opens the
                // record now at this position.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 消费详情
                        Intent intent = new Intent(mContext, ConsumeDetailActivity_.class);
                        intent.putExtra("id", item.ID);//编号
                        mContext.startActivity(intent);
                    }
                });
            }
        }

        return convertView;
    }

    /**
     * 创建TitleViewHolder
     */
    public static class TitleViewHolder {
        private TextView recordTimeTv;
        private TextView recordFindTv;
    }

    /**
     * 创建ItemViewHolder
     */
    public static class ItemViewHolder {
        private TextView recordNameTv;
        private TextView recordTimeTv;
        private TextView recordAccountTv;
    }
}
