/*
 * Binds the toolbar, tab strip and view pager from a PushDebugActivity layout into the activity's
 * fields, and unbind clears them. findRequiredView fails with the quoted field description when an
 * id cannot be found.
 */
package com.aa.android.view.push;

import android.view.View;

import butterknife.ButterKnife;

import com.aa.android.R;

public class PushDebugActivity$$ViewBinder<T extends PushDebugActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once it is unbound.
    target.toolbar = null;
    target.tabs = null;
    target.view_pager = null;
  }
}
