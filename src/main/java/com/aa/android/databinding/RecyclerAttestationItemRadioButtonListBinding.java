/*
 * Declares the binding type for the radio-button list layout, which holds two variables: the
 * AttestationContent to show and a ReadyToFlyHubAttestationViewModel. Static inflate and bind
 * factories attach the type to that layout resource. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent(). Getters read the protected fields directly, while the
 * setters are abstract and left to a subclass.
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

public abstract class RecyclerAttestationItemRadioButtonListBinding extends ViewDataBinding {
    /**
     * localFieldCount goes straight to ViewDataBinding; the subclass in this package passes 0.
     */
    protected RecyclerAttestationItemRadioButtonListBinding(Object bindingComponent, View root, int localFieldCount) {
            super(bindingComponent, root, localFieldCount);
    }

    @Deprecated()
    @NonNull
    public static com.aa.android.databinding.RecyclerAttestationItemRadioButtonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return ViewDataBinding.<RecyclerAttestationItemRadioButtonListBinding>inflateInternal(inflater, com.aa.android.R.layout.recycler_attestation_item_radio_button_list, null, false, component);
    }

    @Deprecated()
    @NonNull
    public static com.aa.android.databinding.RecyclerAttestationItemRadioButtonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root.
        return ViewDataBinding.<RecyclerAttestationItemRadioButtonListBinding>inflateInternal(inflater, com.aa.android.R.layout.recycler_attestation_item_radio_button_list, root, attachToRoot, component);
    }

    @NonNull
    public static com.aa.android.databinding.RecyclerAttestationItemRadioButtonListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.aa.android.databinding.RecyclerAttestationItemRadioButtonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    public static com.aa.android.databinding.RecyclerAttestationItemRadioButtonListBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type, so the view must come from this
        // same layout.
        return (RecyclerAttestationItemRadioButtonListBinding)ViewDataBinding.bind(component, view, com.aa.android.R.layout.recycler_attestation_item_radio_button_list);
    }

    public static com.aa.android.databinding.RecyclerAttestationItemRadioButtonListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent getAttestationContent() {
        // Returns the last stored content, or null before any is set.
        return mAttestationContent;
    }

    public abstract void setAttestationContent(@Nullable com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent attestationContent);

    @Nullable
    public com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel getViewModel() {
        // Returns the last stored view model, or null before any is set.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel viewModel);

    /**
     * Bindable marks both fields as properties of the binding; subclasses assign them in their
     * setters.
     */
    @Bindable
    protected com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent mAttestationContent;
    @Bindable
    protected com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel mViewModel;
}
