/*
 * Turns each entry of the activity's boardingPasses list into a list row. The adapter keeps no
 * list of its own: the count and each bound pass are read from the activity at call time, so the
 * activity has to notify the adapter after changing that list. Each bind tags the row with its
 * position, writes name and route, and switches the row's ambient mode to match the activity.
 */
package com.aa.android.activity;

import android.support.wearable.view.WearableListView;
import android.support.wearable.view.aq;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aa.android.R;
import com.aa.android.view.MbpListItemLayout;
import com.aa.android.wear.model.SharedBoardingPass;

/**
 * The rows of {@link MbpListActivity}: one per boarding pass, tagged with its index, showing the
 * passenger and the airports, in the activity's ambient mode.
 */
class MbpListAdapter extends WearableListView.Adapter {
    private final MbpListActivity activity;

    MbpListAdapter(final MbpListActivity activity) {
        this.activity = activity;
    }

    @Override
    public aq onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Passing false leaves attaching the row to the list itself.
        final View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.mbp_list_item, parent, false);
        return new aq(row);
    }

    @Override
    public void onBindViewHolder(final aq holder, final int position) {
        final SharedBoardingPass boardingPass = activity.boardingPasses.get(position);
        // The cast requires the root of mbp_list_item to be a MbpListItemLayout.
        final MbpListItemLayout row = (MbpListItemLayout) holder.a;
        row.setTag(position);
        final TextView nameView = (TextView) row.findViewById(R.id.name);
        // Gives last name, slash, first name, then on a new line for example "DFW to ORD".
        nameView.setText(boardingPass.getLastName() + "/" + boardingPass.getFirstName() + "\n"
                + boardingPass.getDepartAirportCode() + " to " + boardingPass.getArriveAirportCode());
        // Rows are reused, so both branches set the mode. Otherwise a reused row would keep its
        // old look.
        if (activity.isAmbient()) {
            row.enterAmbient(activity.savedState);
        } else {
            row.exitAmbient();
        }
    }

    @Override
    public int getItemCount() {
        return activity.boardingPasses.size();
    }
}
