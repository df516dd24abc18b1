/*
 * Binds the hide button of a GlobalAlertFragment, wrapping its clicks in a debouncing listener
 * that calls onHideClick on the target. findRequiredView fails if the view is missing. unbind has
 * nothing to clear because no field is kept.
 */
package com.aa.android.view.fragments.alert;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aa.android.R;

public class GlobalAlertFragment$$ViewBinder<T extends GlobalAlertFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.hide_button, "method 'onHideClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHideClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
