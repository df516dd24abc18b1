/*
 * Data binding class for the activity_alert layout. It exposes the ViewPager and the TabLayout as
 * final fields, and its static inflate and bind methods all resolve the layout through
 * DataBindingUtil's default component. The subclass fills the two fields when it is constructed.
 */
package com.aa.android.basiceconomyrestrictions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.basiceconomyrestrictions.R;

/**
 * Binding for activity_alert (written for part checkin), with one field per view its callers use.
 */
public abstract class ActivityAlertBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager.widget.ViewPager activityAlertPager;

  @NonNull
  public final com.google.android.material.tabs.TabLayout activityAlertTabLayout;

  /**
   * The subclass passes the two views it has already located in the inflated tree; they are
   * assigned once and never change.
   */
  protected ActivityAlertBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager.widget.ViewPager activityAlertPager, com.google.android.material.tabs.TabLayout activityAlertTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAlertPager = activityAlertPager;
    this.activityAlertTabLayout = activityAlertTabLayout;
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params and the view is not added to
    // it.
    return ViewDataBinding.<ActivityAlertBinding>inflateInternal(inflater, R.layout.activity_alert, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityAlertBinding>inflateInternal(inflater, R.layout.activity_alert, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAlertBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from activity_alert instead of inflating a new one.
    return (ActivityAlertBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_alert);
  }
}
