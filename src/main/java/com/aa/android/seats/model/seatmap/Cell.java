package com.aa.android.seats.model.seatmap;

import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.aa.android.seats.model.SeatMapBase;
import com.aa.android.seats.model.aircraft.AircraftColumn;
import com.aa.android.util.SizingImageFinder;

/**
 * One column of a seat map row, placed by {@link Plane}: a seat, a label, an aisle, an image or
 * an empty slot.
 */
public final class Cell {

    public enum Type {
        Seat, Label, Aisle, NonSeatImage, Empty;

        static Type of(AircraftColumn column) {
            switch (column.getType()) {
                case AISLE:
                    return Aisle;
                case LABEL:
                    return Label;
                case IMAGE:
                    return column.getSeatNumber() != null ? Seat : NonSeatImage;
                default:
                    return Empty;
            }
        }
    }

    public final Type type;
    /**
     * Row number the cell belongs to (from the seat numbers of its row), or null.
     */
    @Nullable
    public final Integer row;
    /**
     * Seat letter of a seat, text of a label; null otherwise.
     */
    @Nullable
    public final String column;

    private final Row parent;
    private final AircraftColumn aircraftColumn;
    final RectF rect;
    @Nullable
    final RectF backgroundRect;

    Cell(Row parent, AircraftColumn aircraftColumn, @Nullable Integer row, RectF rect,
         @Nullable RectF backgroundRect) {
        this.parent = parent;
        this.aircraftColumn = aircraftColumn;
        this.type = Type.of(aircraftColumn);
        this.row = row;
        this.rect = rect;
        this.backgroundRect = backgroundRect;
        if (type == Type.Seat) {
            this.column = seatLetter(aircraftColumn.getSeatNumber());
        } else {
            this.column = aircraftColumn.getValue();
        }
    }

    public Row parent() {
        return parent;
    }

    public AircraftColumn getAircraftColumn() {
        return aircraftColumn;
    }

    /**
     * A fresh info for the seat map; its rects are copies, so the map may move them.
     */
    public Info toSeatInfo(SizingImageFinder finder) {
        String id = type == Type.Seat ? aircraftColumn.getSeatNumber() : null;
        return new Info(this, id, new RectF(rect),
                backgroundRect == null ? null : new RectF(backgroundRect));
    }

    @Nullable
    static Integer rowNumber(@Nullable String seatNumber) {
        if (seatNumber == null) {
            return null;
        }
        int end = 0;
        while (end < seatNumber.length() && Character.isDigit(seatNumber.charAt(end))) {
            end++;
        }
        return end == 0 ? null : Integer.valueOf(seatNumber.substring(0, end));
    }

    @Nullable
    private static String seatLetter(@Nullable String seatNumber) {
        if (seatNumber == null) {
            return null;
        }
        int start = 0;
        while (start < seatNumber.length() && Character.isDigit(seatNumber.charAt(start))) {
            start++;
        }
        return start < seatNumber.length() ? seatNumber.substring(start) : null;
    }

    /**
     * Seat map entry of a cell: its rects, the seat id of a seat, and the image key of the cell.
     */
    public static final class Info extends SeatMapBase.SeatInfo {
        public final Cell cell;
        @Nullable
        public final String seatId;
        @Nullable
        public final String imageKey;

        Info(Cell cell, @Nullable String seatId, RectF seatRect, @Nullable RectF backgroundRect) {
            super(seatRect, cell.aircraftColumn.isExitSeat(), backgroundRect,
                    cell.aircraftColumn.getExitBackgroundImageKey());
            this.cell = cell;
            this.seatId = seatId;
            this.imageKey = cell.aircraftColumn.getImageName();
        }
    }
}
