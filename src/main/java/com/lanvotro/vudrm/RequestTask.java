/*
 * Downloads the body of one URL as text through a connection wrapped by Firebase Performance
 * instrumentation, fails with IOException unless the server answers 200, and disconnects in every
 * case.
 */
package com.lanvotro.vudrm;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestTask {

    /**
     * Must be set through the one-argument constructor before fetchManifest is called, because
     * fetchManifest opens its connection from it.
     */
    private URL requestURL;

    public RequestTask() {

    }

    public RequestTask(URL _requestURL) {
        requestURL = _requestURL;
    }

    public String fetchManifest() throws IOException {
        HttpURLConnection response = (HttpURLConnection) FirebasePerfUrlConnection.instrument(requestURL.openConnection());
        try {
            if (response.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Provided Stream URL does not have a valid HTTP response code");
            }

            StringBuilder sb = new StringBuilder();
            String line;
            try (BufferedReader br = new BufferedReader(new InputStreamReader(response.getInputStream()))) {

                // Line breaks are dropped, so a body of "a" on one line and "b" on the next comes
                // back as "ab".
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
            }

            return sb.toString();
        } finally {
            // Runs after a successful read and also after the non-200 exception, so the connection
            // is released on both paths.
            response.disconnect();
        }
    }
}
