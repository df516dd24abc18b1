/*
 * A RelativeLayout that acts as a checkable radio item. A click checks it but never unchecks it.
 * While checked, it adds state_checked to its drawable state so selectors can style it. The
 * listener fires only on a real change, and a guard stops re-entrant notification.
 */
package com.aa.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class RadioRelativeLayout extends RelativeLayout implements Checkable {

	private boolean mChecked;
	private OnCheckedChangeListener mOnCheckedChangeListener;
	private boolean mBroadcasting;

	private static final int[] CHECKED_STATE_SET = {
			android.R.attr.state_checked
	};

	/**
	 * Only the XML-inflation constructor exists; calling setOnClickListener later replaces this
	 * check-on-click behaviour.
	 */
	public RadioRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v instanceof RadioRelativeLayout) {
					RadioRelativeLayout rView = (RadioRelativeLayout) v;
					// Unchecking has to come from setChecked(false) called elsewhere.
					if (!rView.isChecked()) {
						rView.toggle();
					}
				}
			}
		});
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// The extra slot reserves room for the single state merged below.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}

	@Override
	public void toggle() {
		setChecked(!mChecked);
	}

	@Override
	public boolean isChecked() {
		return mChecked;
	}


	@Override
	public void setChecked(boolean checked) {
		// Setting the same value is a no-op, so the listener only hears real changes.
		if (mChecked == checked) {
			return;
		}
		mChecked = checked;
		refreshDrawableState();
		// If the listener calls setChecked on this view, the new value is stored and drawn, but
		// the listener is not called again.
		if (mBroadcasting) {
			return;
		}
		mBroadcasting = true;
		if (mOnCheckedChangeListener != null) {
			mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
		}
		mBroadcasting = false;
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
		mOnCheckedChangeListener = onCheckedChangeListener;
	}

	public interface OnCheckedChangeListener {
		void onCheckedChanged(RadioRelativeLayout radioRelativeLayout, boolean isChecked);
	}
}
