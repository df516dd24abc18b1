/*
 * A TextView that switches to the white color resource in ambient mode and back to its normal
 * colors on exit, dropping anti-aliasing only in low-bit ambient. Colors set while ambient are
 * stored in normalColors and shown on exit. The ambient bundle is kept so that updateColors can
 * check the low-bit setting.
 */
package com.aa.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.TextView;

import com.aa.android.R;

public class AmbientTextView extends TextView implements AmbientAware {
    private boolean ambientMode;
    private ColorStateList ambientColors;
    private ColorStateList normalColors;
    /**
     * Bundle from the last enterAmbient; it is read only while ambientMode is true.
     */
    private Bundle ambientSavedState;

    public AmbientTextView(final Context context) {
        super(context);
        initColors(context);
    }

    public AmbientTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initColors(context);
    }

    public AmbientTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AmbientTextView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initColors(context);
    }

    private void initColors(final Context context) {
        normalColors = getTextColors();
        ambientColors = context.getResources().getColorStateList(R.color.white);
    }

    @Override
    public void setTextColor(final int color) {
        // Integer colors are wrapped so both setters update normalColors the same way.
        setTextColor(ColorStateList.valueOf(color));
    }

    @Override
    public void setTextColor(final ColorStateList colors) {
        normalColors = colors;
        if (!ambientMode) {
            super.setTextColor(colors);
        }
    }

    @Override
    public boolean isAmbient() {
        return ambientMode;
    }

    @Override
    public void enterAmbient(final Bundle bundle) {
        if (!ambientMode) {
            ambientMode = true;
            // The bundle is stored before updateColors, which reads it for the low-bit check.
            ambientSavedState = bundle;
            updateColors();
        }
    }

    @Override
    public void exitAmbient() {
        if (ambientMode) {
            ambientMode = false;
            updateColors();
        }
    }

    private void updateColors() {
        int paintFlags = getPaintFlags();
        // Anti-aliasing is cleared only when the view is ambient and low-bit; every other case,
        // including leaving ambient, turns it back on.
        paintFlags = ambientMode && AmbientDelegate.isLowBitAmbient(ambientSavedState) ?
                paintFlags & ~Paint.ANTI_ALIAS_FLAG :
                paintFlags | Paint.ANTI_ALIAS_FLAG;
        setPaintFlags(paintFlags);

        final ColorStateList newColors = ambientMode ? ambientColors : normalColors;
        final ColorStateList currentColors = getTextColors();
        // The color is set only on a change, and the super call bypasses the override so
        // normalColors stays untouched.
        if (!currentColors.equals(newColors)) {
            super.setTextColor(newColors);
        }
    }
}
