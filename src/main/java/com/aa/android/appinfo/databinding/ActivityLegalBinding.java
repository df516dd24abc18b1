/*
 * Exposes the single legalNoticesText view of the activity_legal layout. Its static inflate and
 * bind factories all route to ViewDataBinding with R.layout.activity_legal, and they fall back to
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.aa.android.appinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.appinfo.R;

public abstract class ActivityLegalBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView legalNoticesText;

  /**
   * The view is stored as passed; ActivityLegalBindingImpl supplies slot 1 of its mapped array.
   */
  protected ActivityLegalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView legalNoticesText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.legalNoticesText = legalNoticesText;
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and returns the binding for
    // the new view.
    return ViewDataBinding.<ActivityLegalBinding>inflateInternal(inflater, R.layout.activity_legal, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLegalBinding>inflateInternal(inflater, R.layout.activity_legal, null, false, component);
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLegalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to have been inflated from activity_legal.
    return (ActivityLegalBinding)bind(component, view, R.layout.activity_legal);
  }

  public static ActivityLegalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
