/*
 * Lets the user drag an image larger than the view to pan it, by scrolling the view's content
 * rather than changing the image matrix. In scrollable mode the image is drawn unscaled with an
 * identity matrix and centred. Touch moves shift the scroll position, clamped to the image bounds.
 * Turning scrolling off restores fit-centre scaling and resets the scroll to 0,0.
 */
package com.aa.android.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ScrollImageView extends ImageView {

	/**
	 * Starts false so that the constructors' setScrollable(true) passes the change check and
	 * switches to matrix mode.
	 */
	private boolean scrollable = false;

	private float lastTouchX = 0.0f;
	private float lastTouchY = 0.0f;

	public ScrollImageView(Context context) {
		super(context);
		setScrollable(true);
	}

	public ScrollImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScrollable(true);
	}

	public void setScrollable(boolean scrollable) {
		// Calling with the value already set does nothing, so the scroll position is not reset.
		if (this.scrollable != scrollable) {
			this.scrollable = scrollable;

			if (scrollable) {
				setScaleType(ScaleType.MATRIX);
				setImageMatrix(new Matrix());
				Drawable drawable = getDrawable();
				if (drawable != null) {
					// Centers the image, e.g. a drawable 800 wide in a 480 view scrolls to x =
					// 160. Before the first measure the view size is 0, so onSizeChanged centers again.
					scrollTo(
							(drawable.getIntrinsicWidth() - getMeasuredWidth()) / 2,
							(drawable.getIntrinsicHeight() - getMeasuredHeight()) / 2);
				}
			}
			else {
				setScaleType(ScaleType.FIT_CENTER);
				setImageMatrix(new Matrix());
				scrollTo(0, 0);
			}

		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Drawable drawable = getDrawable();
		// Runs only on the first layout, when the old size is 0 by 0, so later resizes keep the
		// user's pan position.
		if (scrollable && drawable != null && oldw == 0 && oldh == 0) {
			scrollTo(
					(drawable.getIntrinsicWidth() - w) / 2,
					(drawable.getIntrinsicHeight() - h) / 2);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastTouchX = event.getRawX();
			lastTouchY = event.getRawY();
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			final float curX = event.getRawX();
			final float curY = event.getRawY();
			// The offset is the previous position minus the current one: dragging right by 30
			// pixels gives dx = -30, which lowers scrollX so the image follows the finger.
			panBy(lastTouchX - curX, lastTouchY - curY);
			lastTouchX = curX;
			lastTouchY = curY;
		}

		// Consumes every event so the view keeps receiving the rest of the gesture.
		return true;
	}

	// Scrolls by the given offset, clamped to the drawable's bounds.
	private void panBy(float dx, float dy) {
		Drawable drawable = getDrawable();
		if (getScaleType() == ScaleType.MATRIX && drawable != null) {
			// For example, a drawable 800 wide in a view 480 wide gives maxX = 320, so x stays
			// within 0 to 320.
			int maxX = drawable.getIntrinsicWidth() - getMeasuredWidth();
			int maxY = drawable.getIntrinsicHeight() - getMeasuredHeight();

			int x = (int) dx + getScrollX();
			int y = (int) dy + getScrollY();

			if (x < 0)
				x = 0;
			if (x > maxX)
				x = maxX;

			if (y < 0)
				y = 0;
			if (y > maxY)
				y = maxY;

			scrollTo(x, y);
		}
	}

}
