/*
 * Builds asset paths for pinned certificate files once at class load, and reads data-creation
 * scripts from the app's assets as text.
 */
package com.aa.android.network.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.aa.android.aabase.BuildConfig;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.apache.commons.io.IOUtils;

public class AAAssetManager {

    private static final String PINNED_CERTS_BASE_PATH = "certspinned";

    private static final String SHARED_DATA_CREATION_BASE_PATH = "shared/datacreation/";

    /**
     * Holds one path per accepted pin filename, in the same order as the build's filename array.
     */
    private static final String[] sPinnedCertPaths = new String[BuildConfig.CERT_PIN_FILENAME_ACCEPT.length];

    private AAAssetManager() {}

    static {

        for (int i = 0; i < BuildConfig.CERT_PIN_FILENAME_ACCEPT.length; i++) {
            String flavor = "release".trim();
            // A trailing slash on the flavor segment is dropped, so a filename a.pem becomes
            // certspinned/release/a.pem with no doubled slash.
            if (flavor.endsWith("/")) {
                flavor = flavor.substring(0, flavor.length()-1);
            }
            sPinnedCertPaths[i] = String.format("%s/%s/%s", PINNED_CERTS_BASE_PATH, flavor, BuildConfig.CERT_PIN_FILENAME_ACCEPT[i]);
        }
    }
    
    public static String [] getAAPinnedCertPaths() {
    	// Returns the array held by the class, not a copy.
    	return sPinnedCertPaths;
    }

    public static String getDatacreationJSScriptContents(final Context context, final String scriptName) throws IOException {
        InputStream iStream = null;
        try {
            iStream = context.getAssets().open(SHARED_DATA_CREATION_BASE_PATH + scriptName, AssetManager.ACCESS_BUFFER);
            // Decodes with the platform default charset; the finally block closes the stream
            // whether reading succeeds or throws.
            return IOUtils.toString(iStream, Charset.defaultCharset());
        } finally {
            if (iStream != null) {
                IOUtils.closeQuietly(iStream);
            }
        }
    }
}
