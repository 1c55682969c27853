package com.iflytek.socialservices.lib.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.RequestData;
import com.iflytek.socialservices.lib.utils.CommUtils;

import java.util.HashMap;

/**
 * Sends a bean's request to the server and hands the reply to the screen's handlerResponse: the
 * data parsed as the bean's class type (the data text itself when it has none, "" when there is no
 * data, null when the request failed), with Message{what = the bean's msgWhat, obj = SoapResult}.
 */
public class BaseRequstUtils {

    private static final String TAG = "BaseRequstUtils";

    private static String sBaseURL = "";

    /**
     * How a reply's data is read: 0, as the JSON value it is; any other value, a data that is a
     * JSON string holds the JSON text of the value.
     */
    public static int RESPONSE_DATA_FORMAT = 0;

    private final Context mContext;
    private final BaseActivity mActivity;
    private final BaseFragment mFragment;
    private VolleyUtils mVolleyUtils;

    public BaseRequstUtils(Context context, BaseActivity activity) {
        mContext = context;
        mActivity = activity;
        mFragment = null;
    }

    public BaseRequstUtils(Context context, BaseFragment fragment) {
        mContext = context;
        mActivity = null;
        mFragment = fragment;
    }

    public static void setBaseURL(String url) {
        sBaseURL = url;
    }

    public void request(final BaseBean bean) {
        Gson gson = new Gson();
        RequestData data = CommUtils.sendRequestData(bean.getPath(), gson.toJson(CommUtil.changeJson(bean.getParams())));
        HashMap<String, String> params = new HashMap<String, String>();
        if (SysCode.IS_SECURITY) {
            EncryptionVO vo = EncryptionService.encrypt(gson.toJson(data), mContext);
            params.put("k", vo.getKey());
            params.put("d", vo.getData());
        } else {
            params.put("k", "");
            params.put("d", gson.toJson(data));
        }
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                SoapResult result = (SoapResult) msg.obj;
                Object parsed = null;
                if (result.isFlag()) {
                    parsed = parse(bean, result.getData());
                } else if (bean.showToast) {
                    Toast.makeText(mContext, result.getErrorName(), Toast.LENGTH_SHORT).show();
                }
                Message reply = Message.obtain();
                reply.what = msg.what;
                reply.obj = result;
                if (mActivity != null) {
                    mActivity.handlerResponse(parsed, reply);
                } else {
                    mFragment.handlerResponse(parsed, reply);
                }
            }
        };
        mVolleyUtils = new VolleyUtils(mContext, sBaseURL, params, handler, bean.getMsgWhat(), SysCode.REQUEST_POST,
                bean.isShowDialog(), "请稍后...");
        mVolleyUtils.mTimeOut = bean.getTimeOut();
        mVolleyUtils.sendRequest();
    }

    private static Object parse(BaseBean bean, String data) {
        if (RESPONSE_DATA_FORMAT != 0 && data.startsWith("\"")) {
            JsonElement text = new JsonParser().parse(data);
            data = text.getAsString();
        }
        if (data.isEmpty()) {
            return "";
        }
        if (bean.getClassType() == null) {
            return data;
        }
        try {
            return BaseBean.getBean(bean.getClassType(), data, bean.getFilterFields());
        } catch (RuntimeException e) {
            Log.e(TAG, "reply of " + bean.getPath() + " is no " + bean.getClassType() + ": " + data, e);
            return null;
        }
    }

    /** Hides the loading dialog of the last request. */
    public void dismiss() {
        if (mVolleyUtils != null) {
            mVolleyUtils.dismiss();
        }
    }
}
