/*
 * Binds circle members into a RecyclerView and sends row taps to a profile screen, confirmation
 * dialogs, a chat screen or follow requests. Each bind tags the menu icon, transfer button and
 * avatar with a String array holding the member's name, id, follow flag and position. The click
 * handlers copy those values into adapter fields, so showMenuDialog and the shared onClick act on
 * the last tapped member. Follow requests go through CommomHttpUtils, which reports back through
 * onResponse. The adapter then updates the cached bean at mClickPosition and rebinds the whole
 * list.
 */
package com.iflytek.neighborhoodcircle.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.activity.AlertDialogFragment;
import com.iflytek.neighborhoodcircle.activity.PersonActivity_;
import com.iflytek.neighborhoodcircle.bean.MemberBean;
import com.iflytek.neighborhoodcircle.ui.DeleteDialog;
import com.iflytek.neighborhoodcircle.utils.CommomHttpUtils;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.socks.library.KLog;

import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MyViewHolder> implements
    View.OnClickListener, CommomHttpUtils.AttentionListener {

  private LayoutInflater mInflater;
  private List<MemberBean> mMemberDatas;
  private ImageLoader mImageLoader = ImageLoader.getInstance();
  /**
   * mUserName, mUserId and mPosition are public and are overwritten on every menu tap, so code
   * reading them sees the most recently tapped member; a transfer tap overwrites only the name and
   * id.
   */
  public String mUserName;
  public String mUserId;
  public String mPosition;
  /**
   * Follow flag of the tapped member: "0" means not followed and "1" means followed. Any other
   * value leaves the attention entry's label at its layout default, and tapping that entry sends
   * no request.
   */
  private String mIsAttention;
  private Context mContext;
  private DeleteDialog menuDialog;
  private CommomHttpUtils mHttpUtils;
  private TextView attentionTv;
  /**
   * Index of the row whose menu was opened last. The chat entry and onResponse both read the bean
   * at this index, so it must still point at the same member when the response arrives.
   */
  private int mClickPosition = 0;
  /**
   * When false, onBindViewHolder hides the menu icon and shows either the transfer button or the
   * full notice. When true, those three views keep the layout's visibility. It is unboxed during
   * binding, so it must not be null.
   */
  private Boolean mIsCircleMember;
  private final Resources mResources;

  public MemberAdapter(Context context, List<MemberBean> datas, Boolean isMember, String mId) {
    mContext = context;
    mInflater = LayoutInflater.from(context);
    mMemberDatas = datas;
    mIsCircleMember = isMember;
    mHttpUtils = new CommomHttpUtils(context);
    mResources = mContext.getResources();
  }

  @Override public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    MyViewHolder viewHolder = new MyViewHolder(
        mInflater.inflate(R.layout.item_member, viewGroup, false));

    return viewHolder;
  }

  /**
   * createdLabCount is parsed with Integer.parseInt only when mIsCircleMember is false, and in
   * that case a null or non-numeric count throws NumberFormatException during the bind.
   */
  @Override public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
    final int position = i;
    MemberBean memberBean = mMemberDatas.get(i);
    mImageLoader.displayImage(memberBean.imgUrl, myViewHolder.imageView);
    String name = memberBean.name;
    String id = memberBean.id;
    String isFollow = memberBean.isFollow;
    // Tag layout: index 0 is the name, 1 the id, 2 the follow flag and 3 the position as text. For
    // example, row 4 with a followed member gives {name, id, "1", "4"}.
    final String[] str = { name, id, isFollow, i + "" };
    myViewHolder.userNameTv.setText(name);
    String circleCount = memberBean.labCount;
    String createCircleCount = memberBean.createdLabCount;
    String createBlogCount = memberBean.blogCount;
    KLog.i("test", "创建和加入的圈子数量=" + circleCount);
    KLog.i("test", "成员已创建圈子数量=" + createCircleCount);
    myViewHolder.circleNameTv.setText(mResources.getString(R.string.tv_circle) + circleCount);
    myViewHolder.publicNameTv.setText(mResources.getString(R.string.tv_publish) + createBlogCount);

    myViewHolder.menu.setTag(str);
    myViewHolder.menu.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // position comes from this bind, so the chat entry and onResponse later use the bean that
        // was at this index when the row was bound.
        mClickPosition = position;
        mUserName = ((String[]) v.getTag())[0];
        mUserId = ((String[]) v.getTag())[1];
        mIsAttention = ((String[]) v.getTag())[2];
        mPosition = ((String[]) v.getTag())[3];
        showMenuDialog();
      }
    });


    myViewHolder.button.setTag(str);
    myViewHolder.button.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Only the name and id are taken here, and mClickPosition and mIsAttention keep their
        // values from the last menu tap.
        mUserName = ((String[]) v.getTag())[0];
        mUserId = ((String[]) v.getTag())[1];
        AlertDialogFragment dialog = new AlertDialogFragment();
        // The cast requires the RecyclerView's context to be a FragmentActivity.
        dialog.show((FragmentActivity) v.getContext(), "tag_transfor_circle",
            mResources.getString(R.string.tv_transfer_circle) + mUserName + "?");
      }
    });
    // The two checks are exclusive. With 3 created circles the transfer button shows, and with 5
    // or more only the full notice shows.
    if (!mIsCircleMember && Integer.parseInt(createCircleCount) < 5) {
      //该成员创建的圈子不足5个：展示转让按钮，隐藏菜单按钮
      myViewHolder.menu.setVisibility(View.GONE);
      myViewHolder.button.setVisibility(View.VISIBLE);
      myViewHolder.fullTv.setVisibility(View.GONE);
    }
    if (!mIsCircleMember && Integer.parseInt(createCircleCount) >= 5) {
      //该成员创建的圈子已满5个：隐藏转让按钮和菜单按钮，展示已满提示
      myViewHolder.menu.setVisibility(View.GONE);
      myViewHolder.button.setVisibility(View.GONE);
      myViewHolder.fullTv.setVisibility(View.VISIBLE);
    }
    myViewHolder.imageView.setTag(str);
    myViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The id is read from the tag rather than the bean, so it reflects this holder's most
        // recent bind.
        String mId = ((String[]) v.getTag())[1];
        Intent intent = new Intent(mContext, PersonActivity_.class);
        intent.putExtra("id", mId);
        mContext.startActivity(intent);
      }
    });
  }

  @Override public int getItemCount() {
    // A null list is treated as empty.
    return mMemberDatas != null ? mMemberDatas.size() : 0;
  }

  class MyViewHolder extends RecyclerView.ViewHolder {

    ImageView imageView;
    TextView userNameTv;
    TextView circleNameTv;
    TextView publicNameTv;
    ImageView menu;
    Button button;
    TextView fullTv;

    public MyViewHolder(View itemView) {
      super(itemView);
      imageView = (ImageView) itemView.findViewById(R.id.iv_member);
      userNameTv = (TextView) itemView.findViewById(R.id.tv_user_name);
      circleNameTv = (TextView) itemView.findViewById(R.id.tv_circle_name);
      publicNameTv = (TextView) itemView.findViewById(R.id.tv_public_name);
      menu = (ImageView) itemView.findViewById(R.id.menu_member);
      button = (Button) itemView.findViewById(R.id.btn_transfer);
      fullTv = (TextView) itemView.findViewById(R.id.tv_full);
    }
  }

  /**
   * Handles taps on the bottom menu built in showMenuDialog. Every entry except cancel acts on the
   * member saved by the last menu tap.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel:
        menuDialog.dismiss();
        break;
      case R.id.tv_send:
        menuDialog.dismiss();
        Intent intent = new Intent();
        // The chat screen is started by an explicit component in another application package, and
        // startActivity throws ActivityNotFoundException if that package is not installed.
        ComponentName comp = new ComponentName("com.iflytek.smartzonefx",
            "com.iflytek.smartzone.activity.ChatActivity");
        intent.putExtra("title", mMemberDatas.get(mClickPosition).name);
        intent.putExtra("senderId", LoginUtils.getsInstance().getUserId());
        intent.putExtra("reciverId", mMemberDatas.get(mClickPosition).id);
        intent.setComponent(comp);
        mContext.startActivity(intent);
        break;
      case R.id.tv_remove:
        // Opens a removal confirmation that names mUserName, then closes the menu.
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.show((FragmentActivity) view.getContext(), "tag_remove_circle",
            mResources.getString(R.string.tv_already2) + mUserName + mResources.getString(
                R.string.tv_remove2));
        menuDialog.dismiss();
        break;
      case R.id.tv_attention:
        // The request carries type "2". A flag of "0" sends a follow request, "1" sends an
        // unfollow request, and any other value only closes the menu.
        if ("0".equals(mIsAttention)) {
          mHttpUtils.attention(mUserId, "2", this);
        } else if ("1".equals(mIsAttention)) {
          mHttpUtils.cancleAttention(mUserId, "2", this);
        }
        menuDialog.dismiss();
        break;
      default:
        break;
    }
  }

  /**
   * Type 2 marks the bean at mClickPosition as followed and type 3 as not followed, and other
   * types are ignored. notifyDataSetChanged rebinds every row so the new flag reaches that row's
   * tag array, which the next menu tap reads.
   */
  @Override public void onResponse(int type) {
    switch (type) {
    case 2:
      mMemberDatas.get(mClickPosition).isFollow = "1";
      notifyDataSetChanged();
      Toast.makeText(mContext,
          mResources.getString(R.string.toast_attention_success),
          Toast.LENGTH_SHORT).show();
      break;
    case 3:
      mMemberDatas.get(mClickPosition).isFollow = "0";
      notifyDataSetChanged();
      Toast.makeText(mContext,
          mResources.getString(R.string.toast_attention_failed),
          Toast.LENGTH_SHORT).show();
      break;

    default:
      break;
    }
  }

  /**
   * Inflates a fresh layout and replaces menuDialog on each call. All four entries use this
   * adapter as their listener, so onClick dispatches on the view id. The attention label depends
   * on mIsAttention, which the menu click handler sets before calling this.
   */
  public void showMenuDialog() {
    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_menu_member, null);
    menuDialog = new DeleteDialog(mContext, view, R.style.dialog, Gravity.BOTTOM,
        ViewGroup.LayoutParams.MATCH_PARENT);
    menuDialog.setCanceledOnTouchOutside(true);
    menuDialog.show();
    TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
    cancelTv.setOnClickListener(this);
    TextView removeTv = (TextView) view.findViewById(R.id.tv_remove);
    removeTv.setOnClickListener(this);
    attentionTv = (TextView) view.findViewById(R.id.tv_attention);
    KLog.i("test", "mIsAttention=" + mIsAttention);
    if ("1".equals(mIsAttention)) {
      attentionTv.setText(mResources.getString(R.string.btn_cancle_attention));
    } else if ("0".equals(mIsAttention)) {
      attentionTv.setText(mResources.getString(R.string.btn_attention));
    }
    attentionTv.setOnClickListener(this);
    TextView sendTv = (TextView) view.findViewById(R.id.tv_send);
    sendTv.setOnClickListener(this);
  }
}
