/*
 * Lets the user pick a head image for a circle from a grid of images belonging to one category,
 * and hands the choice back to the caller. initViews reads the category id and the preselected
 * position from the intent, sets up the title bar and calls requestHeadImg, which shows a loading
 * state. handlerResponse then fills the shared imgList and shows the grid, or shows a no-image or
 * load-failed state instead. Confirm returns the url, name and position of the adapter's selected
 * item through setResult.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.adapter.CircleHeadImgAdapter;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.bean.CircleHeadImgBean;
import com.iflytek.socialservices.lib.base.BaseBean;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_circle_head_img)
public class CircleHeadImgActivity extends CircleBaseActivity implements
        View.OnClickListener {

    private CircleHeadImgAdapter mCircleHeadImgAdapter;
    private String mCatId;

    @ViewById(R.id.gv_circlr_headimg)
    protected GridView mCircleHeadImgGv;
    @ViewById(R.id.iv_loading)
    protected ImageView mLoadingImg;
    @ViewById(R.id.tv_loading)
    protected TextView mLoadingTv;
    @ViewById(R.id.mEmptyView)
    protected LinearLayout mEmptyView;
    private Resources mResources;
    /**
     * Backing list shared with CircleHeadImgAdapter. handlerResponse appends to it and notifies
     * the adapter, and onClick indexes it by the adapter's selected position.
     */
    private List<CircleHeadImgBean> imgList;

    /**
     * Keys of the result extras the caller reads after RESULT_OK.
     */
    public static final String KEY_SELECTED_ITEM = "key_selected_item";
    public static final String KEY_SELECTED_POSITION = "key_selected_position";
    public static final String KEY_SELECTED_NAME = "key_selected_name";

    private int mImgPosition;
    public static final int RQUEST_CIECLE_IMG = 0;


    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    /**
     * The intent must carry extras with "id" (the category) and "position"; the position is given
     * to the adapter as the starting selection. The request goes out before the adapter is
     * created, and the reply reaches the grid through imgList once the adapter is notified.
     */
    @AfterViews
    public void initViews() {
        mResources = getResources();

        Intent intent = getIntent();
        mCatId = intent.getExtras().getString("id");

        mImgPosition = intent.getExtras().getInt("position");

        KLog.i("test", "mCatId=" + mCatId);

        setTitleText(R.string.circle_name_creatcircle);
        View leftView = mInflater.inflate(R.layout.back_icon, null);
        addLeftView(leftView);
        leftView.setOnClickListener(this);

        View rightView = mInflater.inflate(R.layout.confirm_icon, null);
        rightView.findViewById(R.id.right_confirm).setOnClickListener(this);

        addRightView2(rightView);

        imgList = new ArrayList<>();

        requestHeadImg();

        mCircleHeadImgAdapter = new CircleHeadImgAdapter(imgList, this,mImgPosition);
        mCircleHeadImgGv.setAdapter(mCircleHeadImgAdapter);
    }

    /**
     * mEmptyView doubles as the loading panel: it stays visible with the animated loading drawable
     * and text, and the grid stays hidden until a non-empty reply arrives. msgWhat 0 routes the
     * reply to case 0 of handlerResponse.
     */
    private void requestHeadImg() {
        mLoadingImg.setImageResource(R.drawable.progressloadingplugin);
        AnimationDrawable animationDrawable = (AnimationDrawable) mLoadingImg.getDrawable();
        animationDrawable.start();
        mLoadingTv.setText(R.string.loading_text);

        mEmptyView.setVisibility(View.VISIBLE);
        mCircleHeadImgGv.setVisibility(View.GONE);

        BaseBean bean = new CircleHeadImgBean();
        bean.setIsShowDialog(false);
        bean.put("catId", mCatId);
        bean.setMsgWhat(0);
        request(bean);
    }

    /**
     * The raw SoapResult in msg.obj is only logged. An empty list switches the panel to the
     * no-image state. A non-empty list is appended and the grid replaces the panel. A null or
     * empty-string bean shows the load-failed state with the grid hidden.
     */
    @Override
    protected void handlerResponse(Object bean, Message msg) {
        super.handlerResponse(bean, msg);
        switch (msg.what) {
            case 0:
                SoapResult sr = (SoapResult) msg.obj;
                KLog.i("test", sr.isFlag());
                KLog.i("test", sr.getData());
                if (bean != null && !"".equals(bean)) {
                    List<CircleHeadImgBean> list = (List<CircleHeadImgBean>) bean;
                    KLog.i("test", "CircleHeadImgBean--list=" + list);
                    if (list.size() == 0) {
                        mLoadingImg.setImageResource(R.mipmap.search_fail);
                        mLoadingTv.setText(mResources.getString(R.string.tv_no_img));
                        mCircleHeadImgGv.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                    if (list.size() > 0) {
                        imgList.addAll(list);
                        mCircleHeadImgAdapter.notifyDataSetChanged();
                        mCircleHeadImgGv.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                    }

                } else {
                    mLoadingTv.setText(mResources.getString(R.string.tv_loading_failed));
                    mLoadingImg.setImageResource(R.mipmap.no_data);
                    mCircleHeadImgGv.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // With no images loaded, the screen closes without setResult, so the caller gets no
            // selection. Otherwise the url, name and index at the adapter's mPosition are returned
            // with RESULT_OK.
            case R.id.right_confirm:
                if(imgList==null||imgList.size()==0){
                    finish();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra(KEY_SELECTED_ITEM,
                            imgList.get(mCircleHeadImgAdapter.mPosition).url);
                    intent.putExtra(KEY_SELECTED_NAME,
                            imgList.get(mCircleHeadImgAdapter.mPosition).name);
                    intent.putExtra(KEY_SELECTED_POSITION,
                            mCircleHeadImgAdapter.mPosition);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;

            default:
                break;
        }
    }

}
