/*
 * Gives typed access to the twelve views of the fragment_mock_relevancy_settings layout and
 * creates instances of this binding. The twelve views are a Spinner, a Switch and ten AATextView
 * fields. Every inflate overload ends in DataBindingUtil.inflate with that layout id, and both
 * bind overloads end in ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Each result is cast to this abstract type, so a concrete
 * subclass has to supply every view reference through the protected constructor. This class stores
 * the references only and sets no values or listeners on them.
 */
package com.aa.android.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.widget.textview.AATextView;

public abstract class FragmentMockRelevancySettingsBinding extends ViewDataBinding {
  @NonNull
  public final Spinner airportSpinner;

  @NonNull
  public final AATextView currentLocation;

  @NonNull
  public final AATextView currentTime;

  @NonNull
  public final AATextView date;

  @NonNull
  public final AATextView editDate;

  @NonNull
  public final AATextView editLocation;

  @NonNull
  public final AATextView editTime;

  @NonNull
  public final AATextView latitude;

  @NonNull
  public final AATextView longitude;

  @NonNull
  public final AATextView resetTime;

  @NonNull
  public final AATextView time;

  @NonNull
  public final Switch toggleGogo;

  /**
   * Parameters follow the field names in alphabetical order, which is not the order of the views'
   * slots in the subclass. Ten of them share the AATextView type, so the compiler cannot catch a
   * swapped argument; callers must match by name. _localFieldCount goes to ViewDataBinding as the
   * number of observed fields.
   */
  protected FragmentMockRelevancySettingsBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, Spinner airportSpinner, AATextView currentLocation,
      AATextView currentTime, AATextView date, AATextView editDate, AATextView editLocation,
      AATextView editTime, AATextView latitude, AATextView longitude, AATextView resetTime,
      AATextView time, Switch toggleGogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airportSpinner = airportSpinner;
    this.currentLocation = currentLocation;
    this.currentTime = currentTime;
    this.date = date;
    this.editDate = editDate;
    this.editLocation = editLocation;
    this.editTime = editTime;
    this.latitude = latitude;
    this.longitude = longitude;
    this.resetTime = resetTime;
    this.time = time;
    this.toggleGogo = toggleGogo;
  }

  @NonNull
  public static FragmentMockRelevancySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMockRelevancySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When root is non-null and attachToRoot is true, the new view is added to root. When
    // attachToRoot is false, root only supplies layout parameters. The cast throws
    // ClassCastException if the binding made for this layout is not a
    // FragmentMockRelevancySettingsBinding.
    return ((FragmentMockRelevancySettingsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.aa.android.tools.R.layout.fragment_mock_relevancy_settings, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static FragmentMockRelevancySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMockRelevancySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy.
    return ((FragmentMockRelevancySettingsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.aa.android.tools.R.layout.fragment_mock_relevancy_settings, null, false, bindingComponent));
  }

  public static FragmentMockRelevancySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMockRelevancySettingsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view that was already inflated from fragment_mock_relevancy_settings instead of
    // inflating a new one. The cast fails if that view's binding is of another type.
    return (FragmentMockRelevancySettingsBinding)bind(bindingComponent, view, com.aa.android.tools.R.layout.fragment_mock_relevancy_settings);
  }
}
