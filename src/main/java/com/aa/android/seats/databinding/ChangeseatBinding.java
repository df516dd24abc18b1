/*
 * Typed handle for the changeseat layout: it exposes seven views of that layout as final public
 * fields and offers static factories that inflate or bind it. Every inflate overload ends in
 * DataBindingUtil.inflate with R.layout.changeseat. Every bind overload wraps an existing view
 * through ViewDataBinding.bind. Either way the library instantiates the concrete subclass, which
 * fills the fields through the protected constructor. Three of the fields are nested bindings of
 * included layouts, and they are registered as contained bindings so the base class drives them
 * together with this one.
 */
package com.aa.android.seats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.common.themes.databinding.KartFooterBinding;
import com.aa.android.seats.R;
import com.aa.android.seats.view.SeatDrawView;
import com.aa.android.seats.view.SeatMapLayout;

public abstract class ChangeseatBinding extends ViewDataBinding {

  @NonNull
  public final KartFooterBinding changeseatKart;

  @NonNull
  public final ChangeseatSelectBinding changeseatSeatdetails;

  @NonNull
  public final SeatMapLayout changeseatSeatmaplayout;

  @NonNull
  public final SeatDrawView changeseatSeatmapview;

  @NonNull
  public final ChangeseatUpperbarBinding changeseatUpperbar;

  @NonNull
  public final View loadingView;

  @NonNull
  public final LinearLayout mainView;

  /**
   * Stores each view and registers the three nested bindings (kart footer, select details, upper
   * bar) with setContainedBinding. The seat-map layout, seat draw view, loading view and main view
   * are only stored. localFieldCount is passed straight to the base class, which sizes its
   * observer slots from it.
   */
  protected ChangeseatBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      KartFooterBinding changeseatKart, ChangeseatSelectBinding changeseatSeatdetails,
      SeatMapLayout changeseatSeatmaplayout, SeatDrawView changeseatSeatmapview,
      ChangeseatUpperbarBinding changeseatUpperbar, View loadingView, LinearLayout mainView) {
    super(bindingComponent, root, localFieldCount);
    this.changeseatKart = changeseatKart;
    setContainedBinding(this.changeseatKart);
    this.changeseatSeatdetails = changeseatSeatdetails;
    setContainedBinding(this.changeseatSeatdetails);
    this.changeseatSeatmaplayout = changeseatSeatmaplayout;
    this.changeseatSeatmapview = changeseatSeatmapview;
    this.changeseatUpperbar = changeseatUpperbar;
    setContainedBinding(this.changeseatUpperbar);
    this.loadingView = loadingView;
    this.mainView = mainView;
  }

  @NonNull
  public static ChangeseatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // Uses the process-wide default component from DataBindingUtil and lets the four-argument
    // overload do the inflation.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangeseatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because the library picks the binding class registered for
    // R.layout.changeseat. With attachToParent true, the new root is added to container before it
    // is returned.
    return (ChangeseatBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.changeseat, container, attachToParent, bindingComponent);
  }

  @NonNull
  public static ChangeseatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangeseatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToParent false, so no parent layout params are applied and
    // the caller must attach the returned root itself.
    return (ChangeseatBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.changeseat, null, false, bindingComponent);
  }

  public static ChangeseatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ChangeseatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from R.layout.changeseat instead of inflating a new tree.
    return (ChangeseatBinding)bind(bindingComponent, view, R.layout.changeseat);
  }
}
