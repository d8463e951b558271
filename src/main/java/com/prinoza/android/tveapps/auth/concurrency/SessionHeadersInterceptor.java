/*
 * Runs the request and then swaps the response body for the JSON from
 * convertHeadersToResponseBody. The session headers thereby reach Gson as body fields, while the
 * status and headers are left as they were.
 */
package com.prinoza.android.tveapps.auth.concurrency;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public final class SessionHeadersInterceptor implements Interceptor {
    public Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            Request request = chain != null ? chain.request() : null;
            Response response = chain != null ? chain.proceed(request) : null;
            Response.Builder newBuilder = response != null ? response.newBuilder() : null;
            // The converter consumes the original body. The rebuilt body is the only one that
            // later readers can use.
            Response.Builder bodyBuilder = newBuilder != null ? newBuilder.body(SessionResponseConverterKt.convertHeadersToResponseBody(response)) : null;
            Response convertedResponse = bodyBuilder != null ? bodyBuilder.build() : null;
            if (convertedResponse != null) {
                return convertedResponse;
            }
            Intrinsics.throwNpe();
            throw null;
        } catch (JSONException e) {
            // A body that is not a JSON object raises JSONException, which passes up unchanged
            // through rethrow.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception that the Interceptor signature does not declare.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown as-is. The
        // RuntimeException return type lets the caller write throw rethrow(e).
        throw (T) thrown;
    }
}
