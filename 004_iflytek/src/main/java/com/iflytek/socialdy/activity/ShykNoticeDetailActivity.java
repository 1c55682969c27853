/*
 * Shows one notice. Once the views are bound, initView adds a title bar with a back button, reads
 * the user id and the "notice_id" extra, and sends a detail request tagged with message code 1.
 * handlerResponse fills the four text views from the returned NoticeDetailBo and posts a
 * read-notice event on the bus.
 */
package com.iflytek.socialdy.activity;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.NoticeDetailBo;

public class ShykNoticeDetailActivity
  extends CircleBaseActivity
  implements View.OnClickListener
{
  TextView txtDetailBranch;
  TextView txtDetailContent;
  TextView txtDetailDate;
  TextView txtDetailTitle;
  private String userId = "";
  private String noticeId = "";
  
  private void initTitleBar()
  {
    setTitleText("通知详情");
    View backView = this.mInflater.inflate(R.layout.back_icon, null);
    backView.setOnClickListener(this);
    addLeftView(backView);
  }
  
  private void requestNoticeDetail()
  {
    NoticeDetailBo noticeDetailBo = new NoticeDetailBo();
    noticeDetailBo.setIsShowDialog(true);
    noticeDetailBo.setMsgWhat(1);
    // A null user id is sent as an empty string, while noticeId is sent as read and is null if the
    // launching intent had no "notice_id".
    noticeDetailBo.put("userId", userId == null ? "" : userId);
    noticeDetailBo.put("noticeId", this.noticeId);
    request(noticeDetailBo);
  }
  
  protected void handlerResponse(Object result, Message message)
  {
    switch (message.what)
    {
    case 1:
      // A null result leaves the views empty and posts no read event.
      if (result != null)
      {
        NoticeDetailBo noticeDetailBo = (NoticeDetailBo)result;
        this.txtDetailTitle.setText(noticeDetailBo.title);
        this.txtDetailBranch.setText(noticeDetailBo.partyBranchName);
        this.txtDetailDate.setText(noticeDetailBo.publishTime);
        this.txtDetailContent.setText(noticeDetailBo.body);
        // Posted only after the views are filled, so listeners hear of a read only when a detail
        // was actually returned.
        this.mBasicBus.post("bus_event_read_notice");
      }
      break;
    default:
      break;
    }
  }
  
  public void initView()
  {
    initTitleBar();
    this.userId = this.mLoginUtils.getUserId();
    // noticeId must be set before requestNoticeDetail runs, since the request reads it.
    this.noticeId = getIntent().getStringExtra("notice_id");
    requestNoticeDetail();
  }
  
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.back_btn:
      finish();
      break;
    default:
      break;
    }
  }
  
  /**
   * Does not call the platform setContentView; the action bar is set up first, then
   * setAbContentView takes the layout.
   */
  public void setContentView(int layoutResId)
  {
    initActionBar();
    setAbContentView(layoutResId);
  }
}
