package com.aa.android.seats.model.seatmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.seats.model.aircraft.AircraftCabin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One cabin of the plane with its rows, in layout order.
 */
public final class Cabin implements Iterable<Row> {
    @Nullable
    public final AircraftCabin aircraftCabin;

    private final Plane parent;
    final List<Row> rows = new ArrayList<>();

    Cabin(Plane parent, @Nullable AircraftCabin aircraftCabin) {
        this.parent = parent;
        this.aircraftCabin = aircraftCabin;
    }

    public Plane parent() {
        return parent;
    }

    /**
     * Prefix of this cabin's image keys: the cabin type and a dot, or empty.
     */
    String imageSet() {
        return aircraftCabin == null || aircraftCabin.getType() == null ? "" : aircraftCabin.getType() + ".";
    }

    @NonNull
    @Override
    public Iterator<Row> iterator() {
        return rows.iterator();
    }
}
