/*
 * Keeps one segment's display state in a FlightCardSegmentModel and formats its on-hold expiry
 * text. parseExtras fills the model from a Bundle, and the getters and setters read and write that
 * same model directly, so a setter called afterwards overrides a parsed value.
 */
package com.aa.android.flightcard.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.model.AADateTime;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.flightcard.R;
import com.aa.android.flightcard.model.FlightCardSegmentModel;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;

public class FlightCardSegmentViewModel extends ViewModel {

    /**
     * Created eagerly, so getModel and every delegate work before parseExtras runs, or when it
     * receives a null Bundle.
     */
    private FlightCardSegmentModel model = new FlightCardSegmentModel();

    private static final String TAG = "FlightCardSegmentViewModel";

    public String getHeldExpiresText(FlightData flightData) {
        String heldExpiresStr;
        final AADateTime onHoldExpiresDate = flightData.getOnHoldExpiresDate();
        if (onHoldExpiresDate != null) {
            heldExpiresStr = AALibUtils.get().getContext().getString(R.string.onHoldExpires, AADateTimeUtils.getAADateWithoutDayStr(onHoldExpiresDate.getDateTime()));
        } else {
            // With no expiry date, the same string resource is formatted with an empty argument,
            // so the text still appears, just without a date.
            heldExpiresStr = AALibUtils.get().getContext().getString(R.string.onHoldExpires, "");
        }
        return heldExpiresStr;
    }

    public void parseExtras(Bundle extras) {
        // A null Bundle leaves the model unchanged. A missing key sets a null name or segment, or
        // position 0, because those are what Bundle's getters return by default.
        if (extras != null) {
            model.setFirstName(extras.getString("com.aa.android.firstName"));
            model.setLastName(extras.getString("com.aa.android.lastName"));
            model.setSegmentData((SegmentData) extras.getParcelable("com.aa.android.segment"));
            model.setPosition(extras.getInt("aa:position"));
        }
    }

    public FlightCardSegmentModel getModel() {
        return model;
    }

    /**
     * numSegments is never read from the Bundle; only setNumSegments sets it.
     */
    public int getNumSegments() {
        return model.getNumSegments();
    }

    public int getPosition() {
        return model.getPosition();
    }

    public SegmentData getSegmentData() { return model.getSegmentData(); }
    public boolean isNonOperating() { return model.getSegmentData() != null && model.getSegmentData().isNonOperating(); }
    public void setFirstName(String firstName) { model.setFirstName(firstName); }
    public void setLastName(String lastName) { model.setLastName(lastName); }
    public void setNumSegments(int numSegments) { model.setNumSegments(numSegments); }
    public void setPosition(int position) { model.setPosition(position); }
    public void setSegmentData(SegmentData segmentData) { model.setSegmentData(segmentData); }
}
