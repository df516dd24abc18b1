/*
 * Binds the activity's content view field: bind finds the required view by id and stores it on the
 * target, and unbind clears that reference again.
 */
package com.aa.android.view;

import android.view.View;

import butterknife.ButterKnife;

import com.aa.android.R;

public class AAFlightStatusActivity$$ViewBinder<T extends AAFlightStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    target.mContentView = view;
  }

  @Override public void unbind(T target) {
    target.mContentView = null;
  }
}
