/*
 * Exposes the root LinearLayout and the single AppCompatTextView of the iu_teaser_list_item layout
 * as fields. Both inflate paths inflate the layout detached, attach it only if asked, and hand the
 * view to bind. bind either returns a fully populated holder or throws NullPointerException naming
 * the view id it could not find.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

/**
 * A view binding class for the iu_teaser_list_item.xml layout file.
 */
public final class IuTeaserListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView iuTeaserListText;

  private IuTeaserListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView iuTeaserListText) {
    this.rootView = rootView;
    this.iuTeaserListText = iuTeaserListText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IuTeaserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IuTeaserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added manually. Requesting attachment with a null
    // parent therefore fails inside addView.
    View root = inflater.inflate(R.layout.iu_teaser_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IuTeaserListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives the lookup a single exit to the error path, where id identifies the
    // missing view.
    missingId: {
      id = R.id.iu_teaser_list_text;
      AppCompatTextView iuTeaserListText = ViewBindings.findChildViewById(rootView, id);
      if (iuTeaserListText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new IuTeaserListItemBinding((LinearLayout) rootView, iuTeaserListText);
    }
    // The resource name is looked up through the root's Resources so that the exception text names
    // the view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
