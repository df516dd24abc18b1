/*
 * Holds the seven views of the fragment_reaccom layout and provides static inflate and bind entry
 * points that return a binding for it. It declares no variables, so a subclass only has to pass
 * the views to the constructor. Each inflate overload goes through ViewDataBinding.inflateInternal
 * with fragment_reaccom, and each bind overload goes through the layout-id bind, defaulting to
 * DataBindingUtil's default component.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentReaccomBinding extends ViewDataBinding {
    @NonNull
    public final Button acceptButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView contactMessage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView downgradeMessage;
    @NonNull
    public final ListView flightsList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView statusMessage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @NonNull
    public final View titleFlightDivider;

    /**
     * The views arrive already cast, in this parameter order; _localFieldCount goes to the
     * superclass for observable registrations.
     */
    protected FragmentReaccomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button acceptButton
        , androidx.appcompat.widget.AppCompatTextView contactMessage
        , androidx.appcompat.widget.AppCompatTextView downgradeMessage
        , ListView flightsList
        , androidx.appcompat.widget.AppCompatTextView statusMessage
        , androidx.appcompat.widget.AppCompatTextView title
        , View titleFlightDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.contactMessage = contactMessage;
        this.downgradeMessage = downgradeMessage;
        this.flightsList = flightsList;
        this.statusMessage = statusMessage;
        this.title = title;
        this.titleFlightDivider = titleFlightDivider;
    }
    @NonNull
    public static FragmentReaccomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentReaccomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentReaccomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast holds because fragment_reaccom is the layout this binding type is created for.
        return (FragmentReaccomBinding)ViewDataBinding.inflateInternal(inflater, com.aa.android.R.layout.fragment_reaccom, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentReaccomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentReaccomBinding)ViewDataBinding.inflateInternal(inflater, com.aa.android.R.layout.fragment_reaccom, root, attachToRoot, bindingComponent);
    }
    public static FragmentReaccomBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_reaccom; returns a binding for it instead of
        // inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentReaccomBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentReaccomBinding)bind(bindingComponent, view, com.aa.android.R.layout.fragment_reaccom);
    }
}
