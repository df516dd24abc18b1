/*
 * Binds the feedback banner layout, a LinearLayout holding an icon and a title text view, to typed
 * fields. inflate builds the layout, attaches it to a parent only on request, and passes its root
 * to bind. bind requires both children and names the first missing one in the thrown exception.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.cui.ASAPPTextView;

public final class AsappFeedbackBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView feedbackBannerIcon;

  @NonNull
  public final ASAPPTextView feedbackBannerTitle;

  private AsappFeedbackBannerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView feedbackBannerIcon,
      @NonNull ASAPPTextView feedbackBannerTitle) {
    this.rootView = rootView;
    this.feedbackBannerIcon = feedbackBannerIcon;
    this.feedbackBannerTitle = feedbackBannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappFeedbackBannerBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // The icon is looked up before the title. When both are absent, only feedbackBannerIcon
    // appears in the message.
    missingId: {
      id = R.id.feedbackBannerIcon;
      AppCompatImageView feedbackBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBannerIcon == null) {
        break missingId;
      }

      id = R.id.feedbackBannerTitle;
      ASAPPTextView feedbackBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBannerTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the lookups. A root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new AsappFeedbackBannerBinding((LinearLayout) rootView, feedbackBannerIcon,
          feedbackBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AsappFeedbackBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappFeedbackBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the inflated LinearLayout. Attachment is done by the addView below, so
    // the same view is bound either way.
    View root = inflater.inflate(R.layout.asapp_feedback_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
