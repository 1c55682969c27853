/*
 * Shows pending circle applicants in a RecyclerView, each row giving the applicant's name, phone
 * and remark. Binding attaches a per-row click handler to the private-letter button. That handler
 * starts a chat screen named by explicit package and class, passing the logged-in user as sender
 * and the applicant as receiver.
 */
package com.iflytek.neighborhoodcircle.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.bean.ApplyerBO;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;

import java.util.List;

/**
 * 圈子新申请列表适配器
 *
 */
public class ApplyListAdapter extends RecyclerView.Adapter<ApplyListAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Public so callers can reach the backing list; getItemCount reads its size directly, so it
     * must be non-null before the list is shown.
     */
    public List<ApplyerBO> mDataList = null;
    private Resources mResources;

    public ApplyListAdapter(Context context, List<ApplyerBO> datas) {
        mDataList = datas;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResources = context.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.reg_person_list_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final ApplyerBO item = mDataList.get(position);
        if (item != null) {
            // String.valueOf turns a null userName into the text "null" rather than failing.
            viewHolder.nameTv.setText(String.valueOf(item.userName));
            viewHolder.phoneTv.setText(item.userPhone);
            viewHolder.activeTv.setText(item.remark);
            // The listener is replaced on every bind, so a recycled row opens a chat for the item
            // it currently shows, captured through the final local item.
            viewHolder.chatBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    // An explicit ComponentName targets an activity by package and class name
                    // rather than by intent filter, so startActivity throws
                    // ActivityNotFoundException when that package or class is not installed.
                    ComponentName comp = new ComponentName("com.iflytek.smartzonefx","com.iflytek.smartzone.activity.ChatActivity");
                    intent.putExtra("title", item.userName);
                    // The sender id comes from the LoginUtils singleton at click time, so it
                    // reflects whoever is logged in when the button is pressed.
                    intent.putExtra("senderId", LoginUtils.getsInstance().getUserId());
                    intent.putExtra("reciverId", item.userId);
                    intent.setComponent(comp);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private TextView phoneTv;
        private TextView activeTv;
        private TextView chatBtn;

        public ViewHolder(View view) {
            super(view);
            nameTv = (TextView) view.findViewById(R.id.tv_reg_person_list_title);
            phoneTv = (TextView) view.findViewById(R.id.tv_reg_person_list_number);
            activeTv = (TextView) view.findViewById(R.id.tv_reg_person_list_desc);
            chatBtn = (TextView) view.findViewById(R.id.tv_private_letter);
        }
    }
}
