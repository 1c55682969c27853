/*
 * Describes one app record. The Entity annotation maps it to SMART_ZONE_APPS and each Column field
 * to a column, with id as the primary key. index is marked NoColumn and lives only in memory.
 * AppsDao reads and writes these objects, filtering on the string flags isInstall and isInStore
 * and ordering lists by sn. Flags and numbers are all held as strings, so queries compare them
 * against quoted text literals.
 */
package com.iflytek.smartzone.domain;

import com.iflytek.android.framework.db.Column;
import com.iflytek.android.framework.db.Entity;
import com.iflytek.android.framework.db.NoColumn;

@Entity(table = "SMART_ZONE_APPS")
public class AppsInfo {
	/**
	 * getAppInfoByID and saveOrUpdateAppInfo look records up by this value to decide between
	 * update and save.
	 */
	@Column(pk = true)
	private String id;// app的id
	@Column
	private String appId;// 应用id
	@Column
	private String appName;// 应用名称
	@Column
	private String appType;// 应用类别
	@Column
	private String appImg;// 应用icon图URL
	/**
	 * Not among the columns the batch insert in AppsDao writes.
	 */
	@Column
	private String appIcon;// app卡片icon图的String
	@Column
	private String appUrl;// 应用的网络地址
	@Column
	private String appDLUrl;// 应用的网络下载地址
	@Column
	private String appVersionCode;// 应用最新版本号
	@Column
	private String isNew;// 版本是否有更新
	@Column
	private String description;// 应用描述
	/**
	 * Queries compare it with '1' and '0', and with 'true' for the "class" list.
	 */
	@Column
	private String isInstall;
	@Column
	private String appPackage;
	@Column
	private String updateTime;// 更新的时间
	/**
	 * Every list query in AppsDao orders by this value.
	 */
	@Column
	private String sn;// 序号
	/**
	 * Lookups by app name or card id return only records where this is '1'.
	 */
	@Column
	private String isInStore; //应用是否在商店
	@Column
	private String resName;
	@Column
	private String cardId;
	/**
	 * getAppInfoListByPageId filters on it, but the batch insert does not write it.
	 */
	@Column
	private String pageId;
	/**
	 * Defaults to "0"; the batch insert does not write it.
	 */
	@Column
	private String downLoadState = "0";//下载状态
	@Column
	private String appVersionName;
	/**
	 * The empty-string defaults here and on installPackage and appImgBg keep their batch-insert
	 * binds from receiving null unless a setter stores null.
	 */
	@Column
	private String startActivity = "";
	@Column
	private String installPackage = "";
	/**
	 * NoColumn keeps this out of the table, so its value is never stored.
	 */
	@NoColumn
	private int index = 0;
	@Column
	private String appImgBg = "";

	public String getAppDLUrl() {
		return appDLUrl;
	}

	public String getAppIcon() {
		return appIcon;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppImg() {
		return appImg;
	}

	/**
	 * 获取appImgBg
	 */
	public String getAppImgBg() {
		return appImgBg;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppPackage() {
		return appPackage;
	}

	public String getAppType() {
		return appType;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public String getAppVersionCode() {
		return appVersionCode;
	}

	public String getAppVersionName() {
		return appVersionName;
	}

	public String getCardId() {
		return cardId;
	}

	public String getDescription() {
		return description;
	}

	public String getDownLoadState() {
		return downLoadState;
	}

	public String getId() {
		return id;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * 获取installPackage
	 */
	public String getInstallPackage() {
		return installPackage;
	}

	public String getIsInStore() {
		return isInStore;
	}

	public String getIsInstall() {
		return isInstall;
	}

	public String getIsNew() {
		return isNew;
	}

	public String getPageId() {
		return pageId;
	}

	public String getResName() {
		return resName;
	}

	/**
	 * 获取序号
	 */
	public String getSn() {
		return sn;
	}

	public String getStartActivity() {
		return startActivity;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setAppDLUrl(String appDLUrl) {
		this.appDLUrl = appDLUrl;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppImg(String appImg) {
		this.appImg = appImg;
	}

	/**
	 * 设置appImgBg
	 */
	public void setAppImgBg(String appImgBg) {
		this.appImgBg = appImgBg;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppPackage(String appPackage) {
		this.appPackage = appPackage;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public void setAppVersionCode(String appVersionCode) {
		this.appVersionCode = appVersionCode;
	}

	public void setAppVersionName(String appVersionName) {
		this.appVersionName = appVersionName;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDownLoadState(String downLoadState) {
		this.downLoadState = downLoadState;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setInstallPackage(String installPackage) {
		this.installPackage = installPackage;
	}

	public void setIsInStore(String isInStore) {
		this.isInStore = isInStore;
	}

	public void setIsInstall(String isInstall) {
		this.isInstall = isInstall;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	/**
	 * 设置序号
	 */
	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setStartActivity(String startActivity) {
		this.startActivity = startActivity;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
