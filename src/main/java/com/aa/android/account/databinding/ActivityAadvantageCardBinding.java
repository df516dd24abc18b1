/*
 * Exposes typed references to the views of the AAdvantage card layout and holds the card model
 * those views display. Every static inflate and bind overload funnels into DataBindingUtil or
 * ViewDataBinding.bind with R.layout.activity_aadvantage_card, supplies the default
 * DataBindingComponent when none is given, and casts the result to this type. The constructor only
 * stores the view references. Pushing model values into the views is left to the concrete subclass
 * through the abstract setModel.
 */
package com.aa.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.account.R;
import com.aa.android.account.model.AAdvantageCardModel;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

public abstract class ActivityAadvantageCardBinding extends ViewDataBinding {
  /**
   * The view fields are final and get their values only in the constructor, so callers can read
   * them right after inflation without null checks.
   */
  @NonNull
  public final ImageView aadvantageCardImage;

  @NonNull
  public final LinearLayout aadvantageCardLayout;

  @NonNull
  public final AATextView awardMileage;

  @NonNull
  public final ImageView barcodeImageView;

  @NonNull
  public final ScrollView cardBackground;

  @NonNull
  public final LinearLayout cardInfoLayout;

  @NonNull
  public final AATextView cardMember;

  @NonNull
  public final AATextView cardNumber;

  @NonNull
  public final AAButton cardSave;

  @NonNull
  public final AATextView eliteStatus;

  @NonNull
  public final LinearLayout eliteStatusBlock;

  @NonNull
  public final LinearLayout eliteStatusExprBlock;

  @NonNull
  public final AATextView eliteStatusExprDate;

  @NonNull
  public final AATextView enrollmentSuccessMessage;

  @NonNull
  public final AATextView lastUpdated;

  @NonNull
  public final AATextView millionMiler;

  @NonNull
  public final LinearLayout millionMilerBlock;

  /**
   * Holds the current card model. This class only reads it and the subclass assigns it in
   * setModel, so it stays null until a model is set.
   */
  @Bindable
  protected AAdvantageCardModel mModel;

  protected ActivityAadvantageCardBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView aadvantageCardImage, LinearLayout aadvantageCardLayout,
      AATextView awardMileage, ImageView barcodeImageView, ScrollView cardBackground,
      LinearLayout cardInfoLayout, AATextView cardMember, AATextView cardNumber, AAButton cardSave,
      AATextView eliteStatus, LinearLayout eliteStatusBlock, LinearLayout eliteStatusExprBlock,
      AATextView eliteStatusExprDate, AATextView enrollmentSuccessMessage, AATextView lastUpdated,
      AATextView millionMiler, LinearLayout millionMilerBlock) {
    // localFieldCount tells the base binding how many observable slots to track; the subclass in
    // this package passes 1, for the model.
    super(bindingComponent, root, localFieldCount);
    this.aadvantageCardImage = aadvantageCardImage;
    this.aadvantageCardLayout = aadvantageCardLayout;
    this.awardMileage = awardMileage;
    this.barcodeImageView = barcodeImageView;
    this.cardBackground = cardBackground;
    this.cardInfoLayout = cardInfoLayout;
    this.cardMember = cardMember;
    this.cardNumber = cardNumber;
    this.cardSave = cardSave;
    this.eliteStatus = eliteStatus;
    this.eliteStatusBlock = eliteStatusBlock;
    this.eliteStatusExprBlock = eliteStatusExprBlock;
    this.eliteStatusExprDate = eliteStatusExprDate;
    this.enrollmentSuccessMessage = enrollmentSuccessMessage;
    this.lastUpdated = lastUpdated;
    this.millionMiler = millionMiler;
    this.millionMilerBlock = millionMilerBlock;
  }

  public abstract void setModel(@Nullable AAdvantageCardModel model);

  /**
   * Returns the last model passed to setModel, or null if none has been set.
   */
  @Nullable
  public AAdvantageCardModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityAadvantageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil; to use a different one, pass it
    // through the next overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAadvantageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the library creating a binding of this type for activity_aadvantage_card;
    // attachToRoot decides whether the inflated tree is added to root.
    return (ActivityAadvantageCardBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_aadvantage_card, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAadvantageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAadvantageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return (ActivityAadvantageCardBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_aadvantage_card, null, false, bindingComponent);
  }

  public static ActivityAadvantageCardBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAadvantageCardBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityAadvantageCardBinding)bind(bindingComponent, view, R.layout.activity_aadvantage_card);
  }
}
