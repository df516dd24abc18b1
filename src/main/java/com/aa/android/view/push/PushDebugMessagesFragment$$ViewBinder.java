/*
 * Looks up the messages RecyclerView and the SwipeRefreshLayout in the fragment's inflated view
 * and assigns them to its fields, failing with the quoted field name if either id is absent;
 * unbind sets both back to null.
 */
package com.aa.android.view.push;

import android.view.View;

import butterknife.ButterKnife;

import com.aa.android.R;

public class PushDebugMessagesFragment$$ViewBinder<T extends PushDebugMessagesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messages_recycler_view, "field 'messages_recycler_view'");
    target.messages_recycler_view = finder.castView(view, R.id.messages_recycler_view, "field 'messages_recycler_view'");
    view = finder.findRequiredView(source, R.id.swipe_refresher, "field 'swipe_refresher'");
    target.swipe_refresher = finder.castView(view, R.id.swipe_refresher, "field 'swipe_refresher'");
  }

  @Override
  public void unbind(T target) {
    // Cleared so the fragment keeps no references to views it no longer shows.
    target.messages_recycler_view = null;
    target.swipe_refresher = null;
  }
}
