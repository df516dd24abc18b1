package com.aa.android.view.seats;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.util.DebugLog;

/**
 * Stacks the seat map, the seat details panel and the kart panel. Each child is placed at its
 * LayoutParams left/top at its measured size. A panel is hidden by putting its top at or below
 * this view's bottom edge, not by changing its visibility.
 */
public class SeatMapLayout extends ViewGroup {
    private static final String TAG = SeatMapLayout.class.getSimpleName();

    public static enum SeatMapAnimationState {
        /** Neither the seat details view nor the kart view is shown. */
        NORMAL,
        /** Detailed view of the current selected seat is visible. */
        SEATDETAILS_ONLY,
        /** The kart view is visible. */
        KART_ONLY
    }

    private SeatMapAnimationState mCurrentLayedOutState = SeatMapAnimationState.NORMAL;
    private SeatMapAnimationState mTargetState = SeatMapAnimationState.NORMAL;

    /**
     * Chaining flags for switching between the two panels by way of NORMAL. They are read only
     * when an animation lands in NORMAL, and the kart flag wins if both are set.
     */
    private boolean animateToKartOnlyAfterNormal = false;
    private boolean animateToSeatDetailsOnlyAfterNormal = false;

    private long mAnimationDuration;

    private SeatDrawView mSeatView;
    private LinearLayout mSeatDetailsView;
    private LinearLayout mKartView;

    private SeatMapLayoutFrameSet mTargetFrameSet = new SeatMapLayoutFrameSet();
    private SeatMapLayoutFrameSet mCurrentLayedOutFrameSet = new SeatMapLayoutFrameSet();
    private RectF mCurrentTargetViewRect = new RectF();
    private SeatMapLayoutAnimation mAnimation;

    public SeatMapLayout(Context context) {
        super(context);
        init(context);
    }

    public SeatMapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors call this. Every transition uses the platform short animation time as its
     * duration.
     */
    public void init(Context context) {
        mCurrentLayedOutState = SeatMapAnimationState.NORMAL;
        mTargetState = SeatMapAnimationState.NORMAL;

        mAnimationDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        DebugLog.v(TAG, "onFinishInflate()");

        mSeatView = (SeatDrawView) ButterKnife.findById(this, R.id.changeseat_seatmapview);
        mSeatDetailsView = (LinearLayout) ButterKnife.findById(this, R.id.changeseat_seatdetails);
        mKartView = (LinearLayout) ButterKnife.findById(this, R.id.changeseat_kart);
        // Both panels stay VISIBLE; their tops in the frame set decide whether they are on screen.
        mSeatDetailsView.setVisibility(View.VISIBLE);
        mKartView.setVisibility(View.VISIBLE);

        // Built here because the animation needs the child views found above.
        mAnimation = new SeatMapLayoutAnimation(this.getContext(), new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                DebugLog.v(TAG, "onAnimationStart. targetState: %s", SeatMapLayout.this.mTargetState);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                DebugLog.v(TAG, "onAnimationRepeat");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DebugLog.v(TAG, "onAnimationEnd");
                // The translated frames become the real layout only now. requestLayout makes
                // onMeasure rebuild the frame sets and child tops from the new state.
                mCurrentLayedOutState = mTargetState;
                requestLayout();
                // A second leg runs only after a pass that ends in NORMAL, so going from details
                // to kart shows details down, then kart up.
                if (mCurrentLayedOutState == SeatMapAnimationState.NORMAL) {
                    if (animateToKartOnlyAfterNormal) {
                        animateToKartOnlyAfterNormal = false;
                        animateToState(SeatMapAnimationState.KART_ONLY);
                    } else if (animateToSeatDetailsOnlyAfterNormal) {
                        animateToSeatDetailsOnlyAfterNormal = false;
                        animateToState(SeatMapAnimationState.SEATDETAILS_ONLY);
                    }
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DebugLog.v(TAG, "onMeasure()");

        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        DebugLog.v(TAG, "widthSize: %d, heightSize: %d", widthSize, heightSize);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        // Update the frame sets for the current and target state, these should remain
        // constant even after onLayout is called from these measured values. Using the measured
        // dimensions here, since we really only need the height of the layed-out seat select and
        // kart views.
        updateCurrentLayedOutFrameSet(heightSize);
        updateTargetFrameSet(heightSize);

        // Apply the current layed out frame set to the child tops used in onLayout.
        LayoutParams seatSelectParams = (LayoutParams) mSeatDetailsView.getLayoutParams();
        // Child tops always follow the laid-out state, not the target. While animating, the panels
        // stay put and only their transformation matrix moves them.
        seatSelectParams.top = mCurrentLayedOutFrameSet.seatDetailsTop;

        LayoutParams kartParams = (LayoutParams) mKartView.getLayoutParams();
        kartParams.top = mCurrentLayedOutFrameSet.kartTop;

        // Finally, update the view's dimensions.
        setMeasuredDimension(
                resolveSize(widthSize, widthMeasureSpec),
                resolveSize(heightSize, heightMeasureSpec));
    }

    /**
     * Children keep their measured size and are placed at their LayoutParams left/top. With
     * nothing assigning left, x is 0.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        DebugLog.v(TAG, "");
        DebugLog.v(TAG, "onLayout(changed? %s, left: %d, top: %d, right: %d, bottom: %d",
                (changed ? "yes" : "no"), l, t, r, b);
        DebugLog.v(TAG, "current layed-out frameset: %s", mCurrentLayedOutFrameSet);
        DebugLog.v(TAG, "");

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();

            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            child.layout(lp.left, lp.top, lp.left + childWidth, lp.top + childHeight);

            DebugLog.v(TAG, "child.layout dimensions: (%d, %d, %d, %d)", lp.left, lp.top, childWidth, childHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Guarantees the LayoutParams casts in onMeasure and onLayout succeed.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Keeps only width and height; left and top start at 0.
        return new LayoutParams(p.width, p.height);
    }

    /**
     * From NORMAL this animates straight to SEATDETAILS_ONLY; from KART_ONLY it goes through NORMAL.
     */
    public void animateSeatDetailsViewUp() {
        DebugLog.d("ChangeSeatActivity", "animateSeatDetailsViewUp");
        if (mCurrentLayedOutState == SeatMapAnimationState.NORMAL) {
            animateToState(SeatMapAnimationState.SEATDETAILS_ONLY);
        } else if (mCurrentLayedOutState != SeatMapAnimationState.SEATDETAILS_ONLY) {
            animateToSeatDetailsOnlyAfterNormal = true;
            animateToState(SeatMapAnimationState.NORMAL);
        }
        // Else, the seat details view is already shown
    }

    /**
     * When details are not showing, this behaves exactly like animateKartViewUp.
     */
    public void animateSeatDetailsViewDown() {
        DebugLog.d("ChangeSeatActivity", "animateSeatDetailsViewDown");
        if (mCurrentLayedOutState == SeatMapAnimationState.SEATDETAILS_ONLY) {
            animateToKartOnlyAfterNormal = true;
            animateToState(SeatMapAnimationState.NORMAL);
        } else {
            animateKartViewUp();
        }
    }

    /**
     * Does nothing when already in KART_ONLY.
     */
    public void animateKartViewUp() {
        DebugLog.d("ChangeSeatActivity", "animateKartViewUp");
        if (mCurrentLayedOutState != SeatMapAnimationState.KART_ONLY) {
            if (mCurrentLayedOutState == SeatMapAnimationState.NORMAL) {
                // Animate directly to KART_ONLY
                animateToState(SeatMapAnimationState.KART_ONLY);
            } else {
                // First animate to NORMAL, then to KART_ONLY once that animation ends
                animateToKartOnlyAfterNormal = true;
                animateToState(SeatMapAnimationState.NORMAL);
            }
        }
    }

    /**
     * The target must be set before starting, because animateToTargetState rebuilds the target
     * frame set from mTargetState.
     */
    private void animateToState(SeatMapAnimationState targetState) {
        DebugLog.v(TAG, "Animate to state: %s", targetState);
        this.mTargetState = targetState;
        mAnimation.animateToTargetState();
    }

    /**
     * Does nothing if dInfo or the draw state is null. The seat is centred in the map area the
     * target state leaves visible, not the current one.
     */
    public void scrollToPoint(SeatDrawState.DrawInfo dInfo, boolean animate) {
        SeatDrawState seatDrawState =  (SeatDrawState)mSeatView.getDrawState();
        if (dInfo != null && seatDrawState != null) {
            getSeatViewFrameForCurrentTargetState(mCurrentTargetViewRect);
            // Passes the height covered by panels in the target state, e.g. 1000 - 700 = 300 when
            // details are the target.
            seatDrawState.centerDrawInfo(dInfo, (int)(getMeasuredHeight() - mCurrentTargetViewRect.height()));
        }
    }

    /**
     * Whenever we measure the subviews, we grab copies of some of the subview frames/dimensions so
     * we can access them easily during our animation.
     *
     * @param height needs to be passed in, because this method is called during onMeasure
     */
    private void updateCurrentLayedOutFrameSet(int height) {
        updateFrameSetForState(mCurrentLayedOutFrameSet, mCurrentLayedOutState, height);
        DebugLog.v(TAG, "update current state: %s, current frameset: %s", mCurrentLayedOutState, mCurrentLayedOutFrameSet);
    }

    /**
     * Updates the frame set that is defined to be the target the layout will transition to.
     */
    private void updateTargetFrameSet() {
        // Used outside onMeasure, so it relies on the last measured height.
        updateTargetFrameSet(getMeasuredHeight());
    }

    /**
     * Updates the frame set that is defined to be the target the layout will transition to.
     *
     * @param height needs to be passed in, because this method is called during onMeasure
     */
    private void updateTargetFrameSet(int height) {
        updateFrameSetForState(mTargetFrameSet, mTargetState, height);
        DebugLog.v(TAG, "update target state: %s, target frameset: %s", mTargetState, mTargetFrameSet);
    }

    /**
     * Example with height 1000, details 300 and kart 150. SEATDETAILS_ONLY gives seatHeight 700,
     * details top 700 and kart top 1000. KART_ONLY gives kart top 850, seatHeight 850 and details
     * top 1000.
     */
    private void updateFrameSetForState(SeatMapLayoutFrameSet frameSet, SeatMapAnimationState state,
            int height) {
        int seatHeight;
        int seatSelectTop;
        int kartTop;

        switch (state) {
            case SEATDETAILS_ONLY:
                kartTop = height;
                seatHeight = height - mSeatDetailsView.getMeasuredHeight();
                seatSelectTop = seatHeight;
                break;
            case KART_ONLY:
                kartTop = height - mKartView.getMeasuredHeight();
                seatHeight = kartTop;
                seatSelectTop = height;
                break;
            case NORMAL:
            // Both panels sit just below the bottom edge, and the seat map takes the full height.
            default:
                kartTop = height;
                seatHeight = height;
                seatSelectTop = height;
                break;
        }

        frameSet.update(height, seatHeight, seatSelectTop, kartTop);
    }

    private void getSeatViewFrameForCurrentTargetState(RectF rect) {
        // Uses the target seat height, so the rect describes where the map ends once the running
        // animation finishes.
        rect.set(0, 0, mSeatView.getMeasuredWidth(), mTargetFrameSet.seatHeight);
    }

    public SeatDrawView getSeatView() {
        return mSeatView;
    }

    public LinearLayout getKartView() {
        return mKartView;
    }

    public LinearLayout getSelectView() {
        return mSeatDetailsView;
    }

    private static class SeatMapLayoutFrameSet {
        /** The measured height of the layout on screen.  */
        private int totalHeight;
        /** The height of the seat map view area. */
        private int seatHeight;
        /** The top of the seat details view. */
        private int seatDetailsTop;
        /** The top of the kart view. */
        private int kartTop;

        /**
         * Copies field values, so the two frame sets stay independent.
         */
        private SeatMapLayoutFrameSet update(SeatMapLayoutFrameSet frameSet) {
            totalHeight = frameSet.totalHeight;
            seatHeight = frameSet.seatHeight;
            seatDetailsTop = frameSet.seatDetailsTop;
            kartTop = frameSet.kartTop;
            return this;
        }

        private SeatMapLayoutFrameSet update(int totalHeight, int seatHeight, int seatSelectTop,
                int kartTop) {
            this.totalHeight = totalHeight;
            this.seatHeight = seatHeight;
            this.seatDetailsTop = seatSelectTop;
            this.kartTop = kartTop;
            return this;
        }

        @Override
        public String toString() {
            return "ChangeSeatLayoutFrameSet [totalHeight=" + totalHeight + ", seatHeight=" + seatHeight
                    + ", selectTop=" + seatDetailsTop + ", kartTop=" + kartTop + "]";
        }
    }

    /**
     * Drives both panel animations from a single frame set, computed on each seat details
     * animation frame.
     */
    private class SeatMapLayoutAnimation {

        private Animation seatDetailsAnimation;
        private Animation kartAnimation;

        /** The frame set of the current animation frame. */
        private SeatMapLayoutFrameSet animationFrameSet;
        /** The frame set from the initial current state before the animation starts. */
        private SeatMapLayoutFrameSet beginFrameSet = new SeatMapLayoutFrameSet();

        /**
         * The multiplier for the kart interpolation, the ratio of the seat details view height
         * to the kart view height.
         */
        private float kartInterpolationMultiplier = 2;

        /**
         * Only the details animation reports to the listener, so state changes once per
         * transition.
         */
        protected SeatMapLayoutAnimation(Context context, Animation.AnimationListener listener) {
            seatDetailsAnimation = new SeatMapSubviewAnimation(mSeatDetailsView);
            seatDetailsAnimation.setDuration(mAnimationDuration);
            seatDetailsAnimation.setAnimationListener(listener);

            kartAnimation = new SeatMapSubviewAnimation(mKartView);
            kartAnimation.setDuration(mAnimationDuration);
        }

        /**
         * Each call starts from the last interpolated frame, so a transition started mid-animation
         * continues from where the panels currently appear.
         */
        private void animateToTargetState() {
            if (animationFrameSet == null) {
                // The animation frame set and the kart multiplier are set up on the first animation,
                // once the subviews have been measured.
                animationFrameSet = new SeatMapLayoutFrameSet();
                animationFrameSet.update(mCurrentLayedOutFrameSet);
                int kartMeasuredHeight = mKartView.getMeasuredHeight();
                // Keeps the default 2 when the kart is not measured yet. With details 300 and kart
                // 150 the ratio is 2, so the kart finishes at half the duration.
                if (kartMeasuredHeight != 0) {
                    kartInterpolationMultiplier = Math.max(1.0f,
                            (float) mSeatDetailsView.getMeasuredHeight() / kartMeasuredHeight);
                }
                DebugLog.v(TAG, "kartInterpolationMultiplier: %f", kartInterpolationMultiplier);
            }

            // Update the begin frame set with the current frame set values
            beginFrameSet.update(animationFrameSet);

            // Update the target frame set with the current views. We need this to grab new views'
            // measured heights before calculating animations.
            updateTargetFrameSet();

            // Run animations
            mSeatDetailsView.startAnimation(seatDetailsAnimation);
            mKartView.startAnimation(kartAnimation);
        }

        /**
         * Example with multiplier 2 at interpolatedTime 0.25: details cover 25% of their distance
         * and the kart covers 50%.
         */
        private void calculateFrameset(float interpolatedTime) {
            // The kart progress is scaled by the multiplier and capped at 1.
            float interp = Math.min(1.0f, interpolatedTime * kartInterpolationMultiplier);
            int newSelectTop = (int) (beginFrameSet.seatDetailsTop + (mTargetFrameSet.seatDetailsTop - beginFrameSet.seatDetailsTop)
                    * interpolatedTime);
            int newKartTop = (int) (beginFrameSet.kartTop + interp * (mTargetFrameSet.kartTop - beginFrameSet.kartTop));
            // The map ends at whichever panel top is higher on screen.
            int newSeatHeight = Math.min(newSelectTop, newKartTop);

            DebugLog.v(TAG, "newSeatHeight: %d", newSeatHeight);
            DebugLog.v(TAG, "newSelectTop: %d", newSelectTop);
            DebugLog.v(TAG, "newKartTop: %d", newKartTop);

            // Set the seat view offset to the space covered by the seat details or kart view.
            int seatViewBottomOffset = getMeasuredHeight() - newSeatHeight;
            // Tells the seat view how much of its bottom is covered by a panel, e.g. 1000 - 850 =
            // 150.
            mSeatView.setBottomOffset(seatViewBottomOffset);
            // totalHeight comes from the target, which was rebuilt from the last measured height
            // when the animation started.
            animationFrameSet.update(mTargetFrameSet.totalHeight, newSeatHeight, newSelectTop,
                    newKartTop);
        }

        private class SeatMapSubviewAnimation extends Animation {

            private int viewId;

            private SeatMapSubviewAnimation(View view) {
                super();
                this.viewId = view.getId();
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                Matrix transformationMatrix = transformation.getMatrix();
                switch (this.viewId) {
                    case R.id.changeseat_seatdetails:
                        // The kart case below reads animationFrameSet and does not compute it. It
                        // shows the frame computed here by the details animation.
                        SeatMapLayout.this.mAnimation.calculateFrameset(interpolatedTime);
                        // Translation is relative to where the panel is actually laid out, which
                        // is the laid-out state's top.
                        float dySelect = animationFrameSet.seatDetailsTop
                                - mCurrentLayedOutFrameSet.seatDetailsTop;
                        transformationMatrix.setTranslate(0, dySelect);
                        DebugLog.v(TAG, "select dy: %f", dySelect);
                        break;

                    case R.id.changeseat_kart:
                        float dyKart = animationFrameSet.kartTop - mCurrentLayedOutFrameSet.kartTop;
                        transformationMatrix.setTranslate(0, dyKart);
                        DebugLog.v(TAG, "kart dy: %f", dyKart);
                        break;
                }
            }

            @Override
            public boolean willChangeTransformationMatrix() {
                return true;
            }

            @Override
            public boolean willChangeBounds() {
                // Declares that the panels are drawn outside their laid-out bounds while
                // translated.
                return true;
            }
        }
    }

    /**
     * left and top are set only in code, from the frame set in onMeasure, and never come from XML.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        private int left;
        private int top;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }
}
