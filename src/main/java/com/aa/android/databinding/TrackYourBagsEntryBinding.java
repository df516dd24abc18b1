/*
 * Exposes typed references to the seven identified views of the track_your_bags_entry layout, and
 * creates bindings through static methods. The inflate and bind factories without a component
 * argument call their component-taking overloads with DataBindingUtil's default component. Those
 * overloads inflate, or bind, by the track_your_bags_entry layout id and cast the result to this
 * type.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.widget.textview.AACheckedTextView;

public abstract class TrackYourBagsEntryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView arrivedHeader;

  @NonNull
  public final AppCompatTextView bagStatus;

  @NonNull
  public final LinearLayout bagStatusLayout;

  @NonNull
  public final AACheckedTextView bagTag;

  @NonNull
  public final LinearLayout expandedView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final AppCompatTextView noScanDataText;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields; this constructor
   * only stores the view references.
   */
  protected TrackYourBagsEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView arrivedHeader, AppCompatTextView bagStatus, LinearLayout bagStatusLayout,
      AACheckedTextView bagTag, LinearLayout expandedView, RelativeLayout headerLayout,
      AppCompatTextView noScanDataText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivedHeader = arrivedHeader;
    this.bagStatus = bagStatus;
    this.bagStatusLayout = bagStatusLayout;
    this.bagTag = bagTag;
    this.expandedView = expandedView;
    this.headerLayout = headerLayout;
    this.noScanDataText = noScanDataText;
  }

  @NonNull
  public static TrackYourBagsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so that callers don't have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackYourBagsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates track_your_bags_entry into root, attaching it only when
    // attachToRoot is true, and the cast relies on that layout producing this binding type.
    return (TrackYourBagsEntryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.track_your_bags_entry, root, attachToRoot, component);
  }

  @NonNull
  public static TrackYourBagsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackYourBagsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (TrackYourBagsEntryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.track_your_bags_entry, null, false, component);
  }

  public static TrackYourBagsEntryBinding bind(@NonNull View view) {
    // Uses the default component, like the no-component inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackYourBagsEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from track_your_bags_entry.
    return (TrackYourBagsEntryBinding)bind(component, view, R.layout.track_your_bags_entry);
  }
}
