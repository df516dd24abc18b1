/*
 * Lays out one BlurrrView as a background behind a single content view. The frame sizes itself to
 * the content plus padding and margins, then forces the background to exactly that size at the
 * origin so it covers the whole frame, padding included. addView sorts children into the two
 * fields by type. Both the frame's own drawing and its children's drawing happen only while a
 * background is attached and its mDrawEnabled flag is set. Builder returns a frame with the
 * background already added, and content is added afterwards.
 */
package com.aa.android.view.widget.blurrr;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewGroup that lays out a BlurrrView as the background behind a single content view.
 */
public class BlurrrFrame extends ViewGroup {

    private View mContent;
    private BlurrrView mBackground;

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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no content, the frame takes the default sizes from the incoming specs.
        int maxWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int maxHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);

            // Content size replaces the default: content 200 wide with 8 padding and 4 margin per
            // side gives 200+8+4+8+4 = 224.
            maxWidth = mContent.getMeasuredWidth() +
                    getPaddingLeft() +
                    lp.leftMargin +
                    getPaddingRight() +
                    lp.rightMargin;

            maxHeight = mContent.getMeasuredHeight() +
                    getPaddingTop() +
                    lp.topMargin +
                    getPaddingBottom() +
                    lp.bottomMargin;
        }

        if (mBackground != null) {
            // EXACTLY specs make the background match the frame's final size rather than measure
            // itself.
            int widthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);

            mBackground.measure(widthSpec, heightSpec);
        }

        setMeasuredDimension(maxWidth, maxHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            mContent.layout(
                    getPaddingLeft() + lp.leftMargin,
                    getPaddingTop() + lp.topMargin,
                    getPaddingLeft() + lp.leftMargin + mContent.getMeasuredWidth(),
                    getPaddingTop() + lp.topMargin + mContent.getMeasuredHeight());
        }

        if (mBackground != null) {
            // Placed at 0,0 without padding or margins, so the background spans the whole frame.
            mBackground.layout(
                    0,
                    0,
                    mBackground.getMeasuredWidth(),
                    mBackground.getMeasuredHeight());
        }
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        // The child is attached first, so the count below includes it, and the limit of two is
        // checked only after the field has been set.
        super.addView(child, index, params);

        if (child instanceof BlurrrView) {
            mBackground = (BlurrrView) child;
        } else {
            mContent = child;
        }

        if (getChildCount() > 2) {
            throw new IllegalStateException("BlurrrFrame can only have one content view");
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // With no background or drawing disabled, the frame draws nothing, not even its own
        // background.
        if (mBackground != null && mBackground.mDrawEnabled) {
            super.draw(canvas);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mBackground != null && mBackground.mDrawEnabled) {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public MarginLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected MarginLayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected MarginLayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // onMeasure and onLayout cast the content's params to MarginLayoutParams, so other params
        // must go through the generateLayoutParams conversions.
        return p != null && (p instanceof MarginLayoutParams);
    }

    public static class Builder {

        private int mBackgroundColor = BlurrrView.DEFAULT_BACKGROUND_COLOR;
        private View mRoot;

        public Builder setBackgroundColor(int backgroundColor) {
            mBackgroundColor = backgroundColor;
            return this;
        }

        public Builder setRoot(View root) {
            this.mRoot = root;
            return this;
        }

        /**
         * The frame fills its parent's width, wraps its height, and starts with only the
         * background child.
         */
        public BlurrrFrame build(Context context) {
            BlurrrView bkg = new BlurrrView.Builder()
                    .setRoot(mRoot)
                    .setBackgroundColor(mBackgroundColor)
                    .build(context);

            BlurrrFrame frame = new BlurrrFrame(context);
            frame.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            frame.addView(bkg);

            return frame;
        }
    }
}
