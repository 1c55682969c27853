/*
 * Holds the region values dmmc3 and dmmc4, read through getters.
 */
package com.iflytek.smartzone.domain;

public class Region {
	private String dmmc3;
	private String dmmc4;

	public String getDmmc3() {
		return dmmc3;
	}

	public String getDmmc4() {
		return dmmc4;
	}
}
