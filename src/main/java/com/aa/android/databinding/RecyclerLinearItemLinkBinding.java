/*
 * Declares the link row binding for recycler_linear_item_link: one TextView, linkMessage, and a
 * single bindable variable, mViewModel, of type LegalDisclaimer. The static inflate and bind
 * helpers resolve the default component and return the binding. The subclass's setter stores the
 * disclaimer that the getter here reads.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.data2.entity.readytotravelhub.response.LegalDisclaimer;

public abstract class RecyclerLinearItemLinkBinding extends ViewDataBinding {

    @NonNull
    public final TextView linkMessage;

    @Bindable
    protected LegalDisclaimer mViewModel;

    protected RecyclerLinearItemLinkBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView linkMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linkMessage = linkMessage;
    }

    @NonNull
    public static RecyclerLinearItemLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerLinearItemLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerLinearItemLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching. The three-argument overload lets the
        // caller supply the parent and choose whether to attach.
        return ViewDataBinding.<RecyclerLinearItemLinkBinding>inflateInternal(inflater, R.layout.recycler_linear_item_link, null, false, component);
    }

    @Deprecated
    @NonNull
    public static RecyclerLinearItemLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecyclerLinearItemLinkBinding>inflateInternal(inflater, R.layout.recycler_linear_item_link, root, attachToRoot, component);
    }

    public static RecyclerLinearItemLinkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecyclerLinearItemLinkBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from recycler_linear_item_link.
        return (RecyclerLinearItemLinkBinding)bind(component, view, R.layout.recycler_linear_item_link);
    }

    public abstract void setViewModel(@Nullable LegalDisclaimer viewModel);

    @Nullable
    public LegalDisclaimer getViewModel() {
        return mViewModel;
    }

}
