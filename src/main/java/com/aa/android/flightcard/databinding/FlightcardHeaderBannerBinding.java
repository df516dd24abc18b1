/*
 * Holds direct references to the views of the flightcard_header_banner layout: a CardView root
 * containing an image, a caret image, a LinearLayout and a title. inflate builds the view tree and
 * hands it to bind, which looks up each child by id and throws as soon as one is absent.
 * instantUpsellBanner and getRoot both refer to the root card itself. No data is bound here;
 * callers set the views directly.
 */
package com.aa.android.flightcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.flightcard.R;

public final class FlightcardHeaderBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final AppCompatImageView caretImg;

  @NonNull
  public final CardView instantUpsellBanner;

  @NonNull
  public final LinearLayout instantupsellBannerLayout;

  @NonNull
  public final AppCompatTextView instantupsellBannerTitle;

  private FlightcardHeaderBannerBinding(@NonNull CardView rootView, @NonNull ImageView bannerImage,
      @NonNull AppCompatImageView caretImg, @NonNull CardView instantUpsellBanner,
      @NonNull LinearLayout instantupsellBannerLayout,
      @NonNull AppCompatTextView instantupsellBannerTitle) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.caretImg = caretImg;
    this.instantUpsellBanner = instantUpsellBanner;
    this.instantupsellBannerLayout = instantupsellBannerLayout;
    this.instantupsellBannerTitle = instantupsellBannerTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightcardHeaderBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightcardHeaderBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; the view is then
    // added by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.flightcard_header_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightcardHeaderBannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id;
    // when every lookup succeeds, the method returns from inside the block.
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.caret_img;
      AppCompatImageView caretImg = ViewBindings.findChildViewById(rootView, id);
      if (caretImg == null) {
        break missingId;
      }

      // The root itself serves as the banner card, so the root view must be a CardView or this
      // cast throws ClassCastException.
      CardView instantUpsellBanner = (CardView) rootView;

      id = R.id.instantupsell_banner_layout;
      LinearLayout instantupsellBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (instantupsellBannerLayout == null) {
        break missingId;
      }

      id = R.id.instantupsellBannerTitle;
      AppCompatTextView instantupsellBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (instantupsellBannerTitle == null) {
        break missingId;
      }

      return new FlightcardHeaderBannerBinding((CardView) rootView, bannerImage, caretImg,
          instantUpsellBanner, instantupsellBannerLayout, instantupsellBannerTitle);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
