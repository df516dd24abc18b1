package com.aa.android.view.draw;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.OverScroller;

import com.aa.android.R;
import com.aa.android.model.seats.SeatMap;
import com.aa.android.util.DebugLog;
import com.aa.android.view.widget.Zoomer;

import java.util.Collection;
import java.util.Iterator;

/**
 * Handles scrolling, flinging and zooming gestures for a {@link DrawStateView} and draws its
 * {@link DrawInfo} items with the current transformation, along with the edge effects.
 */
public class DrawStateGestureParent<T extends DrawStateGestureParent.DrawInfo>
		implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener,
		ScaleGestureDetector.OnScaleGestureListener {

	/**
	 * Multiplier to use to modify the content scale/zoom. Allow ourselves to go from
	 * identity, 1X zoom, to DEFAULT_MAX_ZOOM.
	 */
	private static final float DEFAULT_MAX_ZOOM = 1.5f;
	/** default scale factor adjustment when zooming interactively */
	private static final float DEFAULT_ZOOM_AMOUNT = 0.5f;
	/** no zoom */
	private static final float MIN_ZOOM = 1.0f;

	private static final String TAG = DrawStateGestureParent.class.getSimpleName();
	/* these only exist to improve readability */
	private static final int X = 0;
	private static final int Y = 1;
	private final RectF mTempRect = new RectF();
	private final PointF mTempPoint = new PointF();
	/**
	 * coordinates to use in some computations to avoid allocating new ones for every touch
	 * interaction.
	 */
	private final float[] mTempCoords = new float[2];
	/** the current viewport in canvas coordinates */
	private final RectF mCurrentViewport = new RectF();
	/**
	 * the viewport enclosed by the width and height that this was measured at
	 */
	private final RectF mCanvasRect = new RectF();
	/**
	 * the viewport taking into account the bottom offset
	 */
	private final RectF mCanvasOffsetRect = new RectF();
	/** the viewport based on the default content mapping */
	private final RectF mBaseRect = new RectF();
	/** transform that maps from original content to base viewport space */
	private final Matrix mBaseMatrix = new Matrix();
	/**
	 * transform from base viewport space to current viewport, not part of
	 * {@link #mBaseMatrix}
	 */
	private final Matrix mTransformMatrix = new Matrix();
	/** composite of {@link #mBaseMatrix} and {@link #mTransformMatrix} */
	private final Matrix mDrawMatrix = new Matrix();
	/** inverse of {@link #mDrawMatrix} */
	private final Matrix mInvDrawMatrix = new Matrix();
	/** the underlying view */
	private final DrawStateView<?> mView;
	private final RectF mContentRect;
	/**
	 * the bounds of the content of the seat map, used to position the background card
	 */
	private final Rect mContentBounds;
	private final RectF mContentBoundsRect;
	/** The scale factor adjustment amount for interactive zoom in/out */
	private float mZoomAmount = DEFAULT_ZOOM_AMOUNT;

	/**
	 * whether there is any zoom range available; if not, zoom gestures are ignored
	 */
	private boolean mCanZoom = true;
	private final PointF mZoomFocalPoint = new PointF();
	/** the viewport when a drag event starts */
	private final RectF mScrollerStartViewport = new RectF();
	private final OverScroller mScroller;
	private final Zoomer mZoomer;
	private final EdgeEffectCompat mEdgeEffectLeft;
	private final EdgeEffectCompat mEdgeEffectTop;
	private final EdgeEffectCompat mEdgeEffectRight;
	private final EdgeEffectCompat mEdgeEffectBottom;
	private int mAnimationDuration;
	private boolean mEdgeEffectTopActive;
	private boolean mEdgeEffectBottomActive;
	private boolean mEdgeEffectLeftActive;
	private boolean mEdgeEffectRightActive;

	/**
	 * The scale factor is the ratio of {@code mCurrentViewport} to the base viewport.
	 */
	private float mCurrentScaleFactor = 1.0f;

	private float mMaxZoom = DEFAULT_MAX_ZOOM;

	/**
	 * The view's width and height as last measured.
	 */
	private volatile int mWidth, mHeight;
	/**
	 * the empty area at the bottom of the view. It should be big enough to accomodate the bottom
	 * view.
	 */
	private int mBottomOffset;

	/**
	 * Keeps the contentBounds Rect itself, not a copy; setSize re-reads it on every size change,
	 * so later edits to that Rect show up at the next resize.
	 */
	public DrawStateGestureParent(final DrawStateView<?> view, final Rect bounds, final Rect contentBounds) {
		this.mView = view;
		this.mContentRect = new RectF(bounds);
		this.mContentBounds = contentBounds;
		this.mContentBoundsRect = new RectF(contentBounds);
		final Context context = this.mView.getContext();
		final Resources res = context.getResources();
		this.mAnimationDuration = res.getInteger(R.integer.anim_seatScrollTime);
		this.mScroller = new OverScroller(context);
		this.mZoomer = new Zoomer(context);
		this.mEdgeEffectLeft = new EdgeEffectCompat(context);
		this.mEdgeEffectTop = new EdgeEffectCompat(context);
		this.mEdgeEffectRight = new EdgeEffectCompat(context);
		this.mEdgeEffectBottom = new EdgeEffectCompat(context);
	}

	public DrawStateGestureParent(final DrawStateView<?> view, final SeatMap map) {
		this(view, map.getBounds(), map.getContentBounds());
	}

	public Context getContext() {
		return mView.getContext();
	}

	/**
	 * Returns the internal rect, which holds content coordinates until the first setSize and base
	 * viewport coordinates afterwards. Changes made to it feed into the background card offset
	 * until the next setSize overwrites it.
	 */
	public RectF getContentBounds() {
		return this.mContentBoundsRect;
	}

	/**
	 * Both the offset rect and the padding shrink the usable height. updateViewport then re-clamps
	 * the viewport, since getYMin depends on the new height.
	 */
	public void setBottomOffset(final int height) {
		this.mBottomOffset = height;
		this.mCanvasOffsetRect.set(this.mCanvasRect.left, this.mCanvasRect.top, this.mCanvasRect.right,
				this.mCanvasRect.bottom - mBottomOffset);
		this.mView.setPadding(0, 0, 0, mBottomOffset);
		updateViewport();
		postInvalidateOnAnimation();
	}

	public void performClick() {
		mView.performClick();
	}

	public void centerDrawInfo(final DrawInfo drawInfo) {
		centerDrawInfo(drawInfo, 0);
	}

	/**
	 * The center is mapped with the draw matrix from the last draw, so a viewport change that has
	 * not been drawn yet is not reflected. A null item is ignored.
	 */
	public void centerDrawInfo(final DrawInfo drawInfo, final int targetBottomOffset) {
		DebugLog.d(TAG, "centerDrawInfo: %s, targetBottomOffset: %d", drawInfo, targetBottomOffset);
		if (drawInfo != null) {
			final RectF rect = drawInfo.getDrawRect();
			mTempCoords[X] = rect.centerX();
			mTempCoords[Y] = rect.centerY();
			mDrawMatrix.mapPoints(mTempCoords);
			mTempPoint.set(mTempCoords[X], mTempCoords[Y]);
			centerCanvasPoint(mTempPoint, targetBottomOffset);
			postInvalidateOnAnimation();
		}

	}

	/**
	 * Transform a drawInfo's center to the current canvas coordinates
	 *
	 * @param t
	 *            the item to map
	 * @param point
	 *            a mutable Point to store the new (map to) point
	 */
	public void getPointForTouch(final DrawInfo t, final PointF point) {
		final RectF rect = t.getDrawRect();
		mTempCoords[X] = rect.centerX();
		mTempCoords[Y] = rect.centerY();
		mDrawMatrix.mapPoints(mTempCoords);
		point.set(mTempCoords[X], mTempCoords[Y]);
	}

	public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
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

	/**
	 * The offset is the negated viewport left, since left runs from getXMin up to 0.
	 */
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

	public int getWidth() {
		return mWidth;
	}

	/**
	 * Excludes the bottom offset, so scrolling, clamping and edge effects treat only the area
	 * above it as the view.
	 */
	public int getHeight() {
		return mHeight - mBottomOffset;
	}

	public float getMaxZoom() {
		return mMaxZoom;
	}

	/**
	 * The value is clamped to [MIN_ZOOM, DEFAULT_MAX_ZOOM], and a double tap steps by mZoomAmount.
	 * For example, setMaxZoom(1.25) gives a step of 0.25, so one tap reaches the maximum. A value
	 * at or below 1 leaves no range and turns zoom gestures off.
	 */
	public void setMaxZoom(final float maxZoom) {
		mMaxZoom = constrain(MIN_ZOOM, DEFAULT_MAX_ZOOM, maxZoom);
		final float zoomDeltaMax = mMaxZoom - MIN_ZOOM;
		if (zoomDeltaMax > DEFAULT_ZOOM_AMOUNT) {
			mZoomAmount = zoomDeltaMax / 2.0f;
		} else {
			mZoomAmount = zoomDeltaMax;
		}
		mCanZoom = mZoomAmount > 0;
	}

	public float getMinZoom() {
		return MIN_ZOOM;
	}

	/**
	 * Computes the base matrix that scales the content to the view's size and resets the
	 * current viewport.
	 *
	 * @param w
	 *            the new width
	 * @param h
	 *            the new height
	 */
	private void setSize(final int w, final int h) {
		final int viewWidth = w;
		final int viewHeight = h;

		this.mWidth = w;
		this.mHeight = h;
		this.mCanvasRect.set(0, 0, w, h);
		this.mCanvasOffsetRect.set(0, 0, w, h - mBottomOffset);
		final float scale;
		final float dx;
		// Rounds the content size to the nearest whole pixel before the aspect ratios are
		// compared.
		final int minWidth = (int) (mContentRect.width() + .5f);
		final int minHeight = (int) (mContentRect.height() + .5f);
		// scale to the view's height or width depending on the aspect ratios
		if (minWidth * viewHeight > viewWidth * minHeight) {
			scale = (float) viewHeight / (float) minHeight;
			dx = (viewWidth - scale * minWidth) * 0.5f + 0.5f;
		} else {
			scale = (float) viewWidth / (float) minWidth;
			dx = 0;
		}
		mBaseMatrix.reset();
		mBaseMatrix.setScale(scale, scale);
		mBaseMatrix.postTranslate(dx, 0);
		mBaseRect.set(mContentRect);
		mBaseMatrix.mapRect(mBaseRect);

		mContentBoundsRect.set(mContentBounds);
		mBaseMatrix.mapRect(mContentBoundsRect);

		// The draw matrix must be rebuilt before the viewport is mapped, so the viewport starts as
		// the content rect under the current transform.
		updateDrawMatrix();
		mCurrentViewport.set(mContentRect);
		mDrawMatrix.mapRect(mCurrentViewport);
		// Max zoom shrinks as the base scale grows. A scale of 0.5 gives 3, clamped to 1.5; a
		// scale of 1.2 gives 1.25; a scale of 1.5 or more gives 1, which disables zooming.
		setMaxZoom(DEFAULT_MAX_ZOOM / scale);
	}

	/**
	 * Recomputes the draw matrix and its inverse.
	 */
	private void updateDrawMatrix() {
		mDrawMatrix.set(mBaseMatrix);
		mDrawMatrix.postConcat(mTransformMatrix);
		// the base matrix scales the content to fit the view
		// the transform matrix scales and offsets the content within the view
		if (!mDrawMatrix.invert(mInvDrawMatrix)) {
			mInvDrawMatrix.reset();
		}
	}

	/**
	 * The viewport left stays in [getXMin, getXMax] and is never positive. For example, a 1000 px
	 * wide view with a 1500 px wide viewport allows left to range from -500 to 0.
	 */
	private float getXMin() {
		// flipped since the canvas is moved behind the viewport
		return mCanvasOffsetRect.width() - mCurrentViewport.width();
	}

	private float getXMax() {
		return 0;
	}

	private float getYMin() {
		return mCanvasOffsetRect.height() - mCurrentViewport.height();
	}

	private float getYMax() {
		return 0;
	}

	/**
	 * Draw the visible items with the current transformation, then the edge effects.
	 *
	 * @param canvas
	 *            the {@link Canvas} upon which to draw
	 * @param list
	 *            all items that may need to be drawn
	 */
	public void draw(final Canvas canvas, final Collection<T> list) {
		// A draw that happens before onSizeChanged takes its size from the canvas, so the base
		// matrix is not left empty.
		if (mCanvasRect.width() == 0 || mCanvasRect.height() == 0) {
			setSize(canvas.getWidth(), canvas.getHeight());
		}
		// The matrix is rebuilt here because updateViewport only changes mTransformMatrix.
		updateDrawMatrix();
		int num = canvas.save();
		canvas.concat(mDrawMatrix);
		// Maps the whole canvas, including the bottom offset area, back to content coordinates;
		// items outside it are skipped.
		mapVisibleContentRect(mTempRect);
		for (final T t : list) {
			if (isRectViewable(mTempRect, t.getDrawRect())) {
				t.draw(canvas);
			}
		}
		// Restoring before the edge effects keeps them in view coordinates rather than zoomed
		// content coordinates.
		canvas.restoreToCount(num);
		drawEdgeEffectsUnclipped(canvas);
	}

	/**
	 * Draws the edge effects on top of the content, within the area above the bottom offset.
	 *
	 * @param canvas
	 *            the Canvas
	 */
	private void drawEdgeEffectsUnclipped(final Canvas canvas) {
		// The methods below rotate and translate the canvas as needed before drawing
		// the glow,
		// since EdgeEffectCompat always draws a top-glow at 0,0.

		boolean needsInvalidate = false;

		if (!this.mEdgeEffectTop.isFinished()) {
			final int restoreCount = canvas.save();
			canvas.translate(this.mCanvasOffsetRect.left, this.mCanvasOffsetRect.top);
			this.mEdgeEffectTop.setSize((int) this.mCanvasOffsetRect.width(),
					(int) this.mCanvasOffsetRect.height());
			if (this.mEdgeEffectTop.draw(canvas)) {
				needsInvalidate = true;
			}
			canvas.restoreToCount(restoreCount);
		}

		if (!this.mEdgeEffectBottom.isFinished()) {
			final int restoreCount = canvas.save();
			// EdgeEffect draws a top glow downward from (0,0). This transform sends a point (x, y)
			// to (right - x, bottom - y), so the glow rises from the bottom edge.
			canvas.translate(2 * this.mCanvasOffsetRect.left - this.mCanvasOffsetRect.right,
					this.mCanvasOffsetRect.bottom);
			canvas.rotate(180, this.mCanvasOffsetRect.width(), 0);
			this.mEdgeEffectBottom.setSize((int) this.mCanvasOffsetRect.width(),
					(int) this.mCanvasOffsetRect.height());
			if (this.mEdgeEffectBottom.draw(canvas)) {
				needsInvalidate = true;
			}
			canvas.restoreToCount(restoreCount);
		}

		if (!this.mEdgeEffectLeft.isFinished()) {
			final int restoreCount = canvas.save();
			// Rotating -90 after moving to the bottom-left sends (x, y) to (left + y, bottom - x),
			// so the glow's width runs up the left edge. That is why the setSize arguments are
			// swapped.
			canvas.translate(this.mCanvasOffsetRect.left, this.mCanvasOffsetRect.bottom);
			canvas.rotate(-90, 0, 0);
			this.mEdgeEffectLeft.setSize((int) this.mCanvasOffsetRect.height(),
					(int) this.mCanvasOffsetRect.width());
			if (this.mEdgeEffectLeft.draw(canvas)) {
				needsInvalidate = true;
			}
			canvas.restoreToCount(restoreCount);
		}

		if (!this.mEdgeEffectRight.isFinished()) {
			final int restoreCount = canvas.save();
			// Rotating 90 after moving to the top-right sends (x, y) to (right - y, top + x), so
			// the glow extends inward from the right edge.
			canvas.translate(this.mCanvasOffsetRect.right, this.mCanvasOffsetRect.top);
			canvas.rotate(90, 0, 0);
			this.mEdgeEffectRight.setSize((int) this.mCanvasOffsetRect.height(),
					(int) this.mCanvasOffsetRect.width());
			if (this.mEdgeEffectRight.draw(canvas)) {
				needsInvalidate = true;
			}
			canvas.restoreToCount(restoreCount);
		}

		if (needsInvalidate) {
			postInvalidateOnAnimation();
		}
	}

	// Gesture detection
	@Override
	public boolean onDown(final MotionEvent e) {
		// A new touch stops any fling and records the viewport the drag starts from. Returning
		// true makes the detector report the down event as handled.
		releaseEdgeEffects();
		this.mScrollerStartViewport.set(this.mCurrentViewport);
		this.mScroller.forceFinished(true);
		postInvalidateOnAnimation();
		return true;
	}

	@Override
	public void onShowPress(final MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(final MotionEvent e) {
		// returning false (which the view superclass does by default) allows
		// onSingleTapConfirmed() to happen
		return false;
	}

	@Override
	public void onLongPress(final MotionEvent e) {

	}

	@Override
	public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
		scroll(distanceX, distanceY);
		if (!awakenScrollBars()) {
			postInvalidateOnAnimation();
		}

		return true;
	}

	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
			final float velocityY) {
		fling((int) velocityX, (int) velocityY);
		postInvalidateOnAnimation();
		return true;
	}

	@Override
	public boolean onDoubleTap(final MotionEvent e) {
		if (!mCanZoom) {
			return false;
		}
		mZoomer.forceFinished(true);
		// The focal point is kept for the zoomer's frames in computeScroll. A tap outside the area
		// above the bottom offset starts no zoom but still returns true.
		this.mZoomFocalPoint.set(e.getX(), e.getY());
		if (hitTest(this.mZoomFocalPoint)) {
			// Steps toward the maximum: at 1.0, with a step of 0.25 and a max of 1.25, the delta
			// is 0.25. At 1.25 the clamped delta is 0, which is at most 0.1, so the zoom returns
			// to MIN_ZOOM with a delta of -0.25.
			float deltaZoom = constrain(MIN_ZOOM, getMaxZoom(), this.mCurrentScaleFactor + mZoomAmount)
					- this.mCurrentScaleFactor;
			// zoom back out once there is (almost) no room left to zoom in
			if (deltaZoom <= 0.1f) {
				deltaZoom = MIN_ZOOM - this.mCurrentScaleFactor;
			}
			mZoomer.startZoom(deltaZoom);
		}
		postInvalidateOnAnimation();
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(final MotionEvent arg0) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(final MotionEvent arg0) {
		return false;
	}

	// scaling gestures
	@Override
	public boolean onScale(final ScaleGestureDetector detector) {
		boolean consumed;
		final float focusX = detector.getFocusX();
		final float focusY = detector.getFocusY();
		// A pinch whose focus lies in the bottom offset area or outside the view is not consumed.
		if ((consumed = hitTest(focusX, focusY))) {
			// Detector factors are per-event ratios, so they multiply the current factor. The
			// equality check skips work once the factor is clamped at either limit.
			final float newScaleFactor = constrain(MIN_ZOOM, getMaxZoom(),
					this.mCurrentScaleFactor * detector.getScaleFactor());
			// new factor must be different
			if (newScaleFactor != this.mCurrentScaleFactor) {
				scale(focusX, focusY, newScaleFactor);
				postInvalidateOnAnimation();
			}

		}
		return consumed;
	}

	@Override
	public boolean onScaleBegin(final ScaleGestureDetector detector) {
		boolean consumed;
		// When zoom is off, returning false makes the detector drop the pinch. Otherwise any fling
		// is stopped, as in onDown.
		if ((consumed = mCanZoom)) {
			releaseEdgeEffects();
			this.mScroller.forceFinished(true);
			postInvalidateOnAnimation();
		}
		return consumed;
	}

	@Override
	public void onScaleEnd(final ScaleGestureDetector detector) {

	}

	private boolean hitTest(final PointF focusPoint) {
		return hitTest(focusPoint.x, focusPoint.y);
	}

	private boolean hitTest(final float x, final float y) {
		// Truncates to whole pixels. RectF.contains treats the right and bottom edges as
		// exclusive.
		return mCanvasOffsetRect.contains((int) x, (int) y);
	}

	/**
	 * Reset the edge effects so the glow can be redrawn.
	 */
	private void releaseEdgeEffects() {
		this.mEdgeEffectBottomActive = false;
		this.mEdgeEffectRightActive = false;
		this.mEdgeEffectTopActive = false;
		this.mEdgeEffectLeftActive = false;
		this.mEdgeEffectLeft.onRelease();
		this.mEdgeEffectTop.onRelease();
		this.mEdgeEffectRight.onRelease();
		this.mEdgeEffectBottom.onRelease();

	}

	private void fling(final int velocityX, final int velocityY) {
		releaseEdgeEffects();
		// Flings use math in pixels (as opposed to math based on the viewport).

		this.mScrollerStartViewport.set(this.mCurrentViewport);
		this.mScroller.forceFinished(true);
		// The bounds run from getXMin/getYMin (negative) up to 0, matching the range of the
		// viewport left and top. The overscroll distance is half the unscaled content size.
		this.mScroller.fling((int) this.mScrollerStartViewport.left, (int) this.mScrollerStartViewport.top,
				velocityX, velocityY, (int) getXMin(), (int) getXMax(), (int) getYMin(), (int) getYMax(),
				(int) (mContentRect.width() / 2), (int) (mContentRect.height() / 2));
	}

	public void computeScroll() {
		boolean needsInvalidate = false;
		if (this.mScroller.computeScrollOffset()) {
			final int currentX = this.mScroller.getCurrX();
			final int currentY = this.mScroller.getCurrY();

			// Edge effects only apply on an axis where the viewport is larger than the view.
			final boolean canScrollX = this.mCurrentViewport.width() > getWidth();
			final boolean canScrollY = this.mCurrentViewport.height() > getHeight();
			// Absorb the fling velocity into the edge effects once the scroller passes a boundary.
			if (canScrollX && currentX > getXMax() && this.mEdgeEffectLeft.isFinished()
					&& !this.mEdgeEffectLeftActive) {
				this.mEdgeEffectLeft.onAbsorb((int) this.mScroller.getCurrVelocity());
				this.mEdgeEffectLeftActive = true;
			} else if (canScrollX && currentX < getXMin() && this.mEdgeEffectRight.isFinished()
					&& !this.mEdgeEffectRightActive) {
				this.mEdgeEffectRight.onAbsorb((int) this.mScroller.getCurrVelocity());
				this.mEdgeEffectRightActive = true;
			}

			if (canScrollY && currentY > getYMax() && this.mEdgeEffectTop.isFinished()
					&& !this.mEdgeEffectTopActive) {
				this.mEdgeEffectTop.onAbsorb((int) this.mScroller.getCurrVelocity());
				this.mEdgeEffectTopActive = true;
			} else if (canScrollY && currentY < getYMin() && this.mEdgeEffectBottom.isFinished()
					&& !this.mEdgeEffectBottomActive) {
				this.mEdgeEffectBottom.onAbsorb((int) this.mScroller.getCurrVelocity());
				this.mEdgeEffectBottomActive = true;
			}

			// Clamped in updateViewport, so overscroll positions from the scroller never reach the
			// viewport.
			setViewportTopLeft(currentX, currentY);
			needsInvalidate = true;
		}

		if (this.mZoomer.computeZoom()) {
			// Performs the zoom since a zoom is in progress (either programmatically or
			// via double-touch).
			final float newZoom = mZoomer.getCurrZoom() - mZoomer.getLastZoom();
			final float newScaleFactor = constrain(MIN_ZOOM, getMaxZoom(), newZoom + this.mCurrentScaleFactor);
			if (newScaleFactor != mCurrentScaleFactor) {
				scale(this.mZoomFocalPoint.x, this.mZoomFocalPoint.y, newScaleFactor);
				needsInvalidate = true;
			}
		}

		if (needsInvalidate) {
			if (!awakenScrollBars()) {
				postInvalidateOnAnimation();
			}
		}
	}

	private float constrainWidth(final float requestedWidth) {
		final float baseWidth = mBaseRect.width();
		// Keeps the width between the base width and getMaxZoom times it, matching the scale
		// factor range [MIN_ZOOM, getMaxZoom].
		return constrain(baseWidth, getMaxZoom() * baseWidth, requestedWidth);
	}

	private float constrainHeight(final float requestedHeight) {
		final float baseHeight = mBaseRect.height();
		return constrain(baseHeight, getMaxZoom() * baseHeight, requestedHeight);
	}

	/**
	 * Ensures that current viewport is within bounds.
	 */
	private void updateViewport() {
		updateViewport(mCurrentViewport.left, mCurrentViewport.top, mCurrentViewport.width(),
				mCurrentViewport.height());
	}

	/**
	 * Constrains the viewport and builds the transformation matrix that positions the base
	 * content within it.
	 *
	 * @param left
	 *            the left bound
	 * @param top
	 *            the top bound
	 * @param width
	 *            the width
	 * @param height
	 *            the height
	 */
	private void updateViewport(final float left, final float top, final float width, final float height) {
		final float widthConstrained = constrainWidth(width);
		final float heightConstrained = constrainHeight(height);
		// constrain x and y to ensure that the view is within the bounds
		final float overlapX = getWidth() - widthConstrained;
		final float overlapY = getHeight() - heightConstrained;
		// When the viewport is smaller than the view, overlapX is positive and the result is
		// always overlapX. Otherwise left stays in [overlapX, 0].
		final float constrainedLeft = constrain(overlapX, 0f, left);
		final float constrainedTop = constrain(overlapY, 0f, top);
		// The scale is relative to the base viewport, so the transform stacks on top of
		// mBaseMatrix.
		final float scaleX = widthConstrained / mBaseRect.width();
		final float scaleY = heightConstrained / mBaseRect.height();
		mCurrentViewport.set(constrainedLeft, constrainedTop, constrainedLeft + widthConstrained, constrainedTop
				+ heightConstrained);
		// scale first, then translate
		mTransformMatrix.reset();
		mTransformMatrix.postScale(scaleX, scaleY);
		mTransformMatrix.postTranslate(constrainedLeft, constrainedTop);
		// The content bounds are in base space, so they get the same scale and translation as the
		// transform.
		final float backgroundLeft = mContentBoundsRect.left * scaleX + constrainedLeft;
		final float backgroundTop = mContentBoundsRect.top * scaleY + constrainedTop;
		this.mView.offsetBackgroundCard(backgroundLeft, backgroundTop, scaleX, scaleY);
	}

	/**
	 * Sets the top left of the current viewport (defined by {@link #mCurrentViewport}) to the given
	 * x and y positions, keeping its size.
	 */
	private void setViewportTopLeft(final float x, final float y) {
		updateViewport(x, y, mCurrentViewport.width(), mCurrentViewport.height());
	}

	private boolean mapVisibleContentRect(final RectF rect) {
		boolean transformed;
		if (!this.mInvDrawMatrix.isIdentity()) {
			this.mInvDrawMatrix.mapRect(rect, this.mCanvasRect);
			transformed = true;
		} else {
			rect.set(this.mContentRect);
			transformed = false;
		}
		return transformed;
	}

	private boolean mapCanvasPointToContentPoint(final PointF point) {
		return mapCanvasPointToContentPoint(point, point);
	}

	private boolean mapCanvasPointToContentPoint(final PointF src, final PointF dst) {
		boolean transformed = true;
		if (!this.mInvDrawMatrix.isIdentity()) {
			// reuse the coordinate array to avoid allocations
			this.mTempCoords[X] = src.x;
			this.mTempCoords[Y] = src.y;
			this.mInvDrawMatrix.mapPoints(this.mTempCoords);
			dst.set(this.mTempCoords[X], this.mTempCoords[Y]);
		} else {
			transformed = false;
		}
		return transformed;
	}

	private static boolean isRectViewable(final RectF superRect, final RectF subRect) {
		return superRect.contains(subRect) || RectF.intersects(superRect, subRect);
	}

	/**
	 * Find the item whose draw rect contains the given canvas point.
	 *
	 * @param point
	 *            the point in canvas coordinates
	 * @param drawInfos
	 *            the list of {@link DrawInfo} instances
	 * @param dst
	 *            receives the found item's rect in canvas coordinates
	 * @return the item containing the point, or {@code null} if there is none
	 */
	T findDrawInfoInCanvasCoords(final PointF point, final Collection<T> drawInfos, final RectF dst) {
		T foundDrawInfo = null;
		// The first item in iteration order whose draw rect contains the point wins, and dst is
		// only written when one is found. With an identity inverse, nothing is found.
		if (mapCanvasPointToContentPoint(point, mTempPoint)) {
			for (final T candidateDrawInfo : drawInfos) {
				final RectF rect = candidateDrawInfo.getDrawRect();
				if (rect.contains(mTempPoint.x, mTempPoint.y)) {
					foundDrawInfo = candidateDrawInfo;
					dst.set(candidateDrawInfo.getDrawRect());
					mDrawMatrix.mapRect(dst);
					break;
				}
			}
		}
		return foundDrawInfo;
	}

	/**
	 * Scrolls the viewport, moving the content under the
	 * stationary finger by the given pixel distance.
	 *
	 * @param x
	 *            the number of pixels to scroll in the x direction
	 * @param y
	 *            the number of pixels to scroll in the y direction
	 */
	void scroll(final float x, final float y) {
		// GestureDetector distances are the previous position minus the current one, so the
		// viewport moves by their negation.
		final float newLeft = this.mCurrentViewport.left - x;
		final float newTop = this.mCurrentViewport.top - y;
		final boolean scrollXLeft = x > 0;
		final boolean scrollXRight = x < 0;
		final boolean scrollYUp = y > 0;
		final boolean scrollYDown = y < 0;
		// Scrollability is measured before the viewport changes. The edge tests below use the
		// unclamped newLeft and newTop.
		final boolean canScrollX = this.mCurrentViewport.width() > getWidth();
		final boolean canScrollY = this.mCurrentViewport.height() > getHeight();
		setViewportTopLeft(newLeft, newTop);
		if (canScrollX && scrollXRight && newLeft > getXMax()) {
			this.mEdgeEffectLeft.onPull(x / getWidth());
			this.mEdgeEffectLeftActive = true;
		}
		if (canScrollY && scrollYDown && newTop > getYMax()) {
			this.mEdgeEffectTop.onPull(y / getHeight());
			this.mEdgeEffectTopActive = true;
		}
		if (canScrollX && scrollXLeft && newLeft < getXMin()) {
			this.mEdgeEffectRight.onPull(x / getWidth());
			this.mEdgeEffectRightActive = true;
		}
		if (canScrollY && scrollYUp && newTop < getYMin()) {
			this.mEdgeEffectBottom.onPull(y / getHeight());
			this.mEdgeEffectBottomActive = true;
		}

	}

	/**
	 * Scales (zooms) the content to the given scale factor around a focus point.
	 *
	 * @param scaleX
	 *            the x coordinate of the focus point
	 * @param scaleY
	 *            the y coordinate of the focus point
	 * @param scaleFactor
	 *            the new scale factor
	 */
	void scale(final float scaleX, final float scaleY, final float scaleFactor) {
		// Focus diff
		final float oldScaleFactor = this.mCurrentScaleFactor;
		final float newWidth = this.mBaseRect.width() * scaleFactor;
		final float newHeight = this.mBaseRect.height() * scaleFactor;
		// Keeps the content under the focus point in place. For example, with left 0, focus 100
		// and a factor change from 1.0 to 1.5, focusX = 150, so the new left is -50 and that
		// content stays at 100.
		final float focusX = (scaleX - this.mCurrentViewport.left) / oldScaleFactor * scaleFactor;
		final float focusY = (scaleY - this.mCurrentViewport.top) / oldScaleFactor * scaleFactor;
		updateViewport(scaleX - focusX, scaleY - focusY, newWidth, newHeight);
		// Callers clamp scaleFactor to [MIN_ZOOM, getMaxZoom], so it stays at least 1 and the
		// division above never divides by zero.
		this.mCurrentScaleFactor = scaleFactor;
	}

	void centerCanvasPoint(final PointF point, final int targetBottomOffset) {
		// Where it needs to be
		this.mScroller.forceFinished(true);
		final float targetX = this.mCanvasRect.centerX();
		// Vertical center of the area above targetBottomOffset; for example, a height of 1000 and
		// an offset of 200 give 400.
		final float targetY = (this.mCanvasRect.top + (this.mCanvasRect.bottom - targetBottomOffset)) * .5f;
		// where it is now
		final float sourceX = this.mCurrentViewport.left;
		final float sourceY = this.mCurrentViewport.top;

		// The point is in canvas coordinates. The deltas move the viewport top-left so the point
		// lands on the target; they are truncated to whole pixels, and each frame is clamped in
		// computeScroll.
		final float deltaX = targetX - point.x;
		final float deltaY = targetY - point.y;
		this.mScroller.startScroll((int) sourceX, (int) sourceY, (int) deltaX, (int) deltaY, this.mAnimationDuration);

	}

	/**
	 * Returns the specified value clamped between {@code businessClassMin} and
	 * {@code businessClassMax} inclusive.
	 *
	 * @param businessClassMin
	 *            the lower bound, inclusive
	 * @param businessClassMax
	 *            the upper bound, inclusive
	 * @param value
	 *            the value to be restricted to the specified range
	 * @return the clamped value
	 */
	private static float constrain(final float businessClassMin, final float businessClassMax, final float value) {
		// The argument order is min, max, value. If min exceeds max, min wins.
		return Math.max(businessClassMin, Math.min(businessClassMax, value));
	}

	/**
	 * An item that can be drawn and hit-tested by {@link DrawStateGestureParent}.
	 */
	public interface DrawInfo {
		/**
		 * Draw the item in content coordinates
		 *
		 * @param canvas
		 *            the parent canvas
		 */
		void draw(Canvas canvas);

		RectF getDrawRect();

		boolean isSelectable();

		boolean isSelected();

		/**
		 * Mark the item as selected.
		 *
		 * @param selected
		 *            <code>true</code> if the item is selected
		 */
		void setSelected(boolean selected);

		void setPressed(boolean pressed);
	}

}
