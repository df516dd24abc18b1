/*
 * Hosts one centered CardView as a background card and hands touch handling, drawing over the
 * children, scroll animation, size changes and scrollbar metrics to an optional pluggable state of
 * type T. With no state set, every hook falls back to the FrameLayout behavior, and the scrollbar
 * methods report range equal to extent with zero offset, so there is nothing to scroll.
 * setDrawState gives a new state the view's current size and the stored bottom offset, then
 * resizes the card to the state's content bounds. offsetBackgroundCard lets callers move and scale
 * the card.
 */
package com.aa.android.view.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.aa.android.R;

public class DrawStateView<T extends DrawState> extends FrameLayout {

    /**
     * Stored here so that a state set later still receives a value set earlier.
     */
    private int bottomOffset;
    /**
     * Each method reads this volatile field once into a local, so its null check and its call use
     * the same object even if setDrawState runs in between.
     */
    @Nullable
    private volatile T drawState;
    @NonNull
    private final CardView cardView;

    public DrawStateView(Context context) {
        this(context, null);
    }

    public DrawStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without attaching and then added, so the card gets FrameLayout.LayoutParams
        // generated by this parent; the cast on the next line relies on that.
        cardView = (CardView)LayoutInflater.from(context).inflate(R.layout.card, this, false);
        addView(cardView);
        ((LayoutParams)cardView.getLayoutParams()).gravity = Gravity.CENTER;
        // A top-left pivot makes scaling in offsetBackgroundCard grow from the card's top-left
        // corner, so x and y mark that corner.
        cardView.setPivotX(0);
        cardView.setPivotY(0);
        setBackgroundResource(R.color.american_light_grey);
    }

    @Override
    public boolean awakenScrollBars() {
        return super.awakenScrollBars();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        T drawState = this.drawState;
        // The state's return value decides whether the event is consumed.
        return drawState != null ? drawState.onTouch(this, event) : super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        // Children draw first, so the state paints on top of the card.
        super.dispatchDraw(canvas);
        T drawState = this.drawState;
        if (drawState != null)
            drawState.draw(canvas);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        T drawState = this.drawState;
        if (drawState != null)
            drawState.computeScroll();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        T drawState = this.drawState;
        if (drawState != null)
            drawState.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected int computeHorizontalScrollRange() {
        T drawState = this.drawState;
        // Range equal to extent means nothing can scroll.
        return drawState != null ? drawState.computeHorizontalScrollRange() : getWidth();
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        T drawState = this.drawState;
        return drawState != null ? drawState.computeHorizontalScrollOffset() : 0;
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        T drawState = this.drawState;
        return drawState != null ? drawState.computeHorizontalScrollExtent() : getWidth();
    }

    @Override
    protected int computeVerticalScrollRange() {
        T drawState = this.drawState;
        return drawState != null ? drawState.computeVerticalScrollRange() : getHeight();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        T drawState = this.drawState;
        return drawState != null ? drawState.computeVerticalScrollOffset() : 0;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        T drawState = this.drawState;
        return drawState != null ? drawState.computeVerticalScrollExtent() : getHeight();
    }

    @Nullable
    public T getDrawState() {
        return drawState;
    }

    public void setDrawState(@Nullable T drawState) {
        this.drawState = drawState;
        if (drawState != null) {
            // Current size is passed as both new and old size. Before the first layout, width and
            // height are 0.
            int width = getWidth(), height = getHeight();
            drawState.onSizeChanged(width, height, width, height);
            drawState.setBottomOffset(bottomOffset);
            RectF bounds = drawState.getContentBounds();
            // Adding 0.5 rounds non-negative sizes to the nearest pixel, for example 100.6 becomes
            // 101.
            cardView.getLayoutParams().width = (int)(bounds.width() + 0.5f);
            cardView.getLayoutParams().height = (int)(bounds.height() + 0.5f);
            cardView.requestLayout();
        }
        // Also runs when the state is cleared, so the old drawing is removed.
        invalidate();
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
        T drawState = this.drawState;
        if (drawState != null)
            drawState.setBottomOffset(bottomOffset);
    }

    public void offsetBackgroundCard(float x, float y, float scaleX, float scaleY) {
        cardView.setX(x);
        cardView.setY(y);
        cardView.setScaleX(scaleX);
        cardView.setScaleY(scaleY);
    }
}
