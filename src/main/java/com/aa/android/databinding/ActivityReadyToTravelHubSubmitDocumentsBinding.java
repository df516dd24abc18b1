/*
 * Describes the bound views of the submit-documents screen layout and the static entry points that
 * produce a binding for it. Every bind and inflate overload ends in ViewDataBinding's bind or
 * inflateInternal with the same layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The constructor is protected, so instances come from a
 * subclass that looks up the five views and hands them in.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityReadyToTravelHubSubmitDocumentsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final MaterialButton buttonPrimary;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView validationStatus;

  /**
   * Subclasses pass in views they have already looked up from the root. _localFieldCount tells
   * ViewDataBinding how many observable fields to track, and the implementation class passes 0.
   */
  protected ActivityReadyToTravelHubSubmitDocumentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView appCompatTextView, MaterialButton buttonPrimary,
      LinearLayout cardView, RecyclerView recyclerView, AppCompatTextView validationStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatTextView = appCompatTextView;
    this.buttonPrimary = buttonPrimary;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.validationStatus = validationStatus;
  }

  /**
   * Shortcut that binds an already inflated view with the default component.
   */
  public static ActivityReadyToTravelHubSubmitDocumentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReadyToTravelHubSubmitDocumentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReadyToTravelHubSubmitDocumentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadyToTravelHubSubmitDocumentsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the data binding library maps this layout id to a subclass of
    // this type.
    return (ActivityReadyToTravelHubSubmitDocumentsBinding)bind(component, view, R.layout.activity_ready_to_travel_hub_submit_documents);
  }

  @Deprecated
  @NonNull
  public static ActivityReadyToTravelHubSubmitDocumentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityReadyToTravelHubSubmitDocumentsBinding)inflateInternal(inflater, R.layout.activity_ready_to_travel_hub_submit_documents, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityReadyToTravelHubSubmitDocumentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the inflated root gets no layout params from a container, and false
    // leaves attaching it to the caller.
    return (ActivityReadyToTravelHubSubmitDocumentsBinding)inflateInternal(inflater, R.layout.activity_ready_to_travel_hub_submit_documents, null, false, component);
  }
}
