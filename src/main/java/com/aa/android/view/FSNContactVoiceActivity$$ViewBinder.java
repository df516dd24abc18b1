/*
 * Sends taps on the done button of an FSNContactVoiceActivity to its onDoneClick, with repeat taps
 * debounced; no fields are bound.
 */
package com.aa.android.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aa.android.R;

public class FSNContactVoiceActivity$$ViewBinder<T extends FSNContactVoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.done, "method 'onDoneClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onDoneClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
