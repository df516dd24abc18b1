/*
 * Declares the typed entry points for layout loading_layout. inflate creates a new view tree with
 * its binding, and bind wraps a view that already exists. Both pass the layout id and the default
 * binding component, and the implementation class holds the update logic.
 */
package com.aa.android.schedulechange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.schedulechange.R;

/**
 * Binding of layout loading_layout (the spinner shown while schedule change data loads); it has
 * no variables.
 */
public abstract class LoadingLayoutBinding extends ViewDataBinding {

    /**
     * Passes the local field count through. The implementation passes 0 because the layout
     * observes no fields.
     */
    protected LoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LoadingLayoutBinding>inflateInternal(inflater, R.layout.loading_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoadingLayoutBinding bind(@NonNull View view) {
        // The result is cast to this type, so the view must come from loading_layout for the cast
        // to hold.
        return (LoadingLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.loading_layout);
    }
}
