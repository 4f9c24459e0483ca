/*
 * Turns xUtils RequestParams into OkHttp requests on one shared client. postRequestServer and
 * getRequestServer enqueue their requests and deliver each outcome to the ApiListener through
 * ThreadUtil.runUIThread; a URL that cannot be built fails the same way, with code -2.
 * testNetConnectRequest blocks its caller. downloadFile streams a response into a file, reports
 * progress at intervals, and deletes the partial file if the download fails.
 */
package com.music.tunerradio.mvc.common;

import android.util.Log;

import com.music.tunerradio.mvc.utils.ThreadUtil;

import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends AppNetApi's requests over OkHttp: form POSTs and GETs whose answers reach the listener on
 * the UI thread, a blocking probe, and file downloads.
 */
public final class AppNetApiHelper {
    private static final String TAG = "AppNetApiHelper";
    /**
     * A single client for all calls, so OkHttp pools connections and threads across them.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();

    private AppNetApiHelper() {
    }

    /** The server: the system property tunerradio.server, else the stand-in on this machine. */
    public static String getBaseUrl() {
        // The property is read on every call, so changing it affects all later requests.
        return System.getProperty("tunerradio.server", "http://localhost:8686");
    }

    public static void postRequestServer(RequestParams params, ApiListener listener, String tag) {
        FormBody.Builder form = new FormBody.Builder();
        // Query-string and body params both become form fields, query params first.
        for (KeyValue kv : fields(params)) {
            form.add(kv.key, kv.getValueStrOrEmpty());
        }
        try {
            // The tag goes into the error log if handling the answer throws.
            send(new Request.Builder().url(params.getUri()).post(form.build()).tag(tag).build(), listener);
        } catch (IllegalArgumentException e) {
            // A malformed URL makes the builder throw; this reports it through the listener with
            // code -2 instead of throwing to the caller.
            deliverFailure(listener, -2, e.toString());
        }
    }

    /** A GET of the full URL in params, its fields as the query. */
    public static void getRequestServer(RequestParams params, ApiListener listener, String tag) {
        try {
            // HttpUrl.get throws IllegalArgumentException on a malformed URL, and a null URI ends
            // up in the NullPointerException catch.
            HttpUrl.Builder url = HttpUrl.get(params.getUri()).newBuilder();
            for (KeyValue kv : fields(params)) {
                // Body params are sent as query parameters too, because this GET carries no body.
                url.addQueryParameter(kv.key, kv.getValueStrOrEmpty());
            }
            send(new Request.Builder().url(url.build()).tag(tag).build(), listener);
        } catch (IllegalArgumentException | NullPointerException e) {
            deliverFailure(listener, -2, e.toString());
        }
    }

    /** Blocking GET of address; the body, or null when it fails. */
    public static String testNetConnectRequest(String address) {
        try (Response response = CLIENT.newCall(new Request.Builder().url(address).build()).execute()) {
            // Only a 2xx answer returns its text. Any exception, including one from a malformed
            // address, gives null. The call blocks, so it must not run on the UI thread, where
            // Android forbids network access.
            return response.isSuccessful() ? response.body().string() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static void downloadFile(RequestParams params, String filepath, ApiDownloadFileListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(params.getUri()).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            // Even a failure found before sending is reported on the UI thread, the same as the
            // other outcomes.
            ThreadUtil.runUIThread(() -> listener.onFailed(e.toString()));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ThreadUtil.runUIThread(() -> listener.onFailed(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Declared outside the try so that the catch can delete the partial file.
                File file = new File(filepath);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // Throwing here sends a failed status down the same delete-and-onFailed
                        // path as an I/O error.
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = file.getParentFile();
                    if (dir != null) {
                        dir.mkdirs();
                    }
                    // When the server sends no length, contentLength is -1; onProgress then
                    // receives -1 as the total, and the step falls back to 64 KiB.
                    long total = body.contentLength();
                    long current = 0;
                    // Progress is posted about every 1% of the body, but no more often than every
                    // 64 KiB, so the UI thread is not flooded. For example, 10,000,000 bytes give
                    // a step of 100,000, and 1,000,000 bytes give 65,536. Because next starts at
                    // 0, the first chunk always reports.
                    long step = Math.max(total / 100, 64 * 1024), next = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            current += n;
                            if (current >= next) {
                                next = current + step;
                                // The lambda needs an effectively final copy of the count at this
                                // moment.
                                final long done = current;
                                ThreadUtil.runUIThread(() -> listener.onProgress(total, done));
                            }
                        }
                    }
                    // Success is posted only after try-with-resources has closed both streams, so
                    // the file is complete.
                    ThreadUtil.runUIThread(() -> listener.onSuccess(file));
                } catch (IOException e) {
                    // Removes the partial file so that a broken download does not leave a
                    // truncated file behind.
                    file.delete();
                    ThreadUtil.runUIThread(() -> listener.onFailed(e.toString()));
                }
            }
        });
    }

    private static List<KeyValue> fields(RequestParams params) {
        // Query params come first, then body params, in the order each list holds them.
        List<KeyValue> fields = new ArrayList<>(params.getQueryStringParams());
        fields.addAll(params.getBodyParams());
        return fields;
    }

    private static void send(Request request, ApiListener listener) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(listener, -2, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // The whole body is read on the worker thread before the hop to the UI thread,
                    // because it is closed when this try ends.
                    String text = body.string();
                    if (!response.isSuccessful()) {
                        // A failed HTTP status reaches onFailed with its real code rather than -2.
                        deliverFailure(listener, response.code(), "HTTP " + response.code());
                        return;
                    }
                    ThreadUtil.runUIThread(() -> {
                        // As under xUtils, an error thrown while handling the answer ends in onFailed.
                        try {
                            listener.onSuccess(response.code(), text);
                        } catch (RuntimeException e) {
                            Log.e(TAG, "handling " + request.tag() + " failed", e);
                            listener.onFailed(-2, e.toString());
                        }
                    });
                } catch (IOException e) {
                    deliverFailure(listener, -2, e.toString());
                }
            }
        });
    }

    private static void deliverFailure(ApiListener listener, int code, String msg) {
        // Every failure path goes through here, so onFailed always runs on the UI thread.
        ThreadUtil.runUIThread(() -> listener.onFailed(code, msg));
    }
}
