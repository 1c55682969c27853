package com.iflytek.neighborhoodcircle.timewidget;

import java.util.ArrayList;

/**
 * The simple Array wheel adapter
 */
public class OtherStringWheelAdapter implements WheelAdapter {
	
	/** The default items length */
	public static final int DEFAULT_LENGTH = -1;
	
	// items
	private ArrayList<OtherDateObject> list;
	private int length;
	
	/**
	 * Constructor
	 * @param list the items
	 * @param length the maximum item length
	 */
	public OtherStringWheelAdapter(ArrayList<OtherDateObject> list, int length) {
		// Keeps the caller's list itself, so later changes to it show on the wheel.
		this.list = list;
		this.length = length;
	}

	
	@Override
	public int getItemsCount() {
		return list.size();
	}
	
	@Override
	public String getItem(int index) {
		// Out-of-range indexes give null, as WheelAdapter allows.
		if (index >= 0 && index < list.size()) {
			return list.get(index).getListItem();
		}
		return null;
	}

	@Override
	public int getMaximumLength() {
		return length;
	}
}
