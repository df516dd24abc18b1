/*
 * Declares the view handles and the teaser model slot for the full instant-upsell teaser layout,
 * together with the static factories that create or attach a binding. Every inflate overload ends
 * in inflateInternal with R.layout.instantupsell_full_teaser_view, and both bind overloads look up
 * the binding for an existing view of that layout and cast it. A subclass supplies the views
 * through the protected constructor and implements setTeaserModel, which writes mTeaserModel and
 * updates the views. Overloads with no component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.instantupsell.model.TeaserContentModel;
import com.aa.android.widget.textview.AutoMinimizeTextView;

/**
 * Callers use this type; the object the factories hand back is a subclass that implements
 * setTeaserModel.
 */
public abstract class InstantupsellFullTeaserViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CardView fullTeaserContentLayout;

  @NonNull
  public final Button fullTeaserContinueButton;

  @NonNull
  public final CardView fullTeaserHeader;

  @NonNull
  public final Button fullTeaserNoThanksButton;

  @NonNull
  public final AutoMinimizeTextView iuLowestPrice;

  @NonNull
  public final RecyclerView iuTeaserBloyaltyRecyclerview;

  @NonNull
  public final AppCompatTextView iuTeaserCabin;

  @NonNull
  public final RecyclerView iuTeaserFooterRecyclerview;

  @NonNull
  public final ImageView iuTeaserImg;

  @NonNull
  public final AppCompatTextView iuTeaserPerson;

  @NonNull
  public final RecyclerView iuTeaserRecyclerview;

  @NonNull
  public final AppCompatTextView iuTeaserSegmentTaxes;

  @NonNull
  public final AppCompatTextView sliderTitle;

  @NonNull
  public final RelativeLayout teaserButtonsLayout;

  /**
   * Written by the subclass in setTeaserModel; getTeaserModel only reads it back.
   */
  @Bindable
  protected TeaserContentModel mTeaserModel;

  /**
   * _localFieldCount goes to the superclass as the number of observable fields the subclass
   * tracks; every view argument is stored unchanged in its final field.
   */
  protected InstantupsellFullTeaserViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, CardView fullTeaserContentLayout, Button fullTeaserContinueButton,
      CardView fullTeaserHeader, Button fullTeaserNoThanksButton, AutoMinimizeTextView iuLowestPrice,
      RecyclerView iuTeaserBloyaltyRecyclerview, AppCompatTextView iuTeaserCabin,
      RecyclerView iuTeaserFooterRecyclerview, ImageView iuTeaserImg, AppCompatTextView iuTeaserPerson,
      RecyclerView iuTeaserRecyclerview, AppCompatTextView iuTeaserSegmentTaxes, AppCompatTextView sliderTitle,
      RelativeLayout teaserButtonsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.fullTeaserContentLayout = fullTeaserContentLayout;
    this.fullTeaserContinueButton = fullTeaserContinueButton;
    this.fullTeaserHeader = fullTeaserHeader;
    this.fullTeaserNoThanksButton = fullTeaserNoThanksButton;
    this.iuLowestPrice = iuLowestPrice;
    this.iuTeaserBloyaltyRecyclerview = iuTeaserBloyaltyRecyclerview;
    this.iuTeaserCabin = iuTeaserCabin;
    this.iuTeaserFooterRecyclerview = iuTeaserFooterRecyclerview;
    this.iuTeaserImg = iuTeaserImg;
    this.iuTeaserPerson = iuTeaserPerson;
    this.iuTeaserRecyclerview = iuTeaserRecyclerview;
    this.iuTeaserSegmentTaxes = iuTeaserSegmentTaxes;
    this.sliderTitle = sliderTitle;
    this.teaserButtonsLayout = teaserButtonsLayout;
  }

  /**
   * Implementations store the model and schedule a rebind so the views show its values.
   */
  public abstract void setTeaserModel(@Nullable TeaserContentModel teaserModel);

  @Nullable
  public TeaserContentModel getTeaserModel() {
    return mTeaserModel;
  }

  /**
   * Same as the four-argument overload, using the default binding component.
   */
  @NonNull
  public static InstantupsellFullTeaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view is not attached anywhere.
   */
  @NonNull
  public static InstantupsellFullTeaserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstantupsellFullTeaserViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<InstantupsellFullTeaserViewBinding>inflateInternal(inflater, R.layout.instantupsell_full_teaser_view, null, false, component);
  }

  @NonNull
  @Deprecated
  public static InstantupsellFullTeaserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root as part of inflation.
    return ViewDataBinding.<InstantupsellFullTeaserViewBinding>inflateInternal(inflater, R.layout.instantupsell_full_teaser_view, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from instantupsell_full_teaser_view, using the default
   * component.
   */
  public static InstantupsellFullTeaserViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstantupsellFullTeaserViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, so the view must come from instantupsell_full_teaser_view for the
    // cast to match.
    return (InstantupsellFullTeaserViewBinding)bind(component, view, R.layout.instantupsell_full_teaser_view);
  }
}
