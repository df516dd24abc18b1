/*
 * Exposes typed handles to the views of the activity_prepaid_bag_selection layout, together with a
 * bindable BagsPricingServiceViewModel slot. The concrete subclass passes every view into the
 * constructor and implements setViewModel. getViewModel returns whatever that subclass stored. The
 * static bind and inflate overloads without a component argument fill in DataBindingUtil's default
 * component and delegate to the deprecated overloads, which pass the layout id to the base class
 * and cast the result to this type.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.bags.ui.viewmodel.BagsPricingServiceViewModel;
import com.aa.android.cobrand.view.CobrandCardBannerView;

public abstract class ActivityPrepaidBagSelectionBinding extends ViewDataBinding {
  /**
   * Each view field is final, annotated non-null and assigned exactly once in the constructor.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button addBag;

  @NonNull
  public final RelativeLayout addBagLayout;

  @NonNull
  public final AppCompatTextView advantageMemberMessage;

  @NonNull
  public final AppCompatTextView allpax;

  @NonNull
  public final AppCompatTextView appPrice;

  @NonNull
  public final AppCompatTextView bagCount;

  @NonNull
  public final LinearLayout bagPriceLayout;

  @NonNull
  public final LinearLayout bagsDifferentialPricingLayout;

  @NonNull
  public final CardView card;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view hierarchy, so its content is set
   * through its own Compose API; this binding only exposes the view.
   */
  @NonNull
  public final ComposeView citiAdComposeView;

  @NonNull
  public final LinearLayout cobrandAdView;

  /**
   * Typed as CobrandCardBannerView, so callers reach that view's own methods without a cast.
   */
  @NonNull
  public final CobrandCardBannerView cobrandBannerView;

  @NonNull
  public final LinearLayout containerContinue;

  @NonNull
  public final AppCompatTextView continueAgreementTextView;

  @NonNull
  public final LinearLayout detailDescription;

  @NonNull
  public final CardView discountPpbInfoBanner;

  @NonNull
  public final LinearLayout expandZone;

  @NonNull
  public final AppCompatTextView expressBagsTags;

  @NonNull
  public final AppCompatTextView expressBagsTextView;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final AppCompatTextView longOriginDest;

  @NonNull
  public final AppCompatTextView payingForBagsTextView;

  @NonNull
  public final AppCompatTextView policyFormTextView;

  /**
   * Held as a plain View, as is viewBetweenAdvMessage, so only general View operations such as
   * visibility are reachable through it without a cast.
   */
  @NonNull
  public final View separatorCobrandBanner;

  @NonNull
  public final Button subtractBag;

  @NonNull
  public final AppCompatTextView termsAndConditionsTextView;

  @NonNull
  public final AppCompatTextView titleDestination;

  @NonNull
  public final AppCompatTextView titleOrigin;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView totalprice;

  @NonNull
  public final View viewBetweenAdvMessage;

  @NonNull
  public final AppCompatTextView yourTotalText;

  @Bindable
  protected BagsPricingServiceViewModel mViewModel;

  /**
   * Parameters map one to one onto the fields in declared order; swapping two of the same type,
   * such as two Buttons, still compiles but binds each to the other's field.
   */
  protected ActivityPrepaidBagSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, Button addBag, RelativeLayout addBagLayout,
      AppCompatTextView advantageMemberMessage, AppCompatTextView allpax, AppCompatTextView appPrice,
      AppCompatTextView bagCount, LinearLayout bagPriceLayout, LinearLayout bagsDifferentialPricingLayout,
      CardView card, ComposeView citiAdComposeView, LinearLayout cobrandAdView,
      CobrandCardBannerView cobrandBannerView, LinearLayout containerContinue,
      AppCompatTextView continueAgreementTextView, LinearLayout detailDescription,
      CardView discountPpbInfoBanner, LinearLayout expandZone, AppCompatTextView expressBagsTags,
      AppCompatTextView expressBagsTextView, AppCompatImageView infoIcon, AppCompatTextView longOriginDest,
      AppCompatTextView payingForBagsTextView, AppCompatTextView policyFormTextView,
      View separatorCobrandBanner, Button subtractBag,
      AppCompatTextView termsAndConditionsTextView, AppCompatTextView titleDestination,
      AppCompatTextView titleOrigin, Toolbar toolbar, AppCompatTextView totalprice,
      View viewBetweenAdvMessage, AppCompatTextView yourTotalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.addBag = addBag;
    this.addBagLayout = addBagLayout;
    this.advantageMemberMessage = advantageMemberMessage;
    this.allpax = allpax;
    this.appPrice = appPrice;
    this.bagCount = bagCount;
    this.bagPriceLayout = bagPriceLayout;
    this.bagsDifferentialPricingLayout = bagsDifferentialPricingLayout;
    this.card = card;
    this.citiAdComposeView = citiAdComposeView;
    this.cobrandAdView = cobrandAdView;
    this.cobrandBannerView = cobrandBannerView;
    this.containerContinue = containerContinue;
    this.continueAgreementTextView = continueAgreementTextView;
    this.detailDescription = detailDescription;
    this.discountPpbInfoBanner = discountPpbInfoBanner;
    this.expandZone = expandZone;
    this.expressBagsTags = expressBagsTags;
    this.expressBagsTextView = expressBagsTextView;
    this.infoIcon = infoIcon;
    this.longOriginDest = longOriginDest;
    this.payingForBagsTextView = payingForBagsTextView;
    this.policyFormTextView = policyFormTextView;
    this.separatorCobrandBanner = separatorCobrandBanner;
    this.subtractBag = subtractBag;
    this.termsAndConditionsTextView = termsAndConditionsTextView;
    this.titleDestination = titleDestination;
    this.titleOrigin = titleOrigin;
    this.toolbar = toolbar;
    this.totalprice = totalprice;
    this.viewBetweenAdvMessage = viewBetweenAdvMessage;
    this.yourTotalText = yourTotalText;
  }

  /**
   * The parameter is nullable, so a caller may clear the model; how storing it affects the views
   * is left to the concrete subclass.
   */
  public abstract void setViewModel(@Nullable BagsPricingServiceViewModel viewModel);

  /**
   * Returns the last stored model, or null before any model has been set.
   */
  @Nullable
  public BagsPricingServiceViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Wraps a view tree already inflated from this layout, using DataBindingUtil's default
   * component.
   */
  public static ActivityPrepaidBagSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root supplies layout params for the new view; attachToRoot decides whether the view is
   * also added to it.
   */
  @NonNull
  public static ActivityPrepaidBagSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrepaidBagSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes R.layout.activity_prepaid_bag_selection so the base class builds the binding for this
    // layout, then casts the result to this abstract type.
    return (ActivityPrepaidBagSelectionBinding) bind(component, view, R.layout.activity_prepaid_bag_selection);
  }

  @Deprecated
  @NonNull
  public static ActivityPrepaidBagSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPrepaidBagSelectionBinding) inflateInternal(inflater, R.layout.activity_prepaid_bag_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrepaidBagSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new view is neither attached nor given a container's layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrepaidBagSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPrepaidBagSelectionBinding) inflateInternal(inflater, R.layout.activity_prepaid_bag_selection, null, false, component);
  }
}
