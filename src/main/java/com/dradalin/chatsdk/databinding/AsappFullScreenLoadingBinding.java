/*
 * Binds the loading layout, a LinearLayout root holding one progress bar. The root is also stored
 * as fullScreenContainer. inflate builds the layout detached, attaches it to a parent only on
 * request, and binds it.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;

public final class AsappFullScreenLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fullScreenContainer;

  @NonNull
  public final ProgressBar loadingSpinnerView;

  private AsappFullScreenLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fullScreenContainer, @NonNull ProgressBar loadingSpinnerView) {
    this.rootView = rootView;
    this.fullScreenContainer = fullScreenContainer;
    this.loadingSpinnerView = loadingSpinnerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappFullScreenLoadingBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a non-LinearLayout root throws ClassCastException
    // before the progress bar is checked. fullScreenContainer and getRoot then share one object.
    LinearLayout fullScreenContainer = (LinearLayout) rootView;

    // On a missing view, breaks out with its id for the error message.
    int id;
    // There is only one lookup, so a failure here names loadingSpinnerView.
    missingId: {
      id = R.id.loadingSpinnerView;
      ProgressBar loadingSpinnerView = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinnerView == null) {
        break missingId;
      }

      return new AsappFullScreenLoadingBinding((LinearLayout) rootView, fullScreenContainer,
          loadingSpinnerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AsappFullScreenLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappFullScreenLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the LinearLayout itself is bound.
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.asapp_full_screen_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
