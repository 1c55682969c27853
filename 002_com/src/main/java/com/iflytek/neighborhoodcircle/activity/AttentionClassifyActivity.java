/*
 * Shows a category list requested for the user id passed in the "id" extra and checked against the
 * logged-in user, with a follow or unfollow button on each row. initView sets up the bar and
 * adapter, requests the list once and creates CommomHttpUtils. handlerResponse appends the reply
 * and switches the no-data layout. A button tap stores its row in mClickItem and calls attention
 * or cancleAttention with this activity as listener; onResponse then flips that row's isFollow and
 * redraws. mClickItem is the only link between a tap and its reply, so only the most recently
 * tapped row is updated.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.bean.ClassifyBO;
import com.iflytek.neighborhoodcircle.ui.CircleImageLayout;
import com.iflytek.neighborhoodcircle.utils.CommomHttpUtils;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.BaseBean;
import com.ihongqiqu.util.CommenAdapter;
import com.ihongqiqu.util.ViewFinder;
import com.ihongqiqu.util.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 关注分类
 */
@EActivity(R.layout.attention_classify_activity)
public class AttentionClassifyActivity extends CircleBaseActivity implements View.OnClickListener,
        CommomHttpUtils.AttentionListener {

    /**
     * This value is matched against msg.what in handlerResponse. The request path is set
     * separately, to 1.
     */
    private static final int REQUEST_CLASSIFY__LIST = 0;

    /**
     * Injected from the launching intent's "id" extra and sent as userId. checkUserId is always
     * the logged-in user.
     */
    @Extra(value = "id")
    protected String mUserId;

    private List<ClassifyBO> data = new ArrayList<ClassifyBO>();
    private AttentionClassifyAdapter adapter;
    private CommomHttpUtils mHttpUtils;
    /**
     * Holds the row whose button was tapped last; onResponse flips only this row.
     */
    private ClassifyBO mClickItem = null;

    @ViewById(value = R.id.attention_classify_list)
    protected ListView mListView;

    @ViewById
    protected RelativeLayout mRLayoutNoData;



    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        super.setAbContentView(layoutResID);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
        case R.id.back_btn:
            finish();
            break;

        default:
            break;
        }
    }

    @AfterViews
    protected void initView() {
        setTitleText(R.string.tv_title_attention_classify);
        View imagePickerBack = mInflater.inflate(R.layout.back_icon, null);
        addLeftView(imagePickerBack);
        imagePickerBack.setOnClickListener(this);


        adapter = new AttentionClassifyAdapter(this, data, R.layout.attention_classify_item);
        mListView.setAdapter(adapter);
        requestClassifyList();

        // mHttpUtils is created after the list request is sent. It is only used from button taps,
        // and buttons exist only once reply rows have been added.
        mHttpUtils = new CommomHttpUtils(this);
    }

    private void requestClassifyList() {
        BaseBean bean = new ClassifyBO();
        bean.setIsShowDialog(true);
        bean.showToast = false;
        bean.setWhitchPath(1);
        bean.setMsgWhat(REQUEST_CLASSIFY__LIST);

        bean.put("userId", mUserId);
        bean.put("checkUserId", LoginUtils.getsInstance().getUserId());
        bean.put("community", Constant.AEAR_CODE);
        request(bean);
    }

    @Override
    protected void handlerResponse(Object bean, Message msg) {
        super.handlerResponse(bean, msg);
        switch (msg.what) {
        case REQUEST_CLASSIFY__LIST:
            // Each reply is appended rather than replacing the list. requestClassifyList is called
            // only from initView, so this happens once per activity.
            if (bean != null && !"".equals(bean)) {
                data.addAll((List<ClassifyBO>) bean);
                adapter.notifyDataSetChanged();
            }

            // 显示隐藏无数据页面
            if (data == null || data.size() == 0) {
                // 无数据
                mRLayoutNoData.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            } else {
                // 有数据
                mRLayoutNoData.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }

            break;

        }
    }

    @Override
    public void onResponse(int type) {
        // The type argument is ignored. The tapped row's state is inverted locally instead of
        // reloading the list: a followed row is set to "0" and any other row to "1". The counts
        // shown on the row are left as they were.
        if (mClickItem != null) {
            if (mClickItem.isFollowed()) {
                mClickItem.isFollow = "0";
            } else {
                mClickItem.isFollow = "1";
            }
            adapter.notifyDataSetChanged();
        }
    }


    private class AttentionClassifyAdapter extends CommenAdapter<ClassifyBO> {

        public AttentionClassifyAdapter(Context context, List<ClassifyBO> datas, int itemLayoutId) {
            super(context, datas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, final ClassifyBO item) {
            View convertView = helper.getConvertView();
            convertView.setTag(R.layout.attention_classify_item, item);
            AutoUtils.auto(convertView);

            CircleImageLayout circleImage = (CircleImageLayout) ViewFinder.find(convertView, R.id.circle_image_layout);
            circleImage.setCircleImageUrl(item.imgUrlCircular, item.imgUrl);

            TextView textViewTitle = (TextView) ViewFinder.find(convertView, R.id.tv_attention_classify_title);
            TextView textViewNumber = (TextView) ViewFinder.find(convertView, R.id.tv_attention_classify_number);
            TextView attentionBtn = (TextView) ViewFinder.find(convertView, R.id.cb_attention_classify);

            // The button is hidden when the user has a community code that differs from
            // Constant.AEAR_CODE. An empty code shows it, so users without a community code still
            // see the button.
            if (!TextUtils.isEmpty(LoginUtils.getsInstance().getUserCommunityCode())
                            && !Constant.AEAR_CODE.equals(LoginUtils.getsInstance().getUserCommunityCode())) {
                attentionBtn.setVisibility(View.GONE);
            } else {
                attentionBtn.setVisibility(View.VISIBLE);
            }



            textViewTitle.setText(item.name);
            // The three counts fill the attention_classify_list string resource in this order:
            // labCount, followCount, blogCount.
            textViewNumber.setText(getResources().getString(R.string.attention_classify_list, item.labCount, item.followCount, item.blogCount));
            // The branch below sets the selected state to this same value. Selected means the row
            // is not followed and shows the follow label; unselected means it is followed and
            // shows the cancel label.
            attentionBtn.setSelected(!item.isFollowed());
            if (item.isFollowed()) {
                attentionBtn.setSelected(false);
                attentionBtn.setText(R.string.btn_cancle_attention);
            } else {
                attentionBtn.setSelected(true);
                attentionBtn.setText(R.string.btn_attention);
            }
            attentionBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // mClickItem is set before the request so that onResponse knows which row to
                    // update. A second tap before the first reply arrives changes the target.
                    mClickItem = item;
                    if (item.isFollowed()) {
                        // Both calls pass "1" and this activity as listener, so onResponse handles
                        // follow and unfollow replies the same way.
                        mHttpUtils.cancleAttention(item.id, "1", AttentionClassifyActivity.this);
                    } else {
                        mHttpUtils.attention(item.id, "1", AttentionClassifyActivity.this);
                    }
                }
            });
        }
    }
}
