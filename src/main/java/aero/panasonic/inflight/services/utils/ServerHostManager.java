/*
 * Chooses the aircraft server host name by probing a fixed onboard host over HTTPS, falling back
 * to a second fixed host when the probe fails. The result is cached in an instance field that is
 * filled in one of three ways: a background AsyncTask started on demand, a blocking synchronized
 * lookup, or a fixed answer on seatback units that skips probing. checkHost builds an SSL context
 * from CertificateKeyManager's trust managers and sends up to three HEAD requests. decodeString
 * supplies the context's protocol name from the class's encoded character data.
 */
package aero.panasonic.inflight.services.utils;

import aero.panasonic.inflight.services.security.CertificateKeyManager;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class ServerHostManager {

    private static final String TAG = ServerHostManager.class.getSimpleName();
    // encoded string data and key, read by decodeString
    private static long stringKey = -6279348924415811140L;
    private static char[] stringData = new char[]{'T', '\ue1f0', '\uc32b'};
    /**
     * Empty means no host has been chosen yet; both getters test for this before probing.
     */
    private String airServerHostName = "";
    /**
     * Non-null while a background lookup is pending; onPostExecute clears it so a new lookup can
     * start.
     */
    private HostCheckTask hostTask;

    /**
     * Private, so instances can only be created from inside this class.
     */
    private ServerHostManager() {
    }

    /**
     * Runs the probe of the onboard host off the calling thread and writes the chosen name into
     * the outer manager.
     */
    final class HostCheckTask
            extends
            AsyncTask<Object, Object, Object> 
            {

        final boolean ready;
        private ServerHostManager manager;

        public HostCheckTask() {
            super();
            ready = false;
            manager = ServerHostManager.this;
        }

        @Override
        protected final void onPostExecute(Object result) {
            // Runs on the main thread after doInBackground, letting startHostLookup start another
            // task.
            manager.hostTask = null;
        }

        @Override
        protected final Object doInBackground(Object[] objects) {
            Log.w(TAG, "doInBackground()");
            String hostName = "onboard-host.example";
            // The probe blocks this background thread for up to three attempts before the fallback
            // is used.
            if (manager.checkHost(hostName)) {
                Log.w(TAG, "use " + hostName + " as the host");
                manager.airServerHostName = hostName;
            } else {
                Log.w(TAG, "unable to find server: " + hostName);
                hostName = "fallback-host.example";
                Log.w(TAG, "use " + hostName + " to instead.");
                manager.airServerHostName = hostName;
            }
            return (manager.airServerHostName);
        }

        @Override
        protected final void onProgressUpdate(Object[] objects) {
        }

        @Override
        protected final void onPreExecute() {
        }

    };

    @NonNull
    public String getAirServerHostName() {
        // Seatback units always get the onboard host, without any network check.
        if (ServiceUtil.isOnSeatback()) {
            airServerHostName = "onboard-host.example";
            Log.v(TAG, "getAirServerHostName() current host name: "
                    + airServerHostName);
            return airServerHostName;
        }
        // With no cached name, a background lookup starts and the fallback host is returned at
        // once. Later calls return whatever the task stored, such as the onboard host once its
        // probe succeeds.
        if (airServerHostName == null || airServerHostName.equals("")) {
            startHostLookup();
            Log.w(TAG, "getAirServerHostName() return " + airServerHostName);
            return "fallback-host.example"; //return fail server host name
        } else {
            return airServerHostName;
        }
    }

    /**
     * Blocks the caller while probing, and Android rejects network calls on the main thread. Worst
     * case is three attempts of up to 3 s connect plus 3 s read each, with two 1 s pauses, about
     * 20 s.
     */
    public synchronized String getAirServerHostNameSync() {
        String hostName;
        if (ServiceUtil.isOnSeatback()) {
            airServerHostName = "onboard-host.example";
            Log.v(TAG, "getAirServerHostNameSync() current host name: "
                    + airServerHostName);
            return airServerHostName;
        }
        Log.v(TAG, "getAirServerHostNameSync() current host name: "
                + airServerHostName);
        if (airServerHostName == null || airServerHostName.equals("")) {
            hostName = "onboard-host.example";
            if (checkHost(hostName)) {
                Log.w(TAG, "use " + hostName + " as the host");
                airServerHostName = hostName;
            } else {
                Log.w(TAG, "unable to find server: " + hostName);
                Log.w(TAG, "use " + "fallback-host.example" + " to instead.");
                airServerHostName = "fallback-host.example";
            }
            Log.w(TAG, "getAirServerHostNameSync return " + airServerHostName);
        }
        return airServerHostName;
    }

    public String getGrndServerHostName() {
        return "ground-prod.example";
    }

    public List<String> getHostCandidates() {
        return Arrays.asList("ground-dev.example", "ground-prod.example",
                "fallback-host.example", "onboard-host.example");
    }

    /**
     * Starts a new lookup without clearing the cached name, so callers keep the old name until the
     * task stores its result.
     */
    public void onConnectionReset() {
        startHostLookup();
    }

    private String startHostLookup() {
        // Only one task runs at a time. A call while one is pending just returns the current name,
        // which may be empty.
        if (this.hostTask == null) {
            this.hostTask = new HostCheckTask();
            hostTask.execute("");
        }
        return airServerHostName;
    }

    public boolean checkHost(String s) {
        // Probes the default path /inflight on the given host.
        return checkHost(s, "/inflight");
    }

    /**
     * Use java http client to check host
     * 
     * @param urls host name
     * @param path path appended to the host
     * @return true if the host answered
     */
    public boolean checkHost(String urls, String path) {
        Log.v(TAG, "checkHost() ");

        URL url = null;
        String urlString = "https://" + urls + path;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }

        boolean checked = false;

        SSLContext sslContext;
        try {
            TrustManagerFactory tmf = CertificateKeyManager
                    .getTrustManagerFactory();
            // The protocol name comes from decodeString over the first three encoded characters
            // with a zero key.
            sslContext = SSLContext.getInstance(decodeString('\0', 0, 3).intern());
            if (null == sslContext) {
                return false;
            }
            sslContext.init(null, tmf.getTrustManagers(), null);

        } catch (NoSuchAlgorithmException e) {
            return false;
        } catch (KeyManagementException e) {
            return false;
        }

        // if not check OK, try 3 times
        HttpsURLConnection conn = null;
        // At most three attempts (i = 0, 1, 2), stopping at the first success; a one-second pause
        // comes before the second and third.
        for (int i = 0; i <= 2; i++) {
            if (checked) {
                break;
            }

            if (i > 0) {
                try {
                    // An interrupt here is logged and the loop goes on with the next attempt.
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            try {
                // The connection is wrapped by Firebase Performance Monitoring, then given the
                // custom socket factory, so the trust managers from CertificateKeyManager decide
                // which server certificates are accepted.
                conn = (HttpsURLConnection) FirebasePerfUrlConnection
                        .instrument(url.openConnection());
                conn.setSSLSocketFactory(sslContext.getSocketFactory());
                conn.setConnectTimeout(3000);
                conn.setReadTimeout(3000);
                // HEAD asks only for the status line and headers, not the body.
                conn.setRequestMethod("HEAD");
                conn.connect();
                int code = conn.getResponseCode();
                Log.d(TAG, "checkHost response code=" + code);
                // Any HTTP status counts as reachable, including 404 or 500; getResponseCode gives
                // -1 only when the reply is not valid HTTP.
                if (code != -1) {
                    // connection success with the resource.
                    checked = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    // Each attempt opens a new connection, so each one is disconnected before the
                    // next.
                    conn.disconnect();
                }
            }
        }
        return checked;
    }

    /**
     * Each output char is stringData[offset + i] XOR (i * stringKey) XOR key, cut to its low 16
     * bits; for i = 0 the middle term is zero. offset + length must not exceed the length of
     * stringData.
     */
    private static String decodeString(char key, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (stringData[offset + i] ^ i * stringKey ^ key);
        }
        return new String(chars);
    }
}
