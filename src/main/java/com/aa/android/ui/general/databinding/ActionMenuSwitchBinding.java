/*
 * Binds the action-menu switch layout: a RelativeLayout root holding a title text view and a
 * SwitchCompat toggle. bind resolves the two children in order and throws for the first one it
 * cannot find. saveToHome is the root itself under a second name, so it needs no lookup.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.ui.general.R;

public final class ActionMenuSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView actionViewTitle;

  @NonNull
  public final SwitchCompat actionViewToggle;

  @NonNull
  public final RelativeLayout saveToHome;

  private ActionMenuSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView actionViewTitle, @NonNull SwitchCompat actionViewToggle,
      @NonNull RelativeLayout saveToHome) {
    this.rootView = rootView;
    this.actionViewTitle = actionViewTitle;
    this.actionViewToggle = actionViewToggle;
    this.saveToHome = saveToHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionMenuSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionMenuSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attaching is left to the flag below, which needs a non-null parent when
    // true.
    View root = inflater.inflate(R.layout.action_menu_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionMenuSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still holding the id being searched for. For example,
    // if the title is found but the toggle is not, id equals R.id.action_view_toggle when the
    // exception is built.
    missingId: {
      id = R.id.action_view_title;
      AppCompatTextView actionViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionViewTitle == null) {
        break missingId;
      }

      id = R.id.action_view_toggle;
      SwitchCompat actionViewToggle = ViewBindings.findChildViewById(rootView, id);
      if (actionViewToggle == null) {
        break missingId;
      }

      // The root doubles as saveToHome, so getRoot and saveToHome return the same object.
      RelativeLayout saveToHome = (RelativeLayout) rootView;

      return new ActionMenuSwitchBinding((RelativeLayout) rootView, actionViewTitle,
          actionViewToggle, saveToHome);
    }
    // Converts the failing id to its resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
