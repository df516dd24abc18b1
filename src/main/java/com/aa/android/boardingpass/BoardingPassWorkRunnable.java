/*
 * Holds the arguments for one of three deferred calls and makes it when run, tagging which call
 * with kind. Seven untyped slots are reused across calls: collection carries an ArrayList or a
 * String, map a Map or a Set, and traveler a TravelerData or a List. run casts each slot back to
 * the type its constructor stored, so a slot filled by one constructor is only ever read by that
 * constructor's branch. Kinds 0 and 1 go to two boarding pass error-check steps, and kind 2 goes
 * to WorkerUpdater.b.
 */
package com.aa.android.boardingpass;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.model.WorkSpec;

import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BoardingPassWorkRunnable implements Runnable {
    public final int kind;
    public final Object primaryInput;
    /**
     * Declared Serializable because both things it holds, an ArrayList and a String, implement
     * that interface.
     */
    public final Serializable collection;
    public final Object map;
    public final boolean isFlagSet;
    public final Object secondaryInput;
    public final Object segment;
    public final Object traveler;

    /**
     * Flight-first order sets kind 0, which removes flight resources and posts; swapping the first
     * two arguments selects the other constructor and kind 1.
     */
    public BoardingPassWorkRunnable(FlightData flightData, BoardingPassManager boardingPassManager, SegmentData segmentData, TravelerData travelerData, boolean hasError, ArrayList arrayList, Map map) {
        this.kind = 0;
        this.primaryInput = flightData;
        this.secondaryInput = boardingPassManager;
        this.segment = segmentData;
        this.traveler = travelerData;
        this.isFlagSet = hasError;
        this.collection = arrayList;
        this.map = map;
    }

    /**
     * Sets kind 2; run reaches this branch only because kind is neither 0 nor 1.
     */
    public BoardingPassWorkRunnable(WorkDatabase workDatabase, WorkSpec workSpec, WorkSpec workSpec2, List list, String str, Set set, boolean z) {
        this.kind = 2;
        this.primaryInput = workDatabase;
        this.secondaryInput = workSpec;
        this.segment = workSpec2;
        this.traveler = list;
        this.collection = str;
        this.map = set;
        this.isFlagSet = z;
    }

    /**
     * Manager-first order sets kind 1, so new BoardingPassWorkRunnable(manager, flight, segment,
     * traveler, false, list, map) runs showBoardingPassAfterCheck with those same values.
     */
    public BoardingPassWorkRunnable(BoardingPassManager boardingPassManager, FlightData flightData, SegmentData segmentData, TravelerData travelerData, boolean hasError, ArrayList arrayList, Map map) {
        this.kind = 1;
        this.secondaryInput = boardingPassManager;
        this.primaryInput = flightData;
        this.segment = segmentData;
        this.traveler = travelerData;
        this.isFlagSet = hasError;
        this.collection = arrayList;
        this.map = map;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        if (kind == 0) {
            BoardingPassManager$checkForErrorsBeforeShowingBoardingPasses$1.removeFlightResourcesAndPost((FlightData) this.primaryInput, (BoardingPassManager) this.secondaryInput, (SegmentData) this.segment, (TravelerData) this.traveler, this.isFlagSet, (ArrayList) this.collection, (Map) this.map);
        } else if (kind != 1) {
            WorkerUpdater.b((WorkDatabase) this.primaryInput, (WorkSpec) this.secondaryInput, (WorkSpec) this.segment, (List) this.traveler, (String) this.collection, (Set) this.map, this.isFlagSet);
        } else {
            BoardingPassManager$checkForErrorsBeforeShowingBoardingPasses$1.showBoardingPassAfterCheck((BoardingPassManager) this.secondaryInput, (FlightData) this.primaryInput, (SegmentData) this.segment, (TravelerData) this.traveler, this.isFlagSet, (ArrayList) this.collection, (Map) this.map);
        }
    }
}
