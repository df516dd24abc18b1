package com.aa.android.seats.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.seats.R;

public class SeatMapLayout extends ViewGroup {

	private static final String TAG = SeatMapLayout.class.getSimpleName();

	public enum SeatMapAnimationState {
		NORMAL,
		SEATDETAILS_ONLY,
		KART_ONLY
	}

	private boolean animateToKartOnlyAfterNormal = false;
	private boolean animateToSeatDetailsOnlyAfterNormal = false;

	private SeatDrawView mSeatView;
	private LinearLayout mSeatDetailsView;
	private LinearLayout mKartView;

	private SeatMapLayoutAnimation mAnimation;

	private long mAnimationDuration;

	// the animation state of the app within the ChangeSeatView,
	// ie.- NORMAL, SEATDETAILS_ONLY, KART_ONLY. The app animates to
	// this target state.
	private SeatMapAnimationState mTargetState; // animation state (normal, seatdetails, kart)
	private SeatMapLayoutFrameSet mTargetFrameSet;				 // the layout frames for ^^^.
	private SeatMapAnimationState mCurrentLayedOutState; // the current layed-out state of the view
	private SeatMapLayoutFrameSet mCurrentLayedOutFrameSet;				 // the layout frames for ^^^
	private RectF mCurrentTargetViewRect;						 // the current tracking rect of the view associated with targetState

	public SeatMapLayout(Context context) {
		super(context);
		mTargetFrameSet = new SeatMapLayoutFrameSet();
		mCurrentLayedOutFrameSet = new SeatMapLayoutFrameSet();
		mCurrentTargetViewRect = new RectF();
		init(context);
	}

	// Constructor used when inflating this view from XML.
	public SeatMapLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTargetFrameSet = new SeatMapLayoutFrameSet();
		mCurrentLayedOutFrameSet = new SeatMapLayoutFrameSet();
		mCurrentTargetViewRect = new RectF();
		init(context);
	}

	public void init(Context context) {
		mCurrentLayedOutState = SeatMapAnimationState.NORMAL;
		mTargetState = SeatMapAnimationState.NORMAL;

		// Read in the constructor, before onFinishInflate builds the animations that use it.
		mAnimationDuration = context.getResources().getInteger(R.integer.anim_seatSelectTime);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		DebugLog.v(TAG, "onFinishInflate()");

		// The three children are found by these ids. The animation below is built here because its
		// subview animations read the views' ids.
		mSeatView = (SeatDrawView)findViewById(R.id.changeseat_seatmapview);
		mSeatDetailsView = (LinearLayout)findViewById(R.id.changeseat_seatdetails);
		mKartView = (LinearLayout)findViewById(R.id.changeseat_kart);

		//do not change the default view states, make sure they are always visible before we measure
		mSeatDetailsView.setVisibility(View.VISIBLE);
		mKartView.setVisibility(View.VISIBLE);

		//setup the animation
		Animation.AnimationListener animListener = new Animation.AnimationListener() {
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
				// Only the seat details animation has this listener, so this runs once per
				// transition. requestLayout makes onMeasure copy the new state's tops into the
				// child LayoutParams, at which point the translations become zero.
				mCurrentLayedOutState = mTargetState;
				requestLayout();
				// check if we either need to animate to kart only from normal, or, we need to animate to seatdetailsonly from normal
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
		};

		mAnimation = new SeatMapLayoutAnimation(getContext(), animListener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		DebugLog.v(TAG, "onMeasure()");

		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		DebugLog.v(TAG, "widthSize: %d, heightSize: %d", widthSize, heightSize);

		final int count = getChildCount();
		for (int i = 0; i < count; ++i) {
			final View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
		}

		// Update internal frame sets based on width and height. This must happen here to show the layed out values on the first draw pass.
		updateCurrentLayedOutFrameSet(heightSize);
		updateTargetFrameSet(heightSize);

		// These casts require both panels to carry SeatMapLayout.LayoutParams. left is never
		// assigned, so every child is placed at x = 0.
		LayoutParams selectParams = (LayoutParams)mSeatDetailsView.getLayoutParams();
		selectParams.top = (int)mCurrentLayedOutFrameSet.seatDetailsTop;
		LayoutParams kartParams = (LayoutParams)mKartView.getLayoutParams();
		kartParams.top = (int)mCurrentLayedOutFrameSet.kartTop;

		final int minWidth = resolveSize(widthSize, widthMeasureSpec);
		final int minHeight = resolveSize(heightSize, heightMeasureSpec);

		setMeasuredDimension(minWidth, minHeight);
	}


	// Override to layout children with respect to the current user state.
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		DebugLog.v(TAG, "");
		DebugLog.v(TAG, "onLayout(changed? %s, left: %d, top: %d, right: %d, bottom: %d", changed?"yes":"no", l, t, r, b);
		DebugLog.v(TAG, "current layed-out frameset: %s", mCurrentLayedOutFrameSet);
		DebugLog.v(TAG, "");

		final int count = getChildCount();

		for (int i = 0; i < count; ++i) {
			final View child = getChildAt(i);
			SeatMapLayout.LayoutParams params = (SeatMapLayout.LayoutParams)child.getLayoutParams();

			final int w = child.getMeasuredWidth();
			final int h = child.getMeasuredHeight();

			// Set the child's bounds.
			child.layout(params.left, params.top, params.left + w, params.top + h);

			DebugLog.v(TAG, "child.layout dimensions: (%d, %d, %d, %d)", params.left, params.top, w, h);
		}
	}

	/**
	 * Any layout manager that doesn't scroll will want this.
	 */
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof SeatMapLayout.LayoutParams;
	}

	/**
	 * Return a new LayoutParams for when the view is attached to this SeatMapLayout
	 */
	@Override
	protected SeatMapLayout.LayoutParams generateDefaultLayoutParams() {
		return new SeatMapLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Called from Parser. Should return new LayoutParams defined by the AttributeSet provided.
	 */
	@Override
	public SeatMapLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new SeatMapLayout.LayoutParams(getContext(), attrs);
	}

	/**
	 * Non-overriden standard LayoutParams compatibility of this SeatMapLayout
	 */
	@Override
	protected SeatMapLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p.width, p.height);
	}

	/**
	 * Animate pulling the SeatDetailsView up
	 */
	public void animateSeatDetailsViewUp() {

		DebugLog.d("ChangeSeatActivity", "animateSeatDetailsViewUp");

		/* From NORMAL animate straight to SEATDETAILS_ONLY; from KART_ONLY animate to NORMAL first and then on */
		if (mCurrentLayedOutState == SeatMapAnimationState.NORMAL) {
			animateToState(SeatMapAnimationState.SEATDETAILS_ONLY);
		} else if (mCurrentLayedOutState != SeatMapAnimationState.SEATDETAILS_ONLY) {
			animateToSeatDetailsOnlyAfterNormal = true;
			animateToState(SeatMapAnimationState.NORMAL);
		}

	}

	/**
	 * Animate pulling the SeatDetailsView down
	 */
	public void animateSeatDetailsViewDown() {

	    DebugLog.d("ChangeSeatActivity", "animateSeatDetailsViewDown");

		/* From SEATDETAILS_ONLY, animate to NORMAL first and then on to the KART_ONLY state */
		if (mCurrentLayedOutState == SeatMapAnimationState.SEATDETAILS_ONLY)	{
			animateToKartOnlyAfterNormal = true;
			animateToState(SeatMapAnimationState.NORMAL);
		}
		else {
			// From NORMAL or KART_ONLY this behaves exactly like animateKartViewUp.
			animateKartViewUp();	// To handle automatic transitions to KART only
		}

	}


	/**
	 * Animate pulling the KartView up
	 */
	public void animateKartViewUp() {

		DebugLog.d("ChangeSeatActivity", "animateKartViewUp");

		//If view is already in this state, do nothing
		if(mCurrentLayedOutState == SeatMapAnimationState.KART_ONLY)
			return;

			//If on NORMAL, animate to KART_ONLY state
		else if (mCurrentLayedOutState == SeatMapAnimationState.NORMAL)
			animateToState(SeatMapLayout.SeatMapAnimationState.KART_ONLY);

			// Otherwise (SEATDETAILS_ONLY), animate to normal state first
		else {
			animateToKartOnlyAfterNormal = true;
			animateToState(SeatMapLayout.SeatMapAnimationState.NORMAL);
		}

	}


	private void animateToState(SeatMapAnimationState targetState) {
		DebugLog.v(TAG, "Animate to state: %s", targetState);

		// Must be set before the animation starts, because updateTargetFrameSet and onAnimationEnd
		// both read mTargetState.
		mTargetState = targetState;
		mAnimation.animateToTargetState();
	}


	/**
	 * Center the seat map view on the given draw info
	 * @param info The SeatDrawState.DrawInfo object to center
	 * @param animate Whether to animate the centering
	 */
	public void scrollToPoint(SeatDrawState.DrawInfo info, boolean fit, boolean animate) {
		SeatDrawState drawState = (SeatDrawState)mSeatView.getDrawState();

		// Nothing is centered until the seat view has a draw state.
		if(info == null || drawState == null)
			return;

		//set the current visible rect
		getSeatViewFrameForCurrentTargetState(mCurrentTargetViewRect);

		//center point on currentTargetViewRect.height()
		final int centerHeight = (int)(getMeasuredHeight() - mCurrentTargetViewRect.height());

		drawState.centerDrawInfo(info, centerHeight, animate);
	}


	/**
	 *	Change Seat Layout Animation: This inner class is responsible for
	 * 	animating the layout when animating between the three valid
	 *  states above.
	 */
	private class SeatMapLayoutAnimation {

		private float kartInterpolationMultiplier			;
		private Animation seatDetailsAnimation;
		private Animation kartAnimation;
		private SeatMapLayoutFrameSet beginFrameSet = new SeatMapLayoutFrameSet();
		private SeatMapLayoutFrameSet animationFrameSet;


		/**
		 *	Class constructor, sets variables used for kart layout multiplication, and loads animation
		 */
		protected SeatMapLayoutAnimation(Context context, Animation.AnimationListener animListener) {

			/* Used to animate seat detail shorter than kart view */
			kartInterpolationMultiplier = 2.0f;

			/* Setup animation */
			seatDetailsAnimation = new SeatMapSubviewAnimation(mSeatDetailsView);
			seatDetailsAnimation.setDuration(mAnimationDuration);
			seatDetailsAnimation.setAnimationListener(animListener);

			kartAnimation = new SeatMapSubviewAnimation(mKartView);
			kartAnimation.setDuration(mAnimationDuration);

		}


		/**
		 * Animates the view to respect the new target goals, starting from the
		 * current animation frame.
		 * <p>
		 * Animates independently from the onLayout calls.  Thus the onLayout calls do not
		 * update the real size of elements until the animation completes.
		 */
		private void animateToTargetState() {
			// update the animation frame
			if(animationFrameSet == null) {
				// Created on the first animation only. The multiplier is therefore taken once,
				// from the panel heights measured at that moment, and a zero kart height keeps the
				// default of 2.
				animationFrameSet = new SeatMapLayoutFrameSet();
				animationFrameSet.update(mCurrentLayedOutFrameSet);

				final float KHeight = (float)mKartView.getMeasuredHeight();
				final float SHeight = (float)mSeatDetailsView.getMeasuredHeight();

				if(KHeight != 0f)
					kartInterpolationMultiplier = Math.max(1.0f, SHeight / KHeight);

				DebugLog.v(TAG, "kartInterpolationMultiplier: %f", kartInterpolationMultiplier);
			}

			// The start of each animation is the last computed animation frame, not the laid-out
			// frame. A request made while an earlier animation is still running continues from
			// where the panels currently appear.
			beginFrameSet.update(animationFrameSet);

			// calculate new values
			updateTargetFrameSet();

			mSeatDetailsView.startAnimation(seatDetailsAnimation);
			mKartView.startAnimation(kartAnimation);

		}

		/**
		 * Runs only from the seat details animation, so both panels move from one shared frame set
		 * per frame. The kart branch only reads animationFrameSet, so the kart's position is
		 * whatever the details animation last computed.
		 */
		private void calculateFrameset(float interpolatedTime) {

			/* Since the SeatDetailsView and KartView heights are different,
			 * kart view animation should always end first to prevent the view from
			 * spending time in a short view state (kart view provide much of the func)
			 */
			final float KinterpolatedTime = Math.min(1.0f, kartInterpolationMultiplier * interpolatedTime);

			// determine new measurements
			final int newSeatHeight;
			int newSelectTop = (int)((mTargetFrameSet.seatDetailsTop - beginFrameSet.seatDetailsTop) * interpolatedTime + beginFrameSet.seatDetailsTop);

			int newKartTop = (int)((mTargetFrameSet.kartTop - beginFrameSet.kartTop) * KinterpolatedTime + beginFrameSet.kartTop);

			// SeatDrawView acts different than the LinearLayout subviews. Its bottom offset should scale with the system offsets
			newSeatHeight = Math.min(newSelectTop, newKartTop);

			DebugLog.v(TAG, "newSeatHeight: %d", newSeatHeight);
			DebugLog.v(TAG, "newSelectTop: %d", newSelectTop);
			DebugLog.v(TAG, "newKartTop: %d", newKartTop);

			final int seatDrawViewOffset = getMeasuredHeight() - newSeatHeight;

			mSeatView.setBottomOffset(seatDrawViewOffset);

			animationFrameSet.update(mTargetFrameSet.totalHeight, newSeatHeight, newSelectTop, newKartTop);
		}


		private class SeatMapSubviewAnimation extends Animation {

			// identification for the view controlled by this animation
			private int viewId;

			private SeatMapSubviewAnimation(View view) {
				viewId = view.getId();
			}

			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {

				final Matrix m = t.getMatrix();

				// determine form of calculation
				if(viewId == R.id.changeseat_seatdetails) {
					/* calculate all three values at once to prevent issues with multiple
					 * animations being applied at a time. There should be no constraints
					 * issues if these values are immediately set onto the layout elements by
					 * the onLayout call in all cases.
					 */
					calculateFrameset(interpolatedTime);

						/* Since the animate matrix does not readjust bounds based on the changes,
						 * manually adjust the bounds here to be set via onLayout call (pushing values
						 * off the screen, etc). Then just center the view on top of that layed-out
						 * position
						 */
					final float dy = (float)animationFrameSet.seatDetailsTop - mCurrentLayedOutFrameSet.seatDetailsTop;
					m.setTranslate(0f, dy);

					DebugLog.v(TAG, "select dy: %f", dy);
				}	else if(viewId == R.id.changeseat_kart) {
					// calculate according to current frameset
					final float dy = (float)animationFrameSet.kartTop - mCurrentLayedOutFrameSet.kartTop;
					m.setTranslate(0f, dy);

					DebugLog.v(TAG, "kart dy: %f", dy);
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}

			@Override
			public boolean willChangeTransformationMatrix() {
				return true;
			}

		}

	}

	private static class SeatMapLayoutFrameSet {

		private int totalHeight;
		private int seatHeight;
		private int seatDetailsTop;
		private int kartTop;

		private SeatMapLayoutFrameSet update(SeatMapLayoutFrameSet frameSet) {
			this.totalHeight = frameSet.totalHeight;
			this.seatHeight = frameSet.seatHeight;
			this.seatDetailsTop = frameSet.seatDetailsTop;
			this.kartTop = frameSet.kartTop;

			return this;
		}

		private SeatMapLayoutFrameSet update(int totalHeight, int seatHeight, int seatDetailsTop, int kartTop) {
			this.totalHeight = totalHeight;
			this.seatHeight = seatHeight;
			this.seatDetailsTop = seatDetailsTop;
			this.kartTop = kartTop;

			return this;
		}

		@Override
		public String toString() {
            return "ChangeSeatLayoutFrameSet [totalHeight=" + totalHeight + ", seatHeight=" + seatHeight + ", selectTop="
                    + seatDetailsTop + ", kartTop=" + kartTop + "]";
		}

	}

	/*
	 * Per-child layout information associated with SeatMapLayout.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		private int left, top;

		/**
		 * Creates a new set of layoutParams with default width/height
		 */
		public LayoutParams(int width, int height) {
			super(width, height);
		}

		/**
		 * Called when inflated from XML. These layout params have no attributes.
		 */
		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

	}


	///////////////
	// Layout update functions: The calling structure of these functions are sometimes complex because the user can continue to interact within the views
	// regardless of animations. They handle layout tracking of child elements position, scroll tracking of SeatDrawView elements position when
	// animating size, and animation construction.
	///////////////

	private void updateCurrentLayedOutFrameSet(final int totalHeight) {
		updateFrameSetForState(mCurrentLayedOutFrameSet, mCurrentLayedOutState, totalHeight);
		DebugLog.v(TAG, "update current state: %s, current frameset: %s", mCurrentLayedOutState, mCurrentLayedOutFrameSet);
	}

	private void updateTargetFrameSet() {
		updateTargetFrameSet(getMeasuredHeight());
	}

	private void updateTargetFrameSet(final int totalHeight) {
		updateFrameSetForState(mTargetFrameSet, mTargetState, totalHeight);
		DebugLog.v(TAG, "update target state: %s, target frameset: %s", mTargetState, mTargetFrameSet);
	}

	/**
	 * NORMAL places both panels at totalHeight, below the visible area, and gives the seat map the
	 * full height. For example, with a total of 1000 and a kart 300 high, KART_ONLY gives kartTop
	 * 700 and seatHeight 700, while detailsTop stays at 1000.
	 */
	private void updateFrameSetForState(SeatMapLayoutFrameSet frameSet, SeatMapAnimationState state, final int totalHeight) {
		int seatHeight = totalHeight;
		int seatDetailsTop = totalHeight;
		int kartTop = totalHeight;

		switch(state) {
			default:
				break;
			case KART_ONLY:
				kartTop = totalHeight - mKartView.getMeasuredHeight();
				seatHeight = kartTop;
				break;
			case SEATDETAILS_ONLY:
				seatDetailsTop = totalHeight - mSeatDetailsView.getMeasuredHeight();
				seatHeight = seatDetailsTop;
				break;
		}

		frameSet.update(totalHeight, seatHeight, seatDetailsTop, kartTop);
	}

	private void getSeatViewFrameForCurrentTargetState(RectF viewFrame) {
		viewFrame.set(0f, 0f, (float)mSeatView.getMeasuredWidth(), (float)mTargetFrameSet.seatHeight);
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

}
