package com.obsalio;

import com.a.a.a.h;
import com.a.a.a.n;
import com.a.a.a_2;
import com.a.a.g;
import com.a.a.r;
import com.a.a.v;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class VolleyRequest extends n<String> {

    private RequestSpec requestSpec;

    VolleyRequest(RequestSpec requestSpec, VolleyListener listener) {
        // The URL is base URL and path joined as-is, so any separating slash must already be in
        // one of them. The same listener is passed for both trailing arguments.
        super(requestSpec.getHttpMethod(),
                requestSpec.getBaseUrl() + requestSpec.getPath(),
                requestSpec.getBody(),
                listener,
                listener);
        setRetryPolicy(new g(requestSpec.getTimeout(), 1, 0));
        this.requestSpec = requestSpec;
    }

    @Override
    public Map<String, String> getHeaders() throws a_2 {
        return requestSpec.getHeaders();
    }

    @Override
    public r getPriority() {
        // Spec priorities 0 to 3 map upward from LOW to IMMEDIATE. Any other value falls back to
        // NORMAL.
        switch(this.requestSpec.getPriority()) {
            case 0:
                return r.LOW;
            case 1:
                return r.NORMAL;
            case 2:
                return r.HIGH;
            case 3:
                return r.IMMEDIATE;
            default:
                return r.NORMAL;
        }
    }

    @Override
    protected v<String> parseNetworkResponse(com.a.a.n response) {
        try {
            String parsed = new String(response.b,
                    h.a(response.c, "utf-8"));
            return v.a(parsed, h.a(response));
        } catch (UnsupportedEncodingException e) {
            return v.a(new VolleyParseError(response));
        }
    }

}
