/*
 * Declares the view handles and the MiniTeaserModel slot for the instant-upsell mini teaser
 * layout, plus the static factories that create or attach a binding. Every inflate overload ends
 * in inflateInternal with R.layout.instantupsell_miniteaser_view, and both bind overloads cast the
 * binding found for an existing view of that layout. A subclass supplies the six views through the
 * protected constructor and implements setMiniTeaserModel. Overloads with no component argument
 * use DataBindingUtil.getDefaultComponent().
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.instantupsell.model.MiniTeaserModel;

public abstract class InstantupsellMiniteaserViewBinding extends ViewDataBinding {
  @NonNull
  public final Button miniTeaserNoThanksButton;

  @NonNull
  public final TextView miniteaserDetailText;

  @NonNull
  public final ImageView miniteaserImage;

  @NonNull
  public final CardView miniteaserImageParent;

  @NonNull
  public final TextView miniteaserTitle;

  @NonNull
  public final Button miniteaserViewOfferButton;

  /**
   * Written by the subclass in setMiniTeaserModel; getMiniTeaserModel only returns it.
   */
  @Bindable
  protected MiniTeaserModel mMiniTeaserModel;

  /**
   * Each view argument is stored unchanged in its final field; _localFieldCount goes to the
   * superclass as the number of observable fields.
   */
  protected InstantupsellMiniteaserViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button miniTeaserNoThanksButton, TextView miniteaserDetailText,
      ImageView miniteaserImage, CardView miniteaserImageParent, TextView miniteaserTitle,
      Button miniteaserViewOfferButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.miniTeaserNoThanksButton = miniTeaserNoThanksButton;
    this.miniteaserDetailText = miniteaserDetailText;
    this.miniteaserImage = miniteaserImage;
    this.miniteaserImageParent = miniteaserImageParent;
    this.miniteaserTitle = miniteaserTitle;
    this.miniteaserViewOfferButton = miniteaserViewOfferButton;
  }

  /**
   * Implementations store the model and schedule the view update.
   */
  public abstract void setMiniTeaserModel(@Nullable MiniTeaserModel miniTeaserModel);

  @Nullable
  public MiniTeaserModel getMiniTeaserModel() {
    return mMiniTeaserModel;
  }

  @NonNull
  public static InstantupsellMiniteaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InstantupsellMiniteaserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstantupsellMiniteaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is returned detached.
    return ViewDataBinding.<InstantupsellMiniteaserViewBinding>inflateInternal(inflater, R.layout.instantupsell_miniteaser_view, null, false, component);
  }

  @NonNull
  @Deprecated
  public static InstantupsellMiniteaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root as part of inflation.
    return ViewDataBinding.<InstantupsellMiniteaserViewBinding>inflateInternal(inflater, R.layout.instantupsell_miniteaser_view, root, attachToRoot, component);
  }

  public static InstantupsellMiniteaserViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstantupsellMiniteaserViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is fixed, so the view must be from instantupsell_miniteaser_view for the cast
    // to match.
    return (InstantupsellMiniteaserViewBinding)bind(component, view, R.layout.instantupsell_miniteaser_view);
  }
}
