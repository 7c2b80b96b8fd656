package com.welnonor.connection;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends one JSON request through Volley and hands the parsed reply to the listener. The body is
 * params as a JSON object; the reply is parsed into responseClass (a JSONObject, or any Gson
 * class). Headers added with addHeader go with every request of this handler. It needs no
 * Context: its queue keeps no disk cache and delivers on the main thread.
 */
public class ServiceHandler {

    private static RequestQueue requestQueue;
    private final Map<String, String> headers = new HashMap<>();

    private static synchronized RequestQueue queue() {
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public <T> void objectRequest(String url, int method, Map<String, Object> params, final Class<T> responseClass,
                                  Response.Listener<T> listener, Response.ErrorListener errorListener) {
        final String body = params == null ? null : new JSONObject(params).toString();
        final Map<String, String> requestHeaders = new HashMap<>(headers);
        queue().add(new Request<T>(method, url, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return requestHeaders;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            @SuppressWarnings("unchecked")
            protected Response<T> parseNetworkResponse(NetworkResponse response) {
                try {
                    String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                    T result = responseClass == JSONObject.class ? (T) new JSONObject(text)
                            : responseClass == String.class ? (T) text : new Gson().fromJson(text, responseClass);
                    return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(T response) {
                listener.onResponse(response);
            }
        });
    }
}
