/*
 * Shows a flight's ETA status, distance, times and a coloured status header on screen, and
 * switches to a canceled layout with a short vibration when the status matches no known prefix.
 * Values come from three places: intent extras (from onCreate or onNewIntent), "/start-activity"
 * messages whose path carries five fields, and changed data items holding the same extra keys.
 * Messages and data items are handed to EtaUpdateTask on the UI thread through showEta. The
 * activity passes itself to r.a, r.b and r.c in onStart and withdraws in onStop, so these
 * callbacks arrive only while the activity is started.
 */
package com.aa.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.i;
import com.google.android.gms.wearable.d;
import com.google.android.gms.wearable.e;
import com.google.android.gms.wearable.k;
import com.google.android.gms.wearable.m;
import com.google.android.gms.wearable.n;
import com.google.android.gms.wearable.p;
import com.google.android.gms.wearable.q;
import com.google.android.gms.wearable.r;

import java.util.ArrayList;

public class MainActivity extends Activity
    implements h, i,
    com.google.android.gms.wearable.b, k, p {

    private static final String TAG="MainActivity";
    /**
     * Built once in onCreate with this activity as both the h and the i callback; onStart and
     * onStop use it, so it must not be null before onStart.
     */
    private f apiClient;
    /**
     * Set just before a resolution is launched, so that a second failure callback arriving
     * meanwhile does not start another one; a(Bundle) clears it again.
     */
    private boolean resolvingError = false;
    /**
     * Static so other classes can read it without an instance; true only between onResume and
     * onPause.
     */
    public static boolean visible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "onCreate. Resolution is: "
                + EtaUtils.getResolution(getWindowManager()));
        }

        setContentView(R.layout.main_activity);

        apiClient = new g(this)
                .a(r.f)
                .a((h)this)
                .a((i)this)
                .b();

        // ETA intent received.
        Intent intent = getIntent();
        // The launch intent may carry no ETA extras, in which case only the reset layout and the
        // local time are shown.
        showEtaFromIntent(intent);

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Resetting activity to the latest intent received from service.
        showEtaFromIntent(intent);
    }

    /**
     * Resets the layout first (lower area shown, canceled area hidden, local time), so a canceled
     * screen from an earlier intent does not stay when a normal status arrives. With a null intent
     * or no status extra, the method stops after that reset.
     */
    private void showEtaFromIntent(Intent intent) {
            TextView tv = (TextView) findViewById(R.id.package_name_for_test);
            // The package name is shown only when EtaUtils reports a test build; otherwise the
            // view takes no space.
            if(EtaUtils.isTestBuild(this) == true) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(getPackageName());
            } else {
                tv.setVisibility(View.GONE);
            }

            TextView currentTimeView = (TextView) findViewById(R.id.id_current_time);
            View lowerAreaLayout = findViewById(R.id.lower_area_layout);
            View canceledLayout = findViewById(R.id.canceled_layout);

            lowerAreaLayout.setVisibility(View.VISIBLE);
            canceledLayout.setVisibility(View.GONE);
            String currentTime = EtaUtils.getCurrentTime();
            currentTimeView.setText(currentTime);
            currentTimeView.setVisibility(View.VISIBLE);

            if(intent != null) {

                String status = intent.getStringExtra("com.aa.android.eta_status");

                if(status != null) {
                    String distance = intent.getStringExtra("com.aa.android.eta_distance");
                    String eta = intent.getStringExtra("com.aa.android.eta_time");
                    String flightTimes = intent.getStringExtra("com.aa.android.eta_flight_times");
                    // The sender's update time replaces the local time set above.
                    currentTime = intent.getStringExtra("com.aa.android.eta_update_time");
                    currentTimeView.setText(currentTime);

                    TextView etaValueView = (TextView) findViewById(R.id.id_flight_time);
                    TextView distanceValueView = (TextView) findViewById(R.id.id_distance);
                    TextView etaTimeView = (TextView) findViewById(R.id.id_eta);

                    etaValueView.setText(flightTimes);
                    distanceValueView.setText(distance);
                    etaTimeView.setText(eta);

                    View layout = findViewById(R.id.id_eta_top_layout);
                    ImageView etaIconView = (ImageView) findViewById(R.id.id_eta_indicator);
                    etaIconView.setVisibility(View.VISIBLE);
                    // "GREEN*" is checked before "GREEN" because any "GREEN*" status also starts
                    // with "GREEN"; for example, "GREEN*" gets a green header with a red circle,
                    // while plain "GREEN" gets a green circle.
                    if (status.startsWith("GREEN*")) {
                        layout.setBackground(getResources().getDrawable(R.drawable.wearable_green));
                        etaIconView.setBackground(getResources().getDrawable(R.drawable.wearable_red_circle));
                    } else if (status.startsWith("GREEN")) {
                        layout.setBackground(getResources().getDrawable(R.drawable.wearable_green));
                        etaIconView.setBackground(getResources().getDrawable(R.drawable.wearable_green_circle));
                    } else if (status.startsWith("YELLOW")) {
                        layout.setBackground(getResources().getDrawable(R.drawable.wearable_yellow));
                        etaIconView.setBackground(getResources().getDrawable(R.drawable.wearable_green_circle));
                    } else if (status.startsWith("RED")) {
                        layout.setBackground(getResources().getDrawable(R.drawable.wearable_red));
                        etaIconView.setBackground(getResources().getDrawable(R.drawable.wearable_red_circle));
                    } else {
                        // Any status without one of the four prefixes is treated as canceled: red
                        // header, icon and lower area hidden, canceled text shown.
                        TextView canceledView = (TextView) findViewById(R.id.canceled_text);
                        layout.setBackground(getResources().getDrawable(R.drawable.wearable_red));
                        etaValueView.setText(R.string.canceled);
                        etaIconView.setVisibility(View.GONE);
                        lowerAreaLayout.setVisibility(View.GONE);
                        canceledLayout.setVisibility(View.VISIBLE);
                        canceledView.setText(getString(R.string.flight_has_been_canceled));
                        // Get instance of Vibrator from current Context
                        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                        // Vibrate for 500 milliseconds
                        v.vibrate(500L);
                    }
                }
            }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The three a(apiClient, this) calls are undone by the matching b(apiClient, this) calls
        // in onStop, which run before apiClient.b().
        apiClient.a();
        r.a.a(apiClient, this);
        r.b.a(apiClient, this);
        r.c.a(apiClient, this);
    }

    @Override
    protected void onStop() {
        r.a.b(apiClient, this);
        r.b.b(apiClient, this);
        r.c.b(apiClient, this);

        apiClient.b();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        visible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        visible = false;
    }

    @Override // h
    public void a(Bundle connectionHint) {
        resolvingError = false;
    }

    @Override // h
    public void a(int i) {
        // Do nothing.
    }

    @Override // i
    public void a(com.google.android.gms.common.a result) {
        // Ignores failures while a resolution is in progress; when result.a() is false, the flag
        // is simply cleared.
        if (!resolvingError) {
            if (result.a()) {
                try {
                    resolvingError = true;
                    // 1000 is the request code for the resolution activity.
                    result.a(this, 1000); // Resolution required.
                } catch (IntentSender.SendIntentException e) {
                    // The intent was canceled before it was sent. Try again.
                    apiClient.a();
                }
            } else {
                resolvingError = false;
            }
        }
    }

    /**
     * Argument order differs from the etaParts order; runOnUiThread runs the task at once on the
     * UI thread and otherwise posts it there.
     */
    private void showEta(String currentTime, String flightTimes, String eta, String distance, String status) {
        runOnUiThread(new EtaUpdateTask(MainActivity.this, currentTime, flightTimes, eta, distance, status));
    }

    @Override
    public void a(e dataEventBuffer) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "onDataChanged: " + dataEventBuffer);
        }
        ArrayList<d> events =
                com.google.android.gms.common.data.e.a(dataEventBuffer);
        for (d event : events) {
            // Only TYPE_CHANGED events update the screen; deletions and other types are just
            // logged.
            if (event.c() == d.TYPE_CHANGED) {
                // DataItem changed
                handleDataItem(event);
            } else if (event.c() == d.TYPE_DELETED) {
                // DataItem deleted
                Log.d(TAG, "DELETED data event type.");
            } else {
                // Not a valid data event.
                Log.w(TAG, "UNKNOWN data event type. Type = " + event.c());
            }
        }
    }

    @Override
    public void a(m message) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "onMessageReceived: " + message);
        }

        if (message.a().startsWith("/start-activity")) {
            message.b();
            // Same five-field layout as the service uses: [0] status, [1] distance, [2] eta, [3]
            // flight times, [4] update time, each read below without a length check.
            String[] etaParts = EtaUtils.parseEtaPath(message.a());
            Intent i = new Intent(this, MainActivity.class);
            i.putExtra("com.aa.android.eta_status", etaParts[0]);
            i.putExtra("com.aa.android.eta_distance", etaParts[1]);
            i.putExtra("com.aa.android.eta_time", etaParts[2]);
            i.putExtra("com.aa.android.eta_flight_times", etaParts[3]);
            i.putExtra("com.aa.android.eta_update_time", etaParts[4]);
            // The parts are passed in reverse, so [4] becomes currentTime and [0] becomes status.
            showEta(etaParts[4], etaParts[3], etaParts[2], etaParts[1], etaParts[0]);
        } else {
            Log.i(TAG, "onMessageReceived. Path = " + message.a());
        }

    }

    @Override
    public void a(n peer) {
        // Unlike the service's peer callbacks, these log without an isLoggable check.
        Log.d(TAG, "Node Connected: " + peer.a());
    }

    @Override
    public void b(n peer) {
        Log.d(TAG, "Node Disconnected: " + peer.a());
    }

    private void handleDataItem(d dataItem) {

        // The item is turned into a map whose keys match the intent extra keys used elsewhere in
        // the app.
        com.google.android.gms.wearable.h dataMap = q.a(com.google.android.gms.wearable.i.a(dataItem.b())).a();

        String status = dataMap.b("com.aa.android.eta_status");
        String distance = dataMap.b("com.aa.android.eta_distance");
        String eta = dataMap.b("com.aa.android.eta_time");
        String flightTimes = dataMap.b("com.aa.android.eta_flight_times");
        // Data items carry no update-time key here, so the local clock is shown instead of a
        // sender time.
        String currentTime = EtaUtils.getCurrentTime();
        showEta(currentTime, flightTimes, eta, distance, status);

    }
}
