package com.aa.android.seats.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.aa.android.R
import com.aa.android.aabase.util.DebugLog
import com.aa.android.model.appconfig.ResourceSets
import com.aa.android.model.seats.LegendEntry
import com.aa.android.util.cache.ResourceSetCacheManager

/**
 * A container for general ChangeSeat Legend UI Components
 */
class ChangeSeatLegendHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var listener: OnSeatInfoClickListener? = null

    companion object {
        /**
         * Adds the Seatmap Legend stored as a list of LegendEntry objects to the container.
         * @param resourceSet AA config file containing resources
         * @param legendEntries List of LegendEntry objects which are to be added to the legend
         * @param inflater layout inflater
         * @param root parent used when inflating the legend holder
         * @param listener an interface called on button press
         * @return the ChangeSeatLegendHolder that was created
         */
        @JvmStatic
        fun create(
            resourceSet: ResourceSets,
            legendEntries: ArrayList<LegendEntry>,
            inflater: LayoutInflater,
            root: ViewGroup,
            listener: OnSeatInfoClickListener?
        ): ChangeSeatLegendHolder {
            // Inflated with attachToRoot false, so root only supplies layout params and the caller
            // adds the holder.
            val holder = inflater.inflate(R.layout.changeseat_legend_holder, root, false) as ChangeSeatLegendHolder
            // Kept on the holder even if no rows could be built.
            holder.listener = listener
            // One failing entry ends the loop. Rows added before it stay, and the partial holder
            // is still returned.
            try {
                for (legendItem in legendEntries) {
                    val row = inflater.inflate(R.layout.changeseat_legend_item, holder, false) as ViewGroup
                    val name = legendItem.seatName

                    val legendText = row.findViewById(R.id.legend_text) as TextView
                    legendText.text = name

                    // Show Seat Features
                    val legendFeatures = row.findViewById(R.id.legend_features) as TextView
                    // Features are shown one per line. An empty list sets the view to GONE so it
                    // takes no space in the row.
                    if (legendItem.seatFeatures.size > 0) {
                        legendFeatures.visibility = View.VISIBLE
                        legendFeatures.text = TextUtils.join("\n", legendItem.seatFeatures)
                    } else {
                        legendFeatures.visibility = View.GONE
                    }
                    val legendImage = row.findViewById(R.id.legend_image) as ImageView
                    // The lookup always uses the fixed first key "coach." with the entry's own
                    // image key as the second.
                    legendImage.setImageBitmap(
                        ResourceSetCacheManager.getImageForKey(
                            "coach.",
                            legendItem.seatImageKey
                        )
                    )
                    holder.addView(row)
                }
            } catch (e: Exception) {
                DebugLog.e(TAG, "Error displaying resources for Seatmap Legend!", e)
            }
            return holder
        }

        private val TAG = ChangeSeatLegendHolder::class.java.simpleName

        // This is a string pattern that can be used to split the name of a SeatInfo object into its
        // display name (group 1) and its price range (group 2)
        private const val TITLE_SPLIT_PATTERN = "(.*) (\\(\\\$\\d+ ?- ?\\\$\\d+\\))"
    }

    interface OnSeatInfoClickListener {
        fun onSeatInfoClick(position: Int)
    }
}
