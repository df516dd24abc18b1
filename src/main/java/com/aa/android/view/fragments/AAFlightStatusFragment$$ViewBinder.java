/*
 * Binds the notify and upgrade list buttons of an AAFlightStatusFragment to its fields after the
 * parent binder has bound the shared flight card views, and clears both fields again on unbind.
 */
package com.aa.android.view.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;

public class AAFlightStatusFragment$$ViewBinder<T extends AAFlightStatusFragment> extends AbstractFlightcardFragment$$ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each lookup raises an error naming the quoted field if the layout lacks that id, so both
        // buttons must exist in the flight card layout.
        view = finder.findRequiredView(source, R.id.left_button, "field 'mNotifyButton'");
        target.mNotifyButton = finder.castView(view, R.id.left_button, "field 'mNotifyButton'");
        view = finder.findRequiredView(source, R.id.standby_upgrade_button, "field 'mUpgradeListButton'");
        target.mUpgradeListButton = finder.castView(view, R.id.standby_upgrade_button, "field 'mUpgradeListButton'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Cleared after the parent unbind so the fragment keeps no references to views that have
        // been released.
        target.mNotifyButton = null;
        target.mUpgradeListButton = null;
    }
}
