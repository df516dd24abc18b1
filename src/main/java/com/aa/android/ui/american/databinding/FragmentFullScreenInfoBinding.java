/*
 * Gives typed access to the full-screen info layout. It holds seven view references, set once by
 * the constructor, and the fragment and view model variables that the layout's expressions read.
 * Callers get an instance from inflate, which builds a new view tree from
 * R.layout.fragment_full_screen_info, or from bind, which wraps a view already inflated from that
 * layout. The convenience overloads pass DataBindingUtil's default component on to the deprecated
 * ones. Variables change only through the abstract setters, and the getters return the protected
 * fields as they stand.
 */
package com.aa.android.ui.american.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.ui.american.R;
import com.aa.android.ui.american.serveractions.view.FullScreenInfoFragment;
import com.aa.android.ui.american.serveractions.viewmodel.FullScreenInfoViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * The setters are abstract, so change tracking and view updates belong to a subclass such as
 * FragmentFullScreenInfoBindingImpl. This class only fixes the public view fields and the variable
 * accessors.
 */
public abstract class FragmentFullScreenInfoBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once in the constructor, so code may keep a reference
     * for the whole life of the binding.
     */
    @NonNull
    public final MaterialButton buttonPrimary;

    @NonNull
    public final MaterialButton buttonSecondary;

    @NonNull
    public final RecyclerView contentContainer;

    @NonNull
    public final View headerDivider;

    @NonNull
    public final AppCompatImageView headerImage;

    @NonNull
    public final AppCompatTextView headerSubtitle;

    @NonNull
    public final AppCompatTextView headerTitle;

    /**
     * The fragment is not shown in any view. The subclass reads it when a button is clicked, so it
     * may be set before or after the view model.
     */
    @Bindable
    protected FullScreenInfoFragment mFragment;

    @Bindable
    protected FullScreenInfoViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding. It sets how many observable slots the
     * subclass may register; the Impl passes 9.
     */
    protected FragmentFullScreenInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton buttonPrimary, MaterialButton buttonSecondary, RecyclerView contentContainer,
            View headerDivider, AppCompatImageView headerImage, AppCompatTextView headerSubtitle,
            AppCompatTextView headerTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.contentContainer = contentContainer;
        this.headerDivider = headerDivider;
        this.headerImage = headerImage;
        this.headerSubtitle = headerSubtitle;
        this.headerTitle = headerTitle;
    }

    /**
     * Abstract: the subclass stores the value in mFragment and requests a rebind.
     */
    public abstract void setFragment(@Nullable FullScreenInfoFragment fragment);

    @Nullable
    public FullScreenInfoFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable FullScreenInfoViewModel viewModel);

    @Nullable
    public FullScreenInfoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with no parent, so the result is detached and its XML root layout params are not
     * resolved against any container.
     */
    @NonNull
    public static FragmentFullScreenInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFullScreenInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root and attachToRoot keep LayoutInflater's meaning: with attachToRoot true, the new
        // tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFullScreenInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFullScreenInfoBinding>inflateInternal(inflater, R.layout.fragment_full_screen_info, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentFullScreenInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentFullScreenInfoBinding>inflateInternal(inflater, R.layout.fragment_full_screen_info, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_full_screen_info instead of inflating a new
     * tree.
     */
    public static FragmentFullScreenInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFullScreenInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentFullScreenInfoBinding)bind(component, view, R.layout.fragment_full_screen_info);
    }
}
