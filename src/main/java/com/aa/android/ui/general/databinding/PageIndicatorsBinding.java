/*
 * Abstract data binding for the page indicators layout, exposing its PageIndicatorView root and
 * RadioGroup as public final fields. Every bind and inflate overload ends in ViewDataBinding's
 * bind or inflateInternal with the page_indicators layout id. Overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.general.R;
import com.aa.android.widget.PageIndicatorView;

public abstract class PageIndicatorsBinding extends ViewDataBinding {

    @NonNull
    public final PageIndicatorView pageIndicatorView;

    @NonNull
    public final RadioGroup pagerIndicator;

    /**
     * _localFieldCount is the number of observed fields the subclass watches.
     * PageIndicatorsBindingImpl passes 0.
     */
    protected PageIndicatorsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PageIndicatorView pageIndicatorView, RadioGroup pagerIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageIndicatorView = pageIndicatorView;
        this.pagerIndicator = pagerIndicator;
    }

    public static PageIndicatorsBinding bind(@NonNull View view) {
        // This is the usual entry point; it forwards to the deprecated overload with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PageIndicatorsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the binding made for this view is a PageIndicatorsBinding; any other
        // type throws ClassCastException.
        return (PageIndicatorsBinding) bind(component, view, R.layout.page_indicators);
    }

    @NonNull
    public static PageIndicatorsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PageIndicatorsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PageIndicatorsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // This overload never attaches: the parent is null and attachToRoot is false.
        return (PageIndicatorsBinding) inflateInternal(inflater, R.layout.page_indicators, null,
                false, component);
    }

    @Deprecated
    @NonNull
    public static PageIndicatorsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, root receives the inflated view. The binding's root still
        // refers to the layout's own root.
        return (PageIndicatorsBinding) inflateInternal(inflater, R.layout.page_indicators, root,
                attachToRoot, component);
    }
}
