/*
 * Every request goes through send. Without a network, send answers at once with a failure;
 * otherwise it may show a loading dialog and then posts a form request on one static queue shared
 * by all instances. The success and error listeners both close the dialog and deliver through the
 * same path, so a screen handles replies and failures in one handler, keyed by what. The
 * constructor that takes url and params stores a request for sendRequest to replay, while init
 * sends its own arguments without storing them.
 */
package com.iflytek.smartzone.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.smartzone.customview.LoadingDialog;

import java.util.Map;

/**
 * Posts the form fields of a request (k/d) to the server (ConfigUtil.PORTAL_IP when the url is
 * blank) and hands the reply to the handler as Message(what, SoapResult), with the page callback
 * jsMethod set on it. Without a network the reply is a failure with error code "100004". A loading
 * dialog can show while the request runs; when the user cancels it, the reply of that request is
 * marked to be dropped (getmCancelWhat). dismiss() closes the dialog and drops every pending reply.
 */
public class VolleyUtil {
	/**
	 * There is one queue for the process, rebuilt when the application context differs from the
	 * one it was made with.
	 */
	private static RequestQueue queue;
	private static Context queueContext;

	private final Context context;
	private final Handler handler;
	/**
	 * Marks this instance's requests so that dismiss cancels only them, not other screens'
	 * requests on the shared queue.
	 */
	private final Object tag = new Object();
	/**
	 * -1 means no reply is marked. Only a dialog cancel or the setter changes it.
	 */
	private int mCancelWhat = -1;
	/**
	 * Only one dialog is kept, because send closes the previous one before showing a new one.
	 */
	private LoadingDialog dialog;

	private String url;
	private Map<String, String> params;
	private int what;
	private int method;
	private boolean showDialog;
	private String msg;
	private String jsMethod;

	public VolleyUtil(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public VolleyUtil(Context context, String url, Map<String, String> params, Handler handler,
			int what, int method, boolean showDialog, String msg) {
		this(context, url, params, handler, what, method, showDialog, msg, "");
	}

	public VolleyUtil(Context context, String url, Map<String, String> params, Handler handler,
			int what, int method, boolean showDialog, String msg, String jsMethod) {
		this(context, handler);
		this.url = url;
		this.params = params;
		this.what = what;
		this.method = method;
		this.showDialog = showDialog;
		this.msg = msg;
		this.jsMethod = jsMethod;
	}

	public void init(String url, Map<String, String> params, int what, int method,
			boolean showDialog, boolean cancelable, String msg) {
		init(url, params, what, method, showDialog, cancelable, msg, "");
	}

	public void init(String url, Map<String, String> params, int what, int method,
			boolean showDialog, boolean cancelable, String msg, String jsMethod) {
		send(url, params, what, method, showDialog, cancelable, msg, jsMethod);
	}

	public void sendRequest() {
		// Stored requests always get a dialog that the user cannot cancel.
		send(url, params, what, method, showDialog, false, msg, jsMethod);
	}

	public void sendRequest(String url) {
		// A blank argument falls back to the stored url; if that is also blank, send uses
		// PORTAL_IP.
		send(StringUtils.isBlank(url) ? this.url : url, params, what, method, showDialog, false, msg, jsMethod);
	}

	public void sendCommRequest() {
		sendRequest();
	}

	public int getmCancelWhat() {
		return mCancelWhat;
	}

	public void setmCancelWhat(int mCancelWhat) {
		this.mCancelWhat = mCancelWhat;
	}

	public void dismiss() {
		dismissDialog();
		if (queue != null) {
			queue.cancelAll(tag);
		}
	}

	private void send(String url, final Map<String, String> params, final int what, int method,
			boolean showDialog, boolean cancelable, String msg, final String jsMethod) {
		// In this case no dialog is shown and nothing is queued; the failure message is posted to
		// the handler.
		if (!NetStateUtil.isNetworkConnected(context)) {
			deliver(what, failure("100004", "网络未连接"), jsMethod);
			return;
		}
		if (showDialog) {
			dismissDialog();
			dialog = new LoadingDialog(context, msg);
			dialog.setCancelable(cancelable);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface d) {
					// Cancelling the dialog leaves the request running. Its reply still arrives
					// with this what, and the screen can compare it against getmCancelWhat.
					mCancelWhat = what;
				}
			});
			dialog.show();
		}
		StringRequest request = new StringRequest(method,
				StringUtils.isBlank(url) ? ConfigUtil.PORTAL_IP : url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// This closes the current dialog, whichever request showed it.
						dismissDialog();
						deliver(what, parse(response), jsMethod);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissDialog();
						// No connection or a timeout gets the same code, 100004, as having no
						// network. Any other error, such as an HTTP 500, gets 100005.
						boolean unreachable = error instanceof NoConnectionError || error instanceof TimeoutError;
						deliver(what, failure(unreachable ? "100004" : "100005",
								unreachable ? "网络连接失败" : "服务器出错了"), jsMethod);
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				// Volley encodes these fields as the form body of a POST, which is method 1 as
				// deleteComment uses.
				return params;
			}
		};
		request.setTag(tag);
		request.setShouldCache(false);
		// Replies are not cached. The timeout is 15 s with zero retries, so a POST is sent once,
		// and a slow server ends as a TimeoutError.
		request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
		queue(context).add(request);
	}

	/**
	 * Synchronized so that two threads cannot build queues at once. stop() ends the old queue's
	 * threads before it is replaced; contexts are compared by identity.
	 */
	private static synchronized RequestQueue queue(Context context) {
		Context app = context.getApplicationContext();
		if (queue == null || queueContext != app) {
			if (queue != null) {
				queue.stop();
			}
			queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
			queue.start();
			queueContext = app;
		}
		return queue;
	}

	static SoapResult parse(String response) {
		try {
			// A reply that is not JSON or not an object throws a RuntimeException and becomes
			// failure 100005.
			JsonObject reply = new JsonParser().parse(response).getAsJsonObject();
			SoapResult result = new SoapResult();
			// A missing flag means failure. For example, {"flag":true,"data":{"id":1}} gives flag
			// true and data as the text {"id":1}.
			result.setFlag(reply.has("flag") && reply.get("flag").getAsBoolean());
			result.setData(text(reply.get("data")));
			result.setErrorName(text(reply.get("errorName")));
			result.setErrorCode(text(reply.get("errorCode")));
			return result;
		} catch (RuntimeException e) {
			return failure("100005", "服务器出错了");
		}
	}

	private static String text(JsonElement element) {
		if (element == null || element.isJsonNull()) {
			return "";
		}
		// Strings come out unquoted, while objects and arrays come out as their JSON text; a
		// missing or null field gives "".
		return element.isJsonPrimitive() ? element.getAsString() : element.toString();
	}

	private static SoapResult failure(String code, String name) {
		SoapResult result = new SoapResult();
		result.setFlag(false);
		result.setData("");
		result.setErrorCode(code);
		result.setErrorName(name);
		return result;
	}

	private void deliver(int what, SoapResult result, String jsMethod) {
		// Every reply, failures included, carries the page callback so that a page can route it.
		result.setJsMethod(jsMethod);
		// The message is queued for the handler's own thread, not run here.
		Message.obtain(handler, what, result).sendToTarget();
	}

	private void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
