package com.iflytek.neighborhoodcircle.bean;

/**
 * A folder that holds images, listed in the photo folder popup.
 */
public class ImageFloder extends PhotoTypeBean {
	private String dir;

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}
}
