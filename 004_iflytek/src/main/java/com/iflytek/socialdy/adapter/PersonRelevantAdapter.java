/*
 * Lists a user's topics and activities in a ListView with a thumbnail, an HTML-formatted title, a
 * sign-up count, the creator, a praise count and a delete icon that shows only on the user's own
 * list. getView reuses rows through a tag-stored ViewHolder and attaches a new praise listener on
 * each bind. A tap on the praise area goes to onPraiseClick, which calls praise or cancel through
 * the shared CommomHttpUtils. In the response callback it updates the bean's count and status and
 * the tapped row's views. Label and format strings are read once in the constructor, so each bind
 * only formats.
 */
package com.iflytek.socialdy.adapter;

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

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.bean.TopicBean;
import com.iflytek.socialdy.utils.CommomHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.List;

public class PersonRelevantAdapter extends BaseAdapter {
	private CommomHttpUtils mHttpUtils;
	private Context mContext;
	private LayoutInflater mInflater;
	private List<TopicBean> mDatas;
	/**
	 * Reassigned on every getView call, so it always holds the holder of the row bound last.
	 */
	ViewHolder mViewHolder;

	// image loader
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOption;

	// 状态区域：
	private String mApplyStr;
	private String mOwnerStr;
	private String mTitleStr;
	private String mTopicStr;
	private String mActivStr;
	private SimpleDateFormat mFormatter;
	private boolean isSelf;

	/**
	 *
	 * @param context activity context
	 * @param datas 数据源
	 */
    public PersonRelevantAdapter(Context context, List<TopicBean> datas,boolean isSelf,CommomHttpUtils httpUtils) {
		// 初始化控件和成员变量
    	mImageLoader = ImageLoader.getInstance();
		// Images fade in over 500 ms. The default image covers loading, an empty URI and failure,
		// and RGB_565 uses half the bytes per pixel of ARGB_8888.
		mOption = new DisplayImageOptions.Builder()
			.showStubImage(R.mipmap.default_image)
			.showImageForEmptyUri(R.mipmap.default_image)
			.showImageOnFail(R.mipmap.default_image)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY)
			.displayer(new FadeInBitmapDisplayer(500))
			.build();

		mContext = context;
		mDatas = datas;
		this.isSelf = isSelf;
		this.mHttpUtils = httpUtils;
		mInflater = LayoutInflater.from(mContext);
		Resources resources = mContext.getResources();
		// The title and owner strings are format patterns, and getView parses their output as
		// HTML.
		mApplyStr = resources.getString(R.string.tv_apply_num);
		mOwnerStr = resources.getString(R.string.tv_html_owner);
		mTitleStr = resources.getString(R.string.tv_html_adapter_title);
		mTopicStr = resources.getString(R.string.type_for_topic);
		mActivStr = resources.getString(R.string.type_for_activity);
		mFormatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
	}

	@Override
	public int getCount() {
		return null != mDatas ? mDatas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null != mDatas ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.adapter_person_topic, parent, false);
			mViewHolder = new ViewHolder();
			mViewHolder.img = (ImageView) convertView.findViewById(R.id.topic_detail_img);
			mViewHolder.title = (TextView) convertView.findViewById(R.id.topic_detail_name);
			mViewHolder.applyNum = (TextView) convertView.findViewById(R.id.topic_detail_zfs);
			mViewHolder.owner = (TextView) convertView.findViewById(R.id.topic_detail_creator);
			mViewHolder.time = (TextView) convertView.findViewById(R.id.topic_detail_time);
			mViewHolder.praiseLayout = convertView.findViewById(R.id.praise_layout);
			mViewHolder.praiseNum = (TextView) convertView.findViewById(R.id.topic_detail_dz_num);
			mViewHolder.del = (ImageView) convertView.findViewById(R.id.ib_release_more);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// Final so the praise listener below captures this row's bean.
		final TopicBean bean = mDatas.get(position);
		mImageLoader.displayImage(bean.getImageUrl(), mViewHolder.img, mOption);
		String title = null;
		// Type "1" shows the topic label in up to three lines and hides the sign-up count. Any
		// other type, null included, shows the activity label in two lines along with the count.
		// INVISIBLE keeps the count's space in the layout.
		if ("1".equals(bean.type)) {
			 mViewHolder.title.setMaxLines(3);
			mViewHolder.applyNum.setVisibility(View.INVISIBLE);
			title = String.format(mTitleStr, mTopicStr, bean.content);
		} else {
			mViewHolder.title.setMaxLines(2);
			mViewHolder.applyNum.setVisibility(View.VISIBLE);
			title = String.format(mTitleStr, mActivStr, bean.content);
		}
		Spanned spanned = Html.fromHtml(title);
		mViewHolder.title.setText(spanned);
		mViewHolder.applyNum.setText(String.format(mApplyStr, bean.signCount));
		spanned = Html.fromHtml(String.format(mOwnerStr, bean.createUserName));
		mViewHolder.owner.setText(spanned);
		mViewHolder.praiseLayout.setSelected(bean.isPraised());
		// A local copy is needed because the anonymous listener must capture this row's holder,
		// while the field may point to another row by the time of the tap.
		final ViewHolder holder = mViewHolder;
		// Set on every bind, so a recycled row sends taps for its current bean and not an earlier
		// one.
		mViewHolder.praiseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onPraiseClick(bean, holder);
			}
		});
		// Adding "" turns the int count into a string for setText.
		mViewHolder.praiseNum.setText(bean.praiseCount+"");
		// Only the user's own list shows the delete icon.
		mViewHolder.del.setVisibility(isSelf ? View.VISIBLE : View.GONE);
		return convertView;
	}
	
	/**
	 * A praised bean is un-praised; otherwise it is praised. The bean and the views change only
	 * inside the response callback, so nothing changes if no response arrives. The holder is the
	 * row that was tapped, whichever row was bound last.
	 */
	final  void onPraiseClick(final TopicBean bean, final ViewHolder holder) {

		if (bean.isPraised()) {
			mHttpUtils.canclePraise(bean.id, bean.type, new CommomHttpUtils.PraiseListener() {
				@Override
				public void onResponse() {
					holder.praiseLayout.setSelected(false);
					bean.updatePraiseNumAndStatus(false);
					holder.praiseNum.setText(bean.praiseCount + "");
				}
			});
		} else {
			mHttpUtils.praise(bean.id, bean.type, new CommomHttpUtils.PraiseListener() {
				@Override
				public void onResponse() {
					holder.praiseLayout.setSelected(true);
					bean.updatePraiseNumAndStatus(true);
					holder.praiseNum.setText(bean.praiseCount + "");
				}
			});
		}
    }

	static class ViewHolder {
		TextView applyNum;
		ImageView del;
		ImageView img;
		TextView owner;
		View praiseLayout;
		TextView praiseNum;
		TextView time;
		TextView title;
	}

 }
