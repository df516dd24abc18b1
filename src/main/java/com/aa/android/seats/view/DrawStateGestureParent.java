package com.aa.android.seats.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;
import androidx.core.widget.EdgeEffectCompat;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.listener.AAOnScaleGestureListener;
import com.aa.android.seats.R;
import com.aa.android.seats.model.SeatMap;
import com.aa.android.widget.Zoomer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Control gestures, interactions, and drawing information
 * in the {@link DrawStateView}
 */
public class DrawStateGestureParent<T extends DrawStateGestureParent.DrawInfo> implements GestureDetector.OnDoubleTapListener,
        GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {

    private static final String TAG = "DrawStateGestureParent";
    /**
     * Indices into mTempCoords.
     */
    private static final int X = 0;
    private static final int Y = 1;
    /**
     * Temp buffers
     */
    private final RectF mTempRect = new RectF();
    /**
     * Shared scratch buffers; centerDrawInfo and findDrawInfoInCanvasCoords both write mTempPoint,
     * so its value lasts only until the next such call.
     */
    private final PointF mTempPoint = new PointF();
    private final float[] mTempCoords = new float[2];
    /**
     * Viewport (in drawing coordinates).
     */
    private final RectF mCurrentViewport = new RectF();
    /**
     * The rectangle defining the clipping path based on the view viewport
     */
    private final RectF mCanvasRect = new RectF();
    /**
     * Canvas rectangle minus the bottom offset
     */
    private final RectF mCanvasOffsetRect = new RectF();
    /**
     * Base parameters, defining the viewport for a zoom level of 1;
     */
    private final RectF mBaseRect = new RectF();
    /**
     * Content area of the provided bounds
     */
    private final RectF mContentRect;
    /**
     * Initial content area of the plane.
     */
    private final Rect mContentBounds;
    private final RectF mContentBoundsRect;
    /**
     * Everything else...
     */
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mTransformMatrix = new Matrix();
    /**
     * The matrix used to draw the seatmap items
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * The inverse of the {@link DrawStateGestureParent#mDrawMatrix} for matrix mapping operations
     */
    private final Matrix mInvDrawMatrix = new Matrix();
    private final DrawStateView<?> mView;
    private final OverScroller mScroller;
    private final Zoomer mZoomer;
    private final EdgeEffectCompat mEdgeEffectLeft;
    private final EdgeEffectCompat mEdgeEffectTop;
    private final EdgeEffectCompat mEdgeEffectRight;
    private final EdgeEffectCompat mEdgeEffectBottom;
    /**
     * Current zoom value
     */
    private float mCurrentScaleFactor = 1.0f;
    private float mMaxZoom = 1.5f;
    private float mZoomAmount = 0.5f;
    /**
     * Flag indicating whether zooming is enabled for this view
     */
    private boolean mCanZoom = true;
    private final PointF mZoomFocalPoint = new PointF();
    private boolean mEdgeEffectTopActive;
    private boolean mEdgeEffectBottomActive;
    private boolean mEdgeEffectLeftActive;
    private boolean mEdgeEffectRightActive;
    private final RectF mScrollerStartViewport = new RectF(); // Used only for zooms and flings.
    private volatile int mHeight;
    private volatile int mWidth;
    private int mAnimationDuration;
    private int mBottomOffset;

    /*Listeners*/
    private List<AAOnScaleGestureListener> mScaleGestureListeners = new ArrayList<>();

    /**
     * @param view   parent view to use
     * @param bounds drawn content bounds
     * @param insets content bounds within the drawn content
     */
    public DrawStateGestureParent(DrawStateView<?> view, Rect bounds, Rect insets) {
        mView = view;
        final int bottomMarginOffset = mView.getBottomMarginOffset();
        // Both rects are extended down by the view's bottom margin offset, so the base fit in
        // setSize includes that margin.
        mContentRect = new RectF(bounds.left, bounds.top, bounds.right,
                bounds.bottom + bottomMarginOffset);
        mContentBounds = new Rect(insets.left, insets.top, insets.right,
                insets.bottom + bottomMarginOffset);
        // Unscaled copy until setSize maps it through the base matrix.
        mContentBoundsRect = new RectF(mContentBounds);

        final Context context = mView.getContext();
        mAnimationDuration = context.getResources().getInteger(R.integer.anim_seatScrollTime);

        mScroller = new OverScroller(context);
        mZoomer = new Zoomer(context);

        mEdgeEffectLeft = new EdgeEffectCompat(context);
        mEdgeEffectTop = new EdgeEffectCompat(context);
        mEdgeEffectRight = new EdgeEffectCompat(context);
        mEdgeEffectBottom = new EdgeEffectCompat(context);
    }

    public DrawStateGestureParent(DrawStateView<?> view, SeatMap map) {
        this(view, map.getBounds(), map.getContentBounds());
    }

    /**
     * @return The current context
     */
    public Context getContext() {
        return mView.getContext();
    }

    /**
     * RectF containing the content bounds projected to the canvas
     */
    public RectF getContentBounds() {
        // Returns the same instance that setSize overwrites, so caller changes affect later
        // mapping.
        return mContentBoundsRect;
    }


    public void setBottomOffset(final int bottomOffset) {
        int offset = bottomOffset;
        // If the visible area would be taller than the content bounds, the surplus is folded into
        // the offset so the visible height matches the content. Canvas 1000, offset 100, content
        // 700: 900 > 700, so the offset becomes 300 and 700 stays visible.
        if (mCanvasRect.height() - bottomOffset > getContentBounds().height()) {
            //needed for empty space
            offset += Math.round(mCanvasRect.height() - bottomOffset - getContentBounds().height());
        }
        mBottomOffset = offset;
        mCanvasOffsetRect.set(mCanvasRect.left, mCanvasRect.top, mCanvasRect.right, mCanvasRect.bottom - offset);
        mView.setPadding(0, 0, 0, offset);
        //adjust the viewport so nothing is left being drawn offscreen
        updateViewport();
        postInvalidateOnAnimation();
    }

    /* Simulate onclick */
    public void performClick() {
        mView.performClick();
    }

    public void centerDrawInfo(final DrawInfo info, boolean animate) {
        centerDrawInfo(info, 0, animate);
    }

    public void centerDrawInfo(final DrawInfo info, final int targetBottomOffset, boolean animate) {
        DebugLog.d(TAG, "centerDrawInfo: %s, targetBottomOffset: %d", info, targetBottomOffset);
        // A null info is ignored.
        if (info != null) {
            //Get the Canvas coordinates of the provided seat
            getPointForTouch(info, mTempPoint);
            //find the current point and the target point, then scroll to that
            centerCanvasPoint(mTempPoint, targetBottomOffset, animate);
            postInvalidateOnAnimation();
        }
    }

    /**
     * Get the coordinate point for the provided {@link DrawInfo} and put it in the {@link PointF point}
     * @param drawInfo The {@link DrawInfo} object to reference
     * @param point The point object to set
     */
    public void getPointForTouch(final DrawInfo drawInfo, PointF point) {
        final RectF rect = drawInfo.getDrawRect();
        mTempCoords[X] = rect.centerX();
        mTempCoords[Y] = rect.centerY();
        // Maps the content-space center through the draw matrix into canvas coordinates.
        mDrawMatrix.mapPoints(mTempCoords);
        point.set(mTempCoords[X], mTempCoords[Y]);
    }

    /**
     * Called when size changes occur
     *
     * @param w    new width
     * @param h    new height
     * @param oldw old width
     * @param oldh old height
     */
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        setSize(w, h);
    }

    public void invalidate() {
        mView.invalidate();
    }

    public void postInvalidateOnAnimation() {
        ViewCompat.postInvalidateOnAnimation(mView);
    }

    public boolean awakenScrollBars() {
        return mView.awakenScrollBars();
    }

    public int computeHorizontalScrollRange() {
        return (int) mCurrentViewport.width();
    }

    public int computeHorizontalScrollOffset() {
        return (int) -mCurrentViewport.left;
    }

    public int computeHorizontalScrollExtent() {
        return getWidth();
    }

    public int computeVerticalScrollRange() {
        return (int) mCurrentViewport.height();
    }

    public int computeVerticalScrollOffset() {
        return (int) -mCurrentViewport.top;
    }

    public int computeVerticalScrollExtent() {
        return getHeight();
    }

    /**
     * @return Current view width
     */
    public int getWidth() {
        return mWidth;
    }

    /**
     * @return Current canvas height (minus the padded bottom offset)
     */
    public int getHeight() {
        // Excludes the bottom offset, so scroll extent and viewport clamping use only the area
        // above it.
        return mHeight - mBottomOffset;
    }

    private float constrainWidth(float width) {
        //minZoom defined relative to initial width
        final float cw = mBaseRect.width();
        // Width stays between the base fit and getMaxZoom() times it.
        return constrain(cw, cw * getMaxZoom(), width);
    }

    private float constrainHeight(float height) {
        //minZoom defined relative to initial height
        final float ch = mBaseRect.height();
        return constrain(ch, ch * getMaxZoom(), height);
    }

    /**
     * @return The maximum zoom amount allowed
     */
    public float getMaxZoom() {
        return mMaxZoom;
    }

    /**
     * @param maxZoom The maximum zoom amount allowed
     */
    public void setMaxZoom(final float maxZoom) {
        //double tapping should zoom in 0.5f at a time,
        // unless the total remaining zoom is less
        // zoom min is always 1, no pass
        mMaxZoom = constrain(getMinZoom(), 1.5f, maxZoom);

        // With mMaxZoom clamped to [1, 1.5] the range is at most 0.5, so a double tap steps by the
        // whole range, and a range of 0 disables zooming.
        float zoomRange = (mMaxZoom - getMinZoom());
        mZoomAmount = zoomRange > 0.5f ? zoomRange / 2 : zoomRange;
        mCanZoom = mZoomAmount > 0.0f;
    }

    /**
     * @return The minimum zoom amount allowed, always 1
     */
    public float getMinZoom() {
        return 1;
    }

    /**
     * Sets the view size and precomputes initial matrices
     * so we don't do this crap every time we want to draw.
     *
     * @param newWidth  The new view width
     * @param newHeight The new view height
     */
    private void setSize(int newWidth, int newHeight) {
        mWidth = newWidth;
        mHeight = newHeight;
        //Update the rects
        mCanvasRect.set(0, 0, newWidth, newHeight);
        mCanvasOffsetRect.set(0, 0, newWidth, newHeight - mBottomOffset);
        //Base scale values
        final int cw = (int) (mContentRect.width() + .5f);
        final int ch = (int) (mContentRect.height() + .5f);
        float sx;
        float tx = 0;
        float sy;
        // Compares aspect ratios by cross-multiplying instead of dividing. With content 400x800 on
        // a 1080x1920 view, 400*1920=768000 is not above 1080*800=864000, so the width fit below
        // applies: sx = sy = 1080/400 = 2.7.
        if (cw * newHeight > newWidth * ch) {
            //fat, pillar-box
            sy = newHeight / (float) ch;
            if (sy * cw > newWidth) {
                sx = newWidth / (float) cw;
                sy = sx;
            } else {
                //Offset the left to center the contents
                sx = sy;
                tx = ((newWidth - newWidth * sx) * .5f) + .5f;
            }
        } else {
            sx = newWidth / (float) cw;
            sy = sx;
        }
        //Set the matrix
        mBaseMatrix.reset();
        mBaseMatrix.setScale(sx, sy);
        mBaseMatrix.postTranslate(tx, 0f);

        //Map the content rect to canvas coordinates
        mBaseRect.set(mContentRect);
        mBaseMatrix.mapRect(mBaseRect);
        //Update the offset rectangle
        mContentBoundsRect.set(mContentBounds);
        mBaseMatrix.mapRect(mContentBoundsRect);

        //build the draw matrix
        updateDrawMatrix();
        //build the view bounds
        mCurrentViewport.set(mContentRect);
        mDrawMatrix.mapRect(mCurrentViewport);

        //Notify listeners of our new size
        for (AAOnScaleGestureListener listener : mScaleGestureListeners) {
            if (listener != null) {
                listener.setSize(newWidth, newHeight, sx);
            }
        }

        mView.updateScale(sx);
        //max zoom is always relative to scale, so update accordingly
        setMaxZoom(1.5f / sx);
    }

    /**
     * Update the draw matrix
     */
    private void updateDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mTransformMatrix);
        // A non-invertible draw matrix, e.g. zero scale before a size is known, leaves an identity
        // inverse, which the mapping helpers treat as no mapping.
        if (!mDrawMatrix.invert(mInvDrawMatrix)) {
            mInvDrawMatrix.reset();
        }
    }

    /**
     * Constrains the viewport to not go too far to the left and right
     */
    private float getXMax() {
        return 0f;
    }

    private float getXMin() {
        // Lowest left value, where the content's right edge meets the view's right edge; left
        // ranges from here up to 0.
        return mCanvasOffsetRect.width() - mCurrentViewport.width();
    }

    /**
     * Constrains the viewport to no go too far up or down
     */
    private float getYMax() {
        return 0f;
    }

    private float getYMin() {
        return mCanvasOffsetRect.height() - mCurrentViewport.height();
    }

    /**
     * Do some drawing
     *
     * @param canvas        Canvas to draw to
     * @param drawInfoItems The objects to draw if the are within the viewport
     */
    public void draw(Canvas canvas, Collection<T> drawInfoItems) {
        // Sizes lazily if drawing happens before onSizeChanged.
        if (mCanvasRect.width() == 0 || mCanvasRect.height() == 0) {
            setSize(canvas.getWidth(), canvas.getHeight());
        }
        // Update the draw matrix in case of changes
        updateDrawMatrix();
        // Make sure nothing interferes with out clip
        int saved = canvas.save();
        // The matrix contains translate and scale transformations
        canvas.concat(mDrawMatrix);
        // Draw
        mapVisibleContentRect(mTempRect);
        for (T drawInfo : drawInfoItems) {
            if (isRectViewable(mTempRect, drawInfo.getDrawRect())) {
                drawInfo.draw(canvas);
            }
        }
        // Remove the clip
        canvas.restoreToCount(saved);
        // Draw the edge effects now that the clip has been removed
        drawEdgeEffectsUnclipped(canvas);
    }

    /**
     * Draws any edge effects in the proper location around the view, using mCanvasOffsetRect to find the edges of the view
     * @param canvas
     */
    private void drawEdgeEffectsUnclipped(Canvas canvas) {
        boolean needsInvalidate = false;
        if (!mEdgeEffectTop.isFinished()) {
            final int restoreCount = canvas.save();
            canvas.translate(mCanvasOffsetRect.left, mCanvasOffsetRect.top);
            mEdgeEffectTop.setSize((int) mCanvasOffsetRect.width(), (int) mCanvasOffsetRect.height());
            needsInvalidate = mEdgeEffectTop.draw(canvas);
            canvas.restoreToCount(restoreCount);
        }
        if (!mEdgeEffectBottom.isFinished()) {
            final int restoreCount = canvas.save();
            // After this translate and the 180-degree turn about (width, 0), a point (x, y) lands
            // at (right - x, bottom - y), so the top-edge glow is mirrored onto the bottom edge.
            canvas.translate(2 * mCanvasOffsetRect.left - mCanvasOffsetRect.right, mCanvasOffsetRect.bottom);
            canvas.rotate(180, mCanvasOffsetRect.width(), 0);
            mEdgeEffectBottom.setSize((int) mCanvasOffsetRect.width(), (int) mCanvasOffsetRect.height());
            if (mEdgeEffectBottom.draw(canvas)) {
                needsInvalidate = true;
            }
            canvas.restoreToCount(restoreCount);
        }

        if (!mEdgeEffectLeft.isFinished()) {
            final int restoreCount = canvas.save();
            // After the -90 turn a point (x, y) lands at (left + y, bottom - x); the glow runs
            // along the left edge, so width and height are swapped in setSize.
            canvas.translate(mCanvasOffsetRect.left, mCanvasOffsetRect.bottom);
            canvas.rotate(-90, 0, 0);
            mEdgeEffectLeft.setSize((int) mCanvasOffsetRect.height(), (int) mCanvasOffsetRect.width());
            if (mEdgeEffectLeft.draw(canvas)) {
                needsInvalidate = true;
            }
            canvas.restoreToCount(restoreCount);
        }

        if (!mEdgeEffectRight.isFinished()) {
            final int restoreCount = canvas.save();
            // After the 90 turn a point (x, y) lands at (right - y, top + x), putting the glow on
            // the right edge with swapped size.
            canvas.translate(mCanvasOffsetRect.right, mCanvasOffsetRect.top);
            canvas.rotate(90, 0, 0);
            mEdgeEffectRight.setSize((int) mCanvasOffsetRect.height(), (int) mCanvasOffsetRect.width());
            if (mEdgeEffectRight.draw(canvas)) {
                needsInvalidate = true;
            }
            canvas.restoreToCount(restoreCount);
        }

        // EdgeEffect.draw returns true while its animation is still running, so another frame is
        // requested.
        if (needsInvalidate) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        releaseEdgeEffects();
        mScrollerStartViewport.set(mCurrentViewport);
        // Stops any fling so a touch halts the content; returning true lets GestureDetector
        // deliver the rest of the gesture.
        mScroller.forceFinished(true);
        postInvalidateOnAnimation();
        return true;
    }


    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (!mCanZoom) {
            return false;
        }
        mZoomer.forceFinished(true);
        mZoomFocalPoint.set(e.getX(), e.getY());
        // Taps outside the area above the bottom offset don't zoom but are still consumed.
        if (hitTest(mZoomFocalPoint)) {
            float startZoom = mCurrentScaleFactor;
            //zoom to our min zoom or our zoom amount;
            float zoom = constrain(getMinZoom(), getMaxZoom(), startZoom + mZoomAmount) - startZoom;

            //check for min zoom drop to reset
            if (zoom <= .1f) { //ugh floating point math
                zoom = getMinZoom() - mCurrentScaleFactor;
            }
            //zoom
            mZoomer.startZoom(zoom);
        }
        postInvalidateOnAnimation();
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        scroll(distanceX, distanceY);
        if (!awakenScrollBars()) {
            // Method Invalidate handles redrawing the scroll bars.
            postInvalidateOnAnimation();
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        fling((int) velocityX, (int) velocityY);
        postInvalidateOnAnimation();
        return true;
    }

    /* OnScaleGestureListener */
    public void addOnScaledGestureListener(AAOnScaleGestureListener listener) {
        mScaleGestureListeners.add(listener);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (!mCanZoom) {
            return false;
        }
        releaseEdgeEffects();
        mScroller.forceFinished(true);
        postInvalidateOnAnimation();
        return true;
    }


    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        final float x = detector.getFocusX();
        final float y = detector.getFocusY();
        if (hitTest(x, y)) {
            //constrain the zoom so we don't zoom in too far
            final float currentScale = mCurrentScaleFactor;
            // Pinch scaling is multiplicative on the current factor.
            final float newScale = constrain(getMinZoom(), getMaxZoom(), currentScale * detector.getScaleFactor());
            if (newScale == currentScale) {
                // Returning true tells ScaleGestureDetector the event was handled, so it resets
                // its baseline; at a limit this keeps movement from piling up.
                return true;
            }
            //Perform our scale and
            scale(x, y, newScale);
            postInvalidateOnAnimation();
            return true;
        }
        // Returning false while the focus is outside lets the detector keep accumulating movement.
        return false;
    }

    /**
     * Advances any running scroll or zoom animation and redraws if something moved.
     */
    public void computeScroll() {
        boolean needsInvalidate = false;
        if (mScroller.computeScrollOffset()) {
            // The scroller isn't finished, meaning a fling or scroll is still running
            final int currX = mScroller.getCurrX();
            final int currY = mScroller.getCurrY();
            final boolean canScrollX = mCurrentViewport.width() > getWidth();
            final boolean canScrollY = mCurrentViewport.height() > getHeight();
            // Scroller positions are viewport left/top, normally within [getXMin(), 0]; a value
            // above 0 means the fling has carried past the left edge. The Active flags let each
            // edge absorb only once until releaseEdgeEffects clears them.
            if (canScrollX && currX > getXMax() && mEdgeEffectLeft.isFinished() && !mEdgeEffectLeftActive) {
                // Absorb the flinging force when the flinger hits the edge
                mEdgeEffectLeft.onAbsorb((int) mScroller.getCurrVelocity());
                mEdgeEffectLeftActive = true;
            } else if (canScrollX && currX < getXMin() && mEdgeEffectRight.isFinished() && !mEdgeEffectRightActive) {
                mEdgeEffectRight.onAbsorb((int) mScroller.getCurrVelocity());
                mEdgeEffectRightActive = true;
            }
            if (canScrollY && currY > getYMax() && mEdgeEffectTop.isFinished() && !mEdgeEffectTopActive) {
                mEdgeEffectTop.onAbsorb((int) mScroller.getCurrVelocity());
                mEdgeEffectTopActive = true;
            } else if (canScrollY && currY < getYMin() && mEdgeEffectBottom.isFinished() && !mEdgeEffectBottomActive) {
                mEdgeEffectBottom.onAbsorb((int) mScroller.getCurrVelocity());
                mEdgeEffectBottomActive = true;
            }
            setViewportTopLeft(currX, currY);
            needsInvalidate = true;
        }
        if (mZoomer.computeZoom()) {
            // The zoomer is still working
            final float zoom = mZoomer.getCurrZoom() - mZoomer.getLastZoom();
            float newScale = constrain(getMinZoom(), getMaxZoom(), mCurrentScaleFactor + zoom);
            if (newScale != mCurrentScaleFactor) {
                scale(mZoomFocalPoint.x, mZoomFocalPoint.y, newScale);
                needsInvalidate = true;
            }
        }
        if (needsInvalidate && !awakenScrollBars()) {
            // Method Invalidate handles redrawing the scroll bars.
            postInvalidateOnAnimation();
        }
    }

    /**
     * Check to see if this canvas point is within the edges of the allowed edges
     */
    private boolean hitTest(float x, float y) {
        // Coordinates are truncated to int before the test.
        return mCanvasOffsetRect.contains((int) x, (int) y);
    }

    /**
     * Check to see if this canvas point is within the edges of the allowed edges
     */
    private boolean hitTest(PointF point) {
        return hitTest(point.x, point.y);
    }

    private void releaseEdgeEffects() {
        mEdgeEffectTopActive = false;
        mEdgeEffectBottomActive = false;
        mEdgeEffectRightActive = false;
        mEdgeEffectLeftActive = false;
        mEdgeEffectLeft.onRelease();
        mEdgeEffectTop.onRelease();
        mEdgeEffectRight.onRelease();
        mEdgeEffectBottom.onRelease();
    }

    /**
     * Actually scroll
     */
    private void fling(int velocityX, int velocityY) {
        releaseEdgeEffects();
        // Flings use math in pixels (as opposed to math based on the viewport).
        mScrollerStartViewport.set(mCurrentViewport);
        mScroller.forceFinished(true);
        mScroller.fling(
                (int) mScrollerStartViewport.left,
                (int) mScrollerStartViewport.top,
                velocityX,
                velocityY,
                (int) getXMin(),
                (int) getXMax(),
                (int) getYMin(),
                (int) getYMax(),
                (int) (mContentRect.width() / 2),
                (int) (mContentRect.height() / 2));
    }

    /**
     * Constrains a value to [min, max] range.
     *
     * @param min
     * @param max
     * @param value
     * @return
     */
    private static float constrain(float min, float max, float value) {
        // If min exceeds max, min is returned.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Re-apply the current viewport so it is constrained to the current canvas size
     */
    private void updateViewport() {
        updateViewport(mCurrentViewport.left, mCurrentViewport.top, mCurrentViewport.width(), mCurrentViewport.height());
    }

    /**
     * Move the step function to a new location, this pops us right there;
     *
     * @param viewportLeft
     * @param viewportTop
     * @param w            width of the view portal
     * @param h            height of the view portal
     */
    private void updateViewport(float viewportLeft, float viewportTop, float w, float h) {
        updateViewport(viewportLeft, viewportTop, w, h, false);
    }

    /**
     * @param viewportLeft
     * @param viewportTop
     * @param w
     * @param h
     * @param fromScroll
     */
    private void updateViewport(float viewportLeft, float viewportTop, float w, float h, boolean fromScroll) {
        w = constrainWidth(w);
        h = constrainHeight(h);
        //Verify we can actually pass;
        viewportLeft = constrain(getWidth() - w, 0f, viewportLeft);
        viewportTop = constrain(getHeight() - h, 0f, viewportTop);
        //use scales to translate instead of matrix???
        float sx = w / mBaseRect.width();
        float sy = h / mBaseRect.height();
        //Build the new rect
        mCurrentViewport.set(viewportLeft, viewportTop, viewportLeft + w, viewportTop + h);
        mTransformMatrix.reset();
        mTransformMatrix.postScale(sx, sy);
        mTransformMatrix.postTranslate(viewportLeft, viewportTop);
        //Compute the left, top for the background
        final float bgLeft = viewportLeft + mContentBoundsRect.left * sx,
                bgTop = viewportTop + mContentBoundsRect.top * sy;
        mView.offsetBackgroundCard(bgLeft, bgTop, sx, sy);
        for (AAOnScaleGestureListener listener : mScaleGestureListeners) {
            if (listener != null) {
                listener.updateViewport(fromScroll, bgLeft, bgTop, w, h, viewportLeft, viewportTop, sx, sy);
            }
        }
    }

    private void setViewportTopLeft(float x, float y) {
        updateViewport(x, y, mCurrentViewport.width(), mCurrentViewport.height());
    }


    private void setViewportTopLeft(float x, float y, boolean fromScroll) {
        updateViewport(x, y, mCurrentViewport.width(), mCurrentViewport.height(), fromScroll);
    }

    /**
     * Get the Canvas Rect based on the provided
     *
     * @param rect The {@link RectF} to put the content rectangle
     */
    private boolean mapVisibleContentRect(RectF rect) {
        // The inverse maps the whole canvas back into content coordinates for culling. An identity
        // inverse is taken as not yet mapped, so the full content rect is used instead.
        if (!mInvDrawMatrix.isIdentity()) {
            mInvDrawMatrix.mapRect(rect, mCanvasRect);
            return true;
        } else {
            //only while drawing, otherwise pass back the model coordinates
            rect.set(mContentRect);
        }
        return false;
    }

    private boolean mapCanvasPointToContentPoint(PointF point) {
        return mapCanvasPointToContentPoint(point, point);
    }

    /**
     * Get the content coordinates for the point
     * Modifies the content of 'output'
     *
     * @return false if the inverse draw matrix is the identity and nothing was mapped
     */
    private boolean mapCanvasPointToContentPoint(PointF canvasPoint, PointF output) {
        // With an identity inverse nothing is mapped, and findDrawInfoInCanvasCoords returns null.
        if (!mInvDrawMatrix.isIdentity()) {
            mTempCoords[X] = canvasPoint.x;
            mTempCoords[Y] = canvasPoint.y;
            mInvDrawMatrix.mapPoints(mTempCoords);
            output.set(mTempCoords[X], mTempCoords[Y]);
            return true;
        }
        return false;
    }

    private static boolean isRectViewable(RectF viewport, RectF rect) {
        //Allow for partial visual
        return viewport.contains(rect) || RectF.intersects(viewport, rect);

    }

    /**
     * Retrieve an object from the provided list if it is within the bounds of the evented point
     */
    T findDrawInfoInCanvasCoords(PointF canvasPoint, Collection<T> drawInfoCollection, RectF canvasRectHolder) {
        if (mapCanvasPointToContentPoint(canvasPoint, mTempPoint)) {
            // Returns the first item in iteration order whose rect holds the point;
            // canvasRectHolder is written only on a match.
            for (final T drawInfo : drawInfoCollection) {
                if (drawInfo.getDrawRect().contains(mTempPoint.x, mTempPoint.y)) {
                    //Put the canvas rect
                    canvasRectHolder.set(drawInfo.getDrawRect());
                    mDrawMatrix.mapRect(canvasRectHolder);
                    return drawInfo;
                }
            }
        }
        return null;
    }

    /**
     * Shift the viewport
     *
     * @param dx
     * @param dy
     */
    void scroll(float dx, float dy) {
        //offset
        float x = mCurrentViewport.left - dx;
        float y = mCurrentViewport.top - dy;
        //First we check to see if we are dragging right and are scrolling
        //left, then fill in the other direction (same for y);
        //X direction checks
        boolean forward = dx > 0;
        boolean backward = dx < 0;
        boolean down = dy > 0;
        boolean up = dy < 0;

        boolean canScrollX = mCurrentViewport.width() > getWidth();
        boolean canScrollY = mCurrentViewport.height() > getHeight();
        //check for x-axis
        setViewportTopLeft(x, y, true);
        if (canScrollX && backward && x > getXMax()) {
            //Check first to see if we're still hanging off the left
            if (mEdgeEffectLeft.isFinished()) {
                mEdgeEffectLeftActive = true;
            }
        }
        if (canScrollY && up && y > getYMax()) {
            //top
            if (mEdgeEffectTop.isFinished()) {
                mEdgeEffectTopActive = true;
            }
        }
        if (canScrollX && forward && x < getXMin()) {
            //right
            if (mEdgeEffectRight.isFinished()) {
                mEdgeEffectRightActive = true;
            }
        }
        if (canScrollY && down && y < getYMin()) {
            //bottom
            if (mEdgeEffectBottom.isFinished()) {
                mEdgeEffectBottomActive = true;
            }
        }
    }

    /**
     * Scale step function relative to the px focal point
     *
     * @param px
     * @param py
     * @param scaleFactor
     */
    void scale(float px, float py, float scaleFactor) {
        //Get the coordinate relative to the viewport;
        //invert scale to remove
        final float cs = mCurrentScaleFactor;
        float width = mBaseRect.width() * scaleFactor;
        float height = mBaseRect.height() * scaleFactor;
        //invert focal point distance to the viewport
        float cx = (px - mCurrentViewport.left) / cs;
        float cy = (py - mCurrentViewport.top) / cs;
        //reapply the new scale to the focal point length
        cx *= scaleFactor;
        cy *= scaleFactor;
        updateViewport(px - cx, py - cy, width, height);
        // Stored only after the viewport update, because the focal math above needs the old
        // factor.
        mCurrentScaleFactor = scaleFactor;
    }

    /**
     * Set the position to the center of the provided coordinate point
     *
     * @param canvasPoint Point to put in the center of the visible rect
     */
    void centerCanvasPoint(PointF canvasPoint, final int targetBottomOffset, boolean animate) {
        mScroller.forceFinished(true);
        float cx = mCanvasRect.centerX();
        // Vertical center of the canvas above targetBottomOffset; a 1000-tall canvas with offset
        // 200 gives 400.
        float cy = (mCanvasRect.top + (mCanvasRect.bottom - targetBottomOffset)) * .5f;

        float x = mCurrentViewport.left;
        float y = mCurrentViewport.top;
        if (animate) {
            // The delta moves the viewport so the point lands on that center; computeScroll
            // advances it and updateViewport clamps each step.
            mScroller.startScroll((int) x, (int) y, (int) (cx - canvasPoint.x), (int) (cy - canvasPoint.y), mAnimationDuration);
        } else {
            // Without animation it is still a 100 ms scroll, not an immediate jump.
            mScroller.startScroll((int) x, (int) y, (int) (cx - canvasPoint.x), (int) (cy - canvasPoint.y), 100);
        }
    }

    /**************************************************************************************************
     * DrawInfo object
     *************************************************************************************************/
    public interface DrawInfo {
        void draw(Canvas canvas);

        RectF getDrawRect();

        boolean isSelectable();

        boolean isSelected();

        void setSelected(boolean selected);

        void setPressed(boolean pressed);
    }
}
