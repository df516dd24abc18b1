/*
 * Lays out an aircraft's seat map in pixels from its cabins, rows and columns, using image sizes
 * from ResourceSets. A first pass measures the widest row. A second pass places each column image
 * row by row and gives aisles whatever width is left, so every row spans the same width as the
 * widest one. The placed rectangles are then trimmed to their bounding box, padded and shifted.
 * The resulting object keeps seat name to SeatInfo, a rect-to-name bimap built from the same RectF
 * objects, and non-seat rect to image key. Lookups go through these maps, and the getters hand out
 * the live maps and rects.
 */
package com.aa.android.model.seats;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import com.aa.android.aabase.Objects;
import com.aa.android.R;
import com.aa.android.model.aircraft.Aircraft;
import com.aa.android.model.aircraft.AircraftCabin;
import com.aa.android.model.aircraft.AircraftColumn;
import com.aa.android.model.aircraft.AircraftRow;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.util.DebugLog;
import com.aa.android.util.HashBiMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class SeatMap {

    private static final String TAG = SeatMap.class.getSimpleName();

    private final String mAircraftType;
    private final Rect mBounds;
    private final Rect mContentBounds;
    /**
     * Built in the constructor from mSeatToInfoMap, so its keys are the same RectF objects as each
     * SeatInfo's seat rect.
     */
    private final HashBiMap<RectF, String> mSeatRectToNameMap;
    private final Map<String, SeatInfo> mSeatToInfoMap;
    /**
     * Images placed without a seat number, keyed by where they are drawn.
     */
    private final Map<RectF, String> mNonSeatImageToKeyMap;

    /**
     * Returns null when resourceSets is null. It also returns null when the layout places no named
     * seat.
     */
    public static SeatMap create(Aircraft aircraft, ResourceSets resourceSets) {
        if (resourceSets == null) {
            return null;
        } else {
            return createRelativeSeatMap(aircraft,resourceSets);
        }
    }

    private static SeatMap createRelativeSeatMap(Aircraft aircraft, ResourceSets resourceSets) {
        double offSetX;
        double offSetY;
        double totalWidth = 0;

        // The gap unit is one fifth of the sizing image's width; a 50 px sizing image gives
        // offSetX = offSetY = 10. Without a sizing image there are no gaps, and the first pass
        // gives aisles zero width.
        Bitmap sizingImage = resourceSets.getSizingImage();
        if (sizingImage != null)  {
            offSetX = sizingImage.getWidth()/5f;
            offSetY = offSetX;
        } else {
            offSetX = 0;
            offSetY = 0;
        }

        // Find largest width
        List<AircraftCabin> cabins = aircraft.getCabins();
        DebugLog.v(TAG, "Cabin count: %d", cabins.size());
        // First pass: only the maximum row width survives it, as totalWidth.
        for(AircraftCabin cabin : cabins) {
            String cabinName = cabin.getType();
            DebugLog.v(TAG, "Cabin: %s", cabinName);

            int aisleSize = cabin.getAisleSize();
            DebugLog.v(TAG, "aisleSize: %d", aisleSize);

            List<AircraftRow> rows = cabin.getRowList();
            DebugLog.v(TAG, "rowcount: %d", rows.size());

            for (AircraftRow row : rows) {
                List<AircraftColumn> columns = row.getColumnList();
                // Rows with no columns are skipped here and in the second pass, so both passes see
                // the same rows.
                if (columns == null || columns.size() == 0) {
                    continue;
                }

                // Add the offset because it happen every time when we start a row
                double rowWidth = offSetX * 2;

                // Add width values for columns
                int aisleCount = 0;
                // Each column whose image key resolves to a bitmap adds its width plus one gap.
                // Columns with an empty key or an unknown image add nothing, and aisles are only
                // counted.
                for(AircraftColumn column : columns) {
                    AircraftColumn.ColumnType type = column.getType();
                    String imgKey = column.getImageName();

                    if (type == AircraftColumn.ColumnType.AISLE) {
                        aisleCount++;
                        continue;
                    }

                    if(type.equals(AircraftColumn.ColumnType.LABEL)) {
                        DebugLog.v(TAG, "ColumnType is a label");
                    }

                    if (Objects.isNullOrEmpty(imgKey)) {
                        DebugLog.v(TAG, "imgKey is null or empty");
                        continue;
                    }

                    DebugLog.v(TAG, "ImageKey: %s", imgKey);
                    Bitmap image = resourceSets.getImageForKey(imgKey);
                    if (image != null) {
                        rowWidth += image.getWidth() + offSetX;;
                    }
                }

                // Add offset if row has aisles
                double aisleSpaceWidth = 0f;
                Bitmap aisleSizingImage = resourceSets.getSizingImage();
                if (aisleCount > 0 && aisleSizingImage != null) {
                    // Each aisle is aisleSize sizing widths wide. With a 50 px sizing image and
                    // aisleSize 1, a row of three 40 px seats and one aisle measures 20 + 3*50 +
                    // 50 = 220.
                    aisleSpaceWidth = (aisleSize * aisleSizingImage.getWidth()) * aisleCount;
                }
                rowWidth += aisleSpaceWidth;

                // Update max row width
                totalWidth = Math.max(totalWidth, rowWidth);
            }
        }

        // Calculate positions with weight calculated
        Map<String, SeatInfo> seatInfoMap = new HashMap<String, SeatInfo>();
        Map<RectF, String> nonSeatImageToKeyMap = new HashMap<RectF, String>();
        double currentY = 0;

        for (AircraftCabin cabin : cabins) {
            String cabinName = cabin.getType();
            DebugLog.v(TAG, "Cabin: %s", cabinName);

            int aisleSize = cabin.getAisleSize();
            DebugLog.v(TAG, "aisleSize: %d", aisleSize);

            List<AircraftRow> rows = cabin.getRowList();
            DebugLog.v(TAG, "rowcount: %d", rows.size());

            for (AircraftRow row : rows) {
                List<AircraftColumn> columns = row.getColumnList();

                if (columns == null || columns.size() == 0) {
                    continue;
                }

                // Calculate height
                double maxRowHeight = 0;
                boolean foundExit = false;

                Iterator<AircraftColumn> i = columns.iterator();
                AircraftColumn column;
                String seatName;
                boolean isExitSeat;

                // Starts from the widest row's width without its two outer gaps and subtracts each
                // drawn image plus its gap; what is left is shared among this row's aisles.
                double totalWidthForAircraft = totalWidth - (2 * offSetX);
                int aisleCount = 0;
                while (i.hasNext()) {
                    column = i.next();

                    AircraftColumn.ColumnType type = column.getType();
                    String imgKey = column.getImageName();

                    if (type == AircraftColumn.ColumnType.AISLE) {
                        aisleCount++;
                        continue;
                    }

                    if (type.equals(AircraftColumn.ColumnType.LABEL)) {
                        DebugLog.v(TAG, "ColumnType is a label");
                    }

                    if (Objects.isNullOrEmpty(imgKey)) {
                        DebugLog.v(TAG, "imgKey is null or empty");
                        continue;
                    }

                    DebugLog.v(TAG, "ImageKey: %s", imgKey);
                    Bitmap image = resourceSets.getImageForKey(imgKey);
                    if (image != null) {
                        double imgWidth = image.getWidth();
                        double imgHeight = image.getHeight();

                        // foundExit latches once any drawn column in the row is an exit seat. From
                        // that column on, the image heights used for the row height grow by half a
                        // gap.
                        if (!foundExit) {
                            foundExit = column.isExitSeat();
                        }

                        if (foundExit) {
                            imgHeight += (offSetY/2);
                        }

                        totalWidthForAircraft -= (imgWidth + offSetX);
                        maxRowHeight = Math.max(maxRowHeight, imgHeight);
                    }
                }

                // weight for aisle
                double aisleWeightWidth = 0;
                if (aisleCount > 0) {
                    // Continuing the example, totalWidthForAircraft starts at 200. The widest row
                    // leaves 200 - 150 = 50 for its one aisle, while a row of two 40 px seats and
                    // one aisle leaves 100. Rows without aisles drop the leftover, and a row wider
                    // than the widest would make it negative.
                    aisleWeightWidth = totalWidthForAircraft / aisleCount;
                }

                // Spacing for exit row
                if (foundExit) {
                    // An exit row is pushed down by an extra half gap before it is placed.
                    currentY += (offSetY/2);
                }


                // Calculate positions
                double currentX = offSetX;

                // Second walk over the same columns, now with the aisle width known.
                i = columns.iterator();

                while (i.hasNext()) {
                    column = i.next();

                    AircraftColumn.ColumnType type = column.getType();
                    String imgKey = column.getImageName();
                    seatName = column.getSeatNumber();
                    isExitSeat = column.isExitSeat();

                    if (type == AircraftColumn.ColumnType.AISLE) {
                        currentX += aisleWeightWidth;
                        continue;
                    }

                    if (type.equals(AircraftColumn.ColumnType.LABEL)) {
                        DebugLog.v(TAG, "ColumnType is a label");
                    }

                    if (Objects.isNullOrEmpty(imgKey)) {
                        DebugLog.v(TAG, "imgKey is null or empty");
                        continue;
                    }

                    DebugLog.v(TAG, "ImageKey: %s", imgKey);
                    Bitmap image = resourceSets.getImageForKey(imgKey);
                    if (image != null) {
                        // Each image gets half a gap on each side, so it uses imgWidth + offSetX
                        // horizontally. This is the same amount the width passes counted.
                        double destX = currentX + (offSetX / 2);
                        double imgWidth = image.getWidth();
                        double imgHeight = image.getHeight();

                        RectF destRect = new RectF((float)destX, (float)currentY, (float)(destX + imgWidth), (float)(currentY + imgHeight));
                        // Columns with a seat number become seats. Every other drawn image, such
                        // as a label, goes to the non-seat map.
                        if(seatName != null && seatName.length() > 0) {
                            double x = destX - offSetX/2;
                            double y = (currentY - offSetY/2);
                            // The background rect is the seat rect grown by half a gap on every
                            // side; with offSetX = 10, a 40 px seat at x = 15 gets a background
                            // from x = 10 to 60.
                            RectF backgroundRect = new RectF((float) x, (float) y, (float) ((imgWidth + offSetX) + x), (float) ((imgHeight + offSetY) + y));

                            SeatInfo seatInfo = new SeatInfo(destRect, isExitSeat, backgroundRect, column.getExitBackgroundImageKey());
                            // A repeated seat number replaces the earlier entry, so only the last
                            // position is kept.
                            seatInfoMap.put(seatName, seatInfo);
                            DebugLog.v(TAG, "Saving seatName: %s, to rect: %s", seatName, destRect);
                        }else{
                            nonSeatImageToKeyMap.put(destRect, imgKey);
                        }

                        currentX = (offSetX / 2) + imgWidth + destX;
                    }
                }

                // Update y if we found a row
                if (maxRowHeight > 0) {
                    // Only rows that drew at least one image move currentY: by their tallest image
                    // plus one vertical gap.
                    currentY += maxRowHeight + offSetY;
                    DebugLog.v(TAG, "incrementing yPos by %f", (maxRowHeight + offSetY));
                } else {
                    DebugLog.v(TAG, "not incrementing yPos because rowHeight is 0");
                }
            }
        }

        SeatMap sm = null;

        Set<Entry<String, SeatInfo>> seatEntries = seatInfoMap.entrySet();
        RectF firstRect = null;
        // Any seat rect works as the seed for the min/max scan. When no named seat was placed,
        // firstRect stays null and the method returns null, even if non-seat images exist.
        for (Entry<String, SeatInfo> seatEntry : seatEntries) {
            firstRect = seatEntry.getValue().getSeatRect();
            if (firstRect != null) {
                break;
            }
        }

        if (firstRect != null) {
            float minX = firstRect.left;
            float maxX = firstRect.right;
            float minY = firstRect.top;
            float maxY = firstRect.bottom;

            // get min and max offsets of all the rect
            for (Entry<String, SeatInfo> seatEntry : seatEntries) {
                RectF rect = seatEntry.getValue().getSeatRect();
                minX = Math.min(minX, rect.left);
                maxX = Math.max(maxX, rect.right);
                minY = Math.min(minY, rect.top);
                maxY = Math.max(maxY, rect.bottom);
            }

            // Non-seat images count toward the bounding box as well. Background rects do not, so
            // they can extend into the padding.
            for (RectF rect : nonSeatImageToKeyMap.keySet()) {
                minX = Math.min(minX, rect.left);
                maxX = Math.max(maxX, rect.right);
                minY = Math.min(minY, rect.top);
                maxY = Math.max(maxY, rect.bottom);
            }

            // Trim seat map dimensions to fit seats
            DebugLog.v(TAG, "trimming dimensions to fit");
            DebugLog.v(TAG, "minX: %f, maxX: %f, minY: %f, maxY: %f", minX, maxX, minY, maxY);

            // Extents are truncated to whole pixels.
            int seatMapWidth = (int)(maxX - minX);
            int seatMapHeight = (int)(maxY - minY);

            // Padding
            DebugLog.d(TAG, "width: %d, height: %d", seatMapWidth, seatMapHeight);

            // Side padding uses padding_very_large and top/bottom padding uses padding_large, each
            // plus one gap unit, and each is added on both sides.
            Resources res = resourceSets.getContext().getResources();
            int sidePaddingPx = (int) res.getDimensionPixelSize(R.dimen.padding_very_large);
            int paddingPx = (int) res.getDimensionPixelSize(R.dimen.padding_large);
            double offSetSidePx = sidePaddingPx + offSetX;
            double overflowPx = paddingPx + offSetY;

            // Add the padding around the trimmed seat map
            seatMapWidth = (int)(seatMapWidth + (2 * offSetSidePx));
            seatMapHeight = (int)(seatMapHeight + (2 * overflowPx));

            // Shifts the leftmost and topmost content to sit exactly at the padding. If minX is 10
            // and offSetSidePx is 40, every rect moves right by 30.
            int xOffset = (int)(offSetSidePx - minX);
            int yOffset = (int)(overflowPx - minY);

            DebugLog.v(TAG, "xOffset: %d, yOffset: %d", xOffset, yOffset);

            // With a scale of 1, offsetAndScaleRect only translates the rects.
            final double defaultScale = 1f;
            final boolean wasScaled = defaultScale != defaultScale;
            if (wasScaled) {
                seatMapHeight = (int) (seatMapHeight * defaultScale);
                seatMapWidth = (int) (seatMapWidth * defaultScale);
            }

            // The rects are moved in place. Because RectF hashes by its coordinates, they are put
            // into fresh maps after moving, rather than left as keys hashed at their old
            // positions.
            Map<String, SeatInfo> tempSeatInfoMap = new HashMap<String, SeatInfo>();
            for (Entry<String, SeatInfo> seatEntry : seatEntries) {
                String seatName = seatEntry.getKey();
                SeatInfo seatInfo = seatEntry.getValue();

                RectF rect = seatInfo.getSeatRect();
                RectF backgroundRect = seatInfo.getBackgroundRect();

                offsetAndScaleRect(rect, xOffset, yOffset, defaultScale);
                offsetAndScaleRect(backgroundRect, xOffset, yOffset, defaultScale);

                tempSeatInfoMap.put(seatName, seatInfo);
            }

            Map<RectF, String> tempNonSeatImageToKeyMap = new HashMap<RectF, String>();
            for(Map.Entry<RectF, String> entry : nonSeatImageToKeyMap.entrySet()) {
                RectF rect = entry.getKey();
                String imgKey = entry.getValue();

                offsetAndScaleRect(rect, xOffset, yOffset, defaultScale);
                tempNonSeatImageToKeyMap.put(rect, imgKey);
            }

            Rect bounds = new Rect(0, 0, seatMapWidth, seatMapHeight);
            // The content area excludes only the resource padding, so it still includes the
            // one-gap margin around the seats.
            Rect contentBounds = new Rect(bounds.left + sidePaddingPx, bounds.top + paddingPx, bounds.right - sidePaddingPx, bounds.bottom - paddingPx);
            sm = new SeatMap(aircraft.getAircraftType(), bounds, contentBounds, tempSeatInfoMap, tempNonSeatImageToKeyMap);
        }

        return sm;
    }

    /**
     * Translates first and then multiplies each edge by scale, so the offset is scaled too; a null
     * rect, such as an absent background, is skipped.
     */
    private static void offsetAndScaleRect(RectF rect, int offsetX, int offsetY, double scale) {
        if (rect != null) {
            rect.offset(offsetX, offsetY);

            rect.left = (float) (rect.left * scale);
            rect.right = (float) (rect.right * scale);
            rect.top = (float) (rect.top * scale);
            rect.bottom = (float) (rect.bottom * scale);
        }
    }

    /**
     * Maps each seat's rect to its name so that touches can be resolved to seats and names back to
     * rects.
     */
    private static HashBiMap<RectF, String> createSeatRectToSeatIdMap(Map<String, SeatInfo> seatToInfoMap) {
        HashBiMap<RectF, String> seatRectToIdMap = new HashBiMap<RectF, String>();
        for (Entry<String, SeatInfo> seat : seatToInfoMap.entrySet()) {
            String seatId = seat.getKey();
            RectF seatRect = seat.getValue().getSeatRect();
            seatRectToIdMap.put(seatRect, seatId);
        }
        return seatRectToIdMap;
    }

    private SeatMap(String aircraftType, Rect bounds, Rect contentBounds, Map<String, SeatInfo> seatToInfoMap, Map<RectF, String> nonSeatImageToKeyMap) {
        mAircraftType = aircraftType;
        mBounds = bounds;
        mContentBounds = contentBounds;
        mSeatToInfoMap = seatToInfoMap;
        mSeatRectToNameMap = createSeatRectToSeatIdMap(seatToInfoMap);
        mNonSeatImageToKeyMap = nonSeatImageToKeyMap;
    }

    public String getAircraftType() {
        return mAircraftType;
    }

    public int getHeight() {
        return mBounds.height();
    }

    public int getWidth() {
        return mBounds.width();
    }

    public HashBiMap<RectF, String> getSeatRectToNameMap() {
        return mSeatRectToNameMap;
    }

    public Map<String, SeatInfo> getSeatToInfoMap() {
        return mSeatToInfoMap;
    }

    public Map<RectF, String> getNonSeatImageToKeyMap() { return mNonSeatImageToKeyMap; }

    public Rect getBounds() {
        return mBounds;
    }

    public Rect getContentBounds() {
        return mContentBounds;
    }

    /**
     * Gives null when the rect is not exactly a seat rect from this map.
     */
    public String getSeatName(final RectF rect) {
        return mSeatRectToNameMap != null ? mSeatRectToNameMap.get(rect) : null;
    }

    /**
     * Resolves name to rect through the bimap's inverse view.
     */
    public RectF getSeatRect(final String seatName) {
        return mSeatRectToNameMap != null ? mSeatRectToNameMap.inverse().get(seatName) : null;
    }

    public boolean isExitSeat(final String seatName) {
        SeatInfo seatInfo = getSeatInfo(seatName);
        return seatInfo != null ? seatInfo.isExitSeat() : false;
    }

    /**
     * A rect that is not a seat gives a null name. getSeatInfo then finds nothing, and the result
     * is false.
     */
    public boolean isExitSeat(final RectF rect) {
        String seatName = getSeatName(rect);
        return isExitSeat(seatName);
    }

    public RectF getBackgroundRect(String seatName) {
        SeatInfo seatInfo = getSeatInfo(seatName);
        return seatInfo != null ? seatInfo.getBackgroundRect() : null;
    }

    public SeatInfo getSeatInfo(String seatName) {
        return mSeatToInfoMap != null ? mSeatToInfoMap.get(seatName) : null;
    }

    /**
     * Placement of one seat: its drawn rect, its padded background rect, whether it is an exit
     * seat, and the column's exit background image key.
     */
    public static class SeatInfo {
        private final RectF mSeatRect;
        private final boolean mIsExitSeat;
        private final RectF mBackgroundRect;
        private final String mBackgroundImageKey;

        public SeatInfo(RectF seatRect, boolean isExitSeat, RectF backgroundRect, String backgroundImageKey) {
            mSeatRect = seatRect;
            mIsExitSeat = isExitSeat;
            mBackgroundRect = backgroundRect;
            mBackgroundImageKey = backgroundImageKey;
        }

        public RectF getSeatRect() {
            return mSeatRect;
        }

        public boolean isExitSeat() {
            return mIsExitSeat;
        }

        public RectF getBackgroundRect() {
            return mBackgroundRect;
        }

        public String getBackgroundImageKey() {
            return mBackgroundImageKey;
        }
    }

    @Override
    public String toString() {
        return "SeatMap [mAircraftType=" + mAircraftType
            + ", mSeatRectToNameMap=" + mSeatRectToNameMap
            + "]";
    }
}
