/*
 * Exposes the four named views of activity_recorder, two text views, the edit text and the button,
 * as final fields that the protected constructor sets once. Callers get an instance either by
 * inflating the layout through the static inflate methods or by wrapping an already inflated tree
 * with bind. Both routes use DataBindingUtil's default component.
 */
package com.aa.android.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed handle to the views of the activity_recorder layout. The recorder form: an address and a send button.
 */
public abstract class ActivityRecorderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView rrClientName;

  @NonNull
  public final android.widget.TextView rrTextView;

  @NonNull
  public final android.widget.EditText rrEmail;

  @NonNull
  public final android.widget.Button button;

  /**
   * The concrete class passes the views in this parameter order, taken from slots 1 to 4, so
   * reordering these parameters requires the same change there.
   */
  protected ActivityRecorderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView rrClientName, android.widget.TextView rrTextView, android.widget.EditText rrEmail, android.widget.Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rrClientName = rrClientName;
    this.rrTextView = rrTextView;
    this.rrEmail = rrEmail;
    this.button = button;
  }

  @NonNull
  public static ActivityRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast is valid because DataBindingUtil returns the binding class that belongs to
    // activity_recorder's layout id.
    return ((ActivityRecorderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.aa.android.tools.R.layout.activity_recorder, root, attachToRoot, DataBindingUtil.getDefaultComponent()));
  }

  @NonNull
  public static ActivityRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument form leaves the view detached, with no parent for its layout_ attributes.
    return inflate(inflater, null, false);
  }

  public static ActivityRecorderBinding bind(@NonNull View view) {
    return (ActivityRecorderBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.aa.android.tools.R.layout.activity_recorder);
  }
}
