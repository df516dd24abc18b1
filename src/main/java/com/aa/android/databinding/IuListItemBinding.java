/*
 * Wraps an inflated iu_list_item view tree and exposes its root LinearLayout and its single
 * AppCompatTextView. inflate builds the view tree and optionally attaches it. bind then resolves
 * the text view once, so callers skip repeated findViewById calls. A layout without that view
 * makes bind throw instead of returning a partial holder.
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
 * A view binding class for the iu_list_item.xml layout file.
 */
public final class IuListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView iuTeaserListText;

  private IuListItemBinding(@NonNull LinearLayout rootView,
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
  public static IuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attachment under this method's control. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.iu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IuListItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the exception, with id
    // naming the missing view.
    missingId: {
      id = R.id.iu_teaser_list_text;
      AppCompatTextView iuTeaserListText = ViewBindings.findChildViewById(rootView, id);
      if (iuTeaserListText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new IuListItemBinding((LinearLayout) rootView, iuTeaserListText);
    }
    // The resource name makes the message readable, instead of showing a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
