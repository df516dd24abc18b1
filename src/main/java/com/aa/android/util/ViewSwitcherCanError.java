package com.aa.android.util;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StyleRes;

/**
 * Shows a field's error by switching between two views: the normal view (e.g. a divider) and the
 * error view, which gets the message when it is a TextView.
 */
public class ViewSwitcherCanError implements CanError {

    private final View normalView;
    private final View errorView;

    public ViewSwitcherCanError(View normalView, View errorView) {
        this.normalView = normalView;
        this.errorView = errorView;
    }

    @Override
    public void setError(String errorMessage) {
        if (errorView instanceof TextView && errorMessage != null) {
            ((TextView) errorView).setText(errorMessage);
        }
        normalView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearError(@StyleRes int style) {
        errorView.setVisibility(View.GONE);
        normalView.setVisibility(View.VISIBLE);
    }
}
