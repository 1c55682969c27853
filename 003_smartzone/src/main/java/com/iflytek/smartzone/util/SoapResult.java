package com.iflytek.smartzone.util;

/**
 * A server reply as VolleyUtil hands it to the screens in Message.obj: flag tells success, data
 * holds the answer (a JSON text), errorCode/errorName tell a failure ("100004" = no network), and
 * jsMethod names the page's JavaScript callback the answer is meant for.
 */
public class SoapResult {
	private boolean flag;
	private String data;
	private String errorName;
	private String errorCode;
	private String jsMethod;

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getErrorName() {
		return errorName;
	}

	public void setErrorName(String errorName) {
		this.errorName = errorName;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getJsMethod() {
		return jsMethod;
	}

	public void setJsMethod(String jsMethod) {
		this.jsMethod = jsMethod;
	}
}
