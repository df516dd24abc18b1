/*
 * Measures and places its children in a single row, with each child's layout params choosing a
 * side and a gravity. onMeasure stores the widths claimed by the left and right children in
 * mLeftWidth and mRightWidth, and onLayout reads those fields, so layout depends on a measure pass
 * having run first. Touch events are neither intercepted nor consumed by this view.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewGroup that lays out its children in a row: left- and right-positioned
 * children along the left/right borders, and middle children filling
 * the remaining space.
 */
class MediaPlayerCustomView extends ViewGroup {

	private int mLeftWidth;

	private int mRightWidth;

	private final Rect mTmpContainerRect = new Rect();

	private final Rect mTmpChildRect = new Rect();

	/**
	 * Constructor
	 * @param context	Context
	 */
	MediaPlayerCustomView(Context context) {
		super(context);
	}

	/**
	 * Constructor
	 * @param context	Context
	 * @param attrs		AttributeSet
	 * @param defStyle	int
	 */
	MediaPlayerCustomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Constructor
	 * @param context	Context
	 * @param attrs		AttributeSet
	 */
	MediaPlayerCustomView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int childMotherBoxWidth = 0;
		int childMotherBoxHeight = 0;
		int childState = 0;
		// Reset on every pass because the loop below adds to them.
		mLeftWidth = 0;
		mRightWidth = 0;
		final int count = getChildCount();

		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			// GONE children take no space and are skipped here and in onLayout.
			if (child.getVisibility() != GONE) {
				measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
				final LayoutParams lp = (LayoutParams)child.getLayoutParams();
				if (lp.position == LayoutParams.POSITION_LEFT) {
					mLeftWidth += Math.max(childMotherBoxWidth,
							child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
				} else if (lp.position == LayoutParams.POSITION_RIGHT) {
					mRightWidth += Math.max(childMotherBoxWidth,
							child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
				} else {
					childMotherBoxWidth = Math.max(childMotherBoxWidth,
							child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
				}
				// Height is that of the tallest child in any position, since all children share
				// one row.
				childMotherBoxHeight = Math.max(childMotherBoxHeight,
						child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
				// Merges flags such as too-small from each child, so the parent learns whether any
				// child wanted more space.
				childState = combineMeasuredStates(childState, child.getMeasuredState());
			}
		}

		// Width is the two side totals plus the widest middle child. For children in the order
		// left 40, left 30, middle 200, with no margins, this gives 70 + 200 = 270 before the
		// minimum and the spec are applied.
		int measuredWidth = childMotherBoxWidth + mLeftWidth + mRightWidth;
		int measuredHeight = childMotherBoxHeight;

		measuredWidth = Math.max(measuredWidth, getSuggestedMinimumWidth());
		measuredHeight = Math.max(measuredHeight, getSuggestedMinimumHeight());

		// The height state is shifted into the height bits, as resolveSizeAndState expects; the
		// width uses the low bits directly.
		setMeasuredDimension(resolveSizeAndState(measuredWidth, widthMeasureSpec, childState),
				resolveSizeAndState(measuredHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();

		// parentLeft and parentRight move inward as each side child is placed, while
		// alignParentLeft and alignParentRight fix the middle slot from the totals measured in
		// onMeasure.
		int parentLeft = getPaddingLeft();
		int parentRight = r - l - getPaddingRight();

		int alignParentLeft = parentLeft + mLeftWidth;
		int alignParentRight = parentRight - mRightWidth;

		final int parentTop = getPaddingTop();
		final int parentBottom = b - t - getPaddingBottom();

		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				final LayoutParams lp = (LayoutParams)  child.getLayoutParams();
				final int width = child.getMeasuredWidth();
				final int height = child.getMeasuredHeight();

				// left and right children are stacked inwards from their borders
				if (lp.position == LayoutParams.POSITION_LEFT) {
					mTmpContainerRect.left = parentLeft + lp.leftMargin;
					// The next left child starts where this one's right margin ends.
					parentLeft = mTmpContainerRect.right = parentLeft + width + lp.rightMargin;
				} else if (lp.position == LayoutParams.POSITION_RIGHT) {
					mTmpContainerRect.right = parentRight - lp.rightMargin;
					parentRight = mTmpContainerRect.left = parentRight - width - lp.leftMargin;
				} else {
					// Every middle child gets the same slot between the side totals, so several
					// middle children overlap rather than share the space.
					mTmpContainerRect.left = alignParentLeft + lp.leftMargin;
					mTmpContainerRect.right = alignParentRight - lp.rightMargin;
				}
				// The slot spans the full padded height; gravity then positions the child inside
				// it.
				mTmpContainerRect.top = parentTop + lp.topMargin;
				mTmpContainerRect.bottom = parentBottom - lp.bottomMargin;

				// Places the child's measured size inside the slot; the default gravity puts it in
				// the top-left corner.
				Gravity.apply(lp.gravity, width, height, mTmpContainerRect, mTmpChildRect);

				child.layout(mTmpChildRect.left, mTmpChildRect.top,
						mTmpChildRect.right, mTmpChildRect.bottom);
			}
		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		// Children added without params fill the parent in both directions and sit in the middle
		// slot.
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// A false result makes ViewGroup convert the params through
		// generateLayoutParams(ViewGroup.LayoutParams), so onMeasure and onLayout can always cast
		// to this LayoutParams.
		return p instanceof LayoutParams;
	}

	/**
	 * MediaPlayerCustomView Layout Params
	 */
	public static class LayoutParams extends MarginLayoutParams {

		public static int POSITION_MIDDLE = 0;
		public static int POSITION_LEFT = 1;
		public static int POSITION_RIGHT = 2;

		public int gravity = Gravity.TOP | Gravity.START;
		/**
		 * Defaults to the middle slot. The XML constructor reads only size and margins, so
		 * position and gravity keep these defaults unless set in code.
		 */
		public int position = POSITION_MIDDLE;


		/**
		 * Constructor
		 * @param context	Context
		 * @param attrs		AttributeSet
		 */
		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(ViewGroup.LayoutParams p) {
			super(p);
		}
	}

	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so touches always reach the children first.
        return false;
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns false, so touches that no child handles go back to the parent.
		return false;
	}

	@Override
	public boolean shouldDelayChildPressedState() {
		// False lets children show their pressed state at once instead of waiting to see whether a
		// touch turns into a scroll.
		return false;
	}
}
