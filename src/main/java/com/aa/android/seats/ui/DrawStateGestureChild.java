/*
 * Lets a subclass supply the items to draw while a DrawStateGestureParent does the drawing,
 * scrolling and sizing. Most DrawState calls are forwarded unchanged to the parent. Touches go
 * through a TouchListener that feeds every event to a scale detector and, when no scale is in
 * progress, to a gesture detector. Both detectors report to one GestureListener, which keeps two
 * pieces of state: the item under the finger (a TouchState) and the currently selected item. Taps
 * toggle selection, and changes are reported to an optional OnSelectListener. A moving flag and
 * the last touch point are shared between manual move handling and the detector callbacks, so that
 * a drag is never scrolled twice.
 */
package com.aa.android.seats.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import java.util.Collection;

/**
 * DrawState that allows a child to customize drawing within a [DrawStateGestureParent].
 */
public abstract class DrawStateGestureChild<T extends DrawStateGestureParent.DrawInfo> implements DrawState {

    private final DrawStateGestureParent<T> mParent;
    private final DrawStateGestureChild<T>.TouchListener mTouchListener;
    private OnSelectListener<T> mOnSelectListener;

    public DrawStateGestureChild(DrawStateGestureParent<T> parent) {
        mParent = parent;

        Context ctx = parent.getContext();
        // The listener, its detectors and the GestureListener are all built here from the parent's
        // context, once per child.
        mTouchListener = new TouchListener(ctx);
    }

    public void centerDrawInfo(DrawStateGestureParent.DrawInfo drawInfo, boolean animated) {
        mParent.centerDrawInfo(drawInfo, animated);
    }

    /**
     * Does nothing when nothing is selected.
     */
    public void centerSelected(boolean animated) {
        if (mTouchListener.mGestureListener.selected != null) {
            mParent.centerDrawInfo(mTouchListener.mGestureListener.selected, animated);
        }
    }

    public void centerDrawInfo(DrawStateGestureParent.DrawInfo drawInfo, int duration, boolean animated) {
        mParent.centerDrawInfo(drawInfo, duration, animated);
    }

    public void centerSelected(int duration, boolean animated) {
        if (mTouchListener.mGestureListener.selected != null) {
            mParent.centerDrawInfo(mTouchListener.mGestureListener.selected, duration, animated);
        }
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return mParent.computeHorizontalScrollExtent();
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return mParent.computeHorizontalScrollOffset();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return mParent.computeHorizontalScrollRange();
    }

    @Override
    public void computeScroll() {
        mParent.computeScroll();
    }

    @Override
    public int computeVerticalScrollExtent() {
        return mParent.computeVerticalScrollExtent();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return mParent.computeVerticalScrollOffset();
    }

    @Override
    public int computeVerticalScrollRange() {
        return mParent.computeVerticalScrollRange();
    }

    @Override
    public void draw(Canvas canvas) {
        // Hands this child's own item collection to the parent, which does the actual drawing.
        mParent.draw(canvas, getDrawInfo());
    }

    @Override
    public RectF getContentBounds() {
        return mParent.getContentBounds();
    }

    /**
     * Items to draw. The same collection is also used to hit-test touches in TouchState.set, so it
     * must match what is on screen.
     */
    protected abstract Collection<T> getDrawInfo();

    public void getPointForTouch(DrawStateGestureParent.DrawInfo drawInfo, PointF drawPoint) {
        mParent.getPointForTouch(drawInfo, drawPoint);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        mParent.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return mTouchListener.onTouch(view, motionEvent);
    }

    public void postInvalidateOnAnimation() {
        mParent.postInvalidateOnAnimation();
    }

    /**
     * Programmatic selection. It skips performClick but still notifies the OnSelectListener, and
     * it only takes effect when the item is selectable.
     */
    public void select(T drawInfo) {
        mTouchListener.mGestureListener.select(drawInfo);
    }

    @Override
    public void setBottomOffset(int bottomOffset) {
        mParent.setBottomOffset(bottomOffset);
    }

    public void setOnSelectListener(OnSelectListener<T> onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * Acts only when an item is both held and still flagged selected. With performCallback false,
     * the listener is not told.
     */
    public void unselectCurrent(boolean performCallback) {
        mTouchListener.mGestureListener.unselect(performCallback);
    }

    /**
     * onSelect receives the new selection and the previously selected item, or null if there was
     * none. onUnselect fires when a selection is removed without a replacement.
     */
    public interface OnSelectListener<T extends DrawStateGestureParent.DrawInfo> {
        void onSelect(T selected, T deselected);
        void onUnselect(T unselected);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {
        boolean moving;
        final TouchState pressed = new TouchState();
        T selected;
        final DrawStateGestureChild<T>.TouchListener mTouchListener;

        /**
         * Relies on the invariant that active implies a non-null drawInfo, which TouchState.select
         * sets together. Returns true only if a press was actually cleared.
         */
        boolean clearPressed() {
            if (pressed.active) {
                pressed.drawInfo.setPressed(false);
                pressed.longPressed = false;
                pressed.active = false;
                pressed.drawInfo = null;
                return true;
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            clearPressed();
            return mParent.onDoubleTap(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Each gesture starts as not moving, which re-enables manual scrolling in ACTION_MOVE
            // until a scroll, fling or scale begins.
            moving = false;

            // Hit-tests the down point against the drawn items; pressed becomes active only when a
            // selectable item is found.
            pressed.set(e.getX(), e.getY());
            if (pressed.active) {
                pressed.drawInfo.setPressed(true);
            }

            mParent.onDown(e);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            moving = true;
            return mParent.onFling(e1, e2, velocityX, velocityY);
        }

        /**
         * Only flags the press. The selection happens on release in onSingleTapUp.
         */
        @Override
        public void onLongPress(MotionEvent e) {
            if (pressed.active) {
                pressed.longPressed = true;
            }
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            moving = true;
            return mParent.onScale(detector);
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // The press is cancelled only if the parent accepts the scale. Otherwise the scale is
            // refused and the press is left untouched.
            if (mParent.onScaleBegin(detector)) {
                moving = true;
                clearPressed();
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Do nothing
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // On the first detector scroll, ACTION_MOVE has already scrolled manually up to
            // mLastPoint, which still holds the previous event's point here. The detector's
            // distance is measured from the down point, so the step is recomputed from mLastPoint.
            // For example: down at y=100, a move to 102 scrolls dy=-2 manually, then onScroll at
            // 110 would report -10, but only 102-110=-8 is applied.
            if (!moving) {
                distanceX = mTouchListener.mLastPoint.x - e2.getX();
                distanceY = mTouchListener.mLastPoint.y - e2.getY();
            }
            moving = true;
            clearPressed();
            return mParent.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Plain taps select only once the detector rules out a double tap, so a double tap
            // zooms instead of toggling a seat.
            if (pressed.active) {
                select();
                postInvalidateOnAnimation();
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (pressed.active) {
                pressed.drawInfo.setPressed(false);
                // After a long press the detector sends no confirmed tap, so the selection is made
                // here on release instead.
                if (pressed.longPressed) {
                    select();
                }
                postInvalidateOnAnimation();
                return true;
            } else {
                return false;
            }
        }

        void select(T drawInfo) {
            clearPressed();
            // Placing the item into pressed lets the shared select(boolean) path treat it exactly
            // like a tapped item.
            pressed.set(drawInfo);
            select(false);
        }

        void unselect(boolean performCallback) {
            if (selected != null && selected.isSelected()) {
                selected.setPressed(false);
                selected.setSelected(false);

                if (performCallback && mOnSelectListener != null) {
                    mOnSelectListener.onUnselect(selected);
                }

                selected = null;

                DrawStateGestureChild.this.postInvalidateOnAnimation();
            }
        }

        private GestureListener(DrawStateGestureChild<T>.TouchListener touchListener) {
            mTouchListener = touchListener;
        }

        boolean select() {
            return select(true);
        }

        /**
         * Toggles the pressed item. Suppose seat A is selected and B is tapped: A is deselected, B
         * is selected and onSelect(B, A) fires. Suppose instead A is tapped again: A equals the
         * pressed item and is already selected, so it is cleared, selected stays null and
         * onUnselect(A) fires. The pressed state is always cleared. The return value says whether
         * any flags changed.
         */
        boolean select(boolean callPerformClick) {
            T startDrawInfo = pressed.drawInfo;

            // Get the current selected (it is likely only one away from pressed, but we may need to deselect before reselect)
            T prevSelected = null;
            if (selected != null && selected.isSelected()) {
                prevSelected = selected;
            }

            boolean updateView = false;

            // See if the selected is changed, and if so, deselect old selection
            if (selected != null && !selected.equals(startDrawInfo)) {
                selected.setPressed(false);
                selected.setSelected(false);
                updateView = true;
            }

            // Cleared before the new item is examined, so that toggling off an already selected
            // item leaves nothing selected.
            selected = null;

            // Update the selected flags, etc for the new selection
            if (startDrawInfo != null) {
                startDrawInfo.setPressed(false);

                boolean doSelect = !startDrawInfo.isSelected();
                startDrawInfo.setSelected(doSelect);

                if (doSelect) {
                    selected = startDrawInfo;
                }

                updateView = true;
            }

            pressed.active = false;
            pressed.drawInfo = null;

            if (callPerformClick) {
                mParent.performClick();
            }

            if (mOnSelectListener != null) {
                if (selected != null) {
                    mOnSelectListener.onSelect(selected, prevSelected);
                } else if (prevSelected != null) {
                    mOnSelectListener.onUnselect(prevSelected);
                }
            }

            return updateView;
        }
    }

    private final class TouchListener implements View.OnTouchListener {
        private final PointF mLastPoint = new PointF();
        private final DrawStateGestureChild<T>.GestureListener mGestureListener;
        private final ScaleGestureDetector mScaleGestureDetector;
        private final GestureDetectorCompat mGestureDetector;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The scale detector sees every event, so a second finger can start a pinch at any
            // point.
            boolean handled = mScaleGestureDetector.onTouchEvent(event);

            boolean invalidate = false;

            // While a pinch is in progress, the tap and scroll detection and the manual move
            // tracking are all skipped.
            if (!mScaleGestureDetector.isInProgress()) {
                // The detector call is placed first so that it runs even when the scale detector
                // already handled the event.
                handled = mGestureDetector.onTouchEvent(event) || handled;

                final TouchState pressed = mGestureListener.pressed;

                final int action = event.getAction();

                // Masking strips the pointer index bits, so that multi-touch variants compare
                // equal to the base actions.
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        mLastPoint.set(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        final float lastX = mLastPoint.x;
                        final float lastY = mLastPoint.y;
                        mLastPoint.set(event.getX(), event.getY());

                        boolean update = false;
                        // Before the detector recognises a scroll (below touch slop), the content
                        // follows the finger by the raw delta, as lastX minus newX.
                        if (!mGestureListener.moving) {
                            final float dx = lastX - mLastPoint.x;
                            final float dy = lastY - mLastPoint.y;
                            mParent.scroll(dx, dy);
                            // awakenScrollBars returns true when it has already scheduled a
                            // redraw, so an extra invalidate is needed only when it did not.
                            update = !mParent.awakenScrollBars();
                        }

                        // Dragging off the hit rectangle of the pressed item cancels the press, so
                        // the release will not select it.
                        if (pressed.active && !pressed.contentTouchRect.contains(event.getX(), event.getY())) {
                            // If we have left the touched area, we are no longer down either.
                            pressed.active = false;
                            pressed.drawInfo.setPressed(false);
                            pressed.drawInfo = null;
                            invalidate = true;
                        } else {
                            invalidate = update;
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        // Called directly because the gesture detector does not deliver
                        // onSingleTapUp after a long press. A repeated call is harmless: once
                        // select has run, pressed is no longer active.
                        mGestureListener.onSingleTapUp(event);
                        break;
                }

                if (invalidate) {
                    mParent.postInvalidateOnAnimation();
                }
            }

            return handled;
        }

        private TouchListener(Context context) {
            mGestureListener = new GestureListener(this);
            mScaleGestureDetector = new ScaleGestureDetector(context, mGestureListener);
            mGestureDetector = new GestureDetectorCompat(context, mGestureListener);
        }
    }

    private final class TouchState {
        boolean active;
        /**
         * Touch location in canvas coordinates, used to find the item under the finger.
         */
        final PointF touchPoint = new PointF();
        /**
         * Filled by the parent's hit test for the found item, and checked on each ACTION_MOVE to
         * decide whether the finger has left it.
         */
        final RectF contentTouchRect = new RectF();
        T drawInfo;
        boolean longPressed;

        /**
         * Leaves contentTouchRect as it is; it becomes meaningful again only after a later hit
         * test marks the state active.
         */
        private void reset() {
            active = false;
            longPressed = false;
            drawInfo = null;
            touchPoint.set(0f, 0f);
        }

        private void select(@Nullable T drawInfo) {
            // Null or non-selectable items leave the state inactive, so no press feedback or
            // selection follows.
            if (drawInfo != null && drawInfo.isSelectable()) {
                this.drawInfo = drawInfo;
                this.active = true;
            }
        }

        TouchState set(float x, float y) {
            reset();
            touchPoint.set(x, y);
            select(mParent.findDrawInfoInCanvasCoords(touchPoint, getDrawInfo(), contentTouchRect));
            return this;
        }

        TouchState set(@NonNull T selected) {
            reset();
            // Derives a touch point from the item's position, so a programmatic selection carries
            // the same data as a real tap.
            getPointForTouch(selected, touchPoint);
            select(selected);
            return this;
        }
    }
}
