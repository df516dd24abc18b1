/*
 * Fills the fragment's recycler view and swipe refresh fields by finding each id in the source
 * view and casting it to the field's type. bind must run before the fragment touches either field.
 */
package com.aa.android.view.push;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aa.android.R;

/**
 * Butterknife auto generated view binder
 */
public class PushDebugRegistrationsFragment$$ViewBinder<T extends PushDebugRegistrationsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.registrations_recycler_view = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.registrations_recycler_view, "field 'registrations_recycler_view'"), R.id.registrations_recycler_view, "field 'registrations_recycler_view'");
        target.swipe_refresher = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresher, "field 'swipe_refresher'"), R.id.swipe_refresher, "field 'swipe_refresher'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields drops the fragment's references to the old view hierarchy.
        target.registrations_recycler_view = null;
        target.swipe_refresher = null;
    }
}
