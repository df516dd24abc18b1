/*
 * Typed handle for the activity_card layout, exposing its root RelativeLayout and a FrameLayout
 * for fragment content. Each inflate and bind helper goes through DataBindingUtil with either the
 * given DataBindingComponent or the default one. The helpers then cast the result to this type, so
 * they only work for views of this layout.
 */
package com.aa.android.seatcoupons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.seatcoupons.R;

public abstract class ActivityCardBinding extends ViewDataBinding {
    /**
     * Root view of the layout, fixed at construction.
     */
    @NonNull public final RelativeLayout cardContainer;

    @NonNull public final FrameLayout cardFragmentContent;

    /**
     * Takes the views already located by the concrete binding; _localFieldCount is passed through
     * unchanged to ViewDataBinding.
     */
    protected ActivityCardBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RelativeLayout cardContainer, FrameLayout cardFragmentContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContainer = cardContainer;
        this.cardFragmentContent = cardFragmentContent;
    }

    @NonNull
    public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root at once; with false, root only
        // provides layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityCardBinding) DataBindingUtil.inflate(inflater, R.layout.activity_card, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
        // The parentless overloads inflate with a null root and no attachment, so the root view
        // gets no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ActivityCardBinding) DataBindingUtil.inflate(inflater, R.layout.activity_card, null, false, component);
    }

    /**
     * Wraps a view that already exists instead of inflating one.
     */
    public static ActivityCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCardBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of an activity_card layout; the layout id is how
        // DataBindingUtil matches the binding.
        return (ActivityCardBinding) bind(component, view, R.layout.activity_card);
    }
}
