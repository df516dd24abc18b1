/*
 * Turns an aircraft layout into a seat map and reuses it for each cabin selection. Each static get
 * finds the aircraft's SeatMapHolder through holder(), and that holder either returns a cached
 * SeatMap or builds a Plane and passes it to create. create walks every cabin, row and cell. It
 * collects seat info by seat id, non-seat cells by rect, and each seat row's bounding rect with
 * its list of cells, then hands these maps to SeatMapBase.
 */
package com.aa.android.seats.model;

import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.seats.SeatInventory;
import com.aa.android.seats.model.aircraft.Aircraft;
import com.aa.android.seats.model.aircraft.AircraftRow;
import com.aa.android.seats.model.seatmap.Cabin;
import com.aa.android.seats.model.seatmap.Cell;
import com.aa.android.seats.model.seatmap.Plane;
import com.aa.android.seats.model.seatmap.Row;
import com.aa.android.util.SizingImageFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SeatMap extends SeatMapBase {
    private static final String TAG = "SeatMap";

    public static SeatMap get(Aircraft aircraft, ResourceSets resourceSets) {
        // The cast picks the String overload and passes no cabin filter, so the holder's cache key
        // becomes "all".
        return get(aircraft, resourceSets, null, (String) null);
    }

    public static SeatMap get(Aircraft aircraft,
                              ResourceSets resourceSets,
                              @Nullable List<String> cabins,
                              @Nullable SeatInventory seatInventory) {
        return holder(aircraft).getSeatMap(resourceSets, cabins, seatInventory);
    }

    /**
     * Reuses the holder already stored on the aircraft, or registers a new one. When
     * registerSeatMap returns false, the aircraft's seat map is read again and used if it is a
     * holder. Otherwise the new, unregistered holder serves this call without being kept on the
     * aircraft.
     */
    private static SeatMapHolder holder(Aircraft aircraft) {
        SeatMapHolder seatMapHolder;
        Object object = aircraft.getSeatMap();
        if (object instanceof SeatMapHolder) {
            seatMapHolder = (SeatMapHolder) object;
        } else {
            seatMapHolder = SeatMapHolder.create(aircraft);
            if (!aircraft.registerSeatMap(seatMapHolder)) {
                object = aircraft.getSeatMap();
                if (object instanceof SeatMapHolder) {
                    seatMapHolder = (SeatMapHolder) object;
                }
            }
        }
        return seatMapHolder;
    }

    /**
     * The seat map of all cabins, for a traveler whose inventory has the given cabin class codes.
     */
    public static SeatMap get(Aircraft aircraft, ResourceSets resourceSets, @Nullable String cabinClassType) {
        return get(aircraft, resourceSets, null, cabinClassType);
    }

    /**
     * Same as the SeatInventory form, with the inventory's cabin class codes given directly.
     */
    public static SeatMap get(Aircraft aircraft,
                              ResourceSets resourceSets,
                              @Nullable List<String> cabins,
                              @Nullable String cabinClassType) {
        return holder(aircraft).getSeatMap(resourceSets, cabins, cabinClassType);
    }

    static SeatMap create(Plane plane) {
        // Vertical offset added to each cell's seat and background rects; cabin-class rows pass it
        // through adjustCabinClassBounds first.
        Float adjust = 0f;
        Float maxBackgroundHeight = Float.NEGATIVE_INFINITY;

        SizingImageFinder sizingImageFinder = plane.resourceSet;

        Map<String, SeatMapBase.SeatInfo> seatToInfoMap =
                new HashMap<>();
        Map<RectF, SeatMapBase.SeatInfo> nonSeatImageToKeyMap =
                new HashMap<>();
        Map<RectF, List<SeatMapBase.SeatInfo>> columnLabelsToKeyMap =
                new HashMap<>();
        for (Cabin cabin : plane) {
            for (Row row : cabin) {
                // Starts with top at positive and bottom at negative infinity, so the first rect
                // seen sets both edges through min and max. A row with no rects keeps this
                // inverted extent.
                RectF rect =
                        new RectF(
                                row.left(),
                                Float.POSITIVE_INFINITY,
                                (row.left() + row.width()),
                                Float.NEGATIVE_INFINITY);

                List<SeatMapBase.SeatInfo> rowSeatKeys = new ArrayList<>();
                int distinctSeatCount = 0;
                for (Cell cell : row) {
                    Cell.Info seatInfo = cell.toSeatInfo(sizingImageFinder);
                    if (row.type.equals(AircraftRow.Type.CABIN_CLASS)) {
                        adjust = adjustCabinClassBounds(row, adjust);
                    }
                    if (seatInfo.getSeatRect() != null) {
                        // offset mutates the rect in place and runs before the rect is used as a
                        // map key. RectF hashes by its coordinates, so moving it after insertion
                        // would hide the entry.
                        seatInfo.getSeatRect().offset(0, adjust);

                        rect.top = Math.min(rect.top, seatInfo.getSeatRect().top);
                        rect.bottom = Math.max(rect.bottom, seatInfo.getSeatRect().bottom);
                    }

                    if (seatInfo.getBackgroundRect() != null) {
                        seatInfo.getBackgroundRect().offset(0, adjust);
                        maxBackgroundHeight =
                                Math.max(maxBackgroundHeight, seatInfo.getBackgroundRect().height());

                        rect.top = Math.min(rect.top, seatInfo.getBackgroundRect().top);
                        rect.bottom = Math.max(rect.bottom, seatInfo.getBackgroundRect().bottom);
                    }

                    // Seat cells go into the row list and the id map, and Label cells go only into
                    // the non-seat map. Every other type falls through to both the row list and
                    // the non-seat map.
                    switch (cell.type) {
                        case Seat:
                            rowSeatKeys.add(seatInfo);
                            distinctSeatCount++;
                            seatToInfoMap.put(seatInfo.seatId, seatInfo);
                            break;
                        default:
                            // other non-seat cells are kept in the row list as well as in the label map
                            rowSeatKeys.add(seatInfo);
                        case Label:
                            // Keyed by seat rect, so cells with equal rects, or several with null
                            // rects, keep only the last one put.
                            nonSeatImageToKeyMap.put(seatInfo.getSeatRect(), seatInfo);
                            break;
                    }
                }

                // if we saw seats, save off the list of "row" keys
                if (distinctSeatCount > 0 && rowSeatKeys.size() > 0) {
                    // Rows with no Seat cell are left out even if they hold other cells, and rows
                    // with equal bounds replace one another.
                    columnLabelsToKeyMap.put(rect, rowSeatKeys);
                }
            }
        }
        return new SeatMap(
                plane.aircraft.getAircraftType(),
                plane.getBoundingRect(),
                plane.getContentRect(),
                seatToInfoMap,
                nonSeatImageToKeyMap,
                columnLabelsToKeyMap);
    }

    private static Float adjustCabinClassBounds(Row row, Float adjust) {
        return adjust;
    }

    /**
     * Private, so instances come only from create.
     */
    private SeatMap(
            String aircraftType,
            Rect bounds,
            Rect contentBounds,
            Map<String, SeatMapBase.SeatInfo> seatToInfoMap,
            Map<RectF, SeatMapBase.SeatInfo> nonSeatImageToKeyMap,
            Map<RectF, List<SeatMapBase.SeatInfo>> columnLabelsToKeyMap) {
        super(
                aircraftType,
                bounds,
                contentBounds,
                seatToInfoMap,
                nonSeatImageToKeyMap,
                columnLabelsToKeyMap);
    }

}
