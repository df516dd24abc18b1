/*
 * Gives typed access to the footer layout R.layout.activity_lfbu_footer: its container and
 * continue button as final fields, plus one bindable LfbuViewModel. Every inflate and bind
 * overload passes the same layout id to DataBindingUtil or ViewDataBinding, and uses the default
 * component when none is given. The concrete subclass supplies setViewModel and performs the
 * actual view updates.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.lfbu.viewmodel.LfbuViewModel;
import com.aa.android.widget.textview.AAButton;

public abstract class ActivityLfbuFooterBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout activityLfbuFooterContainer;
    @NonNull
    public final AAButton continueButton;
    @Bindable
    protected LfbuViewModel mViewModel;

    /**
     * The views arrive already looked up by the subclass from its bindings array; version is
     * passed unchanged to ViewDataBinding.
     */
    protected ActivityLfbuFooterBinding(DataBindingComponent component, View view, int version, RelativeLayout activityLfbuFooterContainer, AAButton continueButton) {
        super(component, view, version);
        this.activityLfbuFooterContainer = activityLfbuFooterContainer;
        this.continueButton = continueButton;
    }

    @Nullable
    public LfbuViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract so the implementation can store the model and schedule a rebind in one call;
     * assigning mViewModel alone would not refresh any view.
     */
    public abstract void setViewModel(@Nullable LfbuViewModel viewModel);

    @NonNull
    public static ActivityLfbuFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLfbuFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityLfbuFooterBinding) DataBindingUtil.<ActivityLfbuFooterBinding>inflate(inflater, R.layout.activity_lfbu_footer, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLfbuFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLfbuFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent group and attachToRoot false, the returned root view is detached, and the
        // caller must add it to a hierarchy.
        return (ActivityLfbuFooterBinding) DataBindingUtil.<ActivityLfbuFooterBinding>inflate(inflater, R.layout.activity_lfbu_footer, null, false, component);
    }

    public static ActivityLfbuFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLfbuFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds a view that is already inflated instead of inflating one; the cast assumes the
        // view was built from activity_lfbu_footer.
        return (ActivityLfbuFooterBinding) bind(component, view, R.layout.activity_lfbu_footer);
    }
}
