/*
 * Lists topic and activity entries for a person's page in a ListView. Each row has an image, an
 * HTML-formatted title and owner line, a sign-up count, a praise toggle and a delete icon that is
 * visible only when isSelf is true. Format strings are loaded once in the constructor, filled per
 * row with String.format and parsed with Html.fromHtml. Praise taps go through the shared
 * CommomHttpUtils, and its callback updates both the row's views and the TopicBean, so the new
 * count survives rebinding.
 */
package com.iflytek.neighborhoodcircle.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.bean.TopicBean;
import com.iflytek.neighborhoodcircle.utils.CommomHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.List;

public class PersonRelevantAdapter extends BaseAdapter {

  private Context mContext;
  private List<TopicBean> mDatas;
  private String mApplyStr;
  private String mOwnerStr;
  /**
   * Holds the row currently being bound and is reassigned on every getView call. getView copies it
   * into a final local so that listeners keep their own row.
   */
  private ViewHolder mViewHolder;
  private String mTitleStr;
  private String mTopicStr;
  private String mActivStr;
  private CommomHttpUtils mHttpUtils;

  private ImageLoader mImageLoader = ImageLoader.getInstance();
  private LayoutInflater mInflater;
  private SimpleDateFormat mFormatter;

  private boolean isSelf;
  /**
   * The default image is shown while loading, for empty URLs and on failure. Images are cached in
   * memory and on disk, decoded as RGB_565 at 2 bytes per pixel, scaled exactly to the view and
   * faded in over 500 ms.
   */
  private DisplayImageOptions mOption =
      new DisplayImageOptions.Builder().showStubImage(R.mipmap.default_image)
          .showImageForEmptyUri(R.mipmap.default_image)
          .showImageOnFail(R.mipmap.default_image)
          .cacheInMemory(true)
          .cacheOnDisc(true)
          .bitmapConfig(Bitmap.Config.RGB_565)
          .imageScaleType(ImageScaleType.EXACTLY)
          .displayer(new FadeInBitmapDisplayer(500))
          .build();

  public PersonRelevantAdapter(Context context, List<TopicBean> data, boolean isSelf,
      CommomHttpUtils httpUtils) {
    mContext = context;
    mDatas = data;
    this.isSelf = isSelf;
    mHttpUtils = httpUtils;
    mInflater = LayoutInflater.from(mContext);
    Resources res = mContext.getResources();
    // Each string is read once here and reused as a format pattern for every row.
    mApplyStr = res.getString(R.string.tv_apply_num);
    mOwnerStr = res.getString(R.string.tv_html_owner);
    mTitleStr = res.getString(R.string.tv_html_adapter_title);
    mTopicStr = res.getString(R.string.type_for_topic);
    mActivStr = res.getString(R.string.type_for_activity);

    mFormatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
  }

  @Override public int getCount() {
    return mDatas != null ? mDatas.size() : 0;
  }

  @Override public Object getItem(int position) {
    return mDatas != null ? mDatas.get(position) : null;
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.adapter_person_topic, parent, false);
      mViewHolder = new ViewHolder();
      mViewHolder.img = (ImageView) convertView.findViewById(R.id.topic_img);
      mViewHolder.title = (TextView) convertView.findViewById(R.id.title_tv);
      mViewHolder.applyNum = (TextView) convertView.findViewById(R.id.applyer_number_tv);
      mViewHolder.owner = (TextView) convertView.findViewById(R.id.topic_owner);
      mViewHolder.time = (TextView) convertView.findViewById(R.id.topic_time);
      mViewHolder.praiseLayout = convertView.findViewById(R.id.praise_layout);
      mViewHolder.praiseNum = (TextView) convertView.findViewById(R.id.praise_num);
      mViewHolder.del = (ImageView) convertView.findViewById(R.id.topic_del);
      convertView.setTag(mViewHolder);
    } else {
      mViewHolder = (ViewHolder) convertView.getTag();
    }

    final TopicBean info = mDatas.get(position);
    // Captured as a final local so that the praise callback updates this row's views, not whatever
    // row mViewHolder points to when the tap lands.
    final ViewHolder holder = mViewHolder;
    mImageLoader.displayImage(info.getImageUrl(), mViewHolder.img, mOption);

    String strTitle;
    // Type "1" is a topic: the title gets up to three lines and the sign-up count is hidden but
    // still takes up space. Any other type is shown as an activity with two title lines and a
    // visible count.
    if ("1".equals(info.type)) {
      mViewHolder.title.setMaxLines(3);
      mViewHolder.applyNum.setVisibility(View.INVISIBLE);
      // mTitleStr receives the type label and the content as its two format arguments, in that
      // order.
      strTitle = String.format(mTitleStr, mTopicStr, info.content);
    } else {
      mViewHolder.title.setMaxLines(2);
      mViewHolder.applyNum.setVisibility(View.VISIBLE);
      strTitle = String.format(mTitleStr, mActivStr, info.content);
    }

    // The result is parsed as HTML, so markup in the content is interpreted rather than shown as
    // text.
    Spanned spTitle = Html.fromHtml(strTitle);
    mViewHolder.title.setText(spTitle);
    mViewHolder.applyNum.setText(String.format(mApplyStr, info.signCount));

    String str = String.format(mOwnerStr, info.createUserName);
    Spanned sp = Html.fromHtml(str);
    mViewHolder.owner.setText(sp);

    // The selected state follows the bean on every bind, so a recycled row never keeps another
    // item's praise state.
    mViewHolder.praiseLayout.setSelected(info.isPraised());
    mViewHolder.praiseLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onPraiseClick(info, holder);
      }
    });
    mViewHolder.praiseNum.setText(info.praiseCount + "");

    mViewHolder.del.setVisibility(isSelf ? View.VISIBLE : View.GONE);

    return convertView;
  }

  /**
   * Chooses cancel or praise from the bean's state at tap time. The views and the bean change only
   * inside the callback, so a second tap before the callback fires reads the old state and sends
   * the same request again.
   */
  private void onPraiseClick(final TopicBean item, final ViewHolder holder) {
    boolean praise = item.isPraised();
    if (praise) {
      mHttpUtils.canclePraise(item.id, item.type, new CommomHttpUtils.PraiseListener() {
        @Override public void onResponse() {
          holder.praiseLayout.setSelected(false);
          // The count shown next is read back from the bean after this update, so the view and the
          // bean stay in step.
          item.updatePraiseNumAndStatus(false);
          holder.praiseNum.setText(item.praiseCount + "");
        }
      });
    } else {
      mHttpUtils.praise(item.id, item.type, new CommomHttpUtils.PraiseListener() {
        @Override public void onResponse() {
          holder.praiseLayout.setSelected(true);
          item.updatePraiseNumAndStatus(true);
          holder.praiseNum.setText(item.praiseCount + "");
        }
      });
    }
  }

  static class ViewHolder {
    ImageView img;
    TextView title;
    TextView applyNum;
    TextView owner;
    TextView time;
    View praiseLayout;
    TextView praiseNum;
    ImageView del;
  }
}
