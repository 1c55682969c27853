package com.iflytek.smartzone.domain;

import java.io.Serializable;

/**
 * The server's latest version: versionCode is a number in a string, versionContent the notes
 * separated by ";", forceUpdate "1" when the old version may not be used.
 */
public class VersionVo implements Serializable {
	private String apkName;
	private String downloadUrl;
	private String forceUpdate;
	private String versionCode;
	private String versionName;
	private String versionContent;

	public String getApkName() {
		return apkName;
	}

	public void setApkName(String apkName) {
		this.apkName = apkName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getForceUpdate() {
		return forceUpdate;
	}

	public void setForceUpdate(String forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionContent() {
		return versionContent;
	}

	public void setVersionContent(String versionContent) {
		this.versionContent = versionContent;
	}
}
