/*
 * Shows a POI's weekly operating hours in one of two forms: a compressed line with only today's
 * hours, or an expanded table with one row per day. Taps on either layout change isExpanded and
 * call populateWidgets again, which rebuilds the visible form and registers the listeners again.
 * Call applyLLUITheme before populateWidgets, because llUITheme is lateinit. The clauses list
 * holds one inner list per day, starting at index 0, which lines up with Calendar's Sunday-first
 * DAY_OF_WEEK. A day can have several clauses.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvomex.sdk.R
import java.util.Calendar

internal class POIInformationHoursViewController(private val parentViewGroup: ViewGroup) {
    private val compressLayout: ConstraintLayout = parentViewGroup.findViewById(R.id.llPOIContentHoursCompressed)

    private val expandedLayout: TableLayout = parentViewGroup.findViewById(R.id.llPOIViewHoursExpandedTable)

    private val expandCollapseArrow: View = parentViewGroup.findViewById(R.id.llPOIDownArrowHoursRow)
    /**
     * Keeps its value across populateWidgets calls, so repopulating keeps the form the user last
     * chose; it starts collapsed.
     */
    private var isExpanded= false

    private fun applyLLUIThemeExpandedTextView(divider: View, element: TextView) {
        applyLLUIThemeToPOIInformationTextView(llUITheme, divider, element)
    }

    private fun applyLLUIThemeDownArrowHours() {
        val imageView = parentViewGroup.findViewById<ImageView>(R.id.llPOIDownArrowHoursRow)
        applyLLUIThemeToImageView(llUITheme.globalPrimaryText, imageView)
    }

    private fun applyLLUIThemeHoursIcon() {
        val imageView = parentViewGroup.findViewById<ImageView>(R.id.llPOIOpeningHoursIcon)
        applyLLUIThemeToImageView(llUITheme.globalPrimaryText, imageView)
    }

    fun populateWidgets(venue: Venue?, poi: POI) {
        // Without weekly hours, no view is touched and no click listener is set.
        if (poi.weeklyOperatingHours == null){
            return
        }
        val clauses: List<List<OperatingHoursClause>> = poi.weeklyOperatingHours!!.clauses

        // Compares only the hours text of clauses at the same position. A null list or lists of
        // different lengths count as unequal, and two empty lists count as equal.
        fun hoursEqual(day1Hours: List<OperatingHoursClause>?, day2Hours: List<OperatingHoursClause>?): Boolean {
            var same = true
            if (day1Hours != null && day2Hours != null && day1Hours.size == day2Hours.size) {
                for (i in day1Hours.indices) {
                    same =  same && (day1Hours[i].hours == day2Hours[i].hours)
                }
            } else {
                same = false
            }
            return same
        }

        // Null, empty and single-day inputs count as uniform. Otherwise every day is compared
        // against day 0; for example, [[9-5],[9-5],[10-4]] gives false.
        fun hoursSameAcrossAllDays(clauses: List<List<OperatingHoursClause>>?): Boolean {
            var same = true
            if (clauses == null || clauses.isEmpty() || 1 == clauses.size) {
                same = true
            } else if (clauses.size > 1) {
                val day1Hrs = clauses[0]
                for (i in 1 until clauses.size) {
                    same = same && hoursEqual(clauses[i], day1Hrs)
                }
            }
            return same
        }

        // The arrow shows only when there is something to expand into. INVISIBLE hides it but
        // keeps its space in the layout.
        if(hoursSameAcrossAllDays(clauses))
            expandCollapseArrow.visibility = View.INVISIBLE
        else
            expandCollapseArrow.visibility = View.VISIBLE

        fun loadCompressView(clauses: List<List<OperatingHoursClause>>) {
            // Top of the of each entry in the expanded view
            val topDividerExpanded = parentViewGroup.findViewById<View>(R.id.llPOIViewHoursExpandedTableTopDivider)

            val compressTextView = parentViewGroup.findViewById<TextView>(R.id.llPOIHoursCompressed)
            applyLLUIThemeHoursIcon()
            applyLLUIThemeDownArrowHours()

            val todayCal = Calendar.getInstance()
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Tuesday gives 3 and reads
            // clauses[2]. A list shorter than today's index throws IndexOutOfBoundsException.
            val dayIndex = todayCal[Calendar.DAY_OF_WEEK]
            val clausesForDate = clauses[dayIndex - 1]
            // Several clauses are joined with newlines; for example, "9-12" and "13-17" become
            // "9-12\n13-17". A day with no clauses hides the compressed layout. The next
            // populateWidgets call makes it visible again before this runs.
            if (clausesForDate.isNotEmpty()) {
                val hourString = StringBuilder()
                hourString.append(clausesForDate[0].hours)
                for (i in 1 until clausesForDate.size) {
                    hourString.append("\n").append(clausesForDate[i].hours)
                }
                compressTextView.text = hourString
                applyLLUIThemeExpandedTextView(topDividerExpanded, compressTextView)
            } else {
                compressLayout.visibility = View.GONE
            }
        }

        fun loadExpandedView(clauses: List<List<OperatingHoursClause>>) {
            // Clears the rows from earlier calls, so each toggle rebuilds the table without
            // duplicate rows.
            expandedLayout.removeAllViews()
            // Ends true only if every day has no clauses. In that case the table is hidden instead
            // of showing empty rows.
            var isHoursBlank = true
            for (daysHrs in clauses) {
                isHoursBlank = isHoursBlank && daysHrs.isEmpty()
            }
            if (isHoursBlank) {
                expandedLayout.visibility = View.GONE
            } else {
                for (i in clauses.indices) {
                    val row = View.inflate(parentViewGroup.context, R.layout.ll_poi_view_hours_expanded, null) as TableRow

                    // Top of the of each entry in the expanded view
                    val topDividerExpanded = parentViewGroup.findViewById<View>(R.id.llPOIViewHoursExpandedTableTopDivider)
                    val dayTextView = row.findViewById<TextView>(R.id.llPOIDayExpanded)
                    val hourTextView = row.findViewById<TextView>(R.id.llPOIHoursExpanded)
                    applyLLUIThemeHoursIcon()
                    // The day label comes from the first clause. For a day with no clauses, both
                    // TextViews keep their inflated defaults, but the row is still added.
                    if (clauses[i].isNotEmpty()) {
                        val day = clauses[i][0].day
                        val hourString = StringBuilder()
                        hourString.append(clauses[i][0].hours)
                        for (j in 1 until clauses[i].size) {
                            hourString.append("\n").append(clauses[i][j].hours)
                        }
                        hourTextView.text = hourString
                        dayTextView.text = day
                    }
                    applyLLUIThemeToViewBackgroundColor(llUITheme.globalPrimaryText, topDividerExpanded)

                    // The row whose index equals todaysDayOfWeekZeroBased() gets the bold font,
                    // which marks today; every other row is regular.
                    val h2XFont = if (todaysDayOfWeekZeroBased() == i) llUITheme.h2Bold else llUITheme.h2Regular

                    applyLLUIThemeToTextView(h2XFont, llUITheme.globalPrimaryText, hourTextView)
                    applyLLUIThemeToTextView(h2XFont, llUITheme.globalPrimaryText, dayTextView)

                    expandedLayout.addView(row)
                }
            }
        }

        // Logic to compress or expand
        compressLayout.setOnClickListener(
            LLFaultTolerantClickListener {
                // When every day has the same hours and the view is collapsed, a tap does not
                // expand, because there would be nothing new to show. In every other case the tap
                // toggles isExpanded.
                if (!hoursSameAcrossAllDays(clauses) || isExpanded) {
                    isExpanded = !isExpanded
                }
                // Calling populateWidgets again re-renders the chosen form and registers both
                // listeners again with the same venue and POI.
                populateWidgets(venue, poi)
            }
        )

        expandedLayout.setOnClickListener(
            LLFaultTolerantClickListener {
                // A tap on the table always toggles the state; since the table only shows while
                // expanded, this collapses it.
                isExpanded = !isExpanded
                populateWidgets(venue, poi)
            }
        )

        // If expanded .. show expanded view
        if (!isExpanded) {
            compressLayout.visibility = View.VISIBLE
            expandedLayout.visibility = View.GONE
            loadCompressView(clauses)
        } else {
            compressLayout.visibility = View.GONE
            expandedLayout.visibility = View.VISIBLE
            loadExpandedView(clauses)
        }
    }

    /**
     * Must be set through applyLLUITheme before populateWidgets runs, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var llUITheme: LLUITheme
    fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme
    }
}
