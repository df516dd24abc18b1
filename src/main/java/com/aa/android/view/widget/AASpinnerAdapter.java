package com.aa.android.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Spinner adapter over a data holder D with items T. Subclasses map positions to items and fill
 * the text views; the formatters turn an item into its display text. With a nothing-selected
 * prompt, position 0 is the prompt and data positions start at getNothingSelectedLength().
 */
public abstract class AASpinnerAdapter<D, T> extends BaseAdapter implements SpinnerAdapter {

    /**
     * Turns an item into the text a spinner row shows.
     */
    public interface ItemFormatter<T> {
        String format(T item);
    }

    protected final Context context;
    protected D data;
    private final LayoutInflater inflater;
    @StringRes
    private final int nothingSelectedResId;
    private final boolean nothingSelectedInDropDown;
    private ItemFormatter<T> listItemFormatter;
    private ItemFormatter<T> selectedItemFormatter;

    public AASpinnerAdapter(Context context, @NonNull D data) {
        this(context, data, 0, false);
    }

    /**
     * @param nothingSelectedResId prompt text shown while nothing is selected; 0 for no prompt row
     * @param nothingSelectedInDropDown whether the prompt row is also listed in the drop-down
     */
    public AASpinnerAdapter(Context context, @NonNull D data, @StringRes int nothingSelectedResId,
                            boolean nothingSelectedInDropDown) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.nothingSelectedResId = nothingSelectedResId;
        this.nothingSelectedInDropDown = nothingSelectedInDropDown;
    }

    public D getData() {
        return data;
    }

    public void setData(@NonNull D data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public ItemFormatter<T> getListItemFormatter() {
        return listItemFormatter;
    }

    public void setListItemFormatter(ItemFormatter<T> listItemFormatter) {
        this.listItemFormatter = listItemFormatter;
    }

    public ItemFormatter<T> getSelectedItemFormatter() {
        return selectedItemFormatter;
    }

    public void setSelectedItemFormatter(ItemFormatter<T> selectedItemFormatter) {
        this.selectedItemFormatter = selectedItemFormatter;
    }

    /**
     * Number of prompt rows before the data: 1 with a nothing-selected prompt, else 0.
     */
    public int getNothingSelectedLength() {
        return nothingSelectedResId != 0 ? 1 : 0;
    }

    public abstract int getDataCount();

    @Nullable
    public abstract T getDataItem(int position);

    /**
     * Adapter position of the item, including the prompt rows.
     */
    public abstract int getPosition(T item);

    protected abstract void setListItemView(TextView view, T item);

    protected abstract void setSelectedView(TextView view, T item);

    @Override
    public int getCount() {
        return data == null ? getNothingSelectedLength() : getDataCount() + getNothingSelectedLength();
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        int dataPosition = position - getNothingSelectedLength();
        return dataPosition < 0 ? null : getDataItem(dataPosition);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return position >= getNothingSelectedLength();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return getNothingSelectedLength() == 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView instanceof TextView ? convertView
                : inflater.inflate(android.R.layout.simple_spinner_item, parent, false));
        if (position < getNothingSelectedLength()) {
            view.setText(nothingSelectedResId);
        } else {
            setSelectedView(view, (T) getItem(position));
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView instanceof TextView ? convertView
                : inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false));
        if (position < getNothingSelectedLength()) {
            view.setText(nothingSelectedResId);
            view.setVisibility(nothingSelectedInDropDown ? View.VISIBLE : View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            setListItemView(view, (T) getItem(position));
        }
        return view;
    }
}
