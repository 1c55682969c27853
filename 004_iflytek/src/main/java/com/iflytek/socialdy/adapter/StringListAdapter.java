/*
 * Shows a list of strings in item_dialog_log rows and publishes a chosen entry on the shared Otto
 * bus from MessageBus. Each ViewHolder sets its own click handler once, when it is created. On a
 * click, the handler reads the holder's current position and passes it to the adapter's
 * onItemClick. onItemClick then posts a String from the list, so any subscriber for String events
 * on that bus receives it.
 */
package com.iflytek.socialdy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.utils.MyItemClickListener;
import com.iflytek.socialservices.lib.utils.MessageBus;

import java.util.List;
import android.support.v7.widget.RecyclerView;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.ViewHolder> implements MyItemClickListener{

    public List<String> mDataList = null;

    private Context mContext;
    private LayoutInflater mInflater;


    /**
     * Taken from MessageBus once per adapter; anything posted here reaches handlers registered on
     * that same bus instance.
     */
    public Bus mBasicBus = MessageBus.getBusInstance();


    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView stringTv;
        MyItemClickListener mListener;

        public ViewHolder(final View itemView, MyItemClickListener listener) {
            super(itemView);
            stringTv = (TextView) itemView.findViewById(R.id.itemMTContent);
            mListener = listener;

            // Set once per holder rather than in onBindViewHolder, so the position is read at
            // click time through getPosition() instead of being captured during binding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, getPosition());
                    }
                 }
            });
        }
    }

    public StringListAdapter(Context context, List<String> data) {
        mDataList = data;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDataList.size() ;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int pos) {
        String string = mDataList.get(pos);
        // For a null entry setText is skipped, and the TextView keeps whatever text it already
        // had.
        if (string != null) {
            holder.stringTv.setText(String.valueOf(string));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = mInflater.inflate(R.layout.item_dialog_log, parent, false);
        ViewHolder vh = new ViewHolder(mView,this);
        return vh;
    }

    @Override
    public void onItemClick(View view, int pos) {
        // The entry is read at pos - 1, one before the reported position, and posted as a plain
        // String event.
        String string = mDataList.get(pos - 1);
        mBasicBus.post(string);
    }

}
