/*
 * Base binding for the global alert layout, holding four view references assigned once in the
 * constructor. Static bind and inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads locate or
 * inflate R.layout.fragment_global_alert through ViewDataBinding and cast the result to this type.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class FragmentGlobalAlertBinding extends ViewDataBinding {
    @NonNull
    public final ImageView alertCaret;

    @NonNull
    public final ScrollView alertContent;

    @NonNull
    public final LinearLayout alertPulldown;

    @NonNull
    public final ImageView hideButton;

    /**
     * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields tracked;
     * the implementation passes 0.
     */
    protected FragmentGlobalAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView alertCaret, ScrollView alertContent, LinearLayout alertPulldown,
            ImageView hideButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertCaret = alertCaret;
        this.alertContent = alertContent;
        this.alertPulldown = alertPulldown;
        this.hideButton = hideButton;
    }

    public static FragmentGlobalAlertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGlobalAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGlobalAlertBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Finds the binding for an existing view by this layout id; the cast assumes that layout
        // resolves to a subclass of this type.
        return (FragmentGlobalAlertBinding) bind(component, view,
                R.layout.fragment_global_alert);
    }

    @Deprecated
    @NonNull
    public static FragmentGlobalAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates and binds in one step; attachToRoot decides whether the new view is added to
        // root.
        return (FragmentGlobalAlertBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_global_alert, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGlobalAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, through the component-taking overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGlobalAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, the root's layout params from the layout file are not applied
        // against any container.
        return (FragmentGlobalAlertBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_global_alert, null, false, component);
    }
}
