package com.iflytek.smartzone.domain;

/**
 * A community: dm its code, mc its name, mc4 its street, fans the number of its followers.
 */
public class ZoneNameBean {
	private String dm;
	private String mc;
	private String mc4;
	private String fans;

	public String getDm() {
		return dm;
	}

	public String getMc() {
		return mc;
	}

	public String getMc4() {
		return mc4;
	}

	public String getFans() {
		return fans;
	}
}
