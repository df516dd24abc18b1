/*
 * Stacks its child views vertically as pages and scrolls between them. Each page may have a
 * header, inflated from the page's layout params, that the pager draws itself and keeps pinned to
 * the top of the viewport while its page scrolls under it. Measuring inflates and sizes headers
 * and pages; computePageBounds turns the measured sizes into a PageInfo per child, tagged on the
 * child and stored in pages under the child's index; layout places them, and draw paints the
 * headers and an overscroll fill. Touch input passes through onTouchDown, onTouchMove and
 * handleDrag, which scrolls with friction past the ends, to onTouchUp, which either flings inside
 * a page taller than the viewport or picks a page with computeSettlePage and animates to it.
 * scrollState decides whether computeScroll and finishScroll read the Scroller or the
 * OverScroller, and a page chosen before the first layout is only recorded until onLayout applies
 * it.
 */
package com.aa.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.c.q;
import android.support.v4.view.ak;
import android.support.v4.view.be;
import android.support.v4.view.ca;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.OverScroller;
import android.widget.Scroller;

import com.aa.android.R;

/**
 * The ambient interfaces are served by handing background calls to backgroundHelper;
 * setSuperBackground is the one path that reaches the plain View background, bypassing this
 * class's setBackground override.
 */
public class VerticalScrollPager extends ViewGroup implements AmbientCapable, AmbientSuperBackground {
    private static final String TAG = VerticalScrollPager.class.getSimpleName();

    /**
     * SETTLING animations run on scroller and FLING animations on overScroller; computeScroll,
     * finishScroll and onTouchDown choose the animator by this state, so the state must be set
     * before the matching animation starts.
     */
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;
    private static final int SCROLL_STATE_FLING = 3;

    /**
     * Used only to scale drag distance past the first or last page, not to time an animation.
     */
    private static final Interpolator scrollInterpolator = new SpringInterpolator();
    /**
     * Gives every settle animation started by smoothScrollTo a decelerating curve.
     */
    private static final Interpolator scrollerInterpolator = new DecelerateInterpolator(2.5f);

    /**
     * Rebuilt by computePageBounds: first is always reset to 0 and last becomes the index of the
     * last child that is not GONE and has layout params.
     */
    private final PageRange pageRange = new PageRange();
    private OnPageChangedListener onPageChangedListener;
    /**
     * Kept so that children added later and headers inflated later can be given the same insets
     * the pager last received.
     */
    private WindowInsets lastWindowInsets;
    private View.OnApplyWindowInsetsListener insetsListener;
    private final Paint overscrollPaint = new Paint();
    private final Runnable settleRunnable = new SettleRunnable(this);
    /**
     * touchTracking holds from a down event until the gesture ends; dragging holds only once the
     * pager owns the gesture, which makes onInterceptTouchEvent take further events away from the
     * children.
     */
    private boolean dragging, touchTracking;
    /**
     * Last consumed touch position; onTouchMove advances it past the slop and handleDrag stores
     * each new position here plus the sub-pixel remainder of the scroll.
     */
    private float lastX, lastY;
    /**
     * touchSlopSquared lets the slop test compare squared distances without a square root.
     */
    private final int touchSlop, touchSlopSquared, minFlingVelocity;
    /**
     * Both are scaled by density in the constructor; flingVelocityThreshold is compared with
     * velocities computed per 1000 ms, that is pixels per second.
     */
    private final int flingDistanceThreshold, flingVelocityThreshold;
    /**
     * A running animation within this many pixels of its end is finished, not interrupted, by a
     * new touch.
     */
    private final int settleTolerance;
    /**
     * -1 means no pointer is being followed; onTouchMove ignores moves while it holds.
     */
    private int activePointerId = -1;
    private VelocityTracker velocityTracker = null;
    private float downX, downY;
    /**
     * Scroll position at the down event; onTouchUp subtracts the current scroll from it to get the
     * drag distance.
     */
    private int downScrollY;
    private int currentIndex;
    /**
     * One PageInfo per laid-out child, stored under the child's index by obtainPageInfo; the same
     * object is tagged on the child, and indices of GONE children or children without params have
     * no entry, so lookups may return null.
     */
    private final q pages;
    private final Scroller scroller;
    private final OverScroller overScroller;
    /**
     * While true, selecting a page only records currentIndex and requests layout; onLayout then
     * jumps there without animation. onAttachedToWindow sets it again on every attach.
     */
    private boolean firstLayoutPending = true;
    /**
     * Assigned at the end of the constructor, so it is still null while the View constructor runs;
     * the background setters check for that and fall back to the plain View behaviour.
     */
    private final AmbientDelegate backgroundHelper;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * Child of the page being flung inside; flingTo does nothing while it is null and finishScroll
     * clears it.
     */
    private View settleTarget;

    /**
     * All three generators produce this class's LayoutParams, so every child carries margins and
     * an optional header layout resource.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return createLayoutParams(p);
    }

    public VerticalScrollPager(Context context) {
        this(context, null);
    }

    public VerticalScrollPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Thresholds are fixed here in pixels; at density 2 the fling distance threshold is 80 px, the
     * fling velocity threshold 400 px per second and the settle tolerance 4 px.
     */
    public VerticalScrollPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        final float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ca.a(configuration);
        touchSlopSquared = touchSlop * touchSlop;
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        flingDistanceThreshold = (int)(40*density);
        flingVelocityThreshold = (int)(200*density);
        settleTolerance = (int)(2*density);

        currentIndex = 0;
        pages = new q();
        scroller = new Scroller(context, scrollerInterpolator, true);
        overScroller = new OverScroller(context);
        // Under this mode handleDrag allows rubber-band overscroll only when the first and last
        // scroll targets differ, meaning there is more than one viewport of content.
        setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
        // A ViewGroup that will not draw can have its draw() skipped; clearing the flag makes
        // draw() run for the overscroll fill and the headers even without a background.
        setWillNotDraw(false);
        // Fill colour for the strip shown above the first page when it is pulled down past the
        // top.
        overscrollPaint.setColor(context.getResources().getColor(R.color.american_blue));

        backgroundHelper = new AmbientDelegate(this, this, context, attrs);
    }

    public void setOnPageChangedListener(OnPageChangedListener onPageChangedListener) {
        this.onPageChangedListener = onPageChangedListener;
    }

    /**
     * Once the helper exists the colour goes to it instead of to the View; setSuperBackground is
     * how a background still reaches the View itself.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (backgroundHelper == null) {
            super.setBackgroundColor(color);
            return;
        }
        backgroundHelper.setBackgroundColor(color);
    }

    @Override
    public void setBackground(Drawable bg) {
        if (backgroundHelper == null) {
            super.setBackground(bg);
            return;
        }
        backgroundHelper.setBackground(bg);
    }

    /**
     * Setting firstLayoutPending makes the next layout jump straight to currentIndex again, and
     * the fit request asks the window to dispatch insets to this subtree.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        firstLayoutPending = true;
        getParent().requestFitSystemWindows();
    }

    /**
     * Headers are not children, so they only receive insets here or in onMeasure; insetsApplied
     * stops onMeasure from applying them a second time. The returned copy has the system window
     * insets consumed.
     */
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.dispatchApplyWindowInsets(insets);
            final PageInfo childPageInfo = getPageInfo(child);
            if (childPageInfo == null || childPageInfo.contentView == null) {
                continue;
            }
            childPageInfo.contentView.onApplyWindowInsets(insets);
            childPageInfo.insetsApplied = true;
        }
        lastWindowInsets = insets;
        return insets.consumeSystemWindowInsets();
    }

    /**
     * The listener is stored rather than passed to the View, so dispatchApplyWindowInsets always
     * runs this class's own inset handling first and then hands the consumed insets to the
     * listener, ignoring its return value.
     */
    @Override
    public void setOnApplyWindowInsetsListener(View.OnApplyWindowInsetsListener listener) {
        insetsListener = listener;
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        insets = onApplyWindowInsets(insets);
        if (insetsListener != null) {
            insetsListener.onApplyWindowInsets(this, insets);
        }
        return insets;
    }

    /**
     * Drops a pending settleRunnable so it does not run after the view has left the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(settleRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Params of the wrong type are converted before adding so measure and layout can cast them,
     * and a child added after insets were dispatched receives the last insets directly.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!checkLayoutParams(params)) {
            params = createLayoutParams(params);
        }

        super.addView(child, index, params);

        if (lastWindowInsets != null) {
            child.onApplyWindowInsets(lastWindowInsets);
        }
    }

    /**
     * The page info is cleared while the view is still a child, then bounds are recomputed so
     * pageRange and the entries in pages match the remaining children.
     */
    @Override
    public void removeView(View view) {
        clearPageInfo(view);
        super.removeView(view);
        computePageBounds();
    }

    @Override
    public boolean isBackgroundActive() {
        return backgroundHelper != null && backgroundHelper.isActive();
    }

    /**
     * When the ambient background is not active, the delegate's state and each header's state are
     * written into the bundle; headers are reached through pages because they are not children.
     */
    @Override
    public void saveHierarchyState(Bundle bundle) {
        if (!isBackgroundActive()) {
            backgroundHelper.saveState(bundle);
            final int count = pages.size();
            for (int i = 0; i < count; i++) {
                final PageInfo pageInfo = (PageInfo) pages.c(i);
                if (pageInfo == null || pageInfo.contentView == null) {
                    continue;
                }
                AmbientDelegate.saveState(pageInfo.contentView, bundle);
            }
        }
    }

    /**
     * When the ambient background is active, the delegate and each header restore their state.
     */
    @Override
    public void restoreHierarchyState() {
        if (isBackgroundActive()) {
            backgroundHelper.restoreState();
            final int count = pages.size();
            for (int i = 0; i < count; i++) {
                final PageInfo pageInfo = (PageInfo) pages.c(i);
                if (pageInfo == null || pageInfo.contentView == null) {
                    continue;
                }
                AmbientDelegate.restoreState(pageInfo.contentView);
            }
        }
    }

    @Override
    public void setSuperBackground(Drawable bg) {
        super.setBackground(bg);
    }

    /**
     * Removes the entry stored under the index the PageInfo recorded, then the tag, so a later
     * obtainPageInfo starts from a fresh object.
     */
    private void clearPageInfo(View child) {
        final PageInfo pageInfo = getPageInfo(child);
        if (pageInfo != null) {
            pages.remove(pageInfo.index);
            child.setTag(R.id.info, null);
        }
    }

    private PageInfo getPageInfo(View child) {
        return (PageInfo)child.getTag(R.id.info);
    }

    private PageInfo getPageInfoAt(int index) {
        return (PageInfo)pages.get(index);
    }

    /**
     * Reuses the child's tagged PageInfo. If the child has moved, its old entry is removed only
     * when that entry is still this object; for example, a child tagged with index 2 now at index
     * 1 loses entry 2 only if no other child has taken it, and is then stored under 1.
     */
    private PageInfo obtainPageInfo(int index, View child) {
        PageInfo pageInfo = getPageInfo(child);
        if (pageInfo == null) {
            pageInfo = new PageInfo();
            child.setTag(R.id.info, pageInfo);
        } else if (pageInfo.index != index && pages.get(pageInfo.index) == pageInfo) {
            pages.remove(pageInfo.index);
        }
        pages.put(index, pageInfo);
        pageInfo.index = index;
        return pageInfo;
    }

    /**
     * getDefaultSize(0, spec) takes the spec size for EXACTLY and AT_MOST specs and 0 for
     * UNSPECIFIED, so the pager always fills what its parent offers regardless of its content.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            final LayoutParams params = (LayoutParams)child.getLayoutParams();
            // Obtained before the params check, so a child without params still gets an entry
            // here; computePageBounds later clears it.
            final PageInfo pageInfo = obtainPageInfo(i, child);
            if (params == null) {
                continue;
            }

            // A header is inflated at most once per PageInfo, using this pager only to build its
            // layout params, so it is never attached as a child.
            if (params.layoutResId != -1) {
                if (pageInfo.contentView == null) {
                    pageInfo.contentView = LayoutInflater.from(getContext()).inflate(params.layoutResId, this, false);
                }
            }

            // The header is measured before its page so computePageBounds can read its height;
            // measureChild gives it the pager's full width.
            if (pageInfo.contentView != null) {
                final LayoutParams contentParams = (LayoutParams) pageInfo.contentView.getLayoutParams();
                if (contentParams != null) {
                    measureChild(pageInfo.contentView, contentParams, false);
                }
            }

            // Covers headers inflated after the last inset dispatch, which onApplyWindowInsets
            // could not reach.
            if (pageInfo.contentView != null && lastWindowInsets != null && !pageInfo.insetsApplied) {
                pageInfo.insetsApplied = true;
                pageInfo.contentView.onApplyWindowInsets(lastWindowInsets);
            }

            measureChild(child, params, true);
        }
    }

    /**
     * Measure a child view with the specified {@link LayoutParams}.
     *
     * @param child       Child view to measure
     * @param lp          {@link com.aa.android.view.VerticalScrollPager.LayoutParams} to resolve child view size
     * @param pagerLayout true if the child view is a top-level layout
     */
    private void measureChild(View child, LayoutParams lp, boolean pagerLayout) {
        // Both sizes are derived from the pager's own measured size minus padding, so
        // setMeasuredDimension must already have run.
        final int contentWidth = getMinContentWidth();
        final int contentHeight = getMinContentHeight();
        // WRAP_CONTENT in either direction measures unbounded; headers are always unbounded in
        // height, while pages get an exact height unless they wrap.
        int widthMode = lp.width == LayoutParams.WRAP_CONTENT ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY;
        int heightMode = lp.height == LayoutParams.WRAP_CONTENT ? MeasureSpec.UNSPECIFIED :
                pagerLayout ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(contentWidth, widthMode);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, heightMode);

        //Adjust childWidthSpec if necessary.
        if (pagerLayout) {
            // A page's width is resolved against the pager spec minus its side margins; a header
            // is given the pager's full measured width exactly, padding included.
            childWidthSpec = getChildMeasureSpec(childWidthSpec,
                    lp.leftMargin + lp.rightMargin, lp.width);
        } else {
            childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        }
        childHeightSpec = getChildMeasureSpec(childHeightSpec,
                lp.topMargin + lp.bottomMargin, lp.height);

        //Measure child with initial spec
        child.measure(childWidthSpec, childHeightSpec);

        //Check for actual dimensions
        final int measuredWidth = child.getMeasuredWidth();
        final int measuredHeight = child.getMeasuredHeight();
        boolean remeasure = false;

        // Anything narrower than the content width, and any page shorter than the viewport, is
        // remeasured to fill it; for example, with a 1000 px viewport a page measured at 600 px
        // with 20 px top and bottom margins is remeasured at exactly 960 px, so a page's bottom
        // scroll target does not lie above its top.
        if (measuredWidth + lp.leftMargin + lp.rightMargin < contentWidth) {
            remeasure = true;
            childWidthSpec = MeasureSpec.makeMeasureSpec(contentWidth -
                            lp.leftMargin - lp.rightMargin,
                    MeasureSpec.EXACTLY);

        }

        if (pagerLayout &&
                measuredHeight + lp.topMargin  + lp.bottomMargin < contentHeight) {
            remeasure = true;
            childHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight -
                            lp.topMargin - lp.bottomMargin,
                    MeasureSpec.EXACTLY);
        }

        if (remeasure) {
            child.measure(childWidthSpec, childHeightSpec);
        }
    }

    /**
     * Assign positions to each page
     */
    private void computePageBounds() {
        // Both ends of pageRange restart at 0, and pages are positioned from the pager's top-left
        // padding.
        pageRange.last = pageRange.first = 0;
        int offset = getPaddingLeft();
        int top = getPaddingTop();
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            final LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            // These children take no space, so later pages close the gap, and their indices are
            // left without an entry in pages.
            if (child.getVisibility() == GONE || layoutParams == null) {
                // remove any tagged page info for views we won't use
                clearPageInfo(child);
                continue;
            }

            pageRange.last = i;

            final PageInfo pageInfo = obtainPageInfo(i, child);
            // contentTop is where the header starts; when there is a header, top moves down by its
            // height plus margins so the page body starts below it.
            pageInfo.contentTop = top;
            // include the header in the top position
            if (pageInfo.contentView != null) {
                LayoutParams contentParams = (LayoutParams) pageInfo.contentView.getLayoutParams();
                top += contentParams.topMargin + pageInfo.contentView.getMeasuredHeight() + contentParams.bottomMargin;
            }

            pageInfo.left = offset;
            pageInfo.top = top;
            // right and bottom include the page's margins; onLayout subtracts them again when
            // placing the child.
            pageInfo.right = pageInfo.left + layoutParams.leftMargin +
                    child.getMeasuredWidth() + layoutParams.rightMargin;
            pageInfo.bottom = pageInfo.top + layoutParams.topMargin +
                    child.getMeasuredHeight() + layoutParams.bottomMargin;

            // The next page (or its header) starts where this page's bottom margin ends, so pages
            // stack without gaps.
            top = pageInfo.bottom;
        }
        // drop page info kept for indices past the last child
        for (int i = pages.size() - 1; i >= 0; i--) {
            // The loop runs backwards because entries are removed during it; the header reference
            // is dropped so a child reusing that index inflates its own header.
            PageInfo pageInfo = (PageInfo)pages.c(i);
            if (pageInfo != null && pageInfo.index >= count) {
                pages.remove(pageInfo.index);
                pageInfo.contentView = null;
            }
        }
    }

    /**
     * Bounds are recomputed on every layout from the current measured sizes; headers are placed at
     * their own left margin and at contentTop plus their top margin.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        computePageBounds();
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            final PageInfo pageInfo = getPageInfo(child);
            if (pageInfo == null) {
                continue;
            }

            if (pageInfo.contentView != null) {
                LayoutParams contentParams = (LayoutParams) pageInfo.contentView.getLayoutParams();
                int contentLeft = contentParams.leftMargin;
                int contentTop = pageInfo.contentTop + contentParams.topMargin;
                int contentRight = contentLeft + pageInfo.contentView.getMeasuredWidth();
                int contentBottom = contentTop + pageInfo.contentView.getMeasuredHeight();
                pageInfo.contentView.layout(contentLeft, contentTop, contentRight, contentBottom);
            }

            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.layout(pageInfo.left + lp.leftMargin, pageInfo.top + lp.topMargin,
                    pageInfo.right - lp.rightMargin, pageInfo.bottom - lp.bottomMargin);
        }

        // Applies a selection recorded before layout, or restores the position after re-attach;
        // with previous equal to position the nearer edge of the page is chosen, and no listener
        // call is made.
        if (firstLayoutPending && !pages.isEmpty()) {
            scrollToPage(currentIndex, currentIndex, false, 0, false);
        }
        // Cleared after every layout, even when there were no pages, so later selections animate.
        firstLayoutPending = false;
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        final int scrollY = getScrollY();
        final int bottom = scrollY + getMeasuredHeight();
        // A negative scrollY means the first page is pulled down; the exposed strip from scrollY
        // to 0 is filled unless the ambient background is active.
        if (scrollY < 0 && !backgroundHelper.isActive()) {
            c.drawRect(0, scrollY, getWidth(), 0, overscrollPaint);
        }

        // Headers are painted here in content coordinates; a page is skipped when its whole
        // header-plus-body span lies outside the visible range.
        final int count = pages.size();
        for (int i = 0; i < count; i++) {
            final PageInfo pageInfo = (PageInfo) pages.c(i);
            if (pageInfo == null ||
                    pageInfo.contentView == null ||
                    pageInfo.bottom <= scrollY ||
                    pageInfo.contentTop >= bottom) {
                continue;
            }

            int offset = 0;
            // Once the header's top scrolls past the viewport top, the offset pins it there, and
            // when the page bottom comes closer than the header height it pushes the header up.
            // With contentTop 0, top 100, bottom 1100 and scrollY 1050: offset 1050, top 100, bot
            // 50, so offset becomes 1000 and the header ends at the page bottom.
            if (pageInfo.contentTop <= scrollY) {
                offset = scrollY - pageInfo.contentTop;
                final int top = pageInfo.top - pageInfo.contentTop;
                final int bot = pageInfo.bottom - scrollY;
                if (bot < top) {
                    offset += bot - top;
                }
            }

            // The translation is undone afterwards so later headers are not shifted by it.
            int sc = c.save();
            c.translate(0, offset);
            pageInfo.contentView.draw(c);
            c.restoreToCount(sc);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean handled = true;

        final int action = ev.getAction() & MotionEvent.ACTION_MASK;

        // Finger up or cancel ends any gesture and returns false, so children receive the end of a
        // gesture the pager never took.
        if (action == MotionEvent.ACTION_CANCEL ||
                action == MotionEvent.ACTION_UP) {
            // Cancel dragging on finger up
            dragging = false;
            touchTracking = false;
            activePointerId = -1;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            handled = false;
        } else {
            // Once dragging, every further event is taken; without a down event seen, events are
            // left to children.
            if (action != MotionEvent.ACTION_DOWN) {
                if (dragging) {
                    return true;
                }
                if (!touchTracking) {
                    return false;
                }
            }

            switch (action) {
                // A down event during an animation far from its end sets dragging, so the pager
                // takes the gesture at once and the children do not see it.
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onTouchMove(ev);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    handlePointerUp(ev);
                    break;
            }
            handled = dragging;
        }
        return handled;
    }

    /**
     * Returns true for every event so the pager keeps receiving the gesture even when no child
     * took the down event; the interception rules do not apply here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchUp(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(ev);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(ev);
                break;
        }
        return true;
    }

    /**
     * Called when dragging starts so ancestors do not take the gesture away mid-drag.
     */
    private void requestDisallowIntercept(boolean disallow) {
        final ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * Distances are previous minus new position, so a finger moving up gives a positive distanceY
     * and raises scrollY.
     */
    private boolean handleDrag(float newX, float newY) {

        float distanceX = lastX - newX;
        float distanceY = lastY - newY;
        lastX = newX;
        lastY = newY;

        // low is the first page's top target and high the scroll position that bottom-aligns the
        // last page; beyond them the drag is clamped or damped.
        int low = getPageScrollTarget(pageRange.first, 0);
        int high = getPageScrollTarget(pageRange.last, 1);

        float futureX = getScrollX();
        float futureY = getScrollY();

        // Page height includes the header; the viewport height stands in when there is no entry
        // for currentIndex.
        final PageInfo pageInfo = (PageInfo)pages.get(currentIndex);
        final int pageHeight = pageInfo != null ? pageInfo.getHeight() : getMinContentHeight();

        // distance to the nearest page edge in the drag direction
        final float prePageScrollDistanceY;
        // With pageHeight 1000 and futureY 2300, a forward drag of 800 has 700 to the edge, so
        // futureY becomes 3000 and distanceY 100; a backward drag of 400 gives futureY 2000 and
        // distanceY -100. The sum is unchanged; only the part measured from the edge is clamped or
        // damped below.
        if (distanceY < 0) {
            // backward scroll
            prePageScrollDistanceY = -(futureY % pageHeight);
        } else {
            prePageScrollDistanceY = (pageHeight - (futureY % pageHeight)) % pageHeight;
        }

        // If the drag reaches that edge, start from the edge and keep only the remaining distance.
        if (Math.abs(prePageScrollDistanceY) <= Math.abs(distanceY)) {
            distanceY -= prePageScrollDistanceY;
            futureY += prePageScrollDistanceY;
        }

        // Both terms are truncated to whole pixels before the bounds test.
        int targetY = (int) ((int) distanceY + futureY);
        boolean outOfBounds = targetY < low || targetY > high;
        if (outOfBounds) {
            final int mode = getOverScrollMode();
            boolean scrollable = low < high;
            // OVER_SCROLL_ALWAYS always allows overscroll, OVER_SCROLL_IF_CONTENT_SCROLLS only
            // when low is below high, and any other mode clamps the move to the bounds.
            if (mode != OVER_SCROLL_ALWAYS && (!scrollable || mode != OVER_SCROLL_IF_CONTENT_SCROLLS)) {
                //Content cannot overscroll.
                distanceY = clampFloat(distanceY, low - futureY, high - futureY);
            } else {
                //Run the drag distance through the scroll interpolator to apply friction particularly at the extremes.
                float overDrag;
                // overDrag is how far the start point already lies past a bound; friction applies
                // only when the drag pushes further out. With a 1000 px viewport, futureY -200 and
                // distanceY -50, the input is 0.8, the factor 0.64 and the move -32; at 1000 px or
                // more past the bound the factor is 0.
                if (futureY > high) {
                    overDrag = futureY - high;
                } else if (futureY < low) {
                    overDrag = futureY - low;
                } else {
                    overDrag = 0;
                }
                if (Math.abs(overDrag) > 0 && Math.signum(overDrag) == Math.signum(distanceY)) {
                    distanceY *= scrollInterpolator.getInterpolation(1 - Math.abs(overDrag) / getMinContentHeight());
                }
            }
        }

        futureX += distanceX;
        futureY += distanceY;
        // carry the fractional part over to the next drag
        lastX += futureX - (int) futureX;
        lastY += futureY - (int) futureY;
        // Only whole pixels are scrolled; the remainders were added to lastX and lastY just above.
        scrollTo((int) futureX, (int) futureY);
        return true;
    }

    /**
     * Horizontal scroll is pinned to 0 whatever x is passed, for drags, animations and restores
     * alike.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, y);
    }

    /**
     * PageInfo does not override equals, so this matches the child whose tag is this exact object;
     * null when no child has it.
     */
    private View findChildFor(PageInfo pageInfo) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View view = getChildAt(i);
            if (pageInfo.equals(getPageInfo(view))) {
                return view;
            }
        }
        return null;
    }

    private PageInfo findCurrentPageInfo() {
        final int scrollY = getScrollY();
        return findPageAtScrollY(scrollY);
    }

    /**
     * Returns the first page whose header-to-bottom span covers the viewport's vertical middle. If
     * none does, the loop ends holding the last child's PageInfo, which may be null.
     */
    private PageInfo findPageAtScrollY(int scrollY) {
        final int count = getChildCount();
        PageInfo result = null;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            result = getPageInfo(child);
            int centerY = getMinContentHeight() / 2;
            if (result != null && result.contentTop <= scrollY + centerY && result.bottom > scrollY + centerY) {
                break;
            }
        }
        return result;
    }

    /**
     * When pointerId is the active pointer, newPointerIndex takes the other of indices 0 and 1;
     * lastX, lastY and activePointerId are reloaded from it and the velocity history is cleared so
     * the switch is not read as motion.
     */
    private void handlePointerUp(MotionEvent ev) {
        final int actionIndex = ak.b(ev);
        final int pointerId = ak.b(ev, actionIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = actionIndex == 0 ? 1 : 0;
            lastX = ak.c(ev, newPointerIndex);
            lastY = ak.d(ev, newPointerIndex);
            activePointerId = ak.b(ev, newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    /**
     * activePointerId is left unchanged; callers reset it themselves.
     */
    private void resetTouch() {
        dragging = false;
        touchTracking = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Downward, this is true while scrollY plus top padding is below the last page's
     * bottom-aligned target; upward, only while scrollY is above 0.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (getVisibility() != VISIBLE || pages.isEmpty()) {
            return false;
        }
        final int scrollY = getScrollY();
        final int scrollStart = getPaddingTop();
        final int lastPage = pages.size() - 1;
        int scrollEnd = 0;
        if (direction > 0) {
            scrollEnd = getPageScrollTarget(lastPage, direction);
            //Already at endmost page.
            return scrollY + scrollStart < scrollEnd;
        } else {
            return scrollY > scrollEnd;
        }
    }

    /**
     * Children get the key first; only unhandled keys move pages.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event) || handleKeyEvent(event);
    }

    private boolean handleKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                return previousPage();
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return nextPage();
            // Space is consumed without moving a page.
            case KeyEvent.KEYCODE_SPACE:
                return true;
            default:
        }
        return false;
    }

    /**
     * Both steps animate and stay within 0 and the number of stored pages.
     */
    public boolean previousPage() {
        if (currentIndex > 0) {
            setCurrentItem(currentIndex - 1, true);
            return true;
        }
        return false;
    }

    public boolean nextPage() {
        if (currentIndex < pages.size() - 1) {
            setCurrentItem(currentIndex + 1, true);
            return true;
        }
        return false;
    }

    /**
     * velocityDir 1 asks for the bottom-aligned target, any other value for the header top.
     */
    private int getPageScrollTarget(int pageIndex, int velocityDir) {
        return getScrollTarget((PageInfo)pages.get(pageIndex), velocityDir);
    }

    /**
     * For a page with contentTop 2000 and bottom 3500 in a 1000 px viewport the targets are 2000
     * and 2500; a missing page gives the top padding.
     */
    private int getScrollTarget(final PageInfo pageInfo, int direction) {
        return pageInfo != null ? direction == 1 ? pageInfo.bottom - getMinContentHeight() : pageInfo.contentTop : getPaddingTop();
    }

    /**
     * Handle touch-down events.
     * Stops a running scroller and decides whether the gesture starts as a drag.
     * @param ev the MotionEvent
     * @return boolean value valid for all touch-down events.
     */
    private boolean onTouchDown(MotionEvent ev) {
        // Every down event starts a fresh velocity history and records where the drag began in
        // both touch and scroll coordinates.
        activePointerId = ak.b(ev, 0);
        downX = ev.getX();
        downY = ev.getY();
        downScrollY = getScrollY();
        lastX = downX;
        lastY = downY;
        touchTracking = true;
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);

        //A scroller still far from its end is stopped and the touch starts a drag;
        //one that is nearly done is finished instead.
        boolean nearToFinal = false;
        // While idle the scroller is already finished at its final position, so nearToFinal is
        // true and a touch at rest does not start a drag; one arriving 3 px before the end of a
        // settle, with a 4 px tolerance, finishes the settle instead.
        if (scrollState == SCROLL_STATE_FLING) {
            overScroller.computeScrollOffset();
            nearToFinal = Math.abs(overScroller.getFinalY() - overScroller.getCurrY()) <= settleTolerance;
            if (!nearToFinal) {
                overScroller.abortAnimation();
            }
        } else {
            scroller.computeScrollOffset();
            nearToFinal = Math.abs(scroller.getFinalY() - scroller.getCurrY()) <= settleTolerance;
            if (!nearToFinal) {
                scroller.abortAnimation();
            }
        }

        if (nearToFinal) {
            // Runs settleRunnable at once, so a settle or fling ending here leaves the state IDLE.
            finishScroll(false);
            dragging = false;
        } else {
            dragging = true;
            requestDisallowIntercept(true);
            setScrollState(SCROLL_STATE_DRAGGING);
        }
        // The return value is ignored by both touch callbacks.
        return false;
    }

    private boolean onTouchMove(MotionEvent ev) {
        // Moves are ignored until a down event has named a pointer.
        if (activePointerId == -1) {
            // No active pointer registered
            return false;
        }

        final int pointerIndex = ev.findPointerIndex(activePointerId);
        // The tracked pointer is not in this event, so the current drag state is reported
        // unchanged.
        if (pointerIndex == -1) {
            return dragging;
        }

        final float x = ak.c(ev, pointerIndex);
        final float y = ak.d(ev, pointerIndex);
        final float dx = x - lastX;
        final float xDiff = Math.abs(dx);
        final float dy = y - lastY;
        final float yDiff = Math.abs(dy);

        // Crossing the slop starts a drag. lastX and lastY then move the slop's length toward the
        // finger, so the first scroll step excludes the slop: with dx 30, dy 40 and a 16 px slop,
        // x advances 9.6 and y 12.8.
        if (!dragging && ((xDiff * xDiff + yDiff * yDiff) > touchSlopSquared)) {
            dragging = true;
            requestDisallowIntercept(true);
            setScrollState(SCROLL_STATE_DRAGGING);
            float yMove = 0;
            float xMove = 0;
            if (yDiff > 0 && xDiff > 0) {
                // Split the slop along the direction of the move.
                double angle = Math.acos(xDiff / Math.sqrt(yDiff * yDiff + xDiff * xDiff));
                yMove = (float) (Math.sin(angle) * touchSlop);
                xMove = (float) (Math.cos(angle) * touchSlop);
            } else if (yDiff == 0) {
                xMove = touchSlop;
            } else {
                yMove = touchSlop;
            }
            lastX = dx > 0 ? lastX + xMove : lastX - xMove;
            lastY = dy > 0 ? lastY + yMove : lastY - yMove;
        }

        // handleDrag always returns true, so be.d(this) runs after every drag step.
        if (dragging && handleDrag(lastX, y)) {
            be.d(this);
        }
        velocityTracker.addMovement(ev);
        return dragging;
    }

    /**
     * Handle touch up events
     * @param ev the MotionEvent
     * @return boolean value valid for all touch-up events.
     */
    private boolean onTouchUp(MotionEvent ev) {
        final int count = pages.size();
        // Without a drag, or with no pages, release only resets touch state.
        if (dragging && count > 0) {
            final VelocityTracker tracker = velocityTracker;
            tracker.addMovement(ev);
            // Velocity in pixels per second, the unit the fling thresholds use.
            tracker.computeCurrentVelocity(1000);
            ev.findPointerIndex(activePointerId);
            int targetIndex = currentIndex;
            boolean settle = true;

            //For fast moves, consider the direction the touch has come from and acknowledge the move
            final int previousScroll = downScrollY;
            final int scroll = getScrollY();
            // Positive when the content was pulled down toward earlier pages during the gesture.
            final int dragDistance = previousScroll - scroll;
            final int vY = (int)tracker.getYVelocity(activePointerId);
            final int direction = getFlingDirection(vY);

            final PageInfo actualPage = (PageInfo)pages.get(currentIndex);
            // A page taller than the viewport that still covers it keeps the gesture inside the
            // page; a page whose header top is below the viewport top targets the previous page,
            // and one whose bottom is above the viewport bottom targets the next.
            if (actualPage.getHeight() > getMinContentHeight() &&
                    actualPage.contentTop <= scroll &&
                    actualPage.bottom >= scroll + getMinContentHeight()) {
                // the current page still fills the viewport
                settle = false;
            } else if (actualPage.contentTop > scroll) {
                // Bounded by pageRange so a target never leaves the laid-out pages.
                targetIndex = Math.max(pageRange.first, actualPage.index - 1);
            } else if (actualPage.bottom < scroll + getMinContentHeight()) {
                targetIndex = Math.min(pageRange.last, actualPage.index + 1);
            }
            final PageInfo targetPage = (PageInfo)pages.get(targetIndex);
            if (currentIndex == targetIndex && !settle) {
                //flingTo only runs while a settle target is set
                settleTarget = findChildFor(targetPage);
                int bottomBound = targetPage.bottom - getMinContentHeight();
                int topBound = targetPage.contentTop;
                // The tracked velocity is negated because scrolling moves opposite to the finger;
                // a fling is bounded by the page's top and bottom targets.
                if (Math.abs(vY) > minFlingVelocity) {
                    flingTo(topBound, bottomBound, -vY);
                } else {
                    if (overScroller.springBack(getScrollX(), getScrollY(), 0, 0, topBound, bottomBound)) {
                        postInvalidateOnAnimation();
                    }
                }
            } else {
                // Every other release, including a page exactly one viewport tall, settles on a
                // page.
                setScrollState(SCROLL_STATE_SETTLING);
                //Settle relative to the page under the middle of the viewport
                final PageInfo centrePage = findCurrentPageInfo();
                final PageInfo current = centrePage != null ? centrePage : actualPage;
                // Offset from the current page's settle target as a share of its height: target
                // 2000, scrollY 2400 and height 1000 give 0.4.
                float scrollFraction = (float)(getScrollY() - getPageScrollTarget(current.index, direction))
                        / current.getHeight();
                int nextPage = computeSettlePage(currentIndex, current.index, scrollFraction,
                        pageRange.first, pageRange.last, vY, dragDistance);
                selectPageWithOffset(nextPage, true, true, vY);
            }
            // The pointer is forgotten here because resetTouch does not clear it.
            activePointerId = -1;
            resetTouch();
        } else {
            activePointerId = -1;
            resetTouch();
        }
        return false;
    }

    /**
     * Based on fling velocity, drag distance, and threshold settings, compute a page the view will settle on.
     * @param currentPage The page before scroll start
     * @param scrollPage The page the scroll area is currently on
     * @param scrollFraction Offset from the scroll page's settle position, as a fraction of its height
     * @param minPageIndex The minimum allowed page
     * @param maxPageIndex The maximum allowed page
     * @param velocity The velocity of the gesture
     * @param dragDistance The drag distance of the gesture
     * @return Page to settle on.
     */
    private int computeSettlePage(int currentPage, int scrollPage, float scrollFraction,
                                  int minPageIndex, int maxPageIndex, int velocity, int dragDistance) {
        // With a 400 px per second threshold, a release at 100 px per second after a drag distance
        // of -150 is treated as -100, taking its sign from the drag.
        int targetPage = scrollPage;
        if (Math.abs(velocity) < flingVelocityThreshold) {
            velocity = (int) Math.copySign(velocity, dragDistance);
        }

        // The nearer the fraction is to 0.5, the larger this bonus: 0.4 gives 500, 0 gives 100,
        // and the 0.001 floor caps it at 50000.
        float crossingSpeed = 0.5f / (Math.max(Math.abs(0.5f - scrollFraction), 0.001f)) * 100.0f;
        //Test speed:
        if (Math.abs(dragDistance) > flingDistanceThreshold && crossingSpeed + Math.abs(velocity) > minFlingVelocity) {
            targetPage += (velocity > 0 ? 0 : 1);
        } else {
            // Otherwise the nearer target wins: fraction 0.4 keeps the page, 0.6 moves one page
            // on.
            targetPage = Math.round(targetPage + scrollFraction);
        }
        targetPage = clampInt(targetPage, minPageIndex, maxPageIndex);
        return targetPage;
    }

    /**
     * Animates only once the first layout has happened; before that the index is just recorded.
     */
    public void setCurrentItem(int item) {
        selectPage(item, !firstLayoutPending, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        selectPage(item, smoothScroll, false);
    }

    public int getCurrentItem() {
        return currentIndex;
    }

    /**
     * always makes the pager scroll again even when position already equals currentIndex.
     */
    void selectPage(int position, boolean smoothScroll, boolean always) {
        selectPageWithOffset(position, smoothScroll, always, 0);
    }

    void selectPageWithOffset(int position, boolean smoothScroll, boolean always, int velocity) {
        // Ignored when there are no pages.
        if (pages.size() <= 0) {
            return;
        }
        if (!always && currentIndex == position) {
            return;
        }

        // The equality check runs before clamping, so with currentIndex 4 as the last page a
        // request for 9 is clamped to 4, scrolls back to page 4 and does not notify the listener.
        position = clampInt(position, 0, pages.size() - 1);
        final boolean dispatchSelected = position != currentIndex;

        // The listener is not told about selections made before the first layout, because onLayout
        // applies them without notification.
        if (firstLayoutPending) {
            // Store this so the first scroll takes place on first layout
            currentIndex = position;
            requestLayout();
        } else {
            final int previous = currentIndex;
            currentIndex = position;
            scrollToPage(previous, position, smoothScroll, velocity, dispatchSelected);
        }
    }

    /**
     * @param velocity the velocity, or 0 to pick the nearer edge of the current page.
     * @return 0 to settle on the page top, 1 to settle on its bottom.
     */
    private int getSettleDirection(float velocity) {
        // A positive velocity settles on the page top and a negative one on its bottom; zero picks
        // the edge nearer to the viewport.
        int direction = 0;
        if (velocity != 0) {
            direction = velocity > 0 ? 0 : 1;
        } else {
            direction = 0;
            final int scrollY = getScrollY();
            final PageInfo currentPageInfo = (PageInfo)pages.get(currentIndex);
            final int top = currentPageInfo.contentTop;
            final int bottom = currentPageInfo.bottom;
            if (Math.abs(top - scrollY) > Math.abs(bottom - (scrollY + getMinContentHeight()))) {
                direction = 1;
            }
        }
        return direction;
    }

    /**
     * @param velocity the tracked vertical velocity.
     * @return 0 to settle on the page top, 1 to settle on its bottom.
     */
    private int getFlingDirection(int velocity) {
        // The tracked velocity is negated first, so vY 500 gives -500 and direction 1, the
        // bottom-aligned target.
        return getSettleDirection(-velocity);
    }

    /**
     * Moving forward lands on the new page's header top, moving back lands with its bottom at the
     * viewport bottom, and staying picks the nearer edge; for example, going from page 3 to 2
     * bottom-aligns page 2.
     */
    private void scrollToPage(final int previous, int position, final boolean smoothScroll, int velocity, boolean dispatchSelected) {
        final PageInfo current = getPageInfoAt(position);
        int targetScrollY = 0;
        if (current != null) {
            final int scrollY = getScrollY();
            final int direction = position >= previous ?
                    (position == previous ?
                            (Math.abs(current.contentTop - scrollY) <= Math.abs(current.bottom - (scrollY + getMinContentHeight()))
                                    ? 0 : 1)
                            : 0)
                    : 1;
            targetScrollY = getScrollTarget(current, direction);
        }

        if (smoothScroll) {
            smoothScrollTo(0, targetScrollY, velocity);
        } else {
            // Any running animation is ended and the state set to IDLE before the jump, so
            // computeScroll does not pull the position back.
            finishScroll(false);
            scrollTo(0, targetScrollY);
        }

        // The listener is told as soon as the scroll starts, before any animation ends.
        if (dispatchSelected && onPageChangedListener != null) {
            onPageChangedListener.onPageChanged(position);
        }
    }


    /**
     * Smooth scroll to a position
     *
     * @param x        the target scroll position on the X axis
     * @param y        the target scroll position on the Y axis
     * @param velocity not used; the duration follows the scroll distance
     */
    void smoothScrollTo(int x, int y, int velocity) {
        // No children means nothing to scroll to.
        if (getChildCount() == 0) {
            // Nothing to do.
            return;
        }
        final int sx = getScrollX();
        final int sy = getScrollY();
        final int dx = x - sx;
        final int dy = y - sy;
        if (dx == 0 && dy == 0) {
            finishScroll(false);
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);

        final int height = getMeasuredHeight();

        float heightFrac = (float) Math.abs(dy) / height;
        // At least 300 ms, growing with distance relative to the pager height: 1500 px in a 1000
        // px pager takes 450 ms.
        final int duration = Math.max(300, (int) (300 * heightFrac));

        // The state was set to SETTLING just before, so computeScroll reads this scroller.
        scroller.startScroll(sx, sy, dx, dy, duration);
        be.d(this);
    }

    /**
     * Does nothing unless settleTarget is set; zero velocity ends the current animation instead of
     * flinging.
     */
    void flingTo(int minY, int maxY, int velocityY) {
        if (settleTarget != null) {
            if (velocityY == 0) {
                finishScroll(false);
                setScrollState(SCROLL_STATE_IDLE);
                return;
            }

            final int sx = getScrollX();
            final int sy = getScrollY();
            setScrollState(SCROLL_STATE_FLING);

            // Overshoot past the page's bounds is limited to a sixteenth of the viewport, 62 px
            // for 1000 px.
            overScroller.fling(sx, sy, 0, velocityY, 0, 0, minY, maxY, 0, getMinContentHeight() / 16);
            be.d(this);
        }
    }

    /**
     * The animator is chosen by scrollState; while idle or dragging the scroller is already
     * finished, so a call then only reaches finishScroll and clears settleTarget.
     */
    @Override
    public void computeScroll() {
        boolean finished;
        int oldX = getScrollX();
        int oldY = getScrollY();
        int x = 0;
        int y = 0;
        if (scrollState == SCROLL_STATE_FLING) {
            finished = overScroller.isFinished() || !overScroller.computeScrollOffset();
            x = overScroller.getCurrX();
            y = overScroller.getCurrY();
        } else {
            finished = scroller.isFinished() || !scroller.computeScrollOffset();
            x = scroller.getCurrX();
            y = scroller.getCurrY();
        }
        if (!finished) {
            // Scrolls only when the animated position changed, and asks for another frame either
            // way while the animation runs.
            if (oldX != x || oldY != y) {
                scrollTo(x, y);
            }

            be.d(VerticalScrollPager.this);
        } else {
            // finishScroll(true) hands settleRunnable to be.a instead of running it inline.
            finishScroll(true);
        }
    }

    /**
     * Aborting ends the animation at its final position, so an animation finished early by a touch
     * or a jump still lands exactly where it was heading. Only SETTLING and FLING lead to
     * settleRunnable; other states just clear settleTarget.
     */
    private void finishScroll(boolean postEvents) {
        int x = getScrollX();
        int y = getScrollY();
        if (scrollState == SCROLL_STATE_FLING) {
            overScroller.abortAnimation();
            x = overScroller.getCurrX();
            y = overScroller.getCurrY();
        } else if (scrollState == SCROLL_STATE_SETTLING) {
            scroller.abortAnimation();
            x = scroller.getCurrX();
            y = scroller.getCurrY();
        }

        settleTarget = null;

        //Dispatch the state change
        if (scrollState == SCROLL_STATE_SETTLING || scrollState == SCROLL_STATE_FLING) {
            int ox = getScrollX();
            int oy = getScrollY();
            if (ox != x || oy != y) {
                scrollTo(x, y);
            }
            if (postEvents) {
                be.a(this, settleRunnable);
            } else {
                settleRunnable.run();
            }
        }
    }

    /**
     * Both are 0 until the pager has been measured.
     */
    private int getMinContentWidth() {
        return getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());
    }

    private int getMinContentHeight() {
        return getMeasuredHeight() - (getPaddingTop() + getPaddingBottom());
    }

    /**
     * Only the page index is kept; the scroll position is rebuilt from it on layout.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.currentIndex = currentIndex;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState)state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Bounds are computed first so pageRange reflects the current children; a saved index
        // outside it is ignored.
        computePageBounds();

        if (ss.currentIndex >= pageRange.first && ss.currentIndex <= pageRange.last) {
            setCurrentItem(ss.currentIndex);
        }
    }

    public LayoutParams createLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    protected LayoutParams createLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * Height defaults to WRAP_CONTENT, which measures a page unbounded and then stretches it to at
     * least the viewport height.
     */
    protected LayoutParams createDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * Only records the state; no listener is notified.
     */
    final void setScrollState(int newState) {
        if (scrollState == newState) {
            return;
        }

        scrollState = newState;
    }

    /**
     * min is tested first, so when min exceeds max a value above max still returns max.
     */
    private static int clampInt(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    private static float clampFloat(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    /**
     * Layout parameters of a page: margins, and the layout of an optional header that is shown
     * above the page and sticks to the top while the page scrolls (layout_pagerHeader).
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        /**
         * -1 means the page has no header.
         */
        public int layoutResId = -1;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            final android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalScrollPager_Layout);
            // A missing attribute also yields -1.
            layoutResId = a.getResourceId(R.styleable.VerticalScrollPager_Layout_layout_pagerHeader, -1);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Margins and the header resource are copied when the source carries them, so converted
         * params keep both.
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) source;
                setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
            if (source instanceof LayoutParams) {
                layoutResId = ((LayoutParams) source).layoutResId;
            }
        }
    }

    /**
     * Where one page lies: contentTop is the top of its header (its top when it has none), top to
     * bottom the page itself.
     */
    static class PageInfo {
        /**
         * index is the key this object is stored under in pages; left, top, right and bottom
         * include the page's margins, and top equals contentTop when there is no header.
         */
        int index;
        View contentView;
        boolean insetsApplied;
        int contentTop;
        int left;
        int top;
        int right;
        int bottom;

        /**
         * Includes the header, measured from its top to the page's bottom margin.
         */
        int getHeight() {
            return bottom - contentTop;
        }
    }

    /**
     * The indices of the first and last page that can be shown.
     */
    static class PageRange {
        /**
         * first is always 0 after computePageBounds; last stays 0 when no child is laid out.
         */
        int first;
        int last;
    }

    /**
     * Ends a settle or fling: the pager is idle again.
     */
    static class SettleRunnable implements Runnable {
        /**
         * Holds the pager strongly; onDetachedFromWindow removes pending posts of this runnable.
         */
        private final VerticalScrollPager pager;

        SettleRunnable(VerticalScrollPager pager) {
            this.pager = pager;
        }

        @Override
        public void run() {
            pager.setScrollState(SCROLL_STATE_IDLE);
        }
    }

    /**
     * Drag friction past the first or last page: the further the drag is past the bound (the
     * smaller the input), the less of it moves the pages.
     */
    static class SpringInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            // Squares the clamped input, so half a viewport past the bound lets a quarter of the
            // drag through.
            final float x = clampFloat(input, 0f, 1f);
            return x * x;
        }
    }

    /**
     * The selected page, kept across recreation.
     */
    static class SavedState extends BaseSavedState {
        /**
         * Written and read as a single int after the superclass state, in the same order in both
         * directions.
         */
        int currentIndex;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(android.os.Parcel in) {
            super(in);
            currentIndex = in.readInt();
        }

        @Override
        public void writeToParcel(android.os.Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentIndex);
        }

        /**
         * Required by Parcelable so the framework can rebuild the state when restoring it.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(android.os.Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
