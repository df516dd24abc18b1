/*
 * Abstract binding for the passport_nfc_scan_complete_fragment_layout layout that exposes its
 * status icon and status title views and holds a PassportNfcScanViewModel variable. Calls without
 * a component pass DataBindingUtil's default component, and the forms that take a component call
 * inflateInternal or bind with this layout id. A subclass supplies setViewModel, while
 * getViewModel returns the protected mViewModel field, which is null until something assigns it.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.international.R;
import com.aa.android.nfc.viewmodel.PassportNfcScanViewModel;

public abstract class PassportNfcScanCompleteFragmentLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView passportStatusIcon;
    @NonNull
    public final AppCompatTextView passportStatusTitle;
    @Bindable
    protected PassportNfcScanViewModel mViewModel;

    protected PassportNfcScanCompleteFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView passportStatusIcon
        , androidx.appcompat.widget.AppCompatTextView passportStatusTitle) {
        // The two views are assigned once here and stay fixed for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.passportStatusIcon = passportStatusIcon;
        this.passportStatusTitle = passportStatusTitle;
    }

    @NonNull
    public static PassportNfcScanCompleteFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PassportNfcScanCompleteFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PassportNfcScanCompleteFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given and attach is false, so the root is returned unattached.
        return ViewDataBinding.<PassportNfcScanCompleteFragmentLayoutBinding>inflateInternal(inflater, R.layout.passport_nfc_scan_complete_fragment_layout, null, false, component);
    }

    @NonNull
    @Deprecated
    public static PassportNfcScanCompleteFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<PassportNfcScanCompleteFragmentLayoutBinding>inflateInternal(inflater, R.layout.passport_nfc_scan_complete_fragment_layout, parent, attachToParent, component);
    }

    public static PassportNfcScanCompleteFragmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PassportNfcScanCompleteFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PassportNfcScanCompleteFragmentLayoutBinding)bind(component, view, R.layout.passport_nfc_scan_complete_fragment_layout);
    }

    /**
     * Left abstract so the layout-specific subclass decides how setting the view model schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable PassportNfcScanViewModel viewModel);
    @Nullable
    public PassportNfcScanViewModel getViewModel() {
        return mViewModel;
    }
}
