/*
 * Android screen that lists events page by page with pull-to-refresh, filtered by a sort order, a
 * status and a set of types, each chosen in its own drop-down popup. getProjs turns the filter
 * fields into a list request, and requestRang fetches the type options; both answers return
 * through handlerResponse, where message.what 1 carries a list page and 2 carries the type
 * options. Every filter change and every pull-down sets mCurrentPageNo back to 1 before
 * requesting. The type popup edits mUserDataBORangList directly and keeps a snapshot, which is put
 * back if the popup closes without its confirm button.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.ActivitiesListBO;
import com.iflytek.socialdy.bean.ActivitiesListRowBO;
import com.iflytek.socialdy.bean.RangListBO;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialservices.lib.ui.UIImageView;
import com.ihongqiqu.util.CommenAdapter;
import com.ihongqiqu.util.ViewFinder;
import com.ihongqiqu.util.ViewHolder;
import com.kennyc.view.MultiStateView;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import com.socks.library.KLog;

public class ActivitiesListActivity extends CircleBaseActivity
  implements View.OnClickListener
{
  /**
   * Row adapter over mList; handlerResponse passes it to Constant.setListViewDatas along with each
   * page.
   */
  private CommenAdapter<ActivitiesListRowBO> mAdapter;

  AutoLinearLayout mContentV;

  PullToRefreshListView mPrjLv;

  MultiStateView mPrjStateV;
  CommenAdapter<String> mSortAdapter;

  AutoLinearLayout mSortLayout;
  PopupWindow mSortPopWindow;

  TextView mSortTv;
  CommenAdapter<String> mStateAdapter;

  AutoLinearLayout mStateLayout;
  PopupWindow mStatePopWindow;

  TextView mStateTv;
  CommenAdapter<RangListBO> mTypeAdapter;

  AutoLinearLayout mTypeLayout;
  PopupWindow mTypePopWindow;

  TextView mTypeTv;
  /**
   * Type options from the what 2 response; their checked flags are the type filter read by
   * getTypeStr, and once the type popup is built its adapter shows this list.
   */
  List<RangListBO> mUserDataBORangList;
  List<RangListBO> mUserDataBORangListTemp;
  /**
   * Starts at 1; pull-up sends the current value unchanged, so paging forward depends on the
   * number Constant.setListViewDatas returns after each page.
   */
  int mCurrentPageNo = 1;
  private List<ActivitiesListRowBO> mList = new ArrayList<ActivitiesListRowBO>();
  /**
   * Index of the chosen sort entry, sent as orderType = index + 1, e.g. index 0 gives "1".
   */
  public int mSortPosition = 0;
  /**
   * Index into the state popup's four entries; the default 3 is its last entry, which getProjs
   * sends as status "0".
   */
  public int mStatePosition = 3;
  private int mTypePosition = 0;
  /**
   * Set by the confirm button just before it dismisses the type popup, so the dismiss listener
   * keeps the edits; the listener clears it again after each dismiss.
   */
  boolean isOnClilckSure = false;
  /**
   * Also decides whether requestRang shows a progress dialog, so the first, silent request from
   * initView shows none.
   */
  private boolean hasUserDataBORangListReq = false;

  /**
   * Page size is fixed at 10 and keyword is empty; msgWhat 1 routes the answer to case 1 of
   * handlerResponse.
   */
  final void getProjs(boolean showDialog)
  {
    ActivitiesListBO listBO = new ActivitiesListBO();
    listBO.setIsShowDialog(showDialog);
    listBO.setWhitchPath(0);
    listBO.setMsgWhat(1);
    listBO.put("pageSize", String.valueOf(10));
    listBO.put("currentPageNo", "" + this.mCurrentPageNo);
    listBO.put("orderType", "" + (this.mSortPosition + 1));
    // If the type list has not arrived yet, or nothing is checked, domainType is sent as an empty
    // string.
    String typeStr = getTypeStr();
    KLog.i("typeStr", typeStr.toString());
    listBO.put("domainType", typeStr);
    // position 3 means "all"; the other positions map to status codes starting at 4
    if (this.mStatePosition != 3)
      listBO.put("status", "" + (this.mStatePosition + 4));
    else
      listBO.put("status", "0");
    // Status example: index 0 gives "4" and index 1 gives "5", and the row adapter uses the same
    // labels as those popup entries for row statuses 4 and 5.
    listBO.put("communityId", Constant.AEAR_CODE);
    listBO.put("keyword", "");
    request(listBO);
  }

  /**
   * Joins the values of checked entries with commas in list order, e.g. values A, B, C with A and
   * C checked give "A,C"; a null list or no checked entry gives "".
   */
  private String getTypeStr()
  {
    String typeStr = "";
    String separator = "";
    if (this.mUserDataBORangList != null)
    {
      int size = this.mUserDataBORangList.size();
      for (int i = 0; i < size; i++)
      {
        RangListBO rang = this.mUserDataBORangList.get(i);
        if (rang.checked)
        {
          // The separator stays empty until the first match, so the result never starts with a
          // comma.
          typeStr = typeStr + separator + rang.value;
          separator = ",";
        }
      }
    }
    return typeStr;
  }

  /**
   * msgWhat 2 routes the answer to case 2 of handlerResponse; the "type" parameter is always "4".
   */
  private void requestRang()
  {
    RangListBO rangRequest = new RangListBO();
    rangRequest.setIsShowDialog(this.hasUserDataBORangListReq);
    rangRequest.setWhitchPath(1);
    rangRequest.setMsgWhat(2);
    rangRequest.put("type", "4");
    request(rangRequest);
  }

  /**
   * Answers are matched to their request only by message.what, so each new request needs its own
   * what value and case.
   */
  @SuppressWarnings("unchecked")
  protected void handlerResponse(Object response, Message message)
  {
    int what = message.what;
    // Runs for both answers, so the pull indicator is reset whichever request finished.
    this.mPrjLv.onRefreshComplete();
    switch (what)
    {
    case 1:
      // A null or empty-string answer is ignored; the list, its state view and the page number
      // stay as they were.
      if ((response != null) && (!"".equals(response)))
      {
        ActivitiesListBO listBO = (ActivitiesListBO)response;
        // mCurrentPageNo takes whatever page number setListViewDatas returns.
        this.mCurrentPageNo = Constant.setListViewDatas(this, this.mPrjLv, this.mPrjStateV, this.mAdapter, listBO.rows, this.mCurrentPageNo);
      }
      break;
    case 2:
      if ((response != null) && (!"".equals(response)))
      {
        // The reference is replaced; a type adapter built earlier keeps showing the list object it
        // was built with.
        this.mUserDataBORangList = ((List<RangListBO>)response);
        KLog.i("test", this.mUserDataBORangList.toString());
        // The popup opens on its own only after the flag has been set by an earlier non-empty
        // type response or by the type button. The silent load from initView therefore never
        // opens it, but a reload triggered by the type button does.
        if ((this.mUserDataBORangList != null) && (this.mUserDataBORangList.size() > 0) && (this.hasUserDataBORangListReq))
          showTypePopWindow(null);
        // The flag is set here when a non-empty response arrives, and by the type button when it
        // starts a reload.
        this.hasUserDataBORangListReq = true;
      }
      break;
    default:
      break;
    }
  }

  /**
   * Builds the title bar (back and search icons both handled by onClick), wires pull-to-refresh
   * and the row adapter, then starts the type request and the first page request.
   */
  public void initView()
  {
    setTitleText(R.string.menu_gyhd);
    View leftView = this.mInflater.inflate(R.layout.back_icon, null);
    leftView.setOnClickListener(this);
    addLeftView(leftView);
    AutoLinearLayout rightView = (AutoLinearLayout)this.mInflater.inflate(R.layout.rightview, this.rightLayout, false);
    UIImageView searchIv = (UIImageView)rightView.findViewById(R.id.rightbtn);
    searchIv.setImageResource(R.mipmap.search1);
    searchIv.setOnClickListener(this);
    addRightView(rightView);
    this.mPrjLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
    {
      public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
      {
        // Pull-down goes back to page 1; pull-up keeps the page number.
        ActivitiesListActivity.this.mCurrentPageNo = 1;
        ActivitiesListActivity.this.getProjs(false);
      }

      public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
      {
        ActivitiesListActivity.this.getProjs(false);
      }
    });
    this.mAdapter = new CommenAdapter<ActivitiesListRowBO>(this, this.mList, R.layout.activities_list_item)
    {
      public void convert(ViewHolder holder, final ActivitiesListRowBO row)
      {
        View itemView = holder.getConvertView();
        // The bound row is stored under the layout id as the tag, and the click handler reads it
        // from the view at click time, so a recycled row opens the event it currently shows.
        itemView.setTag(R.layout.activities_list_item, row);
        itemView.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            ActivitiesListRowBO tag = (ActivitiesListRowBO)view.getTag(R.layout.activities_list_item);
            Intent intent = new Intent();
            intent.setClass(ActivitiesListActivity.this, EventInfoActivity_.class);
            // The id is passed as a string built by concatenation.
            intent.putExtra("mActivityId", "" + tag.id);
            intent.putExtra("mTitleName", tag.title);
            ActivitiesListActivity.this.startActivity(intent);
          }
        });
        AutoUtils.auto(itemView);
        ImageView imageIv = (ImageView)ViewFinder.find(itemView, R.id.iv_activities_list);
        TextView statusTv = (TextView)ViewFinder.find(itemView, R.id.tv_activities_list_status);
        TextView titleTv = (TextView)ViewFinder.find(itemView, R.id.tv_activities_list_title);
        TextView startTimeTv = (TextView)ViewFinder.find(itemView, R.id.tv_activities_list_time);
        TextView locationTv = (TextView)ViewFinder.find(itemView, R.id.tv_activities_list_location);
        TextView applyTv = (TextView)ViewFinder.find(itemView, R.id.tv_activities_list_join);
        ActivitiesListActivity.this.mImageLoader.displayImage(row.imgUrl, new ImageViewAware(imageIv), ActivitiesListActivity.this.mOption);
        titleTv.setText(row.title);
        // Only statuses 5 and 4 get a badge (0 is View.VISIBLE); every other status, 6 included,
        // hides it with 8, View.GONE.
        if (row.status == 5)
        {
          statusTv.setVisibility(0);
          statusTv.setText("进行中");
          statusTv.setBackgroundResource(R.mipmap.red);
        }
        else if (row.status == 4)
        {
          statusTv.setVisibility(0);
          statusTv.setText("报名中");
          statusTv.setBackgroundResource(R.drawable.image_status_shape2);
        }
        else if (row.status == 6)
        {
          statusTv.setVisibility(8);
        }
        else
        {
          statusTv.setVisibility(8);
        }
        startTimeTv.setText(row.startTime);
        locationTv.setText(row.location);
        AutoUtils.auto(applyTv);
        // Below the demand count, e.g. 3 of 10, Constant.setApplyNo fills the text; at or above
        // it, e.g. 10 of 10, the event_counts format string gets both numbers.
        if (row.applyNo < row.demandNo)
          Constant.setApplyNo(ActivitiesListActivity.this, applyTv, String.valueOf(row.applyNo), String.valueOf(row.demandNo));
        else
          applyTv.setText(ActivitiesListActivity.this.getString(R.string.event_counts, new Object[] { Integer.valueOf(row.applyNo), Integer.valueOf(row.demandNo) }));
      }
    };
    this.mPrjLv.setAdapter(this.mAdapter);
    // Runs before the first getProjs, but the first page may go out before any type is checked.
    requestRang();
    getProjs(false);
  }

  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.back_btn:
      finish();
      break;
    case R.id.rightbtn:
      startActivity(new Intent(this, GyhdSearchActivity_.class));
      break;
    default:
      break;
    }
  }

  /**
   * Sets up the action bar first, then places the layout through setAbContentView instead of the
   * superclass method.
   */
  public void setContentView(int layoutResId)
  {
    initActionBar();
    setAbContentView(layoutResId);
  }

  /**
   * Marks the sort tab selected and closes the other two popups so only one is open. The popup is
   * built on the first call and reused after that.
   */
  public void showSortPopWindow(View view)
  {
    this.mSortLayout.setSelected(true);
    if ((this.mTypePopWindow != null) && (this.mTypePopWindow.isShowing()))
      this.mTypePopWindow.dismiss();
    if ((this.mStatePopWindow != null) && (this.mStatePopWindow.isShowing()))
      this.mStatePopWindow.dismiss();
    if (this.mSortPopWindow == null)
    {
      View popupView = this.mInflater.inflate(R.layout.pop_select_dialog, null);
      GridView gridView = (GridView)ViewFinder.find(popupView, R.id.gridView);
      List<String> sortList = new ArrayList<String>();
      sortList.add("按活动开始时间排序");
      sortList.add("按活动报名人数排序");
      sortList.add("按活动开始时间排序(近七日内)");
      this.mSortAdapter = new CommenAdapter<String>(this, sortList, R.layout.pop_select_dialog_item)
      {
        public void convert(ViewHolder holder, final String text)
        {
          AutoUtils.auto(holder.getConvertView());
          TextView textTv = (TextView)holder.getConvertView().findViewById(R.id.textView);
          ImageView checkIv = (ImageView)holder.getConvertView().findViewById(R.id.imageView);
          holder.setText(R.id.textView, text);
          // Stores the adapter position so the click handler reads the index of the entry the view
          // currently shows.
          holder.getConvertView().setTag(R.layout.pop_select_dialog_item, Integer.valueOf(holder.getPosition()));
          holder.getConvertView().setOnClickListener(new View.OnClickListener()
          {
            public void onClick(View itemView)
            {
              // Order of steps: store the index, scroll the list to the top, refresh the check
              // marks, close the popup, then go back to page 1 and request with a dialog.
              ActivitiesListActivity.this.mSortPosition = ((Integer)itemView.getTag(R.layout.pop_select_dialog_item)).intValue();
              ((ListView)ActivitiesListActivity.this.mPrjLv.getRefreshableView()).setSelection(0);
              ActivitiesListActivity.this.mSortAdapter.notifyDataSetChanged();
              ActivitiesListActivity.this.mSortPopWindow.dismiss();
              ActivitiesListActivity.this.mCurrentPageNo = 1;
              ActivitiesListActivity.this.getProjs(true);
            }
          });
          // The chosen entry shows the check icon and red text; the return skips the hiding code
          // below.
          if (ActivitiesListActivity.this.mSortPosition == holder.getPosition())
          {
            checkIv.setVisibility(0);
            holder.setImageResource(R.id.imageView, R.mipmap.filter_selected);
            textTv.setTextColor(ActivitiesListActivity.this.getResources().getColor(R.color.redTxtColor));
            return;
          }
          checkIv.setVisibility(8);
          textTv.setTextColor(ActivitiesListActivity.this.getResources().getColor(R.color.norTxtColor));
        }
      };
      gridView.setAdapter(this.mSortAdapter);
      View outsideView = ViewFinder.find(popupView, R.id.view1);
      // The popup takes the size held in diaplayWidth and diaplayHeight.
      this.mSortPopWindow = new PopupWindow(popupView, this.diaplayWidth, this.diaplayHeight);
      this.mSortPopWindow.setOutsideTouchable(true);
      this.mSortPopWindow.setFocusable(true);
      // A background drawable lets outside touches and the back key close a PopupWindow on older
      // Android releases.
      this.mSortPopWindow.setBackgroundDrawable(new BitmapDrawable());
      // view1 in the popup layout works as a tap-to-close area.
      outsideView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView)
        {
          if (ActivitiesListActivity.this.mSortPopWindow != null)
            ActivitiesListActivity.this.mSortPopWindow.dismiss();
        }
      });
    }
    this.mSortPopWindow.showAsDropDown(this.mContentV);
    // Set again on each show; it only clears the tab's selected state.
    this.mSortPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
    {
      public void onDismiss()
      {
        ActivitiesListActivity.this.mSortLayout.setSelected(false);
      }
    });
  }

  /**
   * Same structure as the sort popup; the chosen index becomes the status code in getProjs.
   */
  public void showStatePopWindow(View view)
  {
    this.mStateLayout.setSelected(true);
    if ((this.mSortPopWindow != null) && (this.mSortPopWindow.isShowing()))
      this.mSortPopWindow.dismiss();
    if ((this.mTypePopWindow != null) && (this.mTypePopWindow.isShowing()))
      this.mTypePopWindow.dismiss();
    if (this.mStatePopWindow == null)
    {
      View popupView = this.mInflater.inflate(R.layout.pop_select_dialog, null);
      GridView gridView = (GridView)ViewFinder.find(popupView, R.id.gridView);
      List<String> stateList = new ArrayList<String>();
      stateList.add("报名中");
      stateList.add("进行中");
      stateList.add("已完成");
      stateList.add("全部");
      this.mStateAdapter = new CommenAdapter<String>(this, stateList, R.layout.pop_select_dialog_item)
      {
        public void convert(ViewHolder holder, final String text)
        {
          AutoUtils.auto(holder.getConvertView());
          TextView textTv = (TextView)holder.getConvertView().findViewById(R.id.textView);
          ImageView checkIv = (ImageView)holder.getConvertView().findViewById(R.id.imageView);
          holder.setText(R.id.textView, text);
          holder.getConvertView().setTag(R.layout.pop_select_dialog_item, Integer.valueOf(holder.getPosition()));
          holder.getConvertView().setOnClickListener(new View.OnClickListener()
          {
            public void onClick(View itemView)
            {
              // Example: tapping the second entry stores 1, which getProjs sends as status "5".
              ActivitiesListActivity.this.mStatePosition = ((Integer)itemView.getTag(R.layout.pop_select_dialog_item)).intValue();
              ((ListView)ActivitiesListActivity.this.mPrjLv.getRefreshableView()).setSelection(0);
              ActivitiesListActivity.this.mStateAdapter.notifyDataSetChanged();
              ActivitiesListActivity.this.mStatePopWindow.dismiss();
              ActivitiesListActivity.this.mCurrentPageNo = 1;
              ActivitiesListActivity.this.getProjs(true);
            }
          });
          if (ActivitiesListActivity.this.mStatePosition == holder.getPosition())
          {
            checkIv.setVisibility(0);
            holder.setImageResource(R.id.imageView, R.mipmap.filter_selected);
            textTv.setTextColor(ActivitiesListActivity.this.getResources().getColor(R.color.redTxtColor));
            return;
          }
          checkIv.setVisibility(8);
          textTv.setTextColor(ActivitiesListActivity.this.getResources().getColor(R.color.norTxtColor));
        }
      };
      gridView.setAdapter(this.mStateAdapter);
      View outsideView = ViewFinder.find(popupView, R.id.view1);
      this.mStatePopWindow = new PopupWindow(popupView, this.diaplayWidth, this.diaplayHeight);
      this.mStatePopWindow.setOutsideTouchable(true);
      this.mStatePopWindow.setFocusable(true);
      this.mStatePopWindow.setBackgroundDrawable(new BitmapDrawable());
      outsideView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView)
        {
          if (ActivitiesListActivity.this.mStatePopWindow != null)
            ActivitiesListActivity.this.mStatePopWindow.dismiss();
        }
      });
    }
    this.mStatePopWindow.showAsDropDown(this.mContentV);
    this.mStatePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
    {
      public void onDismiss()
      {
        ActivitiesListActivity.this.mStateLayout.setSelected(false);
      }
    });
  }

  public void showTypePopWindow(View view)
  {
    this.mTypeLayout.setSelected(true);
    if ((this.mSortPopWindow != null) && (this.mSortPopWindow.isShowing()))
      this.mSortPopWindow.dismiss();
    if ((this.mStatePopWindow != null) && (this.mStatePopWindow.isShowing()))
      this.mStatePopWindow.dismiss();
    // With no type list yet, this only sets the flag and requests it; case 2 of handlerResponse
    // opens the popup when a non-empty list arrives.
    if (this.mUserDataBORangList == null)
    {
      this.hasUserDataBORangListReq = true;
      requestRang();
      return;
    }
    // keep a copy of the current selection so it can be restored if the popup is dismissed without confirming
    this.mUserDataBORangListTemp = new ArrayList<RangListBO>(this.mUserDataBORangList.size());
    for (int i = 0; i < this.mUserDataBORangList.size(); i++)
    {
      // Each copy is a new object holding only value and checked, so toggles on the live entries
      // do not reach the snapshot.
      RangListBO rangCopy = new RangListBO();
      rangCopy.value = this.mUserDataBORangList.get(i).value;
      rangCopy.checked = this.mUserDataBORangList.get(i).checked;
      this.mUserDataBORangListTemp.add(rangCopy);
    }
    if (this.mTypePopWindow == null)
    {
      // Unlike the other two popups, this layout has a confirm button, and a tap only toggles an
      // entry instead of requesting at once.
      View popupView = this.mInflater.inflate(R.layout.pop_select_dialog2, null);
      GridView gridView = (GridView)ViewFinder.find(popupView, R.id.gridView);
      Button sureButton = (Button)ViewFinder.find(popupView, R.id.sure);
      // The adapter holds mUserDataBORangList itself, so toggling an entry changes the filter that
      // getTypeStr reads.
      this.mTypeAdapter = new CommenAdapter<RangListBO>(this, this.mUserDataBORangList, R.layout.pop_select_dialog_item2)
      {
        public void convert(ViewHolder holder, final RangListBO rang)
        {
          AutoUtils.auto(holder.getConvertView());
          ((CheckBox)holder.getConvertView()).setText("" + rang.value);
          holder.getConvertView().setTag(R.layout.pop_select_dialog_item, rang);
          holder.getConvertView().setOnClickListener(new View.OnClickListener()
          {
            public void onClick(View itemView)
            {
              RangListBO tag = (RangListBO)itemView.getTag(R.layout.pop_select_dialog_item);
              // Flips the entry's checked flag in place; nothing is requested until the confirm
              // button is pressed.
              tag.checked = (!tag.checked);
              ((ListView)ActivitiesListActivity.this.mPrjLv.getRefreshableView()).setSelection(0);
              ActivitiesListActivity.this.mTypeAdapter.notifyDataSetChanged();
            }
          });
          ((CheckBox)holder.getConvertView()).setChecked(rang.checked);
        }
      };
      gridView.setAdapter(this.mTypeAdapter);
      View outsideView = ViewFinder.find(popupView, R.id.view1);
      this.mTypePopWindow = new PopupWindow(popupView, this.diaplayWidth, this.diaplayHeight);
      this.mTypePopWindow.setOutsideTouchable(true);
      this.mTypePopWindow.setFocusable(true);
      this.mTypePopWindow.setBackgroundDrawable(new BitmapDrawable());
      outsideView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView)
        {
          if (ActivitiesListActivity.this.mTypePopWindow != null)
            ActivitiesListActivity.this.mTypePopWindow.dismiss();
        }
      });
      // getProjs runs before dismiss, so the request uses the edited flags, and the flag is set
      // first so the dismiss listener keeps them.
      sureButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView)
        {
          ActivitiesListActivity.this.isOnClilckSure = true;
          ActivitiesListActivity.this.mCurrentPageNo = 1;
          ActivitiesListActivity.this.getProjs(true);
          ActivitiesListActivity.this.mTypePopWindow.dismiss();
        }
      });
      // Set once when the popup is built. Without a confirm, the list contents are replaced by the
      // snapshot copies, dropping any toggles made in this session.
      this.mTypePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
      {
        public void onDismiss()
        {
          ActivitiesListActivity.this.mTypeLayout.setSelected(false);
          if (!ActivitiesListActivity.this.isOnClilckSure)
          {
            ActivitiesListActivity.this.mUserDataBORangList.clear();
            ActivitiesListActivity.this.mUserDataBORangList.addAll(ActivitiesListActivity.this.mUserDataBORangListTemp);
            ActivitiesListActivity.this.mTypeAdapter.notifyDataSetChanged();
          }
          ActivitiesListActivity.this.isOnClilckSure = false;
        }
      });
    }
    // The snapshot above is retaken on every opening, so the restore always goes back to the state
    // at this showing.
    this.mTypePopWindow.showAsDropDown(this.mContentV);
  }
}
