/*
 * Presents a wrapped SpinnerAdapter with one extra placeholder row at position 0, shifting every
 * other position down by EXTRA before delegating to the wrapped adapter. The placeholder row is
 * inflated from its own layouts, and recycled views are told apart by identity tags so that
 * placeholder views and wrapped-adapter views are never handed to the wrong side. Counts, ids,
 * items and enabled state are all derived from the wrapped adapter with the same offset.
 */
package com.aa.android.view.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Wraps a SpinnerAdapter and puts a "nothing selected" item in front of its items.
 */
public class NothingSelectedSpinnerAdapter extends BaseAdapter implements ListAdapter, SpinnerAdapter {
    /**
     * Number of leading placeholder rows; for example, a wrapped adapter with 3 items gives
     * getCount 4, and position 2 maps to wrapped position 1.
     */
    protected static final int EXTRA = 1;

    protected SpinnerAdapter adapter;

    /**
     * Compared by reference only, so a recycled view carrying this tag is known to be a
     * placeholder row inflated here.
     */
    protected final Object nothingSelectedTag = new Object();
    protected final Object nothingSelectedDropdownTag = new Object();
    protected int nothingSelectedLayout;
    protected int nothingSelectedDropdownLayout;
    protected Context context;
    protected LayoutInflater layoutInflater;

    /**
     * @param spinnerAdapter wrapped Adapter.
     * @param nothingSelectedLayout layout for the nothing selected item.
     * @param nothingSelectedDropDownLayout layout for the nothing selected item in the dropdown,
     *            or -1 for an empty view.
     * @param context
     */
    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, int nothingSelectedDropDownLayout, Context context) {
        // The wrapped adapter must be non-null, since counts, ids and rows are read from it.
        this.adapter = spinnerAdapter;
        this.context = context;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.nothingSelectedDropdownLayout = nothingSelectedDropDownLayout;

        layoutInflater = LayoutInflater.from(context);
    }

    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, Context context) {
        this(spinnerAdapter, nothingSelectedLayout, -1, context);
    }

    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }
    @Override
    public void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetInvalidated();
        }
    }
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (position == 0) {
            // A recycled view is reused only if it was the closed-spinner placeholder; anything
            // else becomes null so getNothingSelectedView inflates a fresh one.
            convertView = (convertView == null || convertView.getTag() != nothingSelectedTag) ? null : convertView;
            view = getNothingSelectedView(convertView, parent);
            view.setTag(nothingSelectedTag);
        } else {
            // Placeholder views of either kind are withheld from the wrapped adapter, which would
            // otherwise try to rebind a layout it did not create.
            convertView = (convertView == null || (convertView.getTag() == nothingSelectedTag || convertView.getTag() == nothingSelectedDropdownTag)) ? null : convertView;
            view = adapter.getView(position - EXTRA, convertView, parent);
        }
        return view;
    }

    protected View getNothingSelectedView(View convertView, ViewGroup parent) {
        return (convertView == null) ? layoutInflater.inflate(nothingSelectedLayout, parent, false) : convertView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Position 0 is never enabled, so the placeholder cannot be picked from the dropdown;
        // other rows are enabled only when the wrapped adapter is a ListAdapter that enables the
        // shifted position.
        return (position > 0) && adapter instanceof ListAdapter && ((ListAdapter) adapter).isEnabled(position - EXTRA);
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (position == 0) {
            // Only a view tagged as the dropdown placeholder is reused here, keeping it separate
            // from the closed-spinner placeholder.
            convertView = (convertView == null || convertView.getTag() != nothingSelectedDropdownTag) ? null : convertView;
            view = getNothingSelectedDropdownView(convertView, parent);
            view.setTag(nothingSelectedDropdownTag);
        } else {
            convertView = (convertView == null || (convertView.getTag() == nothingSelectedTag || convertView.getTag() == nothingSelectedDropdownTag)) ? null : convertView;
            view = adapter.getDropDownView(position - EXTRA, convertView, parent);
        }
        return view;
    }

    protected View getNothingSelectedDropdownView(View convertView, ViewGroup parent) {
        // A layout of -1 yields a blank View built in code instead of an inflated layout.
        return (convertView == null) ? (nothingSelectedDropdownLayout == -1 ? new View(context) : layoutInflater.inflate(nothingSelectedDropdownLayout, parent, false)) : convertView;
    }

    @Override
    public int getCount() {
        return adapter.getCount() + EXTRA;
    }

    @Override
    public Object getItem(int position) {
        // The placeholder row has no backing item, so callers receive null for position 0.
        return position == 0 ? null : adapter.getItem(position - EXTRA);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? getViewTypeCount() - EXTRA : adapter.getItemViewType(position - EXTRA);
    }

    @Override
    public int getViewTypeCount() {
        return EXTRA;
    }

    @Override
    public long getItemId(int position) {
        // Position 0 yields id -1 (0 minus EXTRA), while later positions use the wrapped adapter's
        // id for the shifted position.
        return position >= EXTRA ? adapter.getItemId(position - EXTRA) : position - EXTRA;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers attach directly to the wrapped adapter, so its data changes reach the spinner
        // without passing through this class.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

}
