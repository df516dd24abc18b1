/*
 * Fills LoggerOutputActivity's mLogOutput text view and mToolbar from the layout when
 * ButterKnife.bind runs, and sets both back to null on unbind. Each lookup requires the ID to
 * exist and casts the view to the field's type, naming the field in any failure message.
 */
package com.aa.android.view.logging;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;

public class LoggerOutputActivity$$ViewBinder<T extends com.aa.android.view.logging.LoggerOutputActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.logging_output, "field 'mLogOutput'");
    target.mLogOutput = (TextView) finder.castView(view, R.id.logging_output, "field 'mLogOutput'");
    view = (View) finder.findRequiredView(source, R.id.logging_toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.logging_toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mLogOutput = null;
    target.mToolbar = null;
  }
}
