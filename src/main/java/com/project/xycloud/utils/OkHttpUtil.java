/*
 * Wraps one shared OkHttpClient for JSON posts with auth headers, form posts and multipart file
 * uploads. Every request goes through enqueue, which posts onStart to the main-thread Handler,
 * runs the call asynchronously, and posts the outcome to the same Handler. Non-2xx codes and
 * network failures become onError.
 */
package com.project.xycloud.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求工具：请求在OkHttp的线程上发出，回调都回到主线程，onStart先于onSuccess/onError。
 * 设置了系统属性xycloud.server（如http://127.0.0.1:8080）时，所有服务器地址都改指向它，路径不变。
 */
public class OkHttpUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client and one handler serve all instances, and the constructor keeps nothing.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public OkHttpUtil(Context context) {
    }

    /**
     * 设置了xycloud.server时把地址的协议和主机换成它，路径和参数不变
     */
    public static String toServer(String url) {
        String server = System.getProperty("xycloud.server", "");
        if (StringUtil.isNull(server) || url == null) {
            return url;
        }
        return url.replaceFirst("^https?://[^/]+", server);
    }

    /**
     * 提交json，token和用户id放在请求头accessToken和userId里
     */
    public void postCustomJson(String url, String json, String token, String userId, HttpCallback callback) {
        Request request = new Request.Builder().url(toServer(url))
                .header("accessToken", token)
                .header("userId", userId)
                .post(RequestBody.create(JSON, json))
                .build();
        enqueue(request, callback);
    }

    /**
     * 提交表单
     */
    public void post(String url, Map<String, Object> params, HttpCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text "null".
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueue(new Request.Builder().url(toServer(url)).post(body.build()).build(), callback);
    }

    /**
     * 上传文件，每个文件一个file字段
     */
    public void FileSend(List<String> filePaths, Map<String, String> params, String url, HttpCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (String path : filePaths) {
            File file = new File(path);
            // All files share the part name "file", and each takes its file name from the last
            // part of its path.
            body.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        enqueue(new Request.Builder().url(toServer(url)).post(body.build()).build(), callback);
    }

    private void enqueue(Request request, final HttpCallback callback) {
        // This is posted before the call is enqueued, so onStart sits ahead of any result in the
        // same main-thread Handler's queue.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The IOException's message can be null.
                        callback.onError(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and the response closed on the OkHttp thread, so only plain
                // values cross to the main thread.
                final String body = response.body().string();
                final boolean ok = response.isSuccessful();
                final int code = response.code();
                response.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!ok) {
                            // A non-2xx status gives onError with text such as "HTTP 404" and
                            // skips onSuccess, even when a body arrived.
                            callback.onError("HTTP " + code);
                            return;
                        }
                        try {
                            callback.onSuccess(body);
                        } catch (JSONException e) {
                            // A JSONException from onSuccess is only logged, and onError isn't
                            // called.
                            Log.e("OkHttpUtil", "解析失败", e);
                        }
                    }
                });
            }
        });
    }

    public interface HttpCallback {
        void onStart();

        void onSuccess(String response) throws JSONException;

        void onError(String msg);
    }
}
