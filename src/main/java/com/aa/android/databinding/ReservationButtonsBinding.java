/*
 * Declares the typed binding for the reservation_buttons layout, exposing five AppCompatTextView
 * fields and one LinearLayout. Three bindable variables feed the layout: a ReservationButtons, a
 * TrackYourBagsDetails and a TravelCueInteractor. Each has a getter here and an abstract setter
 * for a subclass to implement. The static bind and inflate overloads without a component forward
 * DataBindingUtil's default component to the overloads that take one. Those pass this layout id to
 * ViewDataBinding and cast the result to this type.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.home.v2.ReservationButtons;
import com.aa.android.home.v2.TrackYourBagsDetails;
import com.aa.android.home.v2.TravelCueInteractor;

public abstract class ReservationButtonsBinding extends ViewDataBinding {
    @NonNull
    
    public final AppCompatTextView basicEconomyMessage;
    @NonNull
    
    public final AppCompatTextView boardingpassButton;
    @NonNull
    
    public final AppCompatTextView btnTrackYourBag;
    @NonNull
    
    public final AppCompatTextView checkinButton;
    @NonNull
    
    public final LinearLayout checkinLayout;
    @NonNull
    
    public final AppCompatTextView upgradesButton;
    /**
     * These variables are not assigned here, so each stays null until its setter runs in the
     * subclass; the getters return them as stored.
     */
    @Bindable
    protected ReservationButtons mReservationButtons;
    @Bindable
    protected TrackYourBagsDetails mTrackBagsDetails;
    @Bindable
    protected TravelCueInteractor mTravelCueInteractor;

    /**
     * The argument order must match the slots a subclass passes in, and each view is assigned once
     * to a final field.
     */
    protected ReservationButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView basicEconomyMessage, AppCompatTextView boardingpassButton, AppCompatTextView btnTrackYourBag, AppCompatTextView checkinButton, LinearLayout checkinLayout, AppCompatTextView upgradesButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.basicEconomyMessage = basicEconomyMessage;
        this.boardingpassButton = boardingpassButton;
        this.btnTrackYourBag = btnTrackYourBag;
        this.checkinButton = checkinButton;
        this.checkinLayout = checkinLayout;
        this.upgradesButton = upgradesButton;
    }

    

    /**
     * The abstract setters leave storing the value and scheduling a rebind to the subclass, so
     * changes show up on the next binding pass.
     */
    public abstract void setReservationButtons(@Nullable ReservationButtons reservationButtons);

    @Nullable
    public ReservationButtons getReservationButtons() {
        return mReservationButtons;
    }

    public abstract void setTrackBagsDetails(@Nullable TrackYourBagsDetails trackBagsDetails);

    @Nullable
    public TrackYourBagsDetails getTrackBagsDetails() {
        return mTrackBagsDetails;
    }

    public abstract void setTravelCueInteractor(@Nullable TravelCueInteractor travelCueInteractor);

    @Nullable
    public TravelCueInteractor getTravelCueInteractor() {
        return mTravelCueInteractor;
    }

    

    public static ReservationButtonsBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, then continues through the deprecated overload
        // below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    public static ReservationButtonsBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must have been inflated from
        // reservation_buttons.
        return (ReservationButtonsBinding)bind(component, view, R.layout.reservation_buttons);
    }

    @NonNull
    public static ReservationButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReservationButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the layout with no parent, so the root's XML layout parameters are not resolved
        // against any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReservationButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ReservationButtonsBinding)inflateInternal(inflater, R.layout.reservation_buttons, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ReservationButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the new view is added to root; when it is false, root only
        // supplies layout parameters.
        return (ReservationButtonsBinding)inflateInternal(inflater, R.layout.reservation_buttons, root, attachToRoot, component);
    }
}
