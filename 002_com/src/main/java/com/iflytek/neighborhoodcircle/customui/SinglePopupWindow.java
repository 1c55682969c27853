/*
 * Shows a drop-down list of photo types under an anchor view and reports the chosen one. The
 * constructor reads the screen width, then builds the content, whose size depends on that width. A
 * click marks one bean selected, clears the previous one, calls the listener and dismisses the
 * window. updateCurrentItem marks an entry selected by name from outside, and mLastSelectedData is
 * the shared record of which bean is selected.
 */
package com.iflytek.neighborhoodcircle.customui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.adapter.PhotoTypeSelectAdapter;
import com.iflytek.neighborhoodcircle.bean.PhotoTypeBean;

import java.util.List;

public class SinglePopupWindow extends PopupWindow {

    private static final String TAG = "SinglePopupWindow";
    private int mWidth;
    private List<PhotoTypeBean> mDatas;
    private Activity mAct;
    private LinearLayout mListLayout;
    private ListView mListView;
    private PhotoTypeSelectAdapter mAdapter;
    private View mSelectedView;
    private PhotoTypeBean mLastSelectedData;
    private OnItemSelectedListener mListener;

    public interface OnItemSelectedListener {
        public void onSelected(String id,String name, int position);
    }


    public SinglePopupWindow(List<PhotoTypeBean> list, Activity act) {

        mDatas= list;
        mAct = act;

        // mWidth must be set before initPopup, which sizes both the window and the list from it.
        WindowManager mWindowManager =  mAct.getWindowManager();
        Display display =  mWindowManager.getDefaultDisplay();
        mWidth = display.getWidth();

        initPopup();
    }


    protected void initPopup() {
        View view = LayoutInflater.from(mAct).inflate(R.layout.popup_photo_type,null);
        mListLayout = (LinearLayout) view.findViewById(R.id.list_layout);
        mListView = (ListView) view.findViewById(R.id.listView);
        mListView.setOnItemClickListener(new PhotoTypeItemClickListener());
        setContentView(view);
        setWidth(mWidth/2);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A transparent background drawable lets the focusable, outside-touchable window close on
        // touches outside it.
        setBackgroundDrawable(new ColorDrawable(0));

        // Past eight items the list is capped at 0.8 of the screen width, e.g. 864 px on a 1080 px
        // screen, so it scrolls instead of growing.
        if (mDatas.size()>8) {
            int height = (int) (mWidth *0.8f);
            mListLayout.getLayoutParams().height = height;
        }

        mAdapter = new PhotoTypeSelectAdapter(mDatas,mAct);
        mListView.setAdapter(mAdapter);
    }

    public void show(View v) {
        // Centres the half-width popup under the anchor: with a screen of 1080 and an anchor width
        // of 200, offsetX is 440 - 270 = 170, so the popup starts 170 px left of the anchor and
        // its middle lines up with the anchor's middle.
        int offsetWidth = (mWidth - v.getWidth())/2;
        int offsetX = offsetWidth - mWidth/4;
        int offsetY = -10;
        showAsDropDown(v, -offsetX,offsetY);
    }

    public void notifyDataChanged() {
        if (mAdapter!=null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches id against bean names; id must be non-null, and when no name matches, the first
     * entry is selected. Only the bean flags change, so the list redraws only after
     * notifyDataChanged.
     */
    public void updateCurrentItem(String id) {
        if (mLastSelectedData!=null) {
            mLastSelectedData.setSelected(false);
        }
        int index = 0;
        View currentView = mListView.getSelectedView();
        if (currentView != null) {
            currentView.findViewById(R.id.title).setSelected(false);
        }

        List<PhotoTypeBean> list = mAdapter.getDatas();
        if (list != null) {
            int count = list.size();
            for (int i = 0; i < count; i++) {
                PhotoTypeBean bean = list.get(i);
                String type = bean.getName();
                if (id.equals(type)) {
                    index = i;
                    break;
                }

            }
            mLastSelectedData = mAdapter.getDatas().get(index);
            mLastSelectedData.setSelected(true);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        mListener = l;
    }

    class PhotoTypeItemClickListener implements  AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String title = mAdapter.getDatas().get(position).getName();

            if (mLastSelectedData != null) { //去除背景色
                mLastSelectedData.setSelected(false);
            }

            view.findViewById(R.id.title).setSelected(true);
            mLastSelectedData = mAdapter.getDatas().get(position);
            mLastSelectedData.setSelected(true);

            if (mListener!=null) {
                mListener.onSelected(mLastSelectedData.getId(),mLastSelectedData.getName(),position);
            }

            dismiss();
        }
    }
}
