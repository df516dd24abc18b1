/*
 * Builds the seat-change form of the seat map draw state, which pairs each seat-map entry with the
 * traveler's inventory seat. The create factory returns an anonymous subclass whose createSeatInfo
 * walks the seat map's seat-to-info map. When an inventory is given, it wraps each entry in a
 * SeatInfo that holds the seat id, the inventory seat, the map info and that entry's cell. Without
 * an inventory the result is an empty map.
 */
package com.aa.android.seats.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.seats.Seat;
import com.aa.android.seats.model.aircraft.Aircraft;
import com.aa.android.seats.model.enums.NonSeatFilterEnum;
import com.aa.android.seats.model.seatmap.Cell;
import com.aa.android.seats.model.SeatMap;
import com.aa.android.seats.model.SeatMapBase;
import com.aa.android.model.seats.TravelerInventory;

import java.util.HashMap;
import java.util.Map;

public class ChangeSeatDrawState extends SeatDrawState<ChangeSeatDrawState.SeatInfo> {

    private static final String TAG = ChangeSeatDrawState.class.getSimpleName();

    /**
     * Instances come only from this factory, because the constructor is private. The
     * travelerInventory argument is captured by the anonymous subclass and read inside its
     * createSeatInfo.
     */
    public static ChangeSeatDrawState create(@NonNull DrawStateGestureParent<DrawInfo> gestureParent,
                                             @NonNull Aircraft aircraft,
                                             @NonNull SeatMap seatMap,
                                             @NonNull ResourceSets resources,
                                             @NonNull DataSource<SeatInfo> dataSource,
                                             @Nullable TravelerInventory travelerInventory,
                                             @NonNull NonSeatFilterEnum nonSeatFilter) {
        return new ChangeSeatDrawState(gestureParent, aircraft, seatMap, resources, dataSource,
                nonSeatFilter) {
            @Override
            @NonNull
            protected Map<String, SeatInfo> createSeatInfo(SeatMap seatMap) {
                Map<String, SeatInfo> seatInfoMaps = new HashMap<>();

                for (Map.Entry<String, SeatMapBase.SeatInfo> entry : seatMap.getSeatToInfoMap()
                        .entrySet()) {
                    String seatId = entry.getKey();
                    // With a null inventory no entry is added, so the returned map holds no seat
                    // ids at all.
                    if (travelerInventory != null) {
                        Seat seat = travelerInventory.getSeat(seatId);
                        DebugLog.d(TAG, "seatId: %s, seat: %s", seatId, seat);

                        // A SeatInfo needs the entry's cell, and only Cell.Info carries one. Any
                        // other entry type aborts the whole build with IllegalStateException
                        // instead of being skipped.
                        if (!(entry.getValue() instanceof Cell.Info)) {
                            throw new IllegalStateException(
                                    "We need the Cell.Info.cell instance when creating SeatState.SeatInfo");
                        } else {
                            Cell.Info cellInfo = (Cell.Info) entry.getValue();
                            // The this.new form is required because SeatInfo is an inner class
                            // bound to an enclosing draw state, here the anonymous instance. The
                            // seat is stored as returned by getSeat, so it may be null.
                            seatInfoMaps.put(seatId, this.new SeatInfo(
                                    seatId, seat, entry.getValue(), cellInfo.cell));
                        }
                    }
                }

                return seatInfoMaps;
            }
        };
    }

    /**
     * Default for the plain class, which has no seat info at all. Only the anonymous subclass
     * built by create fills the map.
     */
    @NonNull
    @Override
    protected Map<String, SeatInfo> createSeatInfo(SeatMap seatMap) {
        return new HashMap<>();
    }

    private ChangeSeatDrawState(@NonNull DrawStateGestureParent<DrawInfo> gestureParent,
                                @NonNull Aircraft aircraft,
                                @NonNull SeatMap seatMap,
                                @NonNull ResourceSets resources,
                                @NonNull DataSource<SeatInfo> dataSource,
                                @NonNull NonSeatFilterEnum nonSeatFilter) {
        super(gestureParent, aircraft, seatMap, resources, dataSource, nonSeatFilter);
    }

    public class SeatInfo extends SeatDrawState.SeatInfo {

        /**
         * Inventory seat looked up by this seat id; it is null whenever the inventory lookup
         * produced none.
         */
        @Nullable
        public final Seat seat;

        private SeatInfo(@NonNull String seatId, @Nullable Seat seat,
                         @NonNull SeatMapBase.SeatInfo seatInfo, Cell cell) {
            super(seatId, seatInfo, cell);
            this.seat = seat;
        }

        @Override
        public String toString() {
            return "SeatInfo{" +
                    "seatId=" + seatId +
                    ", seat=" + seat +
                    '}';
        }

        @Nullable
        public Seat getSeat() {
            return seat;
        }
    }
}
