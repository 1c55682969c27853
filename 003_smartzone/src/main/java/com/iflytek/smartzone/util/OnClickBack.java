package com.iflytek.smartzone.util;

/**
 * Told when BACK is pressed on a LoadingDialog, instead of closing it.
 */
public interface OnClickBack {
	void onBackPressd();
}
