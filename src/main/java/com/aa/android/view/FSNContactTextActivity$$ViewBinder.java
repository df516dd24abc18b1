/*
 * Binds the done button of an FSNContactTextActivity into its mDoneButton field and sends taps on
 * it to onDoneClick, with repeat taps debounced; unbind clears the field.
 */
package com.aa.android.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aa.android.R;

public class FSNContactTextActivity$$ViewBinder<T extends FSNContactTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click method, so the description names both for the
    // error message.
    view = finder.findRequiredView(source, R.id.done, "field 'mDoneButton' and method 'onDoneClick'");
    target.mDoneButton = finder.castView(view, R.id.done, "field 'mDoneButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onDoneClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mDoneButton = null;
  }
}
