/*
 * Shows flight details and notification choices that the caller passes as intent extras, then
 * offers two ways back. onCreate inflates the layout, lets ButterKnife wire the button handlers,
 * and copies each extra into its text view. The two click handlers return to an already running
 * flight search picker or flight status activity. onResume reports the screen to analytics each
 * time it becomes visible.
 */
package com.aa.android.view;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aa.android.R;
import com.aa.android.util.AAnalytics;

public class FSNResultsActivity extends AActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fsn_results);
        // Binding has to follow setContentView so that both button ids exist in the inflated
        // layout.
        ButterKnife.bind(this);

        Bundle b = getIntent().getExtras();
        // With no extras, every text view keeps its layout text and the gate row keeps its layout
        // visibility.
        if(b != null)
        {
            setText(R.id.fsn_flight_date, b.getString("com.aa.android.date"));
            setText(R.id.fsn_flight_number, b.getString("com.aa.android.flight"));
            setText(R.id.fsn_flight_departure_city, b.getString("com.aa.android.departCity"));
            setText(R.id.fsn_flight_arrival_city, b.getString("com.aa.android.arriveCity"));
            setText(R.id.fsn_confirmation_code, b.getString("com.aa.android.confirmationId"));
            setText(R.id.fsn_contact, b.getString("com.aa.android.contact"));
            setText(R.id.fsn_notify_when, b.getString("com.aa.android.notifyWhen"));

            // A missing key reads as false, so the gate row is shown only when the caller
            // explicitly passes true.
            if(b.getBoolean("com.aa.android.notifyGate",false))
                findViewById(R.id.fsn_notify_gate).setVisibility(View.VISIBLE);
            else
                findViewById(R.id.fsn_notify_gate).setVisibility(View.GONE);
        }

    }

    @Override
    protected boolean canRefresh() {
        return false;
    }


    @OnClick(R.id.fsn_search_for_another_flight)
    public void onSearchAnotherFlightClick(){
        returnToRunningActivity(FlightSchedulePickerActivity.class);
    }

    @OnClick(R.id.fsn_return_to_flight_detail)
    public void onReturnFlightDetailClick(){
        returnToRunningActivity(AAFlightStatusActivity.class);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AAnalytics.trackState(this, R.string.screen_fsnConfirmation, null);
    }
}
