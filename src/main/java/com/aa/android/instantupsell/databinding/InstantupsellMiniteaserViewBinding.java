/*
 * Declares the mini-teaser layout's six view references and a MiniTeaserModel slot, leaving the
 * binding logic to a subclass that implements setMiniTeaserModel. The static inflate methods build
 * the layout through DataBindingUtil and cast the result, and the bind methods wrap a view that is
 * already inflated. Overloads without a DataBindingComponent use the default component.
 */
package com.aa.android.instantupsell.databinding;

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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.instantupsell.R;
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

  @Bindable
  protected MiniTeaserModel mMiniTeaserModel;

  protected InstantupsellMiniteaserViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button miniTeaserNoThanksButton, TextView miniteaserDetailText,
      ImageView miniteaserImage, CardView miniteaserImageParent, TextView miniteaserTitle,
      Button miniteaserViewOfferButton) {
    // Views are assigned as given, with no null checks, so callers must pass the views found in
    // the inflated layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.miniTeaserNoThanksButton = miniTeaserNoThanksButton;
    this.miniteaserDetailText = miniteaserDetailText;
    this.miniteaserImage = miniteaserImage;
    this.miniteaserImageParent = miniteaserImageParent;
    this.miniteaserTitle = miniteaserTitle;
    this.miniteaserViewOfferButton = miniteaserViewOfferButton;
  }

  /**
   * Accepts null, per its annotation; implementations decide what the views show in that case.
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
  public static InstantupsellMiniteaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return (InstantupsellMiniteaserViewBinding) DataBindingUtil.inflate(inflater, R.layout.instantupsell_miniteaser_view, root, attachToRoot, component);
  }

  @NonNull
  public static InstantupsellMiniteaserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InstantupsellMiniteaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false mean the view is created detached, with no parent layout parameters.
    return (InstantupsellMiniteaserViewBinding) DataBindingUtil.inflate(inflater, R.layout.instantupsell_miniteaser_view, null, false, component);
  }

  public static InstantupsellMiniteaserViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static InstantupsellMiniteaserViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id tells the library which binding to build for the view that is already
    // inflated.
    return (InstantupsellMiniteaserViewBinding)bind(component, view, R.layout.instantupsell_miniteaser_view);
  }
}
