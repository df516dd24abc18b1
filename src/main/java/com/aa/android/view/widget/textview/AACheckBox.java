/*
 * A CheckBox given the same attribute-driven typeface as AATextView, at construction and on each
 * later text appearance change.
 */
package com.aa.android.view.widget.textview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class AACheckBox extends CheckBox {
    
	public AACheckBox(Context context) {
		super(context);
        AATextView.initTextView(this, context, null, 0);
	}

	public AACheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
        AATextView.initTextView(this, context, attrs, 0);
	}

	public AACheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        AATextView.initTextView(this, context, attrs, defStyle);
	}

	@Override
	public void setTextAppearance(@NonNull Context context, int resid) {
		super.setTextAppearance(context, resid);
		// Runs after super so the chosen typeface replaces any the platform method applied.
		AATextView.setTextAppearance(this, context, resid);
	}
}
