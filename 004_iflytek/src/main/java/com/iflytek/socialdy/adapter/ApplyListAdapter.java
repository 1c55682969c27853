/*
 * Lists ApplyerBO applicants in a RecyclerView, showing name, phone and remark, with a button on
 * each row that opens a chat screen. The chat screen is started by explicit component name in
 * another application package. The applicant is passed as the receiver, and the logged-in user
 * from LoginUtils as the sender.
 */
package com.iflytek.socialdy.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.bean.ApplyerBO;
import com.iflytek.socialdy.utils.LoginUtils;

import java.util.List;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

public class ApplyListAdapter extends RecyclerView.Adapter<ApplyListAdapter.ViewHolder>
{

    Context mContext;
    private LayoutInflater mInflater;
    private Resources mResources;
    /**
     * Shared with the caller, not copied; it must be non-null because getItemCount reads its size.
     */
    public List<ApplyerBO> mDataList = null;

    public ApplyListAdapter(Context context, List<ApplyerBO> list)
    {
        mDataList = list;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mResources = mContext.getResources();
    }

    public int getItemCount()
    {
        return mDataList.size();
    }

    public void onBindViewHolder(ViewHolder viewholder, int i)
    {
        final ApplyerBO bo = mDataList.get(i);
        if (bo != null)
        {
            viewholder.nameTv.setText(String.valueOf(bo.userName));
            viewholder.phoneTv.setText(bo.userPhone);
            viewholder.activeTv.setText(bo.remark);
            viewholder.chatBtn.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    // Because the target is named outright, startActivity throws
                    // ActivityNotFoundException when that package or activity is not installed.
                    Intent intent = new Intent();
                    ComponentName componentname = new ComponentName("com.iflytek.smartzonefx", "com.iflytek.smartzone.activity.ChatActivity");
                    // The extras go out under these exact keys, including the spelling reciverId.
                    intent.putExtra("title", bo.userName);
                    // The sender id is read at click time, so it reflects whoever is logged in
                    // then, not at bind time.
                    intent.putExtra("senderId", LoginUtils.getsInstance().getUserId());
                    intent.putExtra("reciverId", bo.userId);
                    intent.setComponent(componentname);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        View view = mInflater.inflate(R.layout.reg_person_list_item, viewgroup, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        TextView activeTv;
        TextView chatBtn;
        TextView nameTv;
        TextView phoneTv;

        public ViewHolder(View view)
        {
            super(view);
            nameTv = (TextView)view.findViewById(R.id.tv_reg_person_list_title);
            phoneTv = (TextView)view.findViewById(R.id.tv_reg_person_list_number);
            activeTv = (TextView)view.findViewById(R.id.tv_reg_person_list_desc);
            chatBtn = (TextView)view.findViewById(R.id.tv_private_letter);
        }
    }
}
