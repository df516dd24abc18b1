package com.aa.android.schedulechange.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.schedulechange.R;

import java.util.List;

/**
 * Shows one text row per disclaimer string.
 */
public class DisclaimerTextAdapter extends RecyclerView.Adapter<DisclaimerTextAdapter.ChangeInfoBindingHolder> {
    /**
     * Holds the list passed to the constructor, which may be null. When it is null, the adapter
     * reports no items and updateData has no effect.
     */
    private List<String> mDisclaimerList;

    /**
     * The list is kept, not copied, so later updates change the caller's list in place.
     */
    public DisclaimerTextAdapter(@Nullable List<String> disclaimerList) {
        this.mDisclaimerList= disclaimerList;
    }

    /**
     * Replaces the contents and redraws every row. Nothing happens if the adapter was built with a
     * null list. clear() fails on an unmodifiable list.
     */
    public void updateData(@NonNull List<String> disclaimerList) {
        if(mDisclaimerList != null) {
            mDisclaimerList.clear();
            mDisclaimerList.addAll(disclaimerList);
            notifyDataSetChanged();
        }
    }

    /**
     * Describes an item view and metadata about its place within the RecyclerView.
     *
     * {@link RecyclerView.ViewHolder} instances are controlled by the {@link RecyclerView.Adapter}
     * which is bound to the {@link RecyclerView}.
     */
    public class ChangeInfoBindingHolder extends RecyclerView.ViewHolder {
        private TextView itemText;

        public ChangeInfoBindingHolder(View itemView) {
            super(itemView);
            // Looks up the text view once per holder, so binding does not search the view tree
            // each time.
            itemText = itemView.findViewById(R.id.changeinfo_disclaimer_text);
        }
    }

    /**
     * Bind the DataModel Object with the View,
     * called when managing the visibility of item in the View
     * to the user view
     * @param holder Viewholder object
     * @param position current position of the Disclaimer list
     */
    @Override
    public void onBindViewHolder(ChangeInfoBindingHolder holder, int position) {
        // Called only for positions below getItemCount. That count is 0 for a null list, so a null
        // list is never read here.
        holder.itemText.setText(mDisclaimerList.get(position));
    }

    /**
     * Method get called when the first time new RecyclerView get created,
     * this will create the one view holder for one object in the Disclaimer list
     * @param parent The ViewGroup object of the recyclerview
     * @param viewType the viewType of the Disclaimer list
     * @return ViewHolder Object
     */
    @Override
    public ChangeInfoBindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.disclaimer_listitem, parent, false);
        return new ChangeInfoBindingHolder(itemView);
    }

    /**
     * Get the total number of items in the Disclaimer data list
     * @return the list size, or 0 when there is no list
     */
    @Override
    public int getItemCount() {
        return mDisclaimerList != null ? mDisclaimerList.size() : 0;
    }
}
