/*
 * Turns raw touch events into selection of drawable items, and hands scrolling, flinging, scaling,
 * layout and drawing to a parent. A TouchListener gives each event to a scale detector and, when
 * no scale is in progress, to a gesture detector whose listener tracks the item under the finger
 * in a TouchState. A confirmed tap, or a lift after a long press, toggles that item's selected
 * flag, keeps at most one item selected and reports the change to an optional OnSelectListener.
 * Subclasses supply the items through getDrawInfo, which serves both hit testing and drawing.
 */
package com.aa.android.seats.view;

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

public abstract class DrawStateGestureChild<T extends DrawStateGestureParent.DrawInfo> implements DrawState {

    /**
     * onSelect gets the newly selected item and the previously selected one, or null if there was
     * none; onUnselect gets an item that lost selection with nothing taking its place.
     */
    public interface OnSelectListener<T extends DrawStateGestureParent.DrawInfo> {

        void onSelect(@NonNull T selected, @Nullable T unselected);

        void onUnselect(@Nullable T unselected);
    }

    /**
     * Holds the item under the current touch, its point and its hit rect; active is true only
     * while a selectable item is pressed.
     */
    private final class TouchState {

        final PointF touchPoint = new PointF();

        final RectF contentTouchRect = new RectF();

        @Nullable
        T drawInfo;

        boolean active, longPressed;

        /**
         * The parent finds the item at this canvas point among getDrawInfo() and fills
         * contentTouchRect, which ACTION_MOVE later uses to cancel the press once the finger
         * leaves it.
         */
        TouchState set(float x, float y) {
            reset();

            touchPoint.set(x, y);
            select(mParent.findDrawInfoInCanvasCoords(
                    touchPoint, getDrawInfo(), contentTouchRect));

            return this;
        }

        /**
         * For programmatic selection the point comes from the item itself through the parent;
         * contentTouchRect is left untouched.
         */
        TouchState set(@NonNull T drawInfo) {
            reset();

            getPointForTouch(drawInfo, touchPoint);
            select(drawInfo);

            return this;
        }

        /**
         * A null or unselectable item leaves the state inactive, so the later gesture callbacks
         * ignore the touch.
         */
        private void select(@Nullable T drawInfo) {
            if (drawInfo != null && drawInfo.isSelectable()) {
                this.drawInfo = drawInfo;
                active = true;
            }
        }

        private void reset() {
            longPressed = false;
            active = false;
            drawInfo = null;
            touchPoint.set(0, 0);
        }
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {

        /**
         * pressed is the item under the current touch; selected is the single item that stays
         * selected between gestures.
         */
        final TouchState pressed = new TouchState();

        T selected;

        /**
         * Set once a scroll, fling or scale starts and cleared on down; while false, ACTION_MOVE
         * scrolls the parent directly.
         */
        boolean moving;

        final TouchListener mTouchListener;

        private GestureListener(TouchListener touchListener) {
            mTouchListener = touchListener;
        }

        /**
         * Runs the same toggle as a tap but without performClick, so calling it on an item that is
         * already selected unselects it.
         */
        void select(@NonNull T drawInfo) {
            clearPressed();
            pressed.set(drawInfo);
            select(false);
        }

        /**
         * Acts only while the selected item still reports isSelected; notify decides whether the
         * listener hears onUnselect.
         */
        void unselect(boolean notify) {
            if (selected != null && selected.isSelected()) {
                selected.setPressed(false);
                selected.setSelected(false);

                if (notify && mOnSelectListener != null)
                    mOnSelectListener.onUnselect(selected);

                selected = null;
                postInvalidateOnAnimation();
            }
        }

        boolean select() {
            return select(true);
        }

        /**
         * Example: A is selected and B is tapped, so A is cleared, B becomes selected and the
         * listener gets onSelect(B, A). Tapping A while it is selected skips the first block,
         * toggles A off, leaves selected null and sends onUnselect(A).
         */
        boolean select(boolean callClick) {
            // Captured before any change so the listener can be told which item lost selection.
            T lastSelected = selected != null && selected.isSelected() ? selected : null;
            final TouchState touchState = pressed;
            // This local shadows the field: it is the pressed item, not the TouchState.
            final T pressed = touchState.drawInfo;
            boolean draw = false;

            if (selected != null && !selected.equals(pressed)) {
                selected.setPressed(false);
                selected.setSelected(false);
                draw = true;
            }

            selected = null;

            if (pressed != null) {
                pressed.setPressed(false);
                boolean sel = !pressed.isSelected();
                pressed.setSelected(sel);

                if (sel)
                    selected = pressed;

                draw = true;
            }

            // Ends the press so a repeated tap-up or a later confirmed tap cannot toggle the same
            // item twice.
            touchState.active = false;
            touchState.drawInfo = null;

            if (callClick)
                mParent.performClick();

            if (mOnSelectListener != null) {
                if (selected != null)
                    mOnSelectListener.onSelect(selected, lastSelected);
                else if (lastSelected != null)
                    mOnSelectListener.onUnselect(lastSelected);
            }

            return draw;
        }

        /**
         * Returns whether a press was actually cancelled.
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

        //region gestures
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true below keeps the detector sending the rest of this gesture.
            moving = false;
            pressed.set(e.getX(), e.getY());

            if (pressed.active)
                pressed.drawInfo.setPressed(true);

            mParent.onDown(e);

            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Only marks the press; selection waits for the lift in onSingleTapUp.
            if (pressed.active)
                pressed.longPressed = true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Also called directly on every ACTION_UP from onTouch. A long-pressed item is
            // selected at once on lift; a short tap only drops the pressed look and waits for
            // onSingleTapConfirmed.
            if (pressed.active) {
                pressed.drawInfo.setPressed(false);

                if (pressed.longPressed)
                    select();

                postInvalidateOnAnimation();

                return true;
            }

            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires once the detector has ruled out a double tap; this toggle also calls
            // performClick.
            if (pressed.active) {
                select();

                postInvalidateOnAnimation();

                return true;
            }

            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Cancels the press so a double tap never toggles the item, then leaves the gesture to
            // the parent.
            clearPressed();

            return mParent.onDoubleTap(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {

            // On the first scroll of a gesture the distance is taken from the last point seen in
            // onTouch, not from the detector. Earlier small moves were already applied through
            // mParent.scroll, and mLastPoint is updated only after the detector runs, so this
            // covers just the latest step.
            if (!moving) {
                distanceX = mTouchListener.mLastPoint.x - e2.getX();
                distanceY = mTouchListener.mLastPoint.y - e2.getY();
            }

            moving = true;

            clearPressed();

            return mParent.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {

            moving = true;

            return mParent.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // The press is cancelled only when the parent accepts the scale.
            if (mParent.onScaleBegin(detector)) {
                moving = true;
                clearPressed();
                return true;
            }

            return false;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            moving = true;

            return mParent.onScale(detector);
        }

        @Override
        public void onScaleEnd(final ScaleGestureDetector detector) {
        }
        //endregion
    }

    private final class TouchListener implements View.OnTouchListener {

        private final PointF mLastPoint = new PointF();

        private final GestureListener mGestureListener = new GestureListener(this);

        private final ScaleGestureDetector mScaleGestureDetector;

        private final GestureDetectorCompat mGestureDetector;

        private TouchListener(Context context) {
            mScaleGestureDetector = new ScaleGestureDetector(context, mGestureListener);
            mGestureDetector = new GestureDetectorCompat(context, mGestureListener);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The scale detector sees every event; the gesture detector is skipped during a pinch
            // so that fingers do not register taps or scrolls.
            boolean redraw, consume = mScaleGestureDetector.onTouchEvent(event);

            if (!mScaleGestureDetector.isInProgress()) {
                consume |= mGestureDetector.onTouchEvent(event);
                final TouchState pressed = mGestureListener.pressed;

                // Masking drops the pointer index bits, so multi-touch actions match their base
                // action.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        redraw = false;
                        mLastPoint.set(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_UP:
                        redraw = false;
                        // The detector does not report a tap-up after a long press, so this call
                        // is what selects a long-pressed item.
                        mGestureListener.onSingleTapUp(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Holds the previous point until the subtraction below.
                        float dx = mLastPoint.x;
                        float dy = mLastPoint.y;

                        mLastPoint.set(event.getX(), event.getY());

                        redraw = false;

                        // Before the detector recognises a scroll, content follows the finger
                        // directly; for example, previous (100,200) and current (90,205) give
                        // scroll(10,-5).
                        if (!mGestureListener.moving) {
                            dx -= mLastPoint.x;
                            dy -= mLastPoint.y;

                            mParent.scroll(dx, dy);
                            // The redraw here is requested only when awakenScrollBars returns
                            // false.
                            redraw = !mParent.awakenScrollBars();
                        }

                        if (pressed.active) {
                            // Moving out of the item's hit rect cancels the press and redraws
                            // without the pressed look.
                            if (!pressed.contentTouchRect.contains(event.getX(), event.getY())) {
                                pressed.active = false;
                                pressed.drawInfo.setPressed(false);
                                pressed.drawInfo = null;
                                redraw = true;
                            }
                        }

                        if (redraw)
                            mParent.postInvalidateOnAnimation();
                        break;
                }
            }

            return consume;
        }
    }

    /**
     * Owns geometry, scrolling and the actual drawing; every DrawState call is forwarded to it.
     */
    private final DrawStateGestureParent<T> mParent;

    private OnSelectListener<T> mOnSelectListener;

    private final TouchListener mTouchListener;

    public DrawStateGestureChild(DrawStateGestureParent<T> parent) {
        mParent = parent;

        Context ctx = parent.getContext();
        // The detectors need a Context, so it is taken from the parent.
        mTouchListener = new TouchListener(ctx);
    }

    public void setOnSelectListener(@Nullable OnSelectListener<T> onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void unselectCurrent(boolean notify) {
        mTouchListener.mGestureListener.unselect(notify);
    }

    public void select(@NonNull T drawInfo) {
        mTouchListener.mGestureListener.select(drawInfo);
    }

    /**
     * Does nothing when no item is selected.
     */
    public void centerSelected(boolean animate) {
        T selected = mTouchListener.mGestureListener.selected;

        if (selected != null)
            mParent.centerDrawInfo(selected, animate);
    }

    public void centerSelected(int gravity, boolean animate) {
        T selected = mTouchListener.mGestureListener.selected;

        if (selected != null)
            mParent.centerDrawInfo(selected, gravity, animate);
    }

    public void centerDrawInfo(@NonNull DrawStateGestureParent.DrawInfo drawInfo, boolean animate) {
        mParent.centerDrawInfo(drawInfo, animate);
    }

    public void centerDrawInfo(@NonNull DrawStateGestureParent.DrawInfo drawInfo, int gravity, boolean animate) {
        mParent.centerDrawInfo(drawInfo, gravity, animate);
    }

    /**
     * Must return the same items for hit testing in TouchState and for drawing, or taps will hit
     * items that are not drawn.
     */
    protected abstract Collection<T> getDrawInfo();

    public void getPointForTouch(@NonNull DrawStateGestureParent.DrawInfo drawInfo, @NonNull PointF result) {
        mParent.getPointForTouch(drawInfo, result);
    }

    public void postInvalidateOnAnimation() {
        mParent.postInvalidateOnAnimation();
    }

    //region DrawState
    @Override
    public void setBottomOffset(int offset) {
        mParent.setBottomOffset(offset);
    }

    @Override
    public int computeHorizontalScrollRange() {
        return mParent.computeHorizontalScrollRange();
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return mParent.computeHorizontalScrollOffset();
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return mParent.computeHorizontalScrollExtent();
    }

    @Override
    public int computeVerticalScrollRange() {
        return mParent.computeVerticalScrollRange();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return mParent.computeVerticalScrollOffset();
    }

    @Override
    public int computeVerticalScrollExtent() {
        return mParent.computeVerticalScrollExtent();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        mParent.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void computeScroll() {
        mParent.computeScroll();
    }

    @Override
    public void draw(Canvas canvas) {
        // The parent draws the subclass's current items; selection and pressed flags set above
        // change how they look.
        mParent.draw(canvas, getDrawInfo());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mTouchListener.onTouch(v, event);
    }

    @Override
    public RectF getContentBounds() {
        return mParent.getContentBounds();
    }
    //endregion
}
