/*
 * Runs a request on an HttpURLConnection the caller has already built, inside an AsyncTask, and
 * delivers the result to one callback. start and startRaw create the task and execute it. The
 * background step calls download up to three times, reading the body as text or bytes. It then
 * records any set-cookie header in a static per-host map. onPostExecute, which AsyncTask runs on
 * the main thread, passes the response code and body to the string callback or the raw one.
 */
package com.aa.android.webservices;

import android.os.AsyncTask;
import android.util.Log;

import com.aa.android.Objects;
import com.aa.android.util.AAUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.HashMap;

public class HttpDownloader {
    private final HttpURLConnection http;
    private final Callback callback;
    private final RawCallback rawCallback;
    private String responseString = null;
    private byte[] responseBytes = null;
    /**
     * -1 means no response code was obtained, and download treats that as a failed attempt.
     */
    private int httpResponseCode = -1;

    /**
     * Shared by all instances and keyed by host name. A later cookie from the same host replaces
     * the earlier one.
     */
    public static HashMap<String,String> cookies = new HashMap<>();
    private final AsyncTask<Void, Void, Void> task;

    private HttpDownloader(final HttpURLConnection http, Callback callback, RawCallback rawCallback, final boolean getRawBytes) {
        this.http = http;
        this.callback = callback;
        this.rawCallback = rawCallback;

        task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                boolean success = false;
                // download returns false only on a timeout or a -1 code, so a received response of
                // any status ends the loop. Each attempt reuses the same connection object.
                for (int numRetriesRemaining = 3; numRetriesRemaining > 0; numRetriesRemaining--) {
                    success = download(getRawBytes);
                    if (success) {
                        break;
                    }
                }
                printResponse(success);

                // Runs even when every attempt failed, so the header is read from whatever state
                // the connection ended in.
                String newCookie = http.getHeaderField("set-cookie");
                if (!Objects.isNullOrEmpty(newCookie)) {
                    cookies.put(http.getURL().getHost(), newCookie);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                doCallback();
            }
        };
    }

    /**
     * If both callbacks were set, the string one wins. The factory methods only ever set one of
     * them.
     */
    private void doCallback() {
        if (callback != null) {
            callback.callback(httpResponseCode, responseString);
        } else if (rawCallback != null) {
            rawCallback.callback(httpResponseCode, responseBytes);
        }
    }

    /**
     * Example: an IOException with the null-challenge message sets the code to 401. If
     * getInputStream then throws, the error body goes into responseString. The method still
     * returns true because connected was already set, so a 401 is never retried.
     */
    private boolean download(boolean getRawBytes) {
        boolean connected = false;
        InputStream in = null;
        try {
            http.setConnectTimeout(20000);
            httpResponseCode = http.getResponseCode();
        } catch (SocketTimeoutException ste) {
            Log.d("Widget","SocketTimeOut");
            return false;
        } catch (IOException ioe) {
            //If the received authentication challenge is null, treat the response as unauthorized
            if("Received authentication challenge is null".equals(ioe.getMessage())){
                httpResponseCode = HttpURLConnection.HTTP_UNAUTHORIZED;
            }else {
                httpResponseCode = -1;
            }
        }

        try {
            // Gives up this attempt so the retry loop can try again.
            if (httpResponseCode == -1) return false;

            connected = true;
            in = http.getInputStream();


            if (getRawBytes) {
                responseBytes = AAUtils.readBytes(in);
            } else {
                responseString = AAUtils.readText(in);
            }
            in.close();

            // drain the error stream
            skipErrorStream();
        } catch (IOException ioe) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            String errorString = skipErrorStream();

            // An existing body is not overwritten. In raw mode the error text lands here, and the
            // raw callback never receives it.
            if (responseString == null) {
                responseString = errorString;
            }
        }

        return connected;
    }

    private void printResponse(boolean success) {
    }

    private String skipErrorStream() {
        String errorString = null;

        try {
            InputStream in = http.getErrorStream();
            if (in != null) {
                errorString = AAUtils.readText(in);
                in.close();
            }
        } catch (IOException ignored) {
        }

        return errorString;
    }

    /**
     * The returned object allows cancel. AsyncTask requires execute to be called on the main
     * thread.
     */
    public static HttpDownloader start(HttpURLConnection http, Callback callback) {
        HttpDownloader loader = new HttpDownloader(http, callback, null, false);
        loader.task.execute();

        return loader;
    }

    public static HttpDownloader startRaw(HttpURLConnection http, RawCallback callback) {
        HttpDownloader loader = new HttpDownloader(http, null, callback, true);
        loader.task.execute();

        return loader;
    }

    /**
     * Once cancelled, AsyncTask skips onPostExecute, so neither callback runs.
     */
    public void cancel() {
        task.cancel(true);
    }

    public interface Callback {
        public void callback(int responseCode, String response);
    }

    public interface RawCallback {
        public void callback(int responseCode, byte[] response);
    }
}
