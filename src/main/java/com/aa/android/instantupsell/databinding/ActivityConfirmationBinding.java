/*
 * Typed view holder for the activity_confirmation layout. It exposes the button row, content
 * frame, title text, done button and title row as final fields, and it holds a
 * ConfirmationViewModel variable that the concrete subclass binds. The inflate overloads build a
 * new view tree from the layout, and the bind overloads wrap a view that was already inflated.
 * Overloads without a DataBindingComponent pass the library default. The model setter is abstract
 * because the subclass must also mark the binding dirty and request a rebind.
 */
package com.aa.android.instantupsell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.instantupsell.R;
import com.aa.android.instantupsell.viewmodel.ConfirmationViewModel;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

public abstract class ActivityConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final FrameLayout confirmationContentFrameLayout;

  @NonNull
  public final AATextView confirmationTitle;

  @NonNull
  public final AAButton doneButton;

  @NonNull
  public final LinearLayout title;

  /**
   * Written only by the subclass setter; read back by getBaggageViewModel and by the rebind pass.
   */
  @Bindable
  protected ConfirmationViewModel mBaggageViewModel;

  protected ActivityConfirmationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonLayout, FrameLayout confirmationContentFrameLayout,
      AATextView confirmationTitle, AAButton doneButton, LinearLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.confirmationContentFrameLayout = confirmationContentFrameLayout;
    this.confirmationTitle = confirmationTitle;
    this.doneButton = doneButton;
    this.title = title;
  }

  /**
   * The implementation stores the model and requests a rebind. Passing null is accepted and hides
   * the button row on the next pass.
   */
  public abstract void setBaggageViewModel(@Nullable ConfirmationViewModel baggageViewModel);

  @Nullable
  public ConfirmationViewModel getBaggageViewModel() {
    return mBaggageViewModel;
  }

  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so any binding adapters come from that setting.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root supplies layout parameters, and when attachToRoot is true it also becomes the parent of
    // the inflated views.
    return (ActivityConfirmationBinding) DataBindingUtil.<ActivityConfirmationBinding>inflate(inflater, R.layout.activity_confirmation, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return (ActivityConfirmationBinding) DataBindingUtil.<ActivityConfirmationBinding>inflate(inflater, R.layout.activity_confirmation, null, false, bindingComponent);
  }

  public static ActivityConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityConfirmationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the data-binding library which binding to create for this existing view.
    return (ActivityConfirmationBinding) bind(bindingComponent, view, R.layout.activity_confirmation);
  }
}
