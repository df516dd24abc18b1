/*
 * Binds the message TextView of a MaintenanceOutageFragment row holder into mTextView. A missing
 * or wrongly typed view fails at bind time, and unbind clears the field again.
 */
package com.aa.android.view.fragments.alert;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;

public class MaintenanceOutageFragment$ViewHolder$$ViewBinder<T extends MaintenanceOutageFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.message, "field 'mTextView'");
        target.mTextView = finder.castView(view, R.id.message, "field 'mTextView'");
    }

    @Override
    public void unbind(T target) {
        target.mTextView = null;
    }
}
