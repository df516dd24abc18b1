/*
 * Declares the view references for the control_payment_option layout and the static factories that
 * inflate or bind it, leaving the subclass to find and cast the views. Every factory passes the
 * same layout id to ViewDataBinding's inflateInternal or bind. When no component is passed, they
 * use DataBindingUtil.getDefaultComponent.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class ControlPaymentOptionBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView cardDetailLabel;

    @NonNull
    public final TableRow cardDetailRow;

    @NonNull
    public final AppCompatTextView editableIndicator;

    @NonNull
    public final TableRow paymentDetailsRow;

    @NonNull
    public final AppCompatTextView storedCardLastFour;

    @NonNull
    public final RelativeLayout storedCardLayout;

    @NonNull
    public final AppCompatTextView storedCardNick;

    @NonNull
    public final RadioButton storedCardRadioButton;

    @NonNull
    public final AppCompatTextView viewAllCardsButton;

    @NonNull
    public final TableRow viewAllCardsRow;

    /**
     * The views arrive already found and cast by the subclass. _localFieldCount sets how many
     * observable slots the base class allocates; ControlPaymentOptionBindingImpl passes 0.
     */
    protected ControlPaymentOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView cardDetailLabel, TableRow cardDetailRow, AppCompatTextView editableIndicator, TableRow paymentDetailsRow, AppCompatTextView storedCardLastFour, RelativeLayout storedCardLayout, AppCompatTextView storedCardNick, RadioButton storedCardRadioButton, AppCompatTextView viewAllCardsButton, TableRow viewAllCardsRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardDetailLabel = cardDetailLabel;
        this.cardDetailRow = cardDetailRow;
        this.editableIndicator = editableIndicator;
        this.paymentDetailsRow = paymentDetailsRow;
        this.storedCardLastFour = storedCardLastFour;
        this.storedCardLayout = storedCardLayout;
        this.storedCardNick = storedCardNick;
        this.storedCardRadioButton = storedCardRadioButton;
        this.viewAllCardsButton = viewAllCardsButton;
        this.viewAllCardsRow = viewAllCardsRow;
    }

    @Deprecated
    public static ControlPaymentOptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The returned binding is cast to this type, so the view must be the root of a
        // control_payment_option layout.
        return (ControlPaymentOptionBinding)bind(component, view, R.layout.control_payment_option);
    }

    @NonNull
    public static ControlPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControlPaymentOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ControlPaymentOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters, and the inflated root
        // stays detached.
        return (ControlPaymentOptionBinding)inflateInternal(inflater, R.layout.control_payment_option, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ControlPaymentOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ControlPaymentOptionBinding)inflateInternal(inflater, R.layout.control_payment_option, null, false, component);
    }

    public static ControlPaymentOptionBinding bind(@NonNull View view) {
        // Uses the default component, then relies on the same layout-id cast as the two-argument
        // bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
