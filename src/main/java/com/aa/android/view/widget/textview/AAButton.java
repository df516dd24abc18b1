/*
 * A Button that takes its typeface from style attributes through AATextView's shared helpers, both
 * when built and whenever a text appearance is applied later.
 */
package com.aa.android.view.widget.textview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.Button;

public class AAButton extends Button implements AATextViewInterface {

    public AAButton(Context context) {
        super(context);
        AATextView.initTextView(this, context, null, 0);
    }

    public AAButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        AATextView.initTextView(this, context, attrs, 0);
    }

    public AAButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AATextView.initTextView(this, context, attrs, defStyleAttr);
    }

    @Override
    public void setTextAppearance(@NonNull Context context, int resid) {
        super.setTextAppearance(context, resid);
        // Runs after super so the chosen typeface replaces any typeface the platform method
        // applied.
        AATextView.setTextAppearance(this, context, resid);
    }

}
