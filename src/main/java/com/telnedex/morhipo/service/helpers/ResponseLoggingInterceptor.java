/*
 * Proceeds with each request, reads the whole response body into a string, and stores the URL,
 * code and body as Crashlytics custom keys, logging the body in pieces. Because string() consumes
 * the body, a new body with the same media type is built so later readers still get the content.
 */
package com.telnedex.morhipo.service.helpers;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Interceptor that logs each response to Crashlytics.
 */
@Instrumented
public class ResponseLoggingInterceptor implements Interceptor {

    /**
     * Taken once when the interceptor is created and reused for every response.
     */
    private FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    @Override
    public Response intercept(Chain chain) throws IOException {
        //Request
        final Request request = chain.request();
        final String requestUrl = request.url().toString();
        final Response response = chain.proceed(request);
        //Response
        final MediaType mediaType = response.body().contentType();
        //Prepare strings
        final Integer responseCode = response.code();
        // Holds the entire body in memory as one string.
        final String content = response.body().string();
        //Crashlytics custom keys and logs
        crashlytics.setCustomKey("LastRequestURL", requestUrl);
        crashlytics.setCustomKey("LastResponseCode", responseCode);
        // The chunked logs below also cover the full body: a body of 5000 characters gives three
        // logs, spanning 0 to 2048, 2048 to 4096, and 4096 to 5000.
        crashlytics.setCustomKey("LastResponseBody", content);
        // Logs the body in chunks of 2048 characters
        for (int slabCounter = 0, slabAmount = 2 * 1024; slabCounter < content.length(); slabCounter += slabAmount)
            crashlytics.log(content.substring(slabCounter, Math.min(content.length(), slabCounter + slabAmount)));
        // Rebuilt from the saved string and the original media type, since the original body
        // cannot be read twice.
        final ResponseBody body = ResponseBody.create(mediaType, content);
        return response.newBuilder()
                .body(body)   //Replace the consumed body
                .build();
    }
}
