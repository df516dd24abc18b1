/*
 * Abstract binding for R.layout.changeseat_purchase_tablerow that exposes seven views as final
 * fields: the cost texts and their container, the seat and passenger name texts, and two buttons.
 * The protected constructor sets these fields once. Its inflate and bind overloads pass that
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The forms without a
 * component use DataBindingUtil.getDefaultComponent().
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
 * One passenger row of a seat purchase table (R.layout.changeseat_purchase_tablerow): name, seat, cost and the change and undo buttons.
 */
public abstract class ChangeseatPurchaseTablerowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView seatCost;

  @NonNull
  public final android.widget.LinearLayout seatCostContainer;

  @NonNull
  public final android.widget.TextView seatCostInMiles;

  @NonNull
  public final android.widget.TextView seatName;

  /**
   * Buttons are exposed as plain fields, and this binding attaches no listeners to them.
   */
  @NonNull
  public final android.widget.Button seatReviewTableChange;

  @NonNull
  public final android.widget.TextView seatReviewTableName;

  @NonNull
  public final android.widget.Button seatReviewTableUndo;

  /**
   * Parameters arrive in slot order 1 to 7 from the subclass: cost, cost container, cost in miles,
   * seat name, change button, passenger name, undo button.
   */
  protected ChangeseatPurchaseTablerowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView seatCost,
      android.widget.LinearLayout seatCostContainer,
      android.widget.TextView seatCostInMiles,
      android.widget.TextView seatName,
      android.widget.Button seatReviewTableChange,
      android.widget.TextView seatReviewTableName,
      android.widget.Button seatReviewTableUndo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seatCost = seatCost;
    this.seatCostContainer = seatCostContainer;
    this.seatCostInMiles = seatCostInMiles;
    this.seatName = seatName;
    this.seatReviewTableChange = seatReviewTableChange;
    this.seatReviewTableName = seatReviewTableName;
    this.seatReviewTableUndo = seatReviewTableUndo;
  }

  @NonNull
  public static ChangeseatPurchaseTablerowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Short form that supplies the default component and keeps the caller's choice of parent and
    // attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeseatPurchaseTablerowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangeseatPurchaseTablerowBinding>inflateInternal(inflater, R.layout.changeseat_purchase_tablerow, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeseatPurchaseTablerowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeseatPurchaseTablerowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach false, the row root comes back detached and has to be added to
    // a table by the caller.
    return ViewDataBinding.<ChangeseatPurchaseTablerowBinding>inflateInternal(inflater, R.layout.changeseat_purchase_tablerow, null, false, component);
  }

  public static ChangeseatPurchaseTablerowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeseatPurchaseTablerowBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view tree already inflated from changeseat_purchase_tablerow and casts the general
    // binding to this class.
    return (ChangeseatPurchaseTablerowBinding)bind(component, view, R.layout.changeseat_purchase_tablerow);
  }
}
