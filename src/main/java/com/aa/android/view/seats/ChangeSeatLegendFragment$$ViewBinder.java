/*
 * Binds the legend dialog's content frame to its content field and clears it on unbind.
 */
package com.aa.android.view.seats;

import android.view.View;

import com.aa.android.R;

public class ChangeSeatLegendFragment$$ViewBinder<T extends ChangeSeatLegendFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.content_frame, "field 'content'");
        // Binding fails if the content_frame view cannot be cast to the field's ViewGroup type.
        target.content = finder.castView(view, R.id.content_frame, "field 'content'");
    }

    @Override public void unbind(T target) {
        target.content = null;
    }
}
