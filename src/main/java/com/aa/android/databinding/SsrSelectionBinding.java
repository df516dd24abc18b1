/*
 * Declares the data binding for the ssr_selection layout. It exposes the toolbar, buttons, text
 * views and RecyclerView as final fields, plus a bindable SSRSelectionViewModel that a concrete
 * subclass applies through setViewModel. The static inflate and bind overloads all route through
 * ViewDataBinding, using either the default binding component or one passed in; the library picks
 * the concrete class for the layout.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.ssr.SSRSelectionViewModel;

public abstract class SsrSelectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView closeButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final AppCompatTextView passengerName;

  @NonNull
  public final RecyclerView ssrList;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; stays null until a model
   * is set.
   */
  @Bindable
  protected SSRSelectionViewModel mViewModel;

  protected SsrSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView closeButton, Button doneButton, AppCompatTextView header, Button nextButton,
      AppCompatTextView passengerName, RecyclerView ssrList, AppCompatTextView title,
      Toolbar toolbar) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks, so it
    // can size its listener slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.doneButton = doneButton;
    this.header = header;
    this.nextButton = nextButton;
    this.passengerName = passengerName;
    this.ssrList = ssrList;
    this.title = title;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SSRSelectionViewModel viewModel);

  @Nullable
  public SSRSelectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SsrSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the app-wide default component so callers need not supply one; the two-argument form
    // is deprecated.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SsrSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated without parent layout params and is not
    // attached anywhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.ssr_selection, null, false, component);
  }

  @NonNull
  public static SsrSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SsrSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root, which must then be
    // non-null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.ssr_selection, root, attachToRoot, component);
  }

  public static SsrSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SsrSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding class registered for this layout ID; the cast assumes the
    // view was inflated from ssr_selection.
    return (SsrSelectionBinding)bind(component, view, R.layout.ssr_selection);
  }
}
