/*
 * Declares the schedule-change fragment's binding, with typed fields for the loading row, the tab
 * container, the sliding tabs and the view pager, plus the bound ScheduleChangeViewModel. The
 * setter for that model is abstract, so the subclass can mark the binding dirty and schedule a
 * rebind when the model changes. The getter only returns the stored field. Static inflate and bind
 * overloads resolve through DataBindingUtil against R.layout.fragment_schedule_change, and the
 * overloads without a component use the default one.
 */
package com.aa.android.schedulechange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.aa.android.schedulechange.R;
import com.aa.android.schedulechange.viewmodel.ScheduleChangeViewModel;
import com.aa.android.widget.SlidingTabLayout;

public abstract class FragmentScheduleChangeBinding extends ViewDataBinding {
  @Nullable
  public final LinearLayout loadingView;

  @NonNull
  public final ViewPager scheduleChangePager;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  @Nullable
  public final LinearLayout tabsView;

  @Bindable
  protected ScheduleChangeViewModel mScheduleChangeViewModel;

  protected FragmentScheduleChangeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout loadingView, ViewPager scheduleChangePager,
      SlidingTabLayout slidingTabs, LinearLayout tabsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.scheduleChangePager = scheduleChangePager;
    this.slidingTabs = slidingTabs;
    this.tabsView = tabsView;
  }

  public abstract void setScheduleChangeViewModel(
      @Nullable ScheduleChangeViewModel scheduleChangeViewModel);

  @Nullable
  public ScheduleChangeViewModel getScheduleChangeViewModel() {
    // Returns null until setScheduleChangeViewModel is called. The subclass handles a null model
    // by hiding the tabs and showing the loading row.
    return mScheduleChangeViewModel;
  }

  @NonNull
  public static FragmentScheduleChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScheduleChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil returning the binding class registered for this layout
    // id.
    return (FragmentScheduleChangeBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_schedule_change, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScheduleChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScheduleChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return (FragmentScheduleChangeBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_schedule_change, null, false, component);
  }

  public static FragmentScheduleChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentScheduleChangeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must have been inflated from fragment_schedule_change, since the binding is looked
    // up by that layout id.
    return (FragmentScheduleChangeBinding)bind(component, view, R.layout.fragment_schedule_change);
  }
}
