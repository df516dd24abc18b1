/*
 * Shows a POI's weekly operating hours in one of two states: a compressed view with today's hours,
 * or an expanded table with one row per day. The clause list is indexed by Calendar.DAY_OF_WEEK
 * minus one, so index 0 is Sunday and the list needs an entry for every day up to today. update
 * picks the state from isExpanded, and the click listeners it installs flip that flag and call
 * update again, so the views are rebuilt after every tap. When all days share the same hours, the
 * down arrow is hidden and tapping the compressed view does not expand it. setTheme must run
 * before update renders any text.
 */
package com.dorvomex.sdk.internal.maps.view.poi;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvomex.sdk.R;
import com.dorvomex.sdk.maps.model.OperatingHoursClause;
import com.dorvomex.sdk.maps.model.POI;
import com.dorvomex.sdk.maps.model.Theme;
import com.dorvomex.sdk.maps.model.Venue;

import java.util.Calendar;
import java.util.List;

/*
 * Mostly handles the up and down arrow behavior.
 */
final class HoursViewController extends ChildViewController
{
    /**
     * This flag persists across update calls, and only the click listeners change it.
     */
    private boolean isExpanded = false;
    private ConstraintLayout compressLayout;
    private TableLayout expandedLayout;
    private Theme theme;

    HoursViewController(View view)
    {
        super(view);
        compressLayout = (ConstraintLayout) find(R.id.poi_content_hours_compressed);
        expandedLayout = (TableLayout) find(R.id.poi_view_hours_expanded_table);
    }

    @Override
    void update(Venue venue, POI poi)
    {
        final List<List<OperatingHoursClause>> weekdayClauses = poi.getWeeklyOperatingHours().getClauses();
        // INVISIBLE keeps the arrow row's space when the hours are uniform, so the layout does not
        // shift between the two cases.
        View downArrowRow = find(R.id.poi_down_arrow_hours_row);
        if (!hoursSameAcrossAllDays(weekdayClauses)) {
            downArrowRow.setVisibility(View.VISIBLE);
        }else{
            downArrowRow.setVisibility(View.INVISIBLE);
        }

        // The listeners are set again on every update, replacing the previous ones and capturing
        // this call's venue and poi. A tap on the compressed view expands it only when the hours
        // differ; when the hours are uniform and the view is collapsed, the tap just re-renders
        // the same state.
        compressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hoursSameAcrossAllDays(weekdayClauses) && !isExpanded){
                    //do nothing here
                }else{
                    isExpanded = !isExpanded;
                }
                update(venue, poi);
            }
        });

        // A tap on the table always toggles the flag, which from the expanded state collapses the
        // view.
        expandedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isExpanded = !isExpanded;
                update(venue, poi);
            }
        });

        if(!isExpanded){
            compressLayout.setVisibility(View.VISIBLE);
            expandedLayout.setVisibility(View.GONE);
            loadCompressView(weekdayClauses);
        }else{
            compressLayout.setVisibility(View.GONE);
            expandedLayout.setVisibility(View.VISIBLE);
            loadExpandedView(weekdayClauses);
        }
    }

    /**
     * Adds up the clause counts over all days; for example, six empty days and one day with two
     * clauses give 2, so the method returns true.
     */
    boolean hasHours(POI poi)
    {
        int hoursCount = 0;
        for (List<OperatingHoursClause> clausesForDayOfWeek : poi.getWeeklyOperatingHours().getClauses()) {
            hoursCount += clausesForDayOfWeek.size();
        }
        return hoursCount != 0;
    }

    /**
     * Compares every day with day 0; a null, empty or single-day list counts as uniform. The loop
     * also tests equal, so it stops at the first mismatch.
     */
    private boolean hoursSameAcrossAllDays(List<List<OperatingHoursClause>> weekdayClauses)
    {
        boolean equal = true;

        if (weekdayClauses == null || weekdayClauses.size() == 0 || 1 == weekdayClauses.size()) {
            equal = true;
        }else{
            List<OperatingHoursClause> firstDay;
            firstDay = weekdayClauses.get(0);
            for (int i = 1; i < weekdayClauses.size() && equal; i++) {
                equal = hoursEqual(weekdayClauses.get(i), firstDay);
            }
        }

        return equal;
    }

    /**
     * Two days match only when both lists are non-null, have the same length, and each clause's
     * hours string equals the one at the same index. Order matters, so the same clauses in a
     * different order do not match, while two empty lists do.
     */
    private boolean hoursEqual(List<OperatingHoursClause> clausesOfFirstDay, List<OperatingHoursClause> clausesOfSecondDay)
    {
        boolean equal = false;
        if(clausesOfFirstDay != null && clausesOfSecondDay != null){
            if(clausesOfFirstDay.size() == clausesOfSecondDay.size()) {
                equal = true;
                for (int i = 0; i < clausesOfFirstDay.size() && equal; i++) {
                    equal = clausesOfFirstDay.get(i).getHours().equals(clausesOfSecondDay.get(i).getHours());
                }
            }
        }
        return equal;
    }

    private void loadCompressView(List<List<OperatingHoursClause>> weekdayClauses)
    {
        TextView compressHoursTextView = (TextView) find(R.id.hours_compressed);

        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so on a Tuesday (3) the clauses at
        // index 2 are shown.
        int currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        List<OperatingHoursClause> currentWeekdayClauses = weekdayClauses.get(currentDayOfWeek -1);

        // Several clauses are joined with newlines, so two ranges for today appear on two lines of
        // the same text view.
        if (currentWeekdayClauses.size() > 0) {
            StringBuilder hoursStringBuilder = new StringBuilder();
            hoursStringBuilder.append(currentWeekdayClauses.get(0).getHours());
            for (int i = 1; i < currentWeekdayClauses.size(); i++) {
                hoursStringBuilder.append("\n");
                hoursStringBuilder.append(currentWeekdayClauses.get(i).getHours());
            }
            compressHoursTextView.setText(hoursStringBuilder);

            compressHoursTextView.setTextSize(theme.getPropertyAsFloat("view.poi.time.hours.font.size"));
            compressHoursTextView.setTypeface(theme.getPropertyAsTypeface("view.poi.time.hours.font.name"));
            compressHoursTextView.setTextColor(theme.getPropertyAsColor("view.poi.time.hours.color.text"));
            compressHoursTextView.setBackgroundColor(theme.getPropertyAsColor("view.poi.time.hours.color.background"));
        } else {
            // If Close, hide the Down arrow and open/close state.
            compressLayout.setVisibility(View.GONE);
        }
    }

    private void loadExpandedView(List<List<OperatingHoursClause>> weekdayClauses)
    {
        // Clearing first keeps a repeated expansion from appending a second set of rows.
        expandedLayout.removeAllViews();

        // If Close, hide the Down arrow and open/close state.
        boolean isAllClosed = true;
        // The scan stops at the first day that has clauses; if no day has any, the whole table is
        // hidden.
        for (int dayOfWeek = 0; dayOfWeek < weekdayClauses.size() && isAllClosed; dayOfWeek++) {
            isAllClosed = weekdayClauses.get(dayOfWeek).size() == 0;
        }
        if (!isAllClosed) {
            // Set times.
            for (int dayOfWeek = 0; dayOfWeek < weekdayClauses.size(); dayOfWeek++) {
                // Every day gets a row, including a day without clauses; such a row keeps the
                // layout's default texts but is still themed.
                TableRow tableRow = (TableRow)View.inflate(getContext(), R.layout.ll_poi_view_hours_expanded, null);

                TextView hourDayTextView = tableRow.findViewById(R.id.day_expanded);
                TextView hoursOfTheDayTextView = tableRow.findViewById(R.id.hours_expanded);

                if (weekdayClauses.get(dayOfWeek).size() != 0) {
                    // Day of the week.
                    String dayString = weekdayClauses.get(dayOfWeek).get(0).getDay();
                    // Times for the day of the week.
                    StringBuilder hoursStringBuilder = new StringBuilder();
                    hoursStringBuilder.append(weekdayClauses.get(dayOfWeek).get(0).getHours());
                    for (int i = 1; i < weekdayClauses.get(dayOfWeek).size(); i++) {
                        hoursStringBuilder.append("\n");
                        hoursStringBuilder.append(weekdayClauses.get(dayOfWeek).get(i).getHours());
                    }

                    hoursOfTheDayTextView.setText(hoursStringBuilder);
                    hourDayTextView.setText(dayString);
                }
                themeExpandedTextView(hoursOfTheDayTextView);
                themeExpandedTextView(hourDayTextView);

                // Today's row is made bold after themeExpandedTextView runs, so the bold typeface
                // overrides the themed one.
                Calendar calendar = Calendar.getInstance();
                int currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

                // Bold today’s day and hours.
                if (currentDayOfWeek - 1 == dayOfWeek){
                    hourDayTextView.setTypeface(Typeface.DEFAULT_BOLD);
                    hoursOfTheDayTextView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                expandedLayout.addView(tableRow);
            }
        } else {
            expandedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the theme; nothing is restyled until the next update renders.
     */
    public void setTheme(Theme theme)
    {
        this.theme = theme;
    }

    /**
     * Day and hours text share the same keys, which use the singular "hour" prefix, unlike the
     * "hours" keys of the compressed view.
     */
    private void themeExpandedTextView(TextView hoursOfTheDayTextView) {
        hoursOfTheDayTextView.setTextSize(theme.getPropertyAsFloat("view.poi.time.hour.font.size"));
        hoursOfTheDayTextView.setTypeface(theme.getPropertyAsTypeface("view.poi.time.hour.font.name"));
        hoursOfTheDayTextView.setTextColor(theme.getPropertyAsColor("view.poi.time.hour.color.text"));
        hoursOfTheDayTextView.setBackgroundColor(theme.getPropertyAsColor("view.poi.time.hour.color.background"));
    }
}
