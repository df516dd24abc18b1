/*
 * Binds one bag-tracking status row: it holds typed references to the row's six views (five text
 * views and one image) and offers static factories that either inflate the
 * track_your_bags_status_row layout or attach to a view already inflated from it. Every factory
 * without a component argument delegates to its counterpart with DataBindingUtil's default
 * component. All paths end in DataBindingUtil or the base bind call, which create the concrete
 * binding and fill the fields through the protected constructor.
 */
package com.aa.android.trackyourbags.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.trackyourbags.R;

/**
 * Abstract so that a concrete subclass, such as TrackYourBagsStatusRowBindingImpl, resolves the
 * views and passes them into the protected constructor.
 */
public abstract  class TrackYourBagsStatusRowBinding extends ViewDataBinding {

     /**
      * The view fields are final and set once in the constructor, so a binding instance stays tied
      * to the single row it was created for.
      */
     @NonNull
            public final TextView bagScanDate;

     @NonNull
            public final TextView bagScanStatus;

     @NonNull
            public final TextView bagScanTime;

     @NonNull
            public final ImageView connectionImage;

     @NonNull
            public final TextView flightDetails;

     @NonNull
            public final TextView scanAirportCode;

    protected TrackYourBagsStatusRowBinding(DataBindingComponent _bindingComponent,
                    View _root, int _localFieldCount, TextView bagScanDate, TextView bagScanStatus,
                    TextView bagScanTime, ImageView connectionImage, TextView flightDetails,
                    TextView scanAirportCode) {
        // The local field count goes to the base class; the concrete subclass passes 0, meaning no
        // observable fields are tracked for this row.
        super(_bindingComponent, _root, _localFieldCount);
        this.bagScanDate = bagScanDate;
        this.bagScanStatus = bagScanStatus;
        this.bagScanTime = bagScanTime;
        this.connectionImage = connectionImage;
        this.flightDetails = flightDetails;
        this.scanAirportCode = scanAirportCode;
    }

    @NonNull
            public static TrackYourBagsStatusRowBinding inflate(@NonNull 
                    LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience overload; the behaviour of attachToRoot is as in LayoutInflater, so with
        // true the row is added to root and with false root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
            public static TrackYourBagsStatusRowBinding inflate(@NonNull 
                    LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                    @Nullable DataBindingComponent bindingComponent) {
        // The layout id fixes which XML is inflated; the cast holds because that layout's binding
        // class extends this type.
        return (TrackYourBagsStatusRowBinding)DataBindingUtil.<TrackYourBagsStatusRowBinding>inflate(inflater, R.layout.track_your_bags_status_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
            public static TrackYourBagsStatusRowBinding inflate(@NonNull 
                    LayoutInflater inflater) {
        // Used when the caller has no parent yet, for example before handing the row to a list
        // adapter.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
            public static TrackYourBagsStatusRowBinding inflate(@NonNull 
                    LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the row's root layout parameters are not
        // resolved against any parent.
        return (TrackYourBagsStatusRowBinding)DataBindingUtil.<TrackYourBagsStatusRowBinding>inflate(inflater, R.layout.track_your_bags_status_row, null, false, bindingComponent);
    }

    /**
     * Wraps an existing view that was inflated from track_your_bags_status_row rather than
     * inflating a new one.
     */
    public static TrackYourBagsStatusRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TrackYourBagsStatusRowBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The layout id is passed so the base can build the matching binding for that layout.
        return (TrackYourBagsStatusRowBinding)bind(bindingComponent, view, R.layout.track_your_bags_status_row);
    }
}
