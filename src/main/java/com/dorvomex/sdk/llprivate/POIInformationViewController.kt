/*
 * Fills and themes the POI information section of a POI's content: a title, then phone, website,
 * meeting-room capacity and opening-hours rows. Each row is hidden when the POI has no value for
 * it. shouldShow decides whether the section appears at all, and populateWidgets applies the same
 * per-row tests to show or hide each row, so the two must be changed together. Taps on the phone
 * and website rows are not handled here but passed to the view model as actions. Opening hours are
 * handed to a separate hours controller, which receives both the theme and the venue and POI.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvomex.sdk.R

internal class POIInformationViewController(parentView: View, poiContentItemViewGroup: ViewGroup, private val llViewModel: LLViewModel): POIContentItemViewController(parentView, poiContentItemViewGroup) {

    /**
     * Built on the same content item group as this section. applyLLUITheme forwards the theme to
     * it, and populateWidgets gives it the venue and POI only when the POI has hours.
     */
    private val poiInformationHoursViewController = POIInformationHoursViewController(poiContentItemViewGroup)

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        // Views are looked up on every call rather than cached, so theming works on whatever
        // parentView holds at that moment. Each divider is themed together with the text below it.
        val llPOIInformationSectionTitleTopDivider = parentView.findViewById<View>(R.id.llPOIInformationSectionTitleTopDivider)
        val llPOIInformationSectionTitle = parentView.findViewById<TextView>(R.id.llPOIInformationSectionTitle)

        val llPOIWebSiteTopDivider = parentView.findViewById<View>(R.id.llPOIWebSiteTopDivider)
        val llPOIWebSite = parentView.findViewById<TextView>(R.id.llPOIWebSite)

        val llPOIPhoneTopDivider = parentView.findViewById<View>(R.id.llPOIPhoneTopDivider)
        val llPOIPhone = parentView.findViewById<TextView>(R.id.llPOIPhone)

        val llPOIMeetingRoomCapacityTopDivider = parentView.findViewById<View>(R.id.llPOIMeetingRoomCapacityTopDivider)
        val llPOIMeetingRoomCapacity = parentView.findViewById<TextView>(R.id.llPOIMeetingRoomCapacity)

        applyLLUIThemeToPOIInformationDivider(llUITheme, llPOIInformationSectionTitleTopDivider)
        applyLLUIThemeToPOIInformationSectionTitle(llUITheme, llPOIInformationSectionTitle)

        applyLLUIThemeToPOIInformationTextView(llUITheme, llPOIWebSiteTopDivider, llPOIWebSite)

        applyLLUIThemeToPOIInformationTextView(llUITheme, llPOIPhoneTopDivider, llPOIPhone)

        applyLLUIThemeToPOIInformationTextView(llUITheme, llPOIMeetingRoomCapacityTopDivider, llPOIMeetingRoomCapacity)

        poiInformationHoursViewController.applyLLUITheme(llUITheme)
    }


    override fun shouldShow(venue: Venue, poi: POI): Boolean {
        val phone = poi.phone
        val noPhone = null == phone || phone.isBlank()

        val website = poi.website()
        val noWebsite = null == website || website.isBlank()

        val meetingRoomCapacity = poi.meetingRoomCapacity
        val noMeetingRoomCapacity = null == meetingRoomCapacity || meetingRoomCapacity.isBlank()
        // Meeting room capacity only counts as content for smart campus venues
        val shouldNotShow = noPhone && noWebsite && ( if ("smartcampus" == venue.category) { noMeetingRoomCapacity } else { true }) && !(poi.hasHours())
        // Example: in a venue whose category is not "smartcampus", a POI with a meeting room
        // capacity but no phone, website or hours gives shouldNotShow true, so the section is
        // hidden. In a "smartcampus" venue the same POI shows it.
        return !shouldNotShow
    }

    /**
     * Nothing needs clearing, because populateWidgets sets every row's visibility on both branches
     * and always overwrites the title.
     */
    override fun depopulateWidgets(llState: LLState) {
    }

    override fun populateWidgets(llState: LLState) {
        // Both the venue and the selected POI must be non-null when this runs, or the !! throws.
        val venue = llState.venue!!
        val selectedPOI = llState.selectedPOI!!

        parentView.findViewById<TextView>(R.id.llPOIInformationSectionTitle).apply {
            val roomInfo = "smartcampus" == venue.category
            // "smartcampus" venues get the room-info title; all other venues get the general one.
            val textAssetId = when (roomInfo) {
                true -> R.string.ll_poi_information_section_room_info_title
                false -> R.string.ll_poi_information_section_title
            }
            setText(textAssetId)
        }

        val poiPhoneLayout = parentView.findViewById<ViewGroup>(R.id.llPOIPhoneLayout)
        if ((null == selectedPOI.phone) || selectedPOI.phone.isBlank()) {
            poiPhoneLayout.visibility = View.GONE
        } else {
            poiPhoneLayout.visibility = View.VISIBLE
            parentView.findViewById<TextView>(R.id.llPOIPhone).apply {
                text = selectedPOI.phone
                // A tap dispatches TapExternalActionPhoneStart with the phone text; what happens
                // after that is up to the view model.
                setOnClickListener(LLFaultTolerantClickListener() {
                    llViewModel.dispatchAction(LLAction.TapExternalActionPhoneStart(selectedPOI.phone))
                })
            }
        }

        val poiWebsiteLayout = parentView.findViewById<ViewGroup>(R.id.llPOIWebSiteLayout)
        val website = selectedPOI.website()
        if (null == website || website.isBlank()) {
            poiWebsiteLayout.visibility = View.GONE
        } else {
            poiWebsiteLayout.visibility = View.VISIBLE
            parentView.findViewById<TextView>(R.id.llPOIWebSite).apply {
                // The row shows a fixed label, not the address. The address only travels in the
                // dispatched action.
                setText(R.string.ll_view_website)
                setOnClickListener(LLFaultTolerantClickListener() {
                    llViewModel.dispatchAction(LLAction.TapExternalActionWebSiteStart(website))
                })
            }
        }

        val llPOIMeetingRoomCapacityLayout = parentView.findViewById<ViewGroup>(R.id.llPOIMeetingRoomCapacityLayout)
        val meetingRoomCapacity = selectedPOI.meetingRoomCapacity
        // Mirrors shouldShow: capacity appears only in "smartcampus" venues and only when it is
        // non-blank. Otherwise the row is hidden even if a value exists.
        if ("smartcampus" == venue.category && null != meetingRoomCapacity && !meetingRoomCapacity.isBlank()) {
            llPOIMeetingRoomCapacityLayout.visibility = View.VISIBLE
            parentView.findViewById<TextView>(R.id.llPOIMeetingRoomCapacity).apply {
                text = meetingRoomCapacity
            }
        } else {
            llPOIMeetingRoomCapacityLayout.visibility = View.GONE
        }

        val llPOIContentHoursLayout = parentView.findViewById<ViewGroup>(R.id.llPOIContentHoursLayout)
        if (selectedPOI.hasHours()) {
            llPOIContentHoursLayout.visibility = View.VISIBLE
            // The hours controller fills its widgets only here. When there are no hours, the
            // layout is hidden and its contents are left as they were.
            poiInformationHoursViewController.populateWidgets(venue, selectedPOI)
        } else {
            llPOIContentHoursLayout.visibility = View.GONE
        }
    }
}
