/*
 * Builds the legend's view tree as a vertical list of groups. Each group is a title header
 * followed by one row per legend entry, with a divider inflated between consecutive groups. A row
 * shows the entry's description, an image looked up in ResourceSets by the entry's key, and an
 * info button when the entry has detail info. Info taps report the row's child index to a
 * listener. Any exception while building is logged, and the possibly partial holder is still
 * returned.
 */
package com.aa.android.view.seats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.seats.LegendEntryWithTitle;
import com.aa.android.model.seats.SeatLegend;
import com.aa.android.util.DebugLog;

public class ChangeSeatLegendHolder extends LinearLayout {
    private static final String TAG = ChangeSeatLegendHolder.class.getSimpleName();
    /**
     * Read when an info button is clicked, not when the row is built, so a null listener makes the
     * taps do nothing.
     */
    private ChangeSeatLegendHolder.OnSeatInfoClickListener mListener;

    public ChangeSeatLegendHolder(Context context) {
        super(context);
    }

    public ChangeSeatLegendHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ChangeSeatLegendHolder create(ResourceSets resourceSets, LegendEntryWithTitle[] legend,
                                                LayoutInflater inflater, ViewGroup parent,
                                                ChangeSeatLegendHolder.OnSeatInfoClickListener listener) {
        // The root of changeseat_legend_holder must be a ChangeSeatLegendHolder, or this cast
        // throws before the try block is reached.
        final ChangeSeatLegendHolder holder = (ChangeSeatLegendHolder) inflater
                .inflate(R.layout.changeseat_legend_holder,
                        parent, false);

        try {
            // Drops any children that come from the layout file, so child indices count only what
            // this method adds.
            holder.removeAllViews();
            holder.mListener = listener;

            boolean isFirstGroup = true;

            for (LegendEntryWithTitle legendWithTitle : legend) {
                // Dividers go before every group except the first, so three groups get two
                // dividers.
                if (!isFirstGroup) {
                    View divider = inflater.inflate(R.layout.changeseat_legend_divider, holder, false);
                    holder.addView(divider);
                }

                TextView header = (TextView)
                        inflater.inflate(R.layout.changeseat_legend_title, holder, false);
                // A group with an empty title still gets its header, only hidden, so it still
                // takes up a child index. A null title throws here, and the catch below ends the
                // build.
                if (legendWithTitle.getTitle().equals("")) {
                    header.setVisibility(View.GONE);
                } else {
                    header.setText(legendWithTitle.getTitle());
                }

                holder.addView(header);

                // Init legend items
                for (SeatLegend.LegendEntry legendEntry : legendWithTitle.getLegendEntryList()) {
                    final ViewGroup legendItem = (ViewGroup) inflater.inflate(R.layout.changeseat_legend_item,
                            holder, false);

                    TextView legendText = ButterKnife.findById(legendItem, R.id.legend_text);
                    legendText.setText(legendEntry.getSeatDescription());

                    ImageView image = ButterKnife.findById(legendItem, R.id.legend_image);
                    image.setImageBitmap(resourceSets.getImageForKey(legendEntry.getSeatImageKey()));

                    ImageButton infoButton = ButterKnife.findById(legendItem, R.id.legend_btn_info);

                    if (legendEntry.hasDetailInfo()) {
                        infoButton.setVisibility(View.VISIBLE);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (holder.mListener != null) {
                                    // the button sits inside the item row, so look up the row's position
                                    int position = holder.indexOfChild(legendItem);
                                    if (position != -1) {
                                        holder.mListener.onSeatInfoClick(position);
                                    }
                                }
                            }
                        });
                    } else {
                        // INVISIBLE rather than GONE keeps the button's space, so rows with and
                        // without info stay aligned.
                        infoButton.setVisibility(View.INVISIBLE);
                    }

                    holder.addView(legendItem);
                }
                isFirstGroup = false;
            }
        } catch (Exception e) {
            // Exceptions end the build early. The rows already added stay in the returned holder.
            DebugLog.e(TAG, "Error displaying resources for Seatmap Legend!", e);
        }
        return holder;
    }

    /**
     * Receives the child index of the tapped row within the holder, as computed in the click
     * handler above.
     */
    public interface OnSeatInfoClickListener {
        void onSeatInfoClick(int position);
    }
}
