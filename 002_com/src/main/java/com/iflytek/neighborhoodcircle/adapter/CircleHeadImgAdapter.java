/*
 * Drives a grid of selectable circle avatar images where one item is marked as checked. The
 * selected index lives in mPosition, seeded by the constructor and recomputed by getCheckedUrl
 * from the items' isChecked flags. Each getView re-marks that index as checked before setting the
 * row's CheckBox, and a CheckBox click updates the flags, recomputes mPosition and redraws the
 * grid.
 */
package com.iflytek.neighborhoodcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.bean.CircleHeadImgBean;
import com.iflytek.neighborhoodcircle.ui.CircleImageSquareLayout;

import java.util.List;

/**
 * 圈子更换头像顶部图片显示控件适配器
 *
 */
public class CircleHeadImgAdapter extends BaseAdapter {
    //内部类
    static class ViewHolder {
        CircleImageSquareLayout circleHeadIv;//圈子头像
        CheckBox selectIv;//点击当前头像显示按钮
    }

    //列表数据
    private List<CircleHeadImgBean> mImageList;
    //viewholder实体类
    private ViewHolder viewHolder;
    private LayoutInflater inflater;
    //被选中头像的码值
    public int mPosition;

    //构造方法
    public CircleHeadImgAdapter(List<CircleHeadImgBean> list, Context context, int position) {
        this.mImageList = list;
        mPosition = position;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Leaves mPosition at the last checked index; if no item is checked it keeps its previous
     * value.
     */
    public void getCheckedUrl() {
        for (int i = 0; i < mImageList.size(); i++) {
            if (mImageList.get(i).isChecked) {
                mPosition = i;
            }
        }
    }

    @Override
    public int getCount() {
        return mImageList == null ? 0 : mImageList.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_circle_headimg, parent, false);//加载布局项
            viewHolder = new ViewHolder();
            viewHolder.circleHeadIv = (CircleImageSquareLayout) convertView.findViewById(R.id.iv_circle_head); //显示圈子头像图片
            viewHolder.selectIv = (CheckBox) convertView.findViewById(R.id.iv_select); //显示点击选择图片
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.selectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mImageList.size(); i++) {
                    if (mImageList.get(i).isChecked = true) {
                        mImageList.get(i).isChecked = false;
                    }
                }
                mImageList.get(position).isChecked = !mImageList.get(position).isChecked;
                // Recomputes mPosition from the flags before notifyDataSetChanged, so the redraw
                // re-marks the new selection rather than the old one.
                getCheckedUrl();
                CircleHeadImgAdapter.this.notifyDataSetChanged();

            }
        });
        // The view's tag holds the URL it last loaded, so a recycled row only reloads its image
        // when it now shows a different item.
        if (!mImageList.get(position).url.equals(viewHolder.circleHeadIv.getTag())) {
            viewHolder.circleHeadIv.setCircleImageUrl(mImageList.get(position).imgUrlSquare, mImageList.get(position).url);
            viewHolder.circleHeadIv.setTag(mImageList.get(position).url);
        }

        // Runs before the CheckBox is set, so on the first draw the position given to the
        // constructor already appears checked without any click.
        mImageList.get(mPosition).isChecked = true;

        viewHolder.selectIv.setChecked(mImageList.get(position).isChecked);

        return convertView;
    }
}
