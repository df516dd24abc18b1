/*
 * Builds the seat map geometry once, inside the factory: create makes the plane and runs layout,
 * which fills the cabin, row and cell tree and both rects. Layout walks the cabins twice, first to
 * measure the widest row and then to build each Cabin, Row and Cell with its pixel rect while
 * moving a y cursor down the plane. Image sizes come from the resource set under each cabin's
 * image-set prefix, so cabins of different types may use different sizing images and margins.
 * Callers read the result by iterating the cabins and through the two rect getters.
 */
package com.aa.android.seats.model.seatmap;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.seats.model.aircraft.Aircraft;
import com.aa.android.seats.model.aircraft.AircraftCabin;
import com.aa.android.seats.model.aircraft.AircraftColumn;
import com.aa.android.seats.model.aircraft.AircraftRow;
import com.aa.android.util.SizingImageFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Lays out the cells of an aircraft's cabins in pixels, using the sizes of the resource set's
 * images. Rows are stacked top to bottom and stretched to the widest row: aisles take the width a
 * row lacks. Items are spaced by a fifth of the sizing image's width. Labels, empty slots and
 * cells whose image is missing take the size of the sizing image.
 */
public final class Plane implements Iterable<Cabin> {
    public final Aircraft aircraft;
    public final SizingImageFinder resourceSet;
    /**
     * Cabin class codes of the traveler's inventory, or null.
     */
    @Nullable
    public final String classCodes;

    /**
     * Filled in cabin order by layout; a cabin whose rows all lack columns is still added, with no
     * rows.
     */
    private final List<Cabin> cabins = new ArrayList<>();
    /**
     * Runs from the origin to the widest row and to the y cursor after the last row, so it
     * includes the outer margins and the aisles.
     */
    private final Rect boundingRect = new Rect();
    /**
     * Union of the non-aisle cell rects and their exit background rects, rounded outward; it stays
     * empty when no such cell exists.
     */
    private final Rect contentRect = new Rect();

    private Plane(Aircraft aircraft, SizingImageFinder resourceSet, @Nullable String classCodes) {
        this.aircraft = aircraft;
        this.resourceSet = resourceSet;
        this.classCodes = classCodes;
    }

    /**
     * Lays out the given cabins of the aircraft; null cabins lay out nothing.
     */
    public static Plane create(Aircraft aircraft,
                               @Nullable List<AircraftCabin> aircraftCabins,
                               SizingImageFinder resourceSet,
                               @Nullable String classCodes) {
        Plane plane = new Plane(aircraft, resourceSet, classCodes);
        // A null list counts as empty, which leaves the plane with no cabins and both rects at
        // zero size.
        plane.layout(aircraftCabins == null ? Collections.<AircraftCabin>emptyList() : aircraftCabins);
        return plane;
    }

    /**
     * Returns the plane's own Rect rather than a copy, so a caller that changes it changes the
     * plane's bounds; the same holds for the content rect.
     */
    public Rect getBoundingRect() {
        return boundingRect;
    }

    public Rect getContentRect() {
        return contentRect;
    }

    @NonNull
    @Override
    public Iterator<Cabin> iterator() {
        return cabins.iterator();
    }

    private void layout(List<AircraftCabin> aircraftCabins) {
        // First pass: the widest row, aisles at their base width.
        float widest = 0;
        for (AircraftCabin aircraftCabin : aircraftCabins) {
            // This Cabin is thrown away; it is built only to get the same image-set prefix that
            // the second pass uses.
            String imageSet = new Cabin(this, aircraftCabin).imageSet();
            Bitmap sizing = resourceSet.getSizingImage(imageSet);
            // Both the margin and the gap after each item, e.g. a 50 px sizing image gives 10 px;
            // with no sizing image it is zero.
            float offset = sizing == null ? 0 : sizing.getWidth() / 5f;
            for (AircraftRow aircraftRow : aircraftCabin.getRowList()) {
                List<AircraftColumn> columns = aircraftRow.getColumnList();
                // A row with no columns gets no Row in either pass, so it takes no height.
                if (columns == null || columns.isEmpty()) {
                    continue;
                }
                // Example: offset 10 and three 40 px seats plus one aisle of aisle size 0.5 on a
                // 50 px sizing image give 20 + 3 × (40 + 10) + 25 = 195.
                float width = 2 * offset + itemsWidth(columns, imageSet, sizing, offset)
                        + aisleCount(columns) * baseAisleWidth(aircraftCabin, sizing);
                widest = Math.max(widest, width);
            }
        }

        // Second pass: place the cells.
        float y = 0;
        // Stays null until the first non-aisle cell, which is why contentRect is only set when it
        // is non-null.
        RectF content = null;
        for (AircraftCabin aircraftCabin : aircraftCabins) {
            Cabin cabin = new Cabin(this, aircraftCabin);
            String imageSet = cabin.imageSet();
            Bitmap sizing = resourceSet.getSizingImage(imageSet);
            float offset = sizing == null ? 0 : sizing.getWidth() / 5f;
            float sizingHeight = sizing == null ? 0 : sizing.getHeight();
            // The first cabin that finds y still at zero sets the top margin to its own offset;
            // later cabins start right after the previous row's gap.
            if (y == 0) {
                y = offset;
            }
            for (AircraftRow aircraftRow : aircraftCabin.getRowList()) {
                List<AircraftColumn> columns = aircraftRow.getColumnList();
                if (columns == null || columns.isEmpty()) {
                    continue;
                }
                Row row = new Row(cabin, aircraftRow);
                row.left = offset;
                // Every row of a cabin gets the same left and width, whatever its own cells need.
                row.width = widest - 2 * offset;
                // Cells in the row without a seat number, such as aisles and labels, take this
                // number.
                Integer rowNumber = rowNumber(columns);

                int aisles = aisleCount(columns);
                // The row's slack is shared evenly among its aisles: with widest 255 in the
                // example above, the aisle gets (255 − 20 − 150) / 1 = 85. A row without aisles
                // keeps its natural width and ends short of the right margin.
                float aisleWidth = aisles == 0 ? 0
                        : (widest - 2 * offset - itemsWidth(columns, imageSet, sizing, offset)) / aisles;

                float x = offset;
                float rowHeight = sizingHeight;
                for (AircraftColumn column : columns) {
                    if (column.getType() == AircraftColumn.Type.AISLE) {
                        // Aisles are as tall as the sizing image, get no gap after them and stay
                        // out of the content rect.
                        RectF rect = new RectF(x, y, x + aisleWidth, y + sizingHeight);
                        row.cells.add(new Cell(row, column, rowNumber, rect, null));
                        x += aisleWidth;
                        continue;
                    }
                    Bitmap image = imageOf(column.getImageName(), imageSet);
                    // This fallback must match itemsWidth, or the aisle share computed above would
                    // no longer fill the row exactly.
                    float w = image != null ? image.getWidth() : (sizing == null ? 0 : sizing.getWidth());
                    float h = image != null ? image.getHeight() : sizingHeight;
                    RectF rect = new RectF(x, y, x + w, y + h);
                    RectF background = null;
                    Bitmap backgroundImage = imageOf(column.getExitBackgroundImageKey(), imageSet);
                    if (backgroundImage != null) {
                        float center = rect.centerX();
                        // The exit background is centered on the cell and top-aligned with it, and
                        // may be wider than the cell.
                        background = new RectF(center - backgroundImage.getWidth() / 2f, y,
                                center + backgroundImage.getWidth() / 2f, y + backgroundImage.getHeight());
                        // A taller background makes the whole row taller.
                        h = Math.max(h, backgroundImage.getHeight());
                    }
                    row.cells.add(new Cell(row, column,
                            column.getSeatNumber() != null ? Cell.rowNumber(column.getSeatNumber()) : rowNumber,
                            rect, background));
                    rowHeight = Math.max(rowHeight, h);
                    // union copies the first rect it receives, so growing content never changes a
                    // cell's own rect.
                    content = union(content, rect);
                    content = union(content, background);
                    x += w + offset;
                }
                cabin.rows.add(row);
                // The gap after the last row becomes the bottom margin of boundingRect.
                y += rowHeight + offset;
            }
            cabins.add(cabin);
        }

        // Rounding up keeps fractional sizes inside the integer rect.
        boundingRect.set(0, 0, (int) Math.ceil(widest), (int) Math.ceil(y));
        if (content != null) {
            content.roundOut(contentRect);
        }
    }

    /**
     * Each non-aisle item counts its width plus one gap, the last item included, measured exactly
     * as the placing loop measures it.
     */
    private float itemsWidth(List<AircraftColumn> columns, String imageSet, @Nullable Bitmap sizing, float offset) {
        float width = 0;
        for (AircraftColumn column : columns) {
            if (column.getType() == AircraftColumn.Type.AISLE) {
                continue;
            }
            Bitmap image = imageOf(column.getImageName(), imageSet);
            width += (image != null ? image.getWidth() : (sizing == null ? 0 : sizing.getWidth())) + offset;
        }
        return width;
    }

    private static int aisleCount(List<AircraftColumn> columns) {
        int count = 0;
        for (AircraftColumn column : columns) {
            if (column.getType() == AircraftColumn.Type.AISLE) {
                count++;
            }
        }
        return count;
    }

    private static float baseAisleWidth(AircraftCabin cabin, @Nullable Bitmap sizing) {
        // Aisle size is a multiple of the sizing width, e.g. 0.5 on a 50 px image gives 25 px.
        return sizing == null ? 0 : cabin.getAisleSize() * sizing.getWidth();
    }

    @Nullable
    private Bitmap imageOf(@Nullable String key, String imageSet) {
        // A null or empty key skips the lookup and counts as a missing image.
        return key == null || key.isEmpty() ? null : resourceSet.getImageForKey(imageSet, key);
    }

    /**
     * The row number that the row's seats carry, or null when it has none.
     */
    @Nullable
    private static Integer rowNumber(List<AircraftColumn> columns) {
        // The first column whose seat number starts with digits decides.
        for (AircraftColumn column : columns) {
            Integer number = Cell.rowNumber(column.getSeatNumber());
            if (number != null) {
                return number;
            }
        }
        return null;
    }

    @Nullable
    private static RectF union(@Nullable RectF into, @Nullable RectF rect) {
        if (rect == null) {
            return into;
        }
        if (into == null) {
            return new RectF(rect);
        }
        into.union(rect);
        return into;
    }
}
