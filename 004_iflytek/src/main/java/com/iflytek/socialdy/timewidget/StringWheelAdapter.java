/*
 * Gives a WheelView its items from a list of DateObjects. The count follows the list's live size,
 * and each item is that entry's listItem.
 */
package com.iflytek.socialdy.timewidget;

import java.util.ArrayList;

/**
 * Shows the list items of DateObjects on a wheel.
 */
public class StringWheelAdapter implements WheelAdapter {

	private ArrayList<DateObject> list;
	private int length;

	public StringWheelAdapter(ArrayList<DateObject> list, int length) {
		this.list = list;
		this.length = length;
	}

	@Override
	public int getItemsCount() {
		return list.size();
	}

	@Override
	public String getItem(int index) {
		// Out-of-range indexes give null, which WheelView's draw loop skips.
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
