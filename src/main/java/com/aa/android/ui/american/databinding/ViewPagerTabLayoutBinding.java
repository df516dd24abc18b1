/*
 * Gives callers typed access to a tab's title text view and unread indicator view, plus the two
 * variables that drive them. The inflate and bind overloads fill in DataBindingUtil's default
 * component where none is given. They pass R.layout.view_pager_tab_layout to ViewDataBinding,
 * which returns the concrete binding. Callers set the title through setTitleText and the unread
 * state through setUnread, and the subclass applies both in its binding pass.
 */
package com.aa.android.ui.american.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.aa.android.ui.american.R;

/**
 * Typed views of R.layout.view_pager_tab_layout and its two variables: titleText (the tab title)
 * and unread (whether the tab shows the unread dot).
 */
public abstract class ViewPagerTabLayoutBinding extends ViewDataBinding {
  /**
   * Bound from the layout's title view in the constructor; final afterwards.
   */
  @NonNull
  public final AppCompatTextView title;

  /**
   * A plain View whose visibility alone shows the unread state; the subclass toggles it between
   * VISIBLE and GONE.
   */
  @NonNull
  public final View unreadIndicator;

  /**
   * Set only through setTitleText and may be null, which binds an empty title.
   */
  @Nullable
  protected String mTitleText;

  /**
   * Holds the LiveData itself rather than its value, so the subclass can watch later emissions as
   * well as the current value.
   */
  @Nullable
  protected LiveData<Boolean> mUnread;

  /**
   * The subclass stores the text and schedules a rebind; the title view changes in the next
   * binding pass.
   */
  public abstract void setTitleText(@Nullable String titleText);

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  /**
   * The subclass also moves its observation to the new LiveData here, so emissions from the old
   * one stop reaching this tab.
   */
  public abstract void setUnread(@Nullable LiveData<Boolean> unread);

  @Nullable
  public LiveData<Boolean> getUnread() {
    return mUnread;
  }

  /**
   * _localFieldCount is 1 in the subclass: one slot for the observed unread LiveData.
   */
  protected ViewPagerTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView title, View unreadIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.unreadIndicator = unreadIndicator;
  }

  @NonNull
  public static ViewPagerTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPagerTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the row is returned unattached, and root only provides layout
    // parameters.
    return ViewDataBinding.<ViewPagerTabLayoutBinding>inflateInternal(inflater, R.layout.view_pager_tab_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPagerTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPagerTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewPagerTabLayoutBinding>inflateInternal(inflater, R.layout.view_pager_tab_layout, null, false, component);
  }

  public static ViewPagerTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPagerTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewPagerTabLayoutBinding)bind(component, view, R.layout.view_pager_tab_layout);
  }
}
