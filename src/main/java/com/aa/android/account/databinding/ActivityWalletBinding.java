/*
 * Declares the public side of the wallet screen binding: one final field per view that has an id,
 * plus the bindable view model. Its static inflate and bind helpers all route through
 * DataBindingUtil with the activity_wallet layout. A concrete subclass supplies the views from its
 * bindings array and implements setViewModel. Callers either inflate the layout fresh or bind a
 * view that was already inflated from that layout.
 */
package com.aa.android.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.account.R;

/**
 * The view fields are final and set once in the constructor, so the references never change for
 * the life of the binding.
 */
public abstract class ActivityWalletBinding extends ViewDataBinding {
    @NonNull
    public final com.aa.android.widget.textview.AATextView buttonText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView indicator;
    @NonNull
    public final android.widget.LinearLayout milesAndUpgradesContainer;
    @NonNull
    public final com.aa.android.widget.textview.AATextView milesAndUpgradesHeader;
    @NonNull
    public final android.widget.LinearLayout rewardsAndGiftExtraContainer;
    @NonNull
    public final com.aa.android.widget.textview.AATextView rewardsAndGiftHeader;
    @NonNull
    public final android.widget.LinearLayout rewardsAndGiftTopTwoContainer;
    @NonNull
    public final android.widget.LinearLayout showMoreButton;
    /**
     * Holds the current model, written by setViewModel; it may be null.
     */
    @Bindable
    protected com.aa.android.account.viewModel.WalletViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable objects the subclass will
     * register; the views arrive already cast from the subclass's bindings array.
     */
    protected ActivityWalletBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.aa.android.widget.textview.AATextView buttonText
        , androidx.appcompat.widget.AppCompatImageView indicator
        , android.widget.LinearLayout milesAndUpgradesContainer
        , com.aa.android.widget.textview.AATextView milesAndUpgradesHeader
        , android.widget.LinearLayout rewardsAndGiftExtraContainer
        , com.aa.android.widget.textview.AATextView rewardsAndGiftHeader
        , android.widget.LinearLayout rewardsAndGiftTopTwoContainer
        , android.widget.LinearLayout showMoreButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonText = buttonText;
        this.indicator = indicator;
        this.milesAndUpgradesContainer = milesAndUpgradesContainer;
        this.milesAndUpgradesHeader = milesAndUpgradesHeader;
        this.rewardsAndGiftExtraContainer = rewardsAndGiftExtraContainer;
        this.rewardsAndGiftHeader = rewardsAndGiftHeader;
        this.rewardsAndGiftTopTwoContainer = rewardsAndGiftTopTwoContainer;
        this.showMoreButton = showMoreButton;
    }
    /**
     * Each subclass decides whether setting the model marks anything dirty or schedules a rebind.
     */
    public abstract void setViewModel(@Nullable com.aa.android.account.viewModel.WalletViewModel viewModel);
    @Nullable
    public com.aa.android.account.viewModel.WalletViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ActivityWalletBinding>inflate(inflater, R.layout.activity_wallet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a hierarchy itself.
        return androidx.databinding.DataBindingUtil.<ActivityWalletBinding>inflate(inflater, R.layout.activity_wallet, null, false, bindingComponent);
    }
    public static ActivityWalletBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWalletBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Creates the binding for a view already inflated from activity_wallet, using that layout
        // id; the cast relies on the view coming from that layout.
        return (ActivityWalletBinding)bind(bindingComponent, view, R.layout.activity_wallet);
    }
}
