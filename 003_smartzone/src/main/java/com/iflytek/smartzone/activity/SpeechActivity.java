/*
 * Drives a voice search screen: a tap on the microphone or on either ring image toggles an iFlytek
 * SpeechRecognizer, and the listener callbacks move the screen between the idle, listening and
 * recognizing states. Partial results are joined into one text, which is matched against fixed
 * keyword groups. Each matching group adds at most one AppsInfo, mostly read from AppsDao by a
 * fixed ID. No match shows the recognized text, one match acts at once, and two or more fill a
 * list whose rows act on the chosen entry. Entries with ID "-1" are not launched but returned to
 * the caller as an "index" extra with RESULT_OK.
 */
package com.iflytek.smartzone.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.base.BaseActivity;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.smartzone.adapter.SpeechResultAdapter;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.dao.AppsDao;
import com.iflytek.smartzone.domain.AppsInfo;
import com.iflytek.smartzone.util.CommUtil;
import com.iflytek.smartzone.util.FrameUtil;
import com.iflytek.smartzone.util.JsonParserUtil;
import com.iflytek.smartzone.util.NetStateUtil;
import com.iflytek.smartzonefx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音搜索Activity
 * 
 */
public class SpeechActivity extends BaseActivity {
	String TAG = "SpeechActivity";
	private CommUtil commUtils;
	private SZApplication ap;

	@ViewInject(id = R.id.speech_btnBack, listenerName = "onClick", methodName = "onClick")
	private LinearLayout speechBack;
	@ViewInject(id = R.id.webview)
	WebView webView;
	private WebSettings mWebSettings;
	@ViewInject(id = R.id.speech, listenerName = "onClick", methodName = "onClick")
	ImageView startSpeech;
	@ViewInject(id = R.id.ani1, listenerName = "onClick", methodName = "onClick")
	ImageView ani1;
	@ViewInject(id = R.id.ani2, listenerName = "onClick", methodName = "onClick")
	ImageView ani2;
	@ViewInject(id = R.id.speech_state)
	TextView state;
	@ViewInject(id = R.id.speech_txtHelp, listenerName = "onClick", methodName = "onClick")
	private View tv_speech_txtHelp;
	@ViewInject(id = R.id.result_list)
	private ListView resultList;
	@ViewInject(id = R.id.speech_result)
	TextView result;
	@ViewInject(id = R.id.recognized)
	ImageView recognized;

	ScaleAnimation animation1;
	ScaleAnimation animation2;
	Animation ani;
	Context context;

	/** 应用数据放在list里面 */
	List<AppsInfo> appsInfoList;
	AppsDao appDao;
	SpeechResultAdapter adapter;

	// 语音识别对象
	private SpeechRecognizer mIat;
	/**
	 * Return code of the last startListening call; any non-zero value is shown to the user as the
	 * error code.
	 */
	int ret = 0;

	@ViewInject(id = R.id.speech_title)
	TextView title;

	@ViewInject(id = R.id.speech_result_layout)
	LinearLayout resultLayout;

	@ViewInject(id = R.id.speech_search_layout)
	RelativeLayout speechLayout;

	@ViewInject(id = R.id.key_word)
	TextView keyWord;

	FrameUtil frameUtil;
	/**
	 * Text built from the partial results of one recognition; onBeginOfSpeech replaces it with an
	 * empty buffer, so words from an earlier session do not carry into the next key.
	 */
	StringBuffer searchText;

	/**
	 * Reports recognizer engine startup; only a code other than ErrorCode.SUCCESS is shown, as a
	 * two-second toast.
	 */
	private InitListener mInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
			Log.d(TAG, "SpeechRecognizer init() code = " + code);
			if (code != ErrorCode.SUCCESS) {
				BaseToast.showToastNotRepeat(SpeechActivity.this,
						"初始化失败，错误码：" + code, 2000);
			}
		}
	};

	/**
	 * 识别监听器。
	 */
	public RecognizerListener recognizerListener = new RecognizerListener() {

		@Override
		public void onBeginOfSpeech() {
			Log.d(TAG, "onBeginOfSpeech");
			searchText = new StringBuffer();
			// Both rings pulse while speech is being captured; each path that ends a session (end
			// of speech, last result, error) clears them again.
			ani1.startAnimation(animation1);
			ani2.startAnimation(animation2);
		}

		@Override
		public void onEndOfSpeech() {
			Log.d(TAG, "onEndOfSpeech");
			ani1.clearAnimation();
			ani2.clearAnimation();
			// Speech has ended but is still being recognized: the microphone icon is reset, the
			// spinning indicator starts, and any earlier no-match text gives way to the help page
			// in the WebView.
			startSpeech.setImageResource(R.drawable.home_menu_speech);
			recognized.setVisibility(View.VISIBLE);
			recognized.startAnimation(ani);
			state.setText("正在识别中");
			result.setVisibility(View.GONE);
			title.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);

		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			Log.d(TAG, "onResult");
			// An empty result string is skipped; others are parsed to plain words and appended, so
			// a key built from several callbacks reads as one sentence.
			if (!results.getResultString().equals("")) {
				String newword = JsonParserUtil.parseIatResult(results
						.getResultString());
				searchText.append(newword);
			}

			// Only the last callback triggers matching; earlier ones just feed the buffer.
			if (isLast) {
				String key = searchText.toString();
				startSpeech.setImageResource(R.drawable.home_menu_speech);
				// 取消正在识别中的文字显示
				state.setText("");
				// 取消识别完成后的动画
				recognized.setVisibility(View.INVISIBLE);
				recognized.clearAnimation();
				ani1.clearAnimation();
				ani2.clearAnimation();

				// The list is cleared rather than replaced when it exists, so the instance passed
				// to the adapter in onCreate is the one refilled here before notifyDataSetChanged.
				if (appsInfoList == null) {
					appsInfoList = new ArrayList<AppsInfo>();
				} else {
					appsInfoList.clear();
				}
				// Keyword groups are tested independently with contains, so one key can match
				// several groups and yield several entries in this fixed order; a lookup that
				// returns null adds nothing. For example "公交通知" matches both this group and the
				// notice group.
				if (key.contains("交通") || key.contains("公交") || key.contains("出行")) {
					AppsInfo appInfo = appDao.getAppInfoByAppID("2005");
					if (appInfo != null) {
						appsInfoList.add(appInfo);
					}
				}
				if (key.contains("家政")) {
					AppsInfo appInfo = appDao.getAppInfoByAppID("2006");
					if (appInfo != null) {
						appsInfoList.add(appInfo);
					}
				}
				if (key.contains("公益") || key.contains("志愿")
						|| key.contains("志愿者") || key.contains("滨湖能量")) {
					AppsInfo appInfo = appDao.getAppInfoByAppID("2004");
					if (appInfo != null) {
						appsInfoList.add(appInfo);
					}
				}
				if (key.contains("医疗") || key.contains("医保")
						|| key.contains("社保卡") || key.contains("医保卡")
						|| key.contains("社保查询")) {
					AppsInfo appInfo = appDao.getAppInfoByAppID("7001");
					if (appInfo != null) {
						appsInfoList.add(appInfo);
					}
				}
				if (key.contains("办事") || key.contains("政务")
						|| key.contains("服务")) {
					AppsInfo appInfo = appDao.getAppInfoByAppID("2003");
					if (appInfo != null) {
						appsInfoList.add(appInfo);
					}
				}
				if (key.contains("通知") || key.contains("新闻")
						|| key.contains("资讯")) {
					AppsInfo appInfo = appDao.getAppInfoByAppID("1001");

					if (appInfo != null) {
						// The notice group sets the entry's index to 1 when "通知" is present and to
						// 0 otherwise, so "新闻通知" gives 1 and "新闻" gives 0.
						if (key.contains("通知")) {
							appInfo.setIndex(1);
						} else {
							appInfo.setIndex(0);
						}
						appsInfoList.add(appInfo);
					}
				}
				if (key.contains("超市") || key.contains("购物")
						|| key.contains("商家") || key.contains("促销")
						|| key.contains("打折") || key.contains("优惠")
						|| key.contains("周边") || key.contains("美食")
						|| key.contains("餐饮")) {
					// This group builds a placeholder entry with ID "-1" instead of a database
					// lookup. Its index is 0 when any of the three discount words appears and 1
					// otherwise, so "超市优惠" gives 0 and "美食" gives 1.
					AppsInfo appInfo = new AppsInfo();
					appInfo.setId("-1");
					appInfo.setAppName("推荐");
					if (key.contains("促销") || key.contains("打折")
							|| key.contains("优惠")) {
						appInfo.setIndex(0);
					} else {
						appInfo.setIndex(1);
					}

					appsInfoList.add(appInfo);
				}
				if (key.contains("党员")) {
					AppsInfo appInfo = appDao.getAppInfoByAppID("1004");
					if (appInfo != null) {
						appsInfoList.add(appInfo);
					}
				}
				if (key.contains("圈子") || key.contains("活动")
						|| key.contains("话题")) {
					AppsInfo appInfo = appDao.getAppInfoByAppID("2001");
					if (appInfo != null) {
						appsInfoList.add(appInfo);
					}
				}

				// FrameUtil is created lazily at the first final result, before it is needed to
				// launch an entry here or from a list row click.
				if (frameUtil == null) {
					frameUtil = new FrameUtil(SpeechActivity.this);
				}
				// No match: the quoted key is shown and the help page is hidden.
				if (appsInfoList.isEmpty()) {
					result.setVisibility(View.VISIBLE);
					title.setVisibility(View.VISIBLE);
					result.setText("“"+key+"”");
					webView.setVisibility(View.GONE);
				} else if (appsInfoList.size() == 1) {
					// A single match acts at once: a "-1" entry ends this screen with RESULT_OK
					// and its index (for example "打折" alone returns index 0), and any other entry
					// is opened through FrameUtil.
					if ("-1".equals(appsInfoList.get(0).getId())) {
						Intent mIntent = new Intent();
						mIntent.putExtra("index", appsInfoList.get(0).getIndex());
						SpeechActivity.this.setResult(-1, mIntent);
						finish();
					} else {
						frameUtil.startActivity(appsInfoList.get(0));
					}
				} else {
					// Two or more matches swap the recording layout for the result list;
					// onBackPressed relies on a size of at least two to swap back.
					speechLayout.setVisibility(View.GONE);
					resultLayout.setVisibility(View.VISIBLE);
					keyWord.setText("“"+key+"”");
					adapter.notifyDataSetChanged();

				}
			}
		}

		@Override
		public void onError(SpeechError error) {
			// An error ends the session: the message is toasted and the screen returns to the idle
			// state, with the help page visible again.
			BaseToast.showToastNotRepeat(context, error.getErrorDescription(),
					1000);
			Log.d(TAG, "onError");
			ani1.clearAnimation();
			ani2.clearAnimation();
			recognized.clearAnimation();
			result.setVisibility(View.GONE);
			title.setVisibility(View.GONE);
			state.setText("");
			webView.setVisibility(View.VISIBLE);
			recognized.setVisibility(View.INVISIBLE);
			startSpeech.setImageResource(R.drawable.home_menu_speech);
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

		}

		@Override
		public void onVolumeChanged(int v, byte[] data) {
		}
	};

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	@TargetApi(11)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speech);
		this.ap = (SZApplication) getApplicationContext();
		this.commUtils = new CommUtil();

		appDao = new AppsDao(this);
		appsInfoList = new ArrayList<AppsInfo>();
		adapter = new SpeechResultAdapter(this, appsInfoList,
				R.layout.adapter_speech_result);
		resultList.setAdapter(adapter);
		// A row click uses the row id as the list index and handles "-1" entries and other entries
		// the same way a single match does.
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if ("-1".equals(appsInfoList.get((int) id).getId())) {
					Intent mIntent = new Intent();
					mIntent.putExtra("index", appsInfoList.get((int) id).getIndex());
					SpeechActivity.this.setResult(-1, mIntent);
					finish();
				} else {
					frameUtil.startActivity(appsInfoList.get((int) id));
				}
			}
		});

		context = SpeechActivity.this;
		mWebSettings = webView.getSettings();
		// JavaScript is enabled for the local help page loaded from the app's assets.
		mWebSettings.setJavaScriptEnabled(true);
		webView.removeJavascriptInterface("searchBoxJavaBridge_");

		webView.loadUrl("file:///android_asset/mobile-page/html/speech_helper.html");

		// The recognizer must exist before setParam runs below and before any click reaches
		// speech().
		mIat = SpeechRecognizer.createRecognizer(SpeechActivity.this,
				mInitListener);

		ani = AnimationUtils.loadAnimation(this, R.anim.myrefresh);

		// 动画效果1
		animation1 = new ScaleAnimation(1f, 2.0f, 1f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// The cycle interpolator runs one sine period in each 2000 ms pass, so every pass starts
		// and ends at the normal size and the infinite repeat shows no jump.
		animation1.setInterpolator(new CycleInterpolator(1));
		animation1.setDuration(2000);
		animation1.setRepeatCount(Animation.INFINITE);

		// 动画效果2
		animation2 = new ScaleAnimation(1f, 1.8f, 1f, 1.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// With no interpolator set, this ring restarts from size 1 at each 1500 ms repeat.
		animation2.setDuration(1500);
		animation2.setRepeatCount(Animation.INFINITE);

		setParam();

		// The activity opens on the recording layout with the result list hidden.
		speechLayout.setVisibility(View.VISIBLE);
		resultLayout.setVisibility(View.GONE);

		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancel ends any session still running before the recognizer is released.
		mIat.cancel();
		mIat.destroy();
		// frameUtil is made with the first recognition result, so it may not exist yet.
		if (frameUtil != null) {
			frameUtil.onDestroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 参数设置
	 */
	public void setParam() {
		// 清空参数
		mIat.setParameter("params", null);

		// Preference values come from SZApplication, with defaults when unset. The value "en_us"
		// selects English; any other value, "mandarin" by default, selects Chinese and is passed
		// on as the accent.
		String lag = ap.getString("iat_language_preference", "mandarin");
		if (lag.equals("en_us")) {
			// 设置语言
			mIat.setParameter("language", "en_us");
		} else {
			mIat.setParameter("language", "zh_cn");
			// 设置语言区域
			mIat.setParameter("accent", lag);
		}
		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		mIat.setParameter("vad_bos", ap.getString(
				"iat_vadbos_preference", "4000"));

		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
		// 自动停止录音
		mIat.setParameter("vad_eos",
				ap.getString("iat_vadeos_preference", "1000"));

		// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		mIat.setParameter("asr_ptt", ap.getString(
				"iat_punc_preference", "0"));

		// 设置音频保存路径
		mIat.setParameter("asr_audio_path", Environment
				.getExternalStorageDirectory() + "/iflytek/wavaudio.pcm");
	}

	/**
	 * 开始语音识别
	 */
	private void speech() {
		// 开始听写
		// 如何判断一次听写结束：OnResult isLast=true 或者 onError
		if (mIat.isListening()) {
			// A tap while listening stops recording instead of starting a new session.
			mIat.stopListening();
		} else {
			// A new session starts only with a network connection; without one, nothing starts and
			// a toast is shown.
			if (NetStateUtil.isNetworkConnected(this)) {
				ret = mIat.startListening(recognizerListener);
				if (ret != 0) {
					BaseToast.showToastNotRepeat(context, "听写失败,错误码："
							+ ret, 2000);
				}
			} else {
				BaseToast.showToastNotRepeat(SpeechActivity.this,
						"网络未连接，请先连接网络！", 2000);
			}
		}
	}

	/**
	 * view点击事件
	 * 
	 * @param view
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		// The microphone and both ring images share the same toggle.
		case R.id.speech:
			speech();
			break;
		case R.id.ani1:
			speech();
			break;
		case R.id.ani2:
			speech();
			break;
		case R.id.speech_btnBack:
			onBackPressed();
			break;
		case R.id.speech_txtHelp:
			// The help dialog is created from the builder and given its view with zero spacing;
			// its confirm view only dismisses it.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View dialogView = getLayoutInflater().inflate(
					R.layout.speech_search_help_dialog, null);
			View knowView = dialogView.findViewById(R.id.tv_know);
			final AlertDialog dialog = builder.create();
			dialog.setView(dialogView, 0, 0, 0, 0);
			dialog.show();

			knowView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});

			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// With two or more results the list is showing, so back returns to the recording layout
		// and empties the list; otherwise the screen closes.
		if (appsInfoList != null && appsInfoList.size() >= 2) {
			speechLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
			appsInfoList.clear();
		} else {
			finish();
		}
	}

	
}
