/*
 * Binds the passport list layout. inflate produces the view tree unattached, adds it to the parent
 * if asked, and passes it to bind. bind resolves three required children by id and returns a
 * binding over them with the LinearLayout root. A missing child ends binding with a
 * NullPointerException carrying that child's resource name.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class PassportListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout passportEntries;

  @NonNull
  public final LinearLayout passportGroup;

  @NonNull
  public final ScrollView segmentScrollview;

  private PassportListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout passportEntries, @NonNull LinearLayout passportGroup,
      @NonNull ScrollView segmentScrollview) {
    this.rootView = rootView;
    this.passportEntries = passportEntries;
    this.passportGroup = passportGroup;
    this.segmentScrollview = segmentScrollview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no container layout parameters
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here; when attachToParent is true the root is added with addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.passport_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassportListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.passport_entries;
      // Lookup order is passport_entries, passport_group, segment_scrollview; the first absent one
      // is reported and the later ones are not searched.
      LinearLayout passportEntries = ViewBindings.findChildViewById(rootView, id);
      if (passportEntries == null) {
        break missingId;
      }

      id = R.id.passport_group;
      LinearLayout passportGroup = ViewBindings.findChildViewById(rootView, id);
      if (passportGroup == null) {
        break missingId;
      }

      id = R.id.segment_scrollview;
      ScrollView segmentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (segmentScrollview == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new PassportListBinding((LinearLayout) rootView, passportEntries, passportGroup,
          segmentScrollview);
    }
    // Turns the numeric id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
