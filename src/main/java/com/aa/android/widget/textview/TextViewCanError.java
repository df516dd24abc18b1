package com.aa.android.widget.textview;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.aa.android.util.CanError;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Lets a plain text view (e.g. a form label) show an error the way {@link AATextView} does: error
 * text appearance and the error icon in the start slot; {@link #clearError} restores the given
 * appearance and the icon that was there before. The last message is kept for {@link #getError}.
 */
public class TextViewCanError implements CanError {

    private final TextView view;
    private String error;
    /**
     * The start icon each label had before its error, kept while the error shows. Kept per view,
     * as callers make a new wrapper for each call (see asCanError).
     */
    private static final Map<TextView, Drawable> NON_ERROR_START_DRAWABLES = new WeakHashMap<>();

    public TextViewCanError(TextView view) {
        this.view = view;
    }

    public String getError() {
        return error;
    }

    @Override
    public void setError(String errorMessage) {
        error = errorMessage;
        Drawable errorDrawable = ContextCompat.getDrawable(view.getContext(), AATextView.ERROR_DRAWABLE);
        view.setTextAppearance(AATextView.ERROR_TEXT_APPEARANCE);
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        if (!NON_ERROR_START_DRAWABLES.containsKey(view)) {
            NON_ERROR_START_DRAWABLES.put(view, drawables[0]);
        }
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(errorDrawable, drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void clearError(@StyleRes int style) {
        error = null;
        view.setTextAppearance(style);
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        if (NON_ERROR_START_DRAWABLES.containsKey(view)) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(NON_ERROR_START_DRAWABLES.remove(view), drawables[1], drawables[2], drawables[3]);
        }
    }
}
