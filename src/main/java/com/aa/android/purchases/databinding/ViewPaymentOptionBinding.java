/*
 * Declares the binding for the view_payment_option layout: it holds the six views a payment row
 * uses and a bindable Payment, and it offers static inflate and bind factories. Each factory goes
 * through DataBindingUtil with R.layout.view_payment_option, uses the default DataBindingComponent
 * when none is given, and casts the result to this type. setPayment is abstract, so a subclass
 * decides how Payment values reach the views.
 */
package com.aa.android.purchases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.model.payment.Payment;
import com.aa.android.purchases.R;

public abstract class ViewPaymentOptionBinding extends ViewDataBinding {
    @NonNull
    public final com.aa.android.widget.textview.AATextView storedCardEdit;
    @NonNull
    public final com.aa.android.widget.textview.AATextView storedCardLastFour;
    @NonNull
    public final com.aa.android.widget.RadioRelativeLayout storedCardLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView storedCardLogo;
    @NonNull
    public final com.aa.android.widget.textview.AATextView storedCardNick;
    @NonNull
    public final android.widget.RadioButton storedCardRadioButton;
    /**
     * Written by the subclass's setPayment; getPayment returns whatever was last stored, which may
     * be null.
     */
    @Bindable
    protected Payment mPayment;

    /**
     * Receives views the subclass has already looked up and keeps them in final fields;
     * _localFieldCount is the number of observable objects the subclass tracks.
     */
    protected ViewPaymentOptionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.aa.android.widget.textview.AATextView storedCardEdit
        , com.aa.android.widget.textview.AATextView storedCardLastFour
        , com.aa.android.widget.RadioRelativeLayout storedCardLayout
        , androidx.appcompat.widget.AppCompatImageView storedCardLogo
        , com.aa.android.widget.textview.AATextView storedCardNick
        , android.widget.RadioButton storedCardRadioButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.storedCardEdit = storedCardEdit;
        this.storedCardLastFour = storedCardLastFour;
        this.storedCardLayout = storedCardLayout;
        this.storedCardLogo = storedCardLogo;
        this.storedCardNick = storedCardNick;
        this.storedCardRadioButton = storedCardRadioButton;
    }

    public abstract void setPayment(@Nullable Payment payment);

    @Nullable
    public Payment getPayment() {
        return mPayment;
    }

    @NonNull
    public static ViewPaymentOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPaymentOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is false, root only supplies layout parameters and the returned root
        // view is not added to it.
        return (ViewPaymentOptionBinding)DataBindingUtil.inflate(inflater, R.layout.view_payment_option, root, attachToRoot, component);
    }
    @NonNull
    public static ViewPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPaymentOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and no attachment, so the caller must add getRoot() to a
        // container itself.
        return (ViewPaymentOptionBinding)DataBindingUtil.inflate(inflater, R.layout.view_payment_option, null, false, component);
    }
    public static ViewPaymentOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewPaymentOptionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view already inflated from view_payment_option instead of inflating a new one.
        return (ViewPaymentOptionBinding)bind(component, view, R.layout.view_payment_option);
    }
}
