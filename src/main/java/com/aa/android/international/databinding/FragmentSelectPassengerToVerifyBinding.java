/*
 * Declares the views of the passenger selection layout: a card view, a continue button, a Compose
 * host for a modal alert, a RecyclerView of passengers and a title text view. It has no bindable
 * variable, so callers reach the views through these public fields and fill them in code. Every
 * static inflate and bind method resolves to fragment_select_passenger_to_verify and casts the
 * result to this type.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.international.R;

public abstract class FragmentSelectPassengerToVerifyBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final Button continueButton;


    @NonNull
    public final ComposeView modalAlert;

    @NonNull
    public final RecyclerView passengers;

    @NonNull
    public final AppCompatTextView titleTextview;

    /**
     * The view references are stored as given. _localFieldCount goes to the base class, which uses
     * it to size its slots for observed values.
     */
    protected FragmentSelectPassengerToVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                     CardView cardView, Button continueButton, ComposeView modalAlert, RecyclerView passengers,
                                                     AppCompatTextView titleTextview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.continueButton = continueButton;
        this.modalAlert = modalAlert;
        this.passengers = passengers;
        this.titleTextview = titleTextview;
    }

    @NonNull
    public static FragmentSelectPassengerToVerifyBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root,
                                                                 boolean attachToRoot) {
        // Uses DataBindingUtil's default component and passes root and attachToRoot unchanged to
        // inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSelectPassengerToVerifyBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root,
                                                                 boolean attachToRoot,
                                                                 @Nullable Object component) {
        return (FragmentSelectPassengerToVerifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_passenger_to_verify, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSelectPassengerToVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSelectPassengerToVerifyBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable Object component) {
        // This inflates with no parent and does not attach, so the caller must place the returned
        // root view.
        return (FragmentSelectPassengerToVerifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_passenger_to_verify, null, false, component);
    }

    public static FragmentSelectPassengerToVerifyBinding bind(@NonNull View view) {
        // Delegates with the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSelectPassengerToVerifyBinding bind(@NonNull View view,
                                                              @Nullable Object component) {
        // The cast fails if the binding found for the view is not of this type.
        return (FragmentSelectPassengerToVerifyBinding) bind(component, view, R.layout.fragment_select_passenger_to_verify);
    }
}
