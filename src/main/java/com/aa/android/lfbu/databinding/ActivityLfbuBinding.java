/*
 * Gives typed access to the main activity_lfbu screen: header, app bar, two bag disclaimers, terms
 * text, recycler view, scroll container and the included footer binding, plus one bindable
 * LfbuViewModel. The inflate and bind overloads resolve layouts through com.aa.android.lfbu.R,
 * while the footer binding uses its own package's layout. The concrete subclass implements
 * setViewModel and pushes the model into these views and into the footer.
 */
package com.aa.android.lfbu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.databinding.ActivityLfbuFooterBinding;
import com.aa.android.lfbu.R;
import com.aa.android.lfbu.viewmodel.LfbuViewModel;
import com.aa.android.widget.textview.AATextView;

public abstract class ActivityLfbuBinding extends ViewDataBinding {
    @NonNull
    public final AATextView activityLfbuBagsDisclaimer;
    @NonNull
    public final AATextView activityLfbuEliteBagsDisclaimer;
    /**
     * A nested binding rather than a view: the footer keeps its own view model and dirty flags, so
     * it is driven through its own setViewModel.
     */
    @NonNull
    public final ActivityLfbuFooterBinding activityLfbuFooterContainer;
    @NonNull
    public final AATextView activityLfbuHeader;
    @NonNull
    public final AATextView activityLfbuTaxesTermsConds;
    @NonNull
    public final AATextView lfbuActivityAppbar;
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected LfbuViewModel mViewModel;
    @NonNull
    public final NestedScrollView scrollContainer;

    protected ActivityLfbuBinding(DataBindingComponent component, View view, int version, AATextView activityLfbuBagsDisclaimer, AATextView activityLfbuEliteBagsDisclaimer, ActivityLfbuFooterBinding activityLfbuFooterContainer, AATextView activityLfbuHeader, AATextView activityLfbuTaxesTermsConds, AATextView lfbuActivityAppbar, RecyclerView recyclerView, NestedScrollView scrollContainer) {
        super(component, view, version);
        this.activityLfbuBagsDisclaimer = activityLfbuBagsDisclaimer;
        this.activityLfbuEliteBagsDisclaimer = activityLfbuEliteBagsDisclaimer;
        this.activityLfbuFooterContainer = activityLfbuFooterContainer;
        // Links the footer to this binding, so the footer's rebind requests are routed through
        // this binding and handled in its pass.
        this.setContainedBinding(this.activityLfbuFooterContainer);
        this.activityLfbuHeader = activityLfbuHeader;
        this.activityLfbuTaxesTermsConds = activityLfbuTaxesTermsConds;
        this.lfbuActivityAppbar = lfbuActivityAppbar;
        this.recyclerView = recyclerView;
        this.scrollContainer = scrollContainer;
    }

    @Nullable
    public LfbuViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable LfbuViewModel viewModel);

    @NonNull
    public static ActivityLfbuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLfbuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true, the inflated view is added to root at once; with false, root
        // only supplies layout parameters.
        return (ActivityLfbuBinding) DataBindingUtil.<ActivityLfbuBinding>inflate(inflater, R.layout.activity_lfbu, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLfbuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLfbuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ActivityLfbuBinding) DataBindingUtil.<ActivityLfbuBinding>inflate(inflater, R.layout.activity_lfbu, null, false, component);
    }

    public static ActivityLfbuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLfbuBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes the view was inflated from activity_lfbu.
        return (ActivityLfbuBinding) bind(component, view, R.layout.activity_lfbu);
    }
}
