/*
 * Sends real requests from a BaseActivity subclass to a StubServer on a free port. It checks the
 * fields that arrive and how the reply comes back through handlerResponse and the Message. The
 * cases cover a bean whose reply is a JSON list and a code with no data, whose error name reaches
 * the message and a toast. They also cover a reply sent as JSON-encoded text and a direct
 * VolleyUtils call answered through a Handler.
 */
package com.iflytek.socialservices.lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.iflytek.socialsecurityquery.base.SocialSecurityQueryApp;
import com.iflytek.socialsecurityquery.bean.DeleteAccountBo;
import com.iflytek.socialsecurityquery.bean.RelationBean;
import com.iflytek.socialservices.lib.utils.CommUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/**
 * A screen's requests through BaseActivity to the server stand-in and back; the app takes the
 * stand-in's address from server.address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialSecurityQueryApp.class)
public class RequestPathTest {

    /**
     * Keeps the last reply and message so the tests can wait on msg and inspect both.
     */
    public static class Screen extends BaseActivity {
        Object reply;
        Message msg;

        @Override
        protected void handlerResponse(Object reply, Message msg) {
            this.reply = reply;
            this.msg = msg;
        }
    }

    private static StubServer server;
    private Screen screen;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port; the property is set here, before setUp builds
        // any screen.
        server = StubServer.start(0);
        System.setProperty("server.address", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps the address of the stopped server from outliving this class.
        System.clearProperty("server.address");
    }

    @Before
    public void setUp() {
        // A fresh screen for each test means msg starts null, which awaitReply relies on.
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    /**
     * Turns off the progress dialog, sets 17 so the reply can be matched by msg.what, and adds a
     * userId field.
     */
    private void request(BaseBean bean) {
        bean.setIsShowDialog(false);
        bean.setMsgWhat(17);
        bean.put("userId", "u1");
        screen.request(bean);
    }

    private static StubServer.Request lastRequest() {
        List<StubServer.Request> requests = server.requests();
        return requests.get(requests.size() - 1);
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 s, idling the main looper each time so work posted
     * to the main thread, such as the reply, runs.
     */
    private void awaitReply() throws InterruptedException {
        for (int i = 0; i < 500 && screen.msg == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no reply", screen.msg != null);
    }

    @Test
    public void aBeanRequestReachesTheServerAndItsReplyComesBackAsTheBean() throws Exception {
        server.put("X4017", "[{\"relation\":\"父母\"},{\"relation\":\"兄弟\"}]");
        request(new RelationBean());
        awaitReply();
        assertEquals(17, screen.msg.what);
        assertTrue(((SoapResult) screen.msg.obj).isFlag());
        @SuppressWarnings("unchecked")
        List<RelationBean> relations = (List<RelationBean>) screen.reply;
        assertEquals("兄弟", relations.get(1).relation);
        StubServer.Request sent = lastRequest();
        assertEquals("/mserver/rest/ms/", sent.path);
        assertEquals("X4017", sent.code);
        assertEquals("u1", sent.fields.get("userId"));
        assertEquals("", sent.key);
    }

    @Test
    public void aCodeWithoutDataGivesItsErrorNameToTheScreen() throws Exception {
        DeleteAccountBo bean = new DeleteAccountBo();
        // No data is put for X4012, so the server answers with an error that must reach both the
        // message and a toast.
        bean.setWhitchPath(DeleteAccountBo.WHITCH_PATH_FOR_DELETE_ACCOUNT);
        request(bean);
        awaitReply();
        assertNull(screen.reply);
        SoapResult result = (SoapResult) screen.msg.obj;
        assertFalse(result.isFlag());
        assertEquals("no data for X4012", result.getErrorName());
        assertEquals("no data for X4012", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dataSentAsJsonTextIsReadInTheAppsFormat() throws Exception {
        // Gson turns the string into a quoted JSON string, so the data arrives as text that the
        // app must read back as a list.
        server.put("X4017", new Gson().toJson("[{\"relation\":\"父母\"}]"));
        request(new RelationBean());
        awaitReply();
        assertEquals("父母", ((List<RelationBean>) screen.reply).get(0).relation);
    }

    @Test
    public void aVolleyActionDeliversItsSoapResultUnderItsMessageCode() throws Exception {
        server.put("NAFC0401", "true");
        final AtomicReference<Message> got = new AtomicReference<Message>();
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain copies the message, because the looper recycles the original
                // after handleMessage returns.
                got.set(Message.obtain(msg));
            }
        };
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("k", "");
        // The d field carries the request built by CommUtils.sendRequestData from the code and the
        // JSON of the changeJson result; targetId should reach the server as a field.
        params.put("d", new Gson().toJson(CommUtils.sendRequestData("NAFC0401",
                new Gson().toJson(CommUtil.changeJson(Collections.singletonMap("targetId", "t1"))))));
        new VolleyUtils(screen, SocialSecurityQueryApp.getProtalIp(), params, handler, 0x401, SysCode.REQUEST_POST, true, "").sendRequest();
        for (int i = 0; i < 500 && got.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0x401, got.get().what);
        assertEquals("true", ((SoapResult) got.get().obj).getData());
        assertEquals("t1", lastRequest().fields.get("targetId"));
    }
}
