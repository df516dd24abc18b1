/*
 * Builds and paints one seat map on a canvas as a fixed set of draw items. Each seat in the map
 * becomes a SeatInfo, and each non-seat cell becomes a NonSeatInfo; both sit in one unmodifiable
 * collection that the gesture parent draws. A seat's look, selectability and highlight come from
 * the DataSource and are re-read on update(). Images come from ResourceSetCacheManager, keyed with
 * the cabin's aircraft type. The constructor sets the context and paints before the subclass's
 * createSeatInfo runs, then sizes strokes, corner radius and text from one seat rect. scale()
 * rebuilds the text paints with their size divided by the zoom factor.
 */
package com.aa.android.seats.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;
import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.listener.AAOnScaleGestureListener;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.seats.model.aircraft.Aircraft;
import com.aa.android.seats.model.enums.NonSeatFilterEnum;
import com.aa.android.seats.model.seatmap.Cabin;
import com.aa.android.seats.model.seatmap.Cell;
import com.aa.android.seats.model.SeatMap;
import com.aa.android.seats.model.SeatMapBase;
import com.aa.android.seats.view.SeatmapPassengerDrawable;
import com.aa.android.util.AATypeface;
import com.aa.android.util.TextDrawHelper;
import com.aa.android.util.ViewUtils;
import com.aa.android.util.cache.ResourceSetCacheManager;
import com.aa.android.widget.StretchBackgroundDrawable;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * A DrawState implementation for displaying the seats for a given aircraft.
 */
public abstract class SeatDrawState<T extends SeatDrawState.SeatInfo> extends DrawStateGestureChild<SeatDrawState.DrawInfo> {
    private static final String TAG = SeatDrawState.class.getSimpleName();
    /**
     * Sample text passed, with the seat width, to TextDrawHelper.updateTextSize when both base
     * text paints are sized.
     */
    private static final String TEST_SEATID = "99";
    @ColorInt
    private static final int AMERICAN_MEDIUM_GRAY = 0xFF9DA6AB;

    /**
     * Shared scratch point reused for the centered row number of each aisle cell; column labels
     * copy it instead of writing into it.
     */
    private final PointF textPoint = new PointF();
    private final Paint imagePaint;
    /**
     * The two overlay paints are shared by all seats and recolored per seat while drawing, so each
     * draw method sets their color before use.
     */
    private final Paint overlayStrokePaint;
    private final Paint overlayFillPaint;

    private final Context context;
    private final DataSource<T> dataSource;
    private final SeatMap seatMap;
    private final Map<String, T> seatInfoMap;
    private final Collection<DrawInfo> drawInfo;

    final ResourceSets resourceSet;
    private final Aircraft aircraft;

    /**
     * Last zoom factor given to scale(); adjustFontSize reapplies it when it rebuilds the working
     * text paints.
     */
    private float mMapScale = 1.0f;
    /**
     * Unscaled paint; textPaint is a copy whose size is divided by mMapScale, rebuilt from this
     * base on every change so divisions never compound.
     */
    private final TextPaint baseTextPaint;
    private TextPaint textPaint;
    private final TextPaint baseLabelTextPaint;
    private TextPaint labelTextPaint;
    /**
     * Corner radius for the pressed round rect, a fifteenth of the first seat's mean side; stays 0
     * if no seat has a rect.
     */
    private float overlayRadius;

    /**
     * Draw item for one seat: keeps the seat map's rect and exit data and caches the bitmaps and
     * flags that update() pulls from the DataSource, so draw() does no lookups.
     */
    public class SeatInfo extends SeatMapBase.SeatInfo implements DrawInfo {
        public final String seatId;
        final RectF seatRect;
        Bitmap seatImage;
        Bitmap bgImage;
        final float spacing;
        boolean selectable;
        boolean selected;
        boolean pressed;
        @ColorInt
        int color = 0;
        /**
         * Non-zero only when the DataSource image key is all digits; the seat is then drawn as a
         * numbered passenger circle instead of a cached image.
         */
        int mPassengerNumber = 0;
        HighlightType highlightType = HighlightType.NONE;
        public final Cell cell;

        protected SeatInfo(String seatId, SeatMapBase.SeatInfo original, Cell cell) {
            super(original.getSeatRect(), original.isExitSeat(),
                    original.getBackgroundRect(), original.getBackgroundImageKey());
            this.seatId = seatId;
            seatRect = original.getSeatRect();
            // One dp in pixels, read from the outer context, which the outer constructor sets
            // before createSeatInfo builds these items.
            spacing = AADrawUtils.dpToPx(1, context);
            this.cell = cell;
        }

        @Override
        public void update() {
            // The image key decides the seat's look: a digit key such as "2" gives passenger
            // number 2 and a generated drawable, any other key is looked up in the cache, with
            // "_TAP" appended while the seat is selected.
            String seatStatusImageKey = dataSource.getImageKeyForSeat((T) this);

            mPassengerNumber = 0;
            // Cache keys are prefixed with the cabin's aircraft type and a dot, or with nothing
            // when the cabin has no aircraft cabin.
            String airCraftType = "";
            // The cell's grandparent is taken as its cabin.
            Cabin cabin = cell.parent().parent();
            if (cabin.aircraftCabin != null) {
                airCraftType = cabin.aircraftCabin.getType() + ".";
            }

            if (NumberUtils.isDigits(seatStatusImageKey)) {
                mPassengerNumber = Integer.valueOf(seatStatusImageKey);
            }

            if (mPassengerNumber != 0) {
                color = dataSource.getImageColorForSeat((T) this);
                float strokeSize = overlayStrokePaint.getStrokeWidth();
                // The drawable is rendered into a square bitmap whose side is the rounded
                // draw-rect width, which is the background rect's width when there is one.
                SeatmapPassengerDrawable drawable = new SeatmapPassengerDrawable(context, mPassengerNumber, color, true);
                drawable.setStrokeWidth(strokeSize);
                int seatDim = Math.round(getDrawRect().width());
                drawable.setBounds(new Rect(0, 0, seatDim, seatDim));
                seatImage = ViewUtils.drawableToBitmap(drawable);
            } else {
                seatImage = ResourceSetCacheManager.getImageForKey(airCraftType, isSelected() ? seatStatusImageKey + "_TAP" : seatStatusImageKey);
            }

            // Only exit seats get a background image; others keep bgImage null and drawBackground
            // skips them.
            String backgroundImageKey = isExitSeat() ? getBackgroundImageKey() : null;
            bgImage = (backgroundImageKey != null) ? ResourceSetCacheManager.getImageForKey(airCraftType, backgroundImageKey) : null;

            selectable = dataSource.isSeatSelectable((T) this);
            highlightType = dataSource.getHighlightTypeForSeat((T) this);
        }

        private void drawBackground(Canvas canvas) {
            RectF rect = getBackgroundRect();
            if (rect != null && bgImage != null) {
                canvas.drawBitmap(bgImage, null, rect, imagePaint);
            }
        }

        /**
         * Recolors the shared overlay paints to the highlight color only when they differ. Only
         * passenger seats draw here: a ring in the seat's own color, or the gray constant when
         * that color is 0; for other seats the paints change but nothing is drawn.
         */
        private void drawOverlay(Canvas canvas) {
            if (highlightType == HighlightType.NONE) {
                return;
            } else if (overlayFillPaint.getColor() != highlightType.color || overlayStrokePaint.getColor() != highlightType.color) {
                overlayFillPaint.setColor(highlightType.color);
                overlayStrokePaint.setColor(highlightType.color);
                overlayStrokePaint.setAlpha(255);
            }

            if (mPassengerNumber != 0) {
                // Ring radius example: seat width 40, stroke 2 and spacing 3 give 20 - 2 + 3 = 21.
                float radius = (seatRect.width() / 2) - overlayStrokePaint.getStrokeWidth() + spacing;
                float centerX = seatRect.centerX();
                float centerY = seatRect.centerY();
                overlayStrokePaint.setColor(color == 0 ? AMERICAN_MEDIUM_GRAY : color);
                canvas.drawCircle(centerX, centerY, radius, overlayStrokePaint);
            }
        }

        /**
         * Pressed feedback is filled in the selected color: a round rect with overlayRadius
         * corners for image seats, a circle for passenger seats.
         */
        private void drawPress(Canvas canvas) {
            if (!pressed) {
                return;
            } else if (overlayFillPaint.getColor() != HighlightType.SELECTED.color) {
                overlayFillPaint.setColor(HighlightType.SELECTED.color);
                overlayStrokePaint.setColor(HighlightType.SELECTED.color);
                overlayStrokePaint.setAlpha(255);
            }

            if (mPassengerNumber == 0) {
                canvas.drawRoundRect(seatRect, overlayRadius, overlayRadius, overlayFillPaint);
            } else {
                // Example: seat width 40 and spacing 3 give radius 23, slightly wider than the
                // passenger ring.
                float radius = (seatRect.width() / 2) + spacing;
                canvas.drawCircle(seatRect.centerX(), seatRect.centerY(), radius, overlayFillPaint);
            }
        }

        private void drawSeat(Canvas canvas) {
            if (seatImage == null) {
                // A missing cached image only logs; the seat stays blank while background and
                // overlays still draw.
                DebugLog.d(TAG, "not drawing seat: %s, image is null", seatId);
            } else {
                canvas.drawBitmap(seatImage, null, seatRect, imagePaint);
            }
        }

        @Override
        public boolean isSelectable() {
            return selectable;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }
        @Override
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }
        @Override
        public RectF getDrawRect() {
            RectF bgrect = getBackgroundRect();
            return (bgrect == null) ? seatRect : bgrect;
        }
        @Override
        public void draw(Canvas canvas) {
            // Order matters: background under the seat image, then the highlight ring, then the
            // press fill on top.
            drawBackground(canvas);
            drawSeat(canvas);
            drawOverlay(canvas);
            drawPress(canvas);
        }
    }

    /**
     * Draw item for a cell that is not a seat. It shows a cached image when the cell has an image
     * key; otherwise it shows the row number for aisles or the column text for other cells that
     * have a column. An optional stretched background goes underneath.
     */
    public class NonSeatInfo implements DrawInfo {
        private final Cell.Info info;
        private final Cell cell;
        private final Cell.Type type;
        private final RectF rect;
        private final String key, row;
        private RectF bgRect;
        private Bitmap image;
        private Drawable bgDrawable;

        protected NonSeatInfo(Cell.Info info, RectF location) {
            this.info = info;
            this.cell = info.cell;
            this.type = this.cell.type;
            this.key = info.imageKey;
            this.rect = location;
            this.row = that(this.cell.row);
            this.bgRect = info.getBackgroundRect();
        }

        /**
         * Row numbers become strings, or null when the cell has no row, which suppresses aisle
         * text.
         */
        private String that(Integer x) {
            return (x == null) ? null : x.toString();
        }

        @Override
        public void update() {
            String airCraftType = "";
            Cabin cabin = cell.parent().parent();
            if (cabin.aircraftCabin != null) {
                airCraftType = cabin.aircraftCabin.getType() + ".";
            }

            image = (key == null) ? null : ResourceSetCacheManager.getImageForKey(airCraftType, key);
            // Fixed pixel padding for the stretch drawable; a background drawable is built even
            // when the key or its image is null.
            Rect padding = new Rect(28, 21, 28, 21);
            String bgKey = info.getBackgroundImageKey();
            Bitmap bgImage = bgKey != null ? ResourceSetCacheManager.getImageForKey(airCraftType, bgKey) : null;
            bgDrawable = new StretchBackgroundDrawable(context.getResources(), bgImage, padding);
        }

        @Override
        public boolean isSelectable() {
            return false;
        }
        @Override
        public void setSelected(boolean selected) {

        }

        @Override
        public void setPressed(boolean pressed) {

        }

        @Override
        public RectF getDrawRect() {
            return rect;
        }

        @Override
        public boolean isSelected() {
            return false;
        }

        private void drawBackground(Canvas canvas) {
            if (bgRect == null || bgDrawable == null) {
                return;
            }
            // Bounds truncate the float rect to whole pixels and are reset before every draw.
            bgDrawable.setBounds((int) bgRect.left, (int) bgRect.top, (int) bgRect.right, (int) bgRect.bottom);
            bgDrawable.draw(canvas);
        }

        private void drawNonSeatBitmap(Canvas canvas) {
            RectF adjustedRect = getAdjustedNonSeatRect();
            canvas.drawBitmap(image, null, adjustedRect, imagePaint);
        }

        /**
         * Centers the image, kept at its own width, across the span the cell covers. Example with
         * no background rect: left 100, width 40, colSpan "3" give span 120, offset (120 - 40) / 2
         * = 40, result 140 to 180. With a background rect at left 90 and 100 wide, offset is 30
         * and the result is 120 to 160. The colSpan string must parse as an integer.
         */
        private RectF getAdjustedNonSeatRect() {
            if (rect == null) { // Impossibe? no rect given -> not valid non sear info
                return rect;
            }
            final String colSpanStr = cell.getAircraftColumn() != null ? cell.getAircraftColumn().getColSpan() : null;
            if (colSpanStr == null) {
                return rect;
            }
            Integer colSpan = Integer.valueOf(colSpanStr);

            float basicWidth = rect.width();
            float baseLeft = rect.left;
            if (bgRect != null) {
                baseLeft = bgRect.left;
            }

            float origWidth = bgRect != null ? bgRect.width() : basicWidth * colSpan;
            float edgeOffset = (origWidth - rect.width()) / 2;
            float adjustedLeft = baseLeft + edgeOffset;
            RectF adjustedRect = new RectF(rect);
            adjustedRect.left = adjustedLeft;
            adjustedRect.right = adjustedLeft + basicWidth;
            return adjustedRect;
        }

        @Override
        public void draw(Canvas canvas) {
            // An image takes precedence over text; text goes only to aisle cells with a row, or to
            // other cells with a column.
            RectF rect = getDrawRect();
            drawBackground(canvas);
            if (image != null) {
                drawNonSeatBitmap(canvas);
            } else if (type == Cell.Type.Aisle) {
                if (row != null) {
                    // Aisle rows use the shared textPoint, filled by centerTextInBounds just
                    // before drawing.
                    TextPaint paint = textPaint;
                    TextDrawHelper.centerTextInBounds(rect, row, paint, textPoint);
                    canvas.drawText(row, textPoint.x, textPoint.y, paint);
                }
            } else if (cell.column != null) {
                String column = cell.column;
                // Column text works on a copy, so the shared point is left untouched.
                PointF textPoint = new PointF(SeatDrawState.this.textPoint.x, SeatDrawState.this.textPoint.y);
                // Empty and label cells use the lighter label paint; all other cells use the row
                // paint.
                TextPaint paint = (type == Cell.Type.Empty || type == Cell.Type.Label) ? labelTextPaint : textPaint;
                // Centering example: rect left 50, width 40 and text 10 wide give x = 15 + 50 =
                // 65; y shifts from the rect center by the paint's text-center offset.
                float centerX = (rect.width() - paint.measureText(column)) / 2;
                float l = rect.left;
                textPoint.x = centerX + l;
                float centerY = rect.centerY() - TextDrawHelper.textCenterY(paint);
                textPoint.y = centerY;
                canvas.drawText(column, textPoint.x, textPoint.y, paint);
            }
        }
    }

    public interface DrawInfo extends DrawStateGestureParent.DrawInfo {
        /**
         * Re-get data from our DataSource i.e. `dataSource.getHighlightTypeForSeat(this)`.
         */
        void update();
    }

    /**
     * Supplies per-seat state; each method receives the seat's own SeatInfo and is read in
     * SeatInfo.update().
     */
    public interface DataSource<T extends SeatDrawState.SeatInfo> {
        String getImageKeyForSeat(T seatInfo);

        @ColorInt
        int getImageColorForSeat(T seatInfo);

        boolean isSeatSelectable(T seatInfo);

        HighlightType getHighlightTypeForSeat(T seatInfo);
    }

    /**
     * Overlay color per highlight; NONE's value is never painted because drawOverlay returns
     * before using it.
     */
    public enum HighlightType {
        NONE(-1),
        SELECTED(1677721610),
        FAILED(1694433280);

        final int color;

        HighlightType(int color) {
            this.color = color;
        }
    }

    protected SeatDrawState(@NonNull DrawStateGestureParent<SeatDrawState.DrawInfo> parent, @NonNull Aircraft aircraft,
                            @NonNull SeatMap data, @NonNull ResourceSets resourceSets,
                            @NonNull DataSource<T> dataSource, @NonNull NonSeatFilterEnum nonSeatFilter) {
        // Context and paints are set first because the item factories build objects that read
        // them, and createDrawInfo calls update() on each item. Only after all items exist does
        // adjustFontSize size strokes and text from a seat rect.
        super(parent);
        this.context = parent.getContext();
        this.aircraft = aircraft;
        this.dataSource = dataSource;
        this.resourceSet = resourceSets;
        this.seatMap = data;

        overlayFillPaint = new Paint();
        overlayFillPaint.setAntiAlias(true);
        overlayFillPaint.setStyle(Paint.Style.FILL);
        overlayFillPaint.setColor(HighlightType.SELECTED.color);

        overlayStrokePaint = new Paint();
        overlayStrokePaint.setAntiAlias(true);
        overlayStrokePaint.setStyle(Paint.Style.STROKE);
        overlayStrokePaint.setColor(HighlightType.SELECTED.color);
        overlayStrokePaint.setAlpha(255);

        imagePaint = new Paint();
        imagePaint.setDither(true);
        imagePaint.setFilterBitmap(true);

        baseTextPaint = new TextPaint();
        baseTextPaint.setStrokeWidth(5f);
        baseTextPaint.setAntiAlias(true);
        baseTextPaint.setTypeface(AATypeface.getAmericanSansMediumFont(parent.getContext()));
        baseTextPaint.setTextSize(parent.getContext().getResources().getDimension(R.dimen.seatmap_row));
        baseTextPaint.setColor(parent.getContext().getResources().getColor(R.color.seatmap_row_and_cabin));
        // Working copy; scale changes replace it with a resized copy of the base.
        textPaint = new TextPaint(baseTextPaint);
        baseLabelTextPaint = new TextPaint();
        baseLabelTextPaint.setStrokeWidth(5f);
        baseLabelTextPaint.setAntiAlias(true);
        baseLabelTextPaint.setTypeface(AATypeface.getAmericanSansLightFont(parent.getContext()));
        baseLabelTextPaint.setTextSize(parent.getContext().getResources().getDimension(R.dimen.seatmap_label));
        baseLabelTextPaint.setColor(parent.getContext().getResources().getColor(R.color.seatmap_row_and_cabin));
        labelTextPaint = new TextPaint(baseLabelTextPaint);

        // Non-seat items are built before seat items; both are wrapped unmodifiable, so the item
        // set is fixed for this state's life.
        Set<NonSeatInfo> nonSeatInfo = Collections.unmodifiableSet(createNonSeatInfo(data, nonSeatFilter));
        this.seatInfoMap = Collections.unmodifiableMap(createSeatInfo(data));
        this.drawInfo = createDrawInfo(nonSeatInfo);
        adjustFontSize();
    }

    /**
     * Sizes from the first seat with a rect that the hash map yields: stroke is a twentieth and
     * corner radius a fifteenth of its mean side. Example: 40 by 44 gives 42, stroke 2.1, radius
     * 2.8. With no seat rect, both keep their defaults.
     */
    private void adjustFontSize() {
        for (T seat : seatInfoMap.values()) {
            RectF r = seat.getSeatRect();
            if (r == null) {
                continue;
            }
            float seatSize = (r.width() + r.height()) / 2;
            overlayStrokePaint.setStrokeWidth(seatSize / 20);
            overlayRadius = seatSize / 15;
            adjustFontSize(r);
            break;
        }
    }

    /**
     * Factory method that creates a {@link SeatDrawState} for a given {@link Aircraft aircraft}.
     */
    @Nullable
    public static SeatDrawState<SeatDrawState.SeatInfo> create(@NonNull DrawStateView<?> view,
                                                 @NonNull Aircraft aircraft,
                                                 @NonNull ResourceSets resourceSets,
                                                 @NonNull DataSource<SeatDrawState.SeatInfo> dataSource,
                                                 @NonNull NonSeatFilterEnum nonSeatFilter,
                                                 @Nullable String cabinCode,
                                                 final @Nullable AAOnScaleGestureListener listener) {
        // cabinCode is handed on to SeatMap.get together with the aircraft and resource sets.
        SeatMap data = SeatMap.get(aircraft, resourceSets, cabinCode);

        DrawStateGestureParent<DrawInfo> parent = new DrawStateGestureParent<DrawInfo>(view, data);
        if (listener != null) {
            parent.addOnScaledGestureListener(listener);
        }

        // The anonymous subclass supplies createSeatInfo, which runs inside the superclass
        // constructor.
        SeatDrawState<SeatDrawState.SeatInfo> ds = new SeatDrawState<SeatDrawState.SeatInfo>(parent, aircraft, data, resourceSets, dataSource, nonSeatFilter) {
            @Override
            @NonNull
            protected Map<String, SeatDrawState.SeatInfo> createSeatInfo(SeatMap data) {
                Map<String, SeatDrawState.SeatInfo> result = new HashMap<>();
                //noinspection ConstantConditions
                for (Map.Entry<String, SeatMapBase.SeatInfo> entry : data.getSeatToInfoMap().entrySet()) {
                    String key = entry.getKey();
                    // Every seat value must be a Cell.Info, because SeatInfo needs its cell for
                    // the cabin lookup; any other type aborts creation.
                    if (!(entry.getValue() instanceof Cell.Info)) {
                        throw new IllegalStateException("We need the Cell.Info.cell instance when creating SeatState.SeatInfo");
                    }
                    Cell.Info valueOldInfo = (Cell.Info) entry.getValue();
                    result.put(key, new SeatInfo(key, entry.getValue(), valueOldInfo.cell));
                }
                return result;
            }
        };
        return ds;
    }

    private Collection<DrawInfo> createDrawInfo(Collection<NonSeatInfo> nonSeatInfo) {
        // A HashSet, so this code sets no draw order among items; each item is updated before it
        // is added, so images are loaded before the first draw.
        Set<DrawInfo> result = new HashSet<DrawInfo>(nonSeatInfo.size() + seatInfoMap.size());
        for (NonSeatInfo info : nonSeatInfo) {
            info.update();
            result.add(info);
        }
        for (T info : seatInfoMap.values()) {
            info.update();
            result.add(info);
        }
        return Collections.unmodifiableCollection(result);
    }

    /**
     * A scale of 0 or below is treated as 1. Fresh copies of the base paints keep calls from
     * compounding: base size 30 at scale 2 gives 15, then at scale 3 gives 10, not 5.
     */
    private void updateTextPaints(float scale) {
        if (scale <= 0) {
            scale = 1;
        }
        textPaint = new TextPaint(baseTextPaint);
        textPaint.setTextSize(textPaint.getTextSize() / scale);
        labelTextPaint = new TextPaint(baseLabelTextPaint);
        labelTextPaint.setTextSize(labelTextPaint.getTextSize() / scale);
    }

    protected Set<NonSeatInfo> createNonSeatInfo(SeatMap data, @NonNull NonSeatFilterEnum nonSeatFilter) {
        Set<NonSeatInfo> result = new HashSet<NonSeatInfo>();
        //noinspection ConstantConditions
        for (Map.Entry<RectF, SeatMapBase.SeatInfo> entry : data.getNonSeatImageToKeyMap().entrySet()) {
            // Each value is cast to Cell.Info; the entry's rect key becomes the item's location.
            Cell.Info valueInfo = (Cell.Info) entry.getValue();
            boolean include = true;
            // LABELS_ONLY keeps only Label cells and EXCLUDE_LABELS keeps all but Label cells; any
            // other filter leaves include true, so every non-seat cell is kept.
            switch (nonSeatFilter) {
                case LABELS_ONLY:
                    if (valueInfo.cell.type.equals(Cell.Type.Label))
                        include = true;
                    else
                        include = false;
                    break;
                case EXCLUDE_LABELS:
                    if (!valueInfo.cell.type.equals(Cell.Type.Label))
                        include = true;
                    else
                        include = false;
                    break;
            }
            if (include) {
                result.add(new NonSeatInfo(valueInfo, entry.getKey()));
            }
        }
        return result;
    }

    @Override
    public void scale(final float scale) {
        // Stored so that a later adjustFontSize rebuild reuses the current zoom.
        mMapScale = scale;
        updateTextPaints(scale);
    }

    @Override
    protected Collection<DrawInfo> getDrawInfo() {
        return drawInfo;
    }

    public Aircraft getAircraft() {
        return aircraft;
    }

    /**
     * Factory method that creates Map, which maps a seatID to a SeatInfo.
     */
    @NonNull
    protected abstract Map<String, T> createSeatInfo(SeatMap data);

    @Override
    public void update() {
        for (T info : seatInfoMap.values()) {
            info.update();
        }
    }

    /**
     * Stroke width is 15% of the mean seat side. Text size is updated by TextDrawHelper from the
     * sample id and the seat width, then the working paints are rebuilt at the current zoom.
     */
    private void adjustFontSize(RectF r) {
        if (r == null) {
            return;
        }

        float seatSize = (r.width() + r.height()) / 2;
        // TODO: test these values with lower density screen and see if they look right.
        baseTextPaint.setStrokeWidth(seatSize * .15f);
        baseLabelTextPaint.setStrokeWidth(seatSize * .15f);
        TextDrawHelper.updateTextSize(baseTextPaint, TEST_SEATID, r.width());
        TextDrawHelper.updateTextSize(baseLabelTextPaint, TEST_SEATID, r.width());
        updateTextPaints(mMapScale);
    }

    /**
     * Returns null for an id that is not in the map.
     */
    public T getSeatInfo(String firstSeatCode) {
        return seatInfoMap.get(firstSeatCode);
    }

    public SeatMap getSeatMap() {
        return seatMap;
    }
}
