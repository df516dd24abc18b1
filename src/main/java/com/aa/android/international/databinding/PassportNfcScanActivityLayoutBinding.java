/*
 * Abstract binding for the passport_nfc_scan_activity_layout layout that exposes its LinearLayout
 * content view and declares no variables. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Those call inflateInternal
 * or bind with the layout id, and the subclass constructor supplies the view.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.international.R;

public abstract class PassportNfcScanActivityLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout passportNfcScanContent;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks; the content view is
     * assigned once and never replaced.
     */
    protected PassportNfcScanActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout passportNfcScanContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passportNfcScanContent = passportNfcScanContent;
    }

    @NonNull
    public static PassportNfcScanActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PassportNfcScanActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PassportNfcScanActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<PassportNfcScanActivityLayoutBinding>inflateInternal(inflater, R.layout.passport_nfc_scan_activity_layout, null, false, component);
    }

    @NonNull
    @Deprecated
    public static PassportNfcScanActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // attachToParent follows the LayoutInflater rule: the parent supplies layout params, and
        // the root is added to it only when the flag is true.
        return ViewDataBinding.<PassportNfcScanActivityLayoutBinding>inflateInternal(inflater, R.layout.passport_nfc_scan_activity_layout, parent, attachToParent, component);
    }

    public static PassportNfcScanActivityLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PassportNfcScanActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PassportNfcScanActivityLayoutBinding)bind(component, view, R.layout.passport_nfc_scan_activity_layout);
    }
}
