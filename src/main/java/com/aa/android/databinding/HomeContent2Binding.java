/*
 * Declares the typed view fields and the three bindable variables of the home_content2 layout,
 * together with static factories that inflate or bind it. The constructor fills every view field
 * once. A subclass supplies the view instances and implements the three setters, while the getters
 * return the protected fields. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.home_content2, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent. homeAadvantage holds the binding object of the included
 * loyalty card layout, not a view.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.legacy.widget.Space;

import com.aa.android.R;
import com.aa.android.home.viewmodel.HomeInteractor;
import com.aa.android.home.viewmodel.HomeViewModel;
import com.aa.android.notificationcenter.view.NotificationBellView;
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel;
import com.aa.android.widget.CalloutView;

/**
 * Abstract, so a caller always gets the subclass that inflateInternal or bind creates, and the
 * setters behave as that subclass defines.
 */
public abstract class HomeContent2Binding extends ViewDataBinding {
    @NonNull
    public final Space businessCalloutBottomSpacer;

    @NonNull
    public final CalloutView businessContentCallout;

    @NonNull
    public final ImageButton chatIcon;

    @NonNull
    public final ComposeView connectionBannerComposable;

    @NonNull
    public final FrameLayout dynamicContentContainer;

    @Bindable
    protected HomeInteractor mHomeInteractor;

    @Bindable
    protected NotificationCenterViewModel mNotificationCenterViewModel;

    @Bindable
    protected HomeViewModel mViewModel;

    /**
     * This holds the child binding object for the included layout; its own views are reached
     * through it.
     */
    @NonNull
    public final HomeAadvantageBinding homeAadvantage;

    @NonNull
    public final ImageView homeLogo;

    @NonNull
    public final LinearLayout homeLogoLayout;

    @NonNull
    public final NotificationBellView notificationBellView;

    @NonNull
    public final CalloutView travelCueCallout;

    @NonNull
    public final Space travelCueCalloutBottomSpacer;

    @NonNull
    public final FragmentContainerView travelCueFragment;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     */
    protected HomeContent2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            Space businessCalloutBottomSpacer, CalloutView businessContentCallout,
            ImageButton chatIcon, ComposeView connectionBannerComposable,
            FrameLayout dynamicContentContainer, HomeAadvantageBinding homeAadvantage,
            ImageView homeLogo, LinearLayout homeLogoLayout, NotificationBellView notificationBellView,
            CalloutView travelCueCallout, Space travelCueCalloutBottomSpacer,
            FragmentContainerView travelCueFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.businessCalloutBottomSpacer = businessCalloutBottomSpacer;
        this.businessContentCallout = businessContentCallout;
        this.chatIcon = chatIcon;
        this.connectionBannerComposable = connectionBannerComposable;
        this.dynamicContentContainer = dynamicContentContainer;
        this.homeAadvantage = homeAadvantage;
        this.homeLogo = homeLogo;
        this.homeLogoLayout = homeLogoLayout;
        this.notificationBellView = notificationBellView;
        this.travelCueCallout = travelCueCallout;
        this.travelCueCalloutBottomSpacer = travelCueCalloutBottomSpacer;
        this.travelCueFragment = travelCueFragment;
    }

    /**
     * Each subclass setter decides whether a new value marks views dirty and schedules a rebind.
     */
    public abstract void setHomeInteractor(@Nullable HomeInteractor homeInteractor);

    public abstract void setNotificationCenterViewModel(
            @Nullable NotificationCenterViewModel notificationCenterViewModel);

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeInteractor getHomeInteractor() {
        return mHomeInteractor;
    }

    @Nullable
    public NotificationCenterViewModel getNotificationCenterViewModel() {
        return mNotificationCenterViewModel;
    }

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HomeContent2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached view tree with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeContent2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the returned view
        // is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeContent2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this type, so the layout resource must be the one this class
        // describes.
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_content2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HomeContent2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing a null root and false inflates a view with no parent and no layout parameters
        // taken from one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_content2, null, false, component);
    }

    public static HomeContent2Binding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of creating a new one, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeContent2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from home_content2.
        return (HomeContent2Binding)bind(component, view, R.layout.home_content2);
    }
}
