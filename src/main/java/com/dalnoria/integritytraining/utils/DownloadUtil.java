/*
 * Downloads files through an OkHttpClient built by RetrofitManager.newClient, so the server
 * override applies here too. download checks the URL and enqueues the request. OkHttp's background
 * callback then streams the body into a file under saveDir while posting progress. Every listener
 * call is posted through mHandler to the main thread. The singleton owns the client and the
 * handler, and several downloads may run at once.
 */
package com.dalnoria.integritytraining.utils;

import android.os.Handler;
import android.os.Looper;

import com.dalnoria.integritytraining.net.RetrofitManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：在后台线程把 url 保存到指定目录（文件名取 url 最后一段），回调都在主线程
 */
public class DownloadUtil {

    /**
     * Created lazily inside the synchronized getInstance, so two threads cannot make two copies.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadUtil getInstance() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        // 与 RetrofitManager 使用同一服务器地址设置
        okHttpClient = RetrofitManager.newClient();
    }

    /**
     * @param url      下载地址
     * @param saveDir  保存目录
     * @param listener 成功时返回文件绝对路径
     */
    public void download(String url, final String saveDir, final OnDownloadListener listener) {
        // HttpUrl.parse gives null for a malformed or non-http(s) URL, and a null url is mapped to
        // the same case.
        final HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            // Even this immediate failure is posted, so the listener is never called from inside
            // download itself.
            mHandler.post(listener::onDownloadFailed);
            return;
        }
        // enqueue returns at once, and both callbacks below run on an OkHttp worker thread.
        okHttpClient.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the HTTP error
                // thrown on the next line.
                try (ResponseBody body = response.body()) {
                    // Turning a non-2xx reply into an IOException sends it down the same failure
                    // path as a network error.
                    if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                    File dir = new File(saveDir);
                    // If the directory cannot be made, opening the file below throws
                    // FileNotFoundException, which is an IOException, and the download fails.
                    dir.mkdirs();
                    // A file with the same name in saveDir is overwritten.
                    final File file = new File(dir, getNameFromUrl(httpUrl));
                    // This is -1 when the server sends no length.
                    long total = body.contentLength();
                    long sum = 0;
                    int lastProgress = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            os.write(buf, 0, len);
                            sum += len;
                            // sum * 100 is computed as a long, so large files do not overflow.
                            // With total 50,000 and 8,192 bytes read, progress is 819,200 / 50,000
                            // = 16. An unknown length keeps progress at 0 throughout.
                            final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                            // An update is posted only when the whole percentage changes, so there
                            // is one update per distinct value however many reads it takes.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                mHandler.post(() -> listener.onDownloading(progress));
                            }
                        }
                    }
                    // Posted only after the inner block has closed the file, so the path refers to
                    // a completely written file.
                    mHandler.post(() -> listener.onDownloadSuccess(file.getAbsolutePath()));
                } catch (IOException e) {
                    // Catches read and write errors in the middle of the stream as well as the
                    // HTTP error.
                    mHandler.post(listener::onDownloadFailed);
                }
            }
        });
    }

    private static String getNameFromUrl(HttpUrl url) {
        List<String> segments = url.pathSegments();
        // OkHttp always returns at least one path segment, so this index is valid. A URL ending in
        // /files/a.pdf gives "a.pdf", while a trailing slash leaves an empty last segment and the
        // name "download".
        String name = segments.get(segments.size() - 1);
        return name.isEmpty() ? "download" : name;
    }

    /**
     * All three methods run on the main thread. onDownloading may come several times before
     * onDownloadSuccess, and onDownloadFailed can follow some progress calls.
     */
    public interface OnDownloadListener {

        void onDownloadSuccess(String filePath);

        /**
         * @param progress 下载进度 0-100
         */
        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
