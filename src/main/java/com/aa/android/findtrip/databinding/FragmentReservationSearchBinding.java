/*
 * Holds the find-trip search form's views and its current view model, while the implementing
 * subclass does the actual binding. The static inflate methods build the view tree from
 * R.layout.fragment_reservation_search, and bind attaches to a view already inflated from that
 * layout. The overloads without a component pass DataBindingUtil's default one. Callers then
 * attach the view model through setViewModel.
 */
package com.aa.android.findtrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.findtrip.R;
import com.aa.android.findtrip.viewModel.ReservationSearchViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of layout fragment_reservation_search: the find-trip form (first name, last name,
 * confirmation code) whose fields are bound both ways to the view model's LiveData.
 */
public abstract class FragmentReservationSearchBinding extends ViewDataBinding {

    /**
     * The views come from the layout and are passed in by the subclass constructor. They are
     * final, so they stay the same for the binding's whole lifetime.
     */
    @NonNull
    public final TextInputEditText firstNameField;

    @NonNull
    public final TextInputLayout firstNameLayout;

    @NonNull
    public final TextInputEditText lastNameField;

    @NonNull
    public final TextInputLayout lastNameLayout;

    @NonNull
    public final TextInputEditText pnrIdentifierField;

    @NonNull
    public final TextInputLayout pnrIdentifierLayout;

    @NonNull
    public final Button search;

    @Bindable
    protected ReservationSearchViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches. super stores the
     * root and the component before the views are assigned.
     */
    protected FragmentReservationSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               TextInputEditText firstNameField,
                                               TextInputLayout firstNameLayout,
                                               TextInputEditText lastNameField,
                                               TextInputLayout lastNameLayout,
                                               TextInputEditText pnrIdentifierField,
                                               TextInputLayout pnrIdentifierLayout,
                                               Button search) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstNameField = firstNameField;
        this.firstNameLayout = firstNameLayout;
        this.lastNameField = lastNameField;
        this.lastNameLayout = lastNameLayout;
        this.pnrIdentifierField = pnrIdentifierField;
        this.pnrIdentifierLayout = pnrIdentifierLayout;
        this.search = search;
    }

    public abstract void setViewModel(@Nullable ReservationSearchViewModel viewModel);

    /**
     * Returns null until a view model is set, or after it is cleared with null.
     */
    @Nullable
    public ReservationSearchViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentReservationSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentReservationSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot,
                                                           @Nullable Object bindingComponent) {
        // With attachToRoot the inflated root is added to root; root may be null.
        return ViewDataBinding.<FragmentReservationSearchBinding>inflateInternal(inflater, R.layout.fragment_reservation_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentReservationSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentReservationSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container itself.
        return ViewDataBinding.<FragmentReservationSearchBinding>inflateInternal(inflater, R.layout.fragment_reservation_search, null, false, bindingComponent);
    }

    public static FragmentReservationSearchBinding bind(@NonNull View view) {
        // Use this for a view that was already inflated from this layout, rather than inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentReservationSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The library builds the binding that belongs to the given layout id, which is why the
        // cast to this type holds.
        return (FragmentReservationSearchBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_reservation_search);
    }
}
