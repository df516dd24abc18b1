/*
 * Declares the binding for one restrictions list item, holding its single text view and the
 * RestrictionsModel it shows. A subclass supplies setRestrictionsModel and the view updates. The
 * static inflate overloads inflate R.layout.restrictions_list_item through DataBindingUtil, using
 * the default component when none is given. bind wraps a view that has already been inflated from
 * that layout.
 */
package com.aa.android.basiceconomyrestrictions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.basiceconomyrestrictions.model.RestrictionsModel;
import com.aa.android.widget.textview.AATextView;

public abstract class RestrictionsListItemBinding extends ViewDataBinding {
    @NonNull
    public final AATextView restrictionsTextview;
    @Bindable
    protected RestrictionsModel mRestrictionsModel;

    protected RestrictionsListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AATextView restrictionsTextview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.restrictionsTextview = restrictionsTextview;
    }

    public abstract void setRestrictionsModel(@Nullable RestrictionsModel restrictionsModel);

    @Nullable
    public RestrictionsModel getRestrictionsModel() {
        return mRestrictionsModel;
    }

    @NonNull
    public static RestrictionsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RestrictionsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        return DataBindingUtil.<RestrictionsListItemBinding>inflate(inflater, com.aa.android.basiceconomyrestrictions.R.layout.restrictions_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static RestrictionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RestrictionsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        // With no parent, the layout root is created unattached and without parent layout params,
        // so the caller must add it to a view hierarchy.
        return DataBindingUtil.<RestrictionsListItemBinding>inflate(inflater, com.aa.android.basiceconomyrestrictions.R.layout.restrictions_list_item, null, false, component);
    }
    public static RestrictionsListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RestrictionsListItemBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent component) {
        // The view must come from restrictions_list_item; the layout id tells the binding lookup
        // which binding class to build.
        return (RestrictionsListItemBinding)bind(component, view, com.aa.android.basiceconomyrestrictions.R.layout.restrictions_list_item);
    }
}
