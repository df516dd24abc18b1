/*
 * Builds at class load one asset path per accepted pinned-certificate file name in the build
 * configuration, and serves the paths through a static getter.
 */
package com.aa.android.util;

import com.aa.android.aabase.BuildConfig;

public class AAAssetManager {

    private static final String PINNED_CERTS_BASE_PATH = "certspinned";
    private static final String[] sPinnedCertPaths;

    static {
        sPinnedCertPaths = new String[BuildConfig.CERT_PIN_FILENAME_ACCEPT.length];
        for (int i = 0; i < BuildConfig.CERT_PIN_FILENAME_ACCEPT.length; i++) {

            String type = "release".trim();
            if (type.endsWith("/"))
                type = type.substring(0, type.length()-1);

            // A file name n becomes "certspinned/release/n", and the array keeps the configured
            // order.
            sPinnedCertPaths[i] = String.format("%s/%s/%s", PINNED_CERTS_BASE_PATH, type,
                    BuildConfig.CERT_PIN_FILENAME_ACCEPT[i]);
        }
    }

    private AAAssetManager() {}

    public static String[] getAAPinnedCertPaths() {
        // Returns the array built above itself, not a copy.
        return sPinnedCertPaths;
    }
}
