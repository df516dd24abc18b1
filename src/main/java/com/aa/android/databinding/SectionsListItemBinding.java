/*
 * Declares typed references for the sections list item layout, a heading text and three recycler
 * views, along with static factories that create a binding for it. The plain overloads supply
 * DataBindingUtil's default component and forward to the deprecated component-taking overloads.
 * Those overloads bind or inflate against the sections_list_item layout id and cast the result to
 * this abstract type. The protected constructor stores views that a concrete subclass has already
 * resolved from the inflated layout.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;

public abstract class SectionsListItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bagGroupsRecyclerView;

  @NonNull
  public final RecyclerView descriptionGroupsRecyclerView;

  @NonNull
  public final RecyclerView footerGroupsRecyclerView;

  @NonNull
  public final AppCompatTextView sectionHeading;

  /**
   * The fields are final and assigned only here. They stay bound to the views of the one inflated
   * layout for the binding's whole life.
   */
  protected SectionsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bagGroupsRecyclerView, RecyclerView descriptionGroupsRecyclerView,
      RecyclerView footerGroupsRecyclerView, AppCompatTextView sectionHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bagGroupsRecyclerView = bagGroupsRecyclerView;
    this.descriptionGroupsRecyclerView = descriptionGroupsRecyclerView;
    this.footerGroupsRecyclerView = footerGroupsRecyclerView;
    this.sectionHeading = sectionHeading;
  }

  /**
   * Looks up the binding by the sections_list_item layout id, so the view must be the root of that
   * layout.
   */
  public static SectionsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SectionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library may resolve a binding of another type, or null, for a view from a different
    // layout; this cast then fails or returns null.
    return (SectionsListItemBinding)bind(component, view, R.layout.sections_list_item);
  }

  @Deprecated
  @NonNull
  public static SectionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true gets the inflated view added as a child.
    return (SectionsListItemBinding)inflateInternal(inflater, R.layout.sections_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SectionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller receives a detached root without parent-derived layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and no attachment.
    return (SectionsListItemBinding)inflateInternal(inflater, R.layout.sections_list_item, null, false, component);
  }
}
