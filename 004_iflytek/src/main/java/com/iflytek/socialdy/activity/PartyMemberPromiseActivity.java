/*
 * Shows names in a StellarMap wall, 20 per page, with a highlighted total, and shows either the
 * user's promise time or a button to make a promise. initView sends a names request (what 0) and a
 * status request (what 1), and handlerResponse routes each reply by message.what. bindNameWall
 * appends each page to mNamesList, and StellarMapAdapter reads names from that list by group and
 * position. mCurrentPage is shared by onClick, requestNamesData and bindNameWall. When the promise
 * screen returns RESULT_OK, the button is swapped for the returned time and the wall reloads from
 * page 1.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.PromiseBo;
import com.iflytek.socialdy.bean.PromiseNameListBo;
import com.iflytek.socialdy.ui.randomlayout.StellarMap;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialservices.lib.base.BaseBean;
import com.socks.library.KLog;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.ArrayList;

public class PartyMemberPromiseActivity
  extends CircleBaseActivity
  implements View.OnClickListener
{
  /**
   * Requests, the page count and the adapter all use the literal 20, so these values must change
   * together.
   */
  private static final int PAGE_SIZE = 20;
  private static final int REQUEST_CODE_FOR_DO_PROMISE = 1;
  private static final int REQUEST_IS_PROMISE = 1;
  private static final int REQUEST_NAME_LIST = 0;
  protected ImageView mChangeBtn;
  /**
   * Page numbers start at 1; the StellarMap group shown is mCurrentPage - 1.
   */
  private int mCurrentPage = 1;
  Typeface mFontFace;
  protected ImageView mNeonImageView;
  /**
   * Holds the names of every page loaded so far, in order, so page p starts at index (p - 1) * 20.
   */
  ArrayList<PromiseNameListBo.PromiseNameBo> mNamesList = new ArrayList<PromiseNameListBo.PromiseNameBo>();
  protected TextView mPromiseNumberTv;
  protected TextView mPromiseTimeTv;
  private StellarMapAdapter mStellarMapAdapter;
  protected AutoFrameLayout mSignWallLayout;
  private StellarMap mStellarMap;
  protected TextView mToPromiseBtn;
  /**
   * Stays 0 until the first page is bound, and also serves as the adapter's group count.
   */
  int mTotalPages = 0;
  
  private void bindNameWall(Object response)
  {
    // A null or empty-string reply binds nothing, so the change button keeps whatever state
    // onClick left it in.
    if ((response != null) && (!"".equals(response)))
    {
      PromiseNameListBo bo = (PromiseNameListBo)response;
      // Page 1 clears the list, so a reload after a promise replaces the names instead of
      // duplicating them.
      if (this.mCurrentPage == 1) {
        this.mNamesList.clear();
      }
      if ((bo.rows != null) && (bo.rows.size() > 0)) {
        this.mNamesList.addAll(bo.rows);
      }
      if (this.mCurrentPage == 1)
      {
        if (bo.totalRows == 0) {
          this.mTotalPages = 0;
        } else {
          // For example, 45 rows give 44 / 20 + 1 = 3 pages, and 40 rows give 2.
          this.mTotalPages = ((bo.totalRows - 1) / 20 + 1);
        }
        String total = String.valueOf(bo.totalRows);
        String str = getString(R.string.promise_count, total);
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // highlight the count, which starts at offset 3 of the formatted text
        builder.setSpan(new ForegroundColorSpan(Color.argb(255, 255, 211, 87)), 3, total.length() + 3, 33);
        builder.setSpan(new RelativeSizeSpan(1.3F), 3, total.length() + 3, 33);
        this.mPromiseNumberTv.setText(builder);
        // The adapter is attached only for page 1, and later pages just switch the group.
        this.mStellarMap.setAdapter(this.mStellarMapAdapter);
      }
      this.mStellarMap.setGroup(this.mCurrentPage - 1, true);
      this.mChangeBtn.setEnabled(true);
    }
  }
  
  private void initTitleBar()
  {
    setTitleText(R.string.title_member_promise);
    View backView = this.mInflater.inflate(R.layout.back_icon, null);
    backView.setOnClickListener(this);
    addLeftView(backView);
  }
  
  private void requestIsPromise()
  {
    BaseBean bean = new PromiseBo();
    bean.setIsShowDialog(false);
    bean.showToast = false;
    // Message what 1 sends the reply to handlerResponse case 1, keyed by the logged-in party id.
    bean.setWhitchPath(0);
    bean.setMsgWhat(1);
    bean.put("id", this.mLoginUtils.mPartyId);
    request(bean);
  }
  
  private void requestNamesData()
  {
    BaseBean bean = new PromiseNameListBo();
    bean.setIsShowDialog(false);
    bean.showToast = false;
    bean.setWhitchPath(0);
    bean.setMsgWhat(0);
    bean.put("communityId", Constant.AEAR_CODE);
    bean.put("pageSize", String.valueOf(20));
    // mCurrentPage must already hold the wanted page, since onClick and onActivityResult set it
    // before calling.
    bean.put("currentPageNo", String.valueOf(this.mCurrentPage));
    request(bean);
  }
  
  protected void handlerResponse(Object response, Message message)
  {
    super.handlerResponse(response, message);
    switch (message.what)
    {
    case 0: 
      bindNameWall(response);
      break;
    case 1: 
      if ((response != null) && (!"".equals(response)))
      {
        PromiseBo bo = (PromiseBo)response;
        // Only "1" counts as promised, and it shows the time. Any other value shows the button and
        // gives it its click listener.
        if (StringUtils.isEquals(bo.isPromise, "1"))
        {
          this.mPromiseTimeTv.setVisibility(0);
          this.mPromiseTimeTv.setText(getString(R.string.promise_time, bo.promiseTime));
          break;
        }
        this.mToPromiseBtn.setVisibility(0);
        this.mToPromiseBtn.setOnClickListener(this);
      }
      break;
    default: 
      break;
    }
  }
  
  public void initView()
  {
    initTitleBar();
    this.mChangeBtn.setOnClickListener(this);
    // The font must load before any name views are built, since getView applies it to each one.
    this.mFontFace = Typeface.createFromAsset(getAssets(), "iconfont/kt.ttf");
    requestNamesData();
    requestIsPromise();
    this.mStellarMapAdapter = new StellarMapAdapter();
    this.mStellarMap = new StellarMap(this);
    this.mStellarMap.setInnerPadding(10, 10, 10, 10);
    this.mStellarMap.setRegularity(4, 7);
    this.mSignWallLayout.addView(this.mStellarMap);
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 matches the launch in onClick, and -1 is Activity.RESULT_OK. The returned
    // intent's "time" extra replaces the button (8 = GONE), and page 1 is fetched again.
    if ((requestCode == 1) && (resultCode == -1))
    {
      this.mToPromiseBtn.setVisibility(8);
      this.mPromiseTimeTv.setVisibility(0);
      String time = data.getExtras().getString("time");
      this.mPromiseTimeTv.setText(getString(R.string.promise_time, time));
      this.mCurrentPage = 1;
      requestNamesData();
    }
  }
  
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.mChangeBtn: 
      // Fetches the next page unless it is already loaded, and keeps the button disabled until
      // bindNameWall enables it again.
      if (this.mCurrentPage < this.mTotalPages)
      {
        // For example, with 3 pages and only page 1 loaded (20 names), a click moves to page 2.
        // Since 20 > 20 is false, it requests page 2. Once all 45 names are loaded, moving to page
        // 2 finds 45 > 20 and shows the cached group.
        this.mCurrentPage += 1;
        if (this.mNamesList.size() > (this.mCurrentPage - 1) * 20)
        {
          this.mStellarMap.setGroup(this.mCurrentPage - 1, true);
          break;
        }
        requestNamesData();
        this.mChangeBtn.setEnabled(false);
        break;
      }
      // From the last page it wraps to page 1, which is always loaded once a reply has been bound.
      this.mCurrentPage = 1;
      this.mStellarMap.setGroup(this.mCurrentPage - 1, true);
      this.mChangeBtn.setEnabled(true);
      break;
    case R.id.mToPromiseBtn: 
      // Starts the subclass so its view binding runs, with request code 1 as checked in
      // onActivityResult.
      startActivityForResult(new Intent(this, PartyMemberDoPromiseActivity_.class), 1);
      break;
    case R.id.back_btn: 
      finish();
      break;
    default: 
      break;
    }
  }
  
  protected void onResume()
  {
    super.onResume();
    ((AnimationDrawable)this.mNeonImageView.getDrawable()).start();
  }
  
  protected void onStop()
  {
    super.onStop();
    ((AnimationDrawable)this.mNeonImageView.getDrawable()).stop();
  }
  
  /**
   * The subclass's setContentView calls super, which lands here, so the layout goes through
   * initActionBar and setAbContentView.
   */
  public void setContentView(int layoutResId)
  {
    initActionBar();
    setAbContentView(layoutResId);
  }

  class StellarMapAdapter
      implements StellarMap.Adapter
  {
    public int getCount(int group)
    {
      KLog.i("promise_wall", "getCount---group = " + group);
      // Group g holds names g * 20 on: e.g. of 45 names, group 1 holds 20 and group 2 holds 5.
      return Math.min(20, mNamesList.size() - group * 20);
    }

    public int getGroupCount()
    {
      // Counts every page on the server, including pages not loaded yet.
      return mTotalPages;
    }

    public int getNextGroupOnPan(int group, float degree)
    {
      // A pan always returns to the first group.
      return 0;
    }

    public int getNextGroupOnZoom(int group, boolean isZoomIn)
    {
      // A zoom cycles through the groups: with 3 groups, group 2 goes to 0.
      return (group + 1) % getGroupCount();
    }

    public View getView(int group, int position, View convertView)
    {
      // A new TextView is built on every call, and convertView is never reused.
      TextView nameView = new TextView(PartyMemberPromiseActivity.this);
      // Every earlier group holds 20 names; e.g. group 1, position 2 gives 22.
      int index = group * 20 + position;
      nameView.setText(((PromiseNameListBo.PromiseNameBo)mNamesList.get(index)).partyName);
      nameView.setTextSize(14.0F);
      nameView.setTypeface(mFontFace);
      return nameView;
    }
  }
}
