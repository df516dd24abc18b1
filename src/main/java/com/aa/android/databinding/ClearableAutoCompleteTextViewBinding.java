/*
 * Gives typed access to the single AutoCompleteTextView of the clearable_auto_complete_text_view
 * layout. Callers inflate the layout through an inflate overload or wrap an existing view with
 * bind, and the ViewDataBinding base helpers return a subclass that sets the field. Overloads
 * without a component use DataBindingUtil's default component.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class ClearableAutoCompleteTextViewBinding extends ViewDataBinding {

    /**
     * Final and set once in the constructor, so it always refers to the same view.
     */
    @NonNull
    public final AutoCompleteTextView clearableEdit;

    /**
     * Only subclasses call this, passing the view already looked up in the inflated hierarchy.
     */
    protected ClearableAutoCompleteTextViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AutoCompleteTextView clearableEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearableEdit = clearableEdit;
    }

    /**
     * Wraps a view already inflated from this layout.
     */
    public static ClearableAutoCompleteTextViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the view is not added
     * to it.
     */
    @NonNull
    public static ClearableAutoCompleteTextViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClearableAutoCompleteTextViewBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The base bind returns the binding for this layout id, which makes the cast valid.
        return (ClearableAutoCompleteTextViewBinding)bind(bindingComponent, view, R.layout.clearable_auto_complete_text_view);
    }

    @Deprecated
    @NonNull
    public static ClearableAutoCompleteTextViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates and builds the binding; this overload fixes the layout id and
        // casts.
        return (ClearableAutoCompleteTextViewBinding)inflateInternal(inflater, R.layout.clearable_auto_complete_text_view, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller places the returned root.
     */
    @NonNull
    public static ClearableAutoCompleteTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ClearableAutoCompleteTextViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ClearableAutoCompleteTextViewBinding)inflateInternal(inflater, R.layout.clearable_auto_complete_text_view, null, false, bindingComponent);
    }
}
