/*
 * Stores a user profile as a row of SMART_ZONE_ACCOUNT. Every field is a @Column String, and the
 * pk flag on userId marks it as the key. AccountDao looks up a row by userId and then either
 * updates it or saves a new one. Numbers such as the counts are kept as text.
 */
package com.iflytek.smartzone.domain;

import com.iflytek.android.framework.db.Column;
import com.iflytek.android.framework.db.Entity;

/**
 * The logged-in user, one row per userId. Its JSON is handed to the plug-ins as "user_info".
 */
@Entity(table = "SMART_ZONE_ACCOUNT")
public class Account {
	/**
	 * Any field that the server or caller never set stays null and is stored that way.
	 */
	@Column
	private String nickName;
	@Column
	private String headAddress;
	@Column
	private String sex;
	@Column
	private String mobilePhone;
	@Column
	private String countryMc;
	@Column
	private String communityMc;
	@Column
	private String communityCode;
	/**
	 * Stored as text, not as a boolean, so readers compare it as a string.
	 */
	@Column
	private String isAuthority;
	@Column
	private String authenticateLevel;
	/**
	 * AccountDao uses this key to pick between update and save, so a changed userId creates a
	 * second row instead of updating the old one.
	 */
	@Column(pk = true)
	private String userId;
	@Column
	private String sfzhFront;
	@Column
	private String sfzhOpposite;
	@Column
	private String name;
	@Column
	private String sfzh;
	@Column
	private String certifyType;
	@Column
	private String certifyImgUrl;
	/**
	 * The counts are strings, so they must be parsed before any arithmetic; a null or non-numeric
	 * value fails to parse.
	 */
	@Column
	private String attentionNum;
	@Column
	private String fansNum;
	@Column
	private String communityNum;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadAddress() {
		return headAddress;
	}

	public void setHeadAddress(String headAddress) {
		this.headAddress = headAddress;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getCountryMc() {
		return countryMc;
	}

	public void setCountryMc(String countryMc) {
		this.countryMc = countryMc;
	}

	public String getCommunityMc() {
		return communityMc;
	}

	public void setCommunityMc(String communityMc) {
		this.communityMc = communityMc;
	}

	public String getCommunityCode() {
		return communityCode;
	}

	public void setCommunityCode(String communityCode) {
		this.communityCode = communityCode;
	}

	public String getIsAuthority() {
		return isAuthority;
	}

	public void setIsAuthority(String isAuthority) {
		this.isAuthority = isAuthority;
	}

	public String getAuthenticateLevel() {
		return authenticateLevel;
	}

	public void setAuthenticateLevel(String authenticateLevel) {
		this.authenticateLevel = authenticateLevel;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Change this only before saving, because AccountDao matches the row on this value.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSfzhFront() {
		return sfzhFront;
	}

	public void setSfzhFront(String sfzhFront) {
		this.sfzhFront = sfzhFront;
	}

	public String getSfzhOpposite() {
		return sfzhOpposite;
	}

	public void setSfzhOpposite(String sfzhOpposite) {
		this.sfzhOpposite = sfzhOpposite;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSfzh() {
		return sfzh;
	}

	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}

	public String getCertifyType() {
		return certifyType;
	}

	public void setCertifyType(String certifyType) {
		this.certifyType = certifyType;
	}

	public String getCertifyImgUrl() {
		return certifyImgUrl;
	}

	public void setCertifyImgUrl(String certifyImgUrl) {
		this.certifyImgUrl = certifyImgUrl;
	}

	public String getAttentionNum() {
		return attentionNum;
	}

	public void setAttentionNum(String attentionNum) {
		this.attentionNum = attentionNum;
	}

	public String getFansNum() {
		return fansNum;
	}

	public void setFansNum(String fansNum) {
		this.fansNum = fansNum;
	}

	/**
	 * Returns null when never set, like every getter here.
	 */
	public String getCommunityNum() {
		return communityNum;
	}

	public void setCommunityNum(String communityNum) {
		this.communityNum = communityNum;
	}
}
