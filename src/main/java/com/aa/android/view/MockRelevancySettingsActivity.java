/*
 * Hosts the mock relevancy settings screen. It starts with MockRelevancySettingsFragment and swaps
 * in MockLocationMapsFragment when that fragment asks for the map. A location picked on the map is
 * stored through LocationService as the mock location, and the map is then popped off to return to
 * the settings.
 */
package com.aa.android.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.aa.android.R;
import com.aa.android.relevancy.PresenceMonitor;
import com.aa.android.services.LocationService;
import com.aa.android.view.fragments.MockLocationMapsFragment;
import com.aa.android.view.fragments.MockRelevancySettingsFragment;
import com.google.android.gms.maps.model.LatLng;

public class MockRelevancySettingsActivity extends AActivity implements MockLocationMapsFragment.Listener,
        MockRelevancySettingsFragment.Listener {

    public static Intent newIntent(@NonNull Context context) {return new Intent(context, MockRelevancySettingsActivity.class); }

    public static void start(@NonNull Context context) { context.startActivity(newIntent(context));}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        // When the activity is recreated, the fragment manager restores the existing fragment, so
        // adding one only on a fresh start avoids a duplicate settings fragment.
        if (savedInstanceState == null) {
            MockRelevancySettingsFragment fragment = MockRelevancySettingsFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.content , fragment, "mock").commit();
        }
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected void doRefresh() {
        // A refresh request on this screen is passed on to PresenceMonitor.
        PresenceMonitor.getInstance().refresh();
    }

    @Override
    public void showSetMockLocationMap() {
        MockLocationMapsFragment fragment = MockLocationMapsFragment.newInstance();
        // Adding the map to the back stack lets either onLocationSelected or the back key pop it
        // and bring back the settings fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, "maps").addToBackStack(null).commit();
    }

    @Override
    public void onLocationSelected(LatLng location) {
        LocationService.setMockLocation(this, location);
        // The mock location is stored before the map is popped.
        getSupportFragmentManager().popBackStack();
    }
}
