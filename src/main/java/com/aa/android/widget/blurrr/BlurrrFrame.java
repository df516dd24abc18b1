/*
 * Lays out a blurred backdrop behind a single content view. addView sorts each child into the
 * BlurrrView background or the content slot. onMeasure sizes the frame to the content plus padding
 * and margins, then measures the background to exactly that size. onLayout places the content
 * inside the padding and stretches the background from the origin. Drawing is skipped whenever the
 * background is missing or has drawing turned off, which BlurrrView does while it renders its root
 * into its own bitmap.
 */
package com.aa.android.widget.blurrr;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * {@link BlurrrView} image backed container that is a {@link ViewGroup}
 */
public class BlurrrFrame extends ViewGroup {

    /**
     * Set only by addView when a BlurrrView child arrives; it controls whether this frame draws at
     * all.
     */
    private BlurrrView mBackground;
    /**
     * Holds the last non-BlurrrView child added.
     */
    private View mContent;

    public BlurrrFrame(Context context) {
        super(context);
    }

    public BlurrrFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurrrFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        if (child instanceof BlurrrView) {
            mBackground = (BlurrrView) child;
        } else {
            mContent = child;
        }

        // The count is checked after super.addView has attached the child, so adding a third child
        // throws.
        if (getChildCount() > 2) {
            throw new IllegalStateException("BlurrrFrame can only have one content view");
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // BlurrrView clears mDrawEnabled while it draws its root into its refresh canvas, so
        // skipping here keeps this frame out of that snapshot.
        if (mBackground != null && mBackground.mDrawEnabled) {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBackground != null && mBackground.mDrawEnabled) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // layout content
        if (mContent != null) {
            // The cast holds because checkLayoutParams and the generateLayoutParams overrides make
            // every child's params MarginLayoutParams.
            final ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            mContent.layout(
                getPaddingLeft() + lp.leftMargin,
                getPaddingTop() + lp.topMargin,
                getPaddingLeft() + lp.leftMargin + mContent.getMeasuredWidth(),
                getPaddingTop() + lp.topMargin + mContent.getMeasuredHeight());
        }

        // layout background
        if (mBackground != null) {
            // Placed at the origin, not inside the padding, so the backdrop fills the whole frame
            // measured in onMeasure.
            mBackground.layout(0, 0, mBackground.getMeasuredWidth(), mBackground.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // These defaults are only kept when there is no content view.
        int maxWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int maxHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        // measure content
        if (mContent != null) {
            final ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // Example: content 100 wide, padding 8 per side and margins 4 per side gives 100 + 8 +
            // 4 + 8 + 4 = 124.
            maxWidth = mContent.getMeasuredWidth() + getPaddingLeft() + lp.leftMargin + getPaddingRight() + lp.rightMargin;
            maxHeight = mContent.getMeasuredHeight() + getPaddingTop() + lp.topMargin + getPaddingBottom() + lp.bottomMargin;
        }

        // measure background
        if (mBackground != null) {
            // EXACTLY forces the background to the frame's own size whatever its layout params
            // say.
            int width = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
            int height = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
            mBackground.measure(width, height);
        }
        setMeasuredDimension(maxWidth, maxHeight);
    }

    @Override
    protected MarginLayoutParams generateDefaultLayoutParams() {
        // Wrapping the parent's default gives addView calls without params zero margins that
        // onMeasure and onLayout can read.
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public MarginLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected MarginLayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p != null && p instanceof MarginLayoutParams;
    }

    @SuppressWarnings("unused") // SDK
    public static class Builder {

        private int mBackgroundColor = BlurrrView.DEFAULT_BACKGROUND_COLOR;
        private View mRoot;

        public BlurrrFrame build(Context context) {
            // The frame starts with only the background child; content is added by the caller
            // afterwards.
            final BlurrrView blurrr = new BlurrrView.Builder().setRoot(mRoot).setBackgroundColor(mBackgroundColor).build(context);
            final BlurrrFrame frame = new BlurrrFrame(context);
            frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            frame.addView(blurrr);
            return frame;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            mBackgroundColor = backgroundColor;
            return this;
        }

        public Builder setRoot(View root) {
            mRoot = root;
            return this;
        }
    }
}
