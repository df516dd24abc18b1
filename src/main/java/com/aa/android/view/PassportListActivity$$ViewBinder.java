/*
 * Connects the layout's submit button to the activity's mSubmitButton field when bind runs,
 * failing if that view is missing, and clears the field again in unbind.
 */
package com.aa.android.view;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.aa.android.R;

@SuppressWarnings("all")
public class PassportListActivity$$ViewBinder<T extends PassportListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmitButton'");
    target.mSubmitButton = finder.castView(view, R.id.submit, "field 'mSubmitButton'");
  }

  @Override public void unbind(T target) {
    target.mSubmitButton = null;
  }
}
