package com.aa.android.upgrades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.upgrades.R;
import com.aa.android.widget.textview.AATextView;
import com.aa.android.widget.textview.AutoMinimizeTextView;

/**
 * Binding for flight_upgrade_passenger_details, which is also included in the 500-mile upgrade
 * row. Here detailsInfoLayout is a LinearLayout, while the same id in flight_upgrade_details is a
 * RelativeLayout.
 */
public abstract class FlightUpgradePassengerDetailsBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout detailsButton;

    @NonNull
    public final AppCompatImageView detailsExpandedIndicator;

    @NonNull
    public final LinearLayout detailsInfoLayout;

    @NonNull
    public final AutoMinimizeTextView detailsLabel;

    @NonNull
    public final AATextView upgradeMessage;

    /**
     * Views arrive in alphabetical order of field name. Every type differs, so a wrong order shows
     * up as a compile error.
     */
    protected FlightUpgradePassengerDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout detailsButton, AppCompatImageView detailsExpandedIndicator, LinearLayout detailsInfoLayout, AutoMinimizeTextView detailsLabel, AATextView upgradeMessage) {
        super(bindingComponent, root, localFieldCount);
        this.detailsButton = detailsButton;
        this.detailsExpandedIndicator = detailsExpandedIndicator;
        this.detailsInfoLayout = detailsInfoLayout;
        this.detailsLabel = detailsLabel;
        this.upgradeMessage = upgradeMessage;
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
     * @return The bound layout as FlightUpgradePassengerDetailsBinding.
     */
    @NonNull
    public static FlightUpgradePassengerDetailsBinding inflate(@NonNull LayoutInflater inflater,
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
     * @return The bound layout as FlightUpgradePassengerDetailsBinding.
     */
    @NonNull
    public static FlightUpgradePassengerDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from this layout id, so the cast holds only for
        // flight_upgrade_passenger_details.
        return DataBindingUtil.<FlightUpgradePassengerDetailsBinding>inflate(inflater, R.layout.flight_upgrade_passenger_details,
                root, attachToRoot, bindingComponent);
    }

    /**
     * This method handles the inflation of {@link #inflate(LayoutInflater, ViewGroup, boolean, DataBindingComponent)}, adding
     * {@code null} as the parent and {@code false} as {@code attachToParent}.
     *
     * @param inflater  The LayoutInflater used to inflate the binding.
     * @return The bound layout as FlightUpgradePassengerDetailsBinding.
     */
    @NonNull
    public static FlightUpgradePassengerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method handles the inflation of {@link #inflate(LayoutInflater, ViewGroup, boolean, DataBindingComponent)}, adding
     * {@code null} as the parent and {@code false} as {@code attachToParent}.
     *
     * @param inflater  The LayoutInflater used to inflate the binding.
     * @param bindingComponent An instance of DataBindingComponent
     *
     * @return The bound layout as FlightUpgradePassengerDetailsBinding.
     */
    @NonNull
    public static FlightUpgradePassengerDetailsBinding inflate(@NonNull LayoutInflater inflater,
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
     * @return The bound layout as FlightUpgradePassengerDetailsBinding.
     */
    public static FlightUpgradePassengerDetailsBinding bind(@NonNull View view) {
        // Uses the default component, the same as the inflate overloads without one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param view The root View of the bound layout.
     * @param bindingComponent An instance of DataBindingComponent
     *
     * @return The bound layout as FlightUpgradePassengerDetailsBinding.
     */
    public static FlightUpgradePassengerDetailsBinding bind(@NonNull View view,
                                                               @Nullable DataBindingComponent bindingComponent) {
        // The layout id ties the view to flight_upgrade_passenger_details. The root of any other
        // layout fails instead of being bound.
        return (FlightUpgradePassengerDetailsBinding)bind(bindingComponent, view, R.layout.flight_upgrade_passenger_details);
    }

}
