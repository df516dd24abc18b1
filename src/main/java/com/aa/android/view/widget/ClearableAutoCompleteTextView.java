/*
 * A RelativeLayout wrapping an inflated AutoCompleteTextView that shows a clear icon at the right
 * end while it holds text, and clears the text on a tap in that area. initViews inflates the
 * child, restyles its background on older platforms and builds the tinted icon. It then installs a
 * touch listener and a text watcher, and both install steps need the child and the icon to exist
 * first. An optional styled attribute becomes the child's tag, and callers reach the child through
 * getAutoCompleteTextView.
 */
package com.aa.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.util.ViewUtils;

public class ClearableAutoCompleteTextView extends RelativeLayout {
	private AutoCompleteTextView mEditText;
	private Drawable mClearButtonDrawable;
	private LayoutInflater mInflater = null;

    public ClearableAutoCompleteTextView(Context context) {
        super(context);
		initViews(context, null);
    }
	
	public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
		initViews(context, attrs);
    }
	
	
	public ClearableAutoCompleteTextView(Context context, AttributeSet attrs,
										 int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context, attrs);
	}

	void initViews(Context context, AttributeSet attrs) {
		// In the layout editor preview nothing is inflated, so mEditText stays null.
		if (isInEditMode()) {
			return;
		}
		mInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.clearable_auto_complete_text_view, this, true);
		mEditText = (AutoCompleteTextView) ButterKnife.findById(this, R.id.clearable_edit);
		// The padding is saved and restored because setting a background resource can replace it
		// with the drawable's own padding.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			int paddingBottom = mEditText.getPaddingBottom();
			int paddingLeft = mEditText.getPaddingLeft();
			int paddingRight = mEditText.getPaddingRight();
			int paddingTop = mEditText.getPaddingTop();
			mEditText.setBackgroundResource(R.drawable.american_mtrl_edittext);
			mEditText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		}

		mClearButtonDrawable = ViewUtils.getTintedDrawable(context, R.drawable.ic_cancel_grey600_18dp, R.color.american_medium_grey);
		// clearText installs the tap-to-clear listener, and showHideClearButton the watcher. Both
		// must run after the icon is built, since each checks it for null.
		clearText();
		showHideClearButton();
		
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClearableAutoCompleteTextView);		
			try { 
				// Index 0 of the styleable becomes the child's tag, and is null when unset.
				mEditText.setTag(a.getString(0));
			}
			finally {
				a.recycle();
			}
		}
	}

	void clearText() {
		if (mEditText != null && mClearButtonDrawable != null) {
			mEditText.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int x = (int) event.getX();
					int width = mEditText.getWidth();
					int iconWidth = mClearButtonDrawable.getIntrinsicWidth();
					int rightMargin = mEditText.getCompoundPaddingRight();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						// For example, width 400 and compound padding 60 gives x > 340.
						// The compound padding includes the drawable while it is shown.
						if(x > width - rightMargin) {
							mEditText.setText("");
						}
					}
					// Returning false lets the text view handle every touch too, including the one
					// that cleared it.
					return false;
				}
			});
		}

	}

	void showHideClearButton() {
		if (mEditText != null && mClearButtonDrawable != null) {
			mEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if(s.length() > 0) {
						// The intrinsic-bounds setter sizes the icon itself. Both branches also
						// clear the left, top and bottom drawables.
						mEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, mClearButtonDrawable, null);
					} else {
						mEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					}
					// The dropdown selection is reset to the first item on every text change.
					mEditText.setListSelection(0);
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
				@Override
				public void afterTextChanged(Editable s) { }
			});
		}
	}

	public AutoCompleteTextView getAutoCompleteTextView() {
		// This returns null when the view was built in edit mode.
		return mEditText;
	}
	
}
