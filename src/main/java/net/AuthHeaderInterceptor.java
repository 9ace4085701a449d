package net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为所有请求添加共有的请求头
 */
public final class AuthHeaderInterceptor implements Interceptor {

    /**
     * Fields are read on every request, so the headers carry whatever uid and token the client
     * holds at send time.
     */
    public final ApiClient auth;

    public AuthHeaderInterceptor(ApiClient auth) {
        this.auth = auth;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final String contentType = "application/json";

        // set the application/json setting for all requirements
        Request.Builder request = chain.request().newBuilder();
        // getApi always passes non-null strings, which matters because OkHttp rejects a null
        // header value.
        request.addHeader("Content-Type", contentType)
                .addHeader("uid", auth.uid)
                .addHeader("X-Token", auth.token);
        // call the next request to receive the data
        return chain.proceed(request.build());
    }
}
