/*
 * Checks and performs DRM device provisioning through the platform MediaDrm API. getInstance
 * lazily creates the single instance, whose constructor opens a MediaDrm for the UUID from
 * getWidevineUUID and stores it in a static field. If the scheme is unsupported that field stays
 * null, and isProvisioned and provision both return false. provision posts the provisioning
 * request over HTTP on an AsyncTask, feeds the reply back into MediaDrm and reports through
 * ProvisionCallback on the UI thread.
 */
package com.aa.android.panasonic;

import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;
import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.aa.android.aabase.util.DebugLog;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.UUID;

public class WidevineProvisioningUtil {
    private final static String TAG = WidevineProvisioningUtil.class.getSimpleName();

    private WidevineProvisioningUtil() {
        initializeMediaDrm();
    }

    public static WidevineProvisioningUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new WidevineProvisioningUtil();
        }

        return INSTANCE;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initializeMediaDrm() {
        UUID widevineUUID = getWidevineUUID();
        try {
            mediaDrm = new MediaDrm(widevineUUID);
        } catch (UnsupportedSchemeException e) {
            // An UnsupportedSchemeException leaves mediaDrm null, which callers then see as false
            // from isProvisioned and provision, not as an exception.
            mediaDrm = null;
            e.printStackTrace();
        }
    }

    private UUID getWidevineUUID() {
        return new UUID (0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    }

    public boolean isProvisioned() {

        if (mediaDrm == null) {
            return false;
        }

        boolean isProvisioned = false;

        // Opening a session only succeeds on a provisioned device
        try {
            byte[] sessionId = mediaDrm.openSession();
            // The session is closed right away, so the probe leaves no open session behind.
            mediaDrm.closeSession(sessionId);
            isProvisioned = true;
        } catch (NotProvisionedException e) {
            // not provisioned
        } catch (Exception e) {
            // treated as not provisioned
        }

        return isProvisioned;
    }

    public boolean provision(ProvisionCallback callback) {

        if (mediaDrm == null) {
            return false;
        }

        // The task receives the static MediaDrm as its only parameter. true only means the request
        // was started; the result arrives later through the callback.
        new WidevineProvisionAsyncTask(callback).execute(mediaDrm);
        return true;
    }

    @NonNull
    private static String getProvisionUrl(@NonNull MediaDrm mediaDrm) {
        MediaDrm.ProvisionRequest provisionRequest = mediaDrm.getProvisionRequest();
        // The request bytes are decoded as UTF-8 and appended raw to the default URL as the
        // signedRequest parameter, joined with '&', so the data travels in the URL and not in a
        // POST body.
        String jsonRequestData = new String(provisionRequest.getData(), Charset.forName("UTF-8"));
        return provisionRequest.getDefaultUrl() + "&signedRequest=" + jsonRequestData;
    }

    private static void submitProvisioningResponse(@NonNull MediaDrm mediaDrm, @NonNull String response) throws DeniedByServerException {
        // A DeniedByServerException thrown here propagates to doInBackground, whose catch turns it
        // into an Error for the callback.
        mediaDrm.provideProvisionResponse(response.getBytes());
    }

    public static interface ProvisionCallback {

        //New key is downloaded and media drm was updated with the new key
        public void onProvisionComplete();

        //Something went wrong during provisioning the device
        public void onProvisionError(Error error);
    }

    private static MediaDrm mediaDrm;

    private static WidevineProvisioningUtil INSTANCE;

    private static class WidevineProvisionAsyncTask extends AsyncTask<MediaDrm, Object, Error> {

        @NonNull
        private ProvisionCallback provisionCallback;

        WidevineProvisionAsyncTask(@NonNull ProvisionCallback provisionCallback) {
            this.provisionCallback = provisionCallback;
        }

        @Override
        protected Error doInBackground(MediaDrm... params) {
            // These guards return an Error and do not throw, so a bad parameter still reaches
            // onProvisionError.
            if (params.length == 0) {
                return new Error("No MediaDrm objects passed.");
            }

            MediaDrm mediaDrm = params[0];
            if (mediaDrm == null) {
                return new Error("MediaDrm cannot be null");
            }


            Error error = null;
            HttpURLConnection conn = null;

            try {
                String postUrlString = getProvisionUrl(mediaDrm);
                conn = createPostUrlConnection(postUrlString);
                // getResponseCode sends the request. Only a 200 leads to reading the body and
                // submitting it to MediaDrm; any other code becomes an Error.
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String postResponse = readProvisioningResponse(conn);
                    submitProvisioningResponse(mediaDrm, postResponse);
                } else {
                    error = new Error("Provisioning server returned non 200 status code");
                }

            } catch (Exception e) {
                // Every exception, including IOException and DeniedByServerException, is logged
                // and turned into an Error carrying its message, which may be null.
                DebugLog.w(TAG, e.getMessage());
                error = new Error(e.getMessage());
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }

            return error;
        }

        @Override
        protected void onPostExecute(Error error) {
            super.onPostExecute(error);

            // onPostExecute runs on the UI thread, so the callback runs there; a null error means
            // success and calls onProvisionComplete, otherwise onProvisionError gets the Error.
            if (error == null) {
                //success !
                provisionCallback.onProvisionComplete();
            } else {
                provisionCallback.onProvisionError(error);
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        private HttpURLConnection createPostUrlConnection(String urlString) throws IOException {
            URL url = new URL(urlString);
            // FirebasePerfUrlConnection.instrument wraps the connection for network monitoring,
            // and the result is cast back to HttpURLConnection. Only the method is set; no body is
            // written.
            HttpURLConnection conn = (HttpURLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setRequestMethod("POST");
            return conn;
        }


        private String readProvisioningResponse(HttpURLConnection conn) throws IOException {
            StringBuilder response = new StringBuilder();
            BufferedInputStream bufferedInputStream = new BufferedInputStream(conn.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream));

            String inputLine;
            try {
                // readLine strips line terminators, so the lines are concatenated with no
                // separators between them.
                while ((inputLine = bufferedReader.readLine()) != null) {
                    response.append(inputLine);
                }
            } finally {
                bufferedReader.close();
            }

            return response.toString();
        }
    }

}
