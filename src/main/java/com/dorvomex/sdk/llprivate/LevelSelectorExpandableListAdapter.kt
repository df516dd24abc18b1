/*
 * Feeds an ExpandableListView with the venue's visible buildings as groups and each building's
 * levels as children, pulling the data from stateAccessor on every call. Group and child rows are
 * reused when the list passes one in, themed with the LLUITheme, and filled with names, details
 * and search-result counts. A child row shows a checkmark when its level matches the view model's
 * selected level. Every data callback assumes the state holds a venue and indexes
 * visibleBuildings() by position, so positions only match the building list they were taken from.
 * setLLUITheme must run before the first row is built.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorvomex.sdk.R

class LevelSelectorExpandableListAdapter(private val context: Context, // ExpandableListAdapter has no context
                                         private val llViewModel: LLViewModel,
                                         private val stateAccessor: () -> LLState) : LLFaultTolerantExpandableListAdapter() {

    /**
     * Both row builders read this, so building a row before setLLUITheme throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var llUITheme: LLUITheme

    fun setLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme
    }

    override fun llFaultTolerantGetGroupCount(): Int {
        // The !! throws NullPointerException whenever the state has no venue, as in every callback
        // here that reads it.
        val venue = stateAccessor().venue!!
        return venue.visibleBuildings().size
    }

    override fun llFaultTolerantGetChildrenCount(buildingListPosition: Int): Int {
        val venue = stateAccessor().venue!!
        return venue.visibleBuildings()[buildingListPosition].levels.size
    }

    override fun llFaultTolerantGetGroup(buildingListPosition: Int): Any {
        val venue = stateAccessor().venue!!
        return venue.visibleBuildings()[buildingListPosition]
    }

    override fun llFaultTolerantGetChild(buildingListPosition: Int, levelListPosition: Int): Any {
        val venue = stateAccessor().venue!!
        return venue.visibleBuildings()[buildingListPosition].levels[levelListPosition]
    }

    /**
     * The ID is just the position, so it follows a building when visibleBuildings() reorders; that
     * is why hasStableIds returns false.
     */
    override fun llFaultTolerantGetGroupId(buildingListPosition: Int): Long {
        return buildingListPosition.toLong()
    }

    /**
     * Child IDs repeat across groups: the first level of every building gets 0, so they are unique
     * only within one building.
     */
    override fun llFaultTolerantGetChildId(buildingListPosition: Int, levelListPosition: Int): Long {
        return levelListPosition.toLong()
    }

    override fun llFaultTolerantHasStableIds(): Boolean {
        return false
    }

    override fun llFaultTolerantGetGroupView(buildingListPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val building = getGroup(buildingListPosition) as Building

        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // A row handed back by the list is rebound in place, so every field below must be set on
        // each call or it keeps the previous row's value.
        val convertedView = convertView ?: layoutInflater.inflate(R.layout.ll_level_selector_building_row, null)

        applyLLUIThemeSelectorToExpandableListViewRowViewBackground(llUITheme.globalBackground, 1.0f, llUITheme.globalPrimary, 0.05f, convertedView)

        run {
            val buildingName = convertedView.findViewById<TextView>(R.id.llBuildingName)
            applyLLUIThemeToTextView(llUITheme.h2Bold, llUITheme.globalPrimaryText, buildingName)
            buildingName.text = building.name
        }

        // Result count for building
        run {
            val resultCountForBuildingTextView = convertedView.findViewById<TextView>(R.id.llResultCountForBuildingTextView)
            applyLLUIThemeToTextView(llUITheme.h3Medium, llUITheme.mapNavSearchResultsText, resultCountForBuildingTextView)
            applyLLUIThemeToViewBackgroundColorFilter(llUITheme.mapNavSearchResults, resultCountForBuildingTextView)
            val levelList = building.levels
            var resultCount = 0
            // Summing, for example, levels L1 and L2 against a map of L1 to 3 and L2 to 2 gives 5;
            // a level with no entry adds nothing, and a null map leaves the total at 0. The map is
            // recomputed for each group row.
            val resultCountByLevel = calculateResultCountByLevel(stateAccessor().searchResultPOIs)
            for (currentLevel in levelList) {
                if (    (resultCountByLevel != null) &&
                        (resultCountByLevel.containsKey(currentLevel))){
                    resultCount += (resultCountByLevel[currentLevel] ?: 0)
                }
            }
            // A zero total hides the badge instead of showing "0".
            if (resultCount != 0) {
                resultCountForBuildingTextView.text = String.format("%d", resultCount)
                resultCountForBuildingTextView.visibility = View.VISIBLE
            } else {
                resultCountForBuildingTextView.visibility = View.GONE
            }
        }

        return convertedView
    }

    /**
     * Whether the level at the given positions is the currently selected level
     * of its building.
     */
    private fun levelIsSelected(buildingListPosition: Int, levelListPosition: Int): Boolean {
        // The selection comes from the view model while positions come from stateAccessor, so both
        // must describe the same venue.
        val selectedLevel = requireStateValue(llViewModel).selectedLevel
        if (selectedLevel != null) {
            val venue = stateAccessor().venue!!
            val currentBuilding = venue.visibleBuildings()[buildingListPosition]
            val currentLevel = venue.visibleBuildings()[buildingListPosition].levels[levelListPosition]
            // Level's data-class equality covers only id, ordinal, name and details, not building,
            // so the building check keeps an identical level in another building from also showing
            // as selected.
            return ((currentBuilding == selectedLevel.building) && (currentLevel == selectedLevel))
        }
        return false
    }

    override fun llFaultTolerantGetChildView(buildingListPosition: Int,
                                             levelListPosition: Int,
                                             isLastChild: Boolean,
                                             convertView: View?,
                                             parent: ViewGroup): View {
        val level = getChild(buildingListPosition, levelListPosition) as Level

        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val convertedView = convertView ?: layoutInflater.inflate(R.layout.ll_level_selector_level_row, null)

        // Level name
        run {
            val levelTitleTextView = convertedView.findViewById<TextView>(R.id.llLevelTitleTextView)
            applyLLUIThemeToTextView(llUITheme.h2Bold, llUITheme.globalPrimaryText, levelTitleTextView)
            levelTitleTextView.text = level.name
        }

        // Details
        run {
            val levelDetailsTextView = convertedView.findViewById<TextView>(R.id.llDescriptionTextView)
            applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalSecondaryText, levelDetailsTextView)
            levelDetailsTextView.text = level.details
        }

        // Level ID
        run {
            val levelIDTextView = convertedView.findViewById<TextView>(R.id.llHiddenLevelIDTextView)
            // Rewritten on every bind so a reused row never keeps another level's ID.
            levelIDTextView.text = level.id
        }

        // Actually Selected Level?
        run {
            val checkmarkImageView = convertedView.findViewById<ImageView>(R.id.llLevelSelectionIndicatorImageView)
            applyLLUIThemeToImageView(llUITheme.globalPrimary, checkmarkImageView)
            val primaryColor: Int
            // A selected level gets the primary colour and a visible checkmark; any other level
            // hides the checkmark and uses the primary text colour. Either colour is then fed to
            // the row background at alpha 0.1.
            if (levelIsSelected(buildingListPosition, levelListPosition)) {
                primaryColor = llUITheme.globalPrimary
                checkmarkImageView.visibility = View.VISIBLE
            } else {
                primaryColor = llUITheme.globalPrimaryText
                checkmarkImageView.visibility = View.GONE
            }
            applyLLUIThemeSelectorToExpandableListViewRowViewBackground(primaryColor, 0.1f, llUITheme.globalPrimary, 0.1f, convertedView)
        }

        // Result count for level marker
        run {
            val resultCountForLevelTextView = convertedView.findViewById<TextView>(R.id.llResultCountTextView)
            applyLLUIThemeToTextView(llUITheme.h3Medium, llUITheme.mapNavSearchResultsText, resultCountForLevelTextView)
            applyLLUIThemeToViewBackgroundColorFilter(llUITheme.mapNavSearchResults, resultCountForLevelTextView)
            val searchResultCountByLevel = calculateResultCountByLevel(stateAccessor().searchResultPOIs)
            // The badge shows only when the map has an entry for this level; the GONE branch
            // clears a count left on a reused row.
            if (    (searchResultCountByLevel != null) &&
                    (searchResultCountByLevel.containsKey(level))) {
                val resultCount = searchResultCountByLevel[level]
                if (resultCount != null) {
                    resultCountForLevelTextView.text = String.format("%d", resultCount)
                    resultCountForLevelTextView.visibility = View.VISIBLE
                }
            } else {
                resultCountForLevelTextView.visibility = View.GONE
            }
        }

        return convertedView
    }

    /**
     * Every level row accepts taps, including the one already selected.
     */
    override fun llFaultTolerantIsChildSelectable(buildingName: Int, levelListPosition: Int): Boolean {
        return true
    }
}
