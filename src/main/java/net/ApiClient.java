/*
 * Builds the Retrofit ApiService for signed-in calls, tied to the uid and token of
 * `SessionStore.currentUser`. `getApi` compares those values with the ones the cached client was
 * made with and builds a fresh client whenever they differ. Each client's AuthHeaderInterceptor
 * reads its uid and token to add headers. The on-disk HTTP cache is created once and shared with
 * PublicApiClient under the same ApiService.class lock.
 */
package net;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.meltadex.m8.application.MyApplication;
import com.meltadex.m8.bean.User;

import app.util.SessionStore;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

// for Authorized requests
public class ApiClient {
    /**
     * Volatile so the double-checked read in `getApi` sees a fully built client published by
     * another thread.
     */
    public static volatile ApiClient instance;
    public ApiService api;
    /**
     * Fixed per client; a new client replaces this one rather than having these fields changed.
     */
    public String uid;
    public String token;

    public static ApiService getApi() {
        // A missing user or a null uid or token becomes "", so logged-out calls still compare and
        // send empty strings.
        String uid = "";
        String token = "";
        User user = SessionStore.currentUser;
        if (user != null && user.getUid() != null) {
            uid = SessionStore.currentUser.getUid();
        }
        if (user != null && user.getToken() != null) {
            token = SessionStore.currentUser.getToken();
        }
        // The outer check avoids the lock when the user has not changed, and the inner one stops
        // two threads from both rebuilding. For example, uid "7" with token "t" reuses the client,
        // while logging out gives uid "" and forces a new one.
        if (instance == null || !uid.equals(instance.uid) || !token.equals(instance.token)) {
            synchronized (ApiService.class) {
                if (instance == null || !uid.equals(instance.uid) || !token.equals(instance.token)) {
                    instance = new ApiClient(uid, token);
                }
            }
        }
        return instance.api;
    }

    /**
     * The one Cache on the HttpCache directory, shared by every ApiClient and by PublicApiClient:
     * OkHttp allows one Cache per directory. Its callers hold the ApiService.class lock.
     */
    public static Cache httpCache;

    public static Cache httpCache() {
        if (httpCache == null) {
            // The size limit 1024 * 1024 * 1024 is 1,073,741,824 bytes, i.e. 1 GiB.
            httpCache = new Cache(
                    new File(MyApplication.instance.getCacheDir(), "HttpCache"),
                    1024 * 1024 * 1024);
        }
        return httpCache;
    }

    public ApiClient(String uid, String token) {

        Cache cache = httpCache();


        this.uid = uid;
        this.token = token;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                message -> Log.d("ApiClient", message))
                .setLevel(HttpLoggingInterceptor.Level.BODY);
        // keep the token out of the log output
        loggingInterceptor.redactHeader("X-Token");
        // Application interceptors run in the order they are added, so the logger sees the uid and
        // X-Token headers added just before it.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(new AuthHeaderInterceptor(this))
                .addInterceptor(loggingInterceptor)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .connectTimeout(6000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();

        // Retrofit requires the base URL to end in "/", which the default does; a value supplied
        // through the "m8.api.url" property must too.
        api = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder()
                                .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .baseUrl(System.getProperty("m8.api.url", "https://api.trainer.example/service/api/v2/"))
                .build()
                .create(ApiService.class);
    }
}
