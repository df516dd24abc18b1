/*
 * A CheckedTextView that takes its typeface from style attributes through AATextView's shared
 * helpers, both when built and whenever a text appearance is applied later.
 */
package com.aa.android.view.widget.textview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class AACheckedTextView extends CheckedTextView implements AATextViewInterface {
    
	public AACheckedTextView(Context context) {
		super(context);
        AATextView.initTextView(this, context, null, 0);
	}

	public AACheckedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
        AATextView.initTextView(this, context, attrs, 0);
	}

	public AACheckedTextView(Context context, AttributeSet attrs, int defStyle) {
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
