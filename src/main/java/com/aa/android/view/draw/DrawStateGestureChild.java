/*
 * Adapts a parent drawing component to the DrawState interface: scroll, size, draw and bounds
 * calls go straight to the parent, while touch input is interpreted here. Each touch event goes
 * first to a scale detector, and only when no scale is in progress to a gesture detector; one
 * inner listener receives both detectors' callbacks and turns them into press, select, scroll,
 * fling and zoom actions. A single TouchState tracks the item under the finger from down to
 * release, and the listener's selected field holds the current selection, which taps toggle and
 * OnSelectListener reports. Subclasses supply the items through getDrawInfo, which is read on
 * every draw and every down.
 */
package com.aa.android.view.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.Collection;

public abstract class DrawStateGestureChild<T extends DrawStateGestureParent.DrawInfo> implements DrawState{

    private final DrawStateGestureParent<T> mParent;
    /**
     * Built from the parent's context in the constructor, so the parent must already have a
     * context then; it owns both detectors and all press and selection state.
     */
    private final TouchListener mTouchListener;
    private OnSelectListener<T> mOnSelectListener;

    public DrawStateGestureChild(DrawStateGestureParent<T> parent){
        mParent = parent;
        Context context = parent.getContext();
        mTouchListener = new TouchListener(context);
    }

    /**
     * Called on each draw and on each ACTION_DOWN hit test, so it should return the current items
     * cheaply.
     */
    protected abstract Collection<T> getDrawInfo();

    public void setOnSelectListener(OnSelectListener<T> onSelectListener){
        mOnSelectListener = onSelectListener;
    }

    /**
     * Does nothing unless the remembered selection still reports isSelected; notifyListener only
     * decides whether onUnselect fires.
     */
    public void unselectCurrent(boolean notifyListener){
        mTouchListener.mGestureListener.unselect(notifyListener);
    }

    /**
     * Clears any press, loads the item into the press state (ignored if not selectable) and then
     * toggles it like a tap without performClick, so calling it on the already selected item
     * unselects it; the listener is still notified.
     */
    public void select(T drawInfo){
        mTouchListener.mGestureListener.select(drawInfo);
    }

    /**
     * No-op when nothing is selected.
     */
    public void centerSelected(){
        T drawInfo = mTouchListener.mGestureListener.selected;
        if(drawInfo != null){
            mParent.centerDrawInfo(drawInfo);
        }
    }

    public void centerSelected(int centerSelectScrollThreshold){
        T drawInfo = mTouchListener.mGestureListener.selected;
        if(drawInfo != null){
            mParent.centerDrawInfo(drawInfo, centerSelectScrollThreshold);
        }
    }

    public void centerDrawInfo(DrawStateGestureParent.DrawInfo drawInfo){
        mParent.centerDrawInfo(drawInfo);
    }

    public void centerDrawInfo(DrawStateGestureParent.DrawInfo drawInfo, int centerSelectScrollThreshold){
        mParent.centerDrawInfo(drawInfo, centerSelectScrollThreshold);
    }

    public void getPointForTouch(DrawStateGestureParent.DrawInfo drawInfo, PointF point){
        mParent.getPointForTouch(drawInfo, point);
    }

    public void postInvalidateOnAnimation(){
        mParent.postInvalidateOnAnimation();
    }

    @Override
    public void setBottomOffset(int bottomOffset) {
        mParent.setBottomOffset(bottomOffset);
    }

    @Override
    public int computeHorizontalScrollRange(){
        return mParent.computeHorizontalScrollRange();
    }

    @Override
    public int computeHorizontalScrollOffset(){
        return mParent.computeHorizontalScrollOffset();
    }

    @Override
    public int computeHorizontalScrollExtent(){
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
    public void onSizeChanged(int w, int h, int oldw, int oldh){
        mParent.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void computeScroll(){
        mParent.computeScroll();
    }

    @Override
    public void draw(Canvas canvas) {
        mParent.draw(canvas, getDrawInfo());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mTouchListener.onTouch(v, event);

    }

    @Override
    public RectF getContentBounds(){
        return mParent.getContentBounds();
    }

    private final class TouchListener implements View.OnTouchListener {

        /**
         * View coordinates of the last DOWN or MOVE; feeds both the manual scroll below and the
         * first onScroll distance.
         */
        private final PointF mLastPoint = new PointF();
        private final GestureListener mGestureListener = new GestureListener();
        private final ScaleGestureDetector mScaleGestureDetector;
        private final GestureDetectorCompat mGestureDetector;

        private TouchListener(Context context) {
            mScaleGestureDetector = new ScaleGestureDetector(context, mGestureListener);
            mGestureDetector = new GestureDetectorCompat(context, mGestureListener);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The scale detector sees every event so it can track pointers; while a pinch is in
            // progress the gesture detector is not fed, so no tap or scroll can fire mid-pinch.
            boolean scaleEventHandled = mScaleGestureDetector.onTouchEvent(event);

            if(mScaleGestureDetector.isInProgress()){
                return scaleEventHandled;
            }

            boolean gestureEventHandled = mGestureDetector.onTouchEvent(event);

            gestureEventHandled = gestureEventHandled || scaleEventHandled;

            TouchState pressed = mGestureListener.pressed;

            // Masking strips the pointer index; secondary pointer downs and ups fall through
            // unhandled here.
            switch (event.getAction() & MotionEvent.ACTION_MASK){
                case MotionEvent.ACTION_DOWN:
                    mLastPoint.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = mLastPoint.x;
                    float y = mLastPoint.y;
                    mLastPoint.set(event.getX(), event.getY());
                    boolean invalidate = false;
                    // Until a detector callback sets moving, the view scrolls by the raw delta:
                    // last point (100,200) and new point (90,215) give scroll(10,-15).
                    if(!mGestureListener.moving){
                        x -= mLastPoint.x;
                        y -= mLastPoint.y;
                        mParent.scroll(x, y);
                        // A redraw is requested here only when awakenScrollBars returns false.
                        invalidate = !mParent.awakenScrollBars();
                    }
                    // Dragging out of the pressed item's touch rect cancels the press, so the
                    // later tap callbacks find it inactive and select nothing.
                    if(pressed.active && !pressed.contentTouchRect.contains(event.getX(), event.getY())){
                        pressed.active = false;
                        pressed.drawInfo.setPressed(false);
                        pressed.drawInfo = null;
                        invalidate = true;
                    }

                    if(invalidate){
                        mParent.postInvalidateOnAnimation();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Called on every release; the detector may also call it for a tap, so it must
                    // tolerate a repeat, and after a long-press select the press is inactive so
                    // the second call returns false.
                    mGestureListener.onSingleTapUp(event);
                    break;
            }

            return gestureEventHandled;
        }
    }

    /**
     * One reusable press record per child, shared by onTouch and the gesture listener.
     */
    private final class TouchState {
        final PointF touchPoint = new PointF();
        final RectF contentTouchRect = new RectF();
        boolean longPressed;
        boolean active;
        T drawInfo;

        /**
         * Hit tests in canvas coordinates against the current items, passing contentTouchRect
         * along; only a selectable hit becomes active.
         */
        TouchState set(float x, float y){
            reset();
            touchPoint.set(x, y);
            select(DrawStateGestureChild.this.mParent.findDrawInfoInCanvasCoords(touchPoint, DrawStateGestureChild.this.getDrawInfo(), contentTouchRect));

            return this;
        }

        /**
         * Derives the touch point from the item's position via the parent instead of from a real
         * touch.
         */
        TouchState set(@NonNull T drawInfo){
            reset();
            DrawStateGestureChild.this.getPointForTouch(drawInfo, touchPoint);
            select(drawInfo);
            return this;
        }

        private void select(@Nullable T drawInfo){
            if(drawInfo != null && drawInfo.isSelectable()) {
                this.drawInfo = drawInfo;
                this.active = true;
            }
        }

        /**
         * contentTouchRect is not cleared, so it is only meaningful while active is true.
         */
        private void reset(){
            this.longPressed = false;
            this.active = false;
            this.drawInfo = null;
            this.touchPoint.set(0, 0);
        }

    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        final TouchState pressed = new TouchState();
        T selected;
        /**
         * Reset at every down and set by scroll, fling or scale; while true onTouch stops its own
         * scrolling and leaves it to the parent's callbacks.
         */
        boolean moving;

        void select(T drawInfo){
            clearPressed();
            pressed.set(drawInfo);
            select(false);
        }

        void unselect(boolean notifyListener){
            if(selected != null && selected.isSelected()){
                selected.setPressed(false);
                selected.setSelected(false);
                if(notifyListener && mOnSelectListener != null){
                    mOnSelectListener.onUnselect(selected);
                }
                selected = null;

                postInvalidateOnAnimation();
            }
        }

        boolean select(){
            return select(true);
        }

        /**
         * Toggles the pressed item and returns whether any selection state changed. Example: A
         * selected, tap B: A is cleared, B is set, onSelect(B, A). Tap A while selected: equals
         * skips the clearing, the toggle turns A off, onUnselect(A).
         */
        boolean select(boolean fireListener){
            boolean i = false;
            T drawInfo = pressed.drawInfo;

            T prevSelect = null;

            // prevSelect is recorded only if the old item still reports selected, so listeners
            // never get a stale previous item.
            if(selected != null && selected.isSelected()){
                prevSelect = selected;
            }

            if (selected != null && !selected.equals(drawInfo)) {
                selected.setPressed(false);
                selected.setSelected(false);
                i = true;
            }

            selected = null;

            if(drawInfo != null){
                drawInfo.setPressed(false);
                // Local shadows the field; the field is assigned through this.selected.
                boolean selected = !drawInfo.isSelected();
                drawInfo.setSelected(selected);
                if(selected) {
                    this.selected = drawInfo;
                }
                i = true;
            }

            pressed.active = false;
            pressed.drawInfo = null;

            // fireListener separates user taps, which also perform a click, from programmatic
            // selection; the listener below is informed either way.
            if(fireListener) {
                mParent.performClick();
            }

            if(mOnSelectListener != null){
                if(selected != null){
                    mOnSelectListener.onSelect(selected, prevSelect);
                }else if(prevSelect != null){
                    mOnSelectListener.onUnselect(prevSelect);
                }
            }

            return i;
        }

        /**
         * Returns whether a press was actually cancelled.
         */
        boolean clearPressed(){
            if(pressed.active){
                pressed.drawInfo.setPressed(false);
                pressed.drawInfo = null;
                pressed.longPressed = pressed.active = false;
                return true;
            }

            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // moving must reset here or a previous gesture's scroll would suppress manual
            // scrolling for this one.
            moving = false;
            pressed.set(e.getX(), e.getY());

            if (pressed.active) {
                pressed.drawInfo.setPressed(true);
            }

            mParent.onDown(e);

            // Returning true makes onTouch report the DOWN as handled, so the view keeps receiving
            // the rest of the gesture.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Only flags the press; selection happens on release through onSingleTapUp, since a
            // confirmed single tap does not follow a long press.
            if(pressed.active){
                pressed.longPressed = true;
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // For a short tap this only removes the pressed look; selection waits for
            // onSingleTapConfirmed so a double tap can cancel it.
            if(pressed.active) {
                pressed.drawInfo.setPressed(false);
                if(pressed.longPressed){
                    select();
                }
                postInvalidateOnAnimation();
                return true;
            }

            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (pressed.active) {
                select();
                postInvalidateOnAnimation();
                return true;
            }

            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Dropping the press stops the first tap of the pair from selecting anything.
            clearPressed();
            return mParent.onDoubleTap(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // First scroll of a gesture: measure the distance from the last recorded touch point
            if(!moving){
                // onTouch has already scrolled manually up to mLastPoint and only updates it after
                // this call, so the distance is taken from there: last (100,200) and e2 (80,200)
                // give distanceX 20, with no scroll counted twice.
                distanceX = mTouchListener.mLastPoint.x - e2.getX();
                distanceY = mTouchListener.mLastPoint.y - e2.getY();
            }

            moving = true;
            clearPressed();

            return mParent.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            moving = true;
            return mParent.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {

            // If the parent declines, returning false keeps the detector from starting a scale and
            // the press is kept.
            if(mParent.onScaleBegin(scaleGestureDetector)){
                moving = true;
                clearPressed();
            }else{
                return false;
            }

            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            moving = true;
            return mParent.onScale(scaleGestureDetector);
        }

        /**
         * moving stays true until the next down.
         */
        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

        }
    }

    /**
     * onSelect receives the previous selection, or null when nothing was selected before.
     */
    public interface OnSelectListener<T extends DrawStateGestureParent.DrawInfo> {
        void onSelect(T drawInfo, T prevSelectDrawInfo);
        void onUnselect(T drawInfo);
    }

}
