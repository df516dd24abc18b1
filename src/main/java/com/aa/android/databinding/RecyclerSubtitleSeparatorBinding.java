/*
 * Declares the typed binding for the recycler_subtitle_separator layout, exposing one description
 * TextView and an RtthSlice view model. The static bind and inflate overloads without a component
 * forward DataBindingUtil's default component to the overloads that take one. Those pass this
 * layout id to ViewDataBinding and cast the result to this type. Setting the view model and
 * updating the view are left to the concrete subclass.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.data2.entity.readytotravelhub.response.RtthSlice;

public abstract class RecyclerSubtitleSeparatorBinding extends ViewDataBinding {
    @NonNull
    
    public final TextView description;
    /**
     * Slice shown by the layout. The subclass's setViewModel writes it, and the subclass reads it
     * again on each rebind.
     */
    @Bindable
    protected RtthSlice mViewModel;

    protected RecyclerSubtitleSeparatorBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView description) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
    }

    

    /**
     * The subclass stores the slice and schedules a rebind, so the description changes on the next
     * pass.
     */
    public abstract void setViewModel(@Nullable RtthSlice viewModel);

    @Nullable
    public RtthSlice getViewModel() {
        return mViewModel;
    }

    

    public static RecyclerSubtitleSeparatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    public static RecyclerSubtitleSeparatorBinding bind(@NonNull View view, @Nullable Object component) {
        return (RecyclerSubtitleSeparatorBinding)bind(component, view, R.layout.recycler_subtitle_separator);
    }

    @NonNull
    public static RecyclerSubtitleSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerSubtitleSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerSubtitleSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent, so the root's layout parameters are not resolved
        // against a container.
        return (RecyclerSubtitleSeparatorBinding)inflateInternal(inflater, R.layout.recycler_subtitle_separator, null, false, component);
    }

    @Deprecated
    @NonNull
    public static RecyclerSubtitleSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the new view is added to root; when it is false, root only
        // supplies layout parameters.
        return (RecyclerSubtitleSeparatorBinding)inflateInternal(inflater, R.layout.recycler_subtitle_separator, root, attachToRoot, component);
    }
}
