/*
 * Opens the family service web screen in two ways. A url extra that starts with the configured
 * housekeeping resource name is loaded under the stub server's base URL. A push message JSON has
 * its actionParam.url loaded as given. The page's back call finishes the screen.
 */
package com.iflytek.smartzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;
import com.iflytek.smartzone.HostCase;
import com.iflytek.smartzone.util.ConfigUtil;
import com.iflytek.smartzonefx.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FamilyServiceActivityTest extends HostCase {

	private static BaseWebView open(Intent intent) {
		FamilyServiceActivity family = Robolectric.buildActivity(FamilyServiceActivity.class, intent).setup().get();
		return page(family.getWindow().getDecorView(), R.id.family_service_web_view);
	}

	@Test
	public void thePageOpensFromTheCatalogueOrAPushAndGoesBack() throws Exception {
		// Only the resource name plus the query tail is passed; the screen is expected to load it
		// as server base, housekeeping path and this query.
		String url = ConfigUtil.APP_CONFIG.TYPE_JZFW_RESNAME + "u1&community_code=340111029001";
		BaseWebView page = open(new Intent(app(), FamilyServiceActivity.class).putExtra("url", url));
		assertEquals(server.url() + "/iFly-HouseKeep/view/html5/index.jsp?userId=u1&community_code=340111029001",
				shadowOf(page).getLastLoadedUrl());
		page.exec("FamilyComponents", "back", "", "[]");
		assertTrue(((FamilyServiceActivity) page.getContext()).isFinishing());

		page = open(new Intent(app(), FamilyServiceActivity.class)
				.putExtra("PushMessage", "{\"actionParam\":{\"url\":\"http://jz/order.jsp?userId=u1\"}}"));
		assertEquals("http://jz/order.jsp?userId=u1", shadowOf(page).getLastLoadedUrl());
	}
}
