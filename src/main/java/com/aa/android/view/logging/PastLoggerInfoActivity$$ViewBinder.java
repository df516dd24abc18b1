/*
 * Binds PastLoggerInfoActivity's mToolbar from the logging_past_toolbar view when ButterKnife.bind
 * runs, failing with the field name if that view is absent or not a Toolbar, and nulls the field
 * on unbind.
 */
package com.aa.android.view.logging;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.aa.android.R;

public class PastLoggerInfoActivity$$ViewBinder<T extends com.aa.android.view.logging.PastLoggerInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.logging_past_toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.logging_past_toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
