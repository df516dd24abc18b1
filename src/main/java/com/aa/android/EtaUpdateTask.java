package com.aa.android;

import android.content.Intent;

/**
 * Shows one ETA on a MainActivity: the values go in as the same extras that the activity's
 * launch intent carries, and the activity shows them as it does a new intent.
 */
class EtaUpdateTask implements Runnable {
    private final MainActivity activity;
    private final String currentTime;
    private final String flightTimes;
    private final String eta;
    private final String distance;
    private final String status;

    EtaUpdateTask(final MainActivity activity, final String currentTime, final String flightTimes,
                  final String eta, final String distance, final String status) {
        this.activity = activity;
        this.currentTime = currentTime;
        this.flightTimes = flightTimes;
        this.eta = eta;
        this.distance = distance;
        this.status = status;
    }

    @Override
    public void run() {
        final Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("com.aa.android.eta_status", status);
        intent.putExtra("com.aa.android.eta_distance", distance);
        intent.putExtra("com.aa.android.eta_time", eta);
        intent.putExtra("com.aa.android.eta_flight_times", flightTimes);
        intent.putExtra("com.aa.android.eta_update_time", currentTime);
        activity.onNewIntent(intent);
    }
}
