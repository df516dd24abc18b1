/*
 * Wraps the views of the travel alert layout, whose root is a CardView, so callers get typed
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind, which finds each required child by id and passes them all to the private constructor; bind
 * can also be called directly on a view that already exists. A missing child stops binding with an
 * exception naming its resource, so a built instance never holds a null field.
 */
package com.aa.android.travelalerts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.travelalerts.R;

public final class FragmentTravelAlertBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView alertBannerText;

  @NonNull
  public final Button alertCancel;

  @NonNull
  public final Button alertConfirm;

  @NonNull
  public final AppCompatTextView alertFooterText;

  @NonNull
  public final CardView travelAlertCardview;

  @NonNull
  public final LinearLayout travelAlertContainer;

  @NonNull
  public final LinearLayout travelAlertInnerContainer;

  private FragmentTravelAlertBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView alertBannerText, @NonNull Button alertCancel,
      @NonNull Button alertConfirm, @NonNull AppCompatTextView alertFooterText,
      @NonNull CardView travelAlertCardview, @NonNull LinearLayout travelAlertContainer,
      @NonNull LinearLayout travelAlertInnerContainer) {
    this.rootView = rootView;
    this.alertBannerText = alertBannerText;
    this.alertCancel = alertCancel;
    this.alertConfirm = alertConfirm;
    this.alertFooterText = alertFooterText;
    this.travelAlertCardview = travelAlertCardview;
    this.travelAlertContainer = travelAlertContainer;
    this.travelAlertInnerContainer = travelAlertInnerContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent, which is the view bind needs; a given parent still supplies layout params.
    // Attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_travel_alert, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelAlertBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below with id still set to the missing view; e.g. if alert_confirm is absent, the two
    // earlier lookups succeed and the message names alert_confirm.
    missingId: {
      id = R.id.alert_banner_text;
      AppCompatTextView alertBannerText = ViewBindings.findChildViewById(rootView, id);
      if (alertBannerText == null) {
        break missingId;
      }

      id = R.id.alert_cancel;
      Button alertCancel = ViewBindings.findChildViewById(rootView, id);
      if (alertCancel == null) {
        break missingId;
      }

      id = R.id.alert_confirm;
      Button alertConfirm = ViewBindings.findChildViewById(rootView, id);
      if (alertConfirm == null) {
        break missingId;
      }

      id = R.id.alert_footer_text;
      AppCompatTextView alertFooterText = ViewBindings.findChildViewById(rootView, id);
      if (alertFooterText == null) {
        break missingId;
      }

      // No lookup here: the root itself is the card, and the cast throws ClassCastException if
      // bind is given a view that is not a CardView.
      CardView travelAlertCardview = (CardView) rootView;

      id = R.id.travel_alert_container;
      LinearLayout travelAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (travelAlertContainer == null) {
        break missingId;
      }

      id = R.id.travel_alert_inner_container;
      LinearLayout travelAlertInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (travelAlertInnerContainer == null) {
        break missingId;
      }

      return new FragmentTravelAlertBinding((CardView) rootView, alertBannerText, alertCancel,
          alertConfirm, alertFooterText, travelAlertCardview, travelAlertContainer,
          travelAlertInnerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
