/*
 * A weather reading that carries only a numeric weather type.
 */
package com.iflytek.smartzone.domain;

public class Weather {
	private int weatherType;

	public int getWeatherType() {
		return weatherType;
	}
}
