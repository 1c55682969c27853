// Stand-in for xUtils 2's HttpUtils (com.lidroid.xutils, not served): requests and downloads over
// HttpURLConnection on a background thread, with the callbacks on the main thread. A POST with a
// file is sent as multipart/form-data, other fields as a form.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpUtils {

    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "xutils");
            t.setDaemon(true);
            return t;
        }
    });

    static void postToMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private final int timeout;

    public HttpUtils() {
        this(15 * 1000);
    }

    public HttpUtils(int connTimeout) {
        this.timeout = connTimeout;
    }

    /**
     * Both send and download return nothing in this stub, so a request cannot be cancelled; in
     * xUtils both return an HttpHandler.
     */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        callBack.onStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // This stub handles only GET and POST, so any other method goes out as a plain
                    // GET without its parameters; xUtils sends PUT, DELETE and the other methods
                    // as asked.
                    HttpURLConnection conn = open(method == HttpRequest.HttpMethod.GET ? url + query(params) : url);
                    if (method == HttpRequest.HttpMethod.POST) {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        writeBody(conn, params);
                    }
                    int code = conn.getResponseCode();
                    if (code >= 300) {
                        fail(callBack, new HttpException(code, conn.getResponseMessage()), conn.getResponseMessage());
                        return;
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // The callback gets no progress for a request or for its upload here, since no
                    // callback is passed to copy; xUtils calls onLoading for both, with
                    // isUploading true while the body is sent.
                    copy(conn.getInputStream(), body, -1, 0, null);
                    succeed(callBack, body.toString("UTF-8"));
                } catch (IOException e) {
                    fail(callBack, new HttpException(e), e.getMessage());
                }
            }
        });
    }

    /**
     * Downloads url into target. autoResume continues a partial file when the server answers the
     * range; autoRename names the file after the server's Content-Disposition filename.
     */
    public void download(final String url, final String target, final boolean autoResume,
                         final boolean autoRename, final RequestCallBack<File> callBack) {
        callBack.onStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(target);
                    long have = autoResume && file.exists() ? file.length() : 0;
                    HttpURLConnection conn = open(url);
                    if (have > 0) {
                        conn.setRequestProperty("Range", "bytes=" + have + "-");
                    }
                    int code = conn.getResponseCode();
                    if (code >= 300) {
                        fail(callBack, new HttpException(code, conn.getResponseMessage()), conn.getResponseMessage());
                        return;
                    }
                    boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                    long done = append ? have : 0;
                    long total = conn.getContentLength() < 0 ? -1 : done + conn.getContentLength();
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    OutputStream out = new FileOutputStream(file, append);
                    try {
                        copy(conn.getInputStream(), out, total, done, callBack);
                    } finally {
                        out.close();
                    }
                    String name = autoRename ? fileName(conn.getHeaderField("Content-Disposition")) : null;
                    if (name != null) {
                        File renamed = new File(file.getParentFile(), name);
                        if (file.renameTo(renamed)) {
                            file = renamed;
                        }
                    }
                    succeed(callBack, file);
                } catch (IOException e) {
                    fail(callBack, new HttpException(e), e.getMessage());
                }
            }
        });
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        return conn;
    }

    private static String query(RequestParams params) throws IOException {
        if (params == null || params.getParts().isEmpty()) {
            return "";
        }
        return "?" + form(params);
    }

    private static String form(RequestParams params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (RequestParams.Part p : params.getParts()) {
            if (p.file == null) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p.name, "UTF-8")).append('=')
                        .append(URLEncoder.encode(p.value == null ? "" : p.value, "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static void writeBody(HttpURLConnection conn, RequestParams params) throws IOException {
        boolean multipart = false;
        if (params != null) {
            for (RequestParams.Part p : params.getParts()) {
                multipart |= p.file != null;
            }
        }
        if (!multipart) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write((params == null ? "" : form(params)).getBytes("UTF-8"));
            out.close();
            return;
        }
        String boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        for (RequestParams.Part p : params.getParts()) {
            out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
            if (p.file == null) {
                out.write(("Content-Disposition: form-data; name=\"" + p.name + "\"\r\n\r\n").getBytes("UTF-8"));
                out.write((p.value == null ? "" : p.value).getBytes("UTF-8"));
            } else {
                out.write(("Content-Disposition: form-data; name=\"" + p.name + "\"; filename=\""
                        + p.file.getName() + "\"\r\nContent-Type: "
                        + (p.mimeType == null ? "application/octet-stream" : p.mimeType) + "\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(p.file);
                copy(in, out, -1, 0, null);
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
    }

    private static String fileName(String disposition) {
        if (disposition == null) {
            return null;
        }
        Matcher m = Pattern.compile("filename=\"?([^\";]+)\"?").matcher(disposition);
        return m.find() ? new File(m.group(1)).getName() : null;
    }

    /** Copies in to out (closing in), telling the callback the progress at most twice a second. */
    private static void copy(InputStream in, OutputStream out, final long total, long done,
                             final RequestCallBack<?> callBack) throws IOException {
        try {
            byte[] buf = new byte[8192];
            long lastReport = 0;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                if (callBack != null && SystemClock.uptimeMillis() - lastReport >= 500) {
                    lastReport = SystemClock.uptimeMillis();
                    final long current = done;
                    postToMain(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onLoading(total, current, false);
                        }
                    });
                }
            }
        } finally {
            in.close();
        }
    }

    private static <T> void succeed(final RequestCallBack<T> callBack, final T result) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(new ResponseInfo<T>(result));
            }
        });
    }

    private static void fail(final RequestCallBack<?> callBack, final HttpException e, final String msg) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, msg);
            }
        });
    }
}
