/*
 * Declares the view handles and the bindable view-model slot for the confirmation layout, with
 * setViewModel left abstract for a subclass that fills the views. Instances come from the inflate
 * and bind overloads. The forms without a component pass DataBindingUtil's default component down
 * to the deprecated ones, which hand R.layout.ssr_confirmation to ViewDataBinding's
 * inflateInternal or bind. The six view fields are final and fixed at construction, while
 * mViewModel changes through setViewModel.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.ssr.SSRConfirmationViewModel;

public abstract class SsrConfirmationBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView cardDescription;

    @NonNull
    public final AppCompatTextView cardTitle;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final AppCompatTextView footer;

    @NonNull
    public final CardView reviewCard;

    @NonNull
    public final AppCompatTextView url;

    /**
     * Starts null, so getViewModel returns null until setViewModel has run.
     */
    @Bindable
    protected SSRConfirmationViewModel mViewModel;

    /**
     * The views are stored in argument order without checks. A subclass passing them in another
     * order would attach the wrong view to each name.
     */
    protected SsrConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView cardDescription, AppCompatTextView cardTitle, Button confirmButton,
            AppCompatTextView footer, CardView reviewCard, AppCompatTextView url) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardDescription = cardDescription;
        this.cardTitle = cardTitle;
        this.confirmButton = confirmButton;
        this.footer = footer;
        this.reviewCard = reviewCard;
        this.url = url;
    }

    public abstract void setViewModel(@Nullable SSRConfirmationViewModel viewModel);

    @Nullable
    public SSRConfirmationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SsrConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which inflates with no parent and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SsrConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SsrConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SsrConfirmationBinding>inflateInternal(inflater, R.layout.ssr_confirmation, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SsrConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates unattached, so the caller adds the root view to a parent if one is needed.
        return ViewDataBinding.<SsrConfirmationBinding>inflateInternal(inflater, R.layout.ssr_confirmation, null, false, component);
    }

    public static SsrConfirmationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SsrConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout, because the layout id chooses
        // which binding is built.
        return (SsrConfirmationBinding)bind(component, view, R.layout.ssr_confirmation);
    }
}
