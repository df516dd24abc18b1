/*
 * Binds the asapp_activity_details layout: a ConstraintLayout root holding a fragment container, a
 * toolbar wrapped in its own AsappToolbarBinding, and a separator. inflate() creates the view tree
 * and passes it to bind(), which resolves the three children by id and throws on the first one
 * that is absent.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;

public final class AsappActivityDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through R.id.fragment_container. The field name is spelled differently from the id, so
   * search by the id when editing the layout.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AsappToolbarBinding toolbarContainer;

  @NonNull
  public final View toolbarSeparator;

  private AsappActivityDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull AsappToolbarBinding toolbarContainer,
      @NonNull View toolbarSeparator) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbarContainer = toolbarContainer;
    this.toolbarSeparator = toolbarSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind() gets the root itself. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.asapp_activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappActivityDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if every child is absent the error names fragment_container.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      AsappToolbarBinding binding_toolbarContainer = AsappToolbarBinding.bind(toolbarContainer);

      id = R.id.toolbarSeparator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout. Any other root type fails here with
      // ClassCastException, even after all lookups pass.
      return new AsappActivityDetailsBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_toolbarContainer, toolbarSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
