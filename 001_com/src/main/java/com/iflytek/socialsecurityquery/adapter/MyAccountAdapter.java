/*
 * Binds a list of social security accounts in one of two modes, chosen by the public isShow flag.
 * In normal mode each row shows an arrow. In delete mode each row shows a styled checkbox whose
 * state comes from the caller's checkitem list, and changes are reported through ItemDeleteClick.
 * The look of each row follows familyPerson.checkResult: "0" shows a grey pending label and
 * schedules one refresh, "1" hides the label and fills a one-row GridView of pay accounts through
 * GridViewAdapter, and "2" shows a large red failure label. The row whose card matches
 * Constant.USER_CARDID is labelled "我" and can never be checked.
 */
package com.iflytek.socialsecurityquery.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.bean.SocialSecurityAccountBo;
import com.iflytek.socialsecurityquery.bean.UserPayAccountBo;
import com.iflytek.socialsecurityquery.util.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * T must hold SocialSecurityAccountBo objects at run time, because getView casts each element to
 * that type.
 */
public class MyAccountAdapter<T> extends ArrayAdapter<T> {
    private Context mContext;
    private List<T> mViewList;
    /**
     * Layout resource inflated for every new row.
     */
    private int mViewResourceID = 0;
    /**
     * The delete-mode checkbox listener calls this without a null check, so it must be set before
     * any checkbox changes while isShow is true.
     */
    ItemDeleteClick onItemClickListener;

    //  判断CheckBox是否被选中对应的Position
    List<Boolean> checkitem = new ArrayList<>();
    //  标记是否显示checkbox图标
    public Boolean isShow = false;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY).displayer(new FadeInBitmapDisplayer(500)).build();
    /**
     * Created with no Looper argument, so the delayed refresh runs on the thread that built the
     * adapter.
     */
    private Handler mHandler = new Handler();

    /**
     * Keeps the caller's own lists rather than copies, so later changes to objects or checkItem
     * show on the next bind.
     */
    public MyAccountAdapter(Context context, int resource, List<T> objects, List<Boolean> checkItem) {
        super(context, resource, objects);
        mContext = context;
        mViewResourceID = resource;
        mViewList = objects;
        checkitem = checkItem;
    }

    @Override
    public int getCount() {
        // The size comes from mViewList, the same list that was passed to the constructor.
        return mViewList.size();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false tells the ListView that items may differ in enabled state, so it asks
        // per position.
        return false;
    }

    @Override
    public T getItem(int position) {
        return mViewList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @TargetApi(16)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Set only when this call inflates the row; only such rows schedule the pending-row
        // refresh further down.
        boolean newView = false;
        ViewHolder viewHolder;
        if (convertView == null) {
            newView = true;
            viewHolder = new ViewHolder();
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            // Inflated without a parent, so the root's layout_* attributes are not applied.
            convertView = mInflater.inflate(mViewResourceID, null);
            viewHolder.isVerify = (TextView) convertView.findViewById(R.id.account_type);
            viewHolder.is_show_linearLayout = (LinearLayout) convertView.findViewById(R.id.is_show_linearLayout);
            // 社保账户Title
            viewHolder.account_title = (RelativeLayout) convertView.findViewById(R.id.account_title);
            viewHolder.gridView = (GridView) convertView.findViewById(R.id.grid);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            viewHolder.view = (View) convertView.findViewById(R.id.show_view);
            viewHolder.checkbox_container = (ViewGroup) convertView.findViewById(R.id.container_checkbox);
            viewHolder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
            // Storing the holder in the tag lets a recycled convertView skip every findViewById
            // call.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 默认显示审核状态
        viewHolder.isVerify.setVisibility(View.VISIBLE);
        // The cast fails at run time if T holds any other type.
        final SocialSecurityAccountBo item = (SocialSecurityAccountBo) mViewList.get(position);
        if (!isShow) { // 非删除状态下
            viewHolder.checkBox.setCompoundDrawables(null, null, null, null);
            // The listener is cleared before setChecked(false), so resetting a recycled row does
            // not fire the old listener for another position.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            viewHolder.checkBox.setChecked(false);
            viewHolder.view.setVisibility(View.GONE);
            viewHolder.arrow.setVisibility(View.VISIBLE); // 显示箭头

        } else { // 在删除状态下
            viewHolder.arrow.setVisibility(View.GONE); // 隐藏箭头
            //设置参数
            Drawable drawable = viewHolder.checkBox.getResources().getDrawable(R.drawable.checkbox_style);
            // The checkbox drawable is sized by AutoUtils to 35 design units on each side.
            drawable.setBounds(0, 0, AutoUtils.getPercentWidthSize(35), AutoUtils.getPercentWidthSize(35));//第一个0是距左边距离
            //第二个0是距上边距离
            viewHolder.checkBox.setCompoundDrawables(drawable, null, null, null);//将图片放在CheckBoxTextView的左边
            viewHolder.view.setVisibility(View.VISIBLE);
            // The listener is attached before the stored state is restored below, so restoring a
            // checked box also calls onclickItem for this position.
            viewHolder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecks the logged-in user's own row, named "我" with a matching card
                    // number, so that row can never be marked for deletion.
                    if ("我".equals(item.familyPerson.name) && Constant.USER_CARDID.equals(item.familyPerson.idCard)) {  // 登录账号
                        buttonView.setChecked(false);
                    } else {// 审核中（checkResult为0）的账号不能删除
                        // The box may still toggle visually, but only rows whose checkResult is
                        // not "0" reach onclickItem.
                        if (!"0".equals(item.familyPerson.checkResult)) {
                            onItemClickListener.onclickItem(position, isChecked);
                        }
                    }
                }
            });
            // checkitem holds the caller's remembered state per position and must have at least as
            // many entries as the data list.
            if (checkitem.get(position)) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
        }

        if (item != null) {
            // 姓名显示
            int i = 0;
            String name = item.familyPerson.name;
            if (!"".equals(name)) {
                try {
                    // Counting GB18030 bytes weighs common Chinese characters as two bytes and
                    // ASCII as one. If that encoding is unavailable, i stays 0 and the full name
                    // is shown.
                    i = item.familyPerson.name.getBytes("GB18030").length;          //判断字符长度
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Example: a name of 12 Chinese characters counts 24 bytes, which is over 20, so
                // its first 10 characters plus ".." are shown. A name of 10 Chinese characters
                // counts 20 bytes and stays whole.
                if (i > 20) {
                    name = item.familyPerson.name.substring(0, 10);
                    viewHolder.checkBox.setText(name + "..");
                } else {
                    viewHolder.checkBox.setText(name);
                }
            } else {
                // An empty name is set as is, without measuring.
                viewHolder.checkBox.setText(name);
            }
            // 判断是否是用户本人
            if (Constant.USER_CARDID != null && Constant.USER_CARDID.equals(item.familyPerson.idCard)) {
                // The user's own row is always relabelled "我" and its checkbox is disabled. The
                // container stays enabled so its touch listener can still react.
                viewHolder.checkBox.setText("我");
                viewHolder.checkBox.setChecked(false);
                viewHolder.checkbox_container.setEnabled(true);
                viewHolder.checkBox.setEnabled(false);
                viewHolder.checkbox_container.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // The CheckBox is found as the first child of the container's
                                // parent, so the layout must keep it in that position.
                                if (!((CheckBox) ((ViewGroup) v.getParent()).getChildAt(0)).isChecked() && mShowMeInfo != null) {
                                    // Passing true tells the receiver that the pressed row is the
                                    // user's own.
                                    mShowMeInfo.showMeInfo(position, true);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                break;
                        }
                        // Returning false leaves the touch unconsumed, so the view's normal touch
                        // handling still runs.
                        return false;
                    }

                });
            }

            // 根据审核来显示title的值
            if ("0".equals(item.familyPerson.checkResult)) {
                // A pending row's checkbox is disabled and unchecked whatever the mode or stored
                // state.
                viewHolder.checkBox.setEnabled(false);
                viewHolder.checkBox.setChecked(false);
                viewHolder.isVerify.setText("审核中");
                // a recycled row of a failed account is red and large
                viewHolder.isVerify.setTextSize(14);
                viewHolder.isVerify.setTextColor(Color.parseColor("#999999"));
                // Only a freshly inflated pending row schedules a redraw of the whole list 100 ms
                // later.
                if (newView) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    }, 100); // 0.1秒后更新
                }
                viewHolder.is_show_linearLayout.setVisibility(View.GONE);//设置为隐藏
                // Replaces any touch listener left from a recycled row. A press on an unchecked
                // pending row passes true to showInfo.
                viewHolder.checkbox_container.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (!((CheckBox) ((ViewGroup) v.getParent()).getChildAt(0)).isChecked() && mShowChioceInfo != null) {
                                    mShowChioceInfo.showInfo(true);//点击checkbox时给提示
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                break;
                        }
                        return false;
                    }

                });
            } else if ("1".equals(item.familyPerson.checkResult)) {//审核通过
                viewHolder.is_show_linearLayout.setVisibility(View.VISIBLE);//设置为可见
                viewHolder.isVerify.setVisibility(View.GONE);//隐藏审核字眼
                // Fills the row's pay-account grid, which may add a placeholder entry to
                // item.userPayaccouts.
                setGridView(viewHolder.gridView, mContext, item.userPayaccouts);
                // 判断是否是用户本人
                if (Constant.USER_CARDID != null && Constant.USER_CARDID.equals(item.familyPerson.idCard)) {
                    viewHolder.checkBox.setEnabled(false);
                    viewHolder.checkbox_container.setEnabled(true);
                } else {
                    viewHolder.checkBox.setEnabled(true);
                    viewHolder.checkbox_container.setEnabled(true);
                    // Rows of other approved members report presses with false, telling ShowMeInfo
                    // that the row is not the user's own.
                    viewHolder.checkbox_container.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    if (!((CheckBox) ((ViewGroup) v.getParent()).getChildAt(0)).isChecked() && mShowMeInfo != null) {
                                        mShowMeInfo.showMeInfo(position, false);
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                    break;
                            }
                            return false;
                        }

                    });
                }
            } else if ("2".equals(item.familyPerson.checkResult)) { // 审核失败
                viewHolder.isVerify.setText("审核失败");
                viewHolder.isVerify.setTextSize(24);
                viewHolder.is_show_linearLayout.setVisibility(View.GONE);
                viewHolder.isVerify.setTextColor(Color.parseColor("#ee592b"));
                // 删除状态下账号失败时设置checkbox为可点击的
                if (isShow) {
                    viewHolder.checkBox.setEnabled(true);
                    viewHolder.checkbox_container.setEnabled(false);
                } else {
                    viewHolder.checkBox.setEnabled(false);
                    viewHolder.checkbox_container.setEnabled(true);
                    // Outside delete mode, a press on an unchecked failed row passes false to
                    // showInfo, while pending rows pass true.
                    viewHolder.checkbox_container.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    if (!((CheckBox) ((ViewGroup) v.getParent()).getChildAt(0)).isChecked() && mShowChioceInfo != null) {
                                        mShowChioceInfo.showInfo(false);
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                    break;
                            }
                            return false;
                        }

                    });
                }
            }
        }
        return convertView;
    }

    /**
     * Views looked up once per inflated row and kept in that row's tag.
     */
    private static class ViewHolder {
        TextView isVerify;
        LinearLayout is_show_linearLayout;
        RelativeLayout account_title;
        GridView gridView;
        CheckBox checkBox;
        View view;
        ViewGroup checkbox_container;
        ImageView arrow;
    }

    // 社保图片和描述信息
    private static class GridViewViewHolder {
        ImageView socialSecurityImage;
        TextView socialSecurityDescribe;
    }

    // 删除勾选状态变化的回调接口
    public interface ItemDeleteClick {
        /**
         * position is the list row and isChecked is the checkbox's new state.
         */
        void onclickItem(int position, Boolean isChecked);
    }

    // 设置自定义的ItemDeleteClick的值
    public void setOnItemClickListener(ItemDeleteClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置社保图片和描述信息
     *
     * @param gridView
     * @param context
     * @param userPayaccoutlist
     */
    private void setGridView(GridView gridView, Context context, List<UserPayAccountBo> userPayaccoutlist) {
        // An empty pay-account list gets one placeholder whose isExit is false, so the grid shows
        // a single "off" cell. The placeholder goes into the item's own list, so later binds find
        // that list non-empty.
        if (userPayaccoutlist.size() == 0) {
            UserPayAccountBo newUser = new UserPayAccountBo();
            newUser.isExit = false;
            userPayaccoutlist.add(newUser);
        }
        int size = userPayaccoutlist.size();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        int gridviewWidth = AutoUtils.getPercentWidthSize(600);
        int itemWidth = AutoUtils.getPercentWidthSize(70); // imageview的大小
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth);
        gridView.setHorizontalSpacing(10);
        gridView.setStretchMode(GridView.NO_STRETCH);
        // There is one column per entry and stretching is off, so every pay account sits in a
        // single row of 70-unit cells with 10-pixel gaps. For example, 3 entries give 3 columns
        // inside the 600-unit-wide grid.
        gridView.setNumColumns(size);
        // A new GridViewAdapter is created on every bind of an approved row.
        GridViewAdapter adapter = new GridViewAdapter(mContext, userPayaccoutlist);
        gridView.setAdapter(adapter);
    }

    /**
     * Adapter for the pay-account grid of one account row; every cell it returns is disabled and
     * not clickable.
     */
    public class GridViewAdapter extends BaseAdapter {

        List<UserPayAccountBo> list;
        Context context;

        public GridViewAdapter(Context _context, List<UserPayAccountBo> _list) {
            list = _list;
            context = _context;
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            GridViewViewHolder gridViewViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.account_grid_item, null);
                gridViewViewHolder = new GridViewViewHolder();
                gridViewViewHolder.socialSecurityImage = (ImageView) convertView.findViewById(R.id.shebao_image);
                gridViewViewHolder.socialSecurityDescribe = (TextView) convertView.findViewById(R.id.tv_describe);
                convertView.setTag(gridViewViewHolder);
            } else {
                gridViewViewHolder = (GridViewViewHolder) convertView.getTag();
            }
            // Only entries whose isExit is false get the "off" image and the shebao_name text.
            // Other entries keep whatever the cell view already shows.
            if (!list.get(position).isExit) {
                gridViewViewHolder.socialSecurityImage.setImageResource(R.mipmap.shebao_off);
                gridViewViewHolder.socialSecurityDescribe.setText(mContext.getString(R.string.shebao_name));
            }
            convertView.setClickable(false);//第一步：事件失效
            convertView.setPressed(false);//第二步：点击事件无效
            convertView.setEnabled(false);//第三步：事件无效
            return convertView;
        }
    }

    /**
     * isclick is true for presses on pending rows and false for failed rows outside delete mode.
     */
    public interface ShowChioceInfo {
        void showInfo(boolean isclick);
    }

    public void setOnShowChoiceInfo(ShowChioceInfo showChoiceInfo) {
        this.mShowChioceInfo = showChoiceInfo;
    }

    /**
     * Optional; every touch listener that uses it checks it for null first.
     */
    private ShowChioceInfo mShowChioceInfo;

    public interface ShowMeInfo {
        /**
         * checkBox is true for the user's own row and false for other approved members.
         */
        void showMeInfo(int position, boolean checkBox);
    }

    public void setOnShowMeInfo(ShowMeInfo showMeInfo) {
        this.mShowMeInfo = showMeInfo;
    }

    private ShowMeInfo mShowMeInfo;

}
