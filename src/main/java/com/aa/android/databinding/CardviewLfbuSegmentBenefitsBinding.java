/*
 * Abstract base of the segment benefits binding, the type that the eligible segment card holds in
 * slot 2 and feeds through setInfo and setViewModel. It leaves both variable setters to a
 * subclass, and its getters return the stored values. All inflate overloads end in
 * ViewDataBinding.inflateInternal for R.layout.cardview_lfbu_segment_benefits, and both bind
 * overloads end in ViewDataBinding.bind. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.aa.android.databinding;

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

import com.aa.android.R;
import com.aa.android.lfbu.LfbuSegmentInfo;
import com.aa.android.lfbu.LfbuViewModel;

/**
 * Base type for the cardview_lfbu_segment_benefits layout: the four views with ids and the info
 * and view model variables.
 */
public abstract class CardviewLfbuSegmentBenefitsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView activityLfbuBenefitsRecyclerview;

  @NonNull
  public final View lfbuBenefitsBottomDiv;

  @NonNull
  public final RelativeLayout lfbuBenefitsLabel;

  @NonNull
  public final View lfbuBenefitsTopDiv;

  @Bindable
  protected LfbuSegmentInfo mInfo;

  @Bindable
  protected LfbuViewModel mViewModel;

  protected CardviewLfbuSegmentBenefitsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView activityLfbuBenefitsRecyclerview,
      View lfbuBenefitsBottomDiv, RelativeLayout lfbuBenefitsLabel, View lfbuBenefitsTopDiv) {
    // The views come in as constructor arguments and are only stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLfbuBenefitsRecyclerview = activityLfbuBenefitsRecyclerview;
    this.lfbuBenefitsBottomDiv = lfbuBenefitsBottomDiv;
    this.lfbuBenefitsLabel = lfbuBenefitsLabel;
    this.lfbuBenefitsTopDiv = lfbuBenefitsTopDiv;
  }

  /**
   * The eligible segment card calls this with the same segment it sends to the segment info
   * include.
   */
  public abstract void setInfo(@Nullable LfbuSegmentInfo info);

  @Nullable
  public LfbuSegmentInfo getInfo() {
    return mInfo;
  }

  /**
   * Receives the same view model that the eligible segment card gives the segment info include.
   */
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
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters to the inflated view.
    return ViewDataBinding.<CardviewLfbuSegmentBenefitsBinding>inflateInternal(inflater, R.layout.cardview_lfbu_segment_benefits, root, attachToRoot, component);
  }

  @NonNull
  public static CardviewLfbuSegmentBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardviewLfbuSegmentBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attach, so the view is returned detached.
    return ViewDataBinding.<CardviewLfbuSegmentBenefitsBinding>inflateInternal(inflater, R.layout.cardview_lfbu_segment_benefits, null, false, component);
  }

  public static CardviewLfbuSegmentBenefitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CardviewLfbuSegmentBenefitsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires a view inflated from cardview_lfbu_segment_benefits.
    return (CardviewLfbuSegmentBenefitsBinding)bind(component, view, R.layout.cardview_lfbu_segment_benefits);
  }
}
