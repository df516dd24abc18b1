/*
 * Hosts a seat-map style DrawState inside a FrameLayout and forwards scrolling, drawing, sizing
 * and touch events to it. The view also inflates a child ViewGroup used as a background card,
 * which is sized to the state's content bounds and can be moved and scaled. Each delegating method
 * copies the volatile drawState field into a local, so that the null check and the call see the
 * same instance. With no state, the scroll ranges equal the view size and the offsets are 0,
 * leaving nothing to scroll.
 */
package com.aa.android.seats.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;

/**
 * View that delegates scrolling, drawing and touch handling to a [DrawState].
 */
public class DrawStateView<T extends DrawState> extends FrameLayout {

    @Nullable
    private volatile T drawState;

    @NonNull
    protected final ViewGroup mViewGroup;
    private int bottomOffset;

    public int getBottomMarginOffset() {
        return 0;
    }

    /**
     * Pass-through methods to the current [DrawState].
     */
    @Override
    protected int computeHorizontalScrollExtent() {
        final DrawState item = drawState;
        if (item != null) {
            return item.computeHorizontalScrollExtent();
        } else {
            // Range equal to extent means no horizontal scrolling is possible while no state is
            // set.
            return getWidth();
        }
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        final DrawState item = drawState;
        if (item != null) {
            return item.computeHorizontalScrollOffset();
        } else {
            return 0;
        }
    }

    @Override
    protected int computeHorizontalScrollRange() {
        final DrawState item = drawState;
        if (item != null) {
            return item.computeHorizontalScrollRange();
        } else {
            return getWidth();
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        final DrawState item = drawState;
        if (item != null) {
            item.computeScroll();
        }
    }

    @Override
    protected int computeVerticalScrollExtent() {
        final DrawState item = drawState;
        if (item != null) {
            return item.computeVerticalScrollExtent();
        } else {
            return getHeight();
        }
    }

    @Override
    protected int computeVerticalScrollOffset() {
        final DrawState item = drawState;
        if (item != null) {
            return item.computeVerticalScrollOffset();
        } else {
            return 0;
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        final DrawState item = drawState;
        if (item != null) {
            return item.computeVerticalScrollRange();
        } else {
            return getHeight();
        }
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        super.dispatchDraw(canvas);

        final DrawState item = drawState;
        if (item != null) {
            // Drawn after the children, so the seat map appears on top of the background card.
            item.draw(canvas);
        }
    }

    @Nullable
    public T getDrawState() {
        return drawState;
    }

    /**
     * The pivot is at 0,0, so scaling grows the card from its top-left corner and the new x and y
     * stay its top-left position.
     */
    public void offsetBackgroundCard(float newX, float newY, float scaleX, float scaleY) {
        mViewGroup.setX(newX);
        mViewGroup.setY(newY);

        mViewGroup.setScaleX(scaleX);
        mViewGroup.setScaleY(scaleY);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        final DrawState item = drawState;
        if (item != null) {
            item.onSizeChanged(width, height, oldWidth, oldHeight);
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // The draw state doubles as the touch listener. Without a state, FrameLayout's default
        // handling applies.
        final View.OnTouchListener item = drawState;
        return (item != null) ? item.onTouch(this, event) : super.onTouchEvent(event);
    }

    public void setBottomOffset(int bottomOffset) {
        // Stored so that a state set later gets the same offset in setDrawState.
        this.bottomOffset = bottomOffset;
        final DrawState item = drawState;
        if (item != null) {
            item.setBottomOffset(bottomOffset);
        }
    }

    public void setDrawState(@Nullable T drawState) {
        this.drawState = drawState;
        if (drawState != null) {
            int width = getWidth();
            int height = getHeight();
            // Passing the current size as both new and old initialises the state for an already
            // laid-out view. Before the first layout these values are 0.
            drawState.onSizeChanged(width, height, width, height);
            // Zero is the default and is not forwarded, so a state keeps its own value unless an
            // offset was set.
            if (bottomOffset != 0) {
                drawState.setBottomOffset(bottomOffset);
            }
            RectF contentBounds = drawState.getContentBounds();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)mViewGroup.getLayoutParams();
            // Adding 0.5 before truncating rounds non-negative bounds to the nearest pixel; for
            // example, a width of 100.6 gives 101.
            layoutParams.width = (int)(contentBounds.width() + 0.5f);
            layoutParams.height = (int)(contentBounds.height() + 0.5f);
            mViewGroup.requestLayout();
        }

        // Runs even when the state is cleared, so the old seat map is removed from the screen.
        invalidate();
    }

    void updateScale(float scaleFactor) {
        // No-op when no draw state is set.
        if (drawState != null) {
            drawState.scale(scaleFactor);
        }
    }

    public DrawStateView(Context context) {
        this(context, null, 0);
    }

    public DrawStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflated with attachToRoot false and then added explicitly, so the card is this view's
        // own child with FrameLayout params, which setDrawState casts and resizes.
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.draw_state_view, this, false);
        addView(mViewGroup);

        mViewGroup.setPivotX(0f);
        mViewGroup.setPivotY(0f);
        setBackgroundResource(R.color.american_light_grey);
    }

    @Override
    public boolean awakenScrollBars() {
        return super.awakenScrollBars();
    }
}
