/*
 * View binding for the splash layout, whose RelativeLayout root holds a progress bar. inflate
 * builds the view tree and passes it to bind. bind looks up the progress bar by id and throws a
 * NullPointerException naming that id if it is absent. splashid is the root itself, cast from the
 * argument, not a child found by lookup.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar splashScreenProgressBar;

  @NonNull
  public final RelativeLayout splashid;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar splashScreenProgressBar, @NonNull RelativeLayout splashid) {
    this.rootView = rootView;
    this.splashScreenProgressBar = splashScreenProgressBar;
    this.splashid = splashid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params while returning the
    // root itself; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labeled block with id still holding the missing view's id,
    // so the error below names it.
    missingId: {
      id = R.id.splash_screen_progress_bar;
      ProgressBar splashScreenProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenProgressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given view is not a RelativeLayout.
      RelativeLayout splashid = (RelativeLayout) rootView;

      return new ActivitySplashBinding((RelativeLayout) rootView, splashScreenProgressBar, splashid
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
