/*
 * Holds the inflated account layout and exposes its compose view for the screen to fill with
 * content. Each inflate and bind overload without a component argument fills in DataBindingUtil's
 * default component and defers to the overload that takes one. Those overloads cast the result of
 * ViewDataBinding's inflateInternal or bind, for layout activity_account2, to this type.
 */
package com.aa.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.account.R;

/**
 * Binding of activity_account2: one compose view that holds the whole account screen.
 */
public abstract class ActivityAccount2Binding extends ViewDataBinding {

    /**
     * Set once by the constructor and never reassigned.
     */
    @NonNull
    public final ComposeView accountScreenComposeView;

    protected ActivityAccount2Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ComposeView accountScreenComposeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountScreenComposeView = accountScreenComposeView;
    }

    @NonNull
    public static ActivityAccount2Binding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAccount2Binding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root,
                                                  boolean attachToRoot,
                                                  @Nullable Object component) {
        return (ActivityAccount2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_account2, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAccount2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAccount2Binding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // Same as inflating with a null root and no attach, so the view gets no parent and no
        // layout parameters from one.
        return (ActivityAccount2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_account2, null, false, component);
    }

    public static ActivityAccount2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAccount2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that binding this view to activity_account2 yields this type.
        return (ActivityAccount2Binding) bind(component, view, R.layout.activity_account2);
    }
}
