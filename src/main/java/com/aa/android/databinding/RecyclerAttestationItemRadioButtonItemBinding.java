/*
 * Declares the binding type for the radio-button item layout. Static inflate and bind factories
 * tie a LayoutInflater or an existing View to that layout resource. The one AttestationContent
 * variable sits in a protected field that a subclass fills through setRadioButtonOptions.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the overloads that
 * take one.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerAttestationItemRadioButtonItemBinding extends ViewDataBinding {
    /**
     * localFieldCount goes straight to ViewDataBinding; the subclass in this package passes 0.
     */
    protected RecyclerAttestationItemRadioButtonItemBinding(Object bindingComponent, View root, int localFieldCount) {
            super(bindingComponent, root, localFieldCount);
    }

    @Deprecated()
    @NonNull
    public static com.aa.android.databinding.RecyclerAttestationItemRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return ViewDataBinding.<RecyclerAttestationItemRadioButtonItemBinding>inflateInternal(inflater, com.aa.android.R.layout.recycler_attestation_item_radio_button_item, null, false, component);
    }

    @Deprecated()
    @NonNull
    public static com.aa.android.databinding.RecyclerAttestationItemRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root.
        return ViewDataBinding.<RecyclerAttestationItemRadioButtonItemBinding>inflateInternal(inflater, com.aa.android.R.layout.recycler_attestation_item_radio_button_item, root, attachToRoot, component);
    }

    @NonNull
    public static com.aa.android.databinding.RecyclerAttestationItemRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.aa.android.databinding.RecyclerAttestationItemRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    public static com.aa.android.databinding.RecyclerAttestationItemRadioButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type, so the view must come from this
        // same layout.
        return (RecyclerAttestationItemRadioButtonItemBinding)ViewDataBinding.bind(component, view, com.aa.android.R.layout.recycler_attestation_item_radio_button_item);
    }

    public static com.aa.android.databinding.RecyclerAttestationItemRadioButtonItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the last stored options, or null if none were set.
     */
    @Nullable
    public com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent getRadioButtonOptions() {
        return mRadioButtonOptions;
    }

    public abstract void setRadioButtonOptions(@Nullable com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent radioButtonOptions);

    /**
     * Bindable marks this field as a property of the binding; subclasses write it directly.
     */
    @Bindable
    protected com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent mRadioButtonOptions;
}
