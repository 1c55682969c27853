package com.iflytek.neighborhoodcircle.bean;

/**
 * One entry of the photo folder list: its id, name and whether it is the one shown.
 */
public class PhotoTypeBean {
	private String id;
	private String name;
	private boolean selected;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
