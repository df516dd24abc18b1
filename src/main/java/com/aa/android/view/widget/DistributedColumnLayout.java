package com.aa.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.aa.android.common.wear.R;

/**
 * The DistributedColumnLayout distributes the free space among the children's right margin. When
 * the flag {@link R.styleable#DistributedColumnLayout_alignEdges} is set to true
 * there will be no left padding on the left edge and the views' right margins are not filled to match the
 * right side of the layout. Clients that are composing the layout with other elements on the (i.e
 * further left and right of the layout) will want to set this flag to true
 */
public class DistributedColumnLayout extends ViewGroup {


    private boolean mAlignEdges;
    /**
     * Children's widths plus margins and horizontal padding from the last measure; onLayout
     * derives the free space from it.
     */
    private int mTotalWidth;
    /**
     * Reset on each layout; nonzero only when onLayout finds positive free space.
     */
    private int mExtraPaddingLeft;

    public DistributedColumnLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public DistributedColumnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public DistributedColumnLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray typedArray = context
                .obtainStyledAttributes(attrs, R.styleable.DistributedColumnLayout);

        mAlignEdges = typedArray.getBoolean(R.styleable.DistributedColumnLayout_alignEdges, false);

        // The TypedArray must be recycled once the attribute has been read.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        mTotalWidth = 0;
        final int count = getChildCount();

        int maxHeight = 0;
        int maxWidth = 0;
        int childState = 0;
        int maxChildHeight = 0;
        boolean allFill = true;
        boolean needsUniformHeight = false;

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        boolean fixedWidth = (widthMode == MeasureSpec.EXACTLY);

        // First use a simple algorithm to distribute the views horizontally
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child != null && child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // Cleared so onLayout adds no leftover margin when there is no free space.
                lp.extraRightMargin = 0;

                // Measure the child
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec,
                        0);
                final int childWidth = child.getMeasuredWidth();
                if(fixedWidth) {
                    mTotalWidth += childWidth + lp.leftMargin + lp.rightMargin;
                } else {
                    // Without an exact width, a negative contribution (e.g. negative margins)
                    // never shrinks the total.
                    mTotalWidth = Math.max(mTotalWidth, mTotalWidth + childWidth + lp.leftMargin + lp.rightMargin);
                }

                // Are we still using match_parent on height?
                boolean matchHeight = false;
                // A match_parent height cannot be resolved before this layout's height is known;
                // only its margins count now and it is remeasured later.
                if (heightMode != MeasureSpec.EXACTLY && lp.height == LayoutParams.MATCH_PARENT) {
                    matchHeight = true;
                    needsUniformHeight = true;
                }

                final int totalLength = lp.topMargin + lp.bottomMargin;
                final int childHeight = child.getMeasuredHeight() + totalLength;
                childState = combineMeasuredStates(childState, getMeasuredState(child));
                allFill = allFill && lp.height == LayoutParams.MATCH_PARENT;
                maxHeight = Math.max(maxHeight, childHeight);
                maxChildHeight = Math.max(maxChildHeight,
                        matchHeight ? totalLength : childHeight);
            }
        }

        mTotalWidth += getPaddingLeft() + getPaddingRight();

        // Check for any extra width available
        maxWidth = Math.max(mTotalWidth, getSuggestedMinimumWidth());
        int width = resolveSizeAndState(maxWidth, widthMeasureSpec, 0);
        // The mask strips state bits from the resolved width, so a TOO_SMALL flag does not distort
        // the difference.
        int extraWidth = (width & MEASURED_SIZE_MASK) - mTotalWidth;
        // Negative means the children do not fit, so each is shrunk by a share of the overflow.
        if (extraWidth < 0) {
            // No extra width available, remeasure the child views
            mTotalWidth = 0;
            // Reset so heights come only from the remeasured children.
            maxHeight = -1;

            int viewsLeft = getChildCountNotGone();
            for (int i = 0; i < count; i++) {
                final View child = getChildAt(i);
                if (child != null && child.getVisibility() != GONE) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();

                    // Integer division pushes the remainder to later views: -10 over 3 views gives
                    // -3, -3, -4.
                    final int share = extraWidth / viewsLeft;
                    viewsLeft--;
                    extraWidth -= share;

                    final int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                            getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);

                    // Children declared with width 0 get an exact width of max(share, 0).
                    if (lp.width == 0 && widthMode == MeasureSpec.EXACTLY) {
                        // just set the measure spec to what we have calculated
                        // when the view's width is 0.
                        int spec = share > 0 ? share : 0;
                        child.measure(MeasureSpec.makeMeasureSpec(spec, MeasureSpec.EXACTLY), childHeightMeasureSpec);
                    } else {
                        // Shrinks the measured width by the share, never below 0.
                        int w = child.getMeasuredWidth();
                        w += share;
                        if (w < 0) {
                            w = 0;
                        }
                        child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), childHeightMeasureSpec);
                    }

                    childState = combineMeasuredStates(childState, getMeasuredState(child) & MEASURED_STATE_MASK);

                    if(fixedWidth) {
                        mTotalWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    } else {
                        mTotalWidth = Math.max(mTotalWidth, mTotalWidth + child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                    }

                    // Are we still using match_parent on height?
                    boolean matchHeight = false;
                    if (heightMode != MeasureSpec.EXACTLY && lp.height == LayoutParams.MATCH_PARENT) {
                        matchHeight = true;
                    }

                    final int totalLength = lp.topMargin + lp.bottomMargin;
                    final int childHeight = child.getMeasuredHeight() + totalLength;
                    maxHeight = Math.max(maxHeight, childHeight);
                    maxChildHeight = Math.max(maxChildHeight, matchHeight ? totalLength : childHeight);
                    allFill = allFill && lp.height == LayoutParams.MATCH_PARENT;
                }
            }
            // Padding is added again because the total was reset before remeasuring.
            mTotalWidth += getPaddingLeft() + getPaddingRight();
        }

        // Report our final dimensions.
        setMeasuredDimension(width | (childState & MEASURED_STATE_MASK),
                resolveSizeAndState(Math.max(((allFill || heightMode == MeasureSpec.EXACTLY) ? maxHeight : maxChildHeight)
                        + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()),
                        heightMeasureSpec, (childState << MEASURED_HEIGHT_STATE_SHIFT)));

        // Must follow setMeasuredDimension, since forceUniformHeight reads getMeasuredHeight.
        if (needsUniformHeight) {
            // Children with match_parent height are remeasured now that the height of the
            // layout is known.
            forceUniformHeight(count, widthMeasureSpec);
        }
    }

    /**
     * Packs the width state bits with the height state bits shifted down into one int.
     */
    public final int getMeasuredState(View view) {
        return (view.getMeasuredWidthAndState() &  MEASURED_STATE_MASK)
                | ((view.getMeasuredHeightAndState() >> MEASURED_HEIGHT_STATE_SHIFT)
                & (MEASURED_STATE_MASK >> MEASURED_HEIGHT_STATE_SHIFT));
    }


    /**
     * AT_MOST caps at the spec and flags TOO_SMALL (size 500 with AT_MOST 400 gives 400 |
     * TOO_SMALL); EXACTLY ignores size.
     */
    public static int resolveSizeAndState(int size, int measureSpec, int childMeasuredState) {
        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);
        final int result;
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                if (specSize < size) {
                    result = specSize | MEASURED_STATE_TOO_SMALL;
                } else {
                    result = size;
                }
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                result = size;
        }
        return result | (childMeasuredState&MEASURED_STATE_MASK);
    }

    /**
     * Only match_parent children are remeasured, against this layout's measured height.
     */
    private void forceUniformHeight(int count, int widthMeasureSpec) {
        // Pretend that this layout has an exact size: its own measured height.
        final int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();

                if (lp.height == LayoutParams.MATCH_PARENT) {
                    // Temporarily force children to reuse their old measured width
                    final int oldWidth = lp.width;
                    // Pinning lp.width to the current measured width keeps the horizontal
                    // distribution; it is restored right after so later passes see the declared
                    // width.
                    lp.width = child.getMeasuredWidth();

                    // Remeasure with new dimensions
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightSpec, 0);
                    lp.width = oldWidth;
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int paddingTop = getPaddingTop();

        final int count = getChildCount();
        int childLeft;
        int childTop;
        int childWidth;
        int childHeight;

        int viewsLeft = getChildCountNotGone();
        // Free space left after measure; zero or negative leaves every extraRightMargin at 0.
        int extraWidthLeft = getMeasuredWidth() - mTotalWidth;
        mExtraPaddingLeft = 0;
        if (extraWidthLeft > 0) {
            // Aligned edges: no left share and the last view gets no extra margin. Otherwise n
            // views split the space over n + 1 gaps: 100 free over 3 views gives 25 left and 25
            // after each.
            if(mAlignEdges) {
                // the last view gets no extra right margin
                viewsLeft--;
                mExtraPaddingLeft = 0;
            } else {
                // the left edge receives one share of the extra width
                mExtraPaddingLeft = extraWidthLeft / (viewsLeft + 1);
                extraWidthLeft -= mExtraPaddingLeft;
            }

            for (int i = 0; i < count; i++) {
                final View child = getChildAt(i);
                if (child == null || child.getVisibility() == GONE) {
                    continue;
                }

                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // viewsLeft reaches 0 only at the last view when edges are aligned.
                if(viewsLeft > 0) {
                    int share = extraWidthLeft / viewsLeft;
                    viewsLeft--;
                    extraWidthLeft -= share;
                    lp.extraRightMargin = share;
                } else {
                    lp.extraRightMargin = 0;
                }

            }
        }

        int currX = getPaddingLeft() + mExtraPaddingLeft;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) {
                continue;
            }

            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();

            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            childTop = paddingTop + lp.topMargin;
            childLeft = currX + lp.leftMargin;

            setChildFrame(child, childLeft, childTop, childWidth, childHeight);
            // Advances by width, margin and the distributed extra margin.
            currX += childWidth + lp.rightMargin + lp.extraRightMargin;
        }
    }

    private void setChildFrame(View child, int left, int top, int width, int height) {
        child.layout(left, top, left + width, top + height);
    }

    /**
     * INVISIBLE children still count and take space; only GONE ones are skipped.
     */
    private int getChildCountNotGone() {
        int count = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null && child.getVisibility() != GONE) {
                count++;
            }
        }
        return count;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // The casts in measure and layout depend on every child carrying this LayoutParams type.
        return p instanceof LayoutParams;
    }

    public static int combineMeasuredStates(int curState, int newState) {
        return curState | newState;
    }


    public static class LayoutParams extends MarginLayoutParams {

        /**
         * Set by onLayout, never read from XML attributes.
         */
        int extraRightMargin = 0;

        /**
         * Creates a new set of layout parameters with the specified width
         * and height.
         *
         * @param width  the width, either {@link #MATCH_PARENT},
         *               {@link #WRAP_CONTENT} or a fixed size in pixels
         * @param height the height, either {@link #MATCH_PARENT},
         *               {@link #WRAP_CONTENT} or a fixed size in pixels
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Instantiates a new layout params.
         *
         * @param context
         *            the context
         * @param attrs
         *            the attrs
         */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Instantiates a new layout params.
         *
         * @param source
         *            the source
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /**
         * Instantiates a new layout params.
         *
         * @param source
         *            the layout params
         */
        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        /**
         * Instantiates a new layout params from another.
         *
         * @param source
         *            the layout params
         */
        public LayoutParams(LayoutParams source) {
            super(source);
            // Only this copy constructor carries extraRightMargin over; the others start at 0.
            this.extraRightMargin = source.extraRightMargin;
        }
    }
}
