// Stand-in for the bot-manager sensor SDK (com.akamai.botman), which no served package provides.
// It collects no device data: initialize does nothing, and the sensor data sent with login and
// booking calls is an empty string.
package com.akamai.botman;

import android.app.Application;

public final class CYFMonitor {

    private CYFMonitor() {
    }

    public static void initialize(Application application) {
    }

    public static String getSensorData() {
        return "";
    }
}
