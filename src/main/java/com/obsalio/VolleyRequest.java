/*
 * Turns a RequestSpec into a Volley request whose result is the raw response body as a String. The
 * URL is the base URL followed by the path. Headers and priority are read from the spec when
 * Volley asks for them, and one VolleyListener receives both success and error.
 */
package com.obsalio;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class VolleyRequest extends JsonRequest<String> {

    private RequestSpec requestSpec;

    VolleyRequest(RequestSpec requestSpec, VolleyListener listener) {
        super(requestSpec.getHttpMethod(),
                requestSpec.getBaseUrl() + requestSpec.getPath(),
                requestSpec.getBody(),
                listener,
                listener);
        // Uses the timeout from the spec with one retry, and a backoff multiplier of 0 keeps the
        // same timeout for the retry.
        setRetryPolicy(new DefaultRetryPolicy(requestSpec.getTimeout(), 1, 0));
        this.requestSpec = requestSpec;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return requestSpec.getHeaders();
    }

    @Override
    public Request.Priority getPriority() {
        // Maps spec priority 0 to 3 onto LOW through IMMEDIATE; any other value, such as 5 or -1,
        // falls back to NORMAL.
        switch(this.requestSpec.getPriority()) {
            case 0:
                return Request.Priority.LOW;
            case 1:
                return Request.Priority.NORMAL;
            case 2:
                return Request.Priority.HIGH;
            case 3:
                return Request.Priority.IMMEDIATE;
            default:
                return Request.Priority.NORMAL;
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset from the Content-Type header, defaulting to UTF-8. An
            // unsupported charset becomes a VolleyParseError, which VolleyListener reports as an
            // invalid response.
            String parsed = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new VolleyParseError(response));
        }
    }

}
