package com.welsanix.sky.grabsdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * Start screen of SDK shopping: shows the current airport, keeps the airport configuration ("cursus"
 * file) up to date and leads to the airport selector and the order history. Extras:
 * LAUNCH_ORDERS opens the order history at once, FINISH_AFTER_LAUNCH then leaves the SDK.
 */
public class CursusHomeActivity extends CursusActivityBase {

    public static final String EXTRA_LAUNCH_ORDERS = "LAUNCH_ORDERS";
    public static final String EXTRA_FINISH_AFTER_LAUNCH = "FINISH_AFTER_LAUNCH";

    private TextView airportTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.grab_activity_home);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        airportTextView = findViewById(R.id.grab_home_airport);
        Button changeAirport = findViewById(R.id.grab_home_change_airport);
        changeAirport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CursusHomeActivity.this, AirportSelectorActivity.class));
            }
        });
        Button orders = findViewById(R.id.grab_home_orders);
        orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrders();
            }
        });

        refreshAirportConfiguration();
        handleLaunchExtras(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleLaunchExtras(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (airportTextView != null) {
            String airport = SharedPreferencesKeys.getSharedPreferencesCommon().getString(SharedPreferencesKeys.currentAirportIdentifierKey, "");
            airportTextView.setText(StringHelpers.isNullOrEmpty(airport) ? getString(R.string.grab_home_no_airport) : airport);
        }
    }

    private void handleLaunchExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getBooleanExtra(EXTRA_LAUNCH_ORDERS, false)) {
            intent.removeExtra(EXTRA_LAUNCH_ORDERS);
            openOrders();
            if (intent.getBooleanExtra(EXTRA_FINISH_AFTER_LAUNCH, false)) {
                finish();
            }
        }
    }

    private void openOrders() {
        Intent intent = new Intent(this, OrdersHistoryActivity.class);
        // Without an account, orders are found through the IDs saved on this device.
        intent.putExtra(OrdersHistoryActivity.EXTRA_LOAD_ORDERS_FROM_CACHE, !Grab.getLoginManager().isUserLoggedIn(this));
        startActivity(intent);
    }

    /**
     * Saves the airport list web service's answer as the "cursus" file that the location lookup and
     * currency formatting read.
     */
    private void refreshAirportConfiguration() {
        new AirportProvider().getAllAirports(this, false, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> response) {
                if (response.Error == null && response.ResponseObject != null && response.ResponseObject.has("cursusAirports")) {
                    CursusData.writeToFile(getApplicationContext(), response.ResponseString, "cursus");
                }
            }
        });
    }
}
