/*
 * Sends DRM licence or provisioning requests by HTTP POST to one fixed URL and returns the
 * response bytes. buildPayload turns the raw DRM request into a JSON body carrying a token and key
 * id. execute posts a string body, throws on any status other than 200, and appends the response
 * to a buffer the caller supplies. Each call opens its own connection, so one requester can serve
 * several requests.
 */
package com.lanvotro.vudrm.widevine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts licence and provisioning requests to the DRM proxy and returns its answer.
 */
final class LicenseRequester {

    private final URL url;

    private LicenseRequester(URL url) {
        this.url = url;
    }

    static LicenseRequester forUrl(URL url) {
        return new LicenseRequester(url);
    }

    /**
     * The licence request body: {"token":..., "kid":..., "drm_info":[bytes of the DRM request]}.
     */
    static String buildPayload(byte[] drmRequest, String token, String kid) throws JSONException {
        JSONArray drmInfo = new JSONArray();
        for (byte b : drmRequest) {
            // Masking with 0xff writes each byte as 0 to 255 instead of a signed value, so byte -1
            // becomes 255.
            drmInfo.put(b & 0xff);
        }
        JSONObject payload = new JSONObject();
        payload.put("token", token);
        payload.put("kid", kid);
        payload.put("drm_info", drmInfo);
        return payload.toString();
    }

    /**
     * POSTs data (JSON for a licence request, form data otherwise) and reads the answer into
     * buffer. A status other than 200 throws.
     */
    byte[] execute(String data, ByteArrayOutputStream buffer, boolean licenceRequest) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", licenceRequest ? "application/json" : "application/octet-stream");
            byte[] body = data.getBytes(StandardCharsets.UTF_8);
            // The exact length is declared up front, so the body is streamed rather than buffered
            // whole by the connection.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            // Any other status, including other 2xx codes, throws before the response body is
            // read.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("DRM request to " + url + " failed with HTTP " + status);
            }
            InputStream in = connection.getInputStream();
            try {
                byte[] chunk = new byte[4096];
                int read;
                // Reads 4 KB chunks until end of stream. The buffer is not reset first, so any
                // bytes already in it stay at the front of the returned array.
                while ((read = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, read);
                }
            } finally {
                in.close();
            }
            return buffer.toByteArray();
        } finally {
            // Runs on success and on every exception, so the connection is always released.
            connection.disconnect();
        }
    }
}
