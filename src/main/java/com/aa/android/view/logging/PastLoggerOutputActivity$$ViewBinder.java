/*
 * Copies the logging output text view and toolbar from the inflated layout into a
 * PastLoggerOutputActivity's fields on bind, and fails if either id is absent. On unbind it nulls
 * both fields so the activity no longer holds its views.
 */
package com.aa.android.view.logging;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;

public class PastLoggerOutputActivity$$ViewBinder<T extends PastLoggerOutputActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mLogOutput = finder.castView((View) finder.findRequiredView(source, R.id.logging_output, "field 'mLogOutput'"), R.id.logging_output, "field 'mLogOutput'");
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.logging_toolbar, "field 'mToolbar'"), R.id.logging_toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mLogOutput = null;
    target.mToolbar = null;
  }
}
