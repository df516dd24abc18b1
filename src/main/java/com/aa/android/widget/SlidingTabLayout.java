/*
 * Builds one tab view per pager page inside a private TabStrip. It keeps the strip, its scroll
 * position and each tab's selected state in step with the pager. setViewPager registers a
 * PageListener on the pager and creates the tabs. The listener passes scroll progress to TabStrip,
 * which draws the underline between the current and next tab, scrolls the strip, and forwards
 * every event to the caller's own listener. The tab layout, title view and even distribution are
 * read only while tabs are built, so their setters must be called before setViewPager.
 */
package com.aa.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling strip of tabs for a {@link ViewPager}: one tab per page, titled with the adapter's
 * page title. Tapping a tab selects its page; swiping the pager moves the underline under the tab
 * and keeps that tab in view.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * These sizes are in dp and are turned into pixels with the screen density by dp(); for
     * example, 24 dp is 72 px at density 3.
     */
    private static final int TITLE_OFFSET_DP = 24;
    private static final int TAB_PADDING_DP = 16;
    private static final int INDICATOR_HEIGHT_DP = 3;
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF0078D2;

    private final TabStrip mTabStrip;
    /**
     * Pixel value of TITLE_OFFSET_DP, fixed at construction and subtracted in scrollToTab.
     */
    private final int mTitleOffset;

    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private boolean mDistributeEvenly;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;
    private final PageListener mPageListener = new PageListener();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to at least the scroll view's width, which weighted even tabs
        // need in order to fill it.
        setFillViewport(true);
        mTitleOffset = dp(TITLE_OFFSET_DP);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** Inflates each tab from this layout and writes the title into the text view with this id. */
    public void setCustomTabView(@LayoutRes int layoutResId, @IdRes int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    /** With true, the tabs share the strip's width equally. */
    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    /** Colours of the underline, one per tab position (cycled). */
    public void setSelectedIndicatorColors(int... colors) {
        mTabStrip.setIndicatorColors(colors);
    }

    /** Listener that hears the pager's page changes through the tab strip's own listener. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPagerPageChangeListener = listener;
    }

    /** Colour of the line drawn under the whole tab strip. */
    public void setBottomBorderColor(int color) {
        mTabStrip.setBottomBorderColor(color);
    }

    public void setViewPager(ViewPager viewPager) {
        // Drops the old tabs and moves the listener off the previous pager, so a second call
        // neither doubles the tabs nor leaves the old pager driving this strip.
        mTabStrip.removeAllViews();
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageListener);
            // The tabs reflect the adapter only as it is now; later changes to the page count or
            // titles need another setViewPager call.
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = mViewPager.getAdapter();
        // A pager with no adapter yet gets an empty strip, and tabs appear only if setViewPager is
        // called again after the adapter is set.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView tabTitleView = null;
            if (mTabViewLayoutId != 0) {
                // Inflating against mTabStrip without attaching gives the view LinearLayout params
                // built from the layout's own attributes, which the cast below relies on.
                tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
                tabTitleView = tabView.findViewById(mTabViewTextViewId);
            } else {
                tabView = createDefaultTabView(getContext());
            }
            // A custom layout whose root is itself a TextView works without a matching id, and a
            // default tab is always its own title.
            if (tabTitleView == null && tabView instanceof TextView) {
                tabTitleView = (TextView) tabView;
            }
            if (mDistributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Default tabs have no params yet, so they get new ones. Zero width plus weight 1
                // splits the width equally among the tabs.
                if (lp == null) {
                    lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                }
                lp.width = 0;
                lp.weight = 1;
                tabView.setLayoutParams(lp);
            }
            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
            }
            final int position = i;
            // Each lambda keeps its own copy of the position, so tab 2 always selects page 2 even
            // as the loop variable moves on.
            tabView.setOnClickListener(v -> mViewPager.setCurrentItem(position));
            tabView.setSelected(i == mViewPager.getCurrentItem());
            mTabStrip.addView(tabView);
        }
    }

    private TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int padding = dp(TAB_PADDING_DP);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewPager != null) {
            // Brings the pager's current tab into view once the strip is attached.
            scrollToTab(mViewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        int tabStripChildCount = mTabStrip.getChildCount();
        // Returns without scrolling for an empty strip or an index that has no tab.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = mTabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            // For example, a tab at 300 px with a 72 px title offset scrolls to 228 px. The first
            // tab at rest scrolls to its own left edge, so the start of the strip is not cut off.
            if (tabIndex > 0 || positionOffset > 0) {
                // Leaves part of the previous tab visible.
                targetScrollX -= mTitleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        private int mScrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = mTabStrip.getChildCount();
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }
            mTabStrip.onViewPagerPageChanged(position, positionOffset);
            View selectedTitle = mTabStrip.getChildAt(position);
            // Moves the strip by the fraction of the tab already swiped: half way (0.5) across a
            // 200 px tab adds 100 px, so the scrolling tracks the finger.
            int extraOffset = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Remembered so onPageSelected can tell a jump made while idle from a selection made
            // during a drag or settle.
            mScrollState = state;
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // During a drag or settle, onPageScrolled already places the indicator and the scroll,
            // so only a selection made while idle is placed here, at offset 0.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                mTabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            // Marks exactly one tab as selected, which lets the tab backgrounds and text use their
            // selected state.
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                mTabStrip.getChildAt(i).setSelected(position == i);
            }
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageSelected(position);
            }
        }
    }

    /** The row of tabs; draws the underline below the selected tab, sliding with the pager. */
    private class TabStrip extends LinearLayout {
        private final Paint mIndicatorPaint = new Paint();
        private final Paint mBottomBorderPaint = new Paint();
        private final int mIndicatorHeight;
        private final int mBottomBorderHeight;
        private boolean mDrawBottomBorder;
        /**
         * Never empty, because the setter ignores null or empty arrays; this keeps the modulo in
         * onDraw from dividing by zero.
         */
        private int[] mIndicatorColors = {DEFAULT_INDICATOR_COLOR};
        private int mSelectedPosition;
        private float mSelectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this call the underline and the border
            // would never be drawn.
            setWillNotDraw(false);
            mIndicatorHeight = dp(INDICATOR_HEIGHT_DP);
            mBottomBorderHeight = dp(1);
        }

        void setBottomBorderColor(int color) {
            mBottomBorderPaint.setColor(color);
            mDrawBottomBorder = true;
            invalidate();
        }

        void setIndicatorColors(int... colors) {
            if (colors != null && colors.length > 0) {
                mIndicatorColors = colors;
                invalidate();
            }
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            mSelectedPosition = position;
            mSelectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mDrawBottomBorder) {
                // The border is drawn before the underline, so the underline is painted over it.
                canvas.drawRect(0, getHeight() - mBottomBorderHeight, getWidth(), getHeight(), mBottomBorderPaint);
            }
            int childCount = getChildCount();
            if (childCount == 0 || mSelectedPosition >= childCount) {
                return;
            }
            View selectedTitle = getChildAt(mSelectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            // Colours cycle by position: with two colours, tab 3 uses colors[1].
            int color = mIndicatorColors[mSelectedPosition % mIndicatorColors.length];
            if (mSelectionOffset > 0f && mSelectedPosition < childCount - 1) {
                View nextTitle = getChildAt(mSelectedPosition + 1);
                // Moves each edge toward the next tab in proportion to the offset. An offset of
                // 0.25 from a left edge of 0 toward a next left of 200 gives 50, so the line
                // slides and resizes with the swipe.
                left = (int) (mSelectionOffset * nextTitle.getLeft() + (1f - mSelectionOffset) * left);
                right = (int) (mSelectionOffset * nextTitle.getRight() + (1f - mSelectionOffset) * right);
            }
            mIndicatorPaint.setColor(color);
            int height = getHeight();
            canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
        }
    }
}
