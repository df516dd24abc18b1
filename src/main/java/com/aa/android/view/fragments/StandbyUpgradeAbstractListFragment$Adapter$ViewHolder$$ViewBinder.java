/*
 * Binds one list row's position text, name text and cleared icon into a ViewHolder, and nulls them
 * on unbind. bind runs once per inflated row, from the ViewHolder constructor, and the holder is
 * then reused each time that row view is recycled.
 */
package com.aa.android.view.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.aa.android.R;

// Generated code from Butter Knife. Do not modify!
public class StandbyUpgradeAbstractListFragment$Adapter$ViewHolder$$ViewBinder<T extends com.aa.android.view.fragments.StandbyUpgradeAbstractListFragment.Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the field name in its message if the row layout lacks that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.position, "field 'position'");
    target.position = finder.castView(view, R.id.position, "field 'position'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.cleared, "field 'cleared'");
    target.cleared = finder.castView(view, R.id.cleared, "field 'cleared'");
  }

  @Override public void unbind(final T target) {
    target.position = null;
    target.name = null;
    target.cleared = null;
  }
}
