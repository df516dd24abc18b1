/*
 * Adapts a list of legend entries for a ListAdapter consumer, showing each entry as text and an
 * image in a view inflated from seatmap_legend_item. Views are reused when convertView is given,
 * and all rows are disabled. Data-set observers are ignored, so changes to the entry list are not
 * announced.
 */
package com.aa.android.seats.model;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.seats.LegendEntry;
import com.aa.android.seats.R;

import java.util.ArrayList;

@SuppressWarnings({"deprecation", "WeakerAccess"})
public class SeatMapLegendAdapter implements ListAdapter {
    private static final String TAG = "SeatMapLegendAdapter";
    private static final String TITLE_SPLIT_PATTERN = "(.*) (\\(\\$\\d+ ?- ?\\$\\d+\\))";

    private ArrayList<LegendEntry> mLegendEntries;
    private ResourceSets mResourceSets;

    public SeatMapLegendAdapter(ArrayList<LegendEntry> legendEntries, ResourceSets resourceSets) {
        mLegendEntries = legendEntries;
        mResourceSets = resourceSets;
    }

    @Override
    public int getCount() {
        // The entry list must be non-null.
        return mLegendEntries.size();
    }

    @Override
    public Object getItem(int position) {
        return mLegendEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, and hasStableIds reports false.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no view is offered for reuse, and the row is not attached to parent
        // yet.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.seatmap_legend_item, parent, false);
        }

        LegendEntry legendEntry = (LegendEntry) getItem(position);
        TextView title = convertView.findViewById(R.id.legend_text);
        ImageView imageView = convertView.findViewById(R.id.legend_image);
        if (legendEntry != null) {
            title.setText(legendEntry.getSeatName());
            // The bitmap comes from the resource sets, looked up with the "coach." prefix and the
            // entry's image key.
            imageView.setImageBitmap(
                    mResourceSets.getImageForKey("coach.", legendEntry.getSeatImageKey()));
        } else {
            // A null entry gets empty text.
            title.setText("");
        }

        return convertView;
    }

    // No observers are kept, so notifications are never sent.
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {}

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {}

    @Override
    public boolean areAllItemsEnabled() {
        // Every row is disabled, so rows cannot be selected or clicked.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }
}
