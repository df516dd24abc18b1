/*
 * Binds the boarding pass list by id into the activity's list field and routes its item clicks to
 * onBoardingPassItemClick with the clicked position. The click listener keeps the target captured
 * at bind time, and unbind clears only the field, not that listener.
 */
package com.aa.android.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aa.android.R;

public class BoardingPassListActivity$$ViewBinder<T extends com.aa.android.view.BoardingPassListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView' and method 'onBoardingPassItemClick'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> parent,
        View itemView,
        int position,
        long id
      ) {
        target.onBoardingPassItemClick(position);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
