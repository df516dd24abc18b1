/*
 * Gives typed access to the eighteen id-bearing views of the activity_offer_detail layout and
 * holds a bindable CobrandViewModel. The views are handed in once through the protected
 * constructor and kept in public final fields, so callers can read and configure them directly.
 * Static inflate overloads create the layout through DataBindingUtil, and bind wraps a view that
 * is already inflated. Every overload without a component uses DataBindingUtil's default, and each
 * casts the concrete binding it gets back to this type. Subclasses implement setViewModel, and
 * getViewModel reads the shared field.
 */
package com.aa.android.cobrand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.cobrand.R;
import com.aa.android.cobrand.viewmodel.CobrandViewModel;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

public abstract class ActivityOfferDetailBinding extends ViewDataBinding {
  @NonNull
  public final AAButton adApplyNowButton;

  @NonNull
  public final AATextView adBenefitsBottomTextview;

  @NonNull
  public final AATextView adBenefitsHeaderTextview;

  @NonNull
  public final AATextView adBenefitsTextview;

  @NonNull
  public final LinearLayout adContentBody;

  @NonNull
  public final AATextView adMoreDetailTextview;

  @NonNull
  public final AATextView adPolicyTextview;

  @NonNull
  public final AATextView adTitleTextview;

  @NonNull
  public final CardView cardAdContent;

  @NonNull
  public final CardView cardMultiPass;

  @NonNull
  public final LinearLayout cobrandAdHeader;

  @NonNull
  public final ImageView cobrandCardImage;

  @NonNull
  public final AATextView cobrandMultipaxDesc;

  @NonNull
  public final LinearLayout cobrandMultipaxDescContainer;

  @NonNull
  public final AATextView cobrandMultipaxHeaderTitle;

  /**
   * Typed as RadioGroup, so callers can attach a checked-change listener or query the checked
   * button id directly.
   */
  @NonNull
  public final RadioGroup cobrandPassRadio;

  @NonNull
  public final LinearLayout cobrandTextContainer;

  @NonNull
  public final ImageView iconError;

  /**
   * Null until a subclass's setViewModel stores a model.
   */
  @Bindable
  protected CobrandViewModel mViewModel;

  /**
   * Parameters follow alphabetical field order. Eight are AATextView and four are LinearLayout, so
   * a subclass that passes two views of the same type in the wrong positions still compiles but
   * binds fields to the wrong views.
   */
  protected ActivityOfferDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AAButton adApplyNowButton, AATextView adBenefitsBottomTextview,
      AATextView adBenefitsHeaderTextview, AATextView adBenefitsTextview, LinearLayout adContentBody,
      AATextView adMoreDetailTextview, AATextView adPolicyTextview, AATextView adTitleTextview,
      CardView cardAdContent, CardView cardMultiPass, LinearLayout cobrandAdHeader,
      ImageView cobrandCardImage, AATextView cobrandMultipaxDesc,
      LinearLayout cobrandMultipaxDescContainer, AATextView cobrandMultipaxHeaderTitle,
      RadioGroup cobrandPassRadio, LinearLayout cobrandTextContainer, ImageView iconError) {
    // _localFieldCount sizes the set of observable values the parent listens to.
    super(_bindingComponent, _root, _localFieldCount);
    this.adApplyNowButton = adApplyNowButton;
    this.adBenefitsBottomTextview = adBenefitsBottomTextview;
    this.adBenefitsHeaderTextview = adBenefitsHeaderTextview;
    this.adBenefitsTextview = adBenefitsTextview;
    this.adContentBody = adContentBody;
    this.adMoreDetailTextview = adMoreDetailTextview;
    this.adPolicyTextview = adPolicyTextview;
    this.adTitleTextview = adTitleTextview;
    this.cardAdContent = cardAdContent;
    this.cardMultiPass = cardMultiPass;
    this.cobrandAdHeader = cobrandAdHeader;
    this.cobrandCardImage = cobrandCardImage;
    this.cobrandMultipaxDesc = cobrandMultipaxDesc;
    this.cobrandMultipaxDescContainer = cobrandMultipaxDescContainer;
    this.cobrandMultipaxHeaderTitle = cobrandMultipaxHeaderTitle;
    this.cobrandPassRadio = cobrandPassRadio;
    this.cobrandTextContainer = cobrandTextContainer;
    this.iconError = iconError;
  }

  public abstract void setViewModel(@Nullable CobrandViewModel viewModel);

  @Nullable
  public CobrandViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so an app-wide component set on DataBindingUtil
    // applies here as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters. With
    // attachToRoot true, the inflated view is added to the root.
    return (ActivityOfferDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_offer_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the returned tree is detached and its root's layout parameters are not
    // resolved against any container.
    return (ActivityOfferDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_offer_detail, null, false, component);
  }

  public static ActivityOfferDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOfferDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must come from activity_offer_detail. The layout id tells the binding lookup which
    // concrete class to build.
    return (ActivityOfferDetailBinding)bind(component, view, R.layout.activity_offer_detail);
  }
}
