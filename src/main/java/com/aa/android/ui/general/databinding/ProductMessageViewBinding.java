/*
 * Abstract data binding for a product message layout. It exposes two text views and a status image
 * as public final fields. The static bind and inflate overloads route to ViewDataBinding's bind
 * and inflateInternal with the product_message_view layout, and use DataBindingUtil's default
 * component when none is given.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.general.R;

public abstract class ProductMessageViewBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView productInformation;

    @NonNull
    public final AppCompatTextView productName;

    @NonNull
    public final ImageView productStatusImage;

    /**
     * The subclass passes the views in this order. Two text views swapped would still compile but
     * bind the wrong widgets.
     */
    protected ProductMessageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView productInformation, AppCompatTextView productName,
            ImageView productStatusImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productInformation = productInformation;
        this.productName = productName;
        this.productStatusImage = productStatusImage;
    }

    public static ProductMessageViewBinding bind(@NonNull View view) {
        // This is the plain entry point; it forwards to the deprecated overload with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductMessageViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the binding found for this view is a ProductMessageViewBinding; any
        // other type throws ClassCastException.
        return (ProductMessageViewBinding) bind(component, view, R.layout.product_message_view);
    }

    @NonNull
    public static ProductMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
        // This leads to the overload that inflates with a null parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductMessageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProductMessageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given and nothing is attached. The caller adds the returned root itself.
        return (ProductMessageViewBinding) inflateInternal(inflater, R.layout.product_message_view,
                null, false, component);
    }

    @Deprecated
    @NonNull
    public static ProductMessageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, root receives the inflated view. The returned binding still
        // points at the layout's own views.
        return (ProductMessageViewBinding) inflateInternal(inflater, R.layout.product_message_view,
                root, attachToRoot, component);
    }
}
