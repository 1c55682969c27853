/*
 * Tests the profile screen: the certification and party state it shows, the nickname, gender and
 * address edits, where the party and certification rows lead, a new head photo, and logout. open()
 * builds MyInfoActivity and reads off the party request it sends on start, so each rebuild needs a
 * fresh party reply queued first. Child screens are built from the intent MyInfoActivity started.
 * Their results are handed back with receiveResult, and the test then reads the profile text.
 * MediaScanner is registered under the media authority so the camera step gets a media address
 * back.
 */
package com.iflytek.smartzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.smartzone.HostCase;
import com.iflytek.smartzone.dao.AccountDao;
import com.iflytek.smartzone.domain.Account;
import com.iflytek.smartzone.util.CommUtil;
import com.iflytek.smartzonefx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class MyInfoActivityTest extends HostCase {
	/**
	 * Request code of the party state check, sent each time MyInfoActivity starts.
	 */
	static final String PARTY = "FXPARTY1001";

	/**
	 * The party request is read after setup because the activity sends it while starting. Callers
	 * queue its reply, or a null, before calling.
	 */
	private MyInfoActivity open() throws Exception {
		MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
		sent(PARTY);
		return info;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The nickname and community screens both hold their widgets in simple_content, and the tests
	 * read them by child index.
	 */
	private static LinearLayout form(Activity activity) {
		return (LinearLayout) activity.findViewById(R.id.simple_content);
	}

	@Test
	public void certificationPartyStateAndTheProfileScreens() throws Exception {
		login("u1", "0");
		// An authenticated reply makes the screen show 已认证 and a gender of 男, and stores "2" as
		// user_certify, even though the login used "0".
		server.put("S4007", "{\"code\":\"USER_AUTHED\",\"name\":\"张三\",\"sfzh\":\"340104199001011234\",\"validType\":\"2\"}");
		// Party state "5" is shown as 未报到.
		server.put(PARTY, "{\"flag\":true,\"data\":{\"state\":\"5\"}}");
		final MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
		assertEquals("u1", sent("S4007").fields.get("userId"));
		// The party request carries ver "071".
		assertEquals("071", sent(PARTY).fields.get("ver"));
		assertEquals("已认证", text(info, R.id.tv_person_info_certify));
		assertEquals("男", text(info, R.id.tv_person_info_gender));
		assertEquals("未报到", text(info, R.id.tv_party_info_certify));
		assertEquals("方兴社区", text(info, R.id.tv_person_info_address));
		assertEquals("2", app().getString("user_certify"));

		info.findViewById(R.id.person_info_nickname).performClick();
		Intent toNickName = nextStarted();
		NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class, toNickName).setup().get();
		EditText name = (EditText) form(nick).getChildAt(0);
		assertEquals("小张", name.getText().toString());
		name.setText("张大哥");
		// Child 1 of the nickname form is the save control. Only its result code is handed back,
		// with no data, yet the profile shows the new nickname.
		form(nick).getChildAt(1).performClick();
		shadowOf(info).receiveResult(toNickName, shadowOf(nick).getResultCode(), null);
		assertEquals("张大哥", text(info, R.id.tv_person_info_nickname));

		info.findViewById(R.id.person_info_gender).performClick();
		// For a certified user the gender row opens nothing.
		assertNull("a certified gender is fixed", nextStarted());

		// The community list has one entry. Clicking position 0 puts its code 340111030001 into
		// the user_info that the screen returns.
		server.put("5fdc74dab6e64c71ae67765a18f27d8e", "[{\"dm\":\"340111030001\",\"mc\":\"滨湖社区\"}]");
		info.findViewById(R.id.person_info_address).performClick();
		Intent toAddress = nextStarted();
		MyCommunityActivity address = Robolectric.buildActivity(MyCommunityActivity.class, toAddress).setup().get();
		sent("5fdc74dab6e64c71ae67765a18f27d8e");
		((ListView) form(address).getChildAt(0)).performItemClick(null, 0, 0);
		assertTrue(shadowOf(address).getResultIntent().getStringExtra("user_info").contains("340111030001"));
		shadowOf(info).receiveResult(toAddress, Activity.RESULT_OK, shadowOf(address).getResultIntent());
		assertEquals("滨湖社区", text(info, R.id.tv_person_info_address));

		// After the address change, the party report screen gets the updated account under
		// user_info. Its community_code extra is a separate value and does not follow the new
		// address.
		info.findViewById(R.id.party_info_certify).performClick();
		Intent report = nextStarted();
		assertEquals("com.iflytek.socialdy.activity.PartyMemberReportActivity_", report.getComponent().getClassName());
		assertEquals("340111030001", new Gson().fromJson(report.getStringExtra("user_info"), Account.class).getCommunityCode());
		assertEquals("340111029001", report.getStringExtra("community_code"));

		info.findViewById(R.id.person_info_certify).performClick();
		assertEquals("您已是实名认证用户", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void partyStatesLeadToTheirScreens() throws Exception {
		login("u1", "2");
		// With a null party reply there is no party state, and the party row opens nothing.
		server.put(PARTY, null);
		MyInfoActivity info = open();
		info.findViewById(R.id.party_info_certify).performClick();
		assertNull("no party state yet, nothing opens", nextStarted());

		// State "2" with a reason is shown as 审核不通过. The row then opens the register result screen
		// with the state, the reason and the user JSON as extras.
		server.put(PARTY, "{\"flag\":true,\"data\":{\"state\":\"2\",\"reason\":\"资料不全\"}}");
		info = open();
		assertEquals("审核不通过", text(info, R.id.tv_party_info_certify));
		info.findViewById(R.id.party_info_certify).performClick();
		Intent result = nextStarted();
		assertEquals("com.iflytek.socialdy.activity.RegisterResultActivity_", result.getComponent().getClassName());
		assertEquals("2", result.getStringExtra("mResultRegister"));
		assertEquals("资料不全", result.getStringExtra("mFaileReason"));
		assertTrue(result.getStringExtra("user_info").contains("\"userId\":\"u1\""));

		// With state "5" but no community code saved on the account, the party row opens
		// ModifyAddressActivity instead of the report screen.
		server.put(PARTY, "{\"flag\":true,\"data\":{\"state\":\"5\"}}");
		Account account = new AccountDao(app()).getAccountByUserId("u1");
		account.setCommunityCode(null);
		new AccountDao(app()).saveOrUpdateAccount(account);
		info = open();
		info.findViewById(R.id.party_info_certify).performClick();
		assertEquals(ModifyAddressActivity.class.getName(), nextStarted().getComponent().getClassName());

		// With user_certify "0" and a USER_NOTAUTH reply, the certification row opens
		// CertifyConfirmActivity.
		app().setString("user_certify", "0");
		server.put("S4007", "{\"code\":\"USER_NOTAUTH\"}");
		info = open();
		info.findViewById(R.id.person_info_certify).performClick();
		assertEquals(CertifyConfirmActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void aNewHeadPhotoIsCroppedUploadedAndKept() throws Exception {
		login("u1", "2");
		MyInfoActivity info = open();
		// The photo flow is run with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		info.findViewById(R.id.person_info_head).performClick();
		// the system turns the camera's output file into a media address (MediaStore.scanFile)
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		popup().getContentView().findViewById(R.id.take_photo).performClick();
		Intent camera = nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A camera result with no data still leads to a crop request on a file ending in
		// /userHead.jpg, and the photo popup closes.
		shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
		assertTrue(nextStarted().getData().getPath().endsWith("/userHead.jpg"));
		assertFalse(popup().isShowing());

		info.findViewById(R.id.person_info_head).performClick();
		popup().getContentView().findViewById(R.id.select_photo).performClick();
		Intent pick = nextStarted();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		// The picked image's URI is passed on unchanged as the crop's data, and the crop asks for
		// an outputX of 320.
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = nextStarted();
		assertEquals(Uri.parse("content://media/1"), crop.getData());
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(320, crop.getIntExtra("outputX", 0));

		// No cropper runs, so the test writes three bytes into the crop's output file itself.
		File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
		cropped.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(cropped);
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		server.put("S4020", "true");
		// The upload sends the cropped file's bytes base64-encoded, so {1, 2, 3} becomes "AQID".
		// The "data" extra only makes the result non-empty.
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", "x"));
		assertEquals("AQID", sent("S4020").fields.get("photoBase64"));
		// After S4020 answers true, the photo is kept as u1.jpg in the image folder, and that path
		// is saved as the account's headAddress.
		String kept = CommUtil.getImgFilePath() + "u1.jpg";
		assertEquals(kept, new AccountDao(app()).getAccountByUserId("u1").getHeadAddress());
		assertTrue(new File(kept).isFile());
	}

	@Test
	public void loggingOutForgetsTheUserAndTheNewMessageDot() throws Exception {
		// Queued before the Mine tab opens so the new-message dot is shown.
		server.put("0ad1094f78ea48e4add1cc9fb3a9d8fb", "\"1\"");
		ActivityController<HomeActivity> home = MineTabTest.mine();
		sent("0ad1094f78ea48e4add1cc9fb3a9d8fb");
		// The dot view is kept across the logout, so the same view can be checked after the home
		// resumes.
		View dot = home.get().getFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.iv_new_status);
		assertTrue(dot.isShown());
		tap(home.get().findViewById(R.id.mine_head_layout));
		MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, nextStarted()).setup().get();
		sent(PARTY);
		tap(info.findViewById(R.id.person_info_exitlogin));
		tap(popup().getContentView().findViewById(R.id.exit_ok));
		// The logout request carries the user id. Afterwards login is cleared and user_certify is
		// emptied.
		assertEquals("u1", sent("542f030f895f4a9c83f057d787067b79").fields.get("userId"));
		assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
		assertFalse(app().isLogin());
		assertEquals("", app().getString("user_certify"));
		assertTrue(info.isFinishing());
		// The dot is only hidden once the home screen is resumed.
		home.pause().resume();
		assertFalse(dot.isShown());
	}

	/** The media provider's answer to a scan: the file's media address. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/9"));
			return out;
		}

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
