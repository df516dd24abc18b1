/*
 * Declares the typed handle for the segment info card layout, holding the bindable info and
 * viewModel variables whose setters subclasses supply. It keeps no view fields of its own. Every
 * static inflate and bind overload ends in DataBindingUtil or the base bind with
 * R.layout.cardview_lfbu_segment_info, using the default DataBindingComponent when none is given.
 */
package com.aa.android.lfbu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.lfbu.R;
import com.aa.android.lfbu.LfbuSegmentInfo;
import com.aa.android.lfbu.viewmodel.LfbuViewModel;

public abstract class CardviewLfbuSegmentInfoBinding extends ViewDataBinding {
  @Bindable
  protected LfbuSegmentInfo mInfo;

  @Bindable
  protected LfbuViewModel mViewModel;

  /**
   * No views are passed up, because the subclass keeps its bound views in private fields.
   */
  protected CardviewLfbuSegmentInfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind.
   */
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
  public static CardviewLfbuSegmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardviewLfbuSegmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<CardviewLfbuSegmentInfoBinding>inflate(inflater, R.layout.cardview_lfbu_segment_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CardviewLfbuSegmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardviewLfbuSegmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses no parent and no attachment, so the caller must place the returned root view itself.
    return DataBindingUtil.<CardviewLfbuSegmentInfoBinding>inflate(inflater, R.layout.cardview_lfbu_segment_info, null, false, bindingComponent);
  }

  public static CardviewLfbuSegmentInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CardviewLfbuSegmentInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the view having been inflated from this layout.
    return (CardviewLfbuSegmentInfoBinding)bind(bindingComponent, view, R.layout.cardview_lfbu_segment_info);
  }
}
