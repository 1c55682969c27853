/*
 * Checks how recognized words route on the speech screen. say() sets the speech.text property and
 * builds the activity. It then clicks the mic and advances the main looper by two seconds so work
 * posted in that time runs. Before each test the app and its app catalogue are set up, and
 * afterwards the property is cleared. Across the cases, one match opens its app directly and two
 * matches fill a result list. Some words close the screen with a result index, unmatched words are
 * echoed back, and silence raises a toast.
 */
package com.iflytek.smartzone.activity;

import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.smartzone.HostCase;
import com.iflytek.smartzone.util.FrameUtil;
import com.iflytek.smartzonefx.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SpeechActivityTest extends HostCase {

	@Before
	public void catalogue() {
		app().init();
		new FrameUtil(app()).initApp();
	}

	@After
	public void silence() {
		System.clearProperty("speech.text");
	}

	private static SpeechActivity say(String text) {
		System.setProperty("speech.text", text);
		SpeechActivity speech = Robolectric.buildActivity(SpeechActivity.class).setup().get();
		speech.findViewById(R.id.speech).performClick();
		// Two seconds of looper time are enough here for the outcome of the click to reach the
		// screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return speech;
	}

	@Test
	public void theSpokenWordsOpenTheMatchingApp() throws Exception {
		// A single matching app opens at once.
		say("坐公交");
		assertEquals("com.iflytek.traffic.activity.TransitActivity", nextStarted().getComponent().getClassName());

		// Two matches show the result list. Item 1 opens ConvenientWorkActivity, and back returns
		// to the search layout.
		SpeechActivity speech = say("家政服务");
		assertEquals(View.VISIBLE, speech.findViewById(R.id.speech_result_layout).getVisibility());
		assertEquals("“家政服务”", ((TextView) speech.findViewById(R.id.key_word)).getText().toString());
		ListView found = (ListView) speech.findViewById(R.id.result_list);
		assertEquals(2, found.getAdapter().getCount());
		found.performItemClick(null, 1, 1);
		assertEquals(ConvenientWorkActivity.class.getName(), nextStarted().getComponent().getClassName());
		speech.onBackPressed();
		assertEquals(View.VISIBLE, speech.findViewById(R.id.speech_search_layout).getVisibility());

		// These words close the screen with RESULT_OK and index 0 for the caller.
		speech = say("打折的商家");
		assertTrue(speech.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(speech).getResultCode());
		assertEquals(0, shadowOf(speech).getResultIntent().getIntExtra("index", -1));

		// Words that match nothing are shown in quotes under a visible title.
		speech = say("天气");
		assertEquals("“天气”", ((TextView) speech.findViewById(R.id.speech_result)).getText().toString());
		assertEquals(View.VISIBLE, speech.findViewById(R.id.speech_title).getVisibility());
	}

	@Test
	public void silenceIsReportedAndTheMicWaitsAgain() {
		// Empty text gives the "没有听到说话" toast, clears the state text, shows the web view and hides
		// the recognized view.
		SpeechActivity speech = say("");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("没有听到说话"));
		assertEquals("", ((TextView) speech.findViewById(R.id.speech_state)).getText().toString());
		assertEquals(View.VISIBLE, speech.findViewById(R.id.webview).getVisibility());
		assertEquals(View.INVISIBLE, speech.findViewById(R.id.recognized).getVisibility());
	}
}
