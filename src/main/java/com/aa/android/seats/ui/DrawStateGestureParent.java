package com.aa.android.seats.ui;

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

import com.aa.android.R;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.listener.AAOnScaleGestureListener;
import com.aa.android.seats.model.SeatMap;
import com.aa.android.widget.Zoomer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class DrawStateGestureParent<T extends DrawStateGestureParent.DrawInfo> implements
		GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {

	private static final String TAG = "DrawStateGestureParent";

	private static final int X = 0, Y = 1;

	private final RectF mTempRect = new RectF();
	private final PointF mTempPoint = new PointF();
	private final float[] mTempCoords = new float[2];
	private final DrawStateView<?> mView;
	private final RectF mCurrentViewport = new RectF();
	/**
	 * Reference rectangle created only from {@link #setSize(int, int)} call.
	 */
	private final RectF mCanvasRect = new RectF();
    /**
     * Reference rectangle created from {@link #mCanvasRect} minus the bottom offset.
     */
	private final RectF mCanvasOffsetRect = new RectF();
    /**
     * Bounds of the content, in content coordinates.
     */
	private final RectF mContentRect;
    /**
     * Reference rectangle of {@link #mContentBounds} as mapped by the base matrix in {@link #setSize(int, int)}.
     */
	private final RectF mContentBoundsRect;
	private final RectF mBaseRect = new RectF();
	private final Matrix mBaseMatrix = new Matrix();
	private final Matrix mTransformMatrix = new Matrix();
	private final Matrix mDrawMatrix = new Matrix();
	private final Matrix mInvDrawMatrix = new Matrix();
	private final OverScroller mScroller;
	private final int mAnimationDuration;
	private final Rect mContentBounds;
	private float mCurrentScaleFactor = 1.0f;
	private int mBottomOffset;
	private volatile int mWidth;
	private volatile int mHeight;
	private final Zoomer mZoomer;
    private float mMaxZoom = 1.5f;
    private float mZoomAmount = 0.5f;
    private boolean mCanZoom = true;
	private final PointF mZoomFocalPoint = new PointF();

	private final RectF mScrollerStartViewport = new RectF();
	private final EdgeEffectCompat mEdgeEffectTop;
	private final EdgeEffectCompat mEdgeEffectBottom;
	private final EdgeEffectCompat mEdgeEffectLeft;
	private final EdgeEffectCompat mEdgeEffectRight;
	private boolean mEdgeEffectTopActive;
	private boolean mEdgeEffectBottomActive;
	private boolean mEdgeEffectLeftActive;
	private boolean mEdgeEffectRightActive;

	private final List<AAOnScaleGestureListener> mScaleGestureListeners = new ArrayList<>();

	public DrawStateGestureParent(DrawStateView<?> view, SeatMap seatMap) {
		this(view, seatMap.getBounds(), seatMap.getContentBounds());
	}

	public DrawStateGestureParent(DrawStateView<?> view, Rect canvasRect, Rect contentRect) {
		mView = view;
		int bottomMarginOffset = mView.getBottomMarginOffset();
		// Both rects are extended downward by the view's bottom margin offset, so that space
		// counts as content.
		mContentRect = new RectF(canvasRect.left, canvasRect.top, canvasRect.right, canvasRect.bottom + bottomMarginOffset);
		mContentBounds = new Rect(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom + bottomMarginOffset);
		mContentBoundsRect = new RectF(mContentBounds);

		Context context = view.getContext();
		mAnimationDuration = context.getResources().getInteger(R.integer.anim_seatScrollTime);
        mScroller = new OverScroller(context);
		mZoomer = new Zoomer(context);
		mEdgeEffectLeft = new EdgeEffectCompat(context);
		mEdgeEffectTop = new EdgeEffectCompat(context);
		mEdgeEffectRight = new EdgeEffectCompat(context);
		mEdgeEffectBottom = new EdgeEffectCompat(context);
	}

	private static float constrain(float min, float max, float value) {
		return Math.max(min, Math.min(max, value));
	}

    private float constrainHeight(float height) {
        float baseHeight = mBaseRect.height();
        return constrain(baseHeight, baseHeight * getMaxZoom(), height);
    }

    private float constrainWidth(float width) {
        float baseWidth = mBaseRect.width();
        return constrain(baseWidth, baseWidth * getMaxZoom(), width);
    }

	private static boolean isRectViewable(RectF canvasRect, RectF contentRect) {
		return canvasRect.contains(contentRect) || RectF.intersects(canvasRect, contentRect);
	}

	private void drawEdgeEffectsUnclipped(final Canvas canvas) {
		// The methods below rotate and translate the canvas as needed before drawing the glow,
		// since EdgeEffectCompat always draws a top-glow at 0,0.

		boolean needsInvalidate = false;

		if (!mEdgeEffectTop.isFinished()) {
			final int restoreCount = canvas.save();
			canvas.translate(mCanvasOffsetRect.left, mCanvasOffsetRect.top);
			mEdgeEffectTop.setSize((int) mCanvasOffsetRect.width(), (int) mCanvasOffsetRect.height());
			if (mEdgeEffectTop.draw(canvas)) {
				needsInvalidate = true;
			}
			canvas.restoreToCount(restoreCount);
		}

		if (!mEdgeEffectBottom.isFinished()) {
			final int restoreCount = canvas.save();
			// After the 180 degree turn about (width, 0), a glow point (x, y) lands at (right - x,
			// bottom - y), so the glow rises from the bottom edge.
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
			// After the -90 degree turn, (x, y) lands at (left + y, bottom - x). The glow runs
			// along the left edge, so width and height are swapped.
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
			canvas.translate(mCanvasOffsetRect.right, mCanvasOffsetRect.top);
			// After the 90 degree turn, (x, y) lands at (right - y, top + x). The glow runs along
			// the right edge and extends leftward.
			canvas.rotate(90, 0, 0);
			mEdgeEffectRight.setSize((int) mCanvasOffsetRect.height(), (int) mCanvasOffsetRect.width());
			if (mEdgeEffectRight.draw(canvas)) {
				needsInvalidate = true;
			}
			canvas.restoreToCount(restoreCount);
		}

		if (needsInvalidate) {
			postInvalidateOnAnimation();
		}
	}

	private void fling(int velocityX, int velocityY) {
		releaseEdgeEffects();
		mScrollerStartViewport.set(mCurrentViewport);
		int startX = (int) mScrollerStartViewport.left;
		int startY = (int) mScrollerStartViewport.top;
		// Stops any running fling or centering scroll so the new fling starts from the current
		// viewport.
		mScroller.forceFinished(true);
		// The fling may overscroll by up to half the content size in each direction.
		// setViewportTopLeft still clamps the viewport, so only the edge tests in computeScroll
		// see positions past the ends.
		mScroller.fling(
				startX, startY,
				velocityX, velocityY,
				(int) getXMin(), (int) getXMax(),
				(int) getYMin(), (int) getYMax(),
				(int) (mContentRect.width() / 2.0f), (int) (mContentRect.height() / 2.0f));
	}

	private boolean hitTest(PointF point) {
		return hitTest(point.x, point.y);
	}

	/**
	 * Tests if the given x and y values are within the canvas bounds.
	 * @param x The x coordinate.
	 * @param y The y coordinate.
	 * @return Returns true if canvas contains given position, false if outside.
	 */
	private boolean hitTest(float x, float y) {
		// Coordinates are truncated before the test. The tested area excludes the bottom offset,
		// so double taps and pinches there start no zoom.
		return mCanvasOffsetRect.contains((int) x, (int) y);
	}

	/**
	 * Maps the given point from canvas to content from the point in place.
	 * @param pt The point to be mapped.
	 * @return Returns true if the mapping was successful, false if the matrix is identity.
	 */
	private boolean mapCanvasPointToContentPoint(PointF pt) {
		return mapCanvasPointToContentPoint(pt, pt);
	}

	/**
	 * Maps the given point from canvas to content from the inPt and stores the result in the outPt.
	 * @param inPt The point to map.
	 * @param outPt The mapped point.
	 * @return Returns true if the mapping was successful, false if the matrix is identity.
	 */
	private boolean mapCanvasPointToContentPoint(PointF inPt, PointF outPt) {
		// An identity inverse, whether from a singular draw matrix or a truly identity one,
		// returns false and leaves outPt unchanged.
		if (!mInvDrawMatrix.isIdentity()) {
			mTempCoords[X] = inPt.x;
			mTempCoords[Y] = inPt.y;
			mInvDrawMatrix.mapPoints(mTempCoords);
			outPt.set(mTempCoords[X], mTempCoords[Y]);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Maps the current canvas to content and stores the result in the given rect. If the matrix is identity
	 * the content rect is stored instead.
	 * @param rc The output rect to store results into.
	 * @return Returns true if mapping was a success, false if the matrix is identity.
	 */
	private boolean mapVisibleContentRect(RectF rc) {
		if (!mInvDrawMatrix.isIdentity()) {
			mInvDrawMatrix.mapRect(rc, mCanvasRect);
			return true;
		} else {
			rc.set(mContentRect);
			return false;
		}
	}

	/**
	 * Releases the edge effects for top, bottom, left, and right, as well as the edge active booleans.
	 */
	private void releaseEdgeEffects() {
		mEdgeEffectBottomActive = mEdgeEffectRightActive = mEdgeEffectTopActive = mEdgeEffectLeftActive = false;
		mEdgeEffectLeft.onRelease();
		mEdgeEffectTop.onRelease();
		mEdgeEffectRight.onRelease();
		mEdgeEffectBottom.onRelease();
	}

	/**
	 * Sets the size of the canvas. This size represents the physical size of the canvas on the device and
	 * is used to center the content within the view as well as determine view ports.
	 * @param width The width in pixels.
	 * @param height The height in pixels.
	 */
	private void setSize(int width, int height) {
		mWidth = width;
		mHeight = height;
		mCanvasRect.set(0, 0, width, height);
		mCanvasOffsetRect.set(0, 0, width, height - mBottomOffset);

		// Calculate the appropriate scale and offsets to center the content within the view.
		int cw = (int) (mContentRect.width() + 0.5f);
		int ch = (int) (mContentRect.height() + 0.5f);
		float offx = 0.0f;
		float scale;
		// Comparing cw * height with width * ch compares the two aspect ratios without dividing.
		// For content 800x400 on a 1080x1920 canvas, 1,536,000 > 432,000. Fitting the height gives
		// 4.8, which would make the content 3840 wide, so the width fit of 1.35 is used instead.
		if (cw * height > width * ch) {		// content is wider than canvas
			scale = height / (float) ch;
			if (scale * cw > width) {		// content height scale will overflow width
				scale = width / (float) cw;
			} else {
				offx = (width - width * scale) * 0.5f + 0.5f;
			}
		}
		else {							// canvas is relatively taller, so scale the content to fill the canvas width
			// For content 400x800 on the same canvas, the width fit gives 2.7. A zero content
			// width falls back to 1.0 to avoid dividing by zero.
			scale = (cw == 0) ? 1.0f : width / (float) cw;
		}

		// Transform the seat map content rect into the canvas rect.
		mBaseMatrix.reset();
		mBaseMatrix.setScale(scale, scale);
		mBaseMatrix.postTranslate(offx, 0.0f);
		mBaseRect.set(mContentRect);
        mBaseMatrix.mapRect(mBaseRect);
		mContentBoundsRect.set(mContentBounds);
		mBaseMatrix.mapRect(mContentBoundsRect);

		// Update the draw matrix.
		updateDrawMatrix();

		// Map the content rect through the draw matrix, since the content coordinates are not
		// always zero-based to the top-left corner of the view.
		mCurrentViewport.set(mContentRect);
		mDrawMatrix.mapRect(mCurrentViewport);

		for(AAOnScaleGestureListener listener : mScaleGestureListeners) {
			if(listener != null) {
				listener.setSize(width, height, scale);
			}
		}

		mView.updateScale(scale);
        // Caps zoom so the content is never drawn beyond 1.5 times its own units. With a base
        // scale of 2.7, the ratio of 0.56 clamps to 1.0 and zooming is turned off. With a base
        // scale of 0.5, the ratio of 3.0 clamps to 1.5.
        setMaxZoom(1.5f / scale);
	}

	/**
	 * Sets the top-left corner of the viewport to the given x and y coordinates.
	 * @param x The x coordinate.
	 * @param y The y coordinate.
	 */
	private void setViewportTopLeft(float x, float y) {
		updateViewport(x, y, mCurrentViewport.width(), mCurrentViewport.height());
	}

	private void setViewportTopLeft(float x, float y, boolean animateUserMovement) {
		updateViewport(x, y, mCurrentViewport.width(), mCurrentViewport.height(), animateUserMovement);
	}

	private void updateDrawMatrix() {
		mDrawMatrix.set(mBaseMatrix);
		mDrawMatrix.postConcat(mTransformMatrix);
		// A singular draw matrix leaves the inverse as identity, which the mapping methods treat
		// as unmappable.
		if (!mDrawMatrix.invert(mInvDrawMatrix)) {
			mInvDrawMatrix.reset();
		}
	}

	private void updateViewport() {
		updateViewport(mCurrentViewport.left, mCurrentViewport.top, mCurrentViewport.width(), mCurrentViewport.height());
	}

    void centerCanvasPoint(PointF canvasCoord, int targetBottomOffset, boolean animate) {
        mScroller.forceFinished(true);
        float canvasCenterX = mCanvasRect.centerX();
        // The vertical center leaves out targetBottomOffset, so the item lands in the middle of
        // the area above that offset.
        float canvasCenterY = (mCanvasRect.bottom - targetBottomOffset + mCanvasRect.top) * 0.5f;
        float viewportX = mCurrentViewport.left;
        float viewportY = mCurrentViewport.top;
        float distX = canvasCenterX - canvasCoord.x;
        float distY = canvasCenterY - canvasCoord.y;
        if(animate) {
            // The scroller moves the viewport's top-left by the distance from the point to the
            // center. computeScroll applies each step through setViewportTopLeft, so the move
            // stops at the content edges. Without animation the scroll still runs, over a fixed
            // 100 ms.
            mScroller.startScroll((int)viewportX, (int) viewportY, (int)distX, (int)distY, mAnimationDuration);
        } else {
            mScroller.startScroll((int)viewportX, (int) viewportY, (int)distX, (int)distY, 100);
        }
    }

	public void centerDrawInfo(DrawInfo drawInfo, boolean animate) {
		centerDrawInfo(drawInfo, 0, animate);
	}

	public void centerDrawInfo(DrawInfo drawInfo, int targetBottomOffset, boolean animate) {
		DebugLog.d(TAG, "centerDrawInfo: %s, targetBottomOffset: %d", drawInfo, targetBottomOffset);
		if(drawInfo != null) {
			getPointForTouch(drawInfo, mTempPoint);
            centerCanvasPoint(mTempPoint, targetBottomOffset, animate);
            postInvalidateOnAnimation();
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		releaseEdgeEffects();
		mScrollerStartViewport.set(mCurrentViewport);
		mScroller.forceFinished(true);
		postInvalidateOnAnimation();
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Ignored by this implementation.
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		// Do nothing here.
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		scroll(distanceX, distanceY);
		if (!awakenScrollBars()) {
			postInvalidateOnAnimation();
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// Do nothing here.
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		fling((int) velocityX, (int) velocityY);
		postInvalidateOnAnimation();
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
        if(!mCanZoom) {
            return false;
        }
		mZoomer.forceFinished(true);
		// computeScroll reuses this point as the focus for every animated zoom step, so it is set
		// before startZoom.
		mZoomFocalPoint.set(e.getX(), e.getY());
		if (hitTest(mZoomFocalPoint)) {
			// Each double tap adds mZoomAmount, up to the limit. When that gain would be 0.1 or
			// less, the zoom runs back to 1.0 instead. At a limit of 1.5 and a current factor of
			// 1.45, the amount becomes -0.45.
			float zoom = constrain(1.0f, getMaxZoom(), mCurrentScaleFactor + mZoomAmount);
            float minZoomAmount = zoom - mCurrentScaleFactor;
            if(minZoomAmount <= 0.1f) {
                minZoomAmount = 1.0f - mCurrentScaleFactor;
            }
			mZoomer.startZoom(minZoomAmount);
		}
		postInvalidateOnAnimation();
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		// Ignored by this implementation.
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// Ignored by this implementation.
		return false;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float x = detector.getFocusX();
		float y = detector.getFocusY();
		if (!hitTest(x, y)) {
			return false;
		}

        float constrain = constrain(1.0f, getMaxZoom(), detector.getScaleFactor() * mCurrentScaleFactor);
        if (constrain != mCurrentScaleFactor) {
			scale(x, y, constrain);
			postInvalidateOnAnimation();
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
        if(!mCanZoom) {
            return false;
        }
		releaseEdgeEffects();
		mScroller.forceFinished(true);
		postInvalidateOnAnimation();
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		// Ignored for this implementation.
	}

	/**
	 * Scale the base coordinates for the view to the given scale factor.
	 * @param focusX The x coordinate to focus the scale on.
	 * @param focusY The y coordinate to focus the scale on.
	 * @param scaleFactor The new scale factor for the view.
	 */
	void scale(float focusX, float focusY, float scaleFactor) {
		float oldScale = mCurrentScaleFactor;
		float newWidth = mBaseRect.width() * scaleFactor;
		float newHeight = mBaseRect.height() * scaleFactor;
		// This is the focus's offset from the viewport edge, scaled back to zoom 1.0. Rebuilding
		// the left edge from it keeps the same content under the focus. With focus 500, left -100
		// and a scale change from 1.2 to 1.4, the offset is 500 and the new left is -200.
		float focusXPct = (focusX - mCurrentViewport.left) / oldScale;
		float focusYPct = (focusY - mCurrentViewport.top) / oldScale;
		float left = focusX - focusXPct * scaleFactor;
		float top = focusY - focusYPct * scaleFactor;
		updateViewport(left, top, newWidth, newHeight);
		mCurrentScaleFactor = scaleFactor;
	}

	/**
	 * Scrolls the view by the given distances in the x and y directions.
	 * @param distanceX The distance in x.
	 * @param distanceY The distance in y.
	 */
	void scroll(float distanceX, float distanceY) {
		float left = mCurrentViewport.left - distanceX;
		float top = mCurrentViewport.top - distanceY;
		boolean left2right = distanceX > 0;
		boolean right2left = distanceX < 0;
		boolean top2bottom = distanceY > 0;
		boolean bottom2top = distanceY < 0;
		boolean canScrollX = (mCurrentViewport.width() > getWidth());
		boolean canScrollY = (mCurrentViewport.height() > getHeight());
		// The viewport is clamped inside this call, but the edge tests below use the unclamped
		// left and top, so they can detect a drag past either end.
		setViewportTopLeft(left, top, true);

		// A drag beyond an end only marks the edge active. computeScroll then starts no absorb
		// glow on that edge until releaseEdgeEffects clears the flag on the next down, fling or
		// scale.
		if (canScrollX && right2left && left > getXMax() && mEdgeEffectLeft.isFinished()) {
			mEdgeEffectLeftActive = true;
		}

		if (canScrollY && bottom2top && top > getYMax() && mEdgeEffectTop.isFinished()) {
			mEdgeEffectTopActive = true;
		}

		if (canScrollX && left2right && left < getXMin() && mEdgeEffectRight.isFinished()) {
			mEdgeEffectRightActive = true;
		}

		if (canScrollY && top2bottom && top < getYMin() && mEdgeEffectBottom.isFinished()) {
			mEdgeEffectBottomActive = true;
		}
	}

	public boolean awakenScrollBars() {
		return mView.awakenScrollBars();
	}

	public int computeHorizontalScrollExtent() {
		return getWidth();
	}

	public int computeHorizontalScrollOffset() {
		// The viewport left is never above 0, so its negation is the scroll offset in pixels.
		return (int) -mCurrentViewport.left;
	}

	public int computeHorizontalScrollRange() {
		return (int) mCurrentViewport.width();
	}

	public int computeVerticalScrollExtent() {
		return getHeight();
	}

	public int computeVerticalScrollOffset() {
		return (int) -mCurrentViewport.top;
	}

	public int computeVerticalScrollRange() {
		return (int) mCurrentViewport.height();
	}

	public void computeScroll() {
		boolean needsInvalidate = false;
		if (mScroller.computeScrollOffset()) {
			// The scroller isn't finished, meaning a fling or programmatic pan operation is
			// currently active.
			int currX = mScroller.getCurrX();
			int currY = mScroller.getCurrY();
			boolean canScrollX = mCurrentViewport.width() > getWidth();
			boolean canScrollY = mCurrentViewport.height() > getHeight();
			// Each edge absorbs the fling velocity once, and the flag keeps later frames of the
			// same overscroll from restarting it. Because of the else-if, only one horizontal edge
			// and one vertical edge react per frame.
			if (canScrollX && currX > getXMax() && mEdgeEffectLeft.isFinished() && !mEdgeEffectLeftActive) {
				mEdgeEffectLeft.onAbsorb((int) mScroller.getCurrVelocity());
				mEdgeEffectLeftActive = true;
			}
			else if (canScrollX && currX < getXMin() && mEdgeEffectRight.isFinished() && !mEdgeEffectRightActive) {
				mEdgeEffectRight.onAbsorb((int) mScroller.getCurrVelocity());
				mEdgeEffectRightActive = true;
			}
			if (canScrollY && currY > getYMax() && mEdgeEffectTop.isFinished() && !mEdgeEffectTopActive) {
				mEdgeEffectTop.onAbsorb((int) mScroller.getCurrVelocity());
				mEdgeEffectTopActive = true;
			}
			else if (canScrollY && currY < getYMin() && mEdgeEffectBottom.isFinished() && !mEdgeEffectBottomActive) {
				mEdgeEffectBottom.onAbsorb((int) mScroller.getCurrVelocity());
				mEdgeEffectBottomActive = true;
			}
			setViewportTopLeft(currX, currY);
			needsInvalidate = true;
		}

		if (mZoomer.computeZoom()) {
			// Performs the zoom since a zoom is in progress (either programmatically or via double-touch).
			float newZoom = mZoomer.getCurrZoom() - mZoomer.getLastZoom();
			float newScaleFactor = constrain(1.0f, getMaxZoom(), mCurrentScaleFactor + newZoom);
			if (newScaleFactor != mCurrentScaleFactor) {
				scale(mZoomFocalPoint.x, mZoomFocalPoint.y, newScaleFactor);
				needsInvalidate = true;
			}
		}

		if (needsInvalidate && !awakenScrollBars()) {
			postInvalidateOnAnimation();
		}
	}

	public void draw(Canvas canvas, Collection<T> drawInfos) {
		// Takes the size from the canvas when none has arrived yet, so a frame drawn before
		// onSizeChanged still has a base fit.
		if (mCanvasRect.width() == 0.0f || mCanvasRect.height() == 0.0f) {
			setSize(canvas.getWidth(), canvas.getHeight());
		}
		// Rebuilt on every frame because scrolling and zooming change only mTransformMatrix.
		updateDrawMatrix();
		final int saveCount = canvas.save();
		canvas.concat(mDrawMatrix);
		// This is the visible canvas area in content coordinates, used to skip items that cannot
		// be seen. With an identity inverse, the whole content rect is used and nothing is
		// skipped.
		mapVisibleContentRect(mTempRect);
		for (T drawable : drawInfos) {
			if (isRectViewable(mTempRect, drawable.getDrawRect())) {
				drawable.draw(canvas);
			}
		}
		canvas.restoreToCount(saveCount);
		// Drawn after the restore, so the glows follow the fixed canvas rather than the zoomed
		// content.
		drawEdgeEffectsUnclipped(canvas);
	}

    T findDrawInfoInCanvasCoords(PointF touch, Collection<T> drawInfos, RectF oldRect) {
        // Returns null when the touch cannot be mapped or no item contains it. The first item in
        // iteration order that contains the touch wins, and oldRect receives its rect in canvas
        // coordinates.
        if (mapCanvasPointToContentPoint(touch, mTempPoint)) {
            for (T drawInfo : drawInfos) {
                if (drawInfo.getDrawRect().contains(mTempPoint.x, mTempPoint.y)) {
                    oldRect.set(drawInfo.getDrawRect());
                    mDrawMatrix.mapRect(oldRect);
                    return drawInfo;
                }
            }
        }
        return null;
    }

    public void getPointForTouch(DrawInfo drawInfo, PointF point) {
        RectF sr = drawInfo.getDrawRect();
        mTempCoords[X] = sr.centerX();
        mTempCoords[Y] = sr.centerY();
        // The item's center is mapped to canvas pixels, the coordinates centerCanvasPoint works
        // in.
        mDrawMatrix.mapPoints(mTempCoords);
        point.set(mTempCoords[X], mTempCoords[Y]);
    }

    public void addOnScaledGestureListener(AAOnScaleGestureListener listener) {
        mScaleGestureListeners.add(listener);
    }

    public Context getContext() {
		return mView.getContext();
	}

	public int getHeight() {
		return mHeight - mBottomOffset;
	}

	/**
	 * 0 is the largest allowed viewport left. getXMin() returns the smallest, which is negative
	 * once the viewport is wider than the canvas.
	 */
	private float getXMax() {
		return 0.0f;
	}

	/**
	 * For a canvas 1080 wide and a viewport 1620 wide, the left edge may go down to -540.
	 */
	private float getXMin() {
		return mCanvasOffsetRect.width() - mCurrentViewport.width();
	}

	private float getYMax() {
		return 0.0f;
	}

	private float getYMin() {
		return mCanvasOffsetRect.height() - mCurrentViewport.height();
	}

	public RectF getContentBounds() {
		return mContentBoundsRect;
	}

	public int getWidth() {
		return mWidth;
	}

	public void invalidate() {
		mView.invalidate();
	}

	public void performClick() {
		mView.performClick();
	}

	public void postInvalidateOnAnimation() {
		ViewCompat.postInvalidateOnAnimation(mView);
	}

	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		setSize(w, h);
	}

	public void setMaxZoom(float maxZoom) {
	    // The limit always lies in [1.0, 1.5], so diff is at most 0.5. mCanZoom is false only when
	    // the limit is exactly 1.0.
	    mMaxZoom = constrain(1.0f, 1.5f, maxZoom);
		float diff = mMaxZoom - 1.0f;
		if(diff > .5f) {
	        mZoomAmount = diff / 2.0f;
		} else {
		    mZoomAmount = diff;
        }
        mCanZoom = mZoomAmount > 0.0f;
    }

	public float getMaxZoom() {
        return mMaxZoom;
    }

	public float getMinZoom() {
		return 1.0f;
	}

	public void setBottomOffset(int bottomOffset) {
        // When the area above the offset would be taller than the mapped content bounds, the
        // offset grows by the difference. A 1920 canvas with an offset of 200 and bounds of 1500
        // gives an offset of 420 and a visible height of 1500.
        if(mCanvasRect.height() - bottomOffset > getContentBounds().height()) {
            bottomOffset += Math.round(mCanvasRect.height() - bottomOffset - getContentBounds().height());
        }
		mBottomOffset = bottomOffset;
		mCanvasOffsetRect.set(mCanvasRect.left, mCanvasRect.top, mCanvasRect.right, mCanvasRect.bottom - mBottomOffset);
		mView.setPadding(0, 0, 0, mBottomOffset);
		// Re-clamps the current viewport against the new getHeight().
		updateViewport();
		postInvalidateOnAnimation();
	}

	private void updateViewport(float left, float top, float width, float height) {
		updateViewport(left, top, width, height, false);
	}

	@SuppressWarnings("SuspiciousNameCombination")
	private void updateViewport(float left, float top, float width, float height, boolean animateUserMovement) {
		width = constrainWidth(width);
		height = constrainHeight(height);
		// Left and top run from the canvas size minus the viewport size (negative once zoomed) up
		// to 0, so no gap opens at either edge. The vertical limit uses getHeight(), which
		// excludes the bottom offset.
		left = constrain(getWidth() - width, 0.0f, left);
		top = constrain(getHeight() - height, 0.0f, top);

		// sx and sy are the zoom relative to the base fit. A zero base size, before setSize has
		// run, yields 1.0 instead of a division by zero.
		float sx = mBaseRect.width() != 0.0f ? width / mBaseRect.width() : 1.0f;
		float sy = mBaseRect.height() != 0.0f ? height / mBaseRect.height() : 1.0f;
		mCurrentViewport.set(left, top, left + width, top + height);
		mTransformMatrix.reset();
		// Scaling comes before translating, so left and top stay in canvas pixels and are not
		// multiplied by the zoom.
		mTransformMatrix.postScale(sx, sy);
		mTransformMatrix.postTranslate(left, top);

		float cardLeft = mContentBoundsRect.left * sx + left;
		float cardTop = mContentBoundsRect.top * sy + top;
		mView.offsetBackgroundCard(cardLeft, cardTop, sx, sy);

		for(AAOnScaleGestureListener listener : mScaleGestureListeners) {
			if(listener != null) {
				listener.updateViewport(animateUserMovement, cardLeft, cardTop, width, height, left, top, sx, sy);
			}
		}
	}

	public interface DrawInfo {
		RectF getDrawRect(); // mapped to content

		void draw(Canvas canvas);

		void setPressed(boolean pressed);

		void setSelected(boolean selected);

		boolean isSelectable();

		boolean isSelected();
	}

}
