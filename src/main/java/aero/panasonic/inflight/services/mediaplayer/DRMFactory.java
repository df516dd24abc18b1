package aero.panasonic.inflight.services.mediaplayer;

import android.media.MediaDrm;

import java.util.UUID;

/**
 * What this device can play, as the media manager expects it: "wv" (Widevine protected streams,
 * played by ExoWrapper) when the device supports Widevine, "bt" (unprotected streams) always.
 */
class DRMFactory {

    static final String CAPABILITY_WIDEVINE = "wv";
    static final String CAPABILITY_CLEAR = "bt";
    private static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    /**
     * The best player capability of the device.
     */
    String getCapability() {
        return isWidevineSupported() ? CAPABILITY_WIDEVINE : CAPABILITY_CLEAR;
    }

    String getDrmCapability() {
        return isWidevineSupported() ? CAPABILITY_WIDEVINE : "";
    }

    String getNonDrmCapability() {
        return CAPABILITY_CLEAR;
    }

    private static boolean isWidevineSupported() {
        try {
            return MediaDrm.isCryptoSchemeSupported(WIDEVINE_UUID);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
