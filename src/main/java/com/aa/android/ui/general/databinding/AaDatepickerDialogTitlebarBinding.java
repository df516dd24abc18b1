/*
 * Binds the date-picker dialog title bar layout, exposing its LinearLayout root and the TextView
 * that holds the title text. Callers go through inflate or bind. bind finds the text view by id
 * and throws if it is absent, so a returned instance always carries both views.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.ui.general.R;

public final class AaDatepickerDialogTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aaDatepickerDialogTitlebarText;

  private AaDatepickerDialogTitlebarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aaDatepickerDialogTitlebarText) {
    this.rootView = rootView;
    this.aaDatepickerDialogTitlebarText = aaDatepickerDialogTitlebarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaDatepickerDialogTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaDatepickerDialogTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the attachToParent flag is applied below. It needs a
    // non-null parent when true, because addView is called on it.
    View root = inflater.inflate(R.layout.aa_datepicker_dialog_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaDatepickerDialogTitlebarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.aa_datepicker_dialog_titlebar_text;
      // findChildViewById searches the root's descendants. A null result means the layout lacks
      // the id, and control breaks to the error path.
      TextView aaDatepickerDialogTitlebarText = ViewBindings.findChildViewById(rootView, id);
      if (aaDatepickerDialogTitlebarText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException.
      return new AaDatepickerDialogTitlebarBinding((LinearLayout) rootView, aaDatepickerDialogTitlebarText);
    }
    // Builds the error from the resource name of the id that failed, not its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
