/*
 * Builds and paints the seat-map layer from a SeatMap. Seat cells and filtered non-seat cells
 * become drawable entries, and every entry is refreshed through update() before it is painted with
 * draw(). The constructor sets up the paints, builds the non-seat set and the seat map, combines
 * them into one collection (running update() on each entry), and then sizes the text and overlay
 * from a seat rect. Seat entries ask the DataSource for their image key, badge color,
 * selectability and highlight. The overlay paints are shared by all entries and recolored as
 * needed during drawing, and scale() rebuilds the text paints for the current map scale.
 */
package com.aa.android.seats.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.seats.R;
import com.aa.android.seats.model.SeatMap;
import com.aa.android.seats.model.SeatMapBase;
import com.aa.android.seats.model.aircraft.Aircraft;
import com.aa.android.seats.model.enums.NonSeatFilterEnum;
import com.aa.android.seats.model.seatmap.Cabin;
import com.aa.android.seats.model.seatmap.Cell;
import com.aa.android.util.AATypeface;
import com.aa.android.util.TextDrawHelper;
import com.aa.android.util.ViewUtils;
import com.aa.android.widget.StretchBackgroundDrawable;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * SeatDrawState does most of the drawing for the seat map. It works in conjunction with Seat Data Source;
 * If seat specific functionality is needed in SeatDrawState, implement that functionality inside Seat Data Source and
 * call the method from SeatDrawState
 *
 */
public abstract class SeatDrawState<T extends SeatDrawState.SeatInfo>
        extends DrawStateGestureChild<SeatDrawState.DrawInfo> {

    /**
     * Adds update() to the parent's drawing contract so each entry can rebuild its cached images
     * and flags before it is drawn.
     */
    public interface DrawInfo extends DrawStateGestureParent.DrawInfo {
        void update();
    }

    /**
     * Supplies the per-seat decisions that SeatInfo.update() caches. An image key made only of
     * digits is treated as a passenger number rather than a resource key.
     */
    public interface DataSource<T extends SeatInfo> {
        boolean isSeatSelectable(T seat);

        HighlightType getHighlightTypeForSeat(T seat);

        String getImageKeyForSeat(T seat);

        @ColorInt
        int getImageColorForSeat(T seat);
    }

    private static final String TAG = "SeatDrawState";

    /**
     * Images are looked up here by a cabin prefix plus a key, for both seats and non-seats.
     */
    final ResourceSets mResourceSet;
    private final Aircraft mAircraft;
    /**
     * The fill and stroke overlay paints are shared by every entry, so a color set while drawing
     * one seat stays in place until another draw call changes it.
     */
    private final Paint overlayFillPaint;
    private final Paint overlayStrokePaint;
    private final Paint mImagePaint;
    private final TextPaint baseTextPaint;
    private final TextPaint baseLabelTextPaint;
    private final SeatMap mSeatMap;
    /**
     * A scratch point reused for aisle row text so no object is allocated per draw. It is only
     * meaningful during a single draw call.
     */
    private final PointF textPoint = new PointF();
    /**
     * Keyed by seat id and made unmodifiable in the constructor.
     */
    private final Map<String, T> mSeatInfoMap;
    private final Collection<DrawInfo> drawInfo;
    private final Context mContext;
    private final DataSource<T> mDataSource;
    /**
     * These paints are replaced, never edited in place, by updateTextPaints(), which derives them
     * from the base paints and the map scale.
     */
    private TextPaint textPaint;
    private TextPaint labelTextPaint;
    /**
     * Ring color used by drawOverlay() when a passenger seat's color is transparent.
     */
    @ColorInt
    private static final int AMERICAN_MEDIUM_GRAY = 0xFF9DA6AB;
    /**
     * Corner radius for pressed seats, set in adjustFontSize() from a seat rect. It stays 0 if no
     * seat has a rect.
     */
    private float overlayRadius;
    private float mMapScale = 1.0f;

    private static final String TEST_SEATID = "99";

    /**
     * Order matters here. The data source and resource set must be assigned first, because
     * createDrawInfo() runs update() on every entry, and mSeatInfoMap must exist before
     * createDrawInfo() and adjustFontSize() iterate it. createSeatInfo() and createNonSeatInfo()
     * are called during construction, so overrides see their subclass fields still uninitialized.
     */
    protected SeatDrawState(@NonNull DrawStateGestureParent<SeatDrawState.DrawInfo> parent,
                            @NonNull Aircraft aircraft, @NonNull SeatMap map, @NonNull ResourceSets resourceSet,
                            @NonNull DataSource<T> dataSource, @NonNull NonSeatFilterEnum nonSeatFilter) {

        super(parent);
        mContext = parent.getContext();
        mAircraft = aircraft;
        mDataSource = dataSource;
        mResourceSet = resourceSet;
        mSeatMap = map;

        overlayFillPaint = new Paint();
        overlayFillPaint.setAntiAlias(true);
        overlayFillPaint.setStyle(Paint.Style.FILL);
        overlayFillPaint.setColor(HighlightType.SELECTED.color);

        overlayStrokePaint = new Paint();
        overlayStrokePaint.setAntiAlias(true);
        overlayStrokePaint.setStyle(Paint.Style.STROKE);
        overlayStrokePaint.setColor(HighlightType.SELECTED.color);
        // The stroke is forced fully opaque, while the fill keeps the alpha of 100 carried in the
        // SELECTED color.
        overlayStrokePaint.setAlpha(255);

        mImagePaint = new Paint();
        mImagePaint.setDither(true);
        mImagePaint.setFilterBitmap(true);

        baseTextPaint = new TextPaint();
        baseTextPaint.setStrokeWidth(5f);
        baseTextPaint.setAntiAlias(true);
        baseTextPaint.setTypeface(AATypeface.getAmericanSansMediumFont(parent.getContext()));

        baseTextPaint.setTextSize(parent.getContext().getResources().getDimension(R.dimen.seatmap_row));
        baseTextPaint.setColor(parent.getContext().getResources().getColor(R.color.seatmap_row_and_cabin));
        // A copy of the base paint, so later edits to the base in adjustFontSize() only reach this
        // paint when updateTextPaints() rebuilds it.
        textPaint = new TextPaint(baseTextPaint);

        baseLabelTextPaint = new TextPaint();
        baseLabelTextPaint.setStrokeWidth(5f);
        baseLabelTextPaint.setAntiAlias(true);
        baseLabelTextPaint.setTypeface(AATypeface.getAmericanSansLightFont(parent.getContext()));

        baseLabelTextPaint.setTextSize(parent.getContext().getResources().getDimension(R.dimen.seatmap_label));
        baseLabelTextPaint.setColor(parent.getContext().getResources().getColor(R.color.seatmap_row_and_cabin));
        labelTextPaint = new TextPaint(baseLabelTextPaint);

        // The filter decides which non-seat cells are kept; the seat map is not filtered.
        final Set<NonSeatInfo> nonSeatInfo = Collections.unmodifiableSet(createNonSeatInfo(map, nonSeatFilter));
        mSeatInfoMap = Collections.unmodifiableMap(createSeatInfo(map));
        // Non-seats and seats are combined once here so drawing doesn't rebuild the collection on every pass.
        drawInfo = createDrawInfo(nonSeatInfo);
        // Runs last because it takes its guide rect from the seat map built above.
        adjustFontSize();
    }

    /**
     * Returns null when SeatMap.get() finds no map for this aircraft and resource set. Otherwise
     * it wraps the view in a new gesture parent and returns an anonymous subclass whose
     * createSeatInfo() turns each map entry into a SeatInfo.
     */
    @Nullable
    public static SeatDrawState<SeatDrawState.SeatInfo> create(@NonNull DrawStateView<?> view, @NonNull Aircraft aircraft,
                                                 @NonNull ResourceSets sets, @NonNull DataSource<SeatDrawState.SeatInfo> source,
                                                 @NonNull NonSeatFilterEnum nonSeatFilter) {
        final SeatMap map = SeatMap.get(aircraft, sets);
        if (map == null) {
            return null;
        }
        return new SeatDrawState<SeatDrawState.SeatInfo>(new DrawStateGestureParent<SeatDrawState.DrawInfo>(view, map), aircraft, map,
                sets, source, nonSeatFilter) {
            @Override
            protected Map<String, SeatDrawState.SeatInfo> createSeatInfo(SeatMap map) {
                final Map<String, SeatDrawState.SeatInfo> seatInfo = new HashMap<>();
                for (Map.Entry<String, SeatMapBase.SeatInfo> entry : map.getSeatToInfoMap().entrySet()) {
                    final String seatId = entry.getKey();
                    // Every seat entry must be a Cell.Info, because the seat needs its cell to
                    // reach its cabin in update(). Any other type aborts construction with
                    // IllegalStateException.
                    if (!(entry.getValue() instanceof Cell.Info)) {
                        throw new IllegalStateException ("We need the Cell.Info.cell instance when creating SeatState.SeatInfo");
                    }
                    final Cell.Info cellInfo = (Cell.Info) entry.getValue();
                    seatInfo.put(seatId, new SeatInfo(seatId, entry.getValue(), cellInfo.cell));
                }
                return seatInfo;
            }
        };
    }

    /**
     * The same unmodifiable collection built once in the constructor is returned on every call.
     */
    @Override
    protected Collection<DrawInfo> getDrawInfo() {
        return drawInfo;
    }

    /**
     * Return the SeatInfo for a given "row column" based seatId.
     *
     * @param seatId
     * @return SeatInfo for that seatId.
     */
    public T getSeatInfo(String seatId) {
        // Returns null for an id that is not in the map.
        return mSeatInfoMap.get(seatId);
    }

    public Aircraft getAircraft() {
        return mAircraft;
    }

    /**
     * Called from the constructor; the returned map is wrapped as unmodifiable and not copied.
     */
    protected abstract Map<String, T> createSeatInfo(SeatMap map);

    public SeatMap getSeatMap() {
        return mSeatMap;
    }


    /**
     * Override to provide special handling while creating individual set info.
     * @param map
     * @return the result of the created set.
     */
    protected Set<NonSeatInfo> createNonSeatInfo(SeatMap map, @NonNull NonSeatFilterEnum nonSeatFilter) {
        // Each entry is cast to Cell.Info, so an entry of another type throws ClassCastException.
        // LABELS_ONLY keeps only Label cells, EXCLUDE_LABELS drops them, and any other filter
        // value keeps every cell. The map key becomes the entry's draw bounds.
        final Set<NonSeatInfo> set = new HashSet<>();
        for (final Map.Entry<RectF, SeatMapBase.SeatInfo> entry : map.getNonSeatImageToKeyMap().entrySet()) {
            final Cell.Info cellInfo = (Cell.Info) entry.getValue();
            boolean keep = true;
            switch (nonSeatFilter) {
                case LABELS_ONLY:
                    keep = cellInfo.cell.type.equals(Cell.Type.Label) ? true : false;
                    break;
                case EXCLUDE_LABELS:
                    keep = cellInfo.cell.type.equals(Cell.Type.Label) ? false : true;
                    break;
                default:
            }
            if (keep) {
                set.add(new NonSeatInfo(cellInfo, entry.getKey()));
            }
        }
        return set;
    }

    private Collection<DrawInfo> createDrawInfo(Collection<NonSeatInfo> nonSeats) {
        // Presized to the combined count of non-seats and seats.
        final Collection<DrawInfo> drawInfo = new HashSet<>(nonSeats.size() + mSeatInfoMap.size());
        for (final NonSeatInfo info : nonSeats) {
            // Running update() before adding means every entry has its images loaded before the
            // first draw.
            info.update();
            drawInfo.add(info);
        }
        for (final T info : mSeatInfoMap.values()) {
            info.update();
            drawInfo.add(info);
        }
        return Collections.unmodifiableCollection(drawInfo);
    }

    /**
     * Refreshes seats only; non-seat images stay as they were loaded in the constructor.
     */
    @Override
    public void update() {
        for (final T info : mSeatInfoMap.values()) {
            info.update();
        }
    }

    @Override
    public void scale(float mapScale) {
        mMapScale = mapScale;
        updateTextPaints(mMapScale);
    }

    private void updateTextPaints(float mapScale) {
        // A zero or negative scale falls back to 1, which avoids dividing by zero or producing
        // negative text sizes.
        if (mapScale <= 0) {
            mapScale = 1;
        }

        // Rebuilding from the base paints keeps repeated scaling from compounding. With a base
        // size of 30, scale(2) gives 15 each time it is called, not 15 and then 7.5; a scale of 0
        // gives 30.
        textPaint = new TextPaint(baseTextPaint);
        textPaint.setTextSize(textPaint.getTextSize() / mapScale);

        labelTextPaint = new TextPaint(baseLabelTextPaint);
        labelTextPaint.setTextSize(labelTextPaint.getTextSize() / mapScale);
    }


    /**
     * Only needs to be called once in this constructor.
     */
    private void adjustFontSize() {
        // Only the first seat in the map's iteration order that has a rect is used, then the loop
        // breaks. For a 40 by 30 rect the average is 35, which gives a stroke width of 1.75 and a
        // radius of about 2.33.
        for (final T seatInfo : mSeatInfoMap.values()) {
            final RectF rect = seatInfo.getSeatRect();
            if (rect == null) {
                continue;
            }
            final float averageSize = (rect.width() + rect.height()) / 2f;
            overlayStrokePaint.setStrokeWidth(averageSize/20f);
            overlayRadius = averageSize/15.f;
            adjustFontSize(rect);
            break;
        }
    }

    /**
     * Sets text based on seat sizes.
     * guideRect can be any seat or line from the aircraft, this is simply used for sizing.
     * guideRect should not be retained past the method, as it may belong to a SeatInfo object, the guideRect is
     * passed in for reuse.
     *
     * @param guideRect rect to estimate text sizes.
     */
    private void adjustFontSize(RectF guideRect) {
        // A null guide leaves every paint unchanged.
        if (guideRect == null) {
            return;
        }

        // Text stroke width is 0.15 of the average side, replacing the constructor's 5. For
        // example, an average of 35 gives 5.25.
        final float averageSize = (guideRect.width() + guideRect.height()) / 2f;
        final float labelToLetterSizeRatio = 0.15f;
        baseTextPaint.setStrokeWidth(averageSize * labelToLetterSizeRatio);
        baseLabelTextPaint.setStrokeWidth(averageSize * labelToLetterSizeRatio);
        // Both base paints are sized with the same sample id against the guide width. The derived
        // paints are then rebuilt for the current map scale.
        TextDrawHelper.updateTextSize(baseTextPaint, TEST_SEATID, guideRect.width());
        TextDrawHelper.updateTextSize(baseLabelTextPaint, TEST_SEATID, guideRect.width());
        updateTextPaints(mMapScale);
    }

    /**
     * An inner class, so it reads the outer state's data source, resource set and shared paints.
     * pressed and selected are set through setPressed() and setSelected(), while the images,
     * selectable and highlightType are refreshed only in update().
     */
    public class SeatInfo extends SeatMapBase.SeatInfo implements DrawInfo {
        protected SeatInfo(String seatId, SeatMapBase.SeatInfo seatInfo, Cell cell) {
            super(seatInfo.getSeatRect(), seatInfo.isExitSeat(), seatInfo.getBackgroundRect(), seatInfo.getBackgroundImageKey());
            this.seatId = seatId;
            seatRect = seatInfo.getSeatRect();
            // One dp converted to pixels; this widens the press circle and the overlay ring.
            spacing = AADrawUtils.dpToPx(1, mContext);
            this.cell = cell;
        }
        final String seatId;
        Bitmap bgImage;
        final RectF seatRect;
        Bitmap seatImage;
        boolean pressed;
        boolean selected;
        boolean selectable;
        final float spacing;
        @ColorInt
        int color = Color.TRANSPARENT;
        int mPassengerNumber = 0;
        HighlightType highlightType = HighlightType.NONE;
        final Cell cell;

        @Override
        public void update() {
            // Get the image key for the seat, and load the image into memory
            // Grab the image path for seat.
            final String key = mDataSource.getImageKeyForSeat(this);

            // Reset first so a seat whose key is no longer numeric falls back to a resource image.
            mPassengerNumber = 0;
            // The Seat Map Background is unique per Cabin type, grab the matching resource set for this seat.
            // The Seat's parent is a Row, the row's parent is a Cabin.
            // Nonspecified cabins use the default set of .png
            final Cabin cabin = cell.parent().parent();
            // The prefix is empty when the cabin has no aircraftCabin; otherwise it is the cabin
            // type followed by a dot, and it is prepended to every key lookup.
            String cabinPrefix = "";
            if (cabin.aircraftCabin != null) {
                cabinPrefix = cabin.aircraftCabin.getType() + ".";
            }

            // NumberUtils.isDigits() is false for null or empty keys. A key such as "2" gives
            // passenger number 2 and a drawn badge, while "0" or a non-digit key takes the
            // resource-image branch.
            if (NumberUtils.isDigits(key)) {
                mPassengerNumber = Integer.valueOf(key);
            }
            // Hack up the passenger image
            if (mPassengerNumber != 0) {
                color = mDataSource.getImageColorForSeat(this);
                final float borderSize = overlayStrokePaint.getStrokeWidth();
                // The badge is rendered into a square bitmap whose side is the rounded width of
                // the draw rect, with a ring width taken from the overlay stroke paint.
                final SeatmapPassengerDrawable image = new SeatmapPassengerDrawable(mContext, mPassengerNumber, color, true);
                image.setStrokeWidth(borderSize);

                final int width = Math.round(getDrawRect().width());
                image.setBounds(new Rect(0, 0, width, width));
                seatImage = ViewUtils.drawableToBitmap(image);
            } else {
                // Not a passenger sprite
                final String aaServiceKey;

                // If tapped, use the alternate resource (if available).
                if (isSelected()) {
                    // The image is chosen only here, so after setSelected() changes, update() must
                    // run again for the "_TAP" variant to appear or disappear.
                    aaServiceKey = key + "_TAP";
                } else {
                    aaServiceKey = key;
                }
                seatImage = mResourceSet.getImageForKey(cabinPrefix, aaServiceKey);
            }

            // ExitSeat drawn as background image.
            final String bgImageKey = isExitSeat() ? getBackgroundImageKey() : null;
            bgImage = bgImageKey == null ? null :
                    mResourceSet.getImageForKey(cabinPrefix, bgImageKey);
            // Both values are cached here, so changes in the data source show only after the next
            // update().
            selectable = mDataSource.isSeatSelectable(this);
            highlightType = mDataSource.getHighlightTypeForSeat(this);
        }

        @Override
        public void draw(Canvas canvas) {
            // The order of drawing should not be changed.
            drawBackground(canvas);
            drawSeat(canvas);
            drawOverlay(canvas);
            drawPress(canvas);
        }

        @Override
        public RectF getDrawRect() {
            // The background rect takes precedence when present. It also sets the size of the
            // passenger badge bitmap.
            return getBackgroundRect() == null ? seatRect : getBackgroundRect();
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
        public void setPressed(boolean press) {
            pressed = press;
        }

        @Override
        public void setSelected(boolean select) {
            selected = select;
        }

        private void drawBackground(Canvas canvas) {
            // Skipped when either the rect or the image is missing, as for every non-exit seat.
            if (getBackgroundRect() == null || bgImage == null) {
                return;
            }
            canvas.drawBitmap(bgImage, null, getBackgroundRect(), mImagePaint);
        }

        private void drawSeat(Canvas canvas) {
            // A null seat image is logged and skipped rather than drawn.
            if (seatImage == null) {
                DebugLog.d(TAG, "not drawing seat: %s, image is null", seatId);
                return;
            }
            canvas.drawBitmap(seatImage, null, seatRect, mImagePaint);
        }

        /**
         * The press fill always uses the SELECTED color, recoloring the shared paints only when
         * the fill differs.
         */
        private void drawPress(Canvas canvas) {
            if (!pressed) {
                return;
            }
            HighlightType pressedHighlight = HighlightType.SELECTED;
            if (overlayFillPaint.getColor() != pressedHighlight.color) {
                updateOverlayPaints(pressedHighlight.color);
            }
            if (mPassengerNumber == 0) {
                canvas.drawRoundRect(seatRect, overlayRadius, overlayRadius, overlayFillPaint);
            } else {
                // Passenger seats get a circle instead of a rounded rect. For example, a width of
                // 40 with 2 px spacing gives a radius of 22.
                final float radius = seatRect.width() / 2f + spacing;
                canvas.drawCircle(seatRect.centerX(), seatRect.centerY(), radius, overlayFillPaint);
            }
        }

        private void drawOverlay(Canvas canvas) {
            // NONE draws nothing. For other types, image seats only get their paints recolored,
            // and only passenger seats receive a ring.
            if (highlightType == HighlightType.NONE) {
                return;
            }

            // Check for paint cache
            if (overlayFillPaint.getColor() != highlightType.color || overlayStrokePaint.getColor() != highlightType.color) {
                updateOverlayPaints(highlightType.color);
            }

            if (mPassengerNumber != 0) {
                final float circleBorder = overlayStrokePaint.getStrokeWidth();
                // The ring sits just inside the seat. For example, a width of 40, a border of 2
                // and spacing of 3 give a radius of 21.
                final float radius = seatRect.width() / 2f - circleBorder + spacing;
                float cx = seatRect.centerX();
                float cy = seatRect.centerY();

                final int theColor = (color == Color.TRANSPARENT ? AMERICAN_MEDIUM_GRAY : color);

                // This overwrites the shared stroke color, so the next overlay's color check sees
                // a mismatch and recolors the paints again.
                overlayStrokePaint.setColor(theColor);
                canvas.drawCircle(cx, cy, radius, overlayStrokePaint);

            }
        }
    }

    /**
     * A drawn cell that is not a seat. It is never selectable, and press or select calls are
     * ignored.
     */
    public class NonSeatInfo implements DrawInfo {
        private final Cell.Info info;
        private final Cell cell;
        private final Cell.Type type;
        private final String key;
        private final RectF rect;
        private final String row;

        private Bitmap image;
        private Drawable bgDrawable;
        private RectF bgRect;

        protected NonSeatInfo(Cell.Info cellInfo, RectF bounds) {
            info = cellInfo;
            cell = cellInfo.cell;
            type = cellInfo.cell.type;
            key = cellInfo.imageKey;
            rect = bounds;
            // Row text for aisle cells; null when the cell has no row.
            row = cell.row == null ? null : cell.row.toString();
            bgRect = cellInfo.getBackgroundRect();
        }

        @Override
        public void update() {
            final Cabin cabin = cell.parent().parent();
            String cabinPrefix = "";
            if (cabin.aircraftCabin != null) {
                cabinPrefix = cabin.aircraftCabin.getType() + ".";
            }
            // With a null key there is no image, and draw() falls back to text.
            image = key == null ? null :  mResourceSet.getImageForKey(cabinPrefix, key);

            // Set padding so that the original image isn't stretched
            final Rect padding = new Rect((int)28f, (int)21f, (int)28f, (int)21f);
            final String bgImageKey =  info.getBackgroundImageKey() == null ? null : info.getBackgroundImageKey();
            final Bitmap bg = bgImageKey == null ? null :  mResourceSet.getImageForKey(cabinPrefix, bgImageKey);
            // A new background drawable is created on every update() whether or not a bitmap was
            // found.
            bgDrawable = new StretchBackgroundDrawable(mContext.getResources(), bg, padding);
        }

        @Override
        public void draw(Canvas canvas) {
            final RectF drawRect = rect;

            // The background is drawn first. A loaded image then takes precedence over any text.
            drawBackground(canvas);
            if (image != null) {
                drawNonSeatBitmap(canvas);
            } else {
                // Aisle cells show the row centered in the bounds using the shared scratch point.
                // Other cells show the column text, using the lighter label paint for Empty and
                // Label cells.
                if (type == Cell.Type.Aisle) {
                    if (row != null) {
                        final PointF point = textPoint;
                        final TextPaint paint = textPaint;
                        TextDrawHelper.centerTextInBounds(drawRect, row, paint, point);
                        canvas.drawText(row, point.x, point.y, paint);
                    }
                } else if (cell.column != null) {
                    // A copy is taken so the shared scratch point is not changed here.
                    final PointF point = new PointF(textPoint.x, textPoint.y);
                    final TextPaint paint;
                    if (type == Cell.Type.Empty || type == Cell.Type.Label) {
                        paint = labelTextPaint;
                    } else {
                        paint = textPaint;
                    }
                    // Center along X axis.
                    point.x = (drawRect.width() - paint.measureText(cell.column))/2f + drawRect.left;
                    point.y = (drawRect.centerY() - TextDrawHelper.textCenterY(paint));
                    canvas.drawText(cell.column, point.x, point.y, paint);
                }
            }
        }

        // Rectangles which span columns vary in location depending on their colSpan value, which we expect
        // to be present as metadata in the aircraftColumn. Since this value should only ever exist for non-seat rectangles
        // this method adjusts positioning on a case by case basis
        private RectF getAdjustedNonSeatRect() {
            // A new rect is returned, so this.rect is never altered. With left 50, width 20, a
            // colSpan of "3" and no bgRect, the span width is 60, dx is 20, and the rect moves to
            // 70..90. With a bgRect at left 40 and width 100, dx is 40 and the new left is 80.
            RectF nsRect = this.rect;
            if (nsRect == null) {
                return nsRect;
            }

            if (cell.getAircraftColumn() != null && cell.getAircraftColumn().getColSpan() != null) {
                Integer colSpan = Integer.valueOf(cell.getAircraftColumn().getColSpan());
                float nsRectWidth = this.rect.width();
                float nsRectLeft = this.rect.left;
                float bgRectLeft = bgRect != null ? bgRect.left : nsRectLeft;
                float bgRectWidth = bgRect != null ? bgRect.width() : colSpan.intValue() * nsRectWidth;

                float dx = ((bgRectWidth - nsRectWidth) / 2);
                float newLeft = bgRectLeft + dx;

                nsRect = new RectF(this.rect);
                nsRect.left = newLeft;
                nsRect.right = newLeft + nsRectWidth;
            }

            return nsRect;
        }

        private void drawBackground(Canvas canvas) {
            // Bounds are truncated to whole pixels before drawing.
            if (bgRect == null || bgDrawable == null) {
                return;
            }
            bgDrawable.setBounds((int) bgRect.left, (int) bgRect.top, (int) bgRect.right, (int) bgRect.bottom);
            bgDrawable.draw(canvas);
        }

        @Override
        public RectF getDrawRect() {
            return rect;
        }

        @Override
        public boolean isSelectable() {
            return false;
        }

        @Override
        public boolean isSelected() {
            return false;
        }

        @Override
        public void setPressed(boolean press) {
            // No op
        }

        @Override
        public void setSelected(boolean select) {
            // No op
        }

        private void drawNonSeatBitmap(Canvas canvas) {
            // The image is drawn into the span-adjusted rect rather than the raw bounds.
            RectF nsRect = getAdjustedNonSeatRect();
            canvas.drawBitmap(image, null, nsRect, mImagePaint);
        }
    }
    /**
     * Enum specifying what type of highlight you want. Additional types can be added as needed by changing
     *      the color value.
     */
    public enum HighlightType {
        // In ARGB format.
        NONE(0xFFFFFFFF),
        /**
         * SELECTED has alpha 100 and blue 10, and FAILED has alpha 100 and red 255. NONE is opaque
         * white but is never drawn, because drawOverlay() returns early for it.
         */
        SELECTED(100 << 24 | 10),
        FAILED(100 << 24 | 255 << 16);

        final int color;
        HighlightType(int color) {
            this.color = color;
        }
    }
    /**
     * Stroke alpha is forced to 255 so rings stay opaque, while the fill keeps the color's own
     * alpha.
     */
    private void updateOverlayPaints(int color) {
        overlayFillPaint.setColor(color);
        overlayStrokePaint.setColor(color);
        overlayStrokePaint.setAlpha(0xff);
    }
}
