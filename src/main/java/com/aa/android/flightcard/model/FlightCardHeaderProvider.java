/*
 * Builds the header shown on a flight card from a reservation and one of its segments, and
 * publishes it through LiveData. setData assembles a FlightCardHeaderModel via createHeaderModel,
 * whose record locator text comes from createHeaderRecordLocator. It then posts the model so
 * observers of observeNewDataAvailable receive the latest one.
 */
package com.aa.android.flightcard.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.feature.flightcard.AAFeaturePNRStatus;
import com.aa.android.flightcard.R;
import com.aa.android.flightcard.data.FlightCardDataProvider;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TicketStatus;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlightCardHeaderProvider extends FlightCardDataProvider<FlightCardHeaderModel> {
    @NotNull
    private final MutableLiveData<FlightCardHeaderModel> newFlightCardHeaderModelData = new MutableLiveData<>();

    /**
     * Returns the PNR, optionally followed by a reservation status through the
     * Record_Locator_status string, or "" when there is no flight data. Status text is added only
     * when the PNR status feature reports the reservation as relevant and the ticket is not HELD.
     */
    private final String createHeaderRecordLocator(FlightData flightData) {
        if (flightData == null) {
            return "";
        }
        String pnr = flightData.getPnr();
        TicketStatus status = TicketStatus.fromString(flightData.getReservationStatus());

        boolean pnrRelevant = AAFeaturePNRStatus.getNativeInstance().getPNRStatusRelevancy(flightData) != 0;
        boolean ticketNotHeld = status != TicketStatus.HELD;
        if (pnrRelevant) {
            int statusResourceId = status.getResourceId();
            switch (statusResourceId) {
                // A -1 resource id means the status has no string resource, so the raw reservation
                // status string is used. For example, PNR P with raw status S gives the formatted
                // pair, a missing PNR yields S alone, and a missing status yields P alone.
                case -1:
                    if (ticketNotHeld) {
                        if (pnr == null || flightData.getReservationStatus() == null) {
                            return (pnr == null) ?
                                (flightData.getReservationStatus() != null ?
                                    flightData.getReservationStatus() : "") :
                                pnr;
                        }
                        return AALibUtils.get().getString(R.string.Record_Locator_status, pnr,
                            flightData.getReservationStatus());
                    }
                    break;
                // A 0 resource id shows the PNR with no status.
                case 0:
                    return pnr;
                default:
                    if (ticketNotHeld) {
                        // Any other id is resolved to its string; with no PNR the result is null,
                        // which createHeaderModel turns into an empty locator.
                        return pnr == null ? null :
                            AALibUtils.get().getString(R.string.Record_Locator_status, pnr,
                                AALibUtils.get().getString(statusResourceId));
                    }
            }
        }
        return pnr;
    }

    @NotNull
    public final FlightCardHeaderModel createHeaderModel(@Nullable FlightData flightData,
                                                         @Nullable SegmentData segmentData) {
        FlightCardHeaderModel headerModel = new FlightCardHeaderModel();
        String originAirportCode = segmentData != null ? segmentData.getOriginAirportCode() : null;
        headerModel.setOriginAirportCode(originAirportCode != null ? originAirportCode : "");
        String destinationAirportCode = segmentData != null ? segmentData.getDestinationAirportCode() : null;
        headerModel.setDestinationAirportCode(destinationAirportCode != null ? destinationAirportCode : "");
        String departDate = segmentData != null ? segmentData.getDepartDate() : null;
        headerModel.setDepartDate(departDate != null ? departDate : "");
        headerModel.setRecordLocator(createHeaderRecordLocator(flightData));

        headerModel.setHasTravelAlert(flightData != null && flightData.hasTravelAlert());
        String pnr = flightData != null ? flightData.getPnr() : null;
        // A blank or missing PNR drops the bullet, so the info reads date, a space, then any
        // locator text such as a bare status. Otherwise it reads date, " • ", locator.
        boolean pnrNotAvailable = pnr == null || StringsKt.isBlank(pnr);
        headerModel.setFlightCardHeaderInfo(headerModel.getDepartDate() + (pnrNotAvailable ?
            " " : " \u2022 ") +
            (headerModel.getRecordLocator() != null ? headerModel.getRecordLocator() : ""));
        return headerModel;
    }

    @NotNull
    @Override
    public LiveData<FlightCardHeaderModel> observeNewDataAvailable() {
        return newFlightCardHeaderModelData;
    }

    public final void setData(@Nullable FlightData flightData,
                              @Nullable SegmentData segmentData) {
        // postValue lets this be called off the main thread; if several posts land before
        // dispatch, observers only get the last model.
        newFlightCardHeaderModelData.postValue(createHeaderModel(flightData, segmentData));
    }
}
