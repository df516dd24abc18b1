/*
 * Gives typed access to the five id-bearing views of the activity_cobrand_confirmation_citi layout
 * and holds a bindable CitiAdViewModel. Callers create an instance through the static inflate or
 * bind factories. Each factory forwards to DataBindingUtil or ViewDataBinding.bind with this
 * layout id and casts the concrete binding it gets back to this type. Overloads without a
 * component pass DataBindingUtil's default component. A subclass supplies the view references
 * through the protected constructor and implements setViewModel, and getViewModel reads the shared
 * mViewModel field.
 */
package com.aa.android.cobrand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.cobrand.R;
import com.aa.android.cobrand.viewmodel.CitiAdViewModel;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

public abstract class ActivityCobrandConfirmationCitiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cobrandCardImage;

  @NonNull
  public final AAButton cobrandConfirmationButton;

  @NonNull
  public final LinearLayout cobrandConfirmationHeader;

  @NonNull
  public final AATextView cobrandConfirmationMessage;

  @NonNull
  public final AATextView cobrandConfirmationTitle;

  /**
   * Set only by subclasses through setViewModel. It stays null until a caller assigns a model, so
   * getViewModel can return null.
   */
  @Bindable
  protected CitiAdViewModel mViewModel;

  /**
   * The title and message arguments are both AATextView. Passing them in swapped order still
   * compiles but wires each field to the other view.
   */
  protected ActivityCobrandConfirmationCitiBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView cobrandCardImage, AAButton cobrandConfirmationButton,
      LinearLayout cobrandConfirmationHeader, AATextView cobrandConfirmationMessage,
      AATextView cobrandConfirmationTitle) {
    // _localFieldCount tells ViewDataBinding how many observable values this binding listens to.
    super(_bindingComponent, _root, _localFieldCount);
    this.cobrandCardImage = cobrandCardImage;
    this.cobrandConfirmationButton = cobrandConfirmationButton;
    this.cobrandConfirmationHeader = cobrandConfirmationHeader;
    this.cobrandConfirmationMessage = cobrandConfirmationMessage;
    this.cobrandConfirmationTitle = cobrandConfirmationTitle;
  }

  public abstract void setViewModel(@Nullable CitiAdViewModel viewModel);

  @Nullable
  public CitiAdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCobrandConfirmationCitiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCobrandConfirmationCitiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds as long as DataBindingUtil maps this layout id to a subclass of this type.
    return (ActivityCobrandConfirmationCitiBinding)DataBindingUtil.inflate(inflater, R.layout.activity_cobrand_confirmation_citi, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCobrandConfirmationCitiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCobrandConfirmationCitiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the inflated root comes back unattached, for the
    // caller to add or set as content.
    return (ActivityCobrandConfirmationCitiBinding)DataBindingUtil.inflate(inflater, R.layout.activity_cobrand_confirmation_citi, null, false, component);
  }

  public static ActivityCobrandConfirmationCitiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCobrandConfirmationCitiBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Unlike inflate, this wraps views already inflated from this layout instead of creating new
    // ones.
    return (ActivityCobrandConfirmationCitiBinding)bind(component, view, R.layout.activity_cobrand_confirmation_citi);
  }
}
