/*
 * Holds the arguments for one call to a static BoardingPassManager method and makes that call when
 * run, so the call can be handed to an executor or a handler. methodIndex selects among six
 * targets: 0 shows and 2 loads a traveler or flight pass in the pattern below, 1 shows a flight
 * pass, 4 loads a traveler pass, 3 posts a flight pass, and any other value posts a traveler pass.
 * All fields are final, so the values passed at construction are the ones used when the task runs.
 */
package com.aa.android.boardingpass;

import com.aa.android.model.reservation.BoardingPassScreenState;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.TravelerData;

import java.util.ArrayList;

public final class BoardingPassRunnable implements Runnable {
    public final int methodIndex;
    public final FlightData flight;
    public final TravelerData traveler;
    /**
     * Raw ArrayList passed along as is; this class never reads its elements.
     */
    public final ArrayList flightSegments;
    public final String sessionToken;
    public final boolean isSelected;
    public final BoardingPassScreenState screenState;
    public final BoardingPassManager manager;

    /**
     * The two constructors store the same fields; only the order of the first two parameters
     * differs, and that order just picks which overload a caller matches.
     */
    public BoardingPassRunnable(FlightData flightData, TravelerData travelerData, ArrayList arrayList, String sessionToken, boolean isSelected, BoardingPassScreenState boardingPassScreenState, BoardingPassManager boardingPassManager, int methodIndex) {
        this.methodIndex = methodIndex;
        this.flight = flightData;
        this.traveler = travelerData;
        this.flightSegments = arrayList;
        this.sessionToken = sessionToken;
        this.isSelected = isSelected;
        this.screenState = boardingPassScreenState;
        this.manager = boardingPassManager;
    }

    /**
     * Takes the traveler first, matching the traveler-first argument order of the traveler
     * methods, but nothing here depends on which constructor built the object.
     */
    public BoardingPassRunnable(TravelerData travelerData, FlightData flightData, ArrayList arrayList, String sessionToken, boolean isSelected, BoardingPassScreenState boardingPassScreenState, BoardingPassManager boardingPassManager, int methodIndex) {
        this.methodIndex = methodIndex;
        this.traveler = travelerData;
        this.flight = flightData;
        this.flightSegments = arrayList;
        this.sessionToken = sessionToken;
        this.isSelected = isSelected;
        this.screenState = boardingPassScreenState;
        this.manager = boardingPassManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each branch passes the same seven values, only in flight-first or traveler-first order
        // to match the target method.
        int methodIndex = this.methodIndex;
        if (methodIndex == 0) {
            BoardingPassManager.showTravelerBoardingPass(this.traveler, this.flight, this.flightSegments, this.sessionToken, this.isSelected, this.screenState, this.manager);
        } else if (methodIndex == 1) {
            BoardingPassManager.showFlightBoardingPass(this.flight, this.traveler, this.flightSegments, this.sessionToken, this.isSelected, this.screenState, this.manager);
        } else if (methodIndex == 2) {
            BoardingPassManager.loadFlightBoardingPass(this.flight, this.traveler, this.flightSegments, this.sessionToken, this.isSelected, this.screenState, this.manager);
        } else if (methodIndex == 4) {
            BoardingPassManager.loadTravelerBoardingPass(this.traveler, this.flight, this.flightSegments, this.sessionToken, this.isSelected, this.screenState, this.manager);
        } else if (methodIndex != 3) {
            BoardingPassManager.postTravelerBoardingPass(this.traveler, this.flight, this.flightSegments, this.sessionToken, this.isSelected, this.screenState, this.manager);
        } else {
            BoardingPassManager.postFlightBoardingPass(this.flight, this.traveler, this.flightSegments, this.sessionToken, this.isSelected, this.screenState, this.manager);
        }
    }
}
