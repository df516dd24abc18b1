/*
 * Declares the view references and the cabin-model slot for one upgrade-row layout, leaving the
 * binding logic to a subclass. The static inflate methods create the layout through
 * DataBindingUtil and cast the result, and the bind methods attach to a view that is already
 * inflated. Each overload without a DataBindingComponent argument passes the default component.
 * Only the cabin model is stored here; the selected state goes through an abstract setter with no
 * matching getter.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.instantupsell.model.InstantUpsellCabinUpgradeModel;

public abstract class InstantupsellUpgradeItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout iuBenefitsLayout;

  @NonNull
  public final LinearLayout iuCabinSelectionLayout;

  @NonNull
  public final TextView perPersonText;

  @NonNull
  public final TextView refundableText;

  @NonNull
  public final RadioButton selectedCabinRadioButton;

  @NonNull
  public final TextView upgradeBenefits;

  @NonNull
  public final TextView upgradeCabin;

  @NonNull
  public final TextView upgradeOfferPrice;

  @NonNull
  public final ImageView upgradeWarningImage;

  @Bindable
  protected InstantUpsellCabinUpgradeModel mUpgradeCabinModel;

  protected InstantupsellUpgradeItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout iuBenefitsLayout, LinearLayout iuCabinSelectionLayout,
      TextView perPersonText, TextView refundableText, RadioButton selectedCabinRadioButton,
      TextView upgradeBenefits, TextView upgradeCabin, TextView upgradeOfferPrice,
      ImageView upgradeWarningImage) {
    // The view arguments are stored as given, with no null checks, so the @NonNull fields rely on
    // the caller passing views found in the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.iuBenefitsLayout = iuBenefitsLayout;
    this.iuCabinSelectionLayout = iuCabinSelectionLayout;
    this.perPersonText = perPersonText;
    this.refundableText = refundableText;
    this.selectedCabinRadioButton = selectedCabinRadioButton;
    this.upgradeBenefits = upgradeBenefits;
    this.upgradeCabin = upgradeCabin;
    this.upgradeOfferPrice = upgradeOfferPrice;
    this.upgradeWarningImage = upgradeWarningImage;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind, so the views change
   * on the next binding pass rather than during this call.
   */
  public abstract void setUpgradeCabinModel(@Nullable InstantUpsellCabinUpgradeModel upgradeCabinModel);

  /**
   * Whether this cabin is the chosen one; the flight-leg card sets it for each of its cabins.
   */
  public abstract void setIsSelected(boolean isSelected);

  @Nullable
  public InstantUpsellCabinUpgradeModel getUpgradeCabinModel() {
    return mUpgradeCabinModel;
  }

  @NonNull
  public static InstantupsellUpgradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InstantupsellUpgradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only if the layout resource yields this binding type; with attachToRoot false
    // the root supplies layout parameters but the view is not added to it.
    return (InstantupsellUpgradeItemBinding) DataBindingUtil.inflate(inflater, R.layout.instantupsell_upgrade_item, root, attachToRoot, component);
  }

  @NonNull
  public static InstantupsellUpgradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InstantupsellUpgradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the view is created detached and without parent layout
    // parameters.
    return (InstantupsellUpgradeItemBinding) DataBindingUtil.inflate(inflater, R.layout.instantupsell_upgrade_item, null, false, component);
  }

  public static InstantupsellUpgradeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static InstantupsellUpgradeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Builds the binding for a view already inflated from this layout; the layout id selects which
    // binding class is created.
    return (InstantupsellUpgradeItemBinding)bind(component, view, R.layout.instantupsell_upgrade_item);
  }
}
