/*
 * Types the contact_aa layout with fifteen view fields, set once in the constructor: three
 * CardView, four LinearLayout, seven AppCompatTextView and one EditText. It also holds two
 * @Bindable variables, a ContactInfo and a ContactAAViewModel, for which the data binding
 * framework assigns BR ids. The static inflate and bind factories all resolve through
 * ViewDataBinding with R.layout.contact_aa, supplying DataBindingUtil.getDefaultComponent() when
 * no component is given. Values enter only through the abstract setters, which any concrete
 * subclass must implement. The getters read back the protected fields.
 */
package com.aa.android.appinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.appinfo.R;
import com.aa.android.contact.viewmodel.ContactAAViewModel;
import com.aa.data2.entity.contactus.ContactInfo;

public abstract class ContactAaBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardContactAmerican;

  @NonNull
  public final LinearLayout contactAadvantageDeskLayout;

  @NonNull
  public final AppCompatTextView contactAadvantageDeskPhone;

  @NonNull
  public final AppCompatTextView contactAadvantageDeskView;

  @NonNull
  public final LinearLayout contactFlightBookingsLayout;

  @NonNull
  public final LinearLayout contactMobileAppIssueLayout;

  @NonNull
  public final AppCompatTextView contactMobileAppIssuePhone;

  @NonNull
  public final AppCompatTextView contactMobileAppIssueView;

  @NonNull
  public final AppCompatTextView contactMoreNumbersLayout;

  @NonNull
  public final CardView contactTwitterFeedback;

  @NonNull
  public final AppCompatTextView flightBookingsPhone;

  @NonNull
  public final EditText hostnameEdit;

  @NonNull
  public final CardView liveChat;

  @NonNull
  public final LinearLayout startLiveChatLayout;

  @NonNull
  public final AppCompatTextView startLiveChatLink;

  /**
   * Holds whatever setContactInfo last stored; it is null by Java default until a setter writes
   * it.
   */
  @Bindable
  protected ContactInfo mContactInfo;

  /**
   * Same pattern for the view model; getViewModel returns this field directly.
   */
  @Bindable
  protected ContactAAViewModel mViewModel;

  /**
   * The fifteen views arrive in field declaration order and are stored unchanged. The two bindable
   * fields are not touched here and stay null until a setter runs.
   */
  protected ContactAaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardContactAmerican, LinearLayout contactAadvantageDeskLayout,
      AppCompatTextView contactAadvantageDeskPhone, AppCompatTextView contactAadvantageDeskView,
      LinearLayout contactFlightBookingsLayout, LinearLayout contactMobileAppIssueLayout,
      AppCompatTextView contactMobileAppIssuePhone, AppCompatTextView contactMobileAppIssueView,
      AppCompatTextView contactMoreNumbersLayout, CardView contactTwitterFeedback,
      AppCompatTextView flightBookingsPhone, EditText hostnameEdit, CardView liveChat,
      LinearLayout startLiveChatLayout, AppCompatTextView startLiveChatLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContactAmerican = cardContactAmerican;
    this.contactAadvantageDeskLayout = contactAadvantageDeskLayout;
    this.contactAadvantageDeskPhone = contactAadvantageDeskPhone;
    this.contactAadvantageDeskView = contactAadvantageDeskView;
    this.contactFlightBookingsLayout = contactFlightBookingsLayout;
    this.contactMobileAppIssueLayout = contactMobileAppIssueLayout;
    this.contactMobileAppIssuePhone = contactMobileAppIssuePhone;
    this.contactMobileAppIssueView = contactMobileAppIssueView;
    this.contactMoreNumbersLayout = contactMoreNumbersLayout;
    this.contactTwitterFeedback = contactTwitterFeedback;
    this.flightBookingsPhone = flightBookingsPhone;
    this.hostnameEdit = hostnameEdit;
    this.liveChat = liveChat;
    this.startLiveChatLayout = startLiveChatLayout;
    this.startLiveChatLink = startLiveChatLink;
  }

  @NonNull
  public static ContactAaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component, so the caller must attach getRoot()
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactAaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only if attachToRoot is true, and returns the binding for the new view.
    return ViewDataBinding.<ContactAaBinding>inflateInternal(inflater, R.layout.contact_aa, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContactAaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactAaBinding>inflateInternal(inflater, R.layout.contact_aa, null, false, component);
  }

  @NonNull
  public static ContactAaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactAaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to have been inflated from contact_aa.
    return (ContactAaBinding)bind(component, view, R.layout.contact_aa);
  }

  public static ContactAaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public ContactInfo getContactInfo() {
    // Returns the same ContactInfo reference that was stored, not a copy.
    return mContactInfo;
  }

  @Nullable
  public ContactAAViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setContactInfo(@Nullable ContactInfo contactInfo);

  /**
   * Same contract as setContactInfo, for the view model.
   */
  public abstract void setViewModel(@Nullable ContactAAViewModel viewModel);
}
