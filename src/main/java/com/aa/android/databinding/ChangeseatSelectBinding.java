/*
 * Gives typed access to the ten views of the changeseat_select layout: text views, a close
 * ImageButton, a select Button, an AutoMinimizeTextView and a plain View. A caller gets an
 * instance by inflating the layout through an inflate overload or by wrapping an existing view
 * with bind. Both paths go through the ViewDataBinding base helpers, which build a concrete
 * subclass whose constructor assigns every final field. Overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated overloads, and only those name the
 * layout id.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public abstract class ChangeseatSelectBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView changeseatSelectClass;

    /**
     * Held as ImageButton, so click and image methods are available without a cast.
     */
    @NonNull
    public final ImageButton changeseatSelectClosebutton;

    @NonNull
    public final AppCompatTextView changeseatSelectSeatdescription;

    /**
     * Typed as AutoMinimizeTextView rather than AppCompatTextView, so callers get that class's own
     * methods directly.
     */
    @NonNull
    public final AutoMinimizeTextView changeseatSelectSeattype;

    @NonNull
    public final Button changeseatSelectSelectbutton;

    @NonNull
    public final AppCompatTextView seatmapSecondaryDetail;

    @NonNull
    public final AppCompatTextView seatmapShelfMiles;

    @NonNull
    public final AppCompatTextView seatmapShelfPrice;

    @NonNull
    public final AppCompatTextView seatmapShelfSeatId;

    /**
     * Held as a plain View, so only View methods can be called on it.
     */
    @NonNull
    public final View seatmapShelfTopBar;

    /**
     * Parameter order must match the order the subclass passes views; swapping two of the six
     * AppCompatTextView arguments would still compile but point fields at the wrong views.
     */
    protected ChangeseatSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView changeseatSelectClass, ImageButton changeseatSelectClosebutton,
            AppCompatTextView changeseatSelectSeatdescription,
            AutoMinimizeTextView changeseatSelectSeattype, Button changeseatSelectSelectbutton,
            AppCompatTextView seatmapSecondaryDetail, AppCompatTextView seatmapShelfMiles, AppCompatTextView seatmapShelfPrice,
            AppCompatTextView seatmapShelfSeatId, View seatmapShelfTopBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeseatSelectClass = changeseatSelectClass;
        this.changeseatSelectClosebutton = changeseatSelectClosebutton;
        this.changeseatSelectSeatdescription = changeseatSelectSeatdescription;
        this.changeseatSelectSeattype = changeseatSelectSeattype;
        this.changeseatSelectSelectbutton = changeseatSelectSelectbutton;
        this.seatmapSecondaryDetail = seatmapSecondaryDetail;
        this.seatmapShelfMiles = seatmapShelfMiles;
        this.seatmapShelfPrice = seatmapShelfPrice;
        this.seatmapShelfSeatId = seatmapShelfSeatId;
        this.seatmapShelfTopBar = seatmapShelfTopBar;
    }

    /**
     * Wraps a view already inflated from this layout, using the default binding component.
     */
    public static ChangeseatSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is false, root only provides layout parameters and the view is not added
     * to it.
     */
    @NonNull
    public static ChangeseatSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChangeseatSelectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind returns the binding for this layout id, which is why the cast to this type
        // is valid.
        return (ChangeseatSelectBinding)bind(bindingComponent, view, R.layout.changeseat_select);
    }

    @Deprecated
    @NonNull
    public static ChangeseatSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and builds the binding; this overload supplies the
        // layout id and casts.
        return (ChangeseatSelectBinding)inflateInternal(inflater, R.layout.changeseat_select, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent and without attaching; the caller places the returned root.
     */
    @NonNull
    public static ChangeseatSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChangeseatSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ChangeseatSelectBinding)inflateInternal(inflater, R.layout.changeseat_select, null, false, bindingComponent);
    }
}
