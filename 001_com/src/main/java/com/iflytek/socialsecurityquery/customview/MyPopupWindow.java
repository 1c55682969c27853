/*
 * Popup that lists RelationBean entries through a RelativeAdapter and passes the tapped entry to a
 * RelativeItem callback. The constructor inflates mypopuwindow, binds the adapter and wires both
 * the cancel view and the outer popuwindow_view to dismiss the popup. It then sets full width,
 * wrap-content height, focus, an entry animation on the outer layout and a transparent background.
 * setOnItemClickListener must be called before the user can tap a row, because the item handler
 * calls the stored callback directly.
 */
package com.iflytek.socialsecurityquery.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.adapter.RelativeAdapter;
import com.iflytek.socialsecurityquery.bean.RelationBean;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class MyPopupWindow extends PopupWindow {

    private Activity mContext;
    private List<RelationBean> mDatelist;
    private View mMenuView;
    private ListView listView;
    private TextView cancel;
    private RelativeItem onItemClickListener;
    private AutoRelativeLayout view;

    public MyPopupWindow(final Activity context,List<RelationBean> datelist) {
        super(context);
        this.mContext = context;
        this.mDatelist = datelist;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.mypopuwindow, null);
        listView = (ListView) mMenuView.findViewById(R.id.listview);
        cancel = (TextView) mMenuView.findViewById(R.id.cancel);
        view = (AutoRelativeLayout)mMenuView.findViewById(R.id.popuwindow_view);
        // The adapter is built over the same list object that the item handler indexes, so a row
        // position maps straight to its bean.
        adapter=new RelativeAdapter(context, R.layout.popup_window_item, mDatelist);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row index within mDatelist, so the bean passed out is the one
                // shown in the tapped row.
                onItemClickListener.onclickItem(mDatelist.get(position));
            }
        });

        // 取消按钮 消失
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //最外面的view
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击的
        this.setFocusable(true);
        // The animation is attached to the outer layout rather than to the popup window itself.
        view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.in));
        // 实例化一个ColorDrawable颜色为透明色
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    /**
     * Replaces the callback that the row click handler uses; only the most recently set callback
     * receives taps.
     */
    public void setOnItemClickListener(RelativeItem onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    RelativeAdapter adapter;

    /**
     * Callback that receives the RelationBean of the tapped row.
     */
    public interface RelativeItem{

        public void onclickItem(RelationBean bean);
    }
}
