/*
 * Declares the typed handle for the segment benefits card layout. It exposes public references to
 * the recycler view, the two divider views and the label, plus the bindable info and viewModel
 * variables whose setters subclasses supply. Every static inflate and bind overload ends in
 * DataBindingUtil or the base bind with R.layout.cardview_lfbu_segment_benefits. When no
 * DataBindingComponent is given, the default one is used.
 */
package com.aa.android.lfbu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.lfbu.R;
import com.aa.android.lfbu.LfbuSegmentInfo;
import com.aa.android.lfbu.viewmodel.LfbuViewModel;

public abstract class CardviewLfbuSegmentBenefitsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView activityLfbuBenefitsRecyclerview;

  @NonNull
  public final View lfbuBenefitsBottomDiv;

  @NonNull
  public final RelativeLayout lfbuBenefitsLabel;

  @NonNull
  public final View lfbuBenefitsTopDiv;

  /**
   * Read through getInfo. Only subclasses assign it, inside setInfo, which also decides whether
   * the views get refreshed.
   */
  @Bindable
  protected LfbuSegmentInfo mInfo;

  @Bindable
  protected LfbuViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class so it can size its table of observed fields. The four
   * views are the ones the subclass pulled from the mapped layout.
   */
  protected CardviewLfbuSegmentBenefitsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView activityLfbuBenefitsRecyclerview,
      View lfbuBenefitsBottomDiv, RelativeLayout lfbuBenefitsLabel, View lfbuBenefitsTopDiv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLfbuBenefitsRecyclerview = activityLfbuBenefitsRecyclerview;
    this.lfbuBenefitsBottomDiv = lfbuBenefitsBottomDiv;
    this.lfbuBenefitsLabel = lfbuBenefitsLabel;
    this.lfbuBenefitsTopDiv = lfbuBenefitsTopDiv;
  }

  public abstract void setInfo(@Nullable LfbuSegmentInfo info);

  @Nullable
  public LfbuSegmentInfo getInfo() {
    return mInfo;
  }

  public abstract void setViewModel(@Nullable LfbuViewModel viewModel);

  @Nullable
  public LfbuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CardviewLfbuSegmentBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardviewLfbuSegmentBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, a non-null root still supplies layout parameters but the view is
    // not added to it. With true, the inflated view is added to root.
    return DataBindingUtil.<CardviewLfbuSegmentBenefitsBinding>inflate(inflater, R.layout.cardview_lfbu_segment_benefits, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CardviewLfbuSegmentBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardviewLfbuSegmentBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return DataBindingUtil.<CardviewLfbuSegmentBenefitsBinding>inflate(inflater, R.layout.cardview_lfbu_segment_benefits, null, false, bindingComponent);
  }

  public static CardviewLfbuSegmentBenefitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CardviewLfbuSegmentBenefitsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from this layout, since the base bind resolves the
    // binding by this layout id.
    return (CardviewLfbuSegmentBenefitsBinding)bind(bindingComponent, view, R.layout.cardview_lfbu_segment_benefits);
  }
}
