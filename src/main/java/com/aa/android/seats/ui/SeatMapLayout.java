/*
 * Lays out a seat map with two panels, a seat-details panel and a kart panel, that slide up from
 * the bottom edge over it, and animates between three states: neither panel shown, details shown,
 * or kart shown. onMeasure measures the children and computes two frame sets, one for the laid-out
 * state and one for the target state, and writes the laid-out panel tops into the panels' layout
 * params; onLayout then places each child at those positions. A transition runs two Animations
 * that translate the panels from their laid-out tops toward the target tops while shrinking the
 * seat view's visible height. When it ends, the target becomes the laid-out state, layout is
 * requested, and a queued second step may start. The child views with the three ids looked up in
 * onFinishInflate must exist before any animation is requested.
 */
package com.aa.android.seats.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.aa.android.R;
import com.aa.android.aabase.util.DebugLog;

/**
 * Seat map view group that will control the layout animations. Tightly coupled to the children Views
 * of this ViewGroup.
 */
public class SeatMapLayout extends ViewGroup {

	private static final String TAG = "SeatMapLayout";

	/**
	 * Adds a left/top origin to the base params, and onLayout places each child at this origin.
	 * Only onMeasure writes top, and only for the two panels, so every other child's top, and
	 * every left, stays at 0.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		private int left;
		private int top;

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	/**
	 * Layout states for this ViewGroup.
	 */
	public static enum SeatMapAnimationState {
		/**
		 * Both panels sit at the bottom edge (top equals total height), so they are out of view
		 * and the seat view gets the full height.
		 */
		NORMAL,

		SEATDETAILS_ONLY, KART_ONLY
	}

	/**
	 * Vertical geometry for one state: total height, visible seat-view height, and each panel's
	 * top edge, in pixels from this view's top.
	 */
	private static final class SeatMapLayoutFrameSet {
		private SeatMapLayoutFrameSet update(SeatMapLayoutFrameSet other) {
			totalHeight = other.totalHeight;
			seatHeight = other.seatHeight;
			seatDetailsTop = other.seatDetailsTop;
			kartTop = other.kartTop;

			return this;
		}

		private SeatMapLayoutFrameSet update(int totalHeight, int seatHeight, int selectTop,
											 int kartTop) {
			this.totalHeight = totalHeight;
			this.seatHeight = seatHeight;
			this.seatDetailsTop = selectTop;
			this.kartTop = kartTop;

			return this;
		}

		private int totalHeight;
		private int seatHeight;
		private int seatDetailsTop;
		private int kartTop;

		@Override
		public String toString() {
			final StringBuilder builder = new StringBuilder();
			builder.append("ChangeSeatLayoutFrameSet [totalHeight=").append(totalHeight)
					.append(", seatHeight=").append(seatHeight).append(", selectTop=")
					.append(seatDetailsTop).append(", kartTop=").append(kartTop).append("]");
			return builder.toString();
		}

	}

	/**
	 * Read from resources in init and given to both panel animations.
	 */
	private long mAnimationDuration;

	/**
	 * Changes only when the details animation ends, which is when the target state is committed.
	 */
	private SeatMapAnimationState mCurrentLayedOutState;

	private SeatMapAnimationState mTargetState;

	/**
	 * If the target state gets requested, but the view is not currently in normal state, then this acts
	 * as a flag to do the target state animation when it does return to normal
	 */
	private boolean animateToKartOnlyAfterNormal = false;
	private boolean animateToSeatDetailsOnlyAfterNormal = false;

	private SeatMapLayoutFrameSet mTargetFrameSet = new SeatMapLayoutFrameSet();

	/**
	 * The panels' layout-param tops, and the translation baseline in applyTransformation, come
	 * from this frame set.
	 */
	private SeatMapLayoutFrameSet mCurrentLayedOutFrameSet = new SeatMapLayoutFrameSet();

	private SeatMapLayoutAnimation mAnimation;

	private SeatDrawView mSeatView;
	private LinearLayout mSeatDetailsView;
	private LinearLayout mKartView;

	private RectF mCurrentTargetViewRect = new RectF();

	private void animateToState(SeatMapAnimationState targetState) {
		DebugLog.v(TAG, "Animate to state: %s", targetState);
		mTargetState = targetState;
		mAnimation.animateToTargetState();
	}

	private void updateCurrentLayedOutFrameSet(int totalHeight) {
		updateFrameSetForState(mCurrentLayedOutFrameSet, mCurrentLayedOutState, totalHeight);
		DebugLog.v(TAG, "update current state: %s, current frameset: %s", mCurrentLayedOutState,
				mCurrentLayedOutFrameSet);
	}

	/**
	 * Computes a state's geometry from the measured panel heights. Example with totalHeight 1000
	 * and a 300-tall details panel: SEATDETAILS_ONLY gives seatHeight 700, details top 700 and
	 * kart top 1000, so only the details panel shows, directly below the seat area.
	 */
	private void updateFrameSetForState(SeatMapLayoutFrameSet frameSet, SeatMapAnimationState state,
										int totalHeight) {
		int seatHeight;
		int selectDetailsTop;
		int kartTop;
		switch (state) {
			case SEATDETAILS_ONLY:
				seatHeight = totalHeight - mSeatDetailsView.getMeasuredHeight();
				selectDetailsTop = seatHeight;
				kartTop = totalHeight;
				break;
			case KART_ONLY:
				seatHeight = totalHeight - mKartView.getMeasuredHeight();
				selectDetailsTop = totalHeight;
				kartTop = seatHeight;
				break;
			case NORMAL:
			default:
				seatHeight = totalHeight;
				selectDetailsTop = totalHeight;
				kartTop = totalHeight;
				break;
		}
		frameSet.update(totalHeight, seatHeight, selectDetailsTop, kartTop);
	}

	/**
	 * Uses this view's last measured height, so the result is only meaningful after a measure
	 * pass.
	 */
	private void updateTargetFrameSet() {
		updateTargetFrameSet(getMeasuredHeight());
	}

	/**
	 * From NORMAL this animates straight to KART_ONLY. From SEATDETAILS_ONLY it first returns to
	 * NORMAL and sets the flag so the end listener starts the KART_ONLY step. It does nothing if
	 * the kart is already shown.
	 */
	public void animateKartViewUp() {
		DebugLog.d("ChangeSeatActivity", "animateKartViewUp");
		if (mCurrentLayedOutState == SeatMapAnimationState.KART_ONLY) {
			return;
		}
		if (mCurrentLayedOutState == SeatMapAnimationState.NORMAL) {
			animateToState(SeatMapAnimationState.KART_ONLY);
		} else {
			animateToKartOnlyAfterNormal = true;
			animateToState(SeatMapAnimationState.NORMAL);
		}
	}

	/**
	 * Hiding the details panel ends with the kart showing from any starting state: from
	 * SEATDETAILS_ONLY it goes through NORMAL with the kart flag set, and otherwise it defers to
	 * animateKartViewUp.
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

	public void animateSeatDetailsViewUp() {
		DebugLog.d("ChangeSeatActivity", "animateSeatDetailsViewUp");
		// From NORMAL this goes straight to SEATDETAILS_ONLY; otherwise it goes through NORMAL. The
		// kart flag is checked first in onAnimationEnd, so it wins if both flags are set.
		if (mCurrentLayedOutState == SeatMapAnimationState.NORMAL) {
			animateToState(SeatMapAnimationState.SEATDETAILS_ONLY);
		} else if (mCurrentLayedOutState != SeatMapAnimationState.SEATDETAILS_ONLY) {
			animateToSeatDetailsOnlyAfterNormal = true;
			animateToState(SeatMapAnimationState.NORMAL);
		}
	}

	/**
	 * Rejecting any other params type makes the framework convert them through
	 * generateLayoutParams, which keeps the casts in onLayout and onMeasure valid.
	 */
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	public SeatMapLayout(Context context) {
		super(context);
		init(context);
	}

	public SeatMapLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Both states start at NORMAL, so the panels begin hidden below the bottom edge.
	 */
	public void init(Context context) {
		mCurrentLayedOutState = mTargetState = SeatMapAnimationState.NORMAL;
		mAnimationDuration = context.getResources().getInteger(R.integer.anim_seatSelectTime);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		DebugLog.v(TAG, "onFinishInflate()");
		mSeatView = (SeatDrawView) findViewById(R.id.changeseat_seatmapview);
		mSeatDetailsView = (LinearLayout) findViewById(R.id.changeseat_seatdetails);
		mKartView = (LinearLayout) findViewById(R.id.changeseat_kart);
		mSeatDetailsView.setVisibility(View.VISIBLE);
		mKartView.setVisibility(View.VISIBLE);
		// The animation is built here because its constructor reads both panel views. Only the
		// details animation gets this listener, so the end handling runs once per transition.
		mAnimation = new SeatMapLayoutAnimation(getContext(), new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				DebugLog.v(TAG, "onAnimationStart. targetState: %s", mTargetState);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				DebugLog.v(TAG, "onAnimationRepeat");

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				DebugLog.v(TAG, "onAnimationEnd");

				// Commits the target as the laid-out state and requests layout, so the next
				// measure pass moves the panels' layout-param tops to it. A queued step starts
				// only once NORMAL has been reached.
				mCurrentLayedOutState = mTargetState;
				SeatMapLayout.this.requestLayout();
				if (mCurrentLayedOutState == SeatMapLayout.SeatMapAnimationState.NORMAL) {
					if (SeatMapLayout.this.animateToKartOnlyAfterNormal) {
						SeatMapLayout.this.animateToKartOnlyAfterNormal = false;
						SeatMapLayout.this
								.animateToState(SeatMapLayout.SeatMapAnimationState.KART_ONLY);
					} else if (SeatMapLayout.this.animateToSeatDetailsOnlyAfterNormal) {
						SeatMapLayout.this.animateToSeatDetailsOnlyAfterNormal = false;
						SeatMapLayout.this
								.animateToState(SeatMapLayout.SeatMapAnimationState.SEATDETAILS_ONLY);
					}
				}
			}
		});
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		DebugLog.v(TAG, "");
		DebugLog.v(TAG, "onLayout(changed? %s, left: %d, top: %d, right: %d, bottom: %d",
				changed ? "yes" : "no", l, t, r, b);
		DebugLog.v(TAG, "current layed-out frameset: %s", mCurrentLayedOutFrameSet);
		DebugLog.v(TAG, "");
		// Each child is placed at its measured size, with its top-left corner at the origin in its
		// params. The panels' tops were set in onMeasure for the laid-out state.
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();

			final int childWidth = child.getMeasuredWidth();
			final int childHeight = child.getMeasuredHeight();
			child.layout(lp.left, lp.top, lp.left + childWidth, lp.top + childHeight);
			DebugLog.v(TAG, "child.layout dimensions: (%d, %d, %d, %d)", lp.left, lp.top, childWidth,
					childHeight);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		DebugLog.v(TAG, "onMeasure()");

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		DebugLog.v(TAG, "widthSize: %d, heightSize: %d", widthSize, heightSize);

		int childWidthMeasureSpec;
		int childHeightMeasureSpec;

		final int count = getChildCount();

		// Each child is measured against this view's own specs (less padding), so each child can
		// be as large as this view.
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			childWidthMeasureSpec = widthMeasureSpec;
			childHeightMeasureSpec = heightMeasureSpec;

			measureChild(child, childWidthMeasureSpec, childHeightMeasureSpec);
		}

		// Both frame sets depend on the panels' measured heights, so they are computed after the
		// children are measured. Only the laid-out set feeds the params below; the target set is
		// kept for the animation and for scrollToPoint.
		updateCurrentLayedOutFrameSet(heightSize);
		updateTargetFrameSet(heightSize);

		LayoutParams selectDetailsLP = (LayoutParams) mSeatDetailsView.getLayoutParams();
		selectDetailsLP.top = mCurrentLayedOutFrameSet.seatDetailsTop;

		LayoutParams kartLP = (LayoutParams) mKartView.getLayoutParams();
		kartLP.top = mCurrentLayedOutFrameSet.kartTop;

		setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec), resolveSize(heightSize, heightMeasureSpec));
	}

	/**
	 * Returns without scrolling when the point or the seat view's draw state is null. The padding
	 * is the part of this view covered by panels in the target state. With height 1000 and a
	 * target seat height of 800 it is 200, so the point is centered in the area left visible.
	 */
	public void scrollToPoint(SeatDrawState.DrawInfo point, boolean centerView, boolean animated) {
		SeatDrawState theState = mSeatView.getDrawState();
		if (point == null) {
			return;
		}

		if (theState == null) {
			return;
		}
		getSeatViewFrameForCurrentTargetState(mCurrentTargetViewRect);

		final int bottomPadding = (int) (((float) getMeasuredHeight()) - mCurrentTargetViewRect
				.height());

		theState.centerDrawInfo(point, bottomPadding, animated);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p.width, p.height);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	private void updateTargetFrameSet(int totalHeight) {
		updateFrameSetForState(mTargetFrameSet, mTargetState, totalHeight);
		DebugLog.v(TAG, "update target state: %s, target frameset: %s", mTargetState,
				mTargetFrameSet);
	}

	public LinearLayout getKartView() {
		return mKartView;
	}

	public SeatDrawView getSeatView() {
		return mSeatView;
	}

	public LinearLayout getSelectView() {
		return mSeatDetailsView;
	}

	/**
	 * Fills result with the seat view's area in the target state: its measured width, and the
	 * target seat height measured from the top.
	 */
	private void getSeatViewFrameForCurrentTargetState(RectF result) {
		result.set(0, 0, mSeatView.getMeasuredWidth(), mTargetFrameSet.seatHeight);
	}

	/**
	 * Runs one transition with two Animations. The details panel's step computes the interpolated
	 * frame set and the seat view's bottom offset, and the kart panel's step reads that shared
	 * frame set to translate the kart.
	 */
	private class SeatMapLayoutAnimation {
		protected SeatMapLayoutAnimation(Context context, Animation.AnimationListener listener) {
			seatDetailsAnimation = new SeatMapSubviewAnimation(mSeatDetailsView);
			seatDetailsAnimation.setDuration(mAnimationDuration);
			seatDetailsAnimation.setAnimationListener(listener);

			kartAnimation = new SeatMapSubviewAnimation(mKartView);
			kartAnimation.setDuration(mAnimationDuration);
		}

		/**
		 * Speeds up the kart's progress relative to the details panel. On the first animation it
		 * is replaced by the details-to-kart height ratio, never below 1.
		 */
		private float kartInterpolationMultiplier = 2.0f;

		private SeatMapLayoutFrameSet animationFrameSet;
		private SeatMapLayoutFrameSet beginFrameSet = new SeatMapLayoutFrameSet();

		private Animation seatDetailsAnimation;
		private Animation kartAnimation;

		/**
		 * The interpolated frame set is created once, from the laid-out one. Later transitions
		 * start from wherever the previous one left it, so a transition requested part-way
		 * continues from the panels' shown positions. The multiplier is also set only here; a zero
		 * kart height keeps 2. Example: details 300 tall and kart 100 tall give 3, so the kart
		 * finishes in the first third of the duration.
		 */
		private void animateToTargetState() {
			if (animationFrameSet == null) {
				animationFrameSet = new SeatMapLayoutFrameSet();
				animationFrameSet.update(mCurrentLayedOutFrameSet);
				final int kartHeight = mKartView.getMeasuredHeight();
				if (kartHeight != 0) {
					final int selectHeight = mSeatDetailsView.getMeasuredHeight();
					kartInterpolationMultiplier = Math.max(1.0f, ((float) selectHeight) / kartHeight);
				}
				DebugLog.v(TAG, "kartInterpolationMultiplier: %f", kartInterpolationMultiplier);
			}

			beginFrameSet.update(animationFrameSet);

			// The target geometry is recomputed for the new target state before the animations
			// start, because calculateFrameset reads it on every frame.
			updateTargetFrameSet();

			mSeatDetailsView.startAnimation(seatDetailsAnimation);
			mKartView.startAnimation(kartAnimation);
		}

		/**
		 * Example: totalHeight 1000, going from NORMAL toward KART_ONLY with a 200-tall kart and
		 * multiplier 2. At time 0.25 the kart time is 0.5 and the kart top is 900, while the
		 * details top stays 1000. The seat height is then 900 and the seat view's bottom offset is
		 * 100.
		 */
		private void calculateFrameset(float interpolatedTime) {
			// select view interpolation is always linear
			final float kartInterpolatedTime = Math.min(1.0f, kartInterpolationMultiplier
					* interpolatedTime);

			final int newSelectTop = (int) (beginFrameSet.seatDetailsTop + (mTargetFrameSet.seatDetailsTop - beginFrameSet.seatDetailsTop)
					* interpolatedTime);

			final int newKartTop = (int) (beginFrameSet.kartTop + (mTargetFrameSet.kartTop - beginFrameSet.kartTop)
					* kartInterpolatedTime);

			// The seat area ends where the higher of the two moving panels begins.
			final int newSeatHeight = Math.min(newSelectTop, newKartTop);

			DebugLog.v(TAG, "newSeatHeight: %d", newSeatHeight);
			DebugLog.v(TAG, "newSelectTop: %d", newSelectTop);
			DebugLog.v(TAG, "newKartTop: %d", newKartTop);

			final int bottomOffset = getMeasuredHeight() - newSeatHeight;
			mSeatView.setBottomOffset(bottomOffset);

			animationFrameSet.update(mTargetFrameSet.totalHeight, newSeatHeight, newSelectTop, newKartTop);
		}

		private class SeatMapSubviewAnimation extends Animation {

			@Override
			public boolean willChangeBounds() {
				return true;
			}

			@Override
			public boolean willChangeTransformationMatrix() {
				return true;
			}

			/**
			 * The panel this animation moves is picked by view id, which applyTransformation
			 * matches.
			 */
			private int viewId;

			private SeatMapSubviewAnimation(View v) {
				viewId = v.getId();
			}

			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				final Matrix transformationMatrix = t.getMatrix();
				float dy = 0;
				if (viewId == R.id.changeseat_seatdetails) {
					calculateFrameset(interpolatedTime);

					dy = animationFrameSet.seatDetailsTop - mCurrentLayedOutFrameSet.seatDetailsTop;
					transformationMatrix.setTranslate(0, dy);
					DebugLog.v(TAG, "select dy: %f", dy);

				} else if (viewId == R.id.changeseat_kart) {

					dy = animationFrameSet.kartTop - mCurrentLayedOutFrameSet.kartTop;
					transformationMatrix.setTranslate(0, dy);
					DebugLog.v(TAG, "kart dy: %f", dy);
				}
			}
		}
	}

}
