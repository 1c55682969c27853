/*
 * Holds the app's fixed settings: two log switches, local folder and file names, the database name
 * and version, and, in the nested APP_CONFIG interface, a table of app entries, each spelled out
 * as a run of string constants that share one prefix. The share texts and the two server addresses
 * are mutable statics rather than constants. setProtalIp fills PORTAL_IP and HTML5_IP through
 * server, which lets the system property server.address replace the scheme, host and port of both.
 * The two RESNAME constants in APP_CONFIG copy HTML5_IP when the interface is first initialized,
 * so setProtalIp has to run before either is read.
 */
package com.iflytek.smartzone.util;

/**
 * Only static members, so nothing here needs an instance. Every final primitive or String field
 * set from a literal is a compile-time constant, and Java copies its value into each class that
 * reads it; after changing one, recompile those readers too, or they keep the old value.
 */
public class ConfigUtil {

	// 是否输出错误日志
	public static final boolean ERROR_OPEN = true;
	/**
	 * Like ERROR_OPEN, a compile-time boolean: an if on it in another class is settled when that
	 * class is compiled, so flipping it needs a rebuild of those classes.
	 */
	public static final boolean ERROR_LOG = true;
	/**
	 * FILE_IMG through FILE_DOWNLOAD are bare folder names with no separator, so joining them to a
	 * root folder and adding separators is left to the code that uses them.
	 */
	public static final String FILE_IMG = "img";
	public static final String FILE_TEMP = "temp";
	public static final String FILE_UNZIP = "unzip";
	public static final String FILE_DOWNLOAD = "download";
	public static final String ROOT_FILE = "iFlytek_SmartZone";
	public static final String DATABASE = "SmartZone";
	/**
	 * A bare file name with its extension and no folder, the same form as the INSTALL_PACKAGE
	 * values in APP_CONFIG.
	 */
	public static final String UPDATE_NAME = "SmartZone.apk";
	/**
	 * Includes the leading dot, so it is appended straight to a bare name: a name photo plus this
	 * value gives photo.jpg.
	 */
	public static final String DEFAULT_IMG_TYPE = ".jpg";
	/**
	 * Same text as the PACKAGE of every APP_CONFIG entry whose APP_TYPE is 2, but those entries
	 * repeat the literal instead of referring here, so editing this field does not move them.
	 */
	public static final String PACKAGE_NAME = "com.iflytek.smartzonefx";
	public static final int DATABASE_VERSION = 7;
	public static final int IMG_SIZE = 1024;
	public static final boolean IS_SECURITY = true; // 接口加密
	
	public static final int testType = 3;
	/**
	 * Interface used as a namespace only: it declares no methods, and its fields are implicitly
	 * public static final. Each entry is a group of constants sharing a prefix (FXHOME_, HOME_,
	 * TYPE_, MINE_ or BLZSB_) plus a short code, and in every group ID, SN and APP_ID hold the
	 * same string. Every ID in the interface is distinct, so ID, not APP_NAME, is the key that
	 * tells two entries apart.
	 */
	public interface APP_CONFIG
	{
		/**
		 * 获取应用列表 家+版
		 * */
		//便利生活定义信息
		//业务大厅
		public static final String FXHOME_BSYDT_ID = "10004";
		/**
		 * FXHOME_ entries all use PAGE_ID 6 and five-digit IDs 10001 to 10005; unlike the other
		 * sections they also carry APP_ICON and APP_DESCRIPTION beside APP_IMG.
		 */
		public static final String FXHOME_BSYDT_APP_TYPE = "2";
		public static final String FXHOME_BSYDT_PAGE_ID = "6";
		public static final String FXHOME_BSYDT_SN = "10004";
		public static final String FXHOME_BSYDT_APP_NAME = "政务服务";
		public static final String FXHOME_BSYDT_APP_ID = "10004";
		/**
		 * Across the whole interface, every entry with APP_TYPE 2 names this app's own package and
		 * leaves INSTALL_PACKAGE and both version fields empty, while every entry with APP_TYPE 1
		 * names another package and gives an apk file name and version.
		 */
		public static final String FXHOME_BSYDT_PACKAGE = "com.iflytek.smartzonefx";
		public static final String FXHOME_BSYDT_ACTIVITY = "com.iflytek.smartzone.activity.ConvenientWorkActivity";
		/**
		 * Image values are relative paths with no scheme or root, so where they point depends on
		 * the location they are resolved from.
		 */
		public static final String FXHOME_BSYDT_APP_ICON = "../images/home-fx/icon-business.png";
		public static final String FXHOME_BSYDT_APP_DESCRIPTION = "方便便捷";
		public static final String FXHOME_BSYDT_APP_IMG = "../images/home-fx/business-icon.png";
		/**
		 * Empty strings, not null, mark that nothing is to be installed; a test for null alone
		 * treats them as present, so check the length as well.
		 */
		public static final String FXHOME_BSYDT_INSTALL_PACKAGE = "";
		public static final String FXHOME_BSYDT_VERSION_NAME = "";
		public static final String FXHOME_BSYDT_VERSION_CODE = "";
		
		
		//便利生活
		public static final String FXHOME_BLZSB_ID = "10005";
		public static final String FXHOME_BLZSB_APP_TYPE = "2";
		public static final String FXHOME_BLZSB_PAGE_ID = "6";
		public static final String FXHOME_BLZSB_SN = "10005";
		public static final String FXHOME_BLZSB_APP_NAME = "便利生活";
		public static final String FXHOME_BLZSB_APP_ID = "10005";
		public static final String FXHOME_BLZSB_PACKAGE = "com.iflytek.smartzonefx";
		public static final String FXHOME_BLZSB_ACTIVITY = "com.iflytek.smartzone.activity.ConvenientLifeActivity";
		public static final String FXHOME_BLZSB_APP_ICON = "../images/home-fx/icon-convenience.png";
		public static final String FXHOME_BLZSB_APP_DESCRIPTION = "出行生活多便利";
		public static final String FXHOME_BLZSB_APP_IMG = "../images/home-fx/convenience-icon.png";
		public static final String FXHOME_BLZSB_INSTALL_PACKAGE = "";
		public static final String FXHOME_BLZSB_VERSION_NAME = "";
		public static final String FXHOME_BLZSB_VERSION_CODE = "";
		

		/**
		 * The first entry with APP_TYPE 1: its package differs from this app's own, and
		 * INSTALL_PACKAGE gives the apk file that supplies it.
		 */
		public static final String FXHOME_DYXQC_ID = "10003";
		public static final String FXHOME_DYXQC_APP_TYPE = "1";
		public static final String FXHOME_DYXQC_PAGE_ID = "6";
		public static final String FXHOME_DYXQC_SN = "10003";
		public static final String FXHOME_DYXQC_APP_NAME = "党员E家";
		public static final String FXHOME_DYXQC_APP_ID = "10003";
		public static final String FXHOME_DYXQC_PACKAGE = "com.iflytek.socialdy";
		/**
		 * ACTIVITY values are fully qualified class names; several, including this one, end in an
		 * underscore, which is part of the name and has to be kept as written.
		 */
		public static final String FXHOME_DYXQC_ACTIVITY = "com.iflytek.socialdy.activity.DYHomeActivity_";
		public static final String FXHOME_DYXQC_APP_ICON = "../images/home-fx/icon-party.png";
		public static final String FXHOME_DYXQC_APP_DESCRIPTION = "党员交流活动中心";
		public static final String FXHOME_DYXQC_APP_IMG = "../images/home-fx/party-icon.png";
		public static final String FXHOME_DYXQC_INSTALL_PACKAGE = "SocialDY.apk";
		/**
		 * Versions are kept as strings, so comparing them as text puts 10 before 9; parse them
		 * before comparing numerically.
		 */
		public static final String FXHOME_DYXQC_VERSION_NAME = "0.5.0.1006";
		public static final String FXHOME_DYXQC_VERSION_CODE = "1";
		
		
		public static final String FXHOME_XCLLQ_ID = "10002";
		public static final String FXHOME_XCLLQ_APP_TYPE = "1";
		public static final String FXHOME_XCLLQ_PAGE_ID = "6";
		public static final String FXHOME_XCLLQ_SN = "10002";
		public static final String FXHOME_XCLLQ_APP_NAME = "邻里互动";
		public static final String FXHOME_XCLLQ_APP_ID = "10002";
		public static final String FXHOME_XCLLQ_PACKAGE = "com.iflytek.neighborhoodcircle";
		public static final String FXHOME_XCLLQ_ACTIVITY = "com.iflytek.neighborhoodcircle.activity.HomeActivity_";
		public static final String FXHOME_XCLLQ_APP_ICON = "../images/home-fx/icon-neighbor.png";
		public static final String FXHOME_XCLLQ_APP_DESCRIPTION = "缺你不可";
		public static final String FXHOME_XCLLQ_APP_IMG = "../images/home-fx/neighbor-icon.png";
		public static final String FXHOME_XCLLQ_INSTALL_PACKAGE = "NeighborhoodCircle.apk";
		public static final String FXHOME_XCLLQ_VERSION_NAME = "0.5.0.1006";
		public static final String FXHOME_XCLLQ_VERSION_CODE = "1";
		
		
		public static final String FXHOME_BHYBK_ID = "10001";
		public static final String FXHOME_BHYBK_APP_TYPE = "1";
		public static final String FXHOME_BHYBK_PAGE_ID = "6";
		public static final String FXHOME_BHYBK_SN = "10001";
		public static final String FXHOME_BHYBK_APP_NAME = "滨湖能量";
		public static final String FXHOME_BHYBK_APP_ID = "10001";
		public static final String FXHOME_BHYBK_PACKAGE = "com.iflytek.publicservice";
		public static final String FXHOME_BHYBK_ACTIVITY = "com.iflytek.publicservice.activity.HomeActivity_";
		public static final String FXHOME_BHYBK_APP_ICON = "../images/home-fx/icon-helper.png";
		public static final String FXHOME_BHYBK_APP_DESCRIPTION = "爱心互助，公益随行";
		public static final String FXHOME_BHYBK_APP_IMG = "../images/home-fx/helper-icon.png";
		public static final String FXHOME_BHYBK_INSTALL_PACKAGE = "PublicService.apk";
		public static final String FXHOME_BHYBK_VERSION_NAME = "1.1";
		public static final String FXHOME_BHYBK_VERSION_CODE = "1";
		
		/**
		 * 获取 首页-便利生活信息
		 * */
		//便利生活
		public static final String HOME_BLZSB_ID = "1002";
		/**
		 * HOME_ entries all use PAGE_ID 0 and IDs 1001 to 1006. Several describe the same app as
		 * the FXHOME_ or TYPE_ entry with the same short code but under their own ID and image, so
		 * changing one app's package or version means editing every group that repeats it.
		 */
		public static final String HOME_BLZSB_APP_TYPE = "2";
		public static final String HOME_BLZSB_PAGE_ID = "0";
		public static final String HOME_BLZSB_SN = "1002";
		public static final String HOME_BLZSB_APP_NAME = "便利生活";
		public static final String HOME_BLZSB_APP_ID = "1002";
		public static final String HOME_BLZSB_PACKAGE = "com.iflytek.smartzonefx";
		public static final String HOME_BLZSB_ACTIVITY = "com.iflytek.smartzone.activity.ConvenientLifeActivity";
		public static final String HOME_BLZSB_APP_IMG = "../images/home/blzsb-icon.png";
		public static final String HOME_BLZSB_INSTALL_PACKAGE = "";
		public static final String HOME_BLZSB_VERSION_NAME = "";
		public static final String HOME_BLZSB_VERSION_CODE = "";
		
		//党员E家
		public static final String HOME_DYXQC_ID = "1004";
		public static final String HOME_DYXQC_APP_TYPE = "1";
		public static final String HOME_DYXQC_PAGE_ID = "0";
		public static final String HOME_DYXQC_SN = "1004";
		public static final String HOME_DYXQC_APP_NAME = "党员E家";
		public static final String HOME_DYXQC_APP_ID = "1004";
		public static final String HOME_DYXQC_PACKAGE = "com.iflytek.socialdy";
		public static final String HOME_DYXQC_ACTIVITY = "com.iflytek.socialdy.activity.DYHomeActivity_";
		public static final String HOME_DYXQC_APP_IMG = "../images/home/dyxqc-icon.png";
		public static final String HOME_DYXQC_INSTALL_PACKAGE = "SocialDY.apk";
		public static final String HOME_DYXQC_VERSION_NAME = "0.5.0.1006";
		/**
		 * Same version strings as FXHOME_DYXQC, TYPE_DYXQC and the MINE_ entries that install
		 * SocialDY.apk; each is a separate literal, so an update has to touch all of them.
		 */
		public static final String HOME_DYXQC_VERSION_CODE = "1";
		
		
		//滨湖能量库
		public static final String HOME_BHYBK_ID = "1006";
		public static final String HOME_BHYBK_APP_TYPE = "1";
		public static final String HOME_BHYBK_PAGE_ID = "0";
		public static final String HOME_BHYBK_SN = "1006";
		public static final String HOME_BHYBK_APP_NAME = "滨湖能量";
		public static final String HOME_BHYBK_APP_ID = "1006";
		public static final String HOME_BHYBK_PACKAGE = "com.iflytek.publicservice";
		public static final String HOME_BHYBK_ACTIVITY = "com.iflytek.publicservice.activity.HomeActivity_";
		public static final String HOME_BHYBK_APP_IMG = "../images/home/bhybk-icon.png";
		public static final String HOME_BHYBK_INSTALL_PACKAGE = "PublicService.apk";
		public static final String HOME_BHYBK_VERSION_NAME = "1.1";
		public static final String HOME_BHYBK_VERSION_CODE = "1";
		
		//邻里互动
		public static final String HOME_XCLLQ_ID = "1005";
		public static final String HOME_XCLLQ_APP_TYPE = "1";
		public static final String HOME_XCLLQ_PAGE_ID = "0";
		public static final String HOME_XCLLQ_SN = "1005";
		public static final String HOME_XCLLQ_APP_NAME = "邻里互动";
		public static final String HOME_XCLLQ_APP_ID = "1005";
		public static final String HOME_XCLLQ_PACKAGE = "com.iflytek.neighborhoodcircle";
		public static final String HOME_XCLLQ_ACTIVITY = "com.iflytek.neighborhoodcircle.activity.HomeActivity_";
		public static final String HOME_XCLLQ_APP_IMG = "../images/home/xcllq-icon.png";
		public static final String HOME_XCLLQ_INSTALL_PACKAGE = "NeighborhoodCircle.apk";
		public static final String HOME_XCLLQ_VERSION_NAME = "0.5.0.1006";
		public static final String HOME_XCLLQ_VERSION_CODE = "1";
		
		//政务服务
		public static final String HOME_BSYDT_ID = "1003";
		public static final String HOME_BSYDT_APP_TYPE = "2";
		public static final String HOME_BSYDT_PAGE_ID = "0";
		public static final String HOME_BSYDT_SN = "1003";
		public static final String HOME_BSYDT_APP_NAME = "政务服务";
		public static final String HOME_BSYDT_APP_ID = "1003";
		public static final String HOME_BSYDT_PACKAGE = "com.iflytek.smartzonefx";
		public static final String HOME_BSYDT_ACTIVITY = "com.iflytek.smartzone.activity.ConvenientWorkActivity";
		public static final String HOME_BSYDT_APP_IMG = "../images/home/bs-icon.png";
		public static final String HOME_BSYDT_INSTALL_PACKAGE = "";
		public static final String HOME_BSYDT_VERSION_NAME = "";
		public static final String HOME_BSYDT_VERSION_CODE = "";
		
		
		//社区动态
		public static final String HOME_SQHDS_ID = "1001";
		public static final String HOME_SQHDS_APP_TYPE = "2";
		public static final String HOME_SQHDS_PAGE_ID = "0";
		public static final String HOME_SQHDS_SN = "1001";
		public static final String HOME_SQHDS_APP_NAME = "社区动态";
		public static final String HOME_SQHDS_APP_ID = "1001";
		public static final String HOME_SQHDS_PACKAGE = "com.iflytek.smartzonefx";
		public static final String HOME_SQHDS_ACTIVITY = "com.iflytek.smartzone.activity.CommunityNewsActivity";
		public static final String HOME_SQHDS_APP_IMG = "../images/home/sqhds-icon.png";
		public static final String HOME_SQHDS_INSTALL_PACKAGE = "";
		public static final String HOME_SQHDS_VERSION_NAME = "";
		public static final String HOME_SQHDS_VERSION_CODE = "";
		
		
		/**
		 * 获取 分类-便利生活信息
		 * */	
		//智慧出行
		public static final String TYPE_JTCX_ID = "2005";
		/**
		 * TYPE_ entries use PAGE_ID 1 and IDs in the 2000s; TYPE_SBCX, declared further down, is
		 * the one TYPE_ entry that uses 7 instead.
		 */
		public static final String TYPE_JTCX_APP_TYPE = "2";
		public static final String TYPE_JTCX_PAGE_ID = "1";
		public static final String TYPE_JTCX_SN = "2005";
		public static final String TYPE_JTCX_APP_NAME = "智慧出行";
		public static final String TYPE_JTCX_APP_ID = "2005";
		public static final String TYPE_JTCX_PACKAGE = "com.iflytek.smartzonefx";
		/**
		 * The activity class lies outside the Java package named by PACKAGE, even though PACKAGE
		 * is this app's own; BLZSB_X repeats the same pair.
		 */
		public static final String TYPE_JTCX_ACTIVITY = "com.iflytek.traffic.activity.TransitActivity";
		public static final String TYPE_JTCX_APP_IMG = "../images/classify/traffic.png";
		public static final String TYPE_JTCX_INSTALL_PACKAGE = "";
		public static final String TYPE_JTCX_VERSION_NAME = "";
		public static final String TYPE_JTCX_VERSION_CODE = "";
		//家政服务
		public static final String TYPE_JZFW_ID = "2006";
		/**
		 * The only entry in the interface with APP_TYPE 3, and the only TYPE_ entry that also
		 * declares a RESNAME.
		 */
		public static final String TYPE_JZFW_APP_TYPE = "3";
		public static final String TYPE_JZFW_PAGE_ID = "1";
		public static final String TYPE_JZFW_SN = "2006";
		public static final String TYPE_JZFW_APP_NAME = "家政服务";
		public static final String TYPE_JZFW_APP_ID = "2006";
		public static final String TYPE_JZFW_PACKAGE = "com.iflytek.smartzonefx";
		/**
		 * FamilyServiceActivity is shared with MINE_JZFW; what differs between the two entries is
		 * the page their RESNAME points to, index.jsp here and order.jsp there.
		 */
		public static final String TYPE_JZFW_ACTIVITY = "com.iflytek.smartzone.activity.FamilyServiceActivity";
		// 家政服务首页地址，前缀取自接口初始化时的 HTML5_IP
		public static final String TYPE_JZFW_RESNAME = ConfigUtil.HTML5_IP + "/iFly-HouseKeep/view/html5/index.jsp?userId=";
		public static final String TYPE_JZFW_APP_IMG = "../images/classify/housekeeping.png";
		public static final String TYPE_JZFW_INSTALL_PACKAGE = "";
		public static final String TYPE_JZFW_VERSION_NAME = "";
		public static final String TYPE_JZFW_VERSION_CODE = "";
		
		//政务服务
		public static final String TYPE_BSYDT_ID = "2003";
		public static final String TYPE_BSYDT_APP_TYPE = "2";
		public static final String TYPE_BSYDT_PAGE_ID = "1";
		public static final String TYPE_BSYDT_SN = "2003";
		public static final String TYPE_BSYDT_APP_NAME = "政务服务";
		public static final String TYPE_BSYDT_APP_ID = "2003";
		public static final String TYPE_BSYDT_PACKAGE = "com.iflytek.smartzonefx";
		public static final String TYPE_BSYDT_ACTIVITY = "com.iflytek.smartzone.activity.ConvenientWorkActivity";
		public static final String TYPE_BSYDT_APP_IMG = "../images/classify/work.png";
		public static final String TYPE_BSYDT_INSTALL_PACKAGE = "";
		public static final String TYPE_BSYDT_VERSION_NAME = "";
		public static final String TYPE_BSYDT_VERSION_CODE = "";
		
		//找物业、找楼长
		public static final String TYPE_ZWY_ID = "2008";
		public static final String TYPE_ZWY_APP_TYPE = "2";
		public static final String TYPE_ZWY_PAGE_ID = "1";
		public static final String TYPE_ZWY_SN = "2008";
		public static final String TYPE_ZWY_APP_NAME = "找物业、找楼长";
		public static final String TYPE_ZWY_APP_ID = "2008";
		public static final String TYPE_ZWY_PACKAGE = "com.iflytek.smartzonefx";
		public static final String TYPE_ZWY_ACTIVITY = "com.iflytek.smartzone.activity.FindPropertyActivity";
		public static final String TYPE_ZWY_APP_IMG = "../images/classify/telephone.png";
		public static final String TYPE_ZWY_INSTALL_PACKAGE = "";
		public static final String TYPE_ZWY_VERSION_NAME = "";
		public static final String TYPE_ZWY_VERSION_CODE = "";
		
		//党员E家
		public static final String TYPE_DYXQC_ID = "2009";
		public static final String TYPE_DYXQC_APP_TYPE = "1";
		public static final String TYPE_DYXQC_PAGE_ID = "1";
		public static final String TYPE_DYXQC_SN = "2009";
		public static final String TYPE_DYXQC_APP_NAME = "党员E家";
		public static final String TYPE_DYXQC_APP_ID = "2009";
		public static final String TYPE_DYXQC_PACKAGE = "com.iflytek.socialdy";
		public static final String TYPE_DYXQC_ACTIVITY = "com.iflytek.socialdy.activity.DYHomeActivity_";
		public static final String TYPE_DYXQC_APP_IMG = "../images/classify/party.png";
		public static final String TYPE_DYXQC_INSTALL_PACKAGE = "SocialDY.apk";
		public static final String TYPE_DYXQC_VERSION_NAME = "0.5.0.1006";
		public static final String TYPE_DYXQC_VERSION_CODE = "1";
				
		//社区动态
		public static final String TYPE_SQHDS_ID = "2002";
		public static final String TYPE_SQHDS_APP_TYPE = "2";
		public static final String TYPE_SQHDS_PAGE_ID = "1";
		public static final String TYPE_SQHDS_SN = "2002";
		public static final String TYPE_SQHDS_APP_NAME = "社区动态";
		public static final String TYPE_SQHDS_APP_ID = "2002";
		public static final String TYPE_SQHDS_PACKAGE = "com.iflytek.smartzonefx";
		public static final String TYPE_SQHDS_ACTIVITY = "com.iflytek.smartzone.activity.CommunityNewsActivity";
		public static final String TYPE_SQHDS_APP_IMG = "../images/classify/community.png";
		public static final String TYPE_SQHDS_INSTALL_PACKAGE = "";
		public static final String TYPE_SQHDS_VERSION_NAME = "";
		public static final String TYPE_SQHDS_VERSION_CODE = "";
		
		//邻里互动
		public static final String TYPE_XCLLQ_ID = "2001";
		public static final String TYPE_XCLLQ_APP_TYPE = "1";
		public static final String TYPE_XCLLQ_PAGE_ID = "1";
		public static final String TYPE_XCLLQ_SN = "2001";
		public static final String TYPE_XCLLQ_APP_NAME = "邻里互动";
		public static final String TYPE_XCLLQ_APP_ID = "2001";
		public static final String TYPE_XCLLQ_PACKAGE = "com.iflytek.neighborhoodcircle";
		public static final String TYPE_XCLLQ_ACTIVITY = "com.iflytek.neighborhoodcircle.activity.HomeActivity_";
		public static final String TYPE_XCLLQ_APP_IMG = "../images/classify/neighbor.png";
		public static final String TYPE_XCLLQ_INSTALL_PACKAGE = "NeighborhoodCircle.apk";
		public static final String TYPE_XCLLQ_VERSION_NAME = "0.5.0.1006";
		public static final String TYPE_XCLLQ_VERSION_CODE = "1";
		
		//滨湖能量库
		public static final String TYPE_BHYBK_ID = "2004";
		public static final String TYPE_BHYBK_APP_TYPE = "1";
		public static final String TYPE_BHYBK_PAGE_ID = "1";
		public static final String TYPE_BHYBK_SN = "2004";
		public static final String TYPE_BHYBK_APP_NAME = "滨湖能量";
		public static final String TYPE_BHYBK_APP_ID = "2004";
		public static final String TYPE_BHYBK_PACKAGE = "com.iflytek.publicservice";
		public static final String TYPE_BHYBK_ACTIVITY = "com.iflytek.publicservice.activity.HomeActivity_";
		public static final String TYPE_BHYBK_APP_IMG = "../images/classify/help.png";
		public static final String TYPE_BHYBK_INSTALL_PACKAGE = "PublicService.apk";
		public static final String TYPE_BHYBK_VERSION_NAME = "1.1";
		public static final String TYPE_BHYBK_VERSION_CODE = "1";
		
		
		/**
		 * 获取 我的-便利生活信息
		 * */	
		//我的家政服务
		public static final String MINE_JZFW_ID = "3002";
		/**
		 * MINE_ entries use PAGE_ID 2 with IDs in the 3000s and 5000s. MINE_JZFW declares no
		 * APP_TYPE constant; its APP_MINE holds 3, the value TYPE_JZFW_APP_TYPE uses.
		 */
		public static final String MINE_JZFW_PAGE_ID = "2";
		public static final String MINE_JZFW_SN = "3002";
		public static final String MINE_JZFW_APP_NAME = "我的家政服务";
		public static final String MINE_JZFW_APP_ID = "3002";
		public static final String MINE_JZFW_PACKAGE = "com.iflytek.smartzonefx";
		public static final String MINE_JZFW_ACTIVITY = "com.iflytek.smartzone.activity.FamilyServiceActivity";
		// 家政服务订单页地址，前缀取自接口初始化时的 HTML5_IP
		public static final String MINE_JZFW_RESNAME = ConfigUtil.HTML5_IP + "/iFly-HouseKeep/view/html5/order.jsp?userId=";
		public static final String MINE_JZFW_APP_MINE = "3";
		public static final String MINE_JZFW_APP_IMG = "../images/classify/housekeeping.png";
		public static final String MINE_JZFW_INSTALL_PACKAGE = "";
		public static final String MINE_JZFW_VERSION_NAME = "";
		public static final String MINE_JZFW_VERSION_CODE = "";
		
		//积分显示
		public static final String MINE_JF_ID = "3005";
		public static final String MINE_JF_APP_TYPE = "1";
		public static final String MINE_JF_PAGE_ID = "2";
		public static final String MINE_JF_SN = "3005";
		public static final String MINE_JF_APP_NAME = "我的积分";
		public static final String MINE_JF_APP_ID = "3005";
		public static final String MINE_JF_PACKAGE = "com.iflytek.scoresystem";
		public static final String MINE_JF_ACTIVITY = "com.iflytek.scoresystem.activity.HomeActivity_";
		/**
		 * The only entry with an empty APP_IMG, so code that loads entry images has to allow for
		 * an empty path here.
		 */
		public static final String MINE_JF_APP_IMG = "";
		public static final String MINE_JF_INSTALL_PACKAGE = "ScoreSystem.apk";
		public static final String MINE_JF_VERSION_NAME = "1.0";
		public static final String MINE_JF_VERSION_CODE = "1";
		
		//党员生活
		public static final String MINE_DYSH_ID = "5002";
		public static final String MINE_DYSH_APP_TYPE = "1";
		public static final String MINE_DYSH_PAGE_ID = "2";
		public static final String MINE_DYSH_SN = "5002";
		public static final String MINE_DYSH_APP_NAME = "我的党员生活";
		public static final String MINE_DYSH_APP_ID = "5002";
		public static final String MINE_DYSH_PACKAGE = "com.iflytek.socialdy";
		/**
		 * MINE_DYSH and MINE_TDYSH open the same activity and differ only in ID, name and image,
		 * so code that tells them apart must use those fields, not ACTIVITY.
		 */
		public static final String MINE_DYSH_ACTIVITY = "com.iflytek.socialdy.activity.PersonActivity_";
		public static final String MINE_DYSH_APP_IMG = "../images/home/DYSH_-icon.png";
		public static final String MINE_DYSH_INSTALL_PACKAGE = "SocialDY.apk";
		public static final String MINE_DYSH_VERSION_NAME = "0.5.0.1006";
		public static final String MINE_DYSH_VERSION_CODE = "1";
		
		//他人党员生活
		public static final String MINE_TDYSH_ID = "5003";
		public static final String MINE_TDYSH_APP_TYPE = "1";
		public static final String MINE_TDYSH_PAGE_ID = "2";
		public static final String MINE_TDYSH_SN = "5003";
		public static final String MINE_TDYSH_APP_NAME = "他的党员生活";
		public static final String MINE_TDYSH_APP_ID = "5003";
		public static final String MINE_TDYSH_PACKAGE = "com.iflytek.socialdy";
		public static final String MINE_TDYSH_ACTIVITY = "com.iflytek.socialdy.activity.PersonActivity_";
		public static final String MINE_TDYSH_APP_IMG = "../images/home/TDYSH-icon.png";
		public static final String MINE_TDYSH_INSTALL_PACKAGE = "SocialDY.apk";
		public static final String MINE_TDYSH_VERSION_NAME = "0.5.0.1006";
		public static final String MINE_TDYSH_VERSION_CODE = "1";
		
		//滨湖我的
		public static final String MINE_BHYBK_ID = "3001";
		public static final String MINE_BHYBK_APP_TYPE = "1";
		public static final String MINE_BHYBK_PAGE_ID = "2";
		public static final String MINE_BHYBK_SN = "3001";
		/**
		 * Same display name as MINE_TDGY_APP_NAME although the two open different activities;
		 * names repeat, IDs do not.
		 */
		public static final String MINE_BHYBK_APP_NAME = "我的公益";
		public static final String MINE_BHYBK_APP_ID = "3001";
		public static final String MINE_BHYBK_PACKAGE = "com.iflytek.publicservice";
		public static final String MINE_BHYBK_ACTIVITY = "com.iflytek.publicservice.activity.PersonerActivity_";
		public static final String MINE_BHYBK_APP_IMG = "../images/home/bhybk-icon.png";
		public static final String MINE_BHYBK_INSTALL_PACKAGE = "PublicService.apk";
		public static final String MINE_BHYBK_VERSION_NAME = "1.1";
		public static final String MINE_BHYBK_VERSION_CODE = "1";
		
		//我的邻里互动
		public static final String MINE_SCLLQ_ID = "3004";
		public static final String MINE_SCLLQ_APP_TYPE = "1";
		public static final String MINE_SCLLQ_PAGE_ID = "2";
		public static final String MINE_SCLLQ_SN = "3004";
		public static final String MINE_SCLLQ_APP_NAME = "我的邻里互动";
		public static final String MINE_SCLLQ_APP_ID = "3004";
		public static final String MINE_SCLLQ_PACKAGE = "com.iflytek.neighborhoodcircle";
		public static final String MINE_SCLLQ_ACTIVITY = "com.iflytek.neighborhoodcircle.activity.PersonActivity_";
		public static final String MINE_SCLLQ_APP_IMG = "../images/home/xcllq-icon.png";
		public static final String MINE_SCLLQ_INSTALL_PACKAGE = "NeighborhoodCircle.apk";
		public static final String MINE_SCLLQ_VERSION_NAME = "0.5.0.1006";
		public static final String MINE_SCLLQ_VERSION_CODE = "1";
		
		/**
		 * Same package, apk and version as MINE_BHYBK, but opens a different activity of that
		 * package under its own ID.
		 */
		public static final String MINE_TDGY_ID = "5001";
		public static final String MINE_TDGY_APP_TYPE = "1";
		public static final String MINE_TDGY_PAGE_ID = "2";
		public static final String MINE_TDGY_SN = "5001";
		public static final String MINE_TDGY_APP_NAME = "我的公益";
		public static final String MINE_TDGY_APP_ID = "5001";
		public static final String MINE_TDGY_PACKAGE = "com.iflytek.publicservice";
		public static final String MINE_TDGY_ACTIVITY = "com.iflytek.publicservice.activity.VolunteerInfoActivity_";
		public static final String MINE_TDGY_APP_IMG = "../images/home/TDGY-icon.png";
		public static final String MINE_TDGY_INSTALL_PACKAGE = "PublicService.apk";
		public static final String MINE_TDGY_VERSION_NAME = "1.1";
		public static final String MINE_TDGY_VERSION_CODE = "1";
		
		//社保查询
		public static final String TYPE_SBCX_ID = "7001";
		/**
		 * Declared among the MINE_ entries yet prefixed TYPE_, with PAGE_ID 7 and ID 7001 where
		 * every other TYPE_ entry has 1 and an ID in the 2000s.
		 */
		public static final String TYPE_SBCX_APP_TYPE = "1";
		public static final String TYPE_SBCX_PAGE_ID = "7";
		public static final String TYPE_SBCX_SN = "7001";
		public static final String TYPE_SBCX_APP_NAME = "社保查询";
		public static final String TYPE_SBCX_APP_ID = "7001";
		public static final String TYPE_SBCX_PACKAGE = "com.iflytek.socialsecurityquery";
		public static final String TYPE_SBCX_ACTIVITY = "com.iflytek.socialsecurityquery.activity.MyAccountActivity_";
		public static final String TYPE_SBCX_APP_IMG = "../images/classify/social-security.png";
		public static final String TYPE_SBCX_INSTALL_PACKAGE = "SocialSecurityQuery.apk";
		public static final String TYPE_SBCX_VERSION_NAME = "1.0";
		public static final String TYPE_SBCX_VERSION_CODE = "1";
		
		//便利生活        
		public static final String BLZSB_X_ID = "4004";
		/**
		 * BLZSB_ entries use PAGE_ID 3 and IDs 4001 to 4004; the picture path sits in APP_IMG_BG,
		 * while APP_IMG holds the string 1 in all four rather than a path.
		 */
		public static final String BLZSB_X_APP_TYPE = "2";
		public static final String BLZSB_X_PAGE_ID = "3";
		public static final String BLZSB_X_SN = "4004";
		public static final String BLZSB_X_APP_NAME = "行";
		public static final String BLZSB_X_APP_ID = "4004";
		public static final String BLZSB_X_PACKAGE = "com.iflytek.smartzonefx";
		public static final String BLZSB_X_ACTIVITY = "com.iflytek.traffic.activity.TransitActivity";
		public static final String BLZSB_X_APP_IMG_BG = "../images/convenient-entrance/traffic.png";
		public static final String BLZSB_X_APP_IMG = "1";
		public static final String BLZSB_X_INSTALL_PACKAGE = "";
		public static final String BLZSB_X_VERSION_NAME = "";
		public static final String BLZSB_X_VERSION_CODE = "";
		
		
		//便利生活
		public static final String BLZSB_Y_ID = "4001";
		public static final String BLZSB_Y_APP_TYPE = "2";
		public static final String BLZSB_Y_PAGE_ID = "3";
		public static final String BLZSB_Y_SN = "4001";
		public static final String BLZSB_Y_APP_NAME = "医";
		public static final String BLZSB_Y_APP_ID = "4001";
		public static final String BLZSB_Y_PACKAGE = "com.iflytek.smartzonefx";
		public static final String BLZSB_Y_ACTIVITY = "com.iflytek.smartzone.activity.MedicalActivity";
		/**
		 * BLZSB_Y and BLZSB_Z declare an empty RESNAME; BLZSB_X and BLZSB_S declare none, so code
		 * reading RESNAME by name cannot treat the four alike.
		 */
		public static final String BLZSB_Y_RESNAME = "";
		public static final String BLZSB_Y_APP_IMG_BG = "../images/convenient-entrance/hospital.png";
		public static final String BLZSB_Y_APP_IMG = "1";
		public static final String BLZSB_Y_INSTALL_PACKAGE = "";
		public static final String BLZSB_Y_VERSION_NAME = "";
		public static final String BLZSB_Y_VERSION_CODE = "";
		
				
		//便利生活
		public static final String BLZSB_Z_ID = "4003";
		public static final String BLZSB_Z_APP_TYPE = "2";
		public static final String BLZSB_Z_PAGE_ID = "3";
		public static final String BLZSB_Z_SN = "4003";
		public static final String BLZSB_Z_APP_NAME = "住";
		public static final String BLZSB_Z_APP_ID = "4003";
		public static final String BLZSB_Z_PACKAGE = "com.iflytek.smartzonefx";
		public static final String BLZSB_Z_ACTIVITY = "com.iflytek.smartzone.activity.LiveActivity";
		public static final String BLZSB_Z_RESNAME = "";
		public static final String BLZSB_Z_APP_IMG_BG = "../images/convenient-entrance/house.png";
		public static final String BLZSB_Z_APP_IMG = "1";
		public static final String BLZSB_Z_INSTALL_PACKAGE = "";
		public static final String BLZSB_Z_VERSION_NAME = "";
		public static final String BLZSB_Z_VERSION_CODE = "";
		
		
		//便利生活
		public static final String BLZSB_S_ID = "4002";
		/**
		 * The one entry whose APP_TYPE, PACKAGE and ACTIVITY are all empty, so it fits neither the
		 * type 1 nor the type 2 pattern and names no activity to open.
		 */
		public static final String BLZSB_S_APP_TYPE = "";
		public static final String BLZSB_S_PAGE_ID = "3";
		public static final String BLZSB_S_SN = "4002";
		public static final String BLZSB_S_APP_NAME = "食";
		public static final String BLZSB_S_APP_ID = "4002";
		public static final String BLZSB_S_PACKAGE = "";
		public static final String BLZSB_S_ACTIVITY = "";
		public static final String BLZSB_S_APP_IMG_BG = "../images/convenient-entrance/food.png";
		public static final String BLZSB_S_APP_IMG = "1";
		public static final String BLZSB_S_INSTALL_PACKAGE = "";
		public static final String BLZSB_S_VERSION_NAME = "";
		public static final String BLZSB_S_VERSION_CODE = "";
		
	}
	
	/**
	 * These four share fields are not final: any class can reassign them at run time, and readers
	 * see the current value rather than one copied in at compile time.
	 */
	public static String SHARE_IP = "http://www.community-share.example/mobile-share-fx/share.html";
	public static String SHARE_IMAGE = "http://www.community-share.example/app_icon_fx/app_icon.png";
	public static String SHARE_CONTENT = "亲，给你推荐“智慧方兴”app，了解社区百态、分享身边事、轻松办理各种事务...";
	/**
	 * Format string with one positional slot, %1$s: String.format(INVITE_CONTENT, code) puts the
	 * text of code there, and calling it with no argument throws MissingFormatArgumentException.
	 */
	public static String INVITE_CONTENT = "使用邀请码%1$s，注册后即可获得积分，快来加入智慧方兴吧";
	/**
	 * Null until setProtalIp runs; joining it to a string before then yields text that begins with
	 * null.
	 */
	public static String PORTAL_IP;
	/**
	 * Read once by the two RESNAME constants in APP_CONFIG; later assignments reach code that
	 * reads this field directly, but not those copies.
	 */
	public static String HTML5_IP;
	/**
	 * Assigns both addresses each time it is called; nothing else in this class sets them. It has
	 * to run before the first read of APP_CONFIG.TYPE_JZFW_RESNAME or MINE_JZFW_RESNAME, because
	 * those copy HTML5_IP only once. The system property "server.address" (scheme://host:port),
	 * when set, replaces the server of both, keeping their paths.
	 */
	public static void setProtalIp()
	{
		// The base ends in a slash, so a resource name can be appended straight after it; when
		// server.address is set, the path after the port, trailing slash included, is kept.
		PORTAL_IP = server("http://203.0.113.10:8801/mserver/rest/ms/");
		// This address has no slash after the port, so when server.address is set, server returns
		// that property value alone, trimmed, and the RESNAME paths then follow straight after it.
		HTML5_IP=server("http://203.0.113.10:8801");
	}

	/**
	 * Package-private, so only classes in this package can call it. It reads the property on every
	 * call, so a value set after setProtalIp has run affects only later calls.
	 */
	static String server(String address)
	{
		// System.getProperty returns null when the property is not set, which the next check
		// treats the same as a blank value.
		String server = System.getProperty("server.address");
		// Null, empty or whitespace-only values all count as unset, and the given address comes
		// back unchanged.
		if (server == null || server.trim().length() == 0) {
			return address;
		}
		// Finds the first slash after the scheme separator. For the portal address the // starts
		// at index 5, so the search begins at 7 and stops at the slash after the port. With no //
		// at all, indexOf gives -1, the search starts at index 1, and the first slash anywhere is
		// taken.
		int path = address.indexOf('/', address.indexOf("//") + 2);
		// Only the server part is replaced: the property's trimmed text is used whole, including
		// any path of its own, and the address's path, when there is one, is appended from its
		// first slash on. With the portal address, the result is the property value followed by
		// that address's path and its trailing slash; with the HTML5 address it is the property
		// value alone.
		return server.trim() + (path < 0 ? "" : address.substring(path));
	}
	
}
