/*
 * Binds the required list view by id into the Admirals Club activity's list field and clears it on
 * unbind. A missing or wrongly typed view fails inside bind.
 */
package com.aa.android.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aa.android.R;

public class AdmiralsClubListActivity$$ViewBinder<T extends com.aa.android.view.AdmiralsClubListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'list'");
    target.list = finder.castView(view, R.id.listview, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.list = null;
  }
}
