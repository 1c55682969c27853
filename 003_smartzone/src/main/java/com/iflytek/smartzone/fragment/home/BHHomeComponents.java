/*
 * Bridges calls from the home web page into native code: the page calls in with an action name and
 * a positional JSON argument array, and onExec dispatches on that pair. "data" actions ask the
 * fragment to fetch something, and the reply is pushed back later through the page callback named
 * by callBackMethod. Only "balloon" returns its result directly, and "community" answers at once
 * from stored settings. Click actions open activities or dialogs, and most are gated by the
 * fragment's isClick flag so a second tap is ignored. All state lives in package-private fields of
 * the BHHomeFragment passed in, which registers this component under the name "FXHomeComponents".
 */
package com.iflytek.smartzone.fragment.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.mobileXCorebusiness.browserFramework.components.AbsComponents;
import com.iflytek.mobileXCorebusiness.browserFramework.components.ComponentsResult;
import com.iflytek.mobileXCorebusiness.webcoreFramework.BrowserCore;
import com.iflytek.smartzone.activity.CommunityNewsActivity;
import com.iflytek.smartzone.activity.CommunityNewsDetailActivity;
import com.iflytek.smartzone.activity.HomeActivity;
import com.iflytek.smartzone.activity.LoginActivity;
import com.iflytek.smartzone.activity.MyInfoActivity;
import com.iflytek.smartzone.customview.ExitPopupwindow;
import com.iflytek.smartzone.customview.ExitPopupwindow.OnDismissListener;
import com.iflytek.smartzone.domain.Account;
import com.iflytek.smartzone.domain.AppsInfo;
import com.iflytek.smartzonefx.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BHHomeComponents extends AbsComponents {
    /**
     * Every action reads or writes this fragment's fields directly, so the fragment's view, web
     * view and DAOs must already exist when the page calls in.
     */
    final BHHomeFragment fragment;

    public BHHomeComponents(final BHHomeFragment fragment) {
        super();
        this.fragment = fragment;

    }

    /**
     * Arguments are read by position; a missing index makes getString throw JSONException, which
     * propagates out of onExec. Apart from a non-empty "balloon" list, every path returns null,
     * meaning no immediate result.
     */
    @Override
    protected ComponentsResult onExec(String action, String callBackMethod, JSONArray args) throws JSONException {

        if ("data".equals(action)) {
            // args[0] picks the data kind; an unrecognised kind matches no branch and does
            // nothing.
            String type = args.getString(0);

            if ("picture".equals(type)) {
                // 首页图片
                fragment.getHomePictureFromWeb(callBackMethod);
            } else if (StringUtils.isEquals("community", type)) {
                JSONObject jo;
                try {
                    // Builds {"community": <stored community_name>} and hands it straight to the
                    // callback without a network round trip.
                    jo = new JSONObject();
                    jo.put("community", fragment.application.getString("community_name"));
                    // The empty first argument and callBackMethod as the third follow the same
                    // call shape the fragment uses for every reply to the page.
                    fragment.webView.loadFrameJavaScript("", jo.toString(), callBackMethod);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (StringUtils.isEquals("hotList", type)) {
                // 热门话题列表
                String pageNum = args.getString(1);
                String pageSize = args.getString(2);
                // Page number and size are passed through as strings exactly as the page sent
                // them.
                fragment.getHotIssueListFromWeb(pageNum, pageSize, callBackMethod);
            } else if (StringUtils.isEquals("weather", type)) {
                fragment.getWeatherInfoFromWeb(callBackMethod);
            } else if (StringUtils.isEquals("notify", type)) {
                // 通知消息
                String currentPage = args.getString(1);
                String pageSize = args.getString(2);
                // The paging values must be stored before getNotifyFromWeb runs, because it reads
                // these fields. getNewsFromWeb also reuses them later if the notify reply is
                // empty.
                fragment.newsCurrentPage = currentPage;
                fragment.newsPageSize = pageSize;
                fragment.getNotifyFromWeb(callBackMethod);
            } else if ("balloon".equals(type)) {
                // 气球信息
                fragment.appsInfoList = fragment.appsDao.getAppInfoListByPageId("6");
                if (fragment.appsInfoList != null && !fragment.appsInfoList.isEmpty()) {
                    Log.d("SmartZone 首页显示信息", "气球数据" + new JSONArray(fragment.gson.toJson(fragment.appsInfoList)));
                    // The list is serialised with Gson and parsed into a JSONArray so it can
                    // travel back as the synchronous component result.
                    return new ComponentsResult(new JSONArray(fragment.gson.toJson(fragment.appsInfoList)));
                }
            } else if ("pictureBg".equals(type)) {
                // 首页背景图片
                fragment.getPictureBg(callBackMethod);
            }

            /**
             *
             * 点击热点图片时
             *
             */

        } else if (StringUtils.isEquals("picClick", action)) {
            // 过滤掉二次点击
            if (!fragment.getIsClick()) {
                // picClick arguments by position: 0 content id, 1 url, 2 type, 3 title text, 4
                // image path, all copied into same-named extras.
                String contentId = args.getString(0);
                String url = args.getString(1);
                String type = args.getString(2);
                String titleText = args.getString(3);
                String imagePath = args.getString(4);
                // With a blank url nothing opens and isClick stays false, so the next tap is still
                // accepted.
                if (StringUtils.isNotBlank(url)) {
                    Intent intent = new Intent(fragment.activity, CommunityNewsDetailActivity.class);
                    intent.putExtra("contentId", contentId);
                    intent.putExtra("url", url);
                    intent.putExtra("type", type);
                    intent.putExtra("titleText", titleText);
                    intent.putExtra("imagePath", imagePath);
                    // Setting the flag before starting the activity drops further taps until the
                    // fragment clears it in onResume or onHiddenChanged.
                    fragment.setIsClick(true);
                    fragment.startActivity(intent);
                }
            }

        } else if ("appClick".equals(action)) {
            // 过滤掉二次点击
            if (!fragment.getIsClick()) {
                // app点击事件
                String personalServiceId = args.getString(0);
                // The flag below is set even when no app matches this id, so later app taps are
                // ignored until onResume or unhiding clears it.
                AppsInfo appsInfo = fragment.appsDao.getAppInfoByAppID(personalServiceId);
                // 启动Activity

                fragment.setIsClick(true);

                if (appsInfo != null) {

                    fragment.frameUtil.startActivity(appsInfo);

                }
            }
        }

        /**
         *
         * 首页热门点击事件
         *
         */
        else if (StringUtils.isEquals("popClick", action)) {

            // popClick has no isClick guard, so repeated taps each start the target activity.
            String id = args.getString(0);
            String type = args.getString(1);

            Intent intent = new Intent();
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            // 判断是否登录
            if (fragment.application.isLogin()) {
                // When logged in, the account row for the stored userId is sent as JSON in
                // "user_info"; logged out, that extra is left off.
                Account account = fragment.accountDao.getAccountByUserId(fragment.application.getString("userId", ""));
                intent.putExtra("user_info", new Gson().toJson(account));
            }
            Log.i("首页点击事件", "首页热门点击事件：" + id + "   " + type);
            // 体育
            intent.setComponent(new ComponentName("com.iflytek.neighborhoodcircle", "com.iflytek.neighborhoodcircle.activity.SportActivity_"));
            // The target is set by explicit package and class name, so it resolves to an activity
            // outside this app's own classes.
            fragment.activity.startActivity(intent);

        }

        /**
         *
         *
         * 点击热门话题列表的点赞事件
         */
        else if (StringUtils.isEquals("priseClick", action)) {

            // Logged-out users are sent to LoginActivity and no reply is sent to the page's
            // callback.
            if (fragment.application.isLogin()) {
                // 用户点赞
                String id = args.getString(0);
                String type = args.getString(1);
                String ttype = args.getString(2);
                // The second argument becomes praiseType and the third becomes type in userPrize's
                // request, so the order here matters.
                fragment.userPrize(id, type, ttype, callBackMethod);
            } else {
                Intent intent = new Intent(fragment.activity, LoginActivity.class);
                fragment.startActivity(intent);
            }
        }

        /**
         *
         * 删除话题和活动的事件
         *
         */

        else if (StringUtils.isEquals("delClick", action)) {
            // 用户点击话题删除或者活动删除
            String id = args.getString(0);
            String type = args.getString(1);
            // 删除确认提示框
            if (fragment.exitLoginDialog == null || !fragment.exitLoginDialog.isShowing()) {
                fragment.exitLoginDialog = new ExitPopupwindow("确定删除？", "取消", "确定", fragment.activity, new OnDismissListener() {

                    @Override
                    public void onDismiss(PopupWindow popupWindow, boolean isClick) {
                        // The delete request runs only when the dismiss reports isClick true; any
                        // other dismissal deletes nothing.
                        if (isClick) {
                            // Only the exact type "topic" deletes a topic; every other value,
                            // including an unexpected one, goes to the activity delete.
                            if ("topic".equals(type)) {
                                // 话题删除
                                fragment.deleteTopicFromWeb(id, callBackMethod);
                            } else {
                                // 活动删除
                                fragment.deleteActiveFromWeb(id, callBackMethod);
                            }
                        }
                    }
                });

                // The activity's decor view anchors the popup, which is centred with no offset.
                View parent = fragment.activity.getWindow().getDecorView();
                fragment.exitLoginDialog.showAtLocation(parent, Gravity.CENTER, 0, 0);
            }
        } else if (StringUtils.isEquals("buttonClick", action)) {
            String type = args.getString(0);
            if (StringUtils.isEquals("communityNews", type)) {
                // 社区动态
                Intent intent = new Intent(fragment.activity, CommunityNewsActivity.class);
                fragment.startActivity(intent);
            } else if (StringUtils.isEquals("picturePath", type)) {
                // 头像
                if (fragment.application.isLogin()) {
                    Intent intent = new Intent(fragment.activity, MyInfoActivity.class);
                    // The numeric request codes come back to the hosting activity's
                    // onActivityResult. Login opened from here also carries homeFragmentIntent
                    // "true".
                    fragment.activity.startActivityForResult(intent, 12308);
                } else {
                    Intent intent = new Intent(fragment.activity, LoginActivity.class);
                    intent.putExtra("homeFragmentIntent", "true");
                    fragment.activity.startActivityForResult(intent, 12307);
                }
            } else if (StringUtils.isEquals("userNamePath", type)) {
                // 用户名
                if (fragment.application.isLogin()) {
                    ((HomeActivity) fragment.activity).showMineFragment();
                } else {
                    Intent intent = new Intent(fragment.activity, LoginActivity.class);
                    intent.putExtra("homeFragmentIntent", "true");
                    fragment.activity.startActivityForResult(intent, 12307);
                }
            } else if (StringUtils.isEquals("zoneName", type)) {
                // 选择社区
                if (fragment.application.isLogin()) {
                    // Logged-in users get their followed communities first; the fragment falls
                    // back to popular communities when that list is empty.
                    fragment.getAttentionCommunityFromWeb();
                } else {
                    fragment.getPopularCommunityFromWeb();
                }
            }
        }
        return null;
    }

    /**
     * Nothing to set up here; the only dependency arrives through the constructor.
     */
    @Override
    protected void onInit(Context context, BrowserCore core) {

    }
}
