/*
 * Adapts the SDK's HttpRequestGeneric to the signpost OAuth HttpRequest interface so that a signer
 * can read the method, URL, headers and content type. Header writes go into the wrapped request's
 * header map, which is how a header added by the signer reaches the request. setRequestUrl ignores
 * its argument and getMessagePayload returns null, so URL changes and body content do not pass
 * through this adapter. unwrap opens a fresh connection each time it is called.
 */
package com.welsanix.sky.grabsdk;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oauth.signpost.http.HttpRequest;

public class CursusHttpRequestGenericAdapter implements HttpRequest {

    protected HttpRequestGeneric connection;

    public CursusHttpRequestGenericAdapter(HttpRequestGeneric connection) {
        this.connection = connection;
    }

    @Override
    public String getMethod() {
        String m;
        // The plain and CONCUR variants of each request type map to the same verb, and any other
        // type falls back to GET.
        switch (connection.getRequestType()) {
            case HTTP_GET:
            case HTTP_GET_CONCUR:
                m= "GET";
                break;

            case HTTP_POST:
            case HTTP_POST_CONCUR:
                m = "POST";
                break;

            default:
                m = "GET";
        }

        return m;
    }

    @Override
    public String getRequestUrl() {
        return connection.getUrl();
    }

    @Override
    public void setRequestUrl(String url) {
        return;
    }

    @Override
    public void setHeader(String name, String value) {
        // The map is cast to HashMap, so the wrapped request must hold a HashMap or be null.
        HashMap<String, String> params = (HashMap<String, String>) connection.getHeaderParams();
        if (params==null) {
            // When no header map exists yet, a new one is created; setHeaderParams below attaches
            // it so that later reads see it.
            params = new HashMap<>();
        }
        // Either branch leaves the new value in place of any earlier value under that name.
        if (params.containsKey(name)) {
            params.remove(name);
            params.put(name,value);
        } else {
            params.put(name,value);
        }
        connection.setHeaderParams(params);
    }

    @Override
    public String getHeader(String name) {
        // Returns "" when there is no header map, but null when the map exists and lacks the name.
        String result = "";
        Map<String, String> params = connection.getHeaderParams();
        if (params!=null) {
            result = params.get(name);
        }
        return result;
    }

    @Override
    public InputStream getMessagePayload() throws IOException {
        return null;
    }

    @Override
    public Map<String, String> getAllHeaders() {
        // Returns the request's own map, which may be null if no header has been set.
        return connection.getHeaderParams();
    }


    @Override
    public String getContentType()
    {
        String contentType;
        // Any content type other than FORM, JSON or OCTET is reported as JSON.
        switch (connection.getContentType()) {
            case FORM:
                contentType = "application/x-www-form-urlencoded; charset=UTF-8";
                break;

            case JSON:
                contentType = "application/json; charset=UTF-8";
                break;

            case OCTET:
                contentType = "application/octet-stream";
                break;

            default:
                contentType = "application/json; charset=UTF-8";
        }

        return contentType;
    }

    @Override
    public HttpURLConnection unwrap() {
        HttpURLConnection urlC = null;
        try {
            // Each call opens a new connection wrapped for Firebase Performance monitoring.
            // openConnection does not connect yet, and any exception, such as a malformed URL,
            // yields null.
            urlC = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(connection.getUrl()).openConnection());
        } catch (Exception ex) {
            urlC = null;
        }

        return urlC;
    }
}
