/*
 * Data-binding base class for the fragment_checkin_purchaseupgrade_option layout. It exposes the
 * layout's two buttons as fields. The bind and inflate overloads without a component fill in
 * DataBindingUtil's default component. All paths end in ViewDataBinding.bind or inflateInternal
 * with this layout id, and those return the concrete subclass that maps the views.
 */
package com.aa.android.checkinbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.checkinbase.R;

public abstract class FragmentCheckinPurchaseupgradeOptionBinding extends ViewDataBinding {
  @NonNull
  public final Button justCheckin;

  @NonNull
  public final Button purchaseAndCheckin;

  /**
   * The subclass passes its view references and the count of observable local fields, which is 0
   * for this layout.
   */
  protected FragmentCheckinPurchaseupgradeOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button justCheckin, Button purchaseAndCheckin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.justCheckin = justCheckin;
    this.purchaseAndCheckin = purchaseAndCheckin;
  }

  /**
   * Use on a view that was already inflated from this layout; a view from another layout will not
   * produce this binding type.
   */
  public static FragmentCheckinPurchaseupgradeOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the result is detached and gets no parent layout params.
   */
  @NonNull
  public static FragmentCheckinPurchaseupgradeOptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCheckinPurchaseupgradeOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep the same meaning they have in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckinPurchaseupgradeOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library creates the binding class registered for this layout id.
    return (FragmentCheckinPurchaseupgradeOptionBinding) ViewDataBinding.bind(component, view, R.layout.fragment_checkin_purchaseupgrade_option);
  }

  @Deprecated
  @NonNull
  public static FragmentCheckinPurchaseupgradeOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout and returns its binding in one step, so the caller gets both the views
    // and the button references.
    return ViewDataBinding.<FragmentCheckinPurchaseupgradeOptionBinding>inflateInternal(inflater, R.layout.fragment_checkin_purchaseupgrade_option, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCheckinPurchaseupgradeOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and a false attachToRoot leave the inflated view unattached; the caller must add
    // binding.getRoot() to a parent.
    return ViewDataBinding.<FragmentCheckinPurchaseupgradeOptionBinding>inflateInternal(inflater, R.layout.fragment_checkin_purchaseupgrade_option, null, false, component);
  }
}
