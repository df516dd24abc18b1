/*
 * Declares the typed binding for the fragment_iu2_benefits layout, holding one final field per
 * view that has an id: a card, a city-pair row with two city labels and an arrow image, a plain
 * View, a cabin-type text view, a RecyclerView and a footer text view. Overloads without a
 * component fetch DataBindingUtil's default component and delegate to the deprecated ones. Those
 * call ViewDataBinding's bind or inflateInternal with this layout's resource id.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public abstract class FragmentIu2BenefitsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView benefitsRecycler;

  @NonNull
  public final AppCompatTextView cabinType;

  @NonNull
  public final CardView cardviewBenefitsView;

  @NonNull
  public final LinearLayout cityPairContainer;

  @NonNull
  public final ImageView cityToArrow;

  @NonNull
  public final AutoMinimizeTextView destCity;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView ordCity;

  @NonNull
  public final View viewCityPair;

  protected FragmentIu2BenefitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView benefitsRecycler, AppCompatTextView cabinType, CardView
      cardviewBenefitsView, LinearLayout cityPairContainer, ImageView cityToArrow,
      AutoMinimizeTextView destCity, AppCompatTextView footerText, AppCompatTextView ordCity,
      View viewCityPair) {
    // The subclass passes 0 for _localFieldCount, since none of these views is observed.
    super(_bindingComponent, _root, _localFieldCount);
    // Parameters arrive in field-name order, not in the order of the views' slots in the mapped
    // array.
    this.benefitsRecycler = benefitsRecycler;
    this.cabinType = cabinType;
    this.cardviewBenefitsView = cardviewBenefitsView;
    this.cityPairContainer = cityPairContainer;
    this.cityToArrow = cityToArrow;
    this.destCity = destCity;
    this.footerText = footerText;
    this.ordCity = ordCity;
    this.viewCityPair = viewCityPair;
  }

  public static FragmentIu2BenefitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIu2BenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params when attachToRoot is false; when it is true the inflated view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIu2BenefitsBinding bind(@NonNull View view, @Nullable Object bindingComponent
      ) {
    // Use on a view already inflated from this layout; the cast is needed because the base bind
    // returns the general binding type.
    return (FragmentIu2BenefitsBinding)bind(bindingComponent, view, R.layout.fragment_iu2_benefits);
  }

  @Deprecated
  @NonNull
  public static FragmentIu2BenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.fragment_iu2_benefits, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentIu2BenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIu2BenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root has no parent layout params and is not attached
    // anywhere.
    return (FragmentIu2BenefitsBinding)inflateInternal(inflater, R.layout.fragment_iu2_benefits, null, false, bindingComponent);
  }
}
