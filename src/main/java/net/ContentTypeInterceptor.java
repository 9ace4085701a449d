/*
 * OkHttp interceptor that copies each outgoing request with a JSON Content-Type header added and
 * sends the copy down the chain.
 */
package net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds one fixed header to every request of the public client; it holds no state, so one shared
 * instance serves all clients.
 */
public final class ContentTypeInterceptor implements Interceptor {

    public static final ContentTypeInterceptor instance = new ContentTypeInterceptor();

    @Override
    public Response intercept(Chain chain) throws IOException {
        // OkHttp requests are immutable, so the header goes on a rebuilt copy, and that copy is
        // what proceeds.
        final String contentType = "application/json";
        // set the application/json setting for all requirements
        Request.Builder request = chain.request().newBuilder()
                .addHeader("Content-Type", contentType);
        // call the next request to receive the data
        return chain.proceed(request.build());
    }
}
