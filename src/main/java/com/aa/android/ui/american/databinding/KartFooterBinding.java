/*
 * Provides the binding type for the kart footer layout as an abstract ViewDataBinding, whose
 * subclass supplies the views found in that layout. Callers either inflate the layout through the
 * static inflate methods or wrap an already inflated root with bind. The inflate methods go
 * through DataBindingUtil with R.layout.kart_footer and cast the result. Each overload without a
 * component argument uses the default component.
 */
package com.aa.android.ui.american.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.american.R;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

/**
 * Binding for the kart_footer layout, holding its button and three text views (total, travelers, miles). No variables are
 * declared, so content is set on the views directly.
 */
public abstract class KartFooterBinding extends ViewDataBinding{
  @NonNull
  public final AAButton kartActionButton;

  @NonNull
  public final AATextView kartAllpax;

  @NonNull
  public final AATextView kartMiles;

  @NonNull
  public final AATextView kartTotalprice;

  /**
   * The four views must be passed in field order.
   */
  protected KartFooterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AAButton kartActionButton, AATextView kartAllpax,
      AATextView kartMiles, AATextView kartTotalprice) {
    // The local field count tells ViewDataBinding how many observable objects to track;
    // KartFooterBindingImpl passes 0 because the layout has no variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.kartActionButton = kartActionButton;
    this.kartAllpax = kartAllpax;
    this.kartMiles = kartMiles;
    this.kartTotalprice = kartTotalprice;
  }

  @NonNull
  public static KartFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component registered with DataBindingUtil as the default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KartFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (KartFooterBinding)DataBindingUtil.inflate(inflater, R.layout.kart_footer, root, attachToRoot, component);
  }

  @NonNull
  public static KartFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KartFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root gets no layout parameters from a container and is not attached; the
    // caller adds getRoot() where needed.
    return (KartFooterBinding)DataBindingUtil.inflate(inflater, R.layout.kart_footer, null, false, component);
  }

  public static KartFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static KartFooterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Looks up the binding through ViewDataBinding's static bind for the kart_footer layout id, so
    // the view must be that layout's root.
    return (KartFooterBinding)bind(component, view, R.layout.kart_footer);
  }
}
