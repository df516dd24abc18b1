/*
 * On bind, looks up the required toolbar view and stores it in the activity's mToolbar; on unbind,
 * clears that field.
 */
package com.aa.android.view.logging.mws;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.aa.android.R;

public class MwsLoggerOutputActivity$$ViewBinder<T extends MwsLoggerOutputActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent from the layout, the lookup fails with this field description rather
    // than leaving mToolbar null.
    view = finder.findRequiredView(source, R.id.activity_mws_loggeroutput_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_mws_loggeroutput_toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(final T target) {
    target.mToolbar = null;
  }
}
