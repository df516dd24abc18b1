/*
 * Gives typed access to the changeseat_upperbar layout: two Spinners, a SeatMapLegend, a
 * SeatMapColumnHeader, a LinearLayout, a HorizontalScrollView, and the binding of an included
 * layout. Callers inflate the layout with an inflate overload or wrap an existing view with bind.
 * Either way the ViewDataBinding base helpers build a concrete subclass, which assigns all seven
 * final fields in the constructor. Overloads without a component use DataBindingUtil's default
 * component and forward to the deprecated overloads, which alone name the layout id.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.seats.ui.SeatMapColumnHeader;
import com.aa.android.seats.ui.SeatMapLegend;

public abstract class ChangeseatUpperbarBinding extends ViewDataBinding {

    @NonNull
    public final Spinner changeseatSegmentspinner;

    @NonNull
    public final Spinner changeseatTravelerspinner;

    /**
     * A nested binding, not a view; the included layout's own views are reached through its
     * fields.
     */
    @NonNull
    public final ViewSeatmapDotMessageBinding seatmapHeaderDotMessageView;

    /**
     * Typed as SeatMapLegend, so that class's own methods can be called on it without a cast.
     */
    @NonNull
    public final SeatMapLegend seatmapHeaderLegend;

    @NonNull
    public final LinearLayout seatmapHeaderPassengerTabs;

    @NonNull
    public final HorizontalScrollView seatmapHeaderPassengerTabsScrollview;

    @NonNull
    public final SeatMapColumnHeader seatmapHeaderSeatColumns;

    /**
     * Parameter order must match what the subclass passes; the two Spinner arguments share a type,
     * so swapping them would compile but mix up segment and traveler.
     */
    protected ChangeseatUpperbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Spinner changeseatSegmentspinner, Spinner changeseatTravelerspinner,
            ViewSeatmapDotMessageBinding seatmapHeaderDotMessageView, SeatMapLegend seatmapHeaderLegend,
            LinearLayout seatmapHeaderPassengerTabs, HorizontalScrollView seatmapHeaderPassengerTabsScrollview,
            SeatMapColumnHeader seatmapHeaderSeatColumns) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeseatSegmentspinner = changeseatSegmentspinner;
        this.changeseatTravelerspinner = changeseatTravelerspinner;
        this.seatmapHeaderDotMessageView = seatmapHeaderDotMessageView;
        this.seatmapHeaderLegend = seatmapHeaderLegend;
        this.seatmapHeaderPassengerTabs = seatmapHeaderPassengerTabs;
        this.seatmapHeaderPassengerTabsScrollview = seatmapHeaderPassengerTabsScrollview;
        this.seatmapHeaderSeatColumns = seatmapHeaderSeatColumns;
    }

    /**
     * Wraps a view already inflated from this layout, using the default binding component.
     */
    public static ChangeseatUpperbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the view is not added
     * to it.
     */
    @NonNull
    public static ChangeseatUpperbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChangeseatUpperbarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind returns the binding for this layout id, so the cast holds.
        return (ChangeseatUpperbarBinding)bind(bindingComponent, view, R.layout.changeseat_upperbar);
    }

    @Deprecated
    @NonNull
    public static ChangeseatUpperbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates and builds the binding; this overload fixes the layout id and
        // casts.
        return (ChangeseatUpperbarBinding)inflateInternal(inflater, R.layout.changeseat_upperbar, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root.
     */
    @NonNull
    public static ChangeseatUpperbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChangeseatUpperbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ChangeseatUpperbarBinding)inflateInternal(inflater, R.layout.changeseat_upperbar, null, false, bindingComponent);
    }
}
