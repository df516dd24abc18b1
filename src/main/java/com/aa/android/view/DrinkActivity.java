/*
 * Shows a drink coupon loaded from the cache by the hash passed in the intent extra
 * com.aa.android.drink. It fills in the traveler's name, origin and destination, flight date and
 * expiration date. Without that extra, the layout is shown with none of these fields filled.
 */
package com.aa.android.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.model.reservation.DrinkData;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DateTimeUtils;
import com.aa.android.util.cache.CachedData;

import org.joda.time.DateTime;

public class DrinkActivity extends AActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drink_coupon);
        
        Bundle extras = getIntent().getExtras();
		if(extras != null && extras.containsKey("com.aa.android.drink")) {
			String drinkHash = extras.getString("com.aa.android.drink");
			DrinkData drink = CachedData.loadDrink(this, drinkHash);
			
			TextView name = ButterKnife.findById(this, R.id.traveler_name);
			TextView travelDate = ButterKnife.findById(this, R.id.travel_date);
			TextView oAndD = ButterKnife.findById(this, R.id.valid_o_and_d);
			TextView expirationDate = ButterKnife.findById(this, R.id.expiration_date);
			
			// Display the traveler's name
			name.setText(drink.getLastName() + '/' + drink.getFirstName());
			
			// Display the origin and destination cities
			oAndD.setText(drink.getSlice());
			
            final DateTime flightDate = drink.getFlightDate().getDateTime();
            // The expiration date is moved into the flight date's time zone so both dates are
            // formatted on the same local calendar; an expiry instant near midnight can fall on a
            // different date in another zone.
            final DateTime exprDate = drink.getExpirationDate().getDateTime().withZone(flightDate.getZone());
            travelDate.setText(DateTimeUtils.formatDate(flightDate, "EEE, MMM d, yyyy"));
			expirationDate.setText(DateTimeUtils.formatDate(exprDate, "EEE, MMM d, yyyy"));
		}
	}

	@Override
	protected boolean canRefresh() {
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AAnalytics.trackState(this, R.string.screen_drinkCoupon, null);
	}
}
