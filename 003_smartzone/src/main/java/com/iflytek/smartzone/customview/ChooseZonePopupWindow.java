/*
 * A full-width, focusable popup that lists communities in a grid and shows which one is current. A
 * tap saves the chosen community to preferences and, when the popup belongs to the home screen,
 * asks it to rebuild its tabs. The popup then closes.
 */
package com.iflytek.smartzone.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.smartzone.activity.HomeActivity;
import com.iflytek.smartzone.adapter.ChooseZoneGridViewAdapter;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.domain.ZoneNameBean;
import com.iflytek.smartzonefx.R;

import java.util.List;

/**
 * The community picker: the chosen community becomes the current one (community_name,
 * community_code) and the home screen shows that community's home tab.
 */
public class ChooseZonePopupWindow extends PopupWindow {

	/**
	 * The wildcard list is cast to List<ZoneNameBean> so the adapter can take it; that unchecked
	 * cast is why the warning is suppressed.
	 */
	@SuppressWarnings("unchecked")
	public ChooseZonePopupWindow(final Activity activity, final List<? extends ZoneNameBean> zones,
			String currentName, final SZApplication application, String title) {
		// The fourth argument, true, makes the popup focusable, so it takes key and touch input
		// while it is shown.
		super(LayoutInflater.from(activity).inflate(R.layout.popupwindow_choose_zone, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setBackgroundDrawable(new ColorDrawable(0));
		View view = getContentView();
		((TextView) view.findViewById(R.id.choose_zone_title)).setText(title);
		((TextView) view.findViewById(R.id.choose_zone_current))
				.setText(activity.getString(R.string.choose_zone_current, currentName));
		GridView grid = (GridView) view.findViewById(R.id.choose_zone_grid);
		grid.setAdapter(new ChooseZoneGridViewAdapter(activity, (List<ZoneNameBean>) zones,
				R.layout.item_choose_zone_gridview));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
				// The position indexes zones directly, so the adapter must show the zones in list
				// order.
				ZoneNameBean zone = zones.get(position);
				// Both values are written before changeFragmentList runs, so they are already
				// stored when the home screen rebuilds. In any other activity, this stored change
				// is the only effect.
				application.setString("community_name", zone.getMc());
				application.setString("community_code", zone.getDm());
				if (activity instanceof HomeActivity) {
					((HomeActivity) activity).changeFragmentList(application);
				}
				// The popup closes only after the choice has been saved.
				dismiss();
			}
		});
	}
}
