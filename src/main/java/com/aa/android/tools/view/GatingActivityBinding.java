/*
 * Binds the gating screen layout, activity_gating, to a GatingViewModel. It exposes the overrides
 * switch, the recycler view and the swipe-refresh container as final fields, and keeps the current
 * view model in a bindable field that a subclass fills through setViewModel. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with that one layout id. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.aa.android.tools.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aa.android.tools.R;
import com.aa.android.widget.textview.AASwitchCompat;

public abstract class GatingActivityBinding extends ViewDataBinding {
  @NonNull
  public final AASwitchCompat overrides;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Holds the model last given to setViewModel. getViewModel returns it unchanged, so it is null
   * until a model is set.
   */
  @Bindable
  protected GatingViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding and sizes its table of observed fields. The three
   * views are stored once here and never reassigned.
   */
  protected GatingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AASwitchCompat overrides, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overrides = overrides;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(@Nullable GatingViewModel viewModel);

  @Nullable
  public GatingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GatingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GatingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GatingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater. With attachToRoot false, root only
    // supplies layout parameters and the caller adds the returned root view itself.
    return ViewDataBinding.<GatingActivityBinding>inflateInternal(inflater, R.layout.activity_gating, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GatingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in a view
    // hierarchy.
    return ViewDataBinding.<GatingActivityBinding>inflateInternal(inflater, R.layout.activity_gating, null, false, component);
  }

  public static GatingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GatingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds views already inflated from activity_gating. The base result is cast to this type.
    return (GatingActivityBinding)bind(component, view, R.layout.activity_gating);
  }
}
