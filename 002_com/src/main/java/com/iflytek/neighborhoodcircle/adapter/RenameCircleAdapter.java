/*
 * Shows a list of circles with each circle's image, name and remark, plus a member count whose
 * number part is coloured. Each row also shows a join button or a joined label depending on
 * isJoin. Tapping join stores that circle's id in the public field mId and opens a confirmation
 * dialog tagged "tag_join_circle", so the last tapped circle's id stays readable while the dialog
 * is open.
 */
package com.iflytek.neighborhoodcircle.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.activity.AlertDialogFragment;
import com.iflytek.neighborhoodcircle.bean.RenameCircleBean;
import com.iflytek.neighborhoodcircle.ui.CircleImageLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RenameCircleAdapter extends RecyclerView.Adapter<RenameCircleAdapter.MyViewHolder> {

  private List<RenameCircleBean> mDatas;
  private Context mContext;
  ImageLoader imageLoader = ImageLoader.getInstance();
  /**
   * Set on each join tap to that row's circle id, and null until the first tap.
   */
  public String mId;

  public RenameCircleAdapter(Context context, List<RenameCircleBean> mDatas) {
    this.mDatas = mDatas;
    mContext = context;
  }

  @Override public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    MyViewHolder viewHolder = new MyViewHolder(
        LayoutInflater.from(mContext).inflate(R.layout.item_rename_circle, viewGroup, false));
    return viewHolder;
  }

  @Override public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
    myViewHolder.imageView.setCircleImageUrl(mDatas.get(i).imgUrlCircular, mDatas.get(i).imgUrl);
    myViewHolder.titleTv.setText(mDatas.get(i).name);
    myViewHolder.contnetTv.setText(mDatas.get(i).remark);
    String str;
    final Resources mResources;
    mResources = mContext.getResources();
    str = mResources.getString(R.string.circle_member_string);

    // Fills the member-count pattern with userCount.
    str = String.format(str, mDatas.get(i).userCount);

    SpannableString ssb = new SpannableString(str);
   // Colours the text from the start up to, but not including, the first "人"; for example "12人"
   // colours "12". If the formatted string lacks that character, indexOf returns -1 and setSpan
   // throws.
   int index = str.indexOf("人");
    ssb.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.dark_gray_text_color)),
      0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) ;
    myViewHolder.memberTv.setText(ssb);
    String id = mDatas.get(i).id;
    // A null isJoin also counts as joined, because "0".equals(null) is false.
    String isJoin = mDatas.get(i).isJoin;
    /**
     * 0 未加入
     * 其他 已加入
     */
    if ("0".equals(isJoin)) {
      myViewHolder.mJoinBtn.setVisibility(View.VISIBLE);
      myViewHolder.mJoinTv.setVisibility(View.GONE);
    } else {
      myViewHolder.mJoinBtn.setVisibility(View.GONE);
      myViewHolder.mJoinTv.setVisibility(View.VISIBLE);
    }

    //给每个item设置tag
    myViewHolder.mJoinBtn.setTag(id);
    // The tag carries the id, so the listener uses the circle from this holder's latest bind.
    myViewHolder.mJoinBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mId = (String) v.getTag();
        AlertDialogFragment dialog = new AlertDialogFragment();
        // The cast requires the RecyclerView's context to be a FragmentActivity.
        dialog.show((FragmentActivity) v.getContext(), "tag_join_circle",
            mResources.getString(R.string.tv_make_sure));
      }
    });
  }

  @Override public int getItemCount() {
    // A null list is treated as empty.
    return mDatas != null ? mDatas.size() : 0;
  }

  class MyViewHolder extends RecyclerView.ViewHolder {

    CircleImageLayout imageView;
    TextView titleTv, contnetTv, memberTv;
    Button mJoinBtn;
    TextView mJoinTv;

    public MyViewHolder(View itemView) {
      super(itemView);

      imageView = (CircleImageLayout) itemView.findViewById(R.id.mHeadImg);
      titleTv = (TextView) itemView.findViewById(R.id.mNameTv);
      contnetTv = (TextView) itemView.findViewById(R.id.mTipTv);
      memberTv = (TextView) itemView.findViewById(R.id.mMemberTv);
      mJoinBtn = (Button) itemView.findViewById(R.id.mJoinBtn);
      mJoinTv = (TextView) itemView.findViewById(R.id.tv_joined);
    }
  }
}
