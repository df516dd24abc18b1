/*
 * Builds the rows of the seat legend in a vertical container. create inflates the holder layout
 * and adds one inflated row per LegendEntry, in list order. Each row shows the seat name, the
 * features joined one per line, and an image looked up in ResourceSets.
 */
package com.aa.android.seats.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.aa.android.aabase.util.DebugLog
import com.aa.android.model.appconfig.ResourceSets
import com.aa.android.model.seats.LegendEntry
import com.aa.android.seats.R

class ChangeSeatLegendHolder @JvmOverloads constructor(
    context: Context,
attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var listener: OnSeatInfoClickListener? = null

    interface OnSeatInfoClickListener {
        fun onSeatInfoClick(legendIndex: Int)
    }

    companion object {
        private val TAG = ChangeSeatLegendHolder::class.java.simpleName
        /**
         * Matches a name, a space and a bracketed dollar range, such as "Seat ($20 - $45)", giving
         * group 1 "Seat" and group 2 "($20 - $45)". The spaces around the dash are optional.
         */
        private val TITLE_SPLIT_PATTERN = "(.*) (\\(\\$\\d+ ?- ?\\$\\d+\\))"

        @JvmStatic
        fun create(
            resourceSet: ResourceSets,
            legendEntries: ArrayList<LegendEntry>,
            inflater: LayoutInflater,
            root: ViewGroup,
            listener: OnSeatInfoClickListener?
        ): ChangeSeatLegendHolder {

            // The cast throws if the layout's root is not this class, and it sits outside the try.
            val legendHolder = inflater.inflate(R.layout.changeseat_legend_holder, root, false) as ChangeSeatLegendHolder
            legendHolder.listener = listener
            // An exception stops the loop, but rows already added stay in the holder.
            try {
                for (legendEntry in legendEntries) {
                    // The holder is passed as parent only for layout params; the row is attached
                    // later by addView.
                    val legendItem = inflater.inflate(R.layout.changeseat_legend_item, legendHolder, false) as ViewGroup
                    var seatName: String = legendEntry.seatName

                    val legendName: TextView = legendItem.findViewById(R.id.legend_text)
                    legendName.setText(seatName)

                    //add features
                    val featureTextView: TextView = legendItem.findViewById(R.id.legend_features)
                    // For example, features ["Extra legroom", "Early boarding"] show on two lines.
                    // An empty list hides the view, so no blank space is left.
                    if (legendEntry.seatFeatures.size > 0) {
                        featureTextView.visibility = View.VISIBLE
                        featureTextView.text = TextUtils.join("\n", legendEntry.seatFeatures)
                    } else {
                        featureTextView.visibility = View.GONE
                    }

                    //seat type, displayed as a image from the resource set

                    val imageView: ImageView = legendItem.findViewById(R.id.legend_image)
                    // Every image key is looked up under the "coach." prefix.
                    imageView.setImageBitmap(resourceSet.getImageForKey("coach.", legendEntry.seatImageKey))

                    legendHolder.addView(legendItem)
                }
            } catch (e: Exception) {
                DebugLog.e(TAG, "Error displaying resources for Seatmap Legend!", e)
            }

            return legendHolder
        }
    }

}
