/*
 * Draws an aircraft seat map into one offscreen ARGB_4444 bitmap through a shared Canvas and shows
 * it in a zoomable image view. drawSeatMap builds the SeatMap from the aircraft and the current
 * SeatMapState's resource sets, fills the bitmap white, stamps non-seat images, then stamps each
 * seat with its label and highlight. updateSeat and drawHighlight later draw over that same bitmap
 * in place, so they need bitmap, canvas, seatMap and seatMapState set by an earlier draw. Loads
 * start through startImageTask, which skips a duplicate running SeatMapImageTask, cancels a
 * different one and notifies the SeatMapListener. calculateScale separately picks a scale that
 * keeps a bitmap within an eighth of available memory.
 */
package com.aa.android.view.seats;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.aa.android.model.aircraft.Aircraft;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.network.CacheStore;
import com.aa.android.util.CommonUtils;
import com.aa.android.util.Logger;
import com.aa.android.view.image_touch.ImageViewTouch;
import com.aa.android.webservices.AAError;
import com.aa.android.webservices.seats.Seat;
import com.aa.android.webservices.seats.SeatInventory.TravelerInventory;
import com.aa.android.webservices.seats.SeatMap;
import com.aa.android.webservices.seats.SeatMap.SeatInfo;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public class SeatMapView extends ImageViewTouch {

    static final String TAG = SeatMapView.class.getSimpleName();

    private TextPaint     textPaint;
    private float          textSize;
    private RectF    textRect;
    private Paint     backgroundPaint;
    private Paint     imagePaint;
    private Paint     highlightPaint;
    /**
     * Wraps bitmap; it is set to null whenever bitmap is recycled and rebuilt on demand by
     * drawSeatMap and drawSeat.
     */
    private Canvas  canvas;
    private Bitmap        bitmap;
    SeatMap seatMap;
    Aircraft aircraft;
    private SeatMapState seatMapState;
    /**
     * The latest task handed out by startImageTask, kept to spot duplicate requests and to cancel
     * a superseded or unfinished task.
     */
    SeatMapImageTask      imageTask;
    /**
     * Gap between the seat rect edge and its label, set by adjustTextSize as 6% of the seat's
     * average side.
     */
    private float                    textPadding;

    public SeatMapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        PixelFormat pixelFormat = new PixelFormat();
        // The measured byte count for RGBA_8888 overwrites the static BYTES_PER_PIXEL, so every
        // instance built changes the value calculateScale uses.
        PixelFormat.getPixelFormatInfo(PixelFormat.RGBA_8888, pixelFormat);
        BYTES_PER_PIXEL = pixelFormat.bytesPerPixel;
        Logger.info(TAG, "calculated BYTES_PER_PIXEL: %d", BYTES_PER_PIXEL);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Shared by all instances; holds 4 until the constructor replaces it with the measured value.
     */
    public static int BYTES_PER_PIXEL = 4;

    /**
     * Budget is the smaller of the two memory figures divided by 8; scale drops by 1/16 until
     * width*s*height*s*BYTES_PER_PIXEL fits. E.g. 2000x4000 at 4 bytes with a budget of
     * 16,777,216: 1 gives 32,000,000, then 0.9375, 0.875, 0.8125 and 0.75 (18,000,000) are still
     * too big, 0.6875 gives 15,125,000 and fits, and 0.9 of that returns 0.61875.
     */
    public static double calculateScale(float width, float height) {
        double seatMapScale = 1f;
        double seatMapScaleDecrement = 1d/16d;
        int currentMemSize = CommonUtils.getTotalMemorySize();
        Logger.info(TAG, "total memSize: %d", currentMemSize / 1024);
        long vmHeapSize = Runtime.getRuntime().maxMemory();
        Logger.info(TAG, "vmHeapSize: %d", vmHeapSize / 1024);
        long maxMemSize = Math.min(currentMemSize, vmHeapSize);
        long targetMaxSize = maxMemSize / 8;
        Logger.info(TAG, "calculated max size: %d", targetMaxSize / 1024);
        Logger.info(TAG, "target aircraft bitmap size = %.3f mb at scale: %.2f", targetMaxSize / 1024d / 1024d, seatMapScale);

        int bitmapSize;
        while ((bitmapSize = (int) (width * seatMapScale * height * seatMapScale * BYTES_PER_PIXEL)) > targetMaxSize) {
            Logger.info(TAG, "estimated aircraft bitmap size = %.3f mb at scale: %.2f", bitmapSize / 1024d / 1024d, seatMapScale);
            // Drop bitmap size back down to prevent OOM
            seatMapScale = seatMapScale - seatMapScaleDecrement;
        }
        Logger.info(TAG, "scaled down aircraft bitmap size = %.3f mb at scale: %.2f", bitmapSize / 1024d / 1024d, seatMapScale);
        // The extra 10% cut leaves the returned scale below the first one that fitted the budget.
        seatMapScale = seatMapScale * .9d;
        return seatMapScale;
    }

    /**
     * Zoom is capped at 2 unless the drawable is larger than the view by more than that on both
     * axes; the smaller of the two ratios wins. E.g. a 3000x6000 drawable with mThisWidth 1000 and
     * mThisHeight 1500 gives min(3, 4) = 3. With no drawable the cap is 1.
     */
    @Override
    protected float getMaxScale() {

        Drawable d = getDrawable();

        float max;
        if (d == null) {
            max = 1.f;
        } else {
            max = Math.max(Math.min((float) d.getIntrinsicWidth() / mThisWidth, (float) d.getIntrinsicHeight() / mThisHeight),
                    2.f);
        }
        return max;
    }

    @Override
    protected void initPaints() {
        // In the layout editor preview nothing here runs, so the paints, canvas and textRect stay
        // null there.
        if (!isInEditMode()) {
            super.initPaints();

            setFitToScreen(true);

            this.canvas = new Canvas();

            this.highlightPaint = new Paint();
            highlightPaint.setAntiAlias(true);

            this.backgroundPaint = new Paint();
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setColor(Color.WHITE);

            this.imagePaint = new Paint();
            imagePaint.setDither(true);
            imagePaint.setFilterBitmap(true);

            this.textPaint = new TextPaint();
            // Only a starting value; adjustTextSize replaces the stroke width with 10% of the seat
            // width.
            textPaint.setStrokeWidth(5);
            textPaint.setAntiAlias(true);
            // 20sp converted to pixels is just the starting size that adjustTextSize grows or
            // shrinks; the result is kept and used as the start of the next fit.
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                    getResources().getDisplayMetrics());

            textPaint.setTextSize(textSize);
            textRect = new RectF();
        }
    }

    public void recycleBitmap() {
        // The view lets go of the bitmap before it is recycled so it never draws a recycled
        // bitmap; afterwards drawSeat does nothing and drawHighlight does nothing until a new
        // bitmap is made.
        setImageBitmap(null);
        if ((bitmap != null)) {
            Logger.debug(TAG, "Recycling bitmap");
            bitmap.recycle();
            bitmap = null;
            canvas = null;
            System.gc();
        }
    }

    /**
     * Returns null when aircraft is null or has no cabins, otherwise the shared bitmap after
     * drawing. seatMapState must already be set, and seatMap is rebuilt from the aircraft on every
     * call.
     */
    private Bitmap drawSeatMap(Context context, TravelerInventory traveler,
            Aircraft aircraft, boolean regenerate, SeatMapListener seatMapListener) {

        Bitmap returnValue = null;
        if (aircraft != null) {
            if (aircraft.getCabins() == null || aircraft.getCabins().size() == 0) {
                Logger.warn(TAG, "returning from drawSeatMap null because we don't have the cabins available");
                return returnValue;
            }

            CommonUtils.checkNotNull(seatMapState, "Data source cannot be null when drawing seat map!");

            ResourceSets  resourceSets = seatMapState.getResourceSets();
            // Build the seat map layout for the aircraft.
            seatMap = aircraft.getSeatMap(resourceSets);

            // Create the image canvas and project the seats onto the canvas
            Iterator<Entry<RectF, String>> nonSeatImageIterator;
            Iterator<Entry<String, SeatInfo>> seatMapIterator;
            Set<Entry<String, SeatInfo>> seatMapKeySet = seatMap.getSeatToInfoMap().entrySet();

            // A fresh white bitmap sized to the seat map is made when asked or when none exists;
            // otherwise new stamps are drawn over the existing image.
            if (regenerate || bitmap == null) {
                seatMapIterator = seatMapKeySet.iterator();
                RectF firstSeatRect = null;;
                // Only the first seat's rect sets the text size, so all labels share one size;
                // with no seats the previous size is kept.
                if (seatMapIterator.hasNext()) firstSeatRect = seatMapIterator.next().getValue().getSeatRect();
                adjustTextSize(firstSeatRect);

                if (bitmap != null) {
                    // Recycle any previous bitmap
                    Logger.debug(TAG, "Recycling bitmap");
                    bitmap.recycle();
                    bitmap = null;
                    canvas = null;
                    System.gc();
                }
                // Config.ARGB_4444 stores two bytes per pixel.
                bitmap = Bitmap.createBitmap(seatMap.getWidth(), seatMap.getHeight(), Config.ARGB_4444);
                canvas = new Canvas(bitmap);

                // Start by painting the entire canvas white
                canvas.drawColor(Color.WHITE);
            } else {
                // The existing bitmap is reused; a canvas cleared elsewhere is rebuilt around it.
                if (canvas == null)
                    canvas = new Canvas(bitmap);
            }

            // Stamp all non-seat images: aisles, monuments, etc.
            Bitmap nonSeatImage;
            // Non-seat images go first so seats stamped afterwards lie on top wherever they
            // overlap.
            nonSeatImageIterator = seatMap.getNonSeatImageToKeyMap()
                    .entrySet().iterator();
            while (nonSeatImageIterator.hasNext()) {
                Entry<RectF, String> entry = nonSeatImageIterator
                        .next();
                nonSeatImage = resourceSets.getImageForKey(entry.getValue());
                // A key with no image is logged and skipped; the remaining images still draw.
                if (nonSeatImage == null) {
                    Logger.error(TAG, "Non-seat image is null for key: %s", entry.getValue());
                    continue;
                }
                canvas.drawBitmap(nonSeatImage, null,
                        entry.getKey(), imagePaint);
            }

            // Stamp all seats on the entire image canvas
            seatMapIterator = seatMapKeySet.iterator();

            Bitmap          seatImage;
            String          seatNumber;
            SeatInfo        seatInfo;
            RectF seatRect;
            String          seatImageKey;

            while (seatMapIterator.hasNext()) {
                Entry<String, SeatInfo> entry = seatMapIterator
                        .next();
                seatNumber = entry.getKey();
                seatInfo = entry.getValue();
                seatRect = seatInfo.getSeatRect();

                seatImageKey = seatMapState.getSeatImageKey(seatNumber);
                seatImage = resourceSets.getImageForKey(seatImageKey);
                // A seat with no image for its key, or with a null rect, is logged and left
                // undrawn; drawing goes on with the next seat.
                if (seatImage == null) {
                    Logger.error(TAG, "SeatImage is null for key: %s. Unable to draw seat: %s at rect: %s", seatImageKey,
                            seatNumber, seatRect);
                    continue;
                }
                if (seatRect == null) {
                    Logger.error(TAG, "Seat Rect is null for key: %s. Unable to draw seat: %s at rect: %s", seatImageKey,
                            seatNumber, seatRect);
                    continue;
                }

                drawSeat(seatNumber, seatInfo, seatImage);
            }

            // return the bitmap
            returnValue = bitmap;
        } else {
            Logger.warn(TAG, "returning from drawSeatMap null because we don't have the cabins available");
        }
        return returnValue;
    }

    /**
     * Fits the label font to one seat. E.g. a 40x60 rect: average 50, padding 3, text box from x 3
     * to 23, so width 20, and stroke width 4. The text size then moves in steps of 1 until the
     * sample label "99E" crosses that width. A null rect changes nothing.
     */
    private void adjustTextSize(RectF seatRect) {

        if (seatRect == null) return;

        float averageSize = (seatRect.width() + seatRect.height()) / 2;
        float halfHeight = seatRect.height() / 2;
        float halfWidth = seatRect.width() / 2;

        textPadding = averageSize * 0.06f;

        textPaint.setStrokeWidth(seatRect.width() * 0.1f);

        textRect.left = textPadding;
        textRect.top = (halfHeight + textPadding);
        textRect.right = (textPadding + halfWidth);
        textRect.bottom = (seatRect.height() - textPadding);

        float desiredWidth = textRect.width();

        Logger.debug(TAG, "desired text width: %.2f", desiredWidth);

        float measuredWidth = textPaint.measureText("99E");

        Logger.debug(TAG, "first measuredWidth: %.2f", measuredWidth);
        Logger.debug(TAG, "starting textSize: %.2f", textSize);

        // Shrinking stops at the first size that fits within the width; growing stops at the first
        // size that reaches or passes it, so grown text can end slightly wider than the box.
        if (measuredWidth > desiredWidth) {
            do {
                textSize--;
                textPaint.setTextSize(textSize);
                measuredWidth = textPaint.measureText("99E");
                Logger.debug(TAG, "new measuredWidth: %.2f", measuredWidth);
            } while (measuredWidth > textRect.width());
        } else {
            while (measuredWidth < textRect.width()) {
                textSize++;
                textPaint.setTextSize(textSize);
                measuredWidth = textPaint.measureText("99E");
                Logger.debug(TAG, "new measuredWidth: %.2f", measuredWidth);
            }
        }
        Logger.debug(TAG, "final measuredWidth: %.2f", measuredWidth);
        Logger.debug(TAG, "final textSize: %.2f", textSize);
    }

    /**
     * Draws the selected highlight and invalidates at once, for use outside a full redraw.
     */
    protected void highlightSeat(String seatNumber, RectF rect) {
        highlightSelected(seatNumber, rect, true);
    }

    private void highlightSelected(String seatNumber, RectF rect,
            boolean invalidate) {
        drawHighlight(seatNumber, rect, 0xFF00000A, invalidate);
    }

    private void highlightFailed(String seatNumber, RectF rect,
            boolean invalidate) {
        drawHighlight(seatNumber, rect, Color.RED, invalidate);
    }

    /**
     * Paint.setColor also sets alpha, so the alpha of 100 must come after it; the fill is
     * translucent and the outline opaque, with stroke 3.5% of the rect width (1.4 for a 40-wide
     * rect). Does nothing while canvas is null.
     */
    protected void drawHighlight(String seatNumber, RectF rect, int color,
            boolean invalidate) {
        if (canvas != null) {
            float cornerRadius = 5.5f;

            float strokeWidth = rect.width() * .035f;
            highlightPaint.setStyle(Style.FILL);
            highlightPaint.setColor(color);
            highlightPaint.setAlpha(100);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius,
                    highlightPaint);
            highlightPaint.setAlpha(255);
            highlightPaint.setStyle(Style.STROKE);
            highlightPaint.setStrokeWidth(strokeWidth);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius,
                    highlightPaint);
            // drawSeat passes false so one seat's redraw ends in a single invalidate from its
            // caller.
            if (invalidate) {
                invalidate();
            }
        }

    }

    /**
     * Redraws one seat in place on the existing bitmap, so seatMap and seatMapState must come from
     * an earlier draw. A null seat is ignored; if no image exists for the key, the background and
     * highlight are still drawn but the seat image and label are not.
     */
    public void updateSeat(Seat seat) {
        if (seat != null) {
            String seatNumber = seat.getSeatId();
            SeatInfo seatInfo = seatMap.getSeatInfo(seatNumber);
            String seatImageKey = seatMapState.getSeatImageKey(seatNumber);
            Bitmap seatImage = seatMapState.getResourceSets().getImageForKey(seatImageKey);
            drawSeat(seatNumber, seatInfo, seatImage);
            invalidate();
        }

    }

    /**
     * Order matters: white background, then the exit seat's background image, then seat image with
     * label, then highlight on top. Without a bitmap nothing is drawn.
     */
    private void drawSeat(String seatNumber, SeatInfo seatInfo,
            Bitmap seatImage) {
        if (bitmap != null) {
            if (canvas == null)
                canvas = new Canvas(bitmap);

            RectF seatRect = seatInfo.getSeatRect();
            RectF backgroundRect = seatInfo.getBackgroundRect();

            Logger.debug(TAG, "Drawing seat: %s at rect: %s", seatNumber, seatRect);

            // Stamp the seat background if there is one.
            Bitmap seatBackground;
            if (backgroundRect != null) {
                // Filling the background rect white first wipes what was drawn there before, so a
                // redraw replaces the old stamp within that rect instead of layering on it.
                canvas.drawRect(backgroundRect, backgroundPaint);
                // exit seats get their background image on top
                if (seatInfo.isExitSeat()
                        && (seatBackground = seatMapState.getResourceSets()
                                .getImageForKey(seatInfo.getBackgroundImageKey())) != null) {
                    canvas.drawBitmap(seatBackground, null, backgroundRect,
                            imagePaint);
                }
            }

            // seatMapState chooses white or black label text for each seat.
            if (seatMapState.useWhiteLabel(seatNumber)) {
                drawSeatLabel(canvas, seatNumber, Color.WHITE, seatRect,
                        seatImage);
            } else {
                drawSeatLabel(canvas, seatNumber, Color.BLACK, seatRect,
                        seatImage);
            }

            // Find if the seat is assigned to a traveler as a failed seat,
            // successful seat, or is just a normal, unassigned seat.
            SeatHighlightType hightlightType = seatMapState
                    .getHighlightType(seatNumber);
            // NONE leaves the seat as stamped; SELECTED and FAILED differ only in highlight
            // colour.
            switch (hightlightType) {
            case SELECTED:
                highlightSelected(seatNumber, seatRect, false);
                break;
            case FAILED:
                highlightFailed(seatNumber, seatRect, false);
                break;
            case NONE:
                break;
            }
        }

    }

    /**
     * Scales the seat image into seatRect, then writes the seat number near the lower left: x =
     * left + padding, baseline = bottom - 2*padding. E.g. left 100, top 200, a 40x60 rect and
     * padding 3 give x 103 and baseline 254.
     */
    private void drawSeatLabel(Canvas canvas, String seatNumber, int color,
            RectF seatRect, Bitmap seatImage) {
        if (canvas != null && seatImage != null) {

            canvas.drawBitmap(seatImage, null, seatRect, imagePaint);

            Logger.verbose(TAG, "writing text on bitmap with text size: " + textSize);

            textPaint.setColor(color);

            textRect.offsetTo(seatRect.left + textPadding, seatRect.top + textPadding);
            textRect.offset(0f, seatRect.height() / 2f);

            canvas.drawText(seatNumber, seatRect.left + textPadding, seatRect.top + seatRect.height() - textPadding - textPadding, textPaint);
        }
    }

    /**
     * State and aircraft are stored only when a new task is started; a duplicate of the running
     * task leaves the fields and the task untouched. The task is created with a null traveler.
     */
    public void loadSeatMap(SeatMapState seatMapState, Aircraft aircraft, SeatMapListener seatMapListener) {
        // Make sure this is not a duplicated call.
        SeatMapImageTask newTask = startImageTask(null, seatMapListener);
        if (newTask != null) {
            this.seatMapState = seatMapState;
            this.aircraft = aircraft;
            newTask.execute(aircraft);
        }
    }

    /**
     * traveler must be non-null. When a seat map exists for the same aircraft type, the stored
     * aircraft is reused with regenerate off; any other case fetches the aircraft through
     * generateSeatMap.
     */
    public void updateSeatMap(CacheStore cacheStore, TravelerInventory traveler,
            SeatMapState seatMapState, SeatMapListener seatMapListener) {

        // Make sure this is not a duplicated call.
        SeatMapImageTask newTask = startImageTask(traveler, seatMapListener);
        if (newTask != null) {
            this.seatMapState = seatMapState;

            String travelerId = traveler.getTravelerId();
            if (seatMap != null
                && traveler.getParentSeatInventory().getAircraftType()
                        .equals(seatMap.getAircraftType())) {
                Logger.info(TAG, "updating current seat map for travelerId: %s", travelerId);
                newTask.regenerate = false;
                newTask.execute(aircraft);
            } else {
                Logger.info(TAG, "generating a new seat map for travelerId: %s", travelerId);
                generateSeatMap(cacheStore, newTask, seatMapListener);
            }
        }
    }

    private void generateSeatMap(CacheStore cacheStore, final SeatMapImageTask task,
            SeatMapListener seatMapListener) {
        // The current image is cleared while the aircraft loads, and AircraftLoadCallback receives
        // the task, aircraft type and listener to carry on.
        setImageResource(android.R.color.transparent);
        String aircraftType = task.inventory.getParentSeatInventory()
                .getAircraftType();

        task.inventory.getParentSeatInventory()
                .getAircraft(cacheStore, getContext(), new AircraftLoadCallback(this, task, aircraftType, seatMapListener));
    }

    /**
     * Only an unfinished task is cancelled; cancel(true) may interrupt it while running.
     */
    protected void cancelImageTask() {
        if (imageTask != null
            && imageTask.getStatus() != AsyncTask.Status.FINISHED) {
            imageTask.cancel(true);
        }
    }

    /**
     * Only a RUNNING task is compared through SeatMapImageTask.equals; an equal one makes this
     * return null with no listener call, while a different one is cancelled. A task that is not
     * running is simply replaced. Each new task triggers onLoadStarted.
     */
    private SeatMapImageTask startImageTask(TravelerInventory traveler, SeatMapListener seatMapListener) {
        SeatMapImageTask newTask = new SeatMapImageTask(this, traveler, seatMapListener);
        if (imageTask != null && imageTask.getStatus() == AsyncTask.Status.RUNNING) {
            if (newTask.equals(imageTask)) {
                Logger.debug(TAG, "The same seat map image task is already running. No need to create a new one.");
                return null;
            } else {
                imageTask.cancel(true);
                Logger.warn(TAG, "cancelled startSeatmapImageLoadTask()");
            }
        }
        imageTask = newTask;
        notifyLoadStarted(seatMapListener);
        return imageTask;
    }

    private void notifyLoadStarted(SeatMapListener seatMapListener) {
        if (seatMapListener != null) {
            seatMapListener.onLoadStarted();
        }
    }

    /**
     * Each notify helper skips a null listener.
     */
    private void notifyLoaded(SeatMap seatMap, SeatMapListener seatMapListener) {
        if (seatMapListener != null) seatMapListener.onSeatMapLoaded(seatMap);
    }

    final void notifyFinished(SeatMapListener seatMapListener) {
        if (seatMapListener != null) seatMapListener.onLoadFinished();
    }

    /**
     * The image is cleared before the error is reported, so a failed load shows no stale seat map.
     */
    private void notifyError(AAError error, SeatMapListener seatMapListener) {
        setImageResource(android.R.color.transparent);
        if (seatMapListener != null) seatMapListener.onError(error);

    }

    /**
     * How a seat is highlighted when it is drawn on the seat map.
     */
    public enum SeatHighlightType {
        NONE, SELECTED, FAILED
    }
}
