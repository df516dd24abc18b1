/*
 * Holds typed references to a dialog layout's RelativeLayout root and its close button,
 * connect-flight text view and settings button. inflate creates the view tree and hands it to
 * bind. bind looks each child up by id and builds the holder, or throws an exception naming the
 * first id it cannot find.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

/**
 * A view binding for use in inflating a layout and binding with the
 * root view and all child views.
 * <p>
 * The Binding class generated for the layout file dialog_inflight_entertainment_coaching.xml.
 * This class holds the variable views of that layout,
 * with direct access to them.
 */
@SuppressWarnings("ConstantConditions")
public final class DialogInflightEntertainmentCoachingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView connectFlightTextView;

  @NonNull
  public final Button settingsButton;

  private DialogInflightEntertainmentCoachingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatTextView connectFlightTextView,
      @NonNull Button settingsButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.connectFlightTextView = connectFlightTextView;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInflightEntertainmentCoachingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInflightEntertainmentCoachingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind receives the inflated root; attaching here would
    // make inflate return the parent instead. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_inflight_entertainment_coaching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInflightEntertainmentCoachingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing id, which
    // skips the return.
    missingId: {
      id = R.id.close_button;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.connect_flight_text_view;
      AppCompatTextView connectFlightTextView = ViewBindings.findChildViewById(rootView, id);
      if (connectFlightTextView == null) {
        break missingId;
      }

      id = R.id.settings_button;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // rootView must be the RelativeLayout root of this layout; a view of any other type fails
      // the cast.
      return new DialogInflightEntertainmentCoachingBinding((RelativeLayout) rootView, closeButton,
          connectFlightTextView, settingsButton);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
