/*
 * Gives typed access to the views of R.layout.fragment_widget and carries a CardviewModel and a
 * CardviewViewModel for the layout's expressions. It holds twelve final view fields plus the
 * included spinner layout as a nested SpinnerLayoutBinding, all set once by the constructor.
 * Instances come from the inflate overloads, which build a new tree, or the bind overloads, which
 * wrap an existing one. The non-deprecated overloads supply DataBindingUtil's default component.
 * Values go in through the abstract setters, and the getters return the protected fields
 * unchanged.
 */
package com.aa.android.ui.american.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.american.R;
import com.aa.android.ui.american.cardview.model.CardviewModel;
import com.aa.android.ui.american.cardview.viewmodel.CardviewViewModel;
import com.aa.android.widget.AACardView;
import com.aa.android.widget.AAToolbar;

public abstract class FragmentWidgetBinding extends ViewDataBinding {

    @NonNull
    public final ImageView cancel;

    @NonNull
    public final AACardView cardviewContainer;

    @NonNull
    public final FrameLayout cardviewContent;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final AppCompatTextView header;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ImageView pushDown;

    @NonNull
    public final RelativeLayout secondaryContainer;

    @NonNull
    public final AAToolbar secondaryToolbar;

    /**
     * This is a nested binding rather than a view. The included layout's own views are reached
     * through it, and spinnerLayout.getRoot() gives that layout's root.
     */
    @NonNull
    public final SpinnerLayoutBinding spinnerLayout;

    @NonNull
    public final AAToolbar toolbar;

    @NonNull
    public final View topSeparator;

    @NonNull
    public final ScrollView widgetFragmentScrollView;

    /**
     * This class never writes mModel, so getModel returns null until a subclass assigns it. The
     * same holds for mViewModel.
     */
    @Bindable
    protected CardviewModel mModel;

    @Bindable
    protected CardviewViewModel mViewModel;

    /**
     * The view arguments arrive in alphabetical field order, and a subclass must pass them in
     * exactly that order. Several share a type, such as the three ImageViews and the two
     * AAToolbars, so a swap would still compile but wire the wrong views.
     */
    protected FragmentWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cancel,
            AACardView cardviewContainer, FrameLayout cardviewContent, RelativeLayout container,
            AppCompatTextView header, ImageView logo, ImageView pushDown, RelativeLayout secondaryContainer,
            AAToolbar secondaryToolbar, SpinnerLayoutBinding spinnerLayout, AAToolbar toolbar,
            View topSeparator, ScrollView widgetFragmentScrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.cardviewContainer = cardviewContainer;
        this.cardviewContent = cardviewContent;
        this.container = container;
        this.header = header;
        this.logo = logo;
        this.pushDown = pushDown;
        this.secondaryContainer = secondaryContainer;
        this.secondaryToolbar = secondaryToolbar;
        this.spinnerLayout = spinnerLayout;
        this.toolbar = toolbar;
        this.topSeparator = topSeparator;
        this.widgetFragmentScrollView = widgetFragmentScrollView;
    }

    /**
     * Abstract, so the concrete binding decides how a new model reaches the views.
     */
    public abstract void setModel(@Nullable CardviewModel model);

    @Nullable
    public CardviewModel getModel() {
        return mModel;
    }

    public abstract void setViewModel(@Nullable CardviewViewModel viewModel);

    @Nullable
    public CardviewViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passes no parent, so the inflated tree is detached until the caller adds it somewhere.
     */
    @NonNull
    public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the new tree is added to root, following LayoutInflater's
        // meaning of these arguments.
        return ViewDataBinding.<FragmentWidgetBinding>inflateInternal(inflater, R.layout.fragment_widget, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWidgetBinding>inflateInternal(inflater, R.layout.fragment_widget, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_widget instead of inflating a new tree.
     */
    public static FragmentWidgetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWidgetBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWidgetBinding)bind(component, view, R.layout.fragment_widget);
    }
}
