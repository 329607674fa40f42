package com.beldevex.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * Plain HTTP client of the wallet service: posts a JSON body to the given URL and returns the
 * answer's body.
 */
public class HttpTransport {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int TIMEOUT_MILLIS = 60000;

    final Context context;

    public HttpTransport(Context context) {
        this.context = context;
    }

    /**
     * Posts the JSON body. A status of 400 or above throws {@link HttpResponseException}; a
     * timeout throws an InterruptedIOException and other network failures an IOException.
     */
    public String post(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(json.getBytes(UTF8));
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new HttpResponseException(status, connection.getResponseMessage());
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return new String(body.toByteArray(), UTF8);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
