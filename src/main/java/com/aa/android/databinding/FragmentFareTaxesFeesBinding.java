/*
 * Declares the view-holding base for the fare taxes and fees layout: five public final view
 * references, set once by the constructor, plus static factories. The overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and pass it to the deprecated
 * component-taking overloads. Those overloads do the actual bind or inflate for
 * R.layout.fragment_fare_taxes_fees and cast the result to this type.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;

public abstract class FragmentFareTaxesFeesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView items;

    @NonNull
    public final Button ok;

    @NonNull
    public final View separator;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView total;

    /**
     * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields tracked;
     * the implementation in this package passes 0.
     */
    protected FragmentFareTaxesFeesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView items, Button ok, View separator, AppCompatTextView title,
            AppCompatTextView total) {
        super(_bindingComponent, _root, _localFieldCount);
        this.items = items;
        this.ok = ok;
        this.separator = separator;
        this.title = title;
        this.total = total;
    }

    public static FragmentFareTaxesFeesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFareTaxesFeesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFareTaxesFeesBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Looks up the binding for an existing view by this layout id; the cast assumes that
        // layout resolves to a subclass of this type.
        return (FragmentFareTaxesFeesBinding) bind(component, view,
                R.layout.fragment_fare_taxes_fees);
    }

    @Deprecated
    @NonNull
    public static FragmentFareTaxesFeesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates and binds in one step; attachToRoot decides whether the new view is added to
        // root.
        return (FragmentFareTaxesFeesBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_fare_taxes_fees, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFareTaxesFeesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the component-taking overload
        // below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFareTaxesFeesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, the root's layout params from the layout file are not applied
        // against any container.
        return (FragmentFareTaxesFeesBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_fare_taxes_fees, null, false, component);
    }
}
