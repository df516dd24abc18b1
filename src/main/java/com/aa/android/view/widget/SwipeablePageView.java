/*
 * A ViewFlipper that keeps a list of page-change listeners and loads the gesture handling and
 * slide animations used for swipe paging. Each listener is stored once and is told of a page
 * change either at once or, after a delay, through a Handler. In the layout editor none of this is
 * set up, so the listener list, the detector and the animations stay null.
 */
package com.aa.android.view.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.aa.android.R;
import com.aa.android.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class SwipeablePageView extends ViewFlipper {

	private final static String TAG = SwipeablePageView.class.getSimpleName();

	List<PageChangeListener> listeners;
	GestureDetector gestureDetector;

	Animation leftInAnimation;
	Animation leftOutAnimation;
	Animation rightInAnimation;
	Animation rightOutAnimation;

	/**
	 * Created with the constructing thread's looper, so delayed notifications run on that thread.
	 */
	private Handler handler = new Handler();

	public SwipeablePageView(Context context) {
		super(context);
		initViews();
	}

	public SwipeablePageView(Context context, AttributeSet att) {
		super(context, att);
		initViews();
	}

	private void initViews() {
		// isInEditMode is true in layout preview tools, so all setup is skipped there.
		if (!isInEditMode()) {
			listeners = new ArrayList<PageChangeListener>();

			gestureDetector = new GestureDetector(getContext(),
					new SwipeGestureListener(this));

			leftInAnimation = AnimationUtils.loadAnimation(getContext(),
					R.anim.slide_left_in);
			leftOutAnimation = AnimationUtils.loadAnimation(getContext(),
					R.anim.slide_left_out);
			rightInAnimation = AnimationUtils.loadAnimation(getContext(),
					R.anim.slide_right_in);
			rightOutAnimation = AnimationUtils.loadAnimation(getContext(),
					R.anim.slide_right_out);

			// Touches go to PageTouchListener, which is given this view.
			setOnTouchListener(new PageTouchListener(this));
		}
	}

	public boolean addPageChangeListener(PageChangeListener pageChangeListener) {
		// Registering a listener twice returns false and keeps only one entry, so each listener is
		// called once per change.
		if (!listeners.contains(pageChangeListener)) {
			listeners.add(pageChangeListener);
			return true;
		}
		return false;
	}

	public boolean removePageChangeListener(
			PageChangeListener pageChangeListener) {
		return listeners.remove(pageChangeListener);
	}

	/**
	 * Notifies the page change listeners, after the given delay if it is
	 * positive, otherwise immediately.
	 * 
	 * @param delay
	 *            Delay in milliseconds before notifying
	 * @param pageIndex
	 *            Index of the new page
	 */
	final void notifyNewPage2(long delay, int pageIndex) {
		Logger.debug(TAG, "notifyNewPage(%d,%d)", delay, pageIndex);

		Logger.debug(TAG, "onPagechangeListeners: %s", listeners);
		if (delay > 0) {
			// The delayed path posts a NotifyPageRunnable that holds this view. pageIndex is only
			// logged and is used on neither path.
			handler.postDelayed(new NotifyPageRunnable(this), delay);
		}
		else {
			for (PageChangeListener listener : listeners) {
				listener.onPageChanged(this);
			}
		}
	}

	private long getTransitionDuration(float delta) {
		// Returns 500 milliseconds whatever delta is passed.
		return 500;
	}
}
