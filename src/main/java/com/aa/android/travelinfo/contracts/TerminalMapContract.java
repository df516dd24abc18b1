package com.aa.android.travelinfo.contracts;

import android.app.Application;

import com.dorvomex.sdk.maps.model.POICheckin;

/**
 * The Contract which handles communications with user to perform specific actions with View, or respond to actions from the View.
 */
public class TerminalMapContract {

    /**
     * Each silent-login call takes the same listener type as the matching onSilentReauthSuccess
     * overload.
     */
    public interface View {
        /**
         * Asks the View to perform a silent login before checking check-in eligibility.
         */
        void doSilentLoginForEligibility(POICheckin.POICheckinEligibilityListener checkinListener);

        void doSilentLoginForCheckin(int poiId, String travelDocumentId,
                                     POICheckin.POICheckinListener poiCheckinListener);

        Application getApplication();
    }

    public interface UserActions {
        /**
         * Called when the silent re-authentication has succeeded.
         */
        void onSilentReauthSuccess(POICheckin.POICheckinEligibilityListener checkinListener);

        /**
         * Check-in counterpart of the eligibility overload. It carries a POI id and travel
         * document like doSilentLoginForCheckin.
         */
        void onSilentReauthSuccess(int poiId, String travelDocument, POICheckin.POICheckinListener poiCheckinListener);

        void onStop();
    }
}
