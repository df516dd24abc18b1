/*
 * Gives typed access to the cardview_lfbu_container layout: one CardView field plus two bindable
 * variables, a segment of type LfbuSegmentInfo and an LfbuViewModel. Every inflate and bind
 * overload resolves the layout through com.aa.android.lfbu.R and uses the default component when
 * none is given. Setting either variable is left to a subclass through the abstract setters.
 */
package com.aa.android.lfbu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.lfbu.R;
import com.aa.android.lfbu.LfbuSegmentInfo;
import com.aa.android.lfbu.viewmodel.LfbuViewModel;

public abstract class CardviewLfbuContainerBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    /**
     * Segment and view model are independent variables; each getter simply returns its protected
     * field, which may be null.
     */
    @Bindable
    protected LfbuSegmentInfo mSegment;
    @Bindable
    protected LfbuViewModel mViewModel;

    protected CardviewLfbuContainerBinding(DataBindingComponent component, View view, int version, CardView cardView) {
        super(component, view, version);
        this.cardView = cardView;
    }

    @Nullable
    public LfbuSegmentInfo getSegment() {
        return mSegment;
    }

    @Nullable
    public LfbuViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract so the implementation can store the value and schedule a rebind in one call;
     * assigning mSegment alone would not refresh any view.
     */
    public abstract void setSegment(@Nullable LfbuSegmentInfo segment);

    public abstract void setViewModel(@Nullable LfbuViewModel viewModel);

    @NonNull
    public static CardviewLfbuContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardviewLfbuContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (CardviewLfbuContainerBinding) DataBindingUtil.<CardviewLfbuContainerBinding>inflate(inflater, R.layout.cardview_lfbu_container, root, attachToRoot, component);
    }

    @NonNull
    public static CardviewLfbuContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardviewLfbuContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Without a parent or attachment, the caller must add the returned root view to a
        // hierarchy itself.
        return (CardviewLfbuContainerBinding) DataBindingUtil.<CardviewLfbuContainerBinding>inflate(inflater, R.layout.cardview_lfbu_container, null, false, component);
    }

    public static CardviewLfbuContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardviewLfbuContainerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes the view was built from cardview_lfbu_container.
        return (CardviewLfbuContainerBinding) bind(component, view, R.layout.cardview_lfbu_container);
    }
}
