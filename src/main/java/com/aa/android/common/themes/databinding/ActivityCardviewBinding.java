/*
 * Declares the view handles and bindable variables for the activity_cardview layout, along with
 * static factories that create a binding by inflating that layout or by attaching to a view that
 * is already inflated. Each factory overload without a DataBindingComponent argument forwards to
 * its sibling, passing DataBindingUtil.getDefaultComponent(). Those siblings hand the layout id to
 * the data binding library, which returns the concrete subclass. The subclass provides the
 * setters, while the getters here return the protected mModel and mViewModel fields that those
 * setters write.
 */
package com.aa.android.common.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.cardview.model.CardviewModel;
import com.aa.android.cardview.viewModel.CardviewViewModel;
import com.aa.android.common.themes.R;
import com.aa.android.widget.AACardView;
import com.aa.android.widget.AACoordinatorLayout;
import com.aa.android.widget.AAToolbar;
import com.aa.android.widget.FeatureActionsView;
import com.aa.android.widget.textview.AATextView;

public abstract class ActivityCardviewBinding extends ViewDataBinding {
  @NonNull
  public final FeatureActionsView bottomNav;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final AACardView cardviewContainer;

  @NonNull
  public final FrameLayout cardviewContent;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AACoordinatorLayout contentFrameCoordinator;

  @NonNull
  public final View contentTintLayer;

  @NonNull
  public final AATextView header;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView pushDown;

  @NonNull
  public final FrameLayout reaccomContent;

  @NonNull
  public final AAToolbar toolbar;

  @NonNull
  public final View topSeparator;

  /**
   * Holds the model whose properties drive the toolbar, logo, header, cancel and separator views;
   * the subclass setter writes it and registers for its change events.
   */
  @Bindable
  protected CardviewModel mModel;

  @Bindable
  protected CardviewViewModel mViewModel;

  /**
   * Receives each view already resolved by the subclass from its bindings array and keeps it as a
   * final public field, so callers can reach the views without a lookup; _localFieldCount tells
   * the base class how many observable slots to track.
   */
  protected ActivityCardviewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FeatureActionsView bottomNav, ImageView cancel, AACardView cardviewContainer,
      FrameLayout cardviewContent, RelativeLayout container,
      AACoordinatorLayout contentFrameCoordinator, View contentTintLayer, AATextView header,
      ImageView logo, ImageView pushDown, FrameLayout reaccomContent, AAToolbar toolbar,
      View topSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNav = bottomNav;
    this.cancel = cancel;
    this.cardviewContainer = cardviewContainer;
    this.cardviewContent = cardviewContent;
    this.container = container;
    this.contentFrameCoordinator = contentFrameCoordinator;
    this.contentTintLayer = contentTintLayer;
    this.header = header;
    this.logo = logo;
    this.pushDown = pushDown;
    this.reaccomContent = reaccomContent;
    this.toolbar = toolbar;
    this.topSeparator = topSeparator;
  }

  public abstract void setModel(@Nullable CardviewModel model);

  @Nullable
  public CardviewModel getModel() {
    return mModel;
  }

  public abstract void setViewModel(@Nullable CardviewViewModel viewModel);

  @Nullable
  public CardviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers without custom binding adapters need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is false, root only supplies layout parameters, and the inflated layout is
    // not added to it.
    return (ActivityCardviewBinding)DataBindingUtil.<ActivityCardviewBinding>inflate(inflater, R.layout.activity_cardview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes no parent, so the inflated root is not attached anywhere; the caller must add
    // binding.getRoot() itself.
    return (ActivityCardviewBinding)DataBindingUtil.<ActivityCardviewBinding>inflate(inflater, R.layout.activity_cardview, null, false, bindingComponent);
  }

  public static ActivityCardviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCardviewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view is expected to be the root of an inflated activity_cardview layout; the result is
    // cast to this type.
    return (ActivityCardviewBinding)bind(bindingComponent, view, R.layout.activity_cardview);
  }
}
