/*
 * A FrameLayout that holds one inflated background child and hands touch, drawing, scrolling,
 * scroll-bar metrics and size changes to an optional, pluggable DrawState. Each callback copies
 * the state field once into a local, passes the call to it when it is present, and otherwise uses
 * plain view behaviour. setDrawState gives a new state the current size and the stored bottom
 * offset, then sizes the child to the state's content bounds. The bottom offset is kept even while
 * no state is set.
 */
package com.aa.android.seats.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.seats.R;

public class DrawStateView<T extends DrawState> extends FrameLayout {

    @NonNull
    protected final ViewGroup mViewGroup;

    @Nullable
    private volatile T drawState;
    private int bottomOffset;

    public DrawStateView(final Context context) {
        this(context, null);
    }

    public DrawStateView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawStateView(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflated with attachToRoot false, so the layout params come from the layout resource for
        // a FrameLayout parent, and the child is then added explicitly; setDrawState later casts
        // these params to FrameLayout.LayoutParams.
        mViewGroup = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.draw_state_view, this, false);

        addView(mViewGroup);
        // A top-left pivot makes the scaling in offsetBackgroundCard grow the child from its x and
        // y position rather than from its centre.
        mViewGroup.setPivotX(0);
        mViewGroup.setPivotY(0);
        setBackgroundResource(R.color.american_light_grey);
    }

    @Override
    public boolean awakenScrollBars() {
        return super.awakenScrollBars();
    }

    @Override
    public boolean onTouchEvent(@NonNull final MotionEvent motionEvent) {
        // Copying the volatile field into a local means the null check and the call use the same
        // instance, even if setDrawState replaces it in between.
        final T drawState = this.drawState;
        if (drawState != null) {
            return drawState.onTouch(this, motionEvent);
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    protected void dispatchDraw(@NonNull final Canvas canvas) {
        // Children are drawn first, so the state draws on top of the background child.
        super.dispatchDraw(canvas);
        final T drawState = this.drawState;
        if (drawState != null) {
            drawState.draw(canvas);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        T drawState = this.drawState;
        if (drawState != null) {
            drawState.computeScroll();
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final T drawState = this.drawState;
        if (drawState != null) {
            drawState.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected int computeHorizontalScrollRange() {
        final T drawState = this.drawState;
        if (drawState != null) {
            return drawState.computeHorizontalScrollRange();
        } else {
            // With no state, the range equals the extent and the offset is 0, so there is nothing
            // to scroll.
            return getWidth();
        }
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        final T drawState = this.drawState;
        if (drawState != null) {
            return drawState.computeHorizontalScrollOffset();
        } else {
            return 0;
        }
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        final T drawState = this.drawState;
        if (drawState != null) {
            return drawState.computeHorizontalScrollExtent();
        } else {
            return getWidth();
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        final T drawState = this.drawState;
        if (drawState != null) {
            return drawState.computeVerticalScrollRange();
        } else {
            return getHeight();
        }
    }

    @Override
    protected int computeVerticalScrollOffset() {
        final T drawState = this.drawState;
        if (drawState != null) {
            return drawState.computeVerticalScrollOffset();
        } else {
            return 0;
        }
    }

    @Override
    protected int computeVerticalScrollExtent() {
        final T drawState = this.drawState;
        if (drawState != null) {
            return drawState.computeVerticalScrollExtent();
        } else {
            return getHeight();
        }
    }

    @Nullable
    public T getDrawState() {
        return this.drawState;
    }

    public void setDrawState(final @Nullable T drawState) {
        this.drawState = drawState;
        if (drawState != null) {
            int w = getWidth();
            int h = getHeight();
            // Old and new sizes are passed as equal values so the state learns the current
            // dimensions; before the first layout both are 0.
            drawState.onSizeChanged(w, h, w, h);
            drawState.setBottomOffset(bottomOffset);
            RectF rectF = drawState.getContentBounds();
            FrameLayout.LayoutParams layoutParams = (LayoutParams) mViewGroup.getLayoutParams();
            // Adding 0.5 before truncating rounds a non-negative size to the nearest pixel: 120.6
            // becomes 121 and 120.4 becomes 120.
            layoutParams.width = (int)(rectF.width() + 0.5f);
            layoutParams.height = (int)(rectF.height() + 0.5f);
            mViewGroup.requestLayout();
        }
        // This also runs when the state is cleared, so the old drawing is removed on the next
        // frame.
        invalidate();
    }

    public void setBottomOffset(int bottomOffset) {
        // Stored so that a state set later still receives it in setDrawState.
        this.bottomOffset = bottomOffset;
        final T drawState = this.drawState;
        if (drawState != null) {
            drawState.setBottomOffset(bottomOffset);
        }
    }

    public void offsetBackgroundCard(float x, float y, float scaleX, float scaleY) {
        mViewGroup.setX(x);
        mViewGroup.setY(y);
        mViewGroup.setScaleX(scaleX);
        mViewGroup.setScaleY(scaleY);
    }

    void updateScale(float scale) {
        if (drawState != null) {
            drawState.scale(scale);
        }
    }

    /**
     * Extra margin at the bottom of the seat map.
     * @return always 0
     */
    public int getBottomMarginOffset() {
        return 0;
    }

}
