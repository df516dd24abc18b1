/*
 * Abstract binding for R.layout.changeseat_purchase_table that holds the four header text views
 * and the ChangeSeatPurchaseTableLayout as final fields. The protected constructor fills these
 * fields once, in the order the subclass passes them. Its static inflate and bind overloads funnel
 * into ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The short
 * forms supply DataBindingUtil.getDefaultComponent(). No bindable variables are declared, so the
 * views carry no bound expressions.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * One traveler's seat purchase table (R.layout.changeseat_purchase_table): the segment header texts and the table its rows go into.
 */
public abstract class ChangeseatPurchaseTableBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView seatmapTableHeaderCabinClass;

  @NonNull
  public final android.widget.TextView seatmapTableHeaderDate;

  @NonNull
  public final android.widget.TextView seatmapTableHeaderDestination;

  @NonNull
  public final android.widget.TextView seatmapTableHeaderOrigin;

  /**
   * Mapped from slot 5. Unlike the headers, it is the custom table layout class rather than a
   * plain TextView.
   */
  @NonNull
  public final com.aa.android.seats.ui.ChangeSeatPurchaseTableLayout changeseatPurchaseTable;

  /**
   * Argument order must match the slot order the subclass reads: cabin class, date, destination,
   * origin, then the table.
   */
  protected ChangeseatPurchaseTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView seatmapTableHeaderCabinClass,
      android.widget.TextView seatmapTableHeaderDate,
      android.widget.TextView seatmapTableHeaderDestination,
      android.widget.TextView seatmapTableHeaderOrigin,
      com.aa.android.seats.ui.ChangeSeatPurchaseTableLayout changeseatPurchaseTable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seatmapTableHeaderCabinClass = seatmapTableHeaderCabinClass;
    this.seatmapTableHeaderDate = seatmapTableHeaderDate;
    this.seatmapTableHeaderDestination = seatmapTableHeaderDestination;
    this.seatmapTableHeaderOrigin = seatmapTableHeaderOrigin;
    this.changeseatPurchaseTable = changeseatPurchaseTable;
  }

  @NonNull
  public static ChangeseatPurchaseTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component so callers need not supply one; the four-argument form is the
    // deprecated route.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeseatPurchaseTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangeseatPurchaseTableBinding>inflateInternal(inflater, R.layout.changeseat_purchase_table, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeseatPurchaseTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeseatPurchaseTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the returned root still has to be added
    // to a container.
    return ViewDataBinding.<ChangeseatPurchaseTableBinding>inflateInternal(inflater, R.layout.changeseat_purchase_table, null, false, component);
  }

  public static ChangeseatPurchaseTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeseatPurchaseTableBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view tree already built from changeseat_purchase_table; the general binding result is
    // cast to this class.
    return (ChangeseatPurchaseTableBinding)bind(component, view, R.layout.changeseat_purchase_table);
  }
}
