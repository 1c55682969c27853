/*
 * Keeps a fixed catalogue of launcher entries in AppsDao and opens an entry according to its
 * appType. initApp writes the catalogue; startActivity and startActivityWithUser read an entry and
 * branch. Type "1" opens a plugin activity if that plugin version is installed, or otherwise
 * copies the apk from assets and installs it. Type "2" opens an activity by package and class, and
 * type "3" opens an activity with a url extra built from resName and the user id. An install
 * finishes asynchronously: copyAndInstall stores the pending entry and shows a dialog, a worker
 * thread installs the apk, and the registered receiver launches the entry when the matching
 * broadcast arrives.
 */
package com.iflytek.smartzone.util;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.smartzone.activity.CertifyConfirmActivity;
import com.iflytek.smartzone.activity.LoginActivity;
import com.iflytek.smartzone.activity.MyCommunityActivity;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.customview.LoadingDialog;
import com.iflytek.smartzone.dao.AccountDao;
import com.iflytek.smartzone.dao.AppsDao;
import com.iflytek.smartzone.domain.Account;
import com.iflytek.smartzone.domain.AppsInfo;
import com.plugin.core.PluginLoader;
import com.plugin.core.manager.PluginManagerHelper;

import java.io.InputStream;

/**
 * Builds launch intents for the home-screen app entries and installs bundled plugin apks on
 * demand. The constructor registers a receiver on the given context, so every instance listens for
 * plugin-change broadcasts until its owner calls onDestroy.
 */
public class FrameUtil {
	/**
	 * Log tag for the install thread and the type "3" url trace.
	 */
	static final String TAG = FrameUtil.class.getSimpleName();
	/**
	 * Used to start every activity, build the dialogs, read assets and the cache dir, and register
	 * the receiver. onDestroy unregisters from this same context, so it must not be replaced after
	 * construction.
	 */
	Context context = null;
	private Gson gson;

	/**
	 * Receives every record that initApp writes.
	 */
	AppsDao appsDao = null;

	/**
	 * Looks up the stored Account by userId. The account supplies the user_info extra for plugins
	 * and the community code for type "3" entries.
	 */
	AccountDao accountDao;

	/**
	 * Source of the login and certification state and of stored strings such as userId,
	 * user_certify, community_code and community_name.
	 */
	SZApplication application;

	/**
	 * Install progress dialog. It is built in the constructor, shown by copyAndInstall, and
	 * dismissed by the receiver, by the back-press confirmation or by the failure handler.
	 */
	LoadingDialog pDialog = null;

	/**
	 * Set to true when an install starts here. It is cleared on success or failure, and while it
	 * is false the receiver ignores every broadcast.
	 */
	boolean receiveFlag = false;

	/**
	 * Package of the plugin being installed. A broadcast counts only if its "id" extra equals this
	 * value; null means no install is pending.
	 */
	private String pendingPackage = null;

	/** The entry whose plugin is being installed; it is launched once the install is reported. */
	private AppsInfo pendingApp = null;

	// Launches the plugin once its installation has been reported
	private final BroadcastReceiver pluginChange = new BroadcastReceiver() {
		// Runs for every "com.plugin.core.action_plugin_changed" broadcast. It acts only when an
		// install started here is still pending. The plugin opens from the screen that asked for it.
		public void onReceive(Context receiverContext, Intent intent) {
			// Broadcasts that arrive while no install started by this instance is active fall
			// through without doing anything.
			if (receiveFlag) {
				// A missing extra gives null, and equals(null) is false, so such a broadcast
				// returns early just like one for another package.
				String id = intent.getStringExtra("id");
				if (pendingPackage == null || !pendingPackage.equals(id)) {
					return;
				}
				// The entry is captured before the pending fields are cleared so it can still be
				// launched below.
				AppsInfo appInfo = pendingApp;
				// Clearing both fields before launching makes a repeated broadcast for the same
				// package return early. The entry opens only once per install.
				receiveFlag = false;
				pendingPackage = null;
				if (pDialog != null) {
					pDialog.dismiss();
				}
				// The entry that was tapped, not just any entry of that package.
				// Only the entry with app id "7001" gets the login and certification gate.
				if (appInfo.getAppId().equals("7001")) {

					// Not logged in: a toast is shown and LoginActivity opens instead of the
					// plugin. The plugin stays installed, so a later tap goes through the
					// installed path of startActivity.
					if (!application.isLogin()) {
						BaseToast.showToastNotRepeat(context, "请先进行登录",
								2000);
						Intent intent2 = new Intent(context, LoginActivity.class);
						context.startActivity(intent2);
						return;
					} else {
						if (!application.isCertify()) {
							// A stored user_certify of "1" only shows a toast. Any other value,
							// including null, also opens CertifyConfirmActivity. In both cases
							// nothing is launched.
							if ("1".equals(application.getString("user_certify"))) {
								BaseToast.showToastNotRepeat(context,
										"实名认证正在进行中,请稍后", 2000);
							} else {
								BaseToast.showToastNotRepeat(context, "请先进行实名认证",
										2000);
								Intent intent2 = new Intent(context,
										CertifyConfirmActivity.class);
								context.startActivity(intent2);
							}
							return;
						}
					}
				}

				// The class name is resolved against the host context's package, not against the
				// entry's appPackage as in the type "2" branch.
				Intent intent2 = new Intent();
				intent2.setClassName(context, appInfo.getStartActivity());
				Account account = null;
				// The account is looked up only for a logged-in user, and a missing userId is
				// looked up as "".
				if (application.isLogin()) {
					account = accountDao.getAccountByUserId(application
							.getString("userId", ""));
				}
				// Both community extras are sent whether or not the user is logged in.
				intent2.putExtra("community_code", application.getString("community_code"));
				intent2.putExtra("community_name", application.getString("community_name"));
				// When there is no account the user_info extra is left out, so the plugin receives
				// only the community extras.
				if (account != null) {
					intent2.putExtra("user_info", new Gson().toJson(account));
				}
				context.startActivity(intent2);
			}
		}
	};

	/**
	 * The context must be one whose getApplicationContext returns an SZApplication, or the cast
	 * below throws ClassCastException.
	 */
	public FrameUtil(Context c) {
		context = c;
		appsDao = new AppsDao(context);
		accountDao = new AccountDao(c);
		// Built up front so copyAndInstall normally reuses this one dialog instead of creating one
		// per install.
		pDialog = new LoadingDialog(context, "正在安装，请稍后...");
		application = (SZApplication) c.getApplicationContext();
		gson = new Gson();
		// The receiver is registered here, so it is active as soon as the object exists and until
		// onDestroy.
		c.registerReceiver(pluginChange, new IntentFilter(
				"com.plugin.core.action_plugin_changed"));
	}

	/** Unregisters the receiver. Each owner calls this once, when its screen or view goes away. */
	public void onDestroy() {
		// Android throws IllegalArgumentException when a receiver is unregistered twice, so this
		// may be called only once per instance.
		context.unregisterReceiver(pluginChange);
	}

	/**
	 * Starts an install of the entry's bundled apk and returns at once. The entry is launched
	 * later by the receiver, after the plugin-changed broadcast for its package arrives.
	 */
	private void copyAndInstall(final AppsInfo info) {
		// The pending state is set before the dialog and the thread, so a broadcast from the new
		// install always finds the fields ready.
		pendingPackage = info.getAppPackage();
		pendingApp = info;
		receiveFlag = true;
		if (pDialog == null) {
			pDialog = new LoadingDialog(context, "正在安装，请稍后...");
		}
		// The dialog accepts back, and the handler below turns a back press into a confirmation
		// instead of closing it.
		pDialog.setCancelable(true);
		pDialog.setClickBack(new OnClickBack() {
			@Override
			public void onBackPressd() {
				// Confirmation shown on back press while the install dialog is up.
				AlertDialog confirmDialog = new AlertDialog.Builder(context)
						.setTitle("退出插件安装")
						.setMessage("确定退出插件安装吗?")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Confirming closes the confirmation and the install
										// dialog; the install thread keeps running.
										dialog.dismiss();
										pDialog.dismiss();
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Cancelling closes only the confirmation, and the install
										// dialog stays up.
										dialog.dismiss();
									}
								}).setCancelable(true).create();
				confirmDialog.show();
			}
		});
		// The dialog stays up until the matching broadcast arrives or the user cancels. A failed
		// copy below is only logged and does not close it; an exception closes it.
		pDialog.show();
		// Copy the bundled plugin apk from assets to the cache dir and install it
		new Thread(new Runnable() {
			// Runs on a worker thread so the asset read, the file copy and the install stay off
			// the main thread.
			public void run() {
				try {
					// installPackage names a file in the assets. For the entry with "SocialDY.apk"
					// it is copied to cacheDir + "/SocialDY.apk", so each plugin has one fixed
					// cache path that a later install overwrites.
					InputStream is = context.getAssets().open(
							info.getInstallPackage());
					String path = context.getCacheDir().getAbsolutePath() + "/"
							+ info.getInstallPackage();
					boolean success = com.plugin.util.FileUtil.copyFile(is, path);
					if (success) {
						// A successful install is not reported here; it arrives as the broadcast
						// handled by pluginChange.
						PluginManagerHelper.installPlugin(path);
					} else {
						Log.e(TAG, "复制文件出错");
					}
				} catch (Exception e1) {
					// Any exception, such as a missing asset, ends up here. It is logged, the
					// pending state is cleared and the dialog is closed.
					Log.e(TAG, "安装apk包出错");
					// The reset is posted to the main looper, so the dialog and toast are touched
					// on the UI thread and the fields change on the thread the receiver reads them
					// on.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							receiveFlag = false;
							pendingPackage = null;
							pDialog.dismiss();
							BaseToast.showToastNotRepeat(context, "插件安装失败", 2000);
						}
					});
				}

			}
		}).start();

	}

	/**
	 * Writes the catalogue, one AppsInfo per entry. In every record id, appId and sn hold the same
	 * string, and pageId selects the page group. appType chooses the launch branch in
	 * startActivity, and installPackage names the bundled apk for type "1" entries.
	 */
	public void initApp() {
		/************************************************ page 0 ********************************************/
		AppsInfo appsInfo1 = new AppsInfo();
		// A type "2" entry: installPackage and the version fields are empty because it is opened
		// directly by package and class, with no install check.
		appsInfo1.setId("1001");
		appsInfo1.setAppId("1001");
		appsInfo1.setSn("1001");
		appsInfo1.setPageId("0");
		appsInfo1.setAppImg("../images/home/sqhds-icon.png");
		appsInfo1.setAppName("社区动态");
		appsInfo1.setAppVersionCode("");
		appsInfo1.setAppVersionName("");
		appsInfo1.setAppPackage("com.iflytek.smartzonefx");
		appsInfo1.setStartActivity("com.iflytek.smartzone.activity.CommunityNewsActivity");
		appsInfo1.setAppType("2");
		appsInfo1.setInstallPackage("");
		appsDao.saveOrUpdateAppInfo(appsInfo1);

		AppsInfo appsInfo2 = new AppsInfo();
		appsInfo2.setId("1002");
		appsInfo2.setAppId("1002");
		appsInfo2.setSn("1002");
		appsInfo2.setPageId("0");
		appsInfo2.setAppImg("../images/home/blzsb-icon.png");
		appsInfo2.setAppName("便利生活");
		appsInfo2.setAppVersionCode("");
		appsInfo2.setAppVersionName("");
		appsInfo2.setAppPackage("com.iflytek.smartzonefx");
		appsInfo2
				.setStartActivity("com.iflytek.smartzone.activity.ConvenientLifeActivity");
		appsInfo2.setAppType("2");
		appsInfo2.setInstallPackage("");
		appsDao.saveOrUpdateAppInfo(appsInfo2);

		AppsInfo appsInfo3 = new AppsInfo();
		appsInfo3.setId("1003");
		appsInfo3.setAppId("1003");
		appsInfo3.setSn("1003");
		appsInfo3.setPageId("0");
		appsInfo3.setAppImg("../images/home/bs-icon.png");
		appsInfo3.setAppName("政务服务");
		appsInfo3.setAppVersionCode("");
		appsInfo3.setAppVersionName("");
		appsInfo3.setAppPackage("com.iflytek.smartzonefx");
		appsInfo3
				.setStartActivity("com.iflytek.smartzone.activity.ConvenientWorkActivity");
		appsInfo3.setAppType("2");
		appsInfo3.setInstallPackage("");
		appsDao.saveOrUpdateAppInfo(appsInfo3);

		AppsInfo appsInfo4 = new AppsInfo();
		appsInfo4.setId("1004");
		appsInfo4.setAppId("1004");
		appsInfo4.setSn("1004");
		appsInfo4.setPageId("0");
		appsInfo4.setAppImg("../images/home/dyxqc-icon.png");
		appsInfo4.setAppName("党员E家");
		// For type "1" entries the version name and code are joined as name + "_" + code, here
		// "0.5.0.1006_1", to test whether this plugin version is installed.
		appsInfo4.setAppVersionCode("1");
		appsInfo4.setAppVersionName("0.5.0.1006");
		appsInfo4.setAppPackage("com.iflytek.socialdy");
		appsInfo4.setStartActivity("com.iflytek.socialdy.activity.DYHomeActivity_");
		appsInfo4.setAppType("1");
		// Name of the asset that copyAndInstall copies and installs when the version above is not
		// installed.
		appsInfo4.setInstallPackage("SocialDY.apk");
		appsDao.saveOrUpdateAppInfo(appsInfo4);

		AppsInfo appsInfo5 = new AppsInfo();
		appsInfo5.setId("1005");
		appsInfo5.setAppId("1005");
		appsInfo5.setSn("1005");
		appsInfo5.setPageId("0");
		appsInfo5.setAppImg("../images/home/xcllq-icon.png");
		appsInfo5.setAppName("邻里互动");
		appsInfo5.setAppVersionCode("1");
		appsInfo5.setAppVersionName("0.5.0.1006");
		appsInfo5.setAppPackage("com.iflytek.neighborhoodcircle");
		appsInfo5
				.setStartActivity("com.iflytek.neighborhoodcircle.activity.HomeActivity_");
		appsInfo5.setAppType("1");
		appsInfo5.setInstallPackage("NeighborhoodCircle.apk");
		appsDao.saveOrUpdateAppInfo(appsInfo5);

		AppsInfo appsInfo6 = new AppsInfo();
		appsInfo6.setId("1006");
		appsInfo6.setAppId("1006");
		appsInfo6.setSn("1006");
		appsInfo6.setPageId("0");
		appsInfo6.setAppImg("../images/home/bhybk-icon.png");
		appsInfo6.setAppName("滨湖能量");
		appsInfo6.setAppVersionCode("1");
		appsInfo6.setAppVersionName("1.1");
		appsInfo6.setAppPackage("com.iflytek.publicservice");
		appsInfo6
				.setStartActivity("com.iflytek.publicservice.activity.HomeActivity_");
		appsInfo6.setAppType("1");
		appsInfo6.setInstallPackage("PublicService.apk");
		appsDao.saveOrUpdateAppInfo(appsInfo6);

		/************************************************ page 1 ********************************************/
		AppsInfo appsInfo7 = new AppsInfo();
		// Page "1" entries reuse packages and start activities of page "0" entries under new ids
		// in the 2000 range.
		appsInfo7.setId("2004");
		appsInfo7.setAppId("2004");
		appsInfo7.setSn("2004");
		appsInfo7.setPageId("1");
		appsInfo7.setAppImg("../images/classify/help.png");
		appsInfo7.setAppName("滨湖能量");
		appsInfo7.setAppVersionCode("1");
		appsInfo7.setAppVersionName("1.1");
		appsInfo7.setAppPackage("com.iflytek.publicservice");
		appsInfo7
				.setStartActivity("com.iflytek.publicservice.activity.HomeActivity_");
		appsInfo7.setAppType("1");
		appsInfo7.setInstallPackage("PublicService.apk");
		appsDao.saveOrUpdateAppInfo(appsInfo7);

		AppsInfo appsInfo8 = new AppsInfo();
		appsInfo8.setId("2001");
		appsInfo8.setAppId("2001");
		appsInfo8.setSn("2001");
		appsInfo8.setPageId("1");
		appsInfo8.setAppImg("../images/classify/neighbor.png");
		appsInfo8.setAppName("邻里互动");
		appsInfo8.setAppVersionCode("1");
		appsInfo8.setAppVersionName("0.5.0.1006");
		appsInfo8.setAppPackage("com.iflytek.neighborhoodcircle");
		appsInfo8
				.setStartActivity("com.iflytek.neighborhoodcircle.activity.HomeActivity_");
		appsInfo8.setAppType("1");
		appsInfo8.setInstallPackage("NeighborhoodCircle.apk");
		appsDao.saveOrUpdateAppInfo(appsInfo8);

		AppsInfo appsInfo9 = new AppsInfo();
		appsInfo9.setId("2002");
		appsInfo9.setAppId("2002");
		appsInfo9.setSn("2002");
		appsInfo9.setPageId("1");
		appsInfo9.setAppImg("../images/classify/community.png");
		appsInfo9.setAppName("社区动态");
		appsInfo9.setAppVersionCode("");
		appsInfo9.setAppVersionName("");
		appsInfo9.setAppPackage("com.iflytek.smartzonefx");
		appsInfo9
				.setStartActivity("com.iflytek.smartzone.activity.CommunityNewsActivity");
		appsInfo9.setAppType("2");
		appsInfo9.setInstallPackage("");
		appsDao.saveOrUpdateAppInfo(appsInfo9);

		AppsInfo appsInfo10 = new AppsInfo();
		appsInfo10.setId("2003");
		appsInfo10.setAppId("2003");
		appsInfo10.setSn("2003");
		appsInfo10.setPageId("1");
		appsInfo10.setAppImg("../images/classify/work.png");
		appsInfo10.setAppName("政务服务");
		appsInfo10.setAppVersionCode("");
		appsInfo10.setAppVersionName("");
		appsInfo10.setAppPackage("com.iflytek.smartzonefx");
		appsInfo10
				.setStartActivity("com.iflytek.smartzone.activity.ConvenientWorkActivity");
		appsInfo10.setAppType("2");
		appsInfo10.setInstallPackage("");
		appsDao.saveOrUpdateAppInfo(appsInfo10);

		AppsInfo appsInfo11 = new AppsInfo();
		appsInfo11.setId("2006");
		appsInfo11.setAppId("2006");
		appsInfo11.setSn("2006");
		appsInfo11.setPageId("1");
		appsInfo11.setAppImg("../images/classify/housekeeping.png");
		appsInfo11.setAppName("家政服务");
		appsInfo11.setAppVersionCode("");
		appsInfo11.setAppVersionName("");
		appsInfo11.setAppPackage("com.iflytek.smartzonefx");
		appsInfo11
				.setStartActivity("com.iflytek.smartzone.activity.FamilyServiceActivity");
		// Type "3" entries need a logged-in user and get a url extra made of resName followed by
		// the user id.
		appsInfo11.setAppType("3");
		appsInfo11.setInstallPackage("");
		appsInfo11.setResName(ConfigUtil.APP_CONFIG.TYPE_JZFW_RESNAME);
		appsDao.saveOrUpdateAppInfo(appsInfo11);

		AppsInfo appsInfo16 = new AppsInfo();
		// App id "7001" is the only one the launch paths gate on login and certification; it has
		// page id "7".
		appsInfo16.setId("7001");
		appsInfo16.setAppId("7001");
		appsInfo16.setSn("7001");
		appsInfo16.setPageId("7");
		appsInfo16.setAppImg("../images/classify/social-security.png");
		appsInfo16.setAppName("社保查询");
		appsInfo16.setAppVersionCode("1");
		appsInfo16.setAppVersionName("1.0");
		appsInfo16.setAppPackage("com.iflytek.socialsecurityquery");
		appsInfo16
				.setStartActivity("com.iflytek.socialsecurityquery.activity.MyAccountActivity_");
		appsInfo16.setAppType("1");
		appsInfo16.setInstallPackage("SocialSecurityQuery.apk");
		appsDao.saveOrUpdateAppInfo(appsInfo16);

		AppsInfo appsInfo12 = new AppsInfo();
		appsInfo12.setId("2005");
		appsInfo12.setAppId("2005");
		appsInfo12.setSn("2005");
		appsInfo12.setPageId("1");
		appsInfo12.setAppImg("../images/classify/traffic.png");
		appsInfo12.setAppName("智慧出行");
		appsInfo12.setAppVersionCode("");
		appsInfo12.setAppVersionName("");
		appsInfo12.setAppPackage("com.iflytek.smartzonefx");
		appsInfo12
				.setStartActivity("com.iflytek.traffic.activity.TransitActivity");
		appsInfo12.setAppType("2");
		appsInfo12.setInstallPackage("");
		appsDao.saveOrUpdateAppInfo(appsInfo12);

		AppsInfo appsInfo13 = new AppsInfo();
		appsInfo13.setId("2009");
		appsInfo13.setAppId("2009");
		appsInfo13.setSn("2009");
		appsInfo13.setPageId("1");
		appsInfo13.setAppImg("../images/classify/party.png");
		appsInfo13.setAppName("党员E家");
		appsInfo13.setAppVersionCode("1");
		appsInfo13.setAppVersionName("0.5.0.1006");
		appsInfo13.setAppPackage("com.iflytek.socialdy");
		appsInfo13
				.setStartActivity("com.iflytek.socialdy.activity.DYHomeActivity_");
		appsInfo13.setAppType("1");
		appsInfo13.setInstallPackage("SocialDY.apk");
		appsDao.saveOrUpdateAppInfo(appsInfo13);

		AppsInfo appsInfo14 = new AppsInfo();
		appsInfo14.setId("2008");
		appsInfo14.setAppId("2008");
		appsInfo14.setSn("2008");
		appsInfo14.setPageId("1");
		appsInfo14.setAppImg("../images/classify/telephone.png");
		appsInfo14.setAppName("找物业、找楼长");
		appsInfo14.setAppVersionCode("");
		appsInfo14.setAppVersionName("");
		appsInfo14.setAppPackage("com.iflytek.smartzonefx");
		appsInfo14
				.setStartActivity("com.iflytek.smartzone.activity.FindPropertyActivity");
		appsInfo14.setAppType("2");
		appsInfo14.setInstallPackage("");

		/************************************************ page 2 ********************************************/
		AppsInfo appsInfo15 = new AppsInfo();
		// Page "2" entries open other start activities inside the same plugin packages.
		appsInfo15.setId("3001");
		appsInfo15.setAppId("3001");
		appsInfo15.setSn("3001");
		appsInfo15.setPageId("2");
		appsInfo15.setAppImg("../images/home/bhybk-icon.png");
		appsInfo15.setAppName("我的公益");
		appsInfo15.setAppVersionCode("1");
		appsInfo15.setAppVersionName("1.1");
		appsInfo15.setAppPackage("com.iflytek.publicservice");
		appsInfo15
				.setStartActivity("com.iflytek.publicservice.activity.PersonerActivity_");
		appsInfo15.setAppType("1");
		appsInfo15.setInstallPackage("PublicService.apk");
		appsDao.saveOrUpdateAppInfo(appsInfo15);

		AppsInfo appsInfo17 = new AppsInfo();
		appsInfo17.setId("3002");
		appsInfo17.setAppId("3002");
		appsInfo17.setSn("3002");
		appsInfo17.setPageId("2");
		appsInfo17.setAppImg("../images/classify/housekeeping.png");
		appsInfo17.setAppName("我的家政服务");
		appsInfo17.setAppVersionCode("");
		appsInfo17.setAppVersionName("");
		appsInfo17.setAppPackage("com.iflytek.smartzonefx");
		appsInfo17
				.setStartActivity("com.iflytek.smartzone.activity.FamilyServiceActivity");
		appsInfo17.setAppType("3");
		appsInfo17.setInstallPackage("");
		appsInfo17.setResName(ConfigUtil.APP_CONFIG.MINE_JZFW_RESNAME);
		appsDao.saveOrUpdateAppInfo(appsInfo17);

		AppsInfo appsInfo18 = new AppsInfo();
		appsInfo18.setId("3004");
		appsInfo18.setAppId("3004");
		appsInfo18.setSn("3004");
		appsInfo18.setPageId("2");
		appsInfo18.setAppImg("../images/home/xcllq-icon.png");
		appsInfo18.setAppName("我的邻里互动");
		appsInfo18.setAppVersionCode("1");
		appsInfo18.setAppVersionName("0.5.0.1006");
		appsInfo18.setAppPackage("com.iflytek.neighborhoodcircle");
		appsInfo18
				.setStartActivity("com.iflytek.neighborhoodcircle.activity.PersonActivity_");
		appsInfo18.setAppType("1");
		appsInfo18.setInstallPackage("NeighborhoodCircle.apk");
		appsDao.saveOrUpdateAppInfo(appsInfo18);

		AppsInfo appsInfo19 = new AppsInfo();
		appsInfo19.setId("3005");
		appsInfo19.setAppId("3005");
		appsInfo19.setSn("3005");
		appsInfo19.setPageId("2");
		appsInfo19.setAppImg("");
		appsInfo19.setAppName("我的积分");
		appsInfo19.setAppVersionCode("1");
		appsInfo19.setAppVersionName("1.0");
		appsInfo19.setAppPackage("com.iflytek.scoresystem");
		appsInfo19
				.setStartActivity("com.iflytek.scoresystem.activity.HomeActivity_");
		appsInfo19.setAppType("1");
		appsInfo19.setInstallPackage("ScoreSystem.apk");
		appsDao.saveOrUpdateAppInfo(appsInfo19);

		/************************************************ page 3 ********************************************/
		AppsInfo appsInfo23 = new AppsInfo();
		appsInfo23.setId("4001");
		appsInfo23.setAppId("4001");
		appsInfo23.setSn("4001");
		appsInfo23.setPageId("3");
		// The page "3" entries set appImg to "1" and give their picture through appImgBg.
		appsInfo23.setAppImg("1");
		appsInfo23.setAppName("医");
		appsInfo23.setAppVersionCode("");
		appsInfo23.setAppVersionName("");
		appsInfo23.setAppPackage("com.iflytek.smartzonefx");
		appsInfo23
				.setStartActivity("com.iflytek.smartzone.activity.MedicalActivity");
		appsInfo23.setAppType("2");
		appsInfo23
				.setAppImgBg("../images/convenient-entrance/hospital.png");
		appsInfo23.setInstallPackage("");
		appsInfo23.setResName("");
		appsDao.saveOrUpdateAppInfo(appsInfo23);

		AppsInfo appsInfo20 = new AppsInfo();
		appsInfo20.setId("4002");
		appsInfo20.setAppId("4002");
		appsInfo20.setSn("4002");
		appsInfo20.setPageId("3");
		appsInfo20.setAppImg("1");
		appsInfo20.setAppName("食");
		appsInfo20.setAppVersionCode("");
		appsInfo20.setAppVersionName("");
		// Empty package, start activity and type: startActivity matches none of its branches for
		// this entry, so tapping it opens nothing.
		appsInfo20.setAppPackage("");
		appsInfo20.setStartActivity("");
		appsInfo20.setAppType("");
		appsInfo20
				.setAppImgBg("../images/convenient-entrance/food.png");
		appsInfo20.setInstallPackage("");
		appsDao.saveOrUpdateAppInfo(appsInfo20);

		AppsInfo appsInfo21 = new AppsInfo();
		appsInfo21.setId("4003");
		appsInfo21.setAppId("4003");
		appsInfo21.setSn("4003");
		appsInfo21.setPageId("3");
		appsInfo21.setAppImg("1");
		appsInfo21.setAppName("住");
		appsInfo21.setAppVersionCode("");
		appsInfo21.setAppVersionName("");
		appsInfo21.setAppPackage("com.iflytek.smartzonefx");
		appsInfo21
				.setStartActivity("com.iflytek.smartzone.activity.LiveActivity");
		appsInfo21.setAppType("2");
		appsInfo21
				.setAppImgBg("../images/convenient-entrance/house.png");
		appsInfo21.setInstallPackage("");
		appsInfo21.setResName("");
		appsDao.saveOrUpdateAppInfo(appsInfo21);

		AppsInfo appsInfo22 = new AppsInfo();
		appsInfo22.setId("4004");
		appsInfo22.setAppId("4004");
		appsInfo22.setSn("4004");
		appsInfo22.setPageId("3");
		appsInfo22.setAppImg("1");
		appsInfo22.setAppName("行");
		appsInfo22.setAppVersionCode("");
		appsInfo22.setAppVersionName("");
		appsInfo22.setAppPackage("com.iflytek.smartzonefx");
		appsInfo22
				.setStartActivity("com.iflytek.traffic.activity.TransitActivity");
		appsInfo22.setAppType("2");
		appsInfo22
				.setAppImgBg("../images/convenient-entrance/traffic.png");
		appsInfo22.setInstallPackage("");
		appsDao.saveOrUpdateAppInfo(appsInfo22);

		AppsInfo appsInfo24 = new AppsInfo();
		// Ids in the 5000 range also carry page id "2".
		appsInfo24.setId("5001");
		appsInfo24.setAppId("5001");
		appsInfo24.setSn("5001");
		appsInfo24.setPageId("2");
		appsInfo24.setAppImg("../images/home/TDGY-icon.png");
		appsInfo24.setAppName("我的公益");
		appsInfo24.setAppVersionCode("1");
		appsInfo24.setAppVersionName("1.1");
		appsInfo24.setAppPackage("com.iflytek.publicservice");
		appsInfo24
				.setStartActivity("com.iflytek.publicservice.activity.VolunteerInfoActivity_");
		appsInfo24.setAppType("1");
		appsInfo24.setInstallPackage("PublicService.apk");
		appsDao.saveOrUpdateAppInfo(appsInfo24);

		AppsInfo appsInfo25 = new AppsInfo();
		appsInfo25.setId("5002");
		appsInfo25.setAppId("5002");
		appsInfo25.setSn("5002");
		appsInfo25.setPageId("2");
		appsInfo25.setAppImg("../images/home/DYSH_-icon.png");
		appsInfo25.setAppName("我的党员生活");
		appsInfo25.setAppVersionCode("1");
		appsInfo25.setAppVersionName("0.5.0.1006");
		appsInfo25.setAppPackage("com.iflytek.socialdy");
		appsInfo25
				.setStartActivity("com.iflytek.socialdy.activity.PersonActivity_");
		appsInfo25.setAppType("1");
		appsInfo25.setInstallPackage("SocialDY.apk");
		appsDao.saveOrUpdateAppInfo(appsInfo25);

		AppsInfo appsInfo26 = new AppsInfo();
		appsInfo26.setId("5003");
		appsInfo26.setAppId("5003");
		appsInfo26.setSn("5003");
		appsInfo26.setPageId("2");
		appsInfo26.setAppImg("../images/home/TDYSH-icon.png");
		appsInfo26.setAppName("他的党员生活");
		appsInfo26.setAppVersionCode("1");
		appsInfo26.setAppVersionName("0.5.0.1006");
		appsInfo26.setAppPackage("com.iflytek.socialdy");
		appsInfo26
				.setStartActivity("com.iflytek.socialdy.activity.PersonActivity_");
		appsInfo26.setAppType("1");
		appsInfo26.setInstallPackage("SocialDY.apk");
		appsDao.saveOrUpdateAppInfo(appsInfo26);

		/***************************************** Page 6 **********************************************/

		AppsInfo appsInfo27 = new AppsInfo();
		// Page "6" entries also set a description and an appIcon.
		appsInfo27.setId("10005");
		appsInfo27.setAppId("10005");
		appsInfo27.setSn("10005");
		appsInfo27.setPageId("6");
		appsInfo27.setAppImg("../images/home-fx/convenience-icon.png");
		appsInfo27.setAppName("便利生活");
		appsInfo27.setDescription("出行生活多便利");
		appsInfo27.setAppIcon("../images/home-fx/icon-convenience.png");
		appsInfo27.setAppVersionCode("");
		appsInfo27.setAppVersionName("");
		appsInfo27.setAppPackage("com.iflytek.smartzonefx");
		appsInfo27.setStartActivity("com.iflytek.smartzone.activity.ConvenientLifeActivity");
		appsInfo27.setAppType("2");
		appsInfo27.setInstallPackage("");
		appsDao.saveOrUpdateAppInfo(appsInfo27);

		AppsInfo appsInfo28 = new AppsInfo();
		appsInfo28.setId("10004");
		appsInfo28.setAppId("10004");
		appsInfo28.setSn("10004");
		appsInfo28.setPageId("6");
		appsInfo28.setAppImg("../images/home-fx/business-icon.png");
		appsInfo28.setAppName("政务服务");
		appsInfo28.setDescription("方便便捷");
		appsInfo28.setAppIcon("../images/home-fx/icon-business.png");
		appsInfo28.setAppVersionCode("");
		appsInfo28.setAppVersionName("");
		appsInfo28.setAppPackage("com.iflytek.smartzonefx");
		appsInfo28
				.setStartActivity("com.iflytek.smartzone.activity.ConvenientWorkActivity");
		appsInfo28.setAppType("2");
		appsInfo28.setInstallPackage("");
		appsDao.saveOrUpdateAppInfo(appsInfo28);

		AppsInfo appsInfo29 = new AppsInfo();
		appsInfo29.setId("10003");
		appsInfo29.setAppId("10003");
		appsInfo29.setSn("10003");
		appsInfo29.setPageId("6");
		appsInfo29.setAppImg("../images/home-fx/party-icon.png");
		appsInfo29.setAppName("党员E家");
		appsInfo29.setDescription("党员交流活动中心");
		appsInfo29.setAppIcon("../images/home-fx/icon-party.png");
		appsInfo29.setAppVersionCode("1");
		appsInfo29.setAppVersionName("0.5.0.1006");
		appsInfo29.setAppPackage("com.iflytek.socialdy");
		appsInfo29
				.setStartActivity("com.iflytek.socialdy.activity.DYHomeActivity_");
		appsInfo29.setAppType("1");
		appsInfo29.setInstallPackage("SocialDY.apk");
		appsDao.saveOrUpdateAppInfo(appsInfo29);

		AppsInfo appsInfo30 = new AppsInfo();
		appsInfo30.setId("10002");
		appsInfo30.setAppId("10002");
		appsInfo30.setSn("10002");
		appsInfo30.setPageId("6");
		appsInfo30.setAppImg("../images/home-fx/neighbor-icon.png");
		appsInfo30.setAppName("邻里互动");
		appsInfo30.setDescription("缺你不可");
		appsInfo30.setAppIcon("../images/home-fx/icon-neighbor.png");
		appsInfo30.setAppVersionCode("1");
		appsInfo30.setAppVersionName("0.5.0.1006");
		appsInfo30.setAppPackage("com.iflytek.neighborhoodcircle");
		appsInfo30
				.setStartActivity("com.iflytek.neighborhoodcircle.activity.HomeActivity_");
		appsInfo30.setAppType("1");
		appsInfo30.setInstallPackage("NeighborhoodCircle.apk");
		appsDao.saveOrUpdateAppInfo(appsInfo30);

		AppsInfo appsInfo31 = new AppsInfo();
		appsInfo31.setId("10001");
		appsInfo31.setAppId("10001");
		appsInfo31.setSn("10001");
		appsInfo31.setPageId("6");
		appsInfo31.setAppImg("../images/home-fx/helper-icon.png");
		appsInfo31.setAppName("滨湖能量");
		appsInfo31.setDescription("爱心互助，公益随行");
		appsInfo31.setAppIcon("../images/home-fx/icon-helper.png");
		appsInfo31.setAppVersionCode("1");
		appsInfo31.setAppVersionName("1.1");
		appsInfo31.setAppPackage("com.iflytek.publicservice");
		appsInfo31
				.setStartActivity("com.iflytek.publicservice.activity.HomeActivity_");
		appsInfo31.setAppType("1");
		appsInfo31.setInstallPackage("PublicService.apk");
		appsDao.saveOrUpdateAppInfo(appsInfo31);
	}
	
	/**
	 * Opens the given entry according to its appType and does nothing for null or for a type other
	 * than "1", "2" or "3". For a logged-in user on a type "1" entry the stored account is looked
	 * up and sent as JSON. The plugin launch and its login gate are built the same way as in the
	 * receiver.
	 */
	public void startActivity(AppsInfo appsInfo) {
		if (appsInfo != null) {
			if ("1".equals(appsInfo.getAppType())) {
				// The installed-version key, for example "1.1" + "_" + "1" gives "1.1_1" for the
				// PublicService entries.
				StringBuilder versionSb = new StringBuilder();
				versionSb.append(appsInfo.getAppVersionName()).append("_")
						.append(appsInfo.getAppVersionCode());
				if (!PluginLoader.isInstalled(appsInfo.getAppPackage(),
						versionSb.toString())) {
					// Not installed: this call returns at once, and the launch happens in the
					// receiver once the install is reported.
					copyAndInstall(appsInfo);
				} else {
					if(appsInfo.getAppId().equals("7001")) {
						if (!application.isLogin()) {
							BaseToast.showToastNotRepeat(context, "请先进行登录",
									2000);
							Intent intent = new Intent(context,
									LoginActivity.class);
							context.startActivity(intent);
							return;
						} else {
							if (!application.isCertify()) {
								if ("1".equals(application.getString("user_certify"))) {
									BaseToast.showToastNotRepeat(context,
											"实名认证正在进行中,请稍后",
											2000);
								} else {
									BaseToast.showToastNotRepeat(context,
											"请先进行实名认证", 2000);
									Intent intent = new Intent(context,
											CertifyConfirmActivity.class);
									context.startActivity(intent);
								}
								return;
							}
						}
					}
					// Installed: the plugin is launched at once with the same extras the receiver
					// adds after an install.
					Intent intent = new Intent();
					intent.setClassName(context, appsInfo.getStartActivity());
					Account account = null;
					if (application.isLogin()) {
						account = accountDao.getAccountByUserId(
								application.getString("userId", ""));
					}
					intent.putExtra("community_code", application.getString("community_code"));
					intent.putExtra("community_name", application.getString("community_name"));
					if (account != null) {
						intent.putExtra("user_info",
								new Gson().toJson(account));
					}
					context.startActivity(intent);
				}
			} else if ("2".equals(appsInfo.getAppType())) {
				// The index extra is taken from the entry as given, and the target is the entry's
				// own package and class.
				Intent intent = new Intent();
				intent.putExtra("index", appsInfo.getIndex());
				intent.setComponent(new ComponentName(appsInfo.getAppPackage(),
						appsInfo.getStartActivity()));
				context.startActivity(intent);
			} else if ("3".equals(appsInfo.getAppType())) {
				// Type "3" without login shows a toast and opens LoginActivity instead.
				if (application.isLogin()) {
					Intent intent = new Intent();
					intent.setComponent(new ComponentName(appsInfo
							.getAppPackage(), appsInfo.getStartActivity()));
					// The url is resName followed by userId. For example, resName "R" and userId
					// "42" give "R42", and the gated ids below add "&community_code=C" to make
					// "R42&community_code=C".
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(appsInfo.getResName()).append(
							application.getString("userId"));
					Account account = accountDao
							.getAccountByUserId(application
									.getString("userId"));
					// These ids require a community code on the account. A missing account or a
					// blank code redirects to MyCommunityActivity and nothing is launched.
					if (appsInfo.getAppId().equals("2006")
							|| appsInfo.getAppId().equals("4003")) {
						if (account == null || StringUtils.isBlank(account.getCommunityCode())) {
							BaseToast.showToastNotRepeat(context,
									"请先设置住址信息", 2000);
							Intent intent2 = new Intent(context,
									MyCommunityActivity.class);
							context.startActivity(intent2);
							return;
						}else {
							urlBuilder.append("&community_code=").append(account.getCommunityCode());
						}
					}
					intent.putExtra("url", urlBuilder.toString());
					// The full url, user id included, goes to the debug log.
					Log.d(TAG, urlBuilder.toString());
					context.startActivity(intent);
				} else {
					BaseToast.showToastNotRepeat(context, "请先进行登录", 2000);
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);
				}
			}

		}
	}

	/**
	 * Same branching as startActivity, but a type "1" launch uses the given account for user_info
	 * instead of looking it up, and a null account leaves the extra out. The type "3" url here is
	 * only resName plus userId, with no community check or suffix. An uninstalled plugin still
	 * goes through copyAndInstall, so the receiver builds user_info from a stored lookup, not from
	 * this argument.
	 */
	public void startActivityWithUser(AppsInfo appsInfo, Account account) {
		if (appsInfo != null) {
			if ("1".equals(appsInfo.getAppType())) {
				StringBuilder versionSb = new StringBuilder();
				versionSb.append(appsInfo.getAppVersionName()).append("_")
						.append(appsInfo.getAppVersionCode());
				if (!PluginLoader.isInstalled(appsInfo.getAppPackage(),
						versionSb.toString())) {
					copyAndInstall(appsInfo);
				} else {
					if(appsInfo.getAppId().equals("7001")) {
						if (!application.isLogin()) {
							BaseToast.showToastNotRepeat(context, "请先进行登录",
									2000);
							Intent intent = new Intent(context,
									LoginActivity.class);
							context.startActivity(intent);
							return;
						} else {
							if (!application.isCertify()) {
								if ("1".equals(application.getString("user_certify"))) {
									BaseToast.showToastNotRepeat(context,
											"实名认证正在进行中,请稍后",
											2000);
								} else {
									BaseToast.showToastNotRepeat(context,
											"请先进行实名认证", 2000);
									Intent intent = new Intent(context,
											CertifyConfirmActivity.class);
									context.startActivity(intent);
								}
								return;
							}
						}
					}
					// The user_info extra comes only from the account argument, even when the user
					// is logged in.
					Intent intent = new Intent();
					intent.setClassName(context, appsInfo.getStartActivity());
					intent.putExtra("community_code", application.getString("community_code"));
					intent.putExtra("community_name", application.getString("community_name"));
					if (account != null) {
						intent.putExtra("user_info",
								new Gson().toJson(account));
					}
					context.startActivity(intent);
				}
			} else if ("2".equals(appsInfo.getAppType())) {
				Intent intent = new Intent();
				intent.putExtra("index", appsInfo.getIndex());
				intent.setComponent(new ComponentName(appsInfo.getAppPackage(),
						appsInfo.getStartActivity()));
				context.startActivity(intent);
			} else if ("3".equals(appsInfo.getAppType())) {
				if (application.isLogin()) {
					Intent intent = new Intent();
					intent.setComponent(new ComponentName(appsInfo
							.getAppPackage(), appsInfo.getStartActivity()));
					// Unlike startActivity, the url never gets a community_code suffix and no
					// account is looked up.
					intent.putExtra("url", appsInfo.getResName() + application.getString("userId"));
					context.startActivity(intent);
				} else {
					BaseToast.showToastNotRepeat(context, "请先进行登录", 2000);
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);
				}
			}

		}
	}

}
