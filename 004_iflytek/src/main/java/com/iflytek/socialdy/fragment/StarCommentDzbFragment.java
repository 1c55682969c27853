/*
 * Loads one list of DzbBo items and shows it with StarCommentAdapter, with load-more and
 * pull-to-refresh turned off. onActivityCreated finds the views, builds the adapter over mDataList
 * and sends a single request tagged REQUEST_DZB_DATA. handlerResponse replaces the held rows with
 * the reply's items. An empty or missing reply keeps whatever rows were shown before.
 */
package com.iflytek.socialdy.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.StarCommentAdapter;
import com.iflytek.socialdy.bean.DzbBo;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.BaseBean;
import com.iflytek.socialservices.lib.base.BaseFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerViewEmptySupport;

import java.util.ArrayList;
import java.util.List;

public class StarCommentDzbFragment extends BaseFragment {

    /**
     * Shared with mStarCommentAdapter, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<DzbBo> mDataList = new ArrayList<>();

    private XRecyclerViewEmptySupport mListView;
    private StarCommentAdapter mStarCommentAdapter;
    private LinearLayout mEmptyView;

    /**
     * Used both as the reply tag in handlerResponse and as the adapter's mode argument.
     */
    private static final int REQUEST_DZB_DATA = 0;

    /**
     * Built like the request in StarCommentDyFragment, but with a DzbBo and tag 0.
     */
    private void requestStarDzbData() {
        BaseBean mBaseBean = new DzbBo();
        mBaseBean.setIsShowDialog(false);
        mBaseBean.showToast = false;
        mBaseBean.setWhitchPath(0);
        mBaseBean.setMsgWhat(REQUEST_DZB_DATA);
        mBaseBean.put("communityId", Constant.AEAR_CODE);
        mBaseBean.put("partyCommitteeId", Constant.AEAR_CODE);
        String userId = LoginUtils.getsInstance().getUserId();
        if (StringUtils.isBlank(userId)) {
            //未登录
            mBaseBean.put("userId", "");
        } else {
            //已登录
            mBaseBean.put("userId", userId);
        }

        request(mBaseBean);
    }

    @Override
    protected void handlerResponse(Object result, Message msg) {
        // The base class sees every reply before the tag is checked.
        super.handlerResponse(result, msg);

        switch (msg.what) {
            case REQUEST_DZB_DATA:
                if (mListView.getAdapter() == null) {
                    mListView.setAdapter(mStarCommentAdapter);
                }

                // A null or empty-string reply leaves the current rows in place.
                if (result == null || "".equals(result))
                    return;

                // The reply for this tag is expected to be a List of DzbBo.
                List<DzbBo> list = (List<DzbBo>) result;
                if (list.size() > 0) {
                    // Cleared before adding so that repeated replies replace the rows instead of
                    // stacking them; an empty list skips this and keeps the old rows.
                    mDataList.clear();
                    mDataList.addAll(list);
                    mStarCommentAdapter.notifyDataSetChanged();
                    mListView.loadMoreComplete();
                    mListView.refreshComplete();
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView only inflates the layout, so the views are looked up here through getView.
        mListView = (XRecyclerViewEmptySupport) getView().findViewById(R.id.list_view);
        mEmptyView = (LinearLayout) getView().findViewById(R.id.view_empty);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(manager);
        mListView.setLoadingMoreEnabled(false);
        mListView.setPullRefreshEnabled(false);
        mListView.setFootGone();
        mListView.setEmptyView(mEmptyView);
        // mDataList goes in the second position and null in the third, the reverse of
        // StarCommentDyFragment.
        mStarCommentAdapter = new StarCommentAdapter(getActivity(), mDataList, null, REQUEST_DZB_DATA);
        mListView.setAdapter(mStarCommentAdapter);
        requestStarDzbData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_best_branch, container, false);
    }
}
