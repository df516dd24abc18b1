/*
 * Declares the binding for the segment-info card layout: it exposes the lfbuCheckbox view and
 * holds the info and view-model variables. Their setters are left to
 * CardviewLfbuSegmentInfoBindingImpl so that each set can also mark what to rebind. The static
 * inflate and bind methods all pass R.layout.cardview_lfbu_segment_info together with a given
 * component or DataBindingUtil's default one, then cast the result to this type.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.lfbu.LfbuSegmentInfo;
import com.aa.android.lfbu.LfbuViewModel;

public abstract class CardviewLfbuSegmentInfoBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox lfbuCheckbox;
    // variables
    @Bindable
    protected LfbuSegmentInfo mInfo;
    @Bindable
    protected LfbuViewModel mViewModel;

    /**
     * _localFieldCount sets how many observable fields the subclass can register; lfbuCheckbox is
     * the view the subclass takes from slot 1 of its bindings array.
     */
    protected CardviewLfbuSegmentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatCheckBox lfbuCheckbox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lfbuCheckbox = lfbuCheckbox;
    }
    /**
     * Abstract so that the subclass can set dirty bits and request a rebind as well as storing
     * mInfo.
     */
    public abstract void setInfo(@Nullable LfbuSegmentInfo Info);
    @Nullable
    public LfbuSegmentInfo getInfo() {
        return mInfo;
    }

    public abstract void setViewModel(@Nullable LfbuViewModel ViewModel);
    @Nullable
    public LfbuViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CardviewLfbuSegmentInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardviewLfbuSegmentInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((CardviewLfbuSegmentInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cardview_lfbu_segment_info, root, attachToRoot, component));
    }
    @NonNull
    public static CardviewLfbuSegmentInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardviewLfbuSegmentInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the root is not attached and the caller must add it to a view
        // tree.
        return ((CardviewLfbuSegmentInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cardview_lfbu_segment_info, null, false, component));
    }
    public static CardviewLfbuSegmentInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardviewLfbuSegmentInfoBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes view is the root of a cardview_lfbu_segment_info layout.
        return (CardviewLfbuSegmentInfoBinding)bind(component, view, R.layout.cardview_lfbu_segment_info);
    }

}
