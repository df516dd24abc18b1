/*
 * Holds the cells that Plane places in one row, keeps a link to its cabin, and carries the
 * horizontal span the layout gives the row.
 */
package com.aa.android.seats.model.seatmap;

import androidx.annotation.NonNull;

import com.aa.android.seats.model.aircraft.AircraftRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One row of a cabin with its cells, in layout order.
 */
public final class Row implements Iterable<Cell> {
    public final AircraftRow.Type type;
    public final AircraftRow aircraftRow;

    private final Cabin parent;
    final List<Cell> cells = new ArrayList<>();
    /**
     * Plane's layout sets left to the cabin's margin and width to the widest row less both
     * margins, so all rows of one cabin share both values.
     */
    float left;
    float width;

    Row(Cabin parent, AircraftRow aircraftRow) {
        this.parent = parent;
        this.aircraftRow = aircraftRow;
        this.type = aircraftRow.getType();
    }

    public Cabin parent() {
        return parent;
    }

    public float left() {
        return left;
    }

    public float width() {
        return width;
    }

    @NonNull
    @Override
    public Iterator<Cell> iterator() {
        return cells.iterator();
    }
}
