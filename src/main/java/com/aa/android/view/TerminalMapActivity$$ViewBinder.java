/*
 * Binds the terminal map activity's required content view to its content field and clears the
 * field on unbind; findRequiredView fails when the layout lacks that id.
 */
package com.aa.android.view;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.aa.android.R;

public class TerminalMapActivity$$ViewBinder<T extends TerminalMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.content = null;
  }
}
