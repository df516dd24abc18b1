/*
 * Connects an FSNActivity to its layout: bind looks up five views by id, stores the three spinners
 * in the activity's fields, and sends taps on the two buttons to the activity's click methods.
 * unbind clears only the spinner fields, because the button listeners are not held in any field.
 */
package com.aa.android.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aa.android.R;

public class FSNActivity$$ViewBinder<T extends FSNActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field it fills, so a missing view id produces a readable
    // error from findRequiredView.
    view = finder.findRequiredView(source, R.id.fsn_contact_type, "field 'spinnerContactMethod'");
    target.spinnerContactMethod = finder.castView(view, R.id.fsn_contact_type, "field 'spinnerContactMethod'");
    view = finder.findRequiredView(source, R.id.fsn_notifications_time_spinner, "field 'spinnerNotificationTime'");
    target.spinnerNotificationTime = finder.castView(view, R.id.fsn_notifications_time_spinner, "field 'spinnerNotificationTime'");
    view = finder.findRequiredView(source, R.id.fsn_notifications_type_spinner, "field 'spinnerNotificationType'");
    target.spinnerNotificationType = finder.castView(view, R.id.fsn_notifications_type_spinner, "field 'spinnerNotificationType'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches the target method
    // once.
    view = finder.findRequiredView(source, R.id.chooseDiffFlight, "method 'onChooseDifferentFlightClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onChooseDifferentFlightClick();
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'onSubmitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onSubmitClick();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.spinnerContactMethod = null;
    target.spinnerNotificationTime = null;
    target.spinnerNotificationType = null;
  }
}
