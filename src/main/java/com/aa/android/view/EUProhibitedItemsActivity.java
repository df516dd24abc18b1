/*
 * Reuses the whole HazmatActivity flow with a different fragment, a back-arrow home indicator and
 * an EU title, and provides an intent builder for starting it.
 */
package com.aa.android.view;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.aa.android.checkinbase.R;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.view.fragments.EUProhibitedItemsFragment;

import java.util.ArrayList;

public class EUProhibitedItemsActivity extends HazmatActivity {

    @Override
    protected Fragment getFragment() {
        return new EUProhibitedItemsFragment();
    }

    @DrawableRes
    @Override
    protected int getHomeIndicator() {
        return R.drawable.ic_arrow_back_white;
    }

    @Override protected String getAppBarTitle() {
        return getString(R.string.hazmat_eu_title);
    }

    /**
     * Puts the flight, the traveler and the selected travelers under the keys that
     * HazmatActivity.parseBundle reads. The EU-origin flag is not set, so in this activity
     * onContinue never opens another EU screen and goes on to the international check or to an OK
     * result.
     */
    public static final class IntentBuilder {
        final Context context;
        final Intent intent;

        public IntentBuilder(
                Context context,
                FlightData flightData,
                TravelerData traveler,
                ArrayList<TravelerData> travelers) {

            this.context = context;
            this.intent = new Intent(this.context, EUProhibitedItemsActivity.class);
            this.intent.putExtra(FlightData.getExtraKey(), flightData);
            this.intent.putExtra(TravelerData.getExtraKey(), traveler);
            this.intent.putExtra(TravelerData.getExtrasKey(), travelers);
        }

        public Intent build() {
            return this.intent;
        }
    }
}
