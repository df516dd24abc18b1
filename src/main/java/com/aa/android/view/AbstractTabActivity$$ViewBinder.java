/*
 * Copies views from the inflated layout into the tab activity's two bound fields, looking each one
 * up by id and casting it to the field's type. bind must run after the content view is set, and
 * unbind clears both references.
 */
package com.aa.android.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.aa.android.R;

public class AbstractTabActivity$$ViewBinder<T extends com.aa.android.view.AbstractTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.upgrade_standby_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.upgrade_standby_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.viewPager = null;
  }
}
