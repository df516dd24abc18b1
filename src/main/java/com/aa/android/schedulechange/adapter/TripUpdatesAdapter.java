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
 * Shows one text row per trip update string.
 */
public class TripUpdatesAdapter extends RecyclerView.Adapter<TripUpdatesAdapter.ChangeInfoBindingHolder> {
    /**
     * Holds the list passed to the constructor, which may be null. When it is null, the adapter
     * reports no items and updateData has no effect.
     */
    private List<String> mTripUpdatesList;

    /**
     * The list is kept, not copied, so later updates change the caller's list in place.
     */
    public TripUpdatesAdapter(@Nullable List<String> tripUpdatesList) {
        this.mTripUpdatesList = tripUpdatesList;
    }

    /**
     * Replaces the contents and redraws every row. Nothing happens if the adapter was built with a
     * null list. clear() fails on an unmodifiable list.
     */
    public void updateData(@NonNull List<String> tripUpdatesList) {
        if(mTripUpdatesList != null) {
            mTripUpdatesList.clear();
            mTripUpdatesList.addAll(tripUpdatesList);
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
            itemText = itemView.findViewById(R.id.tripupdates_text);
        }
    }

    /**
     * Bind the DataModel Object with the View, called when managing the visibility of item in the View
     * to the user view
     * @param holder Viewholder object
     * @param position current position of the trip updates list
     */
    @Override
    public void onBindViewHolder(ChangeInfoBindingHolder holder, int position) {
        // Called only for positions below getItemCount. That count is 0 for a null list, so a null
        // list is never read here.
        holder.itemText.setText(mTripUpdatesList.get(position));
    }

    /**
     * Method get called when the first time new RecyclerView get created, this will
     * create the one view holder for one object in the trip updates list
     * @param parent The ViewGroup object of the recyclerview
     * @param viewType the viewType of the trip updates list
     * @return ViewHolder Object
     */
    @Override
    public ChangeInfoBindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tripupdates_listitem, parent, false);
        return new ChangeInfoBindingHolder(itemView);
    }

    /**
     * Get the total number of items in the trip updates list
     * @return the list size, or 0 when there is no list
     */
    @Override
    public int getItemCount() {
        return mTripUpdatesList != null ? mTripUpdatesList.size() : 0;
    }
}
