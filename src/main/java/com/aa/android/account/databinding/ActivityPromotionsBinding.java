/*
 * Inflates or binds the activity_promotions layout and holds a PromotionsViewModel for it. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads, which give the layout id to ViewDataBinding and cast the result to this type. A
 * concrete subclass supplies setViewModel. getViewModel only reads mViewModel, which stays null
 * until a model is stored there.
 */
package com.aa.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.account.R;
import com.aa.android.account.viewModel.PromotionsViewModel;

/**
 * Binding of activity_promotions: holds the promotions view model; no view reads from it.
 */
public abstract class ActivityPromotionsBinding extends ViewDataBinding {

    @Bindable
    protected PromotionsViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the binding tracks, and it goes
     * unchanged to ViewDataBinding.
     */
    protected ActivityPromotionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable PromotionsViewModel viewModel);

    @Nullable
    public PromotionsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityPromotionsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPromotionsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot,
                                                    @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root. The cast holds only while
        // activity_promotions is bound to this class.
        return (ActivityPromotionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_promotions, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPromotionsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // A null parent with false means the view is neither attached nor given layout params from
        // a parent.
        return (ActivityPromotionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_promotions, null, false, component);
    }

    public static ActivityPromotionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPromotionsBinding bind(@NonNull View view, @Nullable Object component) {
        // This looks up the binding for a view already inflated from activity_promotions rather
        // than inflating a new one.
        return (ActivityPromotionsBinding) bind(component, view, R.layout.activity_promotions);
    }
}
