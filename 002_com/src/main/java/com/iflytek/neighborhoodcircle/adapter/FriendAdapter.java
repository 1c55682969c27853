/*
 * Lists friends grouped under sort-letter headers, each row with avatar, name and either a
 * selection CheckBox or a joined or invited label chosen by isJoin. Row clicks travel from each
 * ViewHolder's layout listener to the adapter's onItemClick. That method toggles the friend's
 * isChecked flag, keeps the chosen user ids in a comma-terminated StringBuilder and posts
 * FRIEND_TRUE or FRIEND_FALSE on the shared Otto bus. getCheckedUserIds turns that builder into a
 * comma-separated id list.
 */
package com.iflytek.neighborhoodcircle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.bean.FriendBean;
import com.iflytek.neighborhoodcircle.utils.MyItemClickListener;
import com.iflytek.socialservices.lib.ui.RoundedImageView;
import com.iflytek.socialservices.lib.utils.MessageBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.squareup.otto.Bus;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.ViewHolder> implements MyItemClickListener {
    private LayoutInflater mInflater;
    public List<FriendBean> mDataList = null;
    /**
     * Shared bus from MessageBus; subscribers receive FRIEND_TRUE when a friend is selected and
     * FRIEND_FALSE when the last selection is removed.
     */
    public Bus mBasicBus = MessageBus.getBusInstance();
    public static final String FRIEND_TRUE = "friend_true";
    public static final String FRIEND_FALSE = "friend_false";
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.default_circular)    //加载过程默认图片
            .showImageForEmptyUri(R.mipmap.default_circular)  //图片地址为空默认图片
            .showImageOnFail(R.mipmap.default_circular)       //所有原因失败默认图片
            .cacheInMemory(true)                 //加载图片缓存在内存中
            .cacheOnDisc(true)                  //加载图片缓存在硬盘上
            .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
            .imageScaleType(ImageScaleType.EXACTLY)//缩放类型
            .displayer(new FadeInBitmapDisplayer(500))//淡入显示
            .build();
    /**
     * Holds each selected userId followed by a comma, e.g. "12,34," after selecting ids 12 and 34
     * in that order.
     */
    private StringBuilder mUserIds;

    public FriendAdapter(Context context, List<FriendBean> datas) {
        mDataList = datas;
        mInflater = LayoutInflater.from(context);
        //选中的人
        mUserIds = new StringBuilder();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_friend, null);
        // AutoUtils.auto rescales the freshly inflated row's dimensions once here, so binding does
        // not need to scale again.
        AutoUtils.auto(view);
        ViewHolder vh = new ViewHolder(view,this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        FriendBean item = mDataList.get(i);
        if (item != null) {
            mImageLoader.displayImage(item.imgUrl, viewHolder.friendUrl,mOption);
            viewHolder.friendName.setText(item.name);
            // isJoin "0" is the only state with a selectable CheckBox, restored from
            // item.isChecked so recycled rows show the right state. "1" and "2" hide it and show a
            // joined or invited label.
            if ("0".equals(item.isJoin)) {
                viewHolder.friendChecked.setVisibility(View.VISIBLE);
                viewHolder.friendTv.setVisibility(View.GONE);
                viewHolder.friendChecked.setChecked(item.isChecked);
            } else if("1".equals(item.isJoin)){
                viewHolder.friendChecked.setVisibility(View.GONE);
                viewHolder.friendTv.setVisibility(View.VISIBLE);
                viewHolder.friendTv.setText(R.string.joined);
            } else if("2".equals(item.isJoin)){
                viewHolder.friendChecked.setVisibility(View.GONE);
                viewHolder.friendTv.setVisibility(View.VISIBLE);
                viewHolder.friendTv.setText(R.string.invited);
            }
            // A letter header appears only where sortLetters changes. If row 4 shares "B" with row
            // 3, row 4 hides the bar and shows the divider xian instead, while the first "C" row
            // shows the bar and hides the divider.
            if (i!=0){
                if (mDataList.get(i-1).sortLetters.equals(item.sortLetters)){
                    viewHolder.friendBar.setVisibility(View.GONE);
                    viewHolder.xian.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.friendBar.setText(item.sortLetters);
                    viewHolder.friendBar.setVisibility(View.VISIBLE);
                    viewHolder.xian.setVisibility(View.GONE);
                }
            }else {
                // The top row never draws a divider; sortLetters "0" suppresses the header there
                // as well, otherwise the first letter is shown.
                if (i==0&&"0".equals(item.sortLetters)){
                    viewHolder.friendBar.setVisibility(View.GONE);
                    viewHolder.xian.setVisibility(View.GONE);
                }else {
                    viewHolder.friendBar.setText(item.sortLetters);
                    viewHolder.friendBar.setVisibility(View.VISIBLE);
                    viewHolder.xian.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public String getCheckedUserIds(){
        // Drops the trailing comma: "12,34," becomes "12,34", and an empty builder yields an empty
        // string.
        return mUserIds.length()>0?mUserIds.substring(0,mUserIds.length()-1):"";
    }

    @Override
    public void onItemClick(View view, int postion) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.friend_checked);
        // The clicked adapter position is reduced by one before indexing mDataList.
        FriendBean fb = mDataList.get(postion-1);
        // Only isJoin "0" rows change selection; joined or invited rows fall through both branches
        // and ignore the click.
        if (fb.isChecked&&"0".equals(fb.isJoin)) {
            fb.isChecked=false;
            checkBox.setChecked(false);
            // Prefixing a comma makes the search match whole ids only. With "12,34," and id 34,
            // ",34," is found at 3 in ",12,34,", which is also where "34," starts in the builder,
            // so delete(3, 6) removes exactly "34,".
            int start = ("," + mUserIds).indexOf("," + fb.userId + ",");
            if (start!=-1){
                mUserIds.delete(start,fb.userId.length()+start+1);
            }
            if (mUserIds.length()==0){
                mBasicBus.post(FRIEND_FALSE);
            }
        } else if("0".equals(fb.isJoin)){
            // FRIEND_TRUE is posted on every selection, not only the first one.
            mBasicBus.post(FRIEND_TRUE);
            fb.isChecked=true;
            checkBox.setChecked(true);
            mUserIds.append(fb.userId).append(",");
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView friendBar;
        private RoundedImageView friendUrl;
        private TextView friendName;
        private CheckBox friendChecked;
        private AutoRelativeLayout frirendLL;
        private TextView friendTv;
        private MyItemClickListener mListener;
        private View xian;

        public ViewHolder(View view,MyItemClickListener listener) {
            super(view);
            friendBar = (TextView) view.findViewById(R.id.friend_bar);
            friendUrl = (RoundedImageView) view.findViewById(R.id.friend_url);
            friendName = (TextView) view.findViewById(R.id.friend_name);
            friendChecked = (CheckBox) view.findViewById(R.id.friend_checked);
            frirendLL = (AutoRelativeLayout) view.findViewById(R.id.friend_ll);
            friendTv = (TextView) view.findViewById(R.id.friend_tv);
            xian = view.findViewById(R.id.xian);
            mListener = listener;
            frirendLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener!=null){
                        // getPosition supplies the holder's current adapter position, which
                        // onItemClick uses to find the friend.
                        mListener.onItemClick(v,getPosition());
                    }
                }
            });
        }
    }
}
