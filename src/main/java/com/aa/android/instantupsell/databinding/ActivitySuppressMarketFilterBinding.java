/*
 * Typed view holder for the activity_suppress_market_filter layout. It exposes the layout's Switch
 * and TextView as final fields and declares no bindable variables. The inflate overloads build a
 * new view tree, and the bind overloads wrap a view that was already inflated. Overloads without a
 * DataBindingComponent pass the library default.
 */
package com.aa.android.instantupsell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.instantupsell.R;

public abstract class ActivitySuppressMarketFilterBinding extends ViewDataBinding {
  @NonNull
  public final Switch filtersButton;

  @NonNull
  public final TextView textView;

  /**
   * The subclass passes in the two views it located. Each is assigned once and then stays fixed
   * for the binding's life.
   */
  protected ActivitySuppressMarketFilterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Switch filtersButton, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filtersButton = filtersButton;
    this.textView = textView;
  }

  @NonNull
  public static ActivitySuppressMarketFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component together with the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySuppressMarketFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root supplies layout parameters, and when attachToRoot is true it also becomes the parent of
    // the inflated views.
    return (ActivitySuppressMarketFilterBinding) DataBindingUtil.<ActivitySuppressMarketFilterBinding>inflate(inflater, R.layout.activity_suppress_market_filter, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySuppressMarketFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySuppressMarketFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return (ActivitySuppressMarketFilterBinding) DataBindingUtil.<ActivitySuppressMarketFilterBinding>inflate(inflater, R.layout.activity_suppress_market_filter, null, false, bindingComponent);
  }

  public static ActivitySuppressMarketFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySuppressMarketFilterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the data-binding library which binding to create for this existing view.
    return (ActivitySuppressMarketFilterBinding) bind(bindingComponent, view, R.layout.activity_suppress_market_filter);
  }
}
