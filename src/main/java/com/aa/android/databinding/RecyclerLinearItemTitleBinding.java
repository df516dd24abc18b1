/*
 * Declares the typed binding for the recycler_linear_item_title layout. It holds the title and
 * subtitle TextViews and an RtthListItem view model, and offers static bind and inflate entry
 * points. The overloads without a component pass DataBindingUtil's default component to the
 * overloads that take one. Those hand this layout id to ViewDataBinding's bind or inflateInternal
 * and cast the result to this type. The concrete subclass supplies setViewModel and the code that
 * pushes values to the views.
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
import com.aa.data2.entity.readytotravelhub.response.RtthListItem;

public abstract class RecyclerLinearItemTitleBinding extends ViewDataBinding {
    @NonNull
    
    public final TextView subtitle;
    @NonNull
    
    public final TextView title;
    /**
     * Item the subclass reads when it rebinds; it stays null until setViewModel stores one.
     */
    @Bindable
    protected RtthListItem mViewModel;

    protected RecyclerLinearItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView subtitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitle = subtitle;
        this.title = title;
    }

    

    /**
     * The subclass implements this: it stores the item, marks it dirty and schedules a rebind, so
     * the views change on the next binding pass and not at once.
     */
    public abstract void setViewModel(@Nullable RtthListItem viewModel);

    @Nullable
    public RtthListItem getViewModel() {
        return mViewModel;
    }

    

    public static RecyclerLinearItemTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    public static RecyclerLinearItemTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type, so the view must have been
        // inflated from recycler_linear_item_title.
        return (RecyclerLinearItemTitleBinding)bind(component, view, R.layout.recycler_linear_item_title);
    }

    @NonNull
    public static RecyclerLinearItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerLinearItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerLinearItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root's XML layout parameters are
        // not resolved against any parent.
        return (RecyclerLinearItemTitleBinding)inflateInternal(inflater, R.layout.recycler_linear_item_title, null, false, component);
    }

    @Deprecated
    @NonNull
    public static RecyclerLinearItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RecyclerLinearItemTitleBinding)inflateInternal(inflater, R.layout.recycler_linear_item_title, root, attachToRoot, component);
    }
}
