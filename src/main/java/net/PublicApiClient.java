/*
 * Builds one Retrofit ApiService for calls without user headers, created lazily and never rebuilt.
 * It uses double-checked locking on ApiService.class, the same lock ApiClient holds, so the shared
 * HTTP cache is only created under that lock. It points at the same base URL property as
 * ApiClient. Its logger records headers only, not bodies.
 */
package net;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PublicApiClient {

    public volatile static PublicApiClient instance;
    public final ApiService api;

    public static ApiService getApi() {
        if (instance == null) {
            synchronized (ApiService.class) {
                if (instance == null)
                    instance = new PublicApiClient();

            }
        }
        return instance.api;
    }

    public PublicApiClient() {

        // The same Cache as ApiClient's, on its HttpCache directory.
        Cache cache = ApiClient.httpCache();


        // The timeouts match ApiClient's: 30 s write, 20 s read and 6 s connect.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(ContentTypeInterceptor.instance)
                .addInterceptor(new HttpLoggingInterceptor(message -> Log.d("PublicApiClient", message))
                        .setLevel(HttpLoggingInterceptor.Level.HEADERS))
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .connectTimeout(6000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();

        api = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .baseUrl(System.getProperty("m8.api.url", "https://api.trainer.example/service/api/v2/"))
                .build()
                .create(ApiService.class);
    }

}
