/*
 * Connects the activity's upgrade offers list view: bind finds the required view in the source,
 * stores it in the activity's field and installs an item click listener on it. unbind clears that
 * field again.
 */
package com.aa.android.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aa.android.R;

// Generated code from Butter Knife. Do not modify!
public class FlightUpgradeOptionsActivity$$ViewBinder<T extends FlightUpgradeOptionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.upgrade_offers_listview, "field 'upgrade_offers_listview' and method 'onUpgradeOffersItemClick'");
    target.upgrade_offers_listview = finder.castView(view, R.id.upgrade_offers_listview, "field 'upgrade_offers_listview'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked row view is forwarded; the parent, position and id are dropped, so
          // the handler works from the row's own child views.
          target.onUpgradeOffersItemClick(p1);
        }
      });
  }

  @Override public void unbind(T target) {
    target.upgrade_offers_listview = null;
  }
}
