/*
 * Abstract base of the binding for R.layout.cardview_lfbu_keep_in_mind_disclaimer. It exposes its
 * CardView as a public final field and holds an LfbuViewModel as the bindable variable. The
 * subclass supplies setViewModel, and getViewModel simply reads the stored field. The static
 * inflate overloads and bind return instances for this layout id. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent() on to the versions that take one.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * Holds the card of R.layout.cardview_lfbu_keep_in_mind_disclaimer and the view model whose notes it shows.
 */
public abstract class CardviewLfbuKeepInMindDisclaimerBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @Bindable
  protected com.aa.android.lfbu.LfbuViewModel mViewModel;

  protected CardviewLfbuKeepInMindDisclaimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView cardView) {
    // The local field count is handed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  /**
   * Abstract, so the concrete binding decides how a new view model is flagged and rebound.
   */
  public abstract void setViewModel(@Nullable com.aa.android.lfbu.LfbuViewModel viewModel);

  @Nullable
  public com.aa.android.lfbu.LfbuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CardviewLfbuKeepInMindDisclaimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardviewLfbuKeepInMindDisclaimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the card is added to root or only takes layout parameters from
    // it.
    return ViewDataBinding.<CardviewLfbuKeepInMindDisclaimerBinding>inflateInternal(inflater, R.layout.cardview_lfbu_keep_in_mind_disclaimer, root, attachToRoot, component);
  }

  @NonNull
  public static CardviewLfbuKeepInMindDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardviewLfbuKeepInMindDisclaimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The card is inflated with no parent and is not attached.
    return ViewDataBinding.<CardviewLfbuKeepInMindDisclaimerBinding>inflateInternal(inflater, R.layout.cardview_lfbu_keep_in_mind_disclaimer, null, false, component);
  }

  public static CardviewLfbuKeepInMindDisclaimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardviewLfbuKeepInMindDisclaimerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs a view inflated from this layout.
    return (CardviewLfbuKeepInMindDisclaimerBinding)bind(component, view, R.layout.cardview_lfbu_keep_in_mind_disclaimer);
  }
}
