/*
 * Abstract data-binding base for the notification bell layout. It holds the badge ImageView and
 * the bell icon view taken from the inflated layout, plus the bindable view model. Every inflate
 * and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.notificationcenter_bell. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass implements setViewModel and stores the value
 * in mViewModel, which getViewModel returns.
 */
package com.aa.android.notificationcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.notificationcenter.R;
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel;

public abstract class NotificationcenterBellBinding extends ViewDataBinding {

    @NonNull
    public final ImageView notificationBadge;

    @NonNull
    public final AppCompatImageView notificationBellIcon;


    /**
     * Written only by the subclass's setViewModel and null until that runs, so getViewModel
     * returns null on a fresh binding.
     */
    @Bindable
    protected NotificationCenterViewModel mViewModel;

    /**
     * The subclass passes in the views after mapping the layout. _localFieldCount is the number of
     * observable slots ViewDataBinding keeps for this binding.
     */
    protected NotificationcenterBellBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView notificationBadge, AppCompatImageView notificationBellIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notificationBadge = notificationBadge;
        this.notificationBellIcon = notificationBellIcon;
    }

    public abstract void setViewModel(@Nullable NotificationCenterViewModel viewModel);

    @Nullable
    public NotificationCenterViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NotificationcenterBellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NotificationcenterBellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<NotificationcenterBellBinding>inflateInternal(inflater, R.layout.notificationcenter_bell, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationcenterBellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NotificationcenterBellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root and false, so the returned view is unattached and has no parent
        // layout parameters.
        return ViewDataBinding.<NotificationcenterBellBinding>inflateInternal(inflater, R.layout.notificationcenter_bell, null, false, component);
    }

    public static NotificationcenterBellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationcenterBellBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps a view that is already inflated; the view must come from notificationcenter_bell
        // for the cast to hold.
        return (NotificationcenterBellBinding)bind(component, view, R.layout.notificationcenter_bell);
    }
}
