/*
 * Declares the binding type for an attestation section layout. It exposes four views by id as
 * public final fields: a hyperlink text, a border view, and heading and subheading texts. It also
 * holds three variables: the section's AttestationContent, an AttestationHyperLink and a
 * ReadyToFlyHubAttestationViewModel. Static inflate and bind factories connect it to that layout
 * resource, and overloads without a component forward DataBindingUtil.getDefaultComponent().
 * Getters return the protected fields; setters are abstract.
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

public abstract class RecyclerAttestationItemSectionBinding extends ViewDataBinding {
    /**
     * The four view references are stored unchanged in public final fields after super runs, so
     * callers reach them without looking them up again.
     */
    protected RecyclerAttestationItemSectionBinding(Object bindingComponent, View root, int localFieldCount,androidx.appcompat.widget.AppCompatTextView hyperLink, View questionTextBorder, androidx.appcompat.widget.AppCompatTextView sectionHeading, androidx.appcompat.widget.AppCompatTextView sectionSubHeading) {
            super(bindingComponent, root, localFieldCount);
        this.hyperLink = hyperLink;
        this.questionTextBorder = questionTextBorder;
        this.sectionHeading = sectionHeading;
        this.sectionSubHeading = sectionSubHeading;
    }

    @Deprecated()
    @NonNull
    public static com.aa.android.databinding.RecyclerAttestationItemSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return ViewDataBinding.<RecyclerAttestationItemSectionBinding>inflateInternal(inflater, com.aa.android.R.layout.recycler_attestation_item_section, null, false, component);
    }

    @Deprecated()
    @NonNull
    public static com.aa.android.databinding.RecyclerAttestationItemSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root.
        return ViewDataBinding.<RecyclerAttestationItemSectionBinding>inflateInternal(inflater, com.aa.android.R.layout.recycler_attestation_item_section, root, attachToRoot, component);
    }

    @NonNull
    public static com.aa.android.databinding.RecyclerAttestationItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.aa.android.databinding.RecyclerAttestationItemSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    public static com.aa.android.databinding.RecyclerAttestationItemSectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type, so the view must come from this
        // section layout.
        return (RecyclerAttestationItemSectionBinding)ViewDataBinding.bind(component, view, com.aa.android.R.layout.recycler_attestation_item_section);
    }

    public static com.aa.android.databinding.RecyclerAttestationItemSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent getAttestationContent() {
        // Returns the last stored content, or null before any is set.
        return mAttestationContent;
    }

    public abstract void setAttestationContent(@Nullable com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent attestationContent);

    @Nullable
    public com.aa.data2.entity.readytotravelhub.response.attestation.AttestationHyperLink getAttestationHyperLink() {
        // Returns the last stored hyperlink data, or null before any is set.
        return mAttestationHyperLink;
    }

    public abstract void setAttestationHyperLink(@Nullable com.aa.data2.entity.readytotravelhub.response.attestation.AttestationHyperLink attestationHyperLink);

    @Nullable
    public com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel getViewModel() {
        // Returns the last stored view model, or null before any is set.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel viewModel);

    /**
     * Bindable marks each of these three fields as a property of the binding.
     */
    @Bindable
    protected com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent mAttestationContent;
    @Bindable
    protected com.aa.data2.entity.readytotravelhub.response.attestation.AttestationHyperLink mAttestationHyperLink;
    @Bindable
    protected com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel mViewModel;

    // Binding for @ID: hyperLink
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView hyperLink;
    // Binding for @ID: questionTextBorder
    @NonNull
    public final View questionTextBorder;
    // Binding for @ID: sectionHeading
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView sectionHeading;
    // Binding for @ID: sectionSubHeading
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView sectionSubHeading;
}
