/*
 * Looks up the required view with the spinner id in the given source and stores it in the
 * activity's activityIndicator field; unbind sets that field back to null.
 */
package com.aa.android.view;

import android.view.View;

import butterknife.ButterKnife;

import com.aa.android.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.spinner, "field 'activityIndicator'");
        target.activityIndicator = view;
    }

    @Override public void unbind(T target) {
        target.activityIndicator = null;
    }
}
