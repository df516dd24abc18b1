/*
 * A one-shot observer for a list of boarding pass resources loaded for one flight, segment and
 * traveler; it decides what CheckInManager shows next. An empty list goes straight to the boarding
 * pass view. A list shorter than the bridge's available count leads to a progress screen.
 * Otherwise each resource whose key belongs to the selected travelers becomes a valid key or one
 * of three error counts. The counts then choose between an alert dialog, the view flagged for
 * ineligible airports, and the plain view; when every resource failed on the backend, stored
 * passes for the PNR are deleted on a background handler first.
 */
package com.aa.android.view.util;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.checkinbase.R;
import com.aa.android.database.BoardingPassDatabase;
import com.aa.android.model.Status;
import com.aa.android.model.reservation.BoardingPassResource;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.CheckInBridgeInterface;
import com.aa.android.util.CheckInUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class BoardingPassObserver implements Observer<List<BoardingPassResource>> {
    final CheckInManager checkInManager;
    final LiveData liveData;
    final FlightData flightData;
    final SegmentData segmentData;
    final TravelerData traveler;
    /**
     * This count from the caller is used only on the empty-list path, to set the ineligible flag.
     */
    final int mwsIneligibleCount;

    BoardingPassObserver(CheckInManager checkInManager, LiveData liveData, FlightData flightData, SegmentData segment, TravelerData traveler, int mwsIneligibleCount) {
        this.checkInManager = checkInManager;
        this.liveData = liveData;
        this.flightData = flightData;
        this.segmentData = segment;
        this.traveler = traveler;
        this.mwsIneligibleCount = mwsIneligibleCount;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(@Nullable final List<BoardingPassResource> boardingPassResources) {
        // Detaching first makes the observer react once: later emissions of the same LiveData are
        // ignored, so each outcome below is shown at most once per registration.
        liveData.removeObserver(this);
        int size = boardingPassResources.size();
        // With no resources there are no keys or statuses to pass, so both are null; the
        // ineligible flag then depends only on mwsIneligibleCount being above zero.
        if (size < 1) {
            checkInManager.showBoardingPass(flightData, segmentData, traveler, false, mwsIneligibleCount > 0, null, null);
            return;
        }
        ArrayList<String> selectedTravelerIds = checkInManager.getSelectedBPTravelerIds(flightData);
        CheckInBridgeInterface displayer = CheckInUtils.get().getCheckInBridge();
        // The keys of the boarding passes expected for the selected travelers. Resources whose key
        // is outside this set are skipped in the loop below but still count toward size.
        Set<String> allJourneysBoardingKeys = displayer.getBoardingPassKeys(flightData, selectedTravelerIds);
        Map<String, Status> validStatusMap = displayer.getBoardingPassStatusMap(boardingPassResources);
        // Fewer resources than passes the bridge reports as available means loading is not
        // complete; for example, 2 loaded of 3 available shows the progress screen and stops here.
        if (size < CheckInUtils.get().getCheckInBridge().getAvailableBoardingPassesCount(flightData, selectedTravelerIds)) {
            checkInManager.showBoardingPassProgressScreen(flightData, segmentData, traveler, selectedTravelerIds);
            return;
        }
        ArrayList<String> validKeys = new ArrayList<>();
        int selecteeCount = 0;
        int backendFailCount = 0;
        int ineligibleAirportCount = 0;
        for (BoardingPassResource boardingPassResource : boardingPassResources) {
            if (allJourneysBoardingKeys.contains(boardingPassResource.boardingPassKey)) {
                if (boardingPassResource.error != null) {
                    // Error types other than these three are not counted, and such a resource is
                    // not added to validKeys either.
                    switch (boardingPassResource.error.getErrorType()) {
                        case SELECTEE:
                            selecteeCount++;
                            break;
                        case INELIGIBLE_AIRPORT:
                            ineligibleAirportCount++;
                            break;
                        case BACKEND_FAILURE:
                            backendFailCount++;
                            break;
                    }
                } else {
                    validKeys.add(boardingPassResource.boardingPassKey);
                }
            }
        }
        // Mixed failure kinds with no usable pass end in the alert dialog; for example, one
        // selectee error, one backend failure and zero valid keys.
        if (haveMultipleFailTypes(selecteeCount, backendFailCount, ineligibleAirportCount) && validKeys.size() < 1) {
            CheckInUtils.get().getCheckInBridge().sendErrorModalAnalytics(218);
            Context context = AALibUtils.get().getContext();
            CheckInUtils.get().getCheckInBridge().getDialogs(checkInManager.activity.get()).show(MwsIconType.ALERT, context.getString(R.string.msg_no_218_title), context.getString(R.string.msg_no_218_message), null);
            return;
        }
        // This compares with size, which includes resources outside the key set, so the dialog
        // shows only when every loaded resource is a counted selectee error, e.g. 3 of 3.
        if (selecteeCount == size) {
            CheckInUtils.get().getCheckInBridge().sendErrorModalAnalytics(218);
            Context context = AALibUtils.get().getContext();
            CheckInUtils.get().getCheckInBridge().getDialogs(checkInManager.activity.get()).show(MwsIconType.ALERT, context.getString(R.string.msg_no_218_title), context.getString(R.string.msg_no_218_message), null);
            return;
        }
        // Any ineligible airport failure takes this path with the ineligible flag set, still
        // passing the valid keys and status map found so far.
        if (ineligibleAirportCount > 0) {
            checkInManager.showBoardingPass(flightData, segmentData, traveler, false, true, validKeys, validStatusMap);
            return;
        }
        // Like the selectee check, this is true only when every loaded resource is a backend
        // failure; one valid or skipped resource makes it false.
        final boolean allBackendFails = backendFailCount == size;
        if (allBackendFails) {
            // Clear the stored boarding passes for this flight off the main thread, then show the result
            AAExecutors.BACKGROUND_HANDLER.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // The delete runs on the background handler, and showBoardingPass is posted to
                    // the main thread only after the delete call returns.
                    BoardingPassDatabase.getDatabase(AALibUtils.get().getContext()).resourceDao().removeBoardingPassResourcesForFlight(flightData.getPnr());
                    AAExecutors.postMainThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            checkInManager.showBoardingPass(flightData, segmentData, traveler, allBackendFails, false, validKeys, validStatusMap);
                        }
                    });
                }
            });
        } else {
            // Here allBackendFails is always false, so this shows the plain view with the
            // collected valid keys and statuses.
            checkInManager.showBoardingPass(flightData, segmentData, traveler, allBackendFails, false, validKeys, validStatusMap);
        }
    }

    /**
     * Returns true when at least two of the three counts are positive; for example, (1, 0, 2)
     * gives true and (0, 4, 0) gives false.
     */
    private boolean haveMultipleFailTypes(int selecteeCount, int backendFailCount, int ineligibleAirportCount) {
        return (selecteeCount > 0 && backendFailCount > 0) || ((selecteeCount > 0 && ineligibleAirportCount > 0) || (backendFailCount > 0 && ineligibleAirportCount > 0));
    }
}
