/*
 * Holds an aircraft type, its outer and content bounds, and the maps that place seats, non-seat
 * cells and seat rows on screen. The constructor derives a two-way seat-rect to seat-id map from
 * the seat info map, so a touched rect can be named and a seat name can be placed. The lookup
 * helpers chain through these maps and return null or false for unknown names. Maps are stored and
 * returned as the same instances given to the constructor.
 */
package com.aa.android.seats.model;

import android.graphics.Rect;
import android.graphics.RectF;

import com.google.common.collect.HashBiMap;

import java.util.List;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public abstract class SeatMapBase {
    private final String mAircraftType;

    private final Rect mBounds;
    private final Rect mContentBounds;

    private final Map<String, SeatInfo> mSeatToInfoMap;
    /**
     * Built once from mSeatToInfoMap. Seat ids are unique as map keys, but seats sharing an equal
     * rect overwrite one another here, leaving one id unreachable by rect.
     */
    private final HashBiMap<RectF, String> mSeatRectToNameMap;
    private final Map<RectF, SeatInfo> mNonSeatImageToKeyMap;
    private final Map<RectF, List<SeatInfo>> mColumnLabelsToKeyMap;

    protected SeatMapBase(
            String aircraftType,
            Rect bounds,
            Rect contentBounds,
            Map<String, SeatInfo> seatToInfoMap,
            Map<RectF, SeatInfo> nonSeatImageToKeyMap,
            Map<RectF, List<SeatInfo>> columnLabelsToKeyMap) {
        this.mAircraftType = aircraftType;
        this.mBounds = bounds;
        this.mContentBounds = contentBounds;
        this.mSeatToInfoMap = seatToInfoMap;
        mSeatRectToNameMap = createSeatRectToSeatIdMap(seatToInfoMap);
        this.mNonSeatImageToKeyMap = nonSeatImageToKeyMap;
        this.mColumnLabelsToKeyMap = columnLabelsToKeyMap;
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

    public Map<RectF, List<SeatInfo>> getColumnLabelsToKeyMap() {
        return mColumnLabelsToKeyMap;
    }

    public Map<RectF, SeatInfo> getNonSeatImageToKeyMap() {
        return mNonSeatImageToKeyMap;
    }

    public Rect getBounds() {
        return mBounds;
    }

    public Rect getContentBounds() {
        return mContentBounds;
    }

    /**
     * RectF compares by its four coordinates, so the rect must match a stored seat rect exactly.
     */
    public String getSeatName(RectF rectF) {
        return mSeatRectToNameMap != null ? mSeatRectToNameMap.get(rectF) : null;
    }

    public RectF getSeatRect(String seatName) {
        // Reverse lookup from seat id to rect through the bimap's inverse view.
        return mSeatRectToNameMap != null ? mSeatRectToNameMap.inverse().get(seatName) : null;
    }

    public boolean isExitSeat(String seatName) {
        SeatInfo seatInfo = getSeatInfo(seatName);

        return seatInfo != null && seatInfo.isExitSeat();
    }

    /**
     * An unmatched rect gives a null name, which ends as false unless the info map has a null key.
     */
    public boolean isExitSeat(RectF rectF) {
        String seatName = getSeatName(rectF);

        return isExitSeat(seatName);
    }

    public RectF getBackgroundRect(String seatName) {
        SeatInfo seatInfo = getSeatInfo(seatName);

        return seatInfo == null ? null : seatInfo.getBackgroundRect();
    }

    public SeatInfo getSeatInfo(String seatName) {
        return mSeatToInfoMap == null ? null : mSeatToInfoMap.get(seatName);
    }

    @Override
    public String toString() {
        return "SeatMap [mAircraftType="
                + mAircraftType
                + ", mSeatRectToNameMap="
                + mSeatRectToNameMap
                + "]";
    }

    /**
     * Input must be non-null. Each seat id becomes the value under its seat rect, and HashBiMap
     * accepts a null rect as a key.
     */
    private static HashBiMap<RectF, String> createSeatRectToSeatIdMap(
            Map<String, SeatInfo> input) {
        HashBiMap<RectF, String> result = HashBiMap.create();
        for (Map.Entry<String, SeatInfo> each : input.entrySet()) {
            result.put(each.getValue().getSeatRect(), each.getKey());
        }
        return result;
    }

    /**
     * Per-cell geometry: final references to a seat rect, a background rect and its image key,
     * plus the exit flag. The RectFs themselves stay mutable.
     */
    public static class SeatInfo {
        private final RectF mSeatRect;
        private final RectF mBackgroundRect;
        private final String mBackgroundImageKey;
        private final boolean mIsExitSeat;

        public SeatInfo(
                RectF seatRect, boolean isExitSeat, RectF backgroundRect, String backgroundImageKey) {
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
}
