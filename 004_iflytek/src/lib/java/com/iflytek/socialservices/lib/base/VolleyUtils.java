/*
 * Each instance holds one request's settings, and sendRequest sends it through a single queue
 * shared by every instance. The request may first show a loading dialog. A parsed reply, an
 * unreadable reply and a network failure all go through deliver, so the dialog is hidden and the
 * handler gets exactly one message in each case. mTimeOut is read inside sendRequest, so it must
 * be set before that call.
 */
package com.iflytek.socialservices.lib.base;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.iflytek.socialservices.lib.ui.LoadingDialog;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends form fields to the server and hands the reply to a handler: Message{what, obj=SoapResult}.
 * A request that gets no reply, or an unreadable one, gives flag false and the error name
 * LOAD_FAIL.
 */
public class VolleyUtils {

    private static final String TAG = "VolleyUtils";

    /**
     * Created on first use by queue() and then kept for every later request.
     */
    private static RequestQueue sQueue;

    private final Context mContext;
    private final String mUrl;
    private final HashMap<String, String> mParams;
    private final Handler mHandler;
    private final int mWhat;
    private final int mMethod;
    private final boolean mShowDialog;
    private final String mDialogText;
    /**
     * Stays null unless sendRequest ran with showDialog true; dismiss checks for that.
     */
    private LoadingDialog mDialog;

    /** Milliseconds the request may take. */
    int mTimeOut = 10000;

    public VolleyUtils(Context context, String url, HashMap<String, String> params, Handler handler, int what,
            int method, boolean showDialog, String dialogText) {
        mContext = context;
        mUrl = url;
        mParams = params;
        mHandler = handler;
        mWhat = what;
        mMethod = method;
        mShowDialog = showDialog;
        mDialogText = dialogText;
    }

    /**
     * Synchronized so that concurrent first calls create one queue only. NoCache sends every
     * request to the network, and start launches the queue's threads, without which added requests
     * would never run.
     */
    private static synchronized RequestQueue queue() {
        if (sQueue == null) {
            sQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            sQueue.start();
        }
        return sQueue;
    }

    public void sendRequest() {
        if (mShowDialog) {
            mDialog = new LoadingDialog(mContext, mDialogText);
            mDialog.show();
        }
        // The subclass sends mParams as the form body and decodes the body itself.
        StringRequest request = new StringRequest(mMethod, mUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String reply) {
                SoapResult result;
                try {
                    // A body that is not a JSON object, or has no flag, throws here. It becomes a
                    // LOAD_FAIL result so that the handler still hears back.
                    result = SoapResult.parse(reply);
                } catch (RuntimeException e) {
                    Log.e(TAG, "unreadable reply from " + mUrl + ": " + reply, e);
                    result = new SoapResult(false, "", SoapResult.LOAD_FAIL);
                }
                deliver(result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "no reply from " + mUrl, error);
                deliver(new SoapResult(false, "", SoapResult.LOAD_FAIL));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return mParams;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // The body is read as UTF-8 whatever charset the response declares. The null cache
                // entry matches the disabled caching.
                return Response.success(new String(response.data, StandardCharsets.UTF_8), null);
            }
        };
        request.setShouldCache(false);
        // Zero retries, so a request that times out reaches onErrorResponse after a single attempt
        // of mTimeOut ms (10000 by default). The backoff multiplier does nothing with no retries.
        request.setRetryPolicy(new DefaultRetryPolicy(mTimeOut, 0, 1f));
        queue().add(request);
    }

    private void deliver(SoapResult result) {
        // The dialog is hidden before the message is posted, so the handler runs with the dialog
        // already gone.
        dismiss();
        mHandler.obtainMessage(mWhat, result).sendToTarget();
    }

    /** Hides the loading dialog. */
    public void dismiss() {
        if (mDialog != null && mDialog.isShow()) {
            mDialog.dismiss();
        }
    }
}
