/*
 * Abstract data-binding base for the cardview_lfbu_eligible_segment layout. It exposes no view
 * fields, only the bindable segment and viewModel variables. The abstract setters are implemented
 * by a subclass that updates the views, and the getters just return the protected fields. Each
 * inflate and bind overload resolves to the library's inflateInternal or bind with this layout id,
 * falling back to the default component when none is passed in.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.lfbu.LfbuSegmentInfo;
import com.aa.android.lfbu.LfbuViewModel;

public abstract class CardviewLfbuEligibleSegmentBinding extends ViewDataBinding {
  /**
   * The container binding forwards its segment here from its executeBindings, and getSegment
   * returns it unchanged.
   */
  @Bindable
  protected LfbuSegmentInfo mSegment;

  @Bindable
  protected LfbuViewModel mViewModel;

  /**
   * No views in this layout are referenced by field, so the constructor only passes its arguments
   * through to ViewDataBinding.
   */
  protected CardviewLfbuEligibleSegmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSegment(@Nullable LfbuSegmentInfo segment);

  @Nullable
  public LfbuSegmentInfo getSegment() {
    return mSegment;
  }

  public abstract void setViewModel(@Nullable LfbuViewModel viewModel);

  @Nullable
  public LfbuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CardviewLfbuEligibleSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardviewLfbuEligibleSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardviewLfbuEligibleSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; a component passed here replaces the
    // default one.
    return ViewDataBinding.<CardviewLfbuEligibleSegmentBinding>inflateInternal(inflater, R.layout.cardview_lfbu_eligible_segment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardviewLfbuEligibleSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardviewLfbuEligibleSegmentBinding>inflateInternal(inflater, R.layout.cardview_lfbu_eligible_segment, null, false, component);
  }

  public static CardviewLfbuEligibleSegmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardviewLfbuEligibleSegmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from cardview_lfbu_eligible_segment.
    return (CardviewLfbuEligibleSegmentBinding)bind(component, view, R.layout.cardview_lfbu_eligible_segment);
  }
}
