/*
 * Binds the toolbar of LoggerInfoActivity into its mToolbar field when ButterKnife.bind runs, and
 * sets that field back to null on unbind.
 */
package com.aa.android.view.logging;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.aa.android.R;

public class LoggerInfoActivity$$ViewBinder<T extends com.aa.android.view.logging.LoggerInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout lacks this ID, so the
    // activity must call setContentView before binding.
    view = (View) finder.findRequiredView(source, R.id.activity_loggerinfo_toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.activity_loggerinfo_toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
