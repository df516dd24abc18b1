/*
 * Binds and releases the four view fields of ParkingReminderActivity for ButterKnife, looking up
 * each view by its id in the given source.
 */
package com.aa.android.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.aa.android.R;

public class ParkingReminderActivity$$ViewBinder<T extends ParkingReminderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.parking_notes, "field 'parking_notes'");
    target.parking_notes = finder.castView(view, R.id.parking_notes, "field 'parking_notes'");
    view = finder.findRequiredView(source, R.id.clear_button, "field 'clear_button'");
    target.clear_button = finder.castView(view, R.id.clear_button, "field 'clear_button'");
    // The save_button field is bound from the parking_save_button id, not from an id with the
    // field's own name.
    view = finder.findRequiredView(source, R.id.parking_save_button, "field 'save_button'");
    target.save_button = finder.castView(view, R.id.parking_save_button, "field 'save_button'");
  }

  @Override public void unbind(T target) {
    // Nulling each field drops the view references so the activity does not hold views after they
    // are gone.
    target.photo = null;
    target.parking_notes = null;
    target.clear_button = null;
    target.save_button = null;
  }
}
