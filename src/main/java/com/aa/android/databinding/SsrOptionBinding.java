/*
 * Holds typed references to the views of the ssr_option layout, whose root is a CardView. inflate
 * builds the view tree and passes it to bind, which looks up each required child by id. bind then
 * either builds the holder or throws, naming the first id it could not find.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class SsrOptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView ssrCard;

  @NonNull
  public final AppCompatTextView ssrDescription;

  @NonNull
  public final RelativeLayout ssrHeader;

  @NonNull
  public final ImageView ssrIcon;

  @NonNull
  public final AppCompatTextView ssrName;

  @NonNull
  public final ImageView ssrRequestedCheckMark;

  @NonNull
  public final LinearLayout ssrSubOptions;

  private SsrOptionBinding(@NonNull CardView rootView, @NonNull CardView ssrCard,
      @NonNull AppCompatTextView ssrDescription, @NonNull RelativeLayout ssrHeader,
      @NonNull ImageView ssrIcon, @NonNull AppCompatTextView ssrName,
      @NonNull ImageView ssrRequestedCheckMark, @NonNull LinearLayout ssrSubOptions) {
    this.rootView = rootView;
    this.ssrCard = ssrCard;
    this.ssrDescription = ssrDescription;
    this.ssrHeader = ssrHeader;
    this.ssrIcon = ssrIcon;
    this.ssrName = ssrName;
    this.ssrRequestedCheckMark = ssrRequestedCheckMark;
    this.ssrSubOptions = ssrSubOptions;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SsrOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsrOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind always receives the
    // layout's own root; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.ssr_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsrOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break out of this block leaves the id
    // of the first missing view for the error message.
    missingId: {
      // The cast throws ClassCastException if the view passed in is not a CardView.
      CardView ssrCard = (CardView) rootView;

      id = R.id.ssrDescription;
      // The search looks among the root's children, so a view is found only if it sits below the
      // root.
      AppCompatTextView ssrDescription = ViewBindings.findChildViewById(rootView, id);
      if (ssrDescription == null) {
        break missingId;
      }

      id = R.id.ssrHeader;
      RelativeLayout ssrHeader = ViewBindings.findChildViewById(rootView, id);
      if (ssrHeader == null) {
        break missingId;
      }

      id = R.id.ssrIcon;
      ImageView ssrIcon = ViewBindings.findChildViewById(rootView, id);
      if (ssrIcon == null) {
        break missingId;
      }

      id = R.id.ssrName;
      AppCompatTextView ssrName = ViewBindings.findChildViewById(rootView, id);
      if (ssrName == null) {
        break missingId;
      }

      id = R.id.ssrRequestedCheckMark;
      ImageView ssrRequestedCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (ssrRequestedCheckMark == null) {
        break missingId;
      }

      id = R.id.ssrSubOptions;
      LinearLayout ssrSubOptions = ViewBindings.findChildViewById(rootView, id);
      if (ssrSubOptions == null) {
        break missingId;
      }

      return new SsrOptionBinding((CardView) rootView, ssrCard, ssrDescription, ssrHeader, ssrIcon,
          ssrName, ssrRequestedCheckMark, ssrSubOptions);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
