/*
 * Holds typed references to the views of the prepaid bag selection layout, plus a bindable
 * BagsPricingServiceViewModel slot. The static inflate and bind methods pass this layout's id to
 * DataBindingUtil. DataBindingUtil returns a concrete subclass that fills every view field through
 * the protected constructor. Callers then hand a model to the abstract setViewModel, which that
 * subclass implements, and getViewModel reads back the stored field. Each overload without a
 * DataBindingComponent falls back to DataBindingUtil.getDefaultComponent().
 */
package com.aa.android.bags.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.bags.R;
import com.aa.android.bags.viewmodel.BagsPricingServiceViewModel;
import com.aa.android.cobrand.view.CobrandCardBannerView;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

public abstract class ActivityPrepaidBagSelectionBinding extends ViewDataBinding {
  @NonNull
  public final AAButton actionButton;

  @NonNull
  public final Button addBag;

  @NonNull
  public final AATextView advantageMemberMessage;

  @NonNull
  public final AATextView allpax;

  @NonNull
  public final AATextView appPrice;

  @NonNull
  public final AATextView bagCount;

  @NonNull
  public final LinearLayout bagPriceLayout;

  @NonNull
  public final LinearLayout bagsDifferentialPricingLayout;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout cobrandAdView;

  @NonNull
  public final CobrandCardBannerView cobrandBannerView;

  @NonNull
  public final LinearLayout detailDescription;

  @NonNull
  public final Button expandDescription;

  @NonNull
  public final LinearLayout expandZone;

  @NonNull
  public final AATextView longOriginDest;

  @NonNull
  public final View separatorCobrandBanner;

  @NonNull
  public final Button subtractBag;

  @NonNull
  public final AATextView titleDestination;

  @NonNull
  public final AATextView titleOrigin;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AATextView totalprice;

  @NonNull
  public final View viewBetweenAdvMessage;

  @Bindable
  protected BagsPricingServiceViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed fields.
   * Each view argument is stored unchanged in the field of the same name, so the views are looked
   * up once here and not searched for again.
   */
  protected ActivityPrepaidBagSelectionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AAButton actionButton, Button addBag, AATextView advantageMemberMessage,
      AATextView allpax, AATextView appPrice, AATextView bagCount, LinearLayout bagPriceLayout,
      LinearLayout bagsDifferentialPricingLayout, CardView card, LinearLayout cobrandAdView,
      CobrandCardBannerView cobrandBannerView, LinearLayout detailDescription,
      Button expandDescription, LinearLayout expandZone, AATextView longOriginDest,
      View separatorCobrandBanner, Button subtractBag, AATextView titleDestination,
      AATextView titleOrigin, Toolbar toolbar, AATextView totalprice, View viewBetweenAdvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.addBag = addBag;
    this.advantageMemberMessage = advantageMemberMessage;
    this.allpax = allpax;
    this.appPrice = appPrice;
    this.bagCount = bagCount;
    this.bagPriceLayout = bagPriceLayout;
    this.bagsDifferentialPricingLayout = bagsDifferentialPricingLayout;
    this.card = card;
    this.cobrandAdView = cobrandAdView;
    this.cobrandBannerView = cobrandBannerView;
    this.detailDescription = detailDescription;
    this.expandDescription = expandDescription;
    this.expandZone = expandZone;
    this.longOriginDest = longOriginDest;
    this.separatorCobrandBanner = separatorCobrandBanner;
    this.subtractBag = subtractBag;
    this.titleDestination = titleDestination;
    this.titleOrigin = titleOrigin;
    this.toolbar = toolbar;
    this.totalprice = totalprice;
    this.viewBetweenAdvMessage = viewBetweenAdvMessage;
  }

  /**
   * Accepts null, which clears the model. The subclass decides how stored expressions are
   * refreshed.
   */
  public abstract void setViewModel(@Nullable BagsPricingServiceViewModel viewModel);

  @Nullable
  public BagsPricingServiceViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses whatever component DataBindingUtil currently holds as its default.
   */
  @NonNull
  public static ActivityPrepaidBagSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrepaidBagSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // root supplies layout params for the inflated view, and attachToRoot adds the view to root,
    // with the same rules as LayoutInflater.
    return DataBindingUtil.<ActivityPrepaidBagSelectionBinding>inflate(inflater, R.layout.activity_prepaid_bag_selection, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPrepaidBagSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrepaidBagSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return DataBindingUtil.<ActivityPrepaidBagSelectionBinding>inflate(inflater, R.layout.activity_prepaid_bag_selection, null, false, bindingComponent);
  }

  /**
   * For a view that was already inflated from this layout, for example by setContentView, rather
   * than inflating a new one.
   */
  public static ActivityPrepaidBagSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPrepaidBagSelectionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The base bind method returns the general ViewDataBinding type, so the result is cast to this
    // layout's binding.
    return (ActivityPrepaidBagSelectionBinding)bind(bindingComponent, view, R.layout.activity_prepaid_bag_selection);
  }
}
