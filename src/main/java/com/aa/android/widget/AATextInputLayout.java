/*
 * Text input layout that carries out the CanError contract. Showing an error always turns error
 * display on, and clearing turns it off.
 */
package com.aa.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.StyleRes;

import com.aa.android.util.CanError;
import com.google.android.material.textfield.TextInputLayout;

public class AATextInputLayout extends TextInputLayout implements CanError {
    public AATextInputLayout(Context context) {
        super(context);
    }

    public AATextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AATextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void clearError(@StyleRes final int style) {
        super.setErrorEnabled(false);
        super.setError(null);
    }

    @Override
    public void setError(final String errorText) {
        super.setErrorEnabled(true);
        // A null message becomes a tab character, so the error stays on with text that is not
        // empty.
        super.setError(errorText == null ? "\t" : errorText);
    }
}
