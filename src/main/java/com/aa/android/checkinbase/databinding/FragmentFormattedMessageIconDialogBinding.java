/*
 * Holds typed references to the views of the fragment_formatted_message_icon_dialog layout, plus
 * the title, payment and subtitle strings that the layout displays. Callers get an instance from
 * one of the static inflate or bind overloads. These pass the call to DataBindingUtil with that
 * layout and use the default binding component when none is given. The setters are abstract, so a
 * concrete subclass decides how a new value reaches the views. The getters only return the last
 * value stored in the protected fields. The view references are final and are set once, in the
 * constructor.
 */
package com.aa.android.checkinbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.checkinbase.R;
import com.aa.android.widget.textview.AATextView;

public abstract class FragmentFormattedMessageIconDialogBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout dialogIcon;

  @NonNull
  public final AATextView formattedMessageDialogButton;

  @NonNull
  public final View horizontalBar;

  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final ImageView iconCircle;

  @NonNull
  public final AATextView paymentView;

  @NonNull
  public final LinearLayout succcessSection;

  @NonNull
  public final RecyclerView upgradeRows;

  @NonNull
  public final LinearLayout upgradesSection;

  /**
   * Last value given to setTitle; it stays null until the first call, because nothing here gives
   * it a starting value.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mPayment;

  @Bindable
  protected String mSubtitle;

  /**
   * The subclass passes the views in this exact parameter order, and each one must already have
   * the declared type, since the fields are final and are assigned only here.
   */
  protected FragmentFormattedMessageIconDialogBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, RelativeLayout dialogIcon,
      AATextView formattedMessageDialogButton, View horizontalBar, ImageView iconCheck,
      ImageView iconCircle, AATextView paymentView, LinearLayout succcessSection,
      RecyclerView upgradeRows, LinearLayout upgradesSection) {
    // _localFieldCount is the number of observable local fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogIcon = dialogIcon;
    this.formattedMessageDialogButton = formattedMessageDialogButton;
    this.horizontalBar = horizontalBar;
    this.iconCheck = iconCheck;
    this.iconCircle = iconCircle;
    this.paymentView = paymentView;
    this.succcessSection = succcessSection;
    this.upgradeRows = upgradeRows;
    this.upgradesSection = upgradesSection;
  }

  /**
   * The implementation stores the value in mTitle and schedules a rebind; the view text changes on
   * the next binding pass, not during this call.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setPayment(@Nullable String payment);

  @Nullable
  public String getPayment() {
    return mPayment;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  @NonNull
  public static FragmentFormattedMessageIconDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFormattedMessageIconDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is false and root is not null, root only supplies layout params, and the
    // returned binding's root is not added to it.
    return DataBindingUtil.<FragmentFormattedMessageIconDialogBinding>inflate(inflater, R.layout.fragment_formatted_message_icon_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentFormattedMessageIconDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFormattedMessageIconDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the layout_ attributes on the XML root are not resolved until
    // the caller attaches the view.
    return DataBindingUtil.<FragmentFormattedMessageIconDialogBinding>inflate(inflater, R.layout.fragment_formatted_message_icon_dialog, null, false, bindingComponent);
  }

  public static FragmentFormattedMessageIconDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFormattedMessageIconDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast depends on this layout id resolving to this binding type; the view passed in must
    // be the root of an inflated copy of this layout.
    return (FragmentFormattedMessageIconDialogBinding)bind(bindingComponent, view, R.layout.fragment_formatted_message_icon_dialog);
  }
}
