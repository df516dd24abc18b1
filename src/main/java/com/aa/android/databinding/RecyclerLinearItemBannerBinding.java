/*
 * Abstract data-binding base for recycler_linear_item_banner. It exposes a body TextView, a
 * cardView FrameLayout, and three bindable values: trip countdown text, a
 * ReadyToTravelHubViewModel and an RtthCard. Their setters are abstract and belong to a concrete
 * subclass; the getters here only return the stored fields. The factory methods pass through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id, which create the
 * concrete binding for this layout. The overloads without a component use DataBindingUtil's
 * default component.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubViewModel;
import com.aa.data2.entity.readytotravelhub.response.RtthCard;

public abstract class RecyclerLinearItemBannerBinding extends ViewDataBinding {
  @NonNull
  public final TextView body;

  @NonNull
  public final FrameLayout cardView;

  /**
   * Read through getTripCountDown. It is written only by the subclass's setTripCountDown, so the
   * field and the views stay in step.
   */
  @Bindable
  protected String mTripCountDown;

  @Bindable
  protected ReadyToTravelHubViewModel mViewModel;

  @Bindable
  protected RtthCard mRthCard;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected RecyclerLinearItemBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView body, FrameLayout cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.cardView = cardView;
  }

  public abstract void setTripCountDown(@Nullable String tripCountDown);

  @Nullable
  public String getTripCountDown() {
    return mTripCountDown;
  }

  public abstract void setViewModel(@Nullable ReadyToTravelHubViewModel viewModel);

  @Nullable
  public ReadyToTravelHubViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setRthCard(@Nullable RtthCard rthCard);

  @Nullable
  public RtthCard getRthCard() {
    return mRthCard;
  }

  @NonNull
  public static RecyclerLinearItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever DataBindingUtil currently holds as its default, which may
    // be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerLinearItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with false means the result is never attached to a view hierarchy.
    return ViewDataBinding.<RecyclerLinearItemBannerBinding>inflateInternal(inflater, R.layout.recycler_linear_item_banner, null, false, component);
  }

  @NonNull
  public static RecyclerLinearItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerLinearItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal handles attaching to the parent itself, unlike the manual addView used by
    // the plain view bindings.
    return ViewDataBinding.<RecyclerLinearItemBannerBinding>inflateInternal(inflater, R.layout.recycler_linear_item_banner, parent, attachToParent, component);
  }

  public static RecyclerLinearItemBannerBinding bind(@NonNull View view) {
    // view must be the root of a recycler_linear_item_banner layout for the cast in the overload
    // below to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerLinearItemBannerBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // The layout id lets the library pick the concrete binding for this layout; the result is then
    // cast to this type.
    return (RecyclerLinearItemBannerBinding)bind(component, view, R.layout.recycler_linear_item_banner);
  }
}
