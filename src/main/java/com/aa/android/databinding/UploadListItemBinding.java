/*
 * Wraps an upload list item, a CardView root with a name text view and a status icon, in a view
 * binding. inflate creates the card and then calls bind. bind checks for item_name and then
 * status_icon, and names the first one absent in the thrown exception.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class UploadListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView itemName;

  @NonNull
  public final ImageView statusIcon;

  private UploadListItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView itemName,
      @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so layout parameters come from it, while attaching stays
    // under the control of attachToParent.
    View root = inflater.inflate(R.layout.upload_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, named in the error if it is missing
    int id;
    missingId: {
      id = R.id.item_name;
      AppCompatTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.status_icon;
      // If item_name was found but this lookup fails, id now names status_icon, so the error
      // reports the second view.
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // Casting rootView to CardView requires the layout's root to be a CardView, or a
      // ClassCastException follows.
      return new UploadListItemBinding((CardView) rootView, itemName, statusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name comes from the view's own resources, so the message shows the readable ID
    // rather than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
