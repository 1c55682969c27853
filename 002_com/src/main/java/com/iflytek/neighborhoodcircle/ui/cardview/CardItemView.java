/*
 * Displays one circle card: category, circle avatar, name, member count, description, a join
 * button and an activity image strip. The constructor inflates card_item into this view and caches
 * each child in a public field, and fillData then fills those fields from a CardDataItem. Whether
 * the join button shows depends on the logged-in user's community code. The image strip switches
 * between one large image and three small ones depending on how many URLs getImageList returns.
 */
package com.iflytek.neighborhoodcircle.ui.cardview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.ui.CircleImageLayout;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class CardItemView extends LinearLayout {

	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * While loading, or when the URL is missing or fails, the image shows default_card. Results
	 * are cached in memory and on disk, and decoded as RGB_565 scaled exactly to the view.
	 */
	private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
			.showStubImage(R.mipmap.default_card)
			.showImageForEmptyUri(R.mipmap.default_card)
			.showImageOnFail(R.mipmap.default_card).cacheInMemory(true)
			.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	public TextView mCategoryNameTv;

	public AutoLinearLayout mCircleInfoLayout;
	public CircleImageLayout mCircleImageView;
	public TextView mCircleNameTv;
	public TextView mMemberNumberTv;
	public TextView mCircleDescTv;

	public AutoRelativeLayout mActivityImageLayout;
	public ImageView mImageView1;
	public ImageView mImageView2;
	public ImageView mImageView3;
	public ImageView mImageView4;

	public Button mJoinBtn;

	public CardItemView(Context context) {
		this(context, null);
	}

	public CardItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CardItemView(Context context, AttributeSet attrs, int defStyleAttrs) {
		super(context, attrs, defStyleAttrs);
		// Inflating with this as parent attaches card_item's views directly, so the findViewById
		// calls below search that inflated tree.
		inflate(context, R.layout.card_item, this);
		mCategoryNameTv = ((TextView) findViewById(R.id.category_name_tv));
		mCircleInfoLayout = ((AutoLinearLayout) findViewById(R.id.circle_info_layout));
		mCircleImageView = ((CircleImageLayout) findViewById(R.id.circle_image_view));
		mCircleNameTv = ((TextView) findViewById(R.id.circle_name_tv));
		mMemberNumberTv = ((TextView) findViewById(R.id.member_number_tv));
		mCircleDescTv = ((TextView) findViewById(R.id.circle_desc_tv));
		mActivityImageLayout = ((AutoRelativeLayout) findViewById(R.id.activity_image_layout));

		mImageView1 = (ImageView) findViewById(R.id.image_view_1);
		mImageView2 = (ImageView) findViewById(R.id.image_view_2);
		mImageView3 = (ImageView) findViewById(R.id.image_view_3);
		mImageView4 = (ImageView) findViewById(R.id.image_view_4);

		mJoinBtn = ((Button) findViewById(R.id.join_btn));
	}

	public void fillData(CardDataItem itemData) {
		mCategoryNameTv.setText(itemData.categoryName);
		mCircleNameTv.setText(itemData.name);
		// userCount is text, so the suffix is appended by string concatenation; for example, "12"
		// shows as "12人".
		mMemberNumberTv.setText(itemData.userCount + "人");
		mCircleDescTv.setText(itemData.remark);
		mCircleImageView.setCircleImageUrl(itemData.imgUrlCircular, itemData.imgUrl);

		if (StringUtils.isNotBlank(LoginUtils.getsInstance().getUserCommunityCode())
				&& !Constant.AEAR_CODE.equals(LoginUtils.getsInstance().getUserCommunityCode())) {
			//社区编码非空且不等于 AEAR_CODE 时隐藏加入按钮
			mJoinBtn.setVisibility(GONE);
		} else {
			// A joined card shows the joined label on a disabled button; otherwise the enabled
			// button offers to join.
			boolean hasJoin = itemData.isJoin();
			mJoinBtn.setEnabled(!hasJoin);
			if (hasJoin) {
				mJoinBtn.setText(R.string.joined);
			} else {
				mJoinBtn.setText(R.string.join_circle);
			}
		}

		// The strip layout depends on the count. With none, the large view shows the default_card
		// resource. With one or two, only the first URL is shown in the large view. With three or
		// more, the first three go to the small views and any beyond are ignored.
		ArrayList<String> imageList = itemData.getImageList();
		if (imageList.size() == 0) {
			mImageView1.setVisibility(VISIBLE);
			mImageView2.setVisibility(GONE);
			mImageView3.setVisibility(GONE);
			mImageView4.setVisibility(GONE);
			mImageView1.setImageResource(R.mipmap.default_card);
		} else if (imageList.size() < 3) {
			mImageView1.setVisibility(VISIBLE);
			mImageView2.setVisibility(GONE);
			mImageView3.setVisibility(GONE);
			mImageView4.setVisibility(GONE);

			// With two URLs, for example [a, b], only a is loaded and b is not shown.
			imageLoader.displayImage(imageList.get(0), mImageView1, mOption);
		} else {
			// Every branch sets all four visibilities, so a card filled again does not keep image
			// views shown for earlier data.
			mImageView1.setVisibility(GONE);
			mImageView2.setVisibility(VISIBLE);
			mImageView3.setVisibility(VISIBLE);
			mImageView4.setVisibility(VISIBLE);

			imageLoader.displayImage(imageList.get(0), mImageView2, mOption);
			imageLoader.displayImage(imageList.get(1), mImageView3, mOption);
			imageLoader.displayImage(imageList.get(2), mImageView4, mOption);
		}

	}
}
