/*
 * Exposes typed references to the fifteen identified views of the track_your_bags_screen layout,
 * and creates bindings through static factory methods. The inflate and bind overloads without a
 * component argument forward to their component-taking overloads with DataBindingUtil's default
 * component. The component-taking overloads inflate or bind by the track_your_bags_screen layout
 * id, and the runtime returns whichever binding class is registered for that layout, cast to this
 * type. The constructor only forwards the binding component, root and observed-field count to
 * ViewDataBinding and stores each view reference.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class TrackYourBagsScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final AppCompatTextView anotherBagHeader;

  @NonNull
  public final AppCompatTextView bagStatusSubtext;

  @NonNull
  public final AppCompatTextView bagStatusText;

  @NonNull
  public final LinearLayout bagTagsEntries;

  @NonNull
  public final AppCompatTextView btnTrackYourBag;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView disclaimer1;

  @NonNull
  public final AppCompatTextView disclaimer2;

  @NonNull
  public final AppCompatTextView disclaimer3;

  @NonNull
  public final Button doDelivery;

  @NonNull
  public final AppCompatTextView lastUpdated;

  @NonNull
  public final AppCompatTextView noScanData;

  @NonNull
  public final AppCompatTextView tripDate;

  @NonNull
  public final AppCompatTextView tripHeader;

  /**
   * The view parameters are taken in alphabetical order of their field names, so any caller must
   * pass them in that same order.
   */
  protected TrackYourBagsScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView alertIcon, AppCompatTextView anotherBagHeader, AppCompatTextView bagStatusSubtext,
      AppCompatTextView bagStatusText, LinearLayout bagTagsEntries, AppCompatTextView btnTrackYourBag,
      LinearLayout container, AppCompatTextView disclaimer1, AppCompatTextView disclaimer2,
      AppCompatTextView disclaimer3, Button doDelivery, AppCompatTextView lastUpdated,
      AppCompatTextView noScanData, AppCompatTextView tripDate, AppCompatTextView tripHeader) {
    // ViewDataBinding receives the component, the root view and the number of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertIcon = alertIcon;
    this.anotherBagHeader = anotherBagHeader;
    this.bagStatusSubtext = bagStatusSubtext;
    this.bagStatusText = bagStatusText;
    this.bagTagsEntries = bagTagsEntries;
    this.btnTrackYourBag = btnTrackYourBag;
    this.container = container;
    this.disclaimer1 = disclaimer1;
    this.disclaimer2 = disclaimer2;
    this.disclaimer3 = disclaimer3;
    this.doDelivery = doDelivery;
    this.lastUpdated = lastUpdated;
    this.noScanData = noScanData;
    this.tripDate = tripDate;
    this.tripHeader = tripHeader;
  }

  @NonNull
  public static TrackYourBagsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so that callers don't have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackYourBagsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root view is attached to root only when attachToRoot is true; the cast relies on this
    // layout mapping to this binding type.
    return (TrackYourBagsScreenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.track_your_bags_screen, root, attachToRoot, component);
  }

  @NonNull
  public static TrackYourBagsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, like the overload above.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackYourBagsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller is left to add the view to a
    // container.
    return (TrackYourBagsScreenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.track_your_bags_screen, null, false, component);
  }

  public static TrackYourBagsScreenBinding bind(@NonNull View view) {
    // Uses the default component, like the no-component inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackYourBagsScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from track_your_bags_screen.
    return (TrackYourBagsScreenBinding)bind(component, view, R.layout.track_your_bags_screen);
  }
}
