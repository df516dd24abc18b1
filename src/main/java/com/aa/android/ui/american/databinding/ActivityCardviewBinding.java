/*
 * Abstract data binding class for the activity_cardview layout. It holds a final reference to each
 * view the layout marks with an id, and two bindable variables, a model and a view model, which
 * plain getters read back. The setters are abstract, so the generated subclass decides how
 * assigning a variable affects observing and rebinding. The inflate and bind overloads without a
 * component argument use DataBindingUtil's default component and forward to the deprecated
 * overloads, which pass R.layout.activity_cardview to the runtime.
 */
package com.aa.android.ui.american.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.american.R;
import com.aa.android.ui.american.cardview.model.CardviewModel;
import com.aa.android.ui.american.cardview.viewmodel.CardviewViewModel;
import com.aa.android.widget.AACardView;
import com.aa.android.widget.AACoordinatorLayout;
import com.aa.android.widget.AAToolbar;
import com.aa.android.widget.FeatureActionsView;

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
  public final AppCompatTextView header;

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

  @Bindable
  protected CardviewViewModel mViewModel;

  /**
   * Source of the toolbar, title bar, header and logo values that the subclass applies; it may be
   * null.
   */
  @Bindable
  protected CardviewModel mModel;

  /**
   * Stores each view passed by the subclass; _localFieldCount is the number of observables the
   * subclass can register, which is one here for the model.
   */
  protected ActivityCardviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FeatureActionsView bottomNav, ImageView cancel, AACardView cardviewContainer,
      FrameLayout cardviewContent, RelativeLayout container, AACoordinatorLayout contentFrameCoordinator,
      View contentTintLayer, AppCompatTextView header, ImageView logo, ImageView pushDown,
      FrameLayout reaccomContent, AAToolbar toolbar, View topSeparator) {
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

  /**
   * Abstract, so what else happens when a view model is assigned is decided by the subclass.
   */
  public abstract void setViewModel(@Nullable CardviewViewModel viewModel);

  @Nullable
  public CardviewViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass implementation observes the new model and schedules a rebind.
   */
  public abstract void setModel(@Nullable CardviewModel model);

  @Nullable
  public CardviewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, the returned root is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCardviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding object the runtime created for
    // it.
    return ViewDataBinding.<ActivityCardviewBinding>inflateInternal(inflater, R.layout.activity_cardview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCardviewBinding>inflateInternal(inflater, R.layout.activity_cardview, null, false, component);
  }

  @Deprecated
  public static ActivityCardviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime mapping activity_cardview to a subclass of this type.
    return (ActivityCardviewBinding)bind(component, view, R.layout.activity_cardview);
  }
}
