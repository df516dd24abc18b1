/*
 * Declares the typed binding for the upgrade group header layout, which has one text view bound to
 * one string variable. Every inflate and bind factory resolves to
 * R.layout.upgrade_details_group_header, and the shorter overloads supply
 * DataBindingUtil.getDefaultComponent(). setHeaderText is implemented by the concrete subclass,
 * which stores the string and schedules the text update.
 */
package com.aa.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.account.R;
import com.aa.android.widget.textview.AATextView;

//CHECKSTYLE:OFF Generated code
public abstract class UpgradeDetailsGroupHeaderBinding extends ViewDataBinding {
    @NonNull
    public final AATextView upgradeGroupHeader;
    /**
     * Text shown in upgradeGroupHeader. It is a plain String, so a new value reaches the view only
     * through setHeaderText.
     */
    @Bindable
    protected String mHeaderText;
    protected UpgradeDetailsGroupHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AATextView upgradeGroupHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.upgradeGroupHeader = upgradeGroupHeader;
    }
    /**
     * Assigning mHeaderText directly would not mark the binding dirty, and the view would keep its
     * old text.
     */
    public abstract void setHeaderText(@Nullable String headerText);
    @Nullable
    public String getHeaderText() {
        return mHeaderText;
    }
    @NonNull
    public static UpgradeDetailsGroupHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UpgradeDetailsGroupHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (UpgradeDetailsGroupHeaderBinding)DataBindingUtil.<UpgradeDetailsGroupHeaderBinding>inflate(inflater, R.layout.upgrade_details_group_header, root, attachToRoot, component);
    }
    @NonNull
    public static UpgradeDetailsGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UpgradeDetailsGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        return (UpgradeDetailsGroupHeaderBinding)DataBindingUtil.<UpgradeDetailsGroupHeaderBinding>inflate(inflater, R.layout.upgrade_details_group_header, null, false, component);
    }
    /**
     * The view must have been inflated from upgrade_details_group_header, because the result is
     * cast to this type.
     */
    public static UpgradeDetailsGroupHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static UpgradeDetailsGroupHeaderBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        return (UpgradeDetailsGroupHeaderBinding)bind(component, view, R.layout.upgrade_details_group_header);
    }
}
//CHECKSTYLE:ON
