/*
 * Base activity that builds a title bar in code above a content area and sets up shared services
 * for the screens that extend it. In onCreate it locks landscape starts to portrait, registers
 * with the Otto bus, creates the request helper, reads the display size, initialises the
 * ImageLoader singleton and, on KitKat or later for makers not in ignoreList, makes the system
 * bars translucent and records the status bar height. A subclass then calls initActionBar, which
 * sizes the bar from those values and installs it as the window content. setAbContentView, the
 * add…View methods and the title setters all work on the views initActionBar creates, so it must
 * run first. onResume reapplies the default style, and onDestroy unregisters from the bus.
 */
package com.iflytek.socialservices.lib.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.pluginsharelib.R;
import com.iflytek.socialservices.lib.ui.LoadingDialog;
import com.iflytek.socialservices.lib.utils.MessageBus;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.squareup.otto.Bus;

public abstract class BaseActivity extends FragmentActivity{
	
	public static final String EXTRA_IMAGE = "extra_image";
	public static final String SHAREPATH = "app_share";
    protected MyApp mApplication;
    private String TAG = "AbActivity";
    
	//全局方法
    public String mProgressMessage = "请稍后...";
    
    //错误提示提示view
    public ProgressDialog mProgressDialog;
    
    private Dialog mBottomDialog;//底部展示的dilog
    private Dialog mCenterDialog;//居中展示的dilog
    
    private View mBottomDialogView = null;

	private View mCenterDialogView=null;

    public SharedPreferences mSharedPreferences = null;

    /**
     * Both rates multiply the display width, never the height, so icon slots stay square. At 1080
     * px wide, 0.134 × 1080 = 144.72, which truncates to 144 px; at the 320 default it gives 42
     * px.
     */
    public static float iconWidthRate = 0.134f;
    public static float iconHeightRate = 0.134f;
    
    /**
     * These static ids are shared by every instance. onCreate copies statusbar_color, top_bar_res
     * and top_bar_bg into the MY_ fields, so changing a static affects activities created after
     * the change. text_color_id and top_bar_res are also read directly when views are built.
     */
    public static int text_color_id = R.color.white;
    public static int top_bar_bg = R.color.blueviolet;
    public static int statusbar_color = R.color.blueviolet;
    public static int top_bar_res = R.color.transparent;
    
    public LayoutInflater mInflater;
    
    /**
     * Built in initActionBar and shared. Every view added with one of these objects holds that
     * same object, so a margin set on it later applies to all of them.
     */
    public LinearLayout.LayoutParams layoutParamsFF = null;
    public LinearLayout.LayoutParams layoutParamsFW = null;
    public LinearLayout.LayoutParams layoutParamsWF = null;
    public LinearLayout.LayoutParams layoutParamsWW = null;
    
    /**
     * Built in onCreate as a square icon-sized slot. iconHeightLL2 keeps the icon height but wraps
     * its width.
     */
    private LinearLayout.LayoutParams iconHeightLL;
    
    private LinearLayout.LayoutParams iconHeightLL2;
    
    protected ImageView logoView = null;
    protected ImageView logoLineView = null;
    public RelativeLayout ab_base = null;
    public LinearLayout titleLayout = null;
    protected LinearLayout titleTextLayout = null;
    private LinearLayout.LayoutParams titleTextLayoutParams = null;
    private LinearLayout.LayoutParams rightViewLayoutParams = null;
    public RelativeLayout contentLayout = null;
    
    protected TextView titleTextBtn = null;;
    protected LinearLayout rightLayout = null;
    private LinearLayout leftLayout;
    
    /**
     * Defaults apply only until onCreate reads the real display size. Every size derived from the
     * rates above depends on these values.
     */
    public int diaplayWidth = 320;
    public int diaplayHeight = 480;
    
    private static final int titleLayoutID = R.id.titleLayoutID;
    
    //监控
    private boolean mMonitorOpened = false;
    private Handler mMonitorHandler = new Handler();
    private Runnable mMonitorRunnable = null;
	private WindowManager mWindowManager = null;
	private WindowManager.LayoutParams mMonitorParams = null;
	
	private static final String IMAGE_CACHE_DIR = "images";
    
    /**
     * Created while the activity is constructed, so it belongs to that thread's looper.
     * showToastInThread posts its messages here.
     */
    protected Handler baseHandler = new Handler();
    private BaseRequstUtils mBaseRequstUtils;
    /**
     * Shared display options: one placeholder for loading, empty URI and failure, memory and disc
     * caching, and RGB_565, which stores 2 bytes per pixel instead of 4.
     */
    public DisplayImageOptions mOption = new DisplayImageOptions.Builder()
    .showStubImage(R.drawable.similar_img_df)
    .showImageForEmptyUri(R.drawable.similar_img_df)
    .showImageOnFail(R.drawable.similar_img_df)
    .cacheInMemory(true)
    .cacheOnDisc(true)
    .bitmapConfig(Bitmap.Config.RGB_565)
    .imageScaleType(ImageScaleType.EXACTLY)
    .build();
    
	private LoadingDialog pDialog;
	/**
	 * Status bar height in px, set only in the KitKat branch of onCreate. Otherwise it stays 0, so
	 * the holder view in initActionBar gets zero height.
	 */
	public int mPagePaddingTop;
    
    /**
     * Per-instance copies of the static colours, filled in onCreate before subclass code runs.
     * setTopBarRes and getStatuBgColor use these.
     */
    public int MY_STATUSBAR_COLOR = R.color.blueviolet;
    public int MY_TOP_BAR_RES = R.color.transparent;
    public int MY_TOP_BAR_BG = R.color.blueviolet;
    
    public ImageLoader mImageLoader;
    
    public Handler mHandler = new Handler();
    /**
     * Registered in onCreate and unregistered in onDestroy, so a subclass's bus subscribers only
     * receive events between those two calls.
     */
    public Bus mBasicBus = MessageBus.getBusInstance();
    
    /**
     * Stays null when the translucent-bar branch in onCreate is skipped.
     */
    public SystemBarTintManager mTintManager;

	/**
	 * contains() searches this comma-joined string for Build.MANUFACTURER as a substring. "HTC"
	 * matches, but the check is case-sensitive, so "Motorola" does not match "motorola".
	 */
	public static final String ignoreList = "HUAWEI,HTC,motorola";
    
    /**
     * Returns the first child of the window's content frame, which is the view given to
     * setContentView.
     */
    private static View getRootView(Activity context)
    {
        return ((ViewGroup)context.findViewById(android.R.id.content)).getChildAt(0);
    }
    
    /**
     * Measures the view with UNSPECIFIED specs so getMeasuredWidth reports its natural width even
     * before layout. setTitleLayoutGravity relies on this.
     */
    public static View measureView(View v)
    {
      v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
              View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      return v;
    }
    
    /**
     * rightLayout starts GONE in initActionBar, so each right-side adder makes it visible before
     * appending. The image gets the square iconHeightLL slot.
     */
    public ImageView addImgRightView(int resID) {
        ImageView imgView = new android.widget.ImageView(this);

        imgView.setBackgroundResource(resID);
    	rightLayout.setVisibility(View.VISIBLE);
        rightLayout.addView(imgView, this.iconHeightLL);
        return (ImageView) imgView;
    }

    public void addLeftView(View view) {
    	leftLayout.setVisibility(View.VISIBLE);
        leftLayout.addView(view, this.iconHeightLL );
    }
    
    public Button addRightButtonTextView(String text){
        rightLayout.setVisibility(View.VISIBLE);
        Button buttonTextView = new Button(this);
        // This changes the shared iconHeightLL2 object, so every view added with it, including
        // through addRightView2, also gets the 10 px right margin.
        iconHeightLL2.rightMargin=10;
        rightLayout.addView(buttonTextView, iconHeightLL2);
        buttonTextView.setText(text);
        buttonTextView.setGravity(Gravity.CENTER);
        buttonTextView.setTextColor(getResources().getColor(text_color_id));
        return buttonTextView;
    }
    /**
     * 添加右面Button
     * @param resID
     * @return
     */
    public View addRightButtonView(int resID) {
    	rightLayout.setVisibility(View.VISIBLE);
    	ImageView  imgView = new android.widget.ImageView(this);
    	imgView.setBackgroundResource(resID);
    	rightLayout.addView(imgView, this.iconHeightLL);
        return imgView;
    }
    
    /**
     * 添加右面TextView
     * @param text
     * @return
     */
    public View addRightTextView(String text) {
    	rightLayout.setVisibility(View.VISIBLE);
    	TextView  textView = new android.widget.TextView(this);
    	textView.setTextColor(getResources().getColor(text_color_id));
    	textView.setTextSize(16);
    	textView.setText(text);
    	// layoutParamsWF is the same object titleTextBtn was added with in initActionBar, so this
    	// 15 px right margin applies to the title text as well.
    	layoutParamsWF.rightMargin = 15;
    	rightLayout.setVisibility(View.VISIBLE);
    	rightLayout.addView(textView, this.layoutParamsWF);
        return textView;
    }
    
    /**
     * 添加右面View
     * @param resID
     * @return
     */
    public View addRightView(int resID) {
    	rightLayout.setVisibility(View.VISIBLE);
     	// The view is inflated with no parent, so the layout file's root layout attributes are
     	// dropped and iconHeightLL sizes it instead.
     	View  addView = this.mInflater.inflate(resID, null);
    	rightLayout.addView(addView,this.iconHeightLL);
        return addView;
    }
    
    /**
     * 添加右面View
     * @param view
     */
    public void addRightView(View view) {
    	rightLayout.setVisibility(View.VISIBLE);
    	rightLayout.addView(view,this.iconHeightLL);
    }
    
    /**
     * 添加右面View
     * @param view
     */
    public void addRightView2(View view) {
    	rightLayout.setVisibility(View.VISIBLE);
    	rightLayout.addView(view,this.iconHeightLL2);
    }
    
    /**
     * 添加右面View
     * @param view 作为非标题栏RightView存在
     */
    public void addRightView3(View view) {
        // This view goes straight into ab_base rather than the title row. It is aligned right at
        // bar height and placed below the status-bar holder view, which initActionBar creates only
        // in its KitKat branch.
        if(ab_base != null){
          RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
            android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (iconHeightRate * diaplayWidth));
          rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
          rlp.addRule(RelativeLayout.BELOW,R.id.viewHodlerID);
          ab_base.addView(view, rlp);
        }
    }
    
    /**
     * 添加标题View
     * @param view
     */
    public void addTitleView(View view) {
    	titleLayout.addView(view,this.titleTextLayoutParams);
    }
    
    /**
     * 清空左面View
     */
    public void clearLeftView() {
        this.leftLayout.removeAllViews();
    }

    /**
     * 清空右面View
     */
    public void clearRightView() {
        this.rightLayout.removeAllViews();
    }
    
    /**
     * finish()
     */
    public void defaultFinish() {
        // Calls Activity.finish directly, skipping any override of finish in this class or a
        // subclass; the two methods below do the same for starting activities.
        super.finish();
    }
    
    public void defaultStartActivity(Intent intent) {
        super.startActivity(intent);
    }
    
    public void defaultStartActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }
    
    /**
     * 作用:有标题内容的提示Dialog
     */
    public void dialogOpen(String title, String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(msg);
        alertDialog.setTitle(title);
        alertDialog.create().show();

    }
    
    
    /**
     * 作用:有确定取消和标题内容的提示Dialog
     */
    public void dialogOpen(String title, String msg,DialogInterface.OnClickListener OkListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(msg);
        alertDialog.setTitle(title);
        alertDialog.setPositiveButton("确定", OkListener);
        // The negative button closes the dialog and also finishes the whole activity.
        alertDialog.setNegativeButton("取消",  new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                 dialog.dismiss();
                 finish();
            }
            
        });
        alertDialog.create().show();

    }
    
    /**
     * 作用:只有确定按钮和标题内容的提示Dialog
     */
    public void dialogOpenNotCancel(String title, String msg,DialogInterface.OnClickListener OkListener) {
        // Only a positive button is added. setCancelable is never called, so the dialog keeps
        // AlertDialog's default and the back key can still dismiss it.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(msg);
        alertDialog.setTitle(title);
        alertDialog.setPositiveButton("确定", OkListener);
        alertDialog.create().show();

    }
    
	@Override
	public void finish() {
		super.finish();
	}
    
    public MyApp getMyApplication() {
        return mApplication;
    }
    
    /**
     * Returns a colour resource id, not a colour value. initActionBar passes it to
     * setBackgroundResource for the holder view.
     */
    public int getStatuBgColor(){
    return MY_STATUSBAR_COLOR;
    }
    
    public LinearLayout getTitleLayout() {
        return this.titleLayout;
    }
    
    public TextView getTitleTextButton() {
        return this.titleTextBtn;
    }
    
    /**
     * Empty by default; subclasses override it.
     */
    protected void handlerResponse(Object responseObj, Message msg){
    }
    
    /**
     * Must run after super.onCreate, because it reads iconHeightLL, diaplayWidth and
     * mPagePaddingTop, all set there. It installs ab_base through super.setContentView, so
     * subclasses supply their page through setAbContentView.
     */
    public void initActionBar() {
        this.layoutParamsFF = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        this.layoutParamsFW = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.layoutParamsWF = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
        this.layoutParamsWW = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Weight 1 lets the title area take all width left between the left and right groups,
        // which use weight 0.
        this.titleTextLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
        this.titleTextLayoutParams.gravity = 16;

        this.rightViewLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F);
        this.rightViewLayoutParams.gravity = 16;

        this.ab_base = new RelativeLayout(this);
        // Marking the root clickable makes it consume touches that no child handles.
        this.ab_base.setClickable(true);
        this.titleLayout = new LinearLayout(this);

        // For example, a 1080 px wide display gives the bar a minimum height of 144 px.
        this.titleLayout.setMinimumHeight((int) (iconHeightRate * diaplayWidth));
        this.titleLayout.setId(titleLayoutID);
        this.titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.titleLayout.setGravity(17);
        this.titleLayout.setPadding(0,0,0,0);

        this.contentLayout = new RelativeLayout(this);
        this.contentLayout.setPadding(0,0,0,0);

        this.titleTextLayout = new LinearLayout(this);
        this.titleTextLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.titleTextLayout.setGravity(17);
        this.titleTextLayout.setPadding(0,0,0,0);

        // Single line, horizontal scrolling and MARQUEE ellipsizing together let a long title
        // scroll instead of wrapping. The focus flags are what a TextView marquee normally needs
        // to move.
        this.titleTextBtn = new com.iflytek.socialservices.lib.ui.AlwaysMarqueeTextView(this);
        this.titleTextBtn.setTextColor(getResources().getColor(this.text_color_id));
        this.titleTextBtn.setTextSize(20);
        this.titleTextBtn.setPadding(5,0,5,0);
        this.titleTextBtn.setGravity(17);
        this.titleTextBtn.setBackgroundDrawable(null);
        this.titleTextBtn.setSingleLine(true);
        this.titleTextBtn.setFocusable(true);
        this.titleTextBtn.setFocusableInTouchMode(true);
        this.titleTextBtn.setHorizontallyScrolling(true);
        this.titleTextBtn.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.titleTextLayout.addView(this.titleTextBtn, this.layoutParamsWF);
        
        // The row's children go in this order: leftLayout, logo, logo divider, title area, and
        // finally rightLayout. leftLayout stays GONE until addLeftView is called.
        this.leftLayout = new LinearLayout(this);
        this.leftLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.leftLayout.setGravity(Gravity.LEFT);
        this.leftLayout.setPadding(0,0,0,0);
        this.leftLayout.setHorizontalGravity(Gravity.LEFT);
        this.leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        this.leftLayout.setVisibility(View.GONE);
        this.titleLayout.addView(leftLayout,rightViewLayoutParams);

        this.logoView = new ImageView(this);
        this.logoView.setVisibility(View.GONE);
        this.logoLineView = new ImageView(this);
        this.logoLineView.setVisibility(View.GONE);
        // iconHeightLL comes from onCreate; if this method ran before onCreate, it would still be
        // null here.
        this.titleLayout.addView(this.logoView, this.iconHeightLL);
        this.titleLayout.addView(this.logoLineView, this.layoutParamsWW);
        this.titleLayout.addView(this.titleTextLayout, this.titleTextLayoutParams);
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (iconHeightRate * diaplayWidth));
        View view = new View(this);
        // With translucent bars, the background view covers the bar height plus the status bar
        // height, so top_bar_res also paints behind the status bar. For example, 144 + 72 gives
        // 216 px.
        view.setBackgroundResource(this.top_bar_res);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && !ignoreList.contains(android.os.Build.MANUFACTURER)) {
        	int totalHeight=(int) (iconHeightRate * diaplayWidth)+mPagePaddingTop;
            RelativeLayout.LayoutParams layoutParams1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, totalHeight);
        	this.ab_base.addView(view, layoutParams1);
        	//添加一个填充判断view
        	RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    mPagePaddingTop);
        	// The holder view is exactly as tall as the status bar and painted with the status
        	// colour. titleLayout is placed BELOW it, so the bar's contents start under the status
        	// bar.
        	View holderView = new View(this);
            holderView.setId(R.id.viewHodlerID);
            holderView.setBackgroundResource(getStatuBgColor());
            this.ab_base.addView(holderView, layoutParams2);
            layoutParams.addRule(RelativeLayout.BELOW,R.id.viewHodlerID);
            this.ab_base.addView(titleLayout, layoutParams);
        }else{
        	// Without translucent bars, the background view and the title row share the same
        	// params and sit stacked at the top.
        	this.ab_base.addView(view,  layoutParams);
            this.ab_base.addView(titleLayout, layoutParams);
        }
        // A fresh params object, because the previous one already carries the title row's rules.
        // The content area sits below the title row.
        layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW,titleLayoutID);
        this.ab_base.addView(this.contentLayout, layoutParams);

        this.rightLayout = new LinearLayout(this);
        this.rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.rightLayout.setGravity(Gravity.RIGHT);
        this.rightLayout.setPadding(0,0,0,0);
        this.rightLayout.setHorizontalGravity(Gravity.RIGHT);
        this.rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        this.rightLayout.setVisibility(View.GONE);
        this.titleLayout.addView(rightLayout,rightViewLayoutParams);//放在最后面，置顶显示
        // Opens the private preferences file named by SHAREPATH.
        this.mSharedPreferences = getSharedPreferences(SHAREPATH, MODE_PRIVATE);
        
        // By default the logo acts as a back button. setLogoBackOnClickListener replaces this
        // listener.
        this.logoView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        this.mMonitorParams = new WindowManager.LayoutParams(); 
        this.mMonitorParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        this.mMonitorParams.format = PixelFormat.RGBA_8888;
        this.mMonitorParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        |WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        this.mMonitorParams.width = 60;
        this.mMonitorParams.height = 30;
        super.setContentView(this.ab_base, this.layoutParamsFF);
    }
    
    /**
     * Called from onResume whenever the bar exists, so any background, alignment or title colour a
     * subclass set directly is replaced on every resume. To keep a change, set MY_TOP_BAR_BG or
     * text_color_id instead.
     */
    public void loadDefaultStyle(){
    	  this.setTitleLayoutBackground(MY_TOP_BAR_BG);
          this.setTitleLayoutGravity(Gravity.CENTER,Gravity.CENTER);
          this.setTitleTextColor(getResources().getColor(text_color_id));
    }
    
    @Override
    public void onBackPressed() {
		super.onBackPressed();
		mBaseRequstUtils.dismiss();
		finish();
	}
    
    //只允许竖屏
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // Window features must be requested before any content is added, so this comes before
	    // super.onCreate and before initActionBar.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // Portrait is requested only when the current configuration is landscape. Starts that are
	    // already portrait are not locked.
	    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
	            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    }
		// The copies happen before super.onCreate returns, so a subclass that calls setTopBarRes
		// after super.onCreate overrides these defaults.
		MY_STATUSBAR_COLOR=statusbar_color;
		MY_TOP_BAR_RES=top_bar_res;
		MY_TOP_BAR_BG=top_bar_bg;
		super.onCreate(savedInstanceState);
		mBasicBus.register(this);
		// One helper per activity; request() and onBackPressed use it.
		mBaseRequstUtils = new BaseRequstUtils(this, this);
		mInflater = LayoutInflater.from(this);
		mWindowManager = getWindowManager();
        Display display = mWindowManager.getDefaultDisplay();
        this.diaplayWidth = display.getWidth();
        this.diaplayHeight = display.getHeight();
		// The cast requires the app's Application class to be MyApp; otherwise it throws
		// ClassCastException.
		mApplication = (MyApp) getApplication();
		int max=this.diaplayHeight>this.diaplayWidth?this.diaplayHeight:this.diaplayWidth;
		max=max/2;
		
		// Image loading threads run at lower priority, memory keeps one size per image, disc files
		// are named by MD5, and LIFO order loads the most recently requested images first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
		.threadPriority(Thread.NORM_PRIORITY - 2)
		.denyCacheImageMultipleSizesInMemory()
		.discCacheFileNameGenerator(new Md5FileNameGenerator())
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.build();
    	ImageLoader.getInstance().init(config);
    	mImageLoader=ImageLoader.getInstance();
    	
    	//初始化数据
    	iconHeightLL = new LinearLayout.LayoutParams(
                (int) (this.iconWidthRate * this.diaplayWidth), (int) (this.iconHeightRate * this.diaplayWidth));
    	iconHeightLL2 = new LinearLayout.LayoutParams(
                  LinearLayout.LayoutParams.WRAP_CONTENT, (int) (iconHeightRate * diaplayWidth));
    	// Uses the same test as initActionBar; the two must agree, or the holder height will not
    	// match the status bar.
    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT  && !ignoreList.contains(android.os.Build.MANUFACTURER)) {
    		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
    			Window window = getWindow();
	            // On Lollipop the translucent flags are cleared again. Layout-fullscreen flags
	            // with transparent bar colours then let the content draw behind both bars.
	            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
	                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
	                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
	            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	            window.setStatusBarColor(Color.TRANSPARENT);
	            window.setNavigationBarColor(Color.TRANSPARENT);
    		}
    		// The tint manager paints a black status bar tint and supplies the status bar height
    		// that initActionBar uses for its holder view.
    		mTintManager=new SystemBarTintManager(this);
    		mTintManager.setStatusBarTintEnabled(true);
    		mTintManager.setNavigationBarTintEnabled(true);
    		mTintManager.setStatusBarTintResource(R.color.black);
    		mPagePaddingTop=mTintManager.getConfig().getStatusBarHeight();
    	}
    	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mBasicBus.unregister(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(this.ab_base != null){
			loadDefaultStyle();
		}
	}
	

	public void request(BaseBean bean) {
		mBaseRequstUtils.request(bean);
	}
	
	public void setAbContentView(View contentView) {
        // Each call replaces whatever content was there before. contentLayout exists only after
        // initActionBar.
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(contentView, layoutParamsFF);
    }

	public void setAbContentView(int layoutResID) {
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(mInflater.inflate(layoutResID, null), layoutParamsFF);
    }
	/**
	 * 设置app信息
	 * @param application
	 */
    public void setApplication(MyApp application) {
        this.mApplication = application;
    }

    public void setLogo(Drawable image) {
        this.logoView.setVisibility(View.VISIBLE);
        // The image is set as a background, so it stretches to fill the square iconHeightLL slot.
        this.logoView.setBackgroundDrawable(image);
    }
    
    /**
     * 设置返回按钮
     * @param resId
     */
    public void setLogo(int resId) {
        this.logoView.setVisibility(View.VISIBLE);
        this.logoView.setBackgroundResource(resId);
    }

    /**
     * 设置左面点击监听
     * @param listener
     */
    public void setLogoBackOnClickListener(View.OnClickListener listener) {
        // Replaces the default listener that finishes the activity.
        this.logoView.setOnClickListener(listener);
    }
    
    
    /**
     * 设置Logo分隔线
     * @param image
     */
    public void setLogoLine(Drawable image) {
        this.logoLineView.setVisibility(View.VISIBLE);
        this.logoLineView.setBackgroundDrawable(image);
    }
    
    /**
     * 设置Logo分隔线
     * @param resId
     */
    public void setLogoLine(int resId) {
        this.logoLineView.setVisibility(View.VISIBLE);
        this.logoLineView.setBackgroundResource(resId);
    }
    
    public void setTitleLayout(LinearLayout titleLayout) {
        // Only the field is reassigned; the new layout is not attached to ab_base. Later setters
        // act on the new object while the bar on screen stays unchanged.
        this.titleLayout = titleLayout;
    }
    
    /**
     * 设置标题栏背景图片
     * @param resID
     */
    public void setTitleLayoutBackground(int resID){
    	this.titleLayout.setBackgroundResource(resID);
    }
    
    /**
     * 设置标题栏背景颜色
     * @param color
     */
    public void setTitleLayoutBackgroundColor(int color){
    	this.titleLayout.setBackgroundColor(color);
    }
    
    /**
     * 设置标题栏背景Drawable
     * @param d
     */
    public void setTitleLayoutBackgroundDrawable(Drawable d){
    	this.titleLayout.setBackgroundDrawable(d);
    }
    
    /**
     * 设置标题栏的位置
     * @param titleGravity
     * @param rightGravity
     */
    public void setTitleLayoutGravity(int titleGravity,int rightGravity) {
    	//1.根据左右的宽度设置对齐方式
        measureView(rightLayout);
        // The left width is the logo plus the left group, and the right width is the right group.
        // measure() runs whatever their visibility; an empty group or a logo with no background
        // measures 0.
        measureView(logoView);
        measureView(leftLayout);
        int leftWidth=logoView.getMeasuredWidth()+leftLayout.getMeasuredWidth();
        int rightWidth=rightLayout.getMeasuredWidth();
        
        // Margins are reset on every call so repeated calls, such as one from each setTitleText,
        // do not add up. Gravity pairs not handled below change nothing beyond this reset.
        this.titleTextLayoutParams.rightMargin = 0;
        this.titleTextLayoutParams.leftMargin = 0;
        
        if(titleGravity==Gravity.CENTER||titleGravity==Gravity.CENTER_HORIZONTAL){
        	if(leftWidth==0&&rightWidth==0){
        		 //左右都是gone,真正居中
        		this.titleTextLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        	}else{
        		if(rightGravity==Gravity.RIGHT){
        			 //右面右对齐
        			if(rightWidth!=0){
        				// Integer division rounds down before doubling. A 90 px right group gives
        				// 60 px of left padding, and a 100 px group gives 33 × 2 = 66 px.
        				this.titleTextBtn.setPadding((rightWidth/3)*2, 0, 0, 0);
                    }
        			this.titleTextBtn.setGravity(Gravity.CENTER);
        			this.rightLayout.setHorizontalGravity(Gravity.RIGHT);
        		}
        		if(rightGravity==Gravity.CENTER||rightGravity==Gravity.CENTER_HORIZONTAL){
        			this.titleTextLayout.setGravity(Gravity.CENTER);
            		this.rightLayout.setHorizontalGravity(Gravity.LEFT);
        			this.titleTextBtn.setGravity(Gravity.CENTER);
            		 // The margin goes on the narrower side to balance the row and keep the title
            		 // centred on screen. With left 150 and right 50, the offset of 100 becomes a
            		 // right margin; with left 0 and right 80, it becomes a left margin of 80.
            		 int offset=leftWidth-rightWidth;
            		 if(offset>0){
            			 this.titleTextLayoutParams.rightMargin = offset;
            		 }else{
            			 this.titleTextLayoutParams.leftMargin = Math.abs(offset);
            		 }
            	}
        	}
        }else if(titleGravity==Gravity.LEFT&&rightGravity==Gravity.RIGHT){
        	//真正左右对齐
        	this.titleTextLayout.setGravity(Gravity.LEFT);
    		this.rightLayout.setHorizontalGravity(Gravity.RIGHT);
        }else if(titleGravity==Gravity.RIGHT&&rightGravity==Gravity.RIGHT){
        	//右对齐
        	this.titleTextLayout.setGravity(Gravity.RIGHT);
    		this.rightLayout.setHorizontalGravity(Gravity.RIGHT);
        }else if(titleGravity==Gravity.LEFT&&rightGravity==Gravity.LEFT){
        	//左对齐
        	this.titleTextLayout.setGravity(Gravity.LEFT);
    		this.rightLayout.setHorizontalGravity(Gravity.LEFT);
        }
    }
    
    /**
     * 设置标题栏文本
     * @param resID
     */
    public void setTitleText(int resID) {
        this.titleTextBtn.setText(resID);
        // Re-centres using the current left and right widths, so add the left and right views
        // before setting the title text.
        this.setTitleLayoutGravity(Gravity.CENTER, Gravity.CENTER);
    }
    
    /**
     * 设置标题栏文本
     * @param text
     */
    public void setTitleText(String text) {
        this.titleTextBtn.setText(text);
        this.setTitleLayoutGravity(Gravity.CENTER, Gravity.CENTER);
    }
    
    /**
     * 设置标题栏文本背景
     * @param d
     */
    public void setTitleTextBackgroundDrawable(Drawable d){
    	this.titleTextBtn.setBackgroundDrawable(d);
    }
    
    public void setTitleTextBackgroundResource(int resID){
    	this.titleTextBtn.setBackgroundResource(resID);
    }
    
    
    /**
     * 标题是否加粗
     * @param isbold
     */
    public void setTitleTextBold(boolean isbold) {
        TextPaint tp = this.titleTextBtn.getPaint();
        // Fake bold is applied to the paint, not the typeface.
        if (isbold) {
            tp.setFakeBoldText(true);
        } else {
            tp.setFakeBoldText(false);
        }
    }
    
    /**
     * 设置标题颜色
     * @param color
     */
    public void setTitleTextColor(int color) {
        this.titleTextBtn.setTextColor(color);
    }
    
    /**
     * 设置标题外边距
     */
    public void setTitleTextMargin(int left, int top, int right, int bottom) {
        this.titleTextLayoutParams.setMargins(left, top, right, bottom);
    }
    
    /**
     * 设置标题栏字体大小
     * @param size
     */
    public void setTitleTextSize(int size) {
        this.titleTextBtn.setTextSize(size);
    }
    
    public void setTopBarRes(int resId){
    	// MY_TOP_BAR_BG takes effect at the next onResume through loadDefaultStyle.
    	// MY_STATUSBAR_COLOR is read only when initActionBar builds the holder view, so this must
    	// be called before initActionBar.
    	MY_TOP_BAR_RES=resId;
    	MY_TOP_BAR_BG=R.color.transparent;
    	MY_STATUSBAR_COLOR=R.color.transparent;
    }
    
    public void showToast(int resID){
    	// Runs on the calling thread, so call it from the UI thread. Concatenating with "" turns
    	// the resource CharSequence into a String.
    	Toast.makeText(this, ""+this.getResources().getText(resID)+"", Toast.LENGTH_SHORT).show();
    }
    
    public void showToast(final String text){
    	// runOnUiThread lets worker threads call this: it runs the toast at once on the UI thread,
    	// or posts it there from any other thread.
    	runOnUiThread(new Runnable(){

			@Override
			public void run() {
				Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
			}
    	});
    }
    
	public void showToastInThread(int resID) {
        // Sends a message with what 0 to baseHandler, carrying the text in its Bundle under the
        // key "Msg".
        Message toast = baseHandler.obtainMessage(0);
        Bundle data = new Bundle();
        data.putString("Msg", this.getResources().getString(resID));
        toast.setData(data);
        baseHandler.sendMessage(toast);
    }
    
    public void showToastInThread(String text) {
        Message toast = baseHandler.obtainMessage(0);
        Bundle data = new Bundle();
        data.putString("Msg", text);
        toast.setData(data);
        baseHandler.sendMessage(toast);
    }

	@Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    protected void startActivity(Class<?> targetActivityClass) {
        this.startActivity(targetActivityClass, null);
    }

    /**
     * Builds an explicit intent for the given class; null extras are skipped. The action-based
     * overloads below build an implicit intent the same way.
     */
    protected void startActivity(Class<?> targetActivityClass, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(this, targetActivityClass);
        if (extras != null)
            intent.putExtras(extras);
        this.startActivity(intent);
    }

    protected void startActivity(String action) {
        this.startActivity(action, null);
    }

    protected void startActivity(String action, Bundle extras) {
        Intent intent = new Intent();
        intent.setAction(action);
        if (extras != null)
            intent.putExtras(extras);
        this.startActivity(intent);
    }
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }
}
