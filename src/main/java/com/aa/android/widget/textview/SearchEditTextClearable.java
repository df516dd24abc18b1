/*
 * Clearable edit text for search fields that differs from its parent only in its default clear
 * icon.
 */
package com.aa.android.widget.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.aa.android.ui.general.R;
import com.aa.android.util.ViewUtils;
import com.aa.android.widget.AAEditTextClearable;

public class SearchEditTextClearable extends AAEditTextClearable {

	public SearchEditTextClearable(Context context) {
		super(context);
	}

	public SearchEditTextClearable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchEditTextClearable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected Drawable getDefaultClearIcon() {
		// Loads the grey cancel drawable through ViewUtils with this view's context.
		return ViewUtils.getDrawable(getContext(), R.drawable.ic_cancel_grey600_18dp);
	}
}
