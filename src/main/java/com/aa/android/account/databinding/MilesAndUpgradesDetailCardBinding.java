/*
 * Declares the typed binding for the miles-and-upgrades detail card layout. Public final fields
 * hold the card's views, and a protected bindable field holds the card model that the concrete
 * subclass reads when it rebinds. Every inflate and bind factory resolves to
 * R.layout.miles_and_upgrades_detail_card, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). The model is set only through setUpgradeData, which the
 * subclass implements with dirty flags and a change listener.
 */
package com.aa.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.account.R;
import com.aa.android.account.model.MilesAndUpgradesDetailCardModel;
import com.aa.android.widget.AACardView;
import com.aa.android.widget.textview.AATextView;

//CHECKSTYLE:OFF Generated code
public abstract class MilesAndUpgradesDetailCardBinding extends ViewDataBinding {
    @NonNull
    public final AACardView cardviewContainer;
    @NonNull
    public final AppCompatImageView caret;
    @NonNull
    public final AATextView count;
    @NonNull
    public final AATextView details;
    @NonNull
    public final LinearLayout detailsContainer;
    @NonNull
    public final RelativeLayout detailsHeader;
    @NonNull
    public final AATextView header;
    /**
     * Model behind every bound value. When it is null, the subclass binds defaults: count 0 in
     * blue gray, null header and details texts, and the details row hidden.
     */
    @Bindable
    protected MilesAndUpgradesDetailCardModel mUpgradeData;
    /**
     * Receives views that the subclass has already located. _localFieldCount is the number of
     * observed slots the base class reserves, and the subclass passes 1 for the card model.
     */
    protected MilesAndUpgradesDetailCardBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AACardView cardviewContainer, AppCompatImageView caret, AATextView count, AATextView details, LinearLayout detailsContainer, RelativeLayout detailsHeader, AATextView header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardviewContainer = cardviewContainer;
        this.caret = caret;
        this.count = count;
        this.details = details;
        this.detailsContainer = detailsContainer;
        this.detailsHeader = detailsHeader;
        this.header = header;
    }
    /**
     * Writing mUpgradeData directly would skip the listener registration and dirty bit that this
     * setter adds, so the views would keep showing the old model.
     */
    public abstract void setUpgradeData(@Nullable MilesAndUpgradesDetailCardModel upgradeData);
    @Nullable
    public MilesAndUpgradesDetailCardModel getUpgradeData() {
        return mUpgradeData;
    }
    @NonNull
    public static MilesAndUpgradesDetailCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MilesAndUpgradesDetailCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (MilesAndUpgradesDetailCardBinding)DataBindingUtil.<MilesAndUpgradesDetailCardBinding>inflate(inflater, R.layout.miles_and_upgrades_detail_card, root, attachToRoot, component);
    }
    @NonNull
    public static MilesAndUpgradesDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MilesAndUpgradesDetailCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        return (MilesAndUpgradesDetailCardBinding)DataBindingUtil.<MilesAndUpgradesDetailCardBinding>inflate(inflater, R.layout.miles_and_upgrades_detail_card, null, false, component);
    }
    /**
     * The view must have been inflated from miles_and_upgrades_detail_card, because the result is
     * cast to this type.
     */
    public static MilesAndUpgradesDetailCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MilesAndUpgradesDetailCardBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        return (MilesAndUpgradesDetailCardBinding)bind(component, view, R.layout.miles_and_upgrades_detail_card);
    }
}
//CHECKSTYLE:ON
