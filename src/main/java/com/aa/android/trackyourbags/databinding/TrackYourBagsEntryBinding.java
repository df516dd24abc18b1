/*
 * Declares the typed view handles of the track_your_bags_entry layout and the static entry points
 * that create them. Every inflate overload funnels into DataBindingUtil.inflate with
 * R.layout.track_your_bags_entry. Where the caller omits them, it fills in the default component
 * or a null, unattached parent, and then casts the result. bind does the same over a view that is
 * already inflated. The concrete subclass supplies the views from its id lookup.
 */
package com.aa.android.trackyourbags.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.trackyourbags.R;
import com.aa.android.widget.textview.AACheckedTextView;
import com.aa.android.widget.textview.AATextView;

public abstract class TrackYourBagsEntryBinding extends ViewDataBinding {
  @NonNull
  public final AATextView arrivedHeader;
  @NonNull
  public final AATextView bagStatus;
  @NonNull
  public final LinearLayout bagStatusLayout;
  @NonNull
  public final AACheckedTextView bagTag;
  @NonNull
  public final LinearLayout expandedView;
  @NonNull
  public final RelativeLayout headerLayout;
  @NonNull
  public final AATextView noScanDataText;

  /**
   * Each view argument is stored as-is. The subclass constructor takes them from its mapBindings
   * array, so the argument order here must match the casts there.
   */
  protected TrackYourBagsEntryBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AATextView arrivedHeader, AATextView bagStatus,
      LinearLayout bagStatusLayout, AACheckedTextView bagTag, LinearLayout expandedView,
      RelativeLayout headerLayout, AATextView noScanDataText) {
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
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrackYourBagsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only because the module mapper builds TrackYourBagsEntryBindingImpl for this
    // layout id. With attachToRoot false, root only supplies layout parameters.
    return (TrackYourBagsEntryBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.track_your_bags_entry, root, attachToRoot, component);
  }

  @NonNull
  public static TrackYourBagsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrackYourBagsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the returned root is detached and gets no parent layout
    // parameters.
    return (TrackYourBagsEntryBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.track_your_bags_entry, null, false, component);
  }

  public static TrackYourBagsEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TrackYourBagsEntryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Goes through the mapper, which throws if the view's tag is missing or belongs to a different
    // layout.
    return (TrackYourBagsEntryBinding)bind(component, view, R.layout.track_your_bags_entry);
  }
}
