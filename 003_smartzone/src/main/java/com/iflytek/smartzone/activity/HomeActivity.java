/*
 * Hosts the main screen: a bottom menu of home, apps, speech, recommend and mine tabs over one
 * container, where the four tab fragments are added once and then shown or hidden. onCreate builds
 * the fragments, shows the home slot and sends an encrypted version check. Network replies and
 * delayed timers all come back through handleMessage, keyed by msg.what. The home slot (index 0 of
 * fragmentList and the fragment field) can be switched by changeFragmentList between HomeFragment
 * and BHHomeFragment by community code. Back must be pressed twice within two seconds to stop push
 * work and close every tracked activity.
 */
package com.iflytek.smartzone.activity;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.activity.ActivityTack;
import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.base.BaseActivity;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.RequestData;
import com.iflytek.pushclient.PushManager;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.customview.UpdatePopupwindow;
import com.iflytek.smartzone.customview.WeatherDialog;
import com.iflytek.smartzone.dao.AppsDao;
import com.iflytek.smartzone.domain.VersionVo;
import com.iflytek.smartzone.domain.Weather;
import com.iflytek.smartzone.fragment.home.BHHomeFragment;
import com.iflytek.smartzone.fragment.home.HomeFragment;
import com.iflytek.smartzone.fragment.home.MineFragment;
import com.iflytek.smartzone.fragment.home.RecommendFragment;
import com.iflytek.smartzone.fragment.home.TypeFragment;
import com.iflytek.smartzone.service.MyService;
import com.iflytek.smartzone.util.CommUtil;
import com.iflytek.smartzone.util.DownloadNotificationUtil;
import com.iflytek.smartzone.util.SoapResult;
import com.iflytek.smartzone.util.VersionUtil;
import com.iflytek.smartzone.util.VolleyUtil;
import com.iflytek.smartzonefx.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面
 * 并在此界面检查版本更新
 *
 */
public class HomeActivity extends BaseActivity implements Handler.Callback {
	private static final String TAG = HomeActivity.class.getSimpleName();
	/**
	 * Volley请求
	 */
	private VolleyUtil mVolleyUtil;
	/**
	 * 主界面消息处理句柄
	 */
	private Handler handler;
	/**
	 * 首页界面
	 */
	private HomeFragment homeFragment;
	/**
	 * Alternate home-tab fragment, used instead of homeFragment when changeFragmentList matches
	 * the community code; it is created lazily there and stays null until then.
	 */
	private BHHomeFragment bhHomeFragment;
	/**
	 * 应用界面
	 */
	private TypeFragment typeFragment;
	/**
	 * 推荐界面
	 */
	private RecommendFragment recommendFragment;
	/**
	 * 我的界面
	 */
	private MineFragment mineFragment;
	/**
	 * 用于存储Apps的数据库
	 */
	private AppsDao appDao;
	/**
	 * 版本更新的对话框
	 */
	UpdatePopupwindow updatePopupwindow;
	/**
	 * 应用Application
	 */
	private SZApplication application;
	/**
	 * 当前Fragment
	 */
	private Fragment fragment;
	/**
	 * Fragment容器
	 */
	@ViewInject(id = R.id.home_content)
	private FrameLayout contentView;
	/**
	 * 首页
	 */
	@ViewInject(id = R.id.home_menu_home, listenerName = "onClick", methodName = "onClick")
	private RelativeLayout homeView;
	/**
	 * Each tab has an icon and a label; changeState resets all four to the unselected drawable and
	 * gray, then the chosen tab gets its selected drawable and blue.
	 */
	@ViewInject(id = R.id.home_menu_home_icon)
	private ImageView homeImg;
	@ViewInject(id = R.id.home_menu_home_txt)
	private TextView homeTxt;
	/**
	 * 应用
	 */
	@ViewInject(id = R.id.home_menu_type, listenerName = "onClick", methodName = "onClick")
	private RelativeLayout typeView;
	@ViewInject(id = R.id.home_menu_type_icon)
	private ImageView typeImg;
	@ViewInject(id = R.id.home_menu_type_txt)
	private TextView typeTxt;
	/**
	 * 语音
	 */
	@ViewInject(id = R.id.home_menu_speech, listenerName = "onClick", methodName = "onClick")
	private RelativeLayout speechView;
	/**
	 * 推荐
	 */
	@ViewInject(id = R.id.home_menu_recommend, listenerName = "onClick", methodName = "onClick")
	private RelativeLayout recommendView;
	@ViewInject(id = R.id.home_menu_recommend_icon)
	private ImageView recommendImg;
	@ViewInject(id = R.id.home_menu_recommend_txt)
	private TextView recommendTxt;
	/**
	 * 我的
	 */
	@ViewInject(id = R.id.home_menu_mine, listenerName = "onClick", methodName = "onClick")
	private RelativeLayout mineView;
	@ViewInject(id = R.id.home_menu_mine_icon)
	private ImageView mineImg;
	@ViewInject(id = R.id.home_menu_mine_txt)
	private TextView mineTxt;
	/**
	 * 天气弹出框
	 */
	private WeatherDialog weatherDialog;
	/**
	 * 天气信息
	 */
	private Weather weather;
	/**
	 * 是否第二次退出
	 */
	private boolean isExit = false;
	/**
	 * 推荐跳转应用索引
	 */
	public static int index = -1;
	/**
	 * 所有的Fragement
	 */
	private List<Fragment> fragmentList = new ArrayList<Fragment>();

	/**
	 * Red-dot badge on the mine tab, toggled by setNewStatus.
	 */
	@ViewInject(id = R.id.iv_new_status)
	private ImageView newStatus;//我的界面的新消息状态

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		//初始化消息句柄
		handler = new Handler(this);
		// VolleyUtil is given this handler, so every reply arrives in handleMessage with the what
		// code passed to init.
		mVolleyUtil = new VolleyUtil(this, handler);
		//初始化Apps数据库句柄
		appDao = new AppsDao(this);
		// The cast requires the manifest's application class to be SZApplication; it is read for
		// community_code in checkUpdate.
		application = (SZApplication) getApplicationContext();
		// initFragment must run before loadFragment, because loadFragment only iterates
		// fragmentList, which is empty until then.
		initFragment();
		loadFragment(fragment);
		checkUpdate();//版本更新
	}

	/**
	 * 设置Activity的透明状态栏
	 *
	 * @param on
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		// The bit is set or cleared in a copy of the window's flags, and the change takes effect
		// only when the edited params are written back with setAttributes.
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = 0x4000000;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * 初始化所有的Fragment
	 */
	@TargetApi(11)
	private void initFragment() {
		// All four tabs share one transaction, committed at the end. After recreation the
		// FragmentManager already holds the tagged fragments, so findFragmentByTag returns them
		// and they are reused instead of being added twice. List order is fixed as 0 home, 1 type,
		// 2 recommend, 3 mine, and changeFragmentList depends on slot 0 being the home tab.
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		//首页Frament
		homeFragment = (HomeFragment) fm.findFragmentByTag("home");
		if (homeFragment == null) {
			homeFragment = new HomeFragment();
			ft.add(R.id.home_content, homeFragment, "home");
		}
		// fragment marks the home-tab slot, not whichever tab is visible; the home button and
		// loadHome show it.
		fragment = homeFragment;//默认加载首页的Fragment
		fragmentList.add(homeFragment);
		//应用Fragment
		typeFragment = (TypeFragment) fm.findFragmentByTag("type");
		if (typeFragment == null) {
			typeFragment = new TypeFragment();
			ft.add(R.id.home_content, typeFragment, "type");
		}
		fragmentList.add(typeFragment);
		//推荐Fragment
		recommendFragment = (RecommendFragment) fm.findFragmentByTag("recommend");
		if (recommendFragment == null) {
			recommendFragment = new RecommendFragment();
			ft.add(R.id.home_content, recommendFragment, "recommend");
		}
		fragmentList.add(recommendFragment);
		//我的Fragment
		mineFragment = (MineFragment) fm.findFragmentByTag("mine");
		if (mineFragment == null) {
			mineFragment = new MineFragment();
			ft.add(R.id.home_content, mineFragment, "mine");
		}
		fragmentList.add(mineFragment);
		ft.commit();
	}

	/**
	 * 根据传进来的Fragment显示其它的Fragment
	 *
	 * @param selectedFragment
	 */
	@TargetApi(11)
	public void loadFragment(Fragment selectedFragment) {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		//显示被选择的Fragment，而隐藏其它的Fragment
		for (Fragment fragment : fragmentList) {
			if (fragment == selectedFragment) {
				ft.show(selectedFragment);
			} else {
				ft.hide(fragment);
			}
		}
		ft.commit();
	}

	/**
	 * 恢复PressState
	 */
	private void changeState() {
		// Resets all four tab icons and labels; the speech button has no icon here because it
		// opens an activity instead of a tab.
		homeImg.setBackgroundResource(R.drawable.home_menu_home_unselect);
		homeTxt.setTextColor(getResources().getColor(R.color.comm_gray));
		typeImg.setBackgroundResource(R.drawable.home_menu_type_unselect);
		typeTxt.setTextColor(getResources().getColor(R.color.comm_gray));
		recommendImg.setBackgroundResource(R.drawable.home_menu_recommend_unselect);
		recommendTxt.setTextColor(getResources().getColor(R.color.comm_gray));
		mineImg.setBackgroundResource(R.drawable.home_menu_mine_unselect);
		mineTxt.setTextColor(getResources().getColor(R.color.comm_gray));
	}

	/**
	 * 请求是否显示更新对话框
	 */
	private void showUpdatePop(final VersionVo vo) {
		// A new popup is built only when none is showing, so repeated update replies do not stack
		// windows; a dismissed popup is replaced by a fresh instance holding the new VersionVo.
		if (updatePopupwindow == null || !updatePopupwindow.isShowing()) {
			updatePopupwindow = new UpdatePopupwindow(HomeActivity.this, vo, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//打开一个服务进行下载操作
					Intent service = new Intent(HomeActivity.this, MyService.class);
					service.putExtra("apk_name", vo.getApkName());
					service.putExtra("url", vo.getDownloadUrl());
					startService(service);
					updatePopupwindow.dismiss();
				}
			});
			updatePopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					//强制升级时关闭界面
					if ("1".equals(vo.getForceUpdate())) {
						finish();
					}
				}
			});
			// The activity's attached decor view serves as the anchor view for
			// showAtLocation.
			View view = getWindow().getDecorView();
			updatePopupwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * 根据社区切换不同的Fragment
	 *
	 * @param application
	 */
	public void changeFragmentList(SZApplication application) {
		// Slot 0 is dropped first and the chosen home fragment is reinserted at 0, so the other
		// tabs keep indexes 1 to 3. This needs initFragment to have filled the list, otherwise
		// remove(0) throws IndexOutOfBoundsException.
		fragmentList.remove(0);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// On a match the tagged HomeFragment is removed from the manager and BHHomeFragment is
		// added if it is not yet added; otherwise the reverse. isAdded stops a second add of the
		// same instance when this runs again for the same community.
		if (StringUtils.isEquals(application.getString("community_code"), "340111030001")) {
			homeFragment = (HomeFragment) fm.findFragmentByTag("home");
			if (homeFragment != null) {
				ft.remove(homeFragment);
			}
			if (bhHomeFragment == null) {
				bhHomeFragment = new BHHomeFragment();
			}
			if (!bhHomeFragment.isAdded()) {
				ft.add(R.id.home_content, bhHomeFragment, "bhhome");
			}
			fragment = bhHomeFragment;
			fragmentList.add(0, bhHomeFragment);
		} else {
			bhHomeFragment = (BHHomeFragment) fm.findFragmentByTag("bhhome");
			if (bhHomeFragment != null) {
				ft.remove(bhHomeFragment);
			}
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
			}
			if (!homeFragment.isAdded()) {
				ft.add(R.id.home_content, homeFragment, "home");
			}
			fragment = homeFragment;
			fragmentList.add(0, homeFragment);
		}
		ft.commit();
		// After the swap is committed, loadFragment shows the new home fragment and hides the
		// other three, whatever tab was highlighted.
		loadFragment(fragment);
	}

	/**
	 * 检查是否更新
	 */
	private void checkUpdate() {
		String postUrl = "";
		// The installed version code and the stored community code go through
		// CommUtil.sendRequestData, are serialized with Gson and encrypted, and only the resulting
		// key and data are sent as k and d. The reply returns with what 12358.
		Map<String, String> params = new HashMap<>();
		params.put("apkCode", String.valueOf(VersionUtil.getVersionCode(this)));
		params.put("communityCode", application.getString("community_code"));
		RequestData data = CommUtil.sendRequestData("94f3c82d303847078b82e4f2c5569e0c", CommUtil.changeJson(params), getApplicationContext());
		Map<String, String> okParams = new HashMap<>();
		EncryptionVO vo = EncryptionService.encrypt(new Gson().toJson(data), getApplicationContext());
		okParams.put("k", vo.getKey());
		okParams.put("d", vo.getData());
		mVolleyUtil.init(postUrl, okParams, 12358, 1, false, false, "正在检查更新");
	}

	/**
	 * 获取天气
	 */
	private void initWeather() {
		String postUrl = "";
		// Same envelope as checkUpdate with a fixed city name; the reply returns with what 12305
		// and drives the choice of weather video.
		Map<String, String> params = new HashMap<>();
		params.put("cityName", "合肥");
		RequestData data = CommUtil.sendRequestData("f9defa963d1d421d96a5e2dc1fc7e82e", CommUtil.changeJson(params), getApplication());
		Map<String, String> okParams = new HashMap<>();
		EncryptionVO vo = EncryptionService.encrypt(new Gson().toJson(data), getApplicationContext());
		okParams.put("k", vo.getKey());
		okParams.put("d", vo.getData());
		mVolleyUtil.init(postUrl, okParams, 12305, 1, false, false, "");
	}

	/**
	 * 切换到主界面
	 */
	public void loadHome() {
		// Same visual switch as the home button in onClick, so onActivityResult and other callers
		// can return to the home slot.
		changeState();
		homeImg.setBackgroundResource(R.drawable.home_menu_home_select);
		homeTxt.setTextColor(getResources().getColor(R.color.comm_blue));
		loadFragment(fragment);
	}

	/**
	 * 切换到我的界面
	 */
	public void showMineFragment() {
		changeState();
		mineImg.setBackgroundResource(R.drawable.home_menu_mine_select);
		mineTxt.setTextColor(getResources().getColor(R.color.comm_blue));
		loadFragment(mineFragment);
	}

	/**
	 * 底部菜单的点击事件
	 */
	public void onClick(View view) {
		// Each tab case resets the bar, highlights itself and shows its fragment. The home case
		// shows fragment, which may be BHHomeFragment after changeFragmentList. Speech does not
		// change tabs; its result is handled in onActivityResult with request code 65537.
		switch (view.getId()) {
			case R.id.home_menu_home:
				//首页
				changeState();
				homeImg.setBackgroundResource(R.drawable.home_menu_home_select);
				homeTxt.setTextColor(getResources().getColor(R.color.comm_blue));
				loadFragment(fragment);
				break;
			case R.id.home_menu_type:
				//应用
				changeState();
				typeImg.setBackgroundResource(R.drawable.home_menu_type_select);
				typeTxt.setTextColor(getResources().getColor(R.color.comm_blue));
				loadFragment(typeFragment);
				break;
			case R.id.home_menu_speech:
				//语音
				Intent intent = new Intent(this, SpeechActivity.class);
				startActivityForResult(intent, 65537);
				break;
			case R.id.home_menu_recommend:
				//推荐
				changeState();
				recommendImg.setBackgroundResource(R.drawable.home_menu_recommend_select);
				recommendTxt.setTextColor(getResources().getColor(R.color.comm_blue));
				loadFragment(recommendFragment);
				break;
			case R.id.home_menu_mine:
				//我的
				changeState();
				mineImg.setBackgroundResource(R.drawable.home_menu_mine_select);
				mineTxt.setTextColor(getResources().getColor(R.color.comm_blue));
				loadFragment(mineFragment);
				break;
		}
	}

	/**
	 * 弹出天气面板
	 *
	 * @param src
	 */
	private void createFloatView(String src) {
		// The dialog closes three seconds later through message 8195, handled in handleMessage.
		weatherDialog = new WeatherDialog(this, src);
		weatherDialog.show();
		handler.sendEmptyMessageDelayed(8195, 3000L);
	}

	/**
	 * 处理Handler消息
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// A message whose what matches the code VolleyUtil marks as cancelled is dropped once, and
		// the mark is reset to -1 so later messages with that code are handled.
		if (mVolleyUtil != null && mVolleyUtil.getmCancelWhat() == msg.what) {
			mVolleyUtil.setmCancelWhat(-1);
			return false;
		}
		// obj is cast before the switch; the timer messages 8193 and 8195 carry no obj, so the
		// cast yields null and their cases never read result.
		SoapResult result = (SoapResult) msg.obj;
		switch (msg.what) {
			//获取天气视频
			case 12305:
				if (result.isFlag()) {
					Type type = new TypeToken<Weather>() {
					}.getType();
					weather = new Gson().fromJson(result.getData(), type);
					if (weather != null) {
						int weatherType = weather.getWeatherType();
						// Ranges are tested in order and the first match wins: 0 gives sun, 1 to 2
						// cloudy, 3 to 12 rain, 13 to 17 snow, 19 to 25 rain, 18 and 26 to 28
						// snow, and anything else, negatives included, cloudy. For example, 20
						// gives rain.mp4 and 30 gives cloudy.mp4.
						String src = "";
						if (weatherType == 0) { //晴
							src = "sun.mp4";
						} else if (weatherType > 0 && weatherType <= 2) { //阴
							src = "cloudy.mp4";
						} else if (weatherType >= 3 && weatherType <= 12) { //雨
							src = "rain.mp4";
						} else if (weatherType >= 13 && weatherType <= 17) { //雪
							src = "snow.mp4";
						} else if (weatherType >= 19 && weatherType <= 25) { //雨
							src = "rain.mp4";
						} else if (weatherType >= 16 && weatherType <= 28) { //雪
							src = "snow.mp4";
						} else {
							src = "cloudy.mp4";
						}
						createFloatView(src);
					}
				} else {
					// A failed request still shows the dialog, with the sunny video.
					createFloatView("sun.mp4");
				}
				break;
			//关闭天气对话框
			case 8195:
				weatherDialog.dismiss();
				break;
			//退出程序
			case 8193:
				// Arrives two seconds after the first back press; clearing isExit means the next
				// press starts the prompt again.
				isExit = false;
				break;
			//检查版本更新
			case 12358:
				if (result.isFlag()) {
					Type type = new TypeToken<VersionVo>() {
					}.getType();
					VersionVo vo = new Gson().fromJson(result.getData(), type);
					if (vo != null) {
						// The update is offered only when the server's version code is strictly
						// greater. For example, installed 5 and server "6" shows the popup, while
						// "5" does nothing. Integer.valueOf throws NumberFormatException if the
						// server string is not a number.
						if (VersionUtil.getVersionCode(this) < Integer.valueOf(vo.getVersionCode())) {
							showUpdatePop(vo);//显示更新框
						}
					}
				}
				break;
		}
		return false;
	}

	/**
	 * 点击返回键退出
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to exit and super is skipped, so the default back handling does not run
		// for this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 绑定退出
	 */
	private void exit() {
		// Two presses within 2000 ms exit. The first press sets isExit, shows a toast and posts
		// 8193 to clear the flag after two seconds. A second press before then stops push work,
		// cancels the download progress notification and exits all activities tracked by
		// ActivityTack.
		if (!isExit) {
			isExit = true;
			BaseToast.showToastNotRepeat(this, "再按一次退出程序", 2000);
			Message message = new Message();
			message.what = 8193;
			handler.sendMessageDelayed(message, 2000L);
		} else {
			PushManager.stopWork(HomeActivity.this);
			new DownloadNotificationUtil(HomeActivity.this).cancleProgressNotify();
			ActivityTack.getInstanse().exit();
		}
	}

	/**
	 * 处理语音等界面返回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled; any other result code leaves the current tab
		// unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				//语音
				case 65537:
					//获取推荐跳转应用索引
					if (data != null) {
						// Null data leaves index at its previous value, and an absent extra yields
						// -1. index is static, so it outlives this activity instance.
						index = data.getIntExtra("index", -1);
					}
					changeState();
					recommendImg.setBackgroundResource(R.drawable.home_menu_recommend_select);
					recommendTxt.setTextColor(getResources().getColor(R.color.comm_blue));
					loadFragment(recommendFragment);
					break;
				// A 12309 result returns the bar and the container to the home slot through
				// loadHome.
				case 12309:
					loadHome();
					break;
			}
		}
	}

	/**
	 * 展示我界面的小红点
	 *
	 * @param show
	 */
	public void setNewStatus(boolean show) {
		// GONE rather than INVISIBLE, so the hidden badge takes no layout space.
		if (show) {
			newStatus.setVisibility(View.VISIBLE);
		} else {
			newStatus.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// The null check covers an onCreate that did not reach the creation of mVolleyUtil;
		// dismiss runs before super.onDestroy.
		if (mVolleyUtil != null) {
			mVolleyUtil.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
