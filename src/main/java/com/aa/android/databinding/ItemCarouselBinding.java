/*
 * Gives typed access to the card and background image of one carousel item and holds the
 * CarouselItem shown in it. The item lives in the @Bindable field mCarouselItem; the subclass's
 * setter stores it and signals the change, and getCarouselItem reads it back. The inflate and bind
 * factories all reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_carousel, using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * Holds the card and background image of one carousel item (R.layout.item_carousel) and the item it shows.
 */
public abstract class ItemCarouselBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backgroundImage;

  @NonNull
  public final androidx.cardview.widget.CardView cardCarouselItem;

  /**
   * Written by setCarouselItem in the subclass; null until an item is set.
   */
  @Bindable
  protected com.aa.android.dynamic.carousel.model.CarouselItem mCarouselItem;

  /**
   * Called by the concrete subclass with its observed-field count and the two mapped views.
   */
  protected ItemCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backgroundImage,
      androidx.cardview.widget.CardView cardCarouselItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.cardCarouselItem = cardCarouselItem;
  }

  /**
   * Abstract so the subclass can mark its dirty flag and notify observers when the item is
   * replaced.
   */
  public abstract void setCarouselItem(@Nullable com.aa.android.dynamic.carousel.model.CarouselItem carouselItem);

  /**
   * Returns whatever was last set, or null if nothing was.
   */
  @Nullable
  public com.aa.android.dynamic.carousel.model.CarouselItem getCarouselItem() {
    return mCarouselItem;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCarouselBinding>inflateInternal(inflater, R.layout.item_carousel, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller adds the returned root view itself.
   */
  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCarouselBinding>inflateInternal(inflater, R.layout.item_carousel, null, false, component);
  }

  /**
   * The view has to be the root of an inflated item_carousel layout.
   */
  public static ItemCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCarouselBinding)bind(component, view, R.layout.item_carousel);
  }
}
