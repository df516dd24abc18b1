/*
 * Gives typed access to the five views of one reservation_list_row: the date-added text, the guest
 * and logged-in checkboxes, and the record-locator title and value texts. Instances come from
 * inflating that layout or from binding a view already inflated from it. Each overload without a
 * component argument forwards to its counterpart using DataBindingUtil's default component, and
 * those counterparts pass the layout id to the data binding library and cast the result to this
 * type. The fields are final and set once in the constructor, so a caller updates a row by writing
 * to these views directly.
 */
package com.aa.android.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.tools.R;

public abstract class ReservationListRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateAdded;

  @NonNull
  public final CheckBox guestCheckbox;

  @NonNull
  public final CheckBox loggedInCheckbox;

  @NonNull
  public final TextView recordLocator;

  @NonNull
  public final TextView recordLocatorTitle;

  /**
   * Views must arrive in this parameter order, which is alphabetical by field name; a subclass
   * passing its mapped views in another order would assign them to the wrong fields.
   */
  protected ReservationListRowBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView dateAdded, CheckBox guestCheckbox, CheckBox loggedInCheckbox,
      TextView recordLocator, TextView recordLocatorTitle) {
    // _localFieldCount sizes ViewDataBinding's observable-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.dateAdded = dateAdded;
    this.guestCheckbox = guestCheckbox;
    this.loggedInCheckbox = loggedInCheckbox;
    this.recordLocator = recordLocator;
    this.recordLocatorTitle = recordLocatorTitle;
  }

  @NonNull
  public static ReservationListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReservationListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Passing a parent with attachToRoot false applies the parent's layout params to the row
    // without adding it; with true the row is added to root immediately.
    return (ReservationListRowBinding)DataBindingUtil.inflate(inflater, R.layout.reservation_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static ReservationListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReservationListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached with no parent, so no parent layout params are applied to the row's root
    // view.
    return (ReservationListRowBinding)DataBindingUtil.inflate(inflater, R.layout.reservation_list_row, null, false, component);
  }

  public static ReservationListRowBinding bind(@NonNull View view) {
    // Uses the default component for views inflated without an explicit one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReservationListRowBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only if the view was inflated from reservation_list_row.
    return (ReservationListRowBinding)bind(component, view, R.layout.reservation_list_row);
  }
}
