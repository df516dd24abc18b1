/*
 * Declares the single AppCompatTextView of description_detail_list_item and the static factories
 * that inflate or bind that layout through ViewDataBinding. Each overload without a component uses
 * DataBindingUtil.getDefaultComponent.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class DescriptionDetailListItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView descriptionDetail;

    /**
     * _localFieldCount comes from the concrete subclass and tells the base class how many
     * observable slots to track.
     */
    protected DescriptionDetailListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView descriptionDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionDetail = descriptionDetail;
    }

    @Deprecated
    public static DescriptionDetailListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding found for the layout id is cast to this type, so the view should be the root
        // of description_detail_list_item.
        return (DescriptionDetailListItemBinding)bind(component, view, R.layout.description_detail_list_item);
    }

    @NonNull
    public static DescriptionDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in the component overload below, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DescriptionDetailListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DescriptionDetailListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters, and the returned
        // binding's root stays detached.
        return (DescriptionDetailListItemBinding)inflateInternal(inflater, R.layout.description_detail_list_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DescriptionDetailListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DescriptionDetailListItemBinding)inflateInternal(inflater, R.layout.description_detail_list_item, null, false, component);
    }

    public static DescriptionDetailListItemBinding bind(@NonNull View view) {
        // Uses the default component and relies on the same cast as the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
