/*
 * Edit text that shows a clear icon in its right compound-drawable slot while it has focus and
 * holds text, and empties the text when that icon is tapped. The same slot also holds the error
 * drawable: setError puts a tinted error icon there and sets mError, and while mError is set the
 * focus and text handlers leave the slot alone and taps do not clear. The view is its own touch
 * and focus listener, so listeners set from outside are stored and called after its own handling.
 */
package com.aa.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;

import com.aa.android.ui.general.R;
import com.aa.android.util.ViewUtils;
import com.aa.android.widget.textview.AAEditText;

public class AAEditTextClearable extends AAEditText implements OnTouchListener, OnFocusChangeListener {

	/**
	 * Clear icon, kept even while hidden so it can be put back into the right slot.
	 */
	private Drawable mDrawable;
	private OnFocusChangeListener mFocusChangeListener;
	private OnTouchListener mTouchListener;
	private OnErrorListener mOnErrorListener;
	private boolean mError = false;

	public AAEditTextClearable(Context context) {
		super(context);
		init();
	}

	public AAEditTextClearable(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AAEditTextClearable(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// A right drawable given in the layout becomes the clear icon; otherwise the tinted
		// default is used.
		mDrawable = getCompoundDrawables()[2];

		if (mDrawable == null) {
			mDrawable = getDefaultClearIcon();
		}

		// Bounds are needed because setCompoundDrawables, unlike the intrinsic-bounds variant,
		// draws with the bounds already set.
		mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());

		setClearIconVisible(false);

		// Goes through super because this class's own setters only store outside listeners for
		// chaining.
		super.setOnTouchListener(this);
		super.setOnFocusChangeListener(this);

		addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Typing into a focused field drops any error, which frees the right slot for the
				// clear icon.
				if (isFocused() && s.toString().length() > 0) {
					setError(null, null);
					setClearIconVisible(true);
				} else if (!mError) {
					setClearIconVisible(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	protected Drawable getDefaultClearIcon() {
		return ViewUtils.getTintedDrawable(getContext(), R.drawable.btn_x, R.color.american_medium_grey);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (!mError) {
				setClearIconVisible(getText().length() > 0);
			}
		} else {
			if (!mError) {
				setClearIconVisible(false);
			}
		}

		if (mFocusChangeListener != null) {
			mFocusChangeListener.onFocusChange(v, hasFocus);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (getCompoundDrawables()[2] != null) {
			// The touch zone starts one icon width left of the right padding: width 400, padding
			// 16, icon 48 gives x > 336.
			boolean clearIsTouched = event.getX() > getWidth() - getPaddingRight() - mDrawable.getIntrinsicWidth();

			if (clearIsTouched) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (!mError) {
						setText("");
					}
				}

				// Every event in the zone is consumed, DOWN included, so the UP that clears still
				// arrives and nothing reaches the outside listener.
				return true;
			}
		}

		// Touches outside the zone go to the outside listener; with none set the event is not
		// consumed.
		return mTouchListener != null && mTouchListener.onTouch(v, event);
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable clearIcon = visible ? mDrawable : null;
		// The left, top and bottom drawables are passed back unchanged so that only the right slot
		// changes.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], clearIcon, getCompoundDrawables()[3]);
	}

	@Override
	public void setError(CharSequence error, Drawable errorDrawable) {
		if (error == null && errorDrawable == null) {
			mError = false;
		} else {
			mError = true;

			errorDrawable = ViewUtils.getTintedDrawable(getContext(), errorDrawable, R.color.american_dark_red);
			// Sized like the clear icon so the field does not change layout when switching between
			// the two.
			errorDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
			setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], errorDrawable, getCompoundDrawables()[3]);
		}

		if (mOnErrorListener != null) {
			// Called on every setError call, set or cleared, with this view's id.
			mOnErrorListener.onErrorStateChanged(getId(), mError);
		}
	}

	public void setOnErrorListener(OnErrorListener onErrorListener) {
		this.mOnErrorListener = onErrorListener;
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
		this.mFocusChangeListener = onFocusChangeListener;
	}

	@Override
	public void setOnTouchListener(OnTouchListener onTouchListener) {
		this.mTouchListener = onTouchListener;
	}

	public static interface OnErrorListener {
		void onErrorStateChanged(int id, boolean error);
	}
}
