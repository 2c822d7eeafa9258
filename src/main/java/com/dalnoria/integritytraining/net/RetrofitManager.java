/*
 * Holds one Retrofit instance for the app, built lazily on the first getInstance with a Gson
 * converter, OkHttp timeouts and a main-thread callback executor. createReq turns an API interface
 * into calls against that instance. newClient is public so other code can share the same timeout
 * and server-override setup without going through Retrofit.
 */
package com.dalnoria.integritytraining.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 单例。服务器地址默认为 BASE_URL；系统属性 integritytraining.server（如 "http://127.0.0.1:8080"）
 * 设置后，所有请求（包括 @Url 绝对地址）都改发到该 scheme/host/port，路径不变。回调在主线程执行。
 */
public class RetrofitManager {

    private static final String BASE_URL = "https://www.training-app.example/api/";
    private static final String KEY_SERVER = "integritytraining.server";

    /**
     * volatile lets the double-checked locking in getInstance see a fully built object on every
     * thread.
     */
    private static volatile RetrofitManager mInstance;
    private final Retrofit mRetrofit;

    private RetrofitManager() {
        // Bound to the main looper, so each posted callback runs on the UI thread and onResponse
        // and onFailure can update views directly.
        final Handler handler = new Handler(Looper.getMainLooper());
        mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(newClient())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build();
    }

    public static RetrofitManager getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (mInstance == null) {
                    mInstance = new RetrofitManager();
                }
            }
        }
        return mInstance;
    }

    public <T> T createReq(Class<T> service) {
        return mRetrofit.create(service);
    }

    /**
     * 带超时的 OkHttpClient；设置了服务器地址时，每个请求的 scheme/host/port 都改为该地址（DownloadUtil 也用它）。
     */
    public static OkHttpClient newClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // The property is read each time a client is built. The singleton's client is built only
        // once, so setting the property after the first getInstance does not change it.
        String server = System.getProperty(KEY_SERVER);
        if (server != null && !server.isEmpty()) {
            // HttpUrl.get throws IllegalArgumentException on a malformed value, so a bad setting
            // fails while the client is built rather than on each request.
            final HttpUrl target = HttpUrl.get(server);
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
        }
        return builder.build();
    }
}
