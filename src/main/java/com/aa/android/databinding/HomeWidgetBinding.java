/*
 * Holds view references for the home_widget layout (a toolbar, a header, three image views, a
 * separator, the card container with its content frame, and the outer container) plus one bindable
 * CardviewModel. A subclass implements setModel to store the model and apply it to these views,
 * and getModel returns whatever was stored. Each static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.home_widget. The overloads without a
 * component supply DataBindingUtil's default one.
 */
package com.aa.android.databinding;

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

import com.aa.android.R;
import com.aa.android.ui.american.cardview.model.CardviewModel;
import com.aa.android.widget.AACardView;
import com.aa.android.widget.AAToolbar;

public abstract class HomeWidgetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancel;

  @NonNull
  public final AACardView cardviewContainer;

  /**
   * Frame inside the card container that holds the card's body.
   */
  @NonNull
  public final FrameLayout cardviewContent;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView pushDown;

  @NonNull
  public final AAToolbar toolbar;

  /**
   * Typed as a plain View, so only generic View methods are available on it.
   */
  @NonNull
  public final View topSeparator;

  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * Set only by a subclass's setModel; null until then.
   */
  @Bindable
  protected CardviewModel mModel;

  /**
   * The subclass supplies the views already cast from its bindings array; their order must match
   * this parameter list.
   */
  protected HomeWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancel, AACardView cardviewContainer, FrameLayout cardviewContent,
      AppCompatTextView header, ImageView logo, ImageView pushDown, AAToolbar toolbar,
      View topSeparator, RelativeLayout widgetContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.cardviewContainer = cardviewContainer;
    this.cardviewContent = cardviewContent;
    this.header = header;
    this.logo = logo;
    this.pushDown = pushDown;
    this.toolbar = toolbar;
    this.topSeparator = topSeparator;
    this.widgetContainer = widgetContainer;
  }

  /**
   * Implementations store the model in mModel, so getModel returns the most recent value passed
   * here.
   */
  public abstract void setModel(@Nullable CardviewModel model);

  @Nullable
  public CardviewModel getModel() {
    return mModel;
  }

  @NonNull
  public static HomeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree joins root or is returned unattached.
    return ViewDataBinding.<HomeWidgetBinding>inflateInternal(inflater, R.layout.home_widget, root, attachToRoot, component);
  }

  @NonNull
  public static HomeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller must add the returned root view.
    return ViewDataBinding.<HomeWidgetBinding>inflateInternal(inflater, R.layout.home_widget, null, false, component);
  }

  public static HomeWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated home_widget layout for the cast to succeed.
    return (HomeWidgetBinding)bind(component, view, R.layout.home_widget);
  }
}
