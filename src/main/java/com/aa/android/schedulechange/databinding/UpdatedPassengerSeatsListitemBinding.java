/*
 * Declares the typed binding for a passenger seat row. It holds two text view fields resolved from
 * the layout, the item variable, and static inflate and bind entry points that use the default
 * component. The item setter is abstract. The implementation stores the item, marks it dirty and
 * requests a rebind, and its executeBindings fills both text views from the item.
 */
package com.aa.android.schedulechange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.schedulechange.R;
import com.aa.android.schedulechange.model.SegmentPassengerSeat;

/**
 * Binding of layout updated_passenger_seats_listitem: one passenger of the updated flight with
 * the seat (variable item).
 */
public abstract class UpdatedPassengerSeatsListitemBinding extends ViewDataBinding {

    @NonNull
    public final TextView passengerName;

    @NonNull
    public final TextView seatDetails;

    /**
     * Holds the bound seat entry as last set. It is null until setItem is first called, and
     * getItem returns it unchanged.
     */
    @Bindable
    protected SegmentPassengerSeat mItem;

    /**
     * The text views arrive already resolved from the layout's view map, so the fields never need
     * a later lookup.
     */
    protected UpdatedPassengerSeatsListitemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   TextView passengerName, TextView seatDetails) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passengerName = passengerName;
        this.seatDetails = seatDetails;
    }

    /**
     * Null is accepted. The row then shows no name and an empty seat line in normal type.
     */
    public abstract void setItem(@Nullable SegmentPassengerSeat item);

    @Nullable
    public SegmentPassengerSeat getItem() {
        return mItem;
    }

    @NonNull
    public static UpdatedPassengerSeatsListitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<UpdatedPassengerSeatsListitemBinding>inflateInternal(inflater, R.layout.updated_passenger_seats_listitem, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UpdatedPassengerSeatsListitemBinding bind(@NonNull View view) {
        // The result is cast to this type, so the view must be the root of an
        // updated_passenger_seats_listitem layout.
        return (UpdatedPassengerSeatsListitemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.updated_passenger_seats_listitem);
    }
}
