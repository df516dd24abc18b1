/*
 * Connects the card save view's clicks to target.onClick through a debouncing listener.
 * findRequiredView takes its text for use in the error if the view is missing. unbind does nothing
 * because no fields are kept.
 */
package com.aa.android.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aa.android.R;

public class AAdvantageAccountCardActivity$$ViewBinder<T extends com.aa.android.view.AAdvantageAccountCardActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.aadvantage_card_save, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
