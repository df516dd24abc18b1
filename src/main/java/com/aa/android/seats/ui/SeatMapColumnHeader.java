/*
 * Draws the column letters of one seat-map row as a strip of text that follows the seat map as it
 * scrolls and zooms. setSeatMap marks which rows are usable headers and picks a row, and
 * updateViewport re-picks it on a vertical scroll or zoom. updateColumnHeaders fills mColumns with
 * (seat rect, label) pairs sorted left to right, and onDraw places each label over its seat's
 * center. All of these share the last scale, zoom factor and offsets stored from setSize and
 * updateViewport, so the drawn positions track the map.
 */
package com.aa.android.seats.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aa.android.R;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.listener.AAOnScaleGestureListener;
import com.aa.android.seats.model.seatmap.Cell;
import com.aa.android.seats.model.SeatMap;
import com.aa.android.seats.model.SeatMapBase;
import com.aa.android.util.AATypeface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeatMapColumnHeader extends LinearLayout implements AAOnScaleGestureListener {

    private static final String TAG = SeatMapColumnHeader.class.getSimpleName();
    /**
     * Labels of the chosen row, sorted by the left edge of each seat rect; onDraw reads it and
     * draws nothing while it is empty.
     */
    private ArrayList<Pair<RectF, String>> mColumns;
    private TextPaint mTextPaint;
    private int mBottomPadding;
    private int mTopPadding;
    private SeatMap mSeatMap;
    /**
     * Scale from setSize, in seat-map units to view pixels; it multiplies seat positions in onDraw
     * and divides the vertical offset in updateColumnHeaders, where zero is treated as 1.
     */
    private float mLastSetSizeScale = 1.0f;
    /**
     * Row picked last time, so updateColumnHeaders can skip rebuilding mColumns when the same row
     * is picked again.
     */
    private RectF mPreviousRowRect = null;
    private Float mLastUpdateSX = 1f;
    /**
     * Both start at 0f; onDraw shifts every label by mLastUpdateLeft minus mInitialLeft, so the
     * labels follow horizontal scrolling.
     */
    private Float mLastUpdateLeft, mInitialLeft = mLastUpdateLeft = 0f;
    private float mLastUpdateTop = 0f;
    private Comparator mColumnSorter;

    /**
     * Cache of canUseThisRow per row rect, filled by rebuildUsableRowsCache and read by
     * getCurrentRowRect.
     */
    private Map<RectF, Boolean> mUsableRows = new HashMap<RectF, Boolean>();

    public SeatMapColumnHeader(Context context) {
        super(context);
        init();
    }

    public SeatMapColumnHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeatMapColumnHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * A row can serve as the header unless one of its Cell.Info entries is a NonSeatImage or Empty
     * cell; other entry types are ignored, and an empty row counts as usable.
     */
    private boolean canUseThisRow(List<SeatMapBase.SeatInfo> seats) {
        for (SeatMapBase.SeatInfo seat : seats) {
            if (seat instanceof Cell.Info) {
                Cell.Type cellType = (((Cell.Info) seat).cell.type);
                if (cellType == Cell.Type.NonSeatImage || cellType == Cell.Type.Empty) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The first usable row is the starting candidate; a later usable row replaces it only if it
     * starts at or below canvasY and its center is closer. With canvasY 150, a row spanning 0 to
     * 100 (center 50) is replaced by one spanning 180 to 280 (center 230), since 80 is less than
     * 100.
     */
    private RectF getCurrentRowRect(float canvasY) {
        RectF firstRowRect = null;
        for (Map.Entry<RectF, List<SeatMapBase.SeatInfo>> entry : mSeatMap.getColumnLabelsToKeyMap().entrySet()) {
            if (mUsableRows.get(entry.getKey())) {
                if (firstRowRect == null) {
                    firstRowRect = entry.getKey();
                } else {
                    if (entry.getKey().top >= canvasY && Math.abs(firstRowRect.centerY() - canvasY) > Math.abs(entry.getKey().centerY() - canvasY)) {
                        firstRowRect = entry.getKey();
                    }
                }
                // A row whose vertical span holds canvasY wins at once and ends the search.
                if (entry.getKey().contains(entry.getKey().left, canvasY)) {
                    return entry.getKey();
                }
            }
        }
        return firstRowRect;
    }

    /**
     * Must run before updateColumnHeaders, because getCurrentRowRect reads this cache for every
     * row of the map.
     */
    private void rebuildUsableRowsCache() {
        mUsableRows.clear();
        if (mSeatMap == null) {
            return;
        }
        for (Map.Entry<RectF, List<SeatMapBase.SeatInfo>> entry : mSeatMap.getColumnLabelsToKeyMap().entrySet()) {
            mUsableRows.put(entry.getKey(), canUseThisRow(entry.getValue()));
        }
    }

    /*
     * Find the primary row the user is currently looking at and set that to mColumns.
     */
    private void updateColumnHeaders() {
        if (mSeatMap == null) {
            mColumns.clear();
            mPreviousRowRect = null;
            return;
        }

        // Undoes the scale and then the zoom to get the offset in seat-map units: a top of -600
        // with scale 2 and zoom 1.5 gives 300, then 200.
        float canvasY = Math.abs(mLastUpdateTop) / ((mLastSetSizeScale == 0)? 1.0f: mLastSetSizeScale);
        canvasY = canvasY/((mLastUpdateSX == null || mLastUpdateSX == 0)? 1.0f: mLastUpdateSX);
        /*
         * The rows are horizontal rects, so iterate through each usable row rect and find the one that contains
         * the unscaled vertical offset, or the nearest one below it.
         */
        RectF desiredRowRect = getCurrentRowRect(canvasY);
        if (desiredRowRect != null) {
            // The labels are rebuilt only when the picked row changes, so plain redraws keep the
            // existing list.
            if (!desiredRowRect.equals(mPreviousRowRect)) {
                mColumns.clear();
                /* Add the column labels to our local list of column rectangles so that the text can be drawn */
                for (SeatMapBase.SeatInfo seat : mSeatMap.getColumnLabelsToKeyMap().get(desiredRowRect)) {
                    // Only Cell.Info entries carry a column label; other entries are skipped.
                    if (!(seat instanceof Cell.Info)) {
                        continue;
                    }
                    String label = ((Cell.Info) seat).cell.column;
                    mColumns.add(Pair.create(seat.getSeatRect(), label));
                }
                Collections.sort(mColumns, mColumnSorter);
            }
        }
        // When no usable row is found, the old labels stay in place, but the stored row becomes
        // null, so the next row found forces a rebuild.
        mPreviousRowRect = desiredRowRect;
    }

    protected void init() {
        this.setOnTouchListener(null);
        mTopPadding = AADrawUtils.dpToPx(4, getContext());
        mBottomPadding = AADrawUtils.dpToPx(8, getContext());
        mColumns = new ArrayList<Pair<RectF, String>>();
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTypeface(AATypeface.getAmericanSansMediumFont(getContext()));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        // onDraw replaces this size with the zoomed dimension before any text is measured or
        // drawn.
        mTextPaint.setTextSize(2.1311663E09F);
        mTextPaint.setColor(getContext().getResources().getColor(R.color.seatmap_row_and_cabin));

        // Orders label pairs by the left edge of their seat rect, so labels come out left to
        // right; Collections.sort is stable, so equal edges keep their order.
        mColumnSorter = new Comparator<Pair<RectF, String>>() {
            @Override
            public int compare(Pair<RectF, String> p1, Pair<RectF, String> p2) {
                RectF r1 = p1.first;
                RectF r2 = p2.first;

                if (r1.left < r2.left) {
                    return -1;
                }
                else if (r1.left > r2.left) {
                    return 1;
                }
                else {
                    return 0;
                }
            }
        };

        this.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mColumns.size() > 0) {
            Float textSize = getResources().getDimension(R.dimen.seatmap_column);
            mTextPaint.setTextSize(mLastUpdateSX * textSize);
            ViewGroup.LayoutParams lp = getLayoutParams();
            // The strip is as tall as the text plus both paddings; at 2 pixels per dp that is 8 +
            // 16 + the text size, and the baseline sits 16 pixels above the bottom.
            lp.height = (int) (mTopPadding + mBottomPadding + mTextPaint.getTextSize());
            setLayoutParams(lp);
            float maxRight = Float.NEGATIVE_INFINITY;
            for (int i = 0; i < mColumns.size(); i++) {
                Pair<RectF, String> p = mColumns.get(i);
                RectF cr = p.first;
                String s = p.second;

                // Seats without a label draw no text but still count toward the right edge used
                // for the width.
                if (Objects.isNullOrEmpty(s)) {
                    // Update the max right so we know exactly where on the canvas to start drawing the overflow buttons.
                    maxRight = Math.max(maxRight, cr.right);
                    continue;
                }

                final float leftCanvas = cr.centerX() * mLastSetSizeScale;
                final float textWidth = mTextPaint.measureText(s);
                // Centers the text on the seat: a center of 50 at scale 2 and zoom 1.5 lands at
                // 150, and text 20 pixels wide starts at 140.
                final float paddingLeft = mLastUpdateSX * leftCanvas - (textWidth / 2);
                canvas.drawText(s, paddingLeft + (mLastUpdateLeft - mInitialLeft), lp.height - mBottomPadding, mTextPaint);

                maxRight = Math.max(maxRight, cr.right);
            }
            lp = getLayoutParams();

            int overflowWidth = AADrawUtils.dpToPx(200, getContext());

            // The width covers the rightmost seat at the current scale and zoom, plus 200dp of
            // extra room.
            lp.width = Math.round(mLastUpdateSX * mLastSetSizeScale * maxRight + overflowWidth);
        }
    }

    public void setSeatMap(SeatMap seatMap) {
        mSeatMap = seatMap;
        // The cache is rebuilt first because picking a row reads it; invalidate then redraws with
        // the new labels.
        rebuildUsableRowsCache();
        updateColumnHeaders();
        invalidate();
    }

    @Override
    public void setSize(int width, int height, float scale) {
        // Only the scale is kept; width and height are not used by this view.
        this.mLastSetSizeScale = scale;
    }

    @Override
    public void updateViewport(boolean isDown, float left, float top, float toDrawLeft, float toDrawTop, float toDrawRight, float toDrawBottom, float sx, float sy) {
        // The change test is taken before top is overwritten, so both branches below can use it.
        boolean topChanged = mLastUpdateTop != top;
        mLastUpdateTop = top;
        if (this.mInitialLeft == null) {
            this.mInitialLeft = left;
        }
        boolean scaleChanged = sx != mLastUpdateSX;
        boolean scaleOrLeftChanged = scaleChanged || left != mLastUpdateLeft;
        if (scaleOrLeftChanged) {
            mLastUpdateSX = sx;
            mLastUpdateLeft = left;
            /*
             * The row lookup depends on the vertical position and the zoom, so the column headers are updated only
             * on a vertical scroll or a zoom.
             */
            if (topChanged || scaleChanged) {
                updateColumnHeaders();
            }

            invalidate();
        } else if (topChanged) {
            updateColumnHeaders();
            invalidate();
        }
    }
}
