/*
 * A Button that takes its typeface from the static font helpers in AATextView. Each constructor
 * runs the platform setup first and then the font setup, and setTextAppearance reapplies the font
 * after the platform style has been applied.
 */
package com.aa.android.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.annotation.NonNull;

public class AAButton extends Button implements AATextViewInterface {
    public AAButton(final Context context) {
        super(context);
        // With no attributes, initTextView applies only the regular font and reads no styles.
        AATextView.initTextView(this, context, null, 0);
    }

    public AAButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        AATextView.initTextView(this, context, attrs, 0);
    }

    public AAButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AATextView.initTextView(this, context, attrs, defStyleAttr);
    }

    @Override
    public void setTextAppearance(@NonNull final Context context, final int resId) {
        super.setTextAppearance(context, resId);
        AATextView.setTextAppearance(this, context, resId);
    }
}
