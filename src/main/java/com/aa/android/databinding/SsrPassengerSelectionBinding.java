/*
 * Declares the typed view fields and the bindable viewModel property for the
 * ssr_passenger_selection layout, together with static factories that inflate or bind that layout.
 * Every factory ends in ViewDataBinding's inflateInternal or bind with that layout id and casts
 * the result to this type. The overloads without a component pass DataBindingUtil's default
 * component. setViewModel is abstract, so a subclass decides how a new view model is stored and
 * rebound.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.ssr.SSRPassengerSelectionViewModel;

public abstract class SsrPassengerSelectionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView closeButton;
    @NonNull
    public final Button doneButton;
    @NonNull
    public final AppCompatTextView header;
    @NonNull
    public final RecyclerView passengerList;
    @NonNull
    public final LinearLayout ssrPassengerSelectionLayout;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected SSRPassengerSelectionViewModel mViewModel;

    protected SsrPassengerSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView closeButton
        , Button doneButton
        , AppCompatTextView header
        , RecyclerView passengerList
        , LinearLayout ssrPassengerSelectionLayout
        , AppCompatTextView title
        , Toolbar toolbar
    ) {
        // _localFieldCount tells the base class how many observed fields to keep slots for; the
        // subclass supplies its own count.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.doneButton = doneButton;
        this.header = header;
        this.passengerList = passengerList;
        this.ssrPassengerSelectionLayout = ssrPassengerSelectionLayout;
        this.title = title;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable com.aa.android.ssr.SSRPassengerSelectionViewModel ViewModel);

    @Nullable
    public com.aa.android.ssr.SSRPassengerSelectionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SsrPassengerSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and forwards to the overload that takes
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SsrPassengerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SsrPassengerSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned root stands alone.
        return (SsrPassengerSelectionBinding)inflateInternal(inflater, R.layout.ssr_passenger_selection, null, false, component);
    }
    @Deprecated
    @NonNull
    public static SsrPassengerSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes that inflateInternal returns a binding of this type for this layout id.
        return (SsrPassengerSelectionBinding)inflateInternal(inflater, R.layout.ssr_passenger_selection, root, attachToRoot, component);
    }
    public static SsrPassengerSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SsrPassengerSelectionBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with the layout id; the cast assumes the result
        // belongs to this type.
        return (SsrPassengerSelectionBinding)bind(component, view, R.layout.ssr_passenger_selection);
    }
}
