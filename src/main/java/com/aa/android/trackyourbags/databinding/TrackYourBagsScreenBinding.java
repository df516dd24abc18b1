/*
 * Declares the typed view handles of the track_your_bags_screen layout, fifteen views among them
 * an ImageView, an AAButton and two LinearLayouts, plus static factories. The inflate overloads
 * all reach DataBindingUtil.inflate with R.layout.track_your_bags_screen, then cast to this type.
 * Where the caller omits them, they substitute the default component, or a null parent with
 * attachToRoot false. bind wraps an existing view through the same mapper, so the view must
 * already carry this layout's tag.
 */
package com.aa.android.trackyourbags.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.trackyourbags.R;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

public abstract class TrackYourBagsScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alertIcon;
  @NonNull
  public final AATextView anotherBagHeader;
  @NonNull
  public final AATextView bagStatusSubtext;
  @NonNull
  public final AATextView bagStatusText;
  @NonNull
  public final LinearLayout bagTagsEntries;
  @NonNull
  public final AATextView btnTrackYourBag;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final AATextView disclaimer1;
  @NonNull
  public final AATextView disclaimer2;
  @NonNull
  public final AATextView disclaimer3;
  @NonNull
  public final AAButton doDelivery;
  @NonNull
  public final AATextView lastUpdated;
  @NonNull
  public final AATextView noScanData;
  @NonNull
  public final AATextView tripDate;
  @NonNull
  public final AATextView tripHeader;

  /**
   * Arguments are stored unchanged in declared order. The subclass passes bindings slots in that
   * same order, so adding a view means changing both this parameter list and the casts there.
   */
  protected TrackYourBagsScreenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView alertIcon, AATextView anotherBagHeader,
      AATextView bagStatusSubtext, AATextView bagStatusText, LinearLayout bagTagsEntries,
      AATextView btnTrackYourBag, LinearLayout container, AATextView disclaimer1,
      AATextView disclaimer2, AATextView disclaimer3, AAButton doDelivery, AATextView lastUpdated,
      AATextView noScanData, AATextView tripDate, AATextView tripHeader) {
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
    // Delegates with the default component. The cast in the next overload is valid only while the
    // module mapper maps this layout id to TrackYourBagsScreenBindingImpl.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrackYourBagsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root stays
    // detached. With true, the root is added to it.
    return (TrackYourBagsScreenBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.track_your_bags_screen, root, attachToRoot, component);
  }

  @NonNull
  public static TrackYourBagsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrackYourBagsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // There is no parent at all, so the inflated root has no parent layout parameters.
    return (TrackYourBagsScreenBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.track_your_bags_screen, null, false, component);
  }

  public static TrackYourBagsScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TrackYourBagsScreenBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The mapper throws if the view's tag is null or names another layout. For a layout id the
    // mapper does not know it returns null, and the cast passes that null through.
    return (TrackYourBagsScreenBinding)bind(component, view, R.layout.track_your_bags_screen);
  }
}
