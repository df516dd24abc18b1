/*
 * Gives typed access to the five views of the changeseat_purchase_tablerow_header layout: one
 * ImageView and four AppCompatTextView fields. Callers either inflate the layout through an
 * inflate overload or wrap an already inflated view with bind. Both routes end in the
 * ViewDataBinding base helpers, which return a concrete subclass whose constructor fills the final
 * view fields. Overloads without a component argument forward to the deprecated ones with
 * DataBindingUtil's default component, so only those three methods name the layout id.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class ChangeseatPurchaseTablerowHeaderBinding extends ViewDataBinding {

    /**
     * Each view field is final and set once in the constructor, so it refers to the same view
     * instance for the whole life of this binding.
     */
    @NonNull
    public final ImageView seatmapTableHeaderArrow;

    @NonNull
    public final AppCompatTextView seatmapTableHeaderCabinClass;

    @NonNull
    public final AppCompatTextView seatmapTableHeaderDate;

    @NonNull
    public final AppCompatTextView seatmapTableHeaderDestination;

    @NonNull
    public final AppCompatTextView seatmapTableHeaderOrigin;

    /**
     * Only subclasses can call this; _localFieldCount tells the base class how many observed
     * fields the subclass tracks, and the views arrive already looked up in the inflated
     * hierarchy.
     */
    protected ChangeseatPurchaseTablerowHeaderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView seatmapTableHeaderArrow,
            AppCompatTextView seatmapTableHeaderCabinClass, AppCompatTextView seatmapTableHeaderDate,
            AppCompatTextView seatmapTableHeaderDestination, AppCompatTextView seatmapTableHeaderOrigin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seatmapTableHeaderArrow = seatmapTableHeaderArrow;
        this.seatmapTableHeaderCabinClass = seatmapTableHeaderCabinClass;
        this.seatmapTableHeaderDate = seatmapTableHeaderDate;
        this.seatmapTableHeaderDestination = seatmapTableHeaderDestination;
        this.seatmapTableHeaderOrigin = seatmapTableHeaderOrigin;
    }

    /**
     * Wraps a view that was inflated elsewhere from this layout, using the default binding
     * component.
     */
    public static ChangeseatPurchaseTablerowHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * As with LayoutInflater, when attachToRoot is false root only supplies layout parameters and
     * the new view is not added to it.
     */
    @NonNull
    public static ChangeseatPurchaseTablerowHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChangeseatPurchaseTablerowHeaderBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The base bind builds or finds the binding for this layout id, so the cast to this type
        // holds.
        return (ChangeseatPurchaseTablerowHeaderBinding)bind(bindingComponent, view, R.layout.changeseat_purchase_tablerow_header);
    }

    @Deprecated
    @NonNull
    public static ChangeseatPurchaseTablerowHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflation and view lookup both happen inside inflateInternal; this method only fixes the
        // layout id and casts the result.
        return (ChangeseatPurchaseTablerowHeaderBinding)inflateInternal(inflater, R.layout.changeseat_purchase_tablerow_header, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * container itself.
     */
    @NonNull
    public static ChangeseatPurchaseTablerowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChangeseatPurchaseTablerowHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ChangeseatPurchaseTablerowHeaderBinding)inflateInternal(inflater, R.layout.changeseat_purchase_tablerow_header, null, false, bindingComponent);
    }
}
