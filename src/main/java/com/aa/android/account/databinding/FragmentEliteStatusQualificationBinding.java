/*
 * Declares the abstract data-binding type for the fragment_elite_status_qualification layout,
 * exposing its header, progress header, tab strip and height-wrapping pager as fields that the
 * constructor sets once. Every bind and inflate overload funnels into ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with that layout id and casts the result to this type. The
 * overloads without a component argument supply DataBindingUtil's default component.
 */
package com.aa.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.account.R;
import com.aa.android.widget.HeightWrappingViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentEliteStatusQualificationBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView esqHeader;

    @NonNull
    public final AppCompatTextView esqProgressHeader;

    @NonNull
    public final TabLayout esqSlidingTabs;

    @NonNull
    public final HeightWrappingViewPager esqViewPager;

    /**
     * _localFieldCount is passed straight to ViewDataBinding; the subclass in this package passes
     * 0 because it observes no fields.
     */
    protected FragmentEliteStatusQualificationBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView esqHeader, AppCompatTextView esqProgressHeader, TabLayout esqSlidingTabs, HeightWrappingViewPager esqViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.esqHeader = esqHeader;
        this.esqProgressHeader = esqProgressHeader;
        this.esqSlidingTabs = esqSlidingTabs;
        this.esqViewPager = esqViewPager;
    }

    public static FragmentEliteStatusQualificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEliteStatusQualificationBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast throws ClassCastException if the
        // returned binding is not of this type.
        return (FragmentEliteStatusQualificationBinding) ViewDataBinding.bind(component, view, R.layout.fragment_elite_status_qualification);
    }

    @NonNull
    public static FragmentEliteStatusQualificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEliteStatusQualificationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the result is a detached root view.
        return (FragmentEliteStatusQualificationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_elite_status_qualification, null, false, component);
    }

    @NonNull
    public static FragmentEliteStatusQualificationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEliteStatusQualificationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Unlike the view-binding class, the parent and the attach choice are both handed to
        // inflateInternal rather than attached by hand.
        return (FragmentEliteStatusQualificationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_elite_status_qualification, parent, attachToParent, component);
    }
}
