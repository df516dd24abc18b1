/*
 * Abstract data binding class for the action_view_base layout that exposes one final, non-null
 * reference for each view the layout marks with an id, plus the coordinator root. The runtime
 * builds the concrete subclass, which looks up each view and passes it to the protected
 * constructor, so each field is set once and never reassigned. The inflate and bind overloads
 * without a component argument fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which hand the layout resource to the runtime. No bindable variables are
 * declared, so the class has no setters.
 */
package com.aa.android.ui.american.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aa.android.ui.american.R;
import com.aa.android.widget.AACoordinatorLayout;
import com.aa.android.widget.FeatureActionsView;
import com.aa.android.widget.TeaserView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActionViewBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FeatureActionsView bottomNav;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final SwipeRefreshLayout contentFrame;

  @NonNull
  public final AACoordinatorLayout contentFrameCoordinator;

  @NonNull
  public final View contentTintLayer;

  @NonNull
  public final LinearLayout parallaxView;

  @NonNull
  public final Toolbar pinnedToolbar;

  @NonNull
  public final FrameLayout reaccomContent;

  @NonNull
  public final TeaserView teaserView;

  /**
   * _bindingComponent and _root go to the base class, and the views are stored as passed, so each
   * argument must already be the view found for the matching id.
   */
  protected ActionViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FeatureActionsView bottomNav, CollapsingToolbarLayout collapsingToolbar,
      SwipeRefreshLayout contentFrame, AACoordinatorLayout contentFrameCoordinator, View contentTintLayer,
      LinearLayout parallaxView, Toolbar pinnedToolbar, FrameLayout reaccomContent, TeaserView teaserView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bottomNav = bottomNav;
    this.collapsingToolbar = collapsingToolbar;
    this.contentFrame = contentFrame;
    this.contentFrameCoordinator = contentFrameCoordinator;
    this.contentTintLayer = contentTintLayer;
    this.parallaxView = parallaxView;
    this.pinnedToolbar = pinnedToolbar;
    this.reaccomContent = reaccomContent;
    this.teaserView = teaserView;
  }

  @NonNull
  public static ActionViewBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, the returned root is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionViewBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied to the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActionViewBaseBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, which must be the root of action_view_base.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionViewBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.action_view_base and returns the binding object the
    // runtime created for it.
    return ViewDataBinding.<ActionViewBaseBinding>inflateInternal(inflater, R.layout.action_view_base, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActionViewBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActionViewBaseBinding>inflateInternal(inflater, R.layout.action_view_base, null, false, component);
  }

  @Deprecated
  public static ActionViewBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the runtime maps this layout id to a subclass of this type.
    return (ActionViewBaseBinding)bind(component, view, R.layout.action_view_base);
  }
}
