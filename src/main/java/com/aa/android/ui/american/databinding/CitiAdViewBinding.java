/*
 * Declares the typed binding for the citi_ad_view layout: a public field for each of six views,
 * the interactor and view model variables, and static factories. The inflate variants inflate the
 * layout and return its binding, and bind attaches to a view that was already inflated from it.
 * Overloads without a component pass DataBindingUtil's default component. The variable setters are
 * abstract and are implemented in CitiAdViewBindingImpl, where they also drive rebinding.
 */
package com.aa.android.ui.american.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.american.R;
import com.aa.android.ui.american.citiad.viewmodel.CitiAdInteractor;
import com.aa.android.ui.american.citiad.viewmodel.CitiAdViewModel;

public abstract class CitiAdViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final AppCompatTextView citiAdBodyText;

  @NonNull
  public final AppCompatTextView citiAdFooterText;

  @NonNull
  public final AppCompatTextView citiAdHeaderText;

  @NonNull
  public final LinearLayout citiAdMainContainer;

  @NonNull
  public final LinearLayout citiAdTextContainer;

  /**
   * Read by the click callback at click time, so it may stay null until a click actually needs it.
   */
  @Bindable
  protected CitiAdInteractor mCitiAdInteractor;

  @Bindable
  protected CitiAdViewModel mCitiAdViewModel;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks, and the views come from
   * the array mapBindings built in the subclass constructor.
   */
  protected CitiAdViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImage, AppCompatTextView citiAdBodyText, AppCompatTextView citiAdFooterText,
      AppCompatTextView citiAdHeaderText, LinearLayout citiAdMainContainer,
      LinearLayout citiAdTextContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.citiAdBodyText = citiAdBodyText;
    this.citiAdFooterText = citiAdFooterText;
    this.citiAdHeaderText = citiAdHeaderText;
    this.citiAdMainContainer = citiAdMainContainer;
    this.citiAdTextContainer = citiAdTextContainer;
  }

  @NonNull
  public static CitiAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent adds the new root to parent when it is true; parent may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CitiAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id chooses which binding class is created, so the result is cast to this type.
    return ViewDataBinding.<CitiAdViewBinding>inflateInternal(inflater, R.layout.citi_ad_view,
    parent, attachToParent, component);
  }

  @NonNull
  public static CitiAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CitiAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the root is not attached to anything and gets no layout params derived from a
    // parent.
    return ViewDataBinding.<CitiAdViewBinding>inflateInternal(inflater, R.layout.citi_ad_view, null, false, component);
  }

  public static CitiAdViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CitiAdViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from citi_ad_view, since bind looks the binding up by that
    // layout id.
    return (CitiAdViewBinding)bind(component, view, R.layout.citi_ad_view);
  }

  @Nullable
  public CitiAdInteractor getCitiAdInteractor() {
    // Returns the last value passed to the setter, and null before any value is set.
    return mCitiAdInteractor;
  }

  @Nullable
  public CitiAdViewModel getCitiAdViewModel() {
    return mCitiAdViewModel;
  }

  public abstract void setCitiAdInteractor(@Nullable CitiAdInteractor citiAdInteractor);

  public abstract void setCitiAdViewModel(@Nullable CitiAdViewModel citiAdViewModel);
}
