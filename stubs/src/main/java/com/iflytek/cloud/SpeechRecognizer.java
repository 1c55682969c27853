// Stand-in for the maker's speech service (com.iflytek.cloud), which can't be reached: a run hears
// the text of the Java system property "speech.text" (read when listening starts). The run begins
// at once and its speech ends after "vad_eos" ms (default 1000), or at stopListening; then it
// reports the text as one RecognizerResult, or a SpeechError when the property is unset or blank.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<String, String>();
    private Runnable end;

    private SpeechRecognizer() {
    }

    /** Makes a recognizer; the listener hears SUCCESS, or ERROR_NOT_INIT before SpeechUtility is set up. */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        final int code = SpeechUtility.created() ? ErrorCode.SUCCESS : ErrorCode.ERROR_NOT_INIT;
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(code);
                }
            });
        }
        return recognizer;
    }

    /** Sets a parameter; "params" with null clears them all. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public boolean isListening() {
        return end != null;
    }

    public int startListening(final RecognizerListener listener) {
        if (end != null) {
            return ErrorCode.ERROR_BUSY;
        }
        final String text = System.getProperty("speech.text");
        end = new Runnable() {
            @Override
            public void run() {
                end = null;
                listener.onEndOfSpeech();
                if (text == null || text.trim().length() == 0) {
                    listener.onError(new SpeechError(ErrorCode.ERROR_NO_SPEECH, "没有听到说话"));
                    return;
                }
                try {
                    JSONObject word = new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", text)));
                    JSONObject result = new JSONObject().put("ws", new JSONArray().put(word));
                    listener.onResult(new RecognizerResult(result.toString()), true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
            }
        });
        String eos = params.get("vad_eos");
        handler.postDelayed(end, eos == null ? 1000 : Long.parseLong(eos));
        return ErrorCode.SUCCESS;
    }

    /** Ends the speech now; the result still comes. */
    public void stopListening() {
        if (end != null) {
            handler.removeCallbacks(end);
            handler.post(end);
        }
    }

    /** Drops the run; nothing more is reported. */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        end = null;
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
