package com.iflytek.neighborhoodcircle;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.iflytek.neighborhoodcircle.base.NeighborhoodCircleApp;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.socialservices.lib.base.Account;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.iflytek.socialservices.lib.base.VolleyUtils;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

/**
 * Screens of the app under Robolectric, talking to a server stand-in that the test fills. The
 * stand-in starts before the Application, so the app's addresses point at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    public static final String AREA = "340111030001";
    protected static StubServer server;
    private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();
    /** Requests of earlier tests in the class come before this. */
    private static int sFirstRequest;
    private static final AtomicInteger sInFlight = new AtomicInteger();
    private static RequestQueue sWatched;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("server.address", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("server.address");
    }

    @Before
    public void resetState() {
        NeighborhoodCircleApp.sAccount = null;
        Constant.AEAR_CODE = AREA;
        Constant.AEAR_NAME = "";
        sFirstRequest = server.requests().size();
        watchRequests();
    }

    /** The requests of this test. */
    protected static List<StubServer.Request> requests() {
        List<StubServer.Request> all = server.requests();
        return all.subList(sFirstRequest, all.size());
    }

    /** Screens left open would still hear the one bus of the process in later tests. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        settle();
    }

    /** The host's account JSON, as it hands it over in the extra user_info. */
    protected static String account(String userId, String community) {
        return "{\"userId\":\"" + userId + "\",\"communityCode\":\"" + community
                + "\",\"isAuthority\":\"2\",\"mobilePhone\":\"13800000000\"}";
    }

    protected static void login(String userId, String community) {
        NeighborhoodCircleApp.sAccount = new com.google.gson.Gson().fromJson(account(userId, community), Account.class);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        settle();
        return controller.get();
    }

    /** Lets the main thread and the requests in flight finish. */
    protected static void settle() {
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
            int count = server.requests().size();
            if (count != seen || sInFlight.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) {
                seen = count;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 60) {
                return;
            }
        }
    }

    /** Counts the app's requests from queued to delivered. */
    private static void watchRequests() {
        try {
            Method queue = VolleyUtils.class.getDeclaredMethod("queue");
            queue.setAccessible(true);
            RequestQueue current = (RequestQueue) queue.invoke(null);
            if (current != sWatched) {
                sWatched = current;
                sInFlight.set(0);
                current.addRequestEventListener(new RequestQueue.RequestEventListener() {
                    @Override
                    public void onRequestEvent(Request<?> request, int event) {
                        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                            sInFlight.incrementAndGet();
                        } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                            sInFlight.decrementAndGet();
                        }
                    }
                });
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits (up to ten seconds) until the condition holds, e.g. for uploads on other threads. */
    protected static void waitUntil(java.util.concurrent.Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 200 && !condition.call(); i++) {
                settle();
            }
            org.junit.Assert.assertTrue("waited in vain", condition.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The width of the user's photos, which no placeholder has. */
    protected static final int PHOTO_WIDTH = 40;

    /** A small picture (PNG) the user has on the device. */
    protected static String photo(String name) {
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(PHOTO_WIDTH, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            // decoded once on the test's thread: Robolectric's native graphics abort the process
            // when their first decode is on another thread (the apps decode on worker threads)
            android.graphics.BitmapFactory.decodeFile(file.getPath());
            return file.getPath();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The user sees the view whole: shown, given room, and inside the part of the screen that holds it. */
    protected static void assertSeen(View within, View view) {
        android.graphics.Rect box = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        ((android.view.ViewGroup) within).offsetDescendantRectToMyCoords(view, box);
        org.junit.Assert.assertTrue(view + " is not seen whole", view.isShown() && !box.isEmpty()
                && new android.graphics.Rect(0, 0, within.getWidth(), within.getHeight()).contains(box));
    }

    /** How many image views under the view show one of the user's photos, decoded (not a placeholder). */
    protected static int photosShown(View view) {
        if (!view.isShown()) {
            return 0;
        }
        if (view instanceof android.widget.ImageView) {
            android.graphics.drawable.Drawable shown = ((android.widget.ImageView) view).getDrawable();
            return shown instanceof android.graphics.drawable.BitmapDrawable
                    && ((android.graphics.drawable.BitmapDrawable) shown).getBitmap().getWidth() == PHOTO_WIDTH ? 1 : 0;
        }
        int count = 0;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            count += photosShown(((android.view.ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    protected static void click(View view) {
        view.performClick();
        settle();
    }

    /** The last request sent with the code. */
    protected static StubServer.Request sent(String code) {
        StubServer.Request last = null;
        for (StubServer.Request r : requests()) {
            if (code.equals(r.code)) {
                last = r;
            }
        }
        assertNotNull("no request " + code, last);
        return last;
    }

    protected static int count(String code) {
        int n = 0;
        for (StubServer.Request r : requests()) {
            if (code.equals(r.code)) {
                n++;
            }
        }
        return n;
    }

    /** Every text the user can see under the view, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The texts of a list's last rows, scrolled into view. */
    protected static String lastRows(android.support.v7.widget.RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        return texts(list);
    }

    /** The user scrolls a list to its last row and lets go. */
    protected static void scrollToEnd(android.support.v7.widget.RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        list.onScrollStateChanged(android.support.v7.widget.RecyclerView.SCROLL_STATE_IDLE);
        settle();
    }

    protected static android.widget.PopupWindow latestPopup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
