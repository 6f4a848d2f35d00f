package com.lz.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

public class HttpUtils {

    public static final String TAG = "HttpUtils";

    public interface CallBack {
        void onRequestComplete(String result);
    }

    /**
     * 异步请求, body 为 JSON 参数: GET 拼到 url 上, 其他方法作为请求体发送
     * 结果(失败时为空串)在主线程回调
     */
    public static void requestAsyn(final String url, final String body, final String method, final CallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = request(url, body, method);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onRequestComplete(result);
                    }
                });
            }
        }).start();
    }

    private static String request(String url, String body, String method) {
        HttpURLConnection conn = null;
        try {
            boolean isGet = method == null || "GET".equalsIgnoreCase(method);
            if (isGet) {
                String query = toQuery(body);
                if (!query.isEmpty()) {
                    url += (url.contains("?") ? "&" : "?") + query;
                }
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(isGet ? "GET" : method.toUpperCase());
            if (!isGet) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while (in != null && (n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            return buf.toString("UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "request failed: " + url + " " + e);
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String toQuery(String body) throws Exception {
        StringBuilder sb = new StringBuilder();
        JSONObject jo = new JSONObject(body);
        Iterator<String> it = jo.keys();
        while (it.hasNext()) {
            String key = it.next();
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(jo.optString(key), "UTF-8"));
        }
        return sb.toString();
    }
}
