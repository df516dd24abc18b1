package com.aa.android.upgrades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.upgrades.R;
import com.aa.android.widget.textview.AACheckBox;
import com.aa.android.widget.textview.AATextView;
import com.aa.android.widget.textview.AutoMinimizeTextView;

/**
 * Binding for the flight_500mile_upgrade_row layout. Each public field is one view from that
 * layout and is set once in the constructor. To get different views, inflate or bind a new
 * instance.
 */
public abstract class Flight500mileUpgradeRowBinding extends ViewDataBinding {

    @NonNull
    public final AACheckBox requestCheckbox;

    @NonNull
    public final AATextView origin;

    @NonNull
    public final ImageView cityToArrow;

    @NonNull
    public final AATextView destination;

    @NonNull
    public final AATextView departingLabel;

    @NonNull
    public final AATextView requestedConfirmedLabel;

    @NonNull
    public final View citypairDateDivider;

    @NonNull
    public final LinearLayout upgradeTypeLayout;

    @NonNull
    public final AATextView upgradeCountLabel;

    @NonNull
    public final AutoMinimizeTextView upgradeTypeLabel;

    @NonNull
    public final AATextView miles;

    @NonNull
    public final View detailsDivider;

    @NonNull
    public final FlightUpgradePassengerDetailsBinding detailsContainer;

    /**
     * Views arrive in alphabetical order of field name, not in declaration order. Several
     * parameters share a type, such as the five AATextView ones, so swapping two of them still
     * compiles but wires the wrong view.
     */
    protected Flight500mileUpgradeRowBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView cityToArrow, View citypairDateDivider, AATextView departingLabel, AATextView destination, FlightUpgradePassengerDetailsBinding detailsContainer, View detailsDivider, AATextView miles, AATextView origin, AACheckBox requestCheckbox, AATextView requestedConfirmedLabel, AATextView upgradeCountLabel, AutoMinimizeTextView upgradeTypeLabel, LinearLayout upgradeTypeLayout) {
        super(bindingComponent, root, localFieldCount);
        this.cityToArrow = cityToArrow;
        this.citypairDateDivider = citypairDateDivider;
        this.departingLabel = departingLabel;
        this.destination = destination;
        this.detailsContainer = detailsContainer;
        // Makes this binding the container of detailsContainer, so rebind requests from the nested
        // binding go through this one and both run in the same pass.
        setContainedBinding(this.detailsContainer);;
        this.detailsDivider = detailsDivider;
        this.miles = miles;
        this.origin = origin;
        this.requestCheckbox = requestCheckbox;
        this.requestedConfirmedLabel = requestedConfirmedLabel;
        this.upgradeCountLabel = upgradeCountLabel;
        this.upgradeTypeLabel = upgradeTypeLabel;
        this.upgradeTypeLayout = upgradeTypeLayout;
    }

    /**
     * This method handles the inflation of {@link #inflate(LayoutInflater, ViewGroup, boolean, DataBindingComponent)}, adding
     * {@code DataBindingUtil.getDefaultComponent()} as a argument.
     *
     * @param inflater  The LayoutInflater used to inflate the binding.
     * @param root      The parent to use for the inflated binding's layout params and as the parent of this
     *                  binding.
     * @param attachToRoot Whether the inflated hierarchy is attached to {@code root} (with the root's
     *                     layout params) (if {@code true}) or simply returned as a configured but parentless
     *                     View (if {@code false}).
     * @return The bound layout as Flight500mileUpgradeRowBinding.
     */
    @NonNull
    public static Flight500mileUpgradeRowBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes whatever default component DataBindingUtil holds, which is null if none was ever
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater  The LayoutInflater used to inflate the binding.
     * @param root      The parent to use for the inflated binding's layout params and as the parent of this
     *                  binding.
     * @param attachToRoot Whether the inflated hierarchy is attached to {@code root} (with the root's
     *                     layout params) (if {@code true}) or simply returned as a configured but parentless
     *                     View (if {@code false}).
     * @param bindingComponent An instance of DataBindingComponent
     *
     * @return The bound layout as Flight500mileUpgradeRowBinding.
     */
    @NonNull
    public static Flight500mileUpgradeRowBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from this layout id, so the cast to this type
        // holds only for flight_500mile_upgrade_row.
        return DataBindingUtil.<Flight500mileUpgradeRowBinding>inflate(inflater, R.layout.flight_500mile_upgrade_row,
                root, attachToRoot, bindingComponent);
    }

    /**
     * This method handles the inflation of {@link #inflate(LayoutInflater, ViewGroup, boolean, DataBindingComponent)}, adding
     * {@code null} as the parent and {@code false} as {@code attachToParent}.
     *
     * @param inflater  The LayoutInflater used to inflate the binding.
     * @return The bound layout as Flight500mileUpgradeRowBinding.
     */
    @NonNull
    public static Flight500mileUpgradeRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the one-argument-plus-component overload, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method handles the inflation of {@link #inflate(LayoutInflater, ViewGroup, boolean, DataBindingComponent)}, adding
     * {@code null} as the parent and {@code false} as {@code attachToParent}.
     *
     * @param inflater  The LayoutInflater used to inflate the binding.
     * @param bindingComponent An instance of DataBindingComponent
     *
     * @return The bound layout as Flight500mileUpgradeRowBinding.
     */
    @NonNull
    public static Flight500mileUpgradeRowBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached view whose root layout params
        // are not taken from any parent.
        return inflate(inflater, null, false, bindingComponent);
    }

    /**
     * This method receives the specified {@code view}
     * to perform data bindings.
     *
     * @param view    The root View of the bound layout.
     * @return The bound layout as Flight500mileUpgradeRowBinding.
     */
    public static Flight500mileUpgradeRowBinding bind(@NonNull View view) {
        // Uses the default component, the same as the inflate overloads without one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param view The root View of the bound layout.
     * @param bindingComponent An instance of DataBindingComponent
     *
     * @return The bound layout as Flight500mileUpgradeRowBinding.
     */
    public static Flight500mileUpgradeRowBinding bind(@NonNull View view,
                                                         @Nullable DataBindingComponent bindingComponent) {
        // The layout id ties the view to flight_500mile_upgrade_row. Passing the root of a
        // different layout fails instead of returning a binding.
        return (Flight500mileUpgradeRowBinding)bind(bindingComponent, view, R.layout.flight_500mile_upgrade_row);
    }

}
