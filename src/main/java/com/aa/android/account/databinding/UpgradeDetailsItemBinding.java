/*
 * Declares the typed binding for one upgrade detail row in the upgrade_details_item layout. Public
 * fields expose the divider, the spacer and the count, date and description text views, and a
 * protected bindable field holds the row model. Every inflate and bind factory resolves to
 * R.layout.upgrade_details_item, and the shorter overloads supply
 * DataBindingUtil.getDefaultComponent(). setUpgradeData is abstract, so the concrete subclass
 * decides how the model reaches these views.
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
import com.aa.android.account.model.UpgradeDetailsItemModel;
import com.aa.android.widget.textview.AATextView;

//CHECKSTYLE:OFF Generated code
public abstract class UpgradeDetailsItemBinding extends ViewDataBinding {
    /**
     * divider and space are typed as plain View, so only general View operations such as
     * visibility apply to them.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final View space;
    @NonNull
    public final AATextView upgradeDetailsCount;
    @NonNull
    public final AATextView upgradeDetailsDate;
    @NonNull
    public final AATextView upgradeDetailsDescription;
    /**
     * Row model used when the bindings are applied. It is null until setUpgradeData is called.
     */
    @Bindable
    protected UpgradeDetailsItemModel mUpgradeData;
    /**
     * Receives views that the subclass has already located, in parameter order. _localFieldCount
     * tells the base class how many observed slots to reserve.
     */
    protected UpgradeDetailsItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, View divider, View space, AATextView upgradeDetailsCount, AATextView upgradeDetailsDate, AATextView upgradeDetailsDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.space = space;
        this.upgradeDetailsCount = upgradeDetailsCount;
        this.upgradeDetailsDate = upgradeDetailsDate;
        this.upgradeDetailsDescription = upgradeDetailsDescription;
    }
    /**
     * Abstract, so setting the model and refreshing the row depend on the concrete subclass.
     * Assigning mUpgradeData directly bypasses that code.
     */
    public abstract void setUpgradeData(@Nullable UpgradeDetailsItemModel upgradeData);
    @Nullable
    public UpgradeDetailsItemModel getUpgradeData() {
        return mUpgradeData;
    }
    @NonNull
    public static UpgradeDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UpgradeDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (UpgradeDetailsItemBinding)DataBindingUtil.<UpgradeDetailsItemBinding>inflate(inflater, R.layout.upgrade_details_item, root, attachToRoot, component);
    }
    @NonNull
    public static UpgradeDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UpgradeDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        return (UpgradeDetailsItemBinding)DataBindingUtil.<UpgradeDetailsItemBinding>inflate(inflater, R.layout.upgrade_details_item, null, false, component);
    }
    /**
     * The view must have been inflated from upgrade_details_item, because the result is cast to
     * this type.
     */
    public static UpgradeDetailsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static UpgradeDetailsItemBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        return (UpgradeDetailsItemBinding)bind(component, view, R.layout.upgrade_details_item);
    }
}
//CHECKSTYLE:ON
