package com.aa.android.checkin.binding;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView.ViewHolder for simplifying binding of BindingAdapters
 * @param <T> a ViewDataBinding type
 */
public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    final T mLayoutBinding;

    /**
     * The holder's item view is always the binding's root, so the binding and the row view stay
     * paired.
     */
    public BindingViewHolder(T itemView) {
        super(itemView.getRoot());
        mLayoutBinding = itemView;
    }

    public T getBinding() {
        return mLayoutBinding;
    }

}
