/*
 * Gives typed access to the four views of the parking_reminder layout: two buttons, a notes field
 * and a photo image. The factories inflate R.layout.parking_reminder, optionally into a parent, or
 * bind a view already inflated from it, and cast the library's result to this type. The root view
 * itself has no field here; the subclass holds it.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AAEditText;

public abstract class ParkingReminderBinding extends ViewDataBinding {
  @NonNull
  public final AAButton clearButton;

  @NonNull
  public final AAEditText parkingNotes;

  @NonNull
  public final AAButton parkingSaveButton;

  @NonNull
  public final ImageView photo;

  /**
   * Only stores the given views. It neither checks them nor adds listeners, so any click or text
   * handling is set on the fields afterwards.
   */
  protected ParkingReminderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AAButton clearButton, AAEditText parkingNotes,
      AAButton parkingSaveButton, ImageView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.parkingNotes = parkingNotes;
    this.parkingSaveButton = parkingSaveButton;
    this.photo = photo;
  }

  @NonNull
  public static ParkingReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. root gives layout parameters and receives the new
    // view when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ParkingReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast succeeds only if parking_reminder is registered with a ParkingReminderBinding
    // subclass.
    return (ParkingReminderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.parking_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static ParkingReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ParkingReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the inflated root is detached and has no layout parameters from a container.
    return (ParkingReminderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.parking_reminder, null, false, component);
  }

  public static ParkingReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a parking_reminder inflation; anything else fails in the library
   * lookup or in the cast.
   */
  public static ParkingReminderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ParkingReminderBinding)bind(component, view, R.layout.parking_reminder);
  }
}
