package aero.panasonic.inflight.services.security;

import java.io.File;

/**
 * Tells whether the device is rooted by looking for an su binary or a superuser app.
 */
public final class RootChecker {

    private static final String[] ROOT_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/system/app/Superuser.apk"
    };

    private RootChecker() {
    }

    public static boolean isRooted() {
        for (String path : ROOT_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
