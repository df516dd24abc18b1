package com.aa.android.upgrades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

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
 * Binding for the flight_upgrade_details layout. Each public field is one view from that layout
 * and is set once in the constructor.
 */
public abstract class FlightUpgradeDetailsBinding extends ViewDataBinding {

    @NonNull
    public final AATextView accountBalanceLabel;

    @NonNull
    public final AATextView accountBalanceView;

    @NonNull
    public final View balanceDivider;

    @NonNull
    public final FrameLayout detailsButton;

    @NonNull
    public final View detailsDivider;

    @NonNull
    public final AppCompatImageView detailsExpandedIndicator;

    @NonNull
    public final RelativeLayout detailsInfoLayout;

    @NonNull
    public final AutoMinimizeTextView detailsLabel;

    @NonNull
    public final AATextView upgradesRequiredLabel;

    @NonNull
    public final AATextView upgradesRequiredView;

    /**
     * Views arrive in alphabetical order of field name. Four parameters are AATextView and two are
     * plain View, so swapping same-typed arguments compiles but wires the wrong view.
     */
    protected FlightUpgradeDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AATextView accountBalanceLabel, AATextView accountBalanceView, View balanceDivider, FrameLayout detailsButton, View detailsDivider, AppCompatImageView detailsExpandedIndicator, RelativeLayout detailsInfoLayout, AutoMinimizeTextView detailsLabel, AATextView upgradesRequiredLabel, AATextView upgradesRequiredView) {
        super(bindingComponent, root, localFieldCount);
        this.accountBalanceLabel = accountBalanceLabel;
        this.accountBalanceView = accountBalanceView;
        this.balanceDivider = balanceDivider;
        this.detailsButton = detailsButton;
        this.detailsDivider = detailsDivider;
        this.detailsExpandedIndicator = detailsExpandedIndicator;
        this.detailsInfoLayout = detailsInfoLayout;
        this.detailsLabel = detailsLabel;
        this.upgradesRequiredLabel = upgradesRequiredLabel;
        this.upgradesRequiredView = upgradesRequiredView;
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
     * @return The bound layout as FlightUpgradeDetailsBinding.
     */
    @NonNull
    public static FlightUpgradeDetailsBinding inflate(@NonNull LayoutInflater inflater,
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
     * @return The bound layout as FlightUpgradeDetailsBinding.
     */
    @NonNull
    public static FlightUpgradeDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from this layout id, so the cast holds only for
        // flight_upgrade_details.
        return DataBindingUtil.<FlightUpgradeDetailsBinding>inflate(inflater, R.layout.flight_upgrade_details,
                root, attachToRoot, bindingComponent);
    }

    /**
     * This method handles the inflation of {@link #inflate(LayoutInflater, ViewGroup, boolean, DataBindingComponent)}, adding
     * {@code null} as the parent and {@code false} as {@code attachToParent}.
     *
     * @param inflater  The LayoutInflater used to inflate the binding.
     * @return The bound layout as FlightUpgradeDetailsBinding.
     */
    @NonNull
    public static FlightUpgradeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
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
     * @return The bound layout as FlightUpgradeDetailsBinding.
     */
    @NonNull
    public static FlightUpgradeDetailsBinding inflate(@NonNull LayoutInflater inflater,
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
     * @return The bound layout as FlightUpgradeDetailsBinding.
     */
    public static FlightUpgradeDetailsBinding bind(@NonNull View view) {
        // Uses the default component, the same as the inflate overloads without one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param view The root View of the bound layout.
     * @param bindingComponent An instance of DataBindingComponent
     *
     * @return The bound layout as FlightUpgradeDetailsBinding.
     */
    public static FlightUpgradeDetailsBinding bind(@NonNull View view,
                                                      @Nullable DataBindingComponent bindingComponent) {
        // The layout id ties the view to flight_upgrade_details. The root of any other layout
        // fails instead of being bound.
        return (FlightUpgradeDetailsBinding)bind(bindingComponent, view, R.layout.flight_upgrade_details);
    }

}
