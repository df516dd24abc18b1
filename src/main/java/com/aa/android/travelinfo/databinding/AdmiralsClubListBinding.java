/*
 * Binding type for admirals_club_list. It has no view fields, so callers use getRoot(). The
 * inflate overloads go through ViewDataBinding.inflateInternal, while bind wraps an existing tree;
 * all three pass DataBindingUtil's default component.
 */
package com.aa.android.travelinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.travelinfo.R;

/**
 * Binding for admirals_club_list (written for part trip): the layout has no views that code reads.
 */
public abstract class AdmiralsClubListBinding extends ViewDataBinding {
  /**
   * Only the root and the field count are passed up, because the binding holds no child views.
   */
  protected AdmiralsClubListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AdmiralsClubListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater's rule: if true the view joins root, otherwise root only
    // shapes its layout parameters.
    return ViewDataBinding.<AdmiralsClubListBinding>inflateInternal(inflater, R.layout.admirals_club_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdmiralsClubListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root.
    return ViewDataBinding.<AdmiralsClubListBinding>inflateInternal(inflater, R.layout.admirals_club_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static AdmiralsClubListBinding bind(@NonNull View view) {
    // The layout id is what selects this binding's concrete class for the given view.
    return (AdmiralsClubListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.admirals_club_list);
  }
}
