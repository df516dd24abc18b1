/*
 * Abstract data-binding base for the cardview_lfbu_container layout. It holds the cardView
 * reference and the two bindable variables, segment and viewModel, and leaves it to the concrete
 * subclass to decide how setting them updates the views. The getters return the stored fields
 * directly. Every inflate and bind overload ends in the library's inflateInternal or bind for this
 * layout, using the default component unless one is passed in.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.lfbu.LfbuSegmentInfo;
import com.aa.android.lfbu.LfbuViewModel;

public abstract class CardviewLfbuContainerBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  /**
   * Written only through the abstract setSegment, and null until it is set.
   */
  @Bindable
  protected LfbuSegmentInfo mSegment;

  @Bindable
  protected LfbuViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
   */
  protected CardviewLfbuContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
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
  public static CardviewLfbuContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component, so this overload behaves like the deprecated component
    // overload called with that default.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardviewLfbuContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardviewLfbuContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardviewLfbuContainerBinding>inflateInternal(inflater, R.layout.cardview_lfbu_container, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardviewLfbuContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardviewLfbuContainerBinding>inflateInternal(inflater, R.layout.cardview_lfbu_container, null, false, component);
  }

  public static CardviewLfbuContainerBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardviewLfbuContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind is given this layout id, and its result is cast to this type.
    return (CardviewLfbuContainerBinding)bind(component, view, R.layout.cardview_lfbu_container);
  }
}
