/*
 * Shows one POI in a sheet that starts hidden and is driven by the shared state's in-progress
 * flags. onViewCreated finds the widgets, builds the content controllers, wires the close and
 * directions buttons, and only then registers observers. Each observer acts only when its flag
 * turns true: it does the view work, records any state change, and then dispatches the matching
 * Finish action. populate resets every content controller for the selected POI and shows or hides
 * each one according to its shouldShow.
 */
package com.dorvomex.sdk.llprivate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dorvomex.sdk.R

/**
 * The sheet that shows the selected POI: header, status, images, description, tags, hours,
 * amenities, other security lanes and action buttons. Nested in LLLocusMapsFragment, whose view
 * model it shares. It answers the POI view actions (show, hide, populate, half expand, theme).
 */
class POIViewFragment : Fragment(), LLUIObserver {

    /**
     * Scoped to the parent fragment, so this shares its LLViewModel instance;
     * requireParentFragment throws if this fragment is not nested in another.
     */
    internal val llViewModel: LLViewModel by viewModels({ requireParentFragment() })

    private lateinit var llPOINameTextView: TextView
    private lateinit var llPOICategoryImageView: ImageView
    private lateinit var llPOICloseButton: View
    private lateinit var llPOIDirectionsButton: Button
    private lateinit var contentItemViewControllers: List<POIContentItemViewController>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ll_poi_view_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)
            // Hidden until the ShowPOIView observer makes it visible.
            view.visibility = View.GONE
            llPOINameTextView = view.findViewById(R.id.llPOINameTextView)
            llPOICategoryImageView = view.findViewById(R.id.llPOICategoryImageView)
            llPOICloseButton = view.findViewById(R.id.llPOICloseButton)
            llPOIDirectionsButton = view.findViewById(R.id.llPOIDirectionsButton)
            fun group(id: Int): ViewGroup = view.findViewById(id)
            // populate and theming both walk this list in this order.
            contentItemViewControllers = listOf(
                POILocationDetailsViewController(view, group(R.id.llPOILocationDetailsLayout)),
                POIOpenClosedStatusViewController(view, group(R.id.llPOIOpenClosedStatusLayout)),
                POIImagesViewController(view, group(R.id.llPOIImagesLayout)),
                POIDescriptionViewController(view, group(R.id.llPOIDescriptionLayout)),
                POITagsViewController(view, group(R.id.llPOITagsLayout), this),
                POIInformationViewController(view, group(R.id.llPOIInformationLayout), llViewModel),
                POIAmenitiesViewController(view, group(R.id.llPOIAmenitiesLayout)),
                POIOtherSecurityLanesViewController(view, group(R.id.llPOIOtherSecurityLanesLayout), this),
                POIExtraButtonsViewController(view, group(R.id.llPOIExtraButtonsLayout), this)
            )
            llPOICloseButton.setOnClickListener(LLFaultTolerantClickListener {
                // Closes with no follow-up actions; true asks for the view to be marked hidden in
                // state as well.
                llViewModel.dispatchMultipleActions(actionsForPOIViewFragmentClose(llViewModel.requireStateValue(), emptyList(), true))
            })
            llPOIDirectionsButton.setOnClickListener(LLFaultTolerantClickListener {
                // selectedPOI is read at tap time, so the navigation input opens for the POI shown
                // now; its actions run after the close actions.
                val llState = llViewModel.requireStateValue()
                dispatchHideActions(actionsForShowingNavigationInput(llState, llState.selectedPOI), true)
            })
            // Registered last because the observers use the lateinit fields set above; a callback
            // that ran before they were set would throw.
            initUIObservers()
        }
    }

    override fun initUIObservers() {
        val llState = llViewModel.requireStateValue()
        // Tied to viewLifecycleOwner, so observers go away with the view. A false value is
        // ignored.
        llState.isShowPOIViewInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { inProgress ->
            if (inProgress) {
                requireView().visibility = View.VISIBLE
                // The displayed flag is set before Finish, so the state already shows the view as
                // displayed when the action completes.
                llViewModel.dispatchAction(LLAction.SetPOIViewDisplayed(true))
                llViewModel.dispatchAction(LLAction.ShowPOIViewFinish)
            }
        })
        llState.isHidePOIViewInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { inProgress ->
            if (inProgress) {
                requireView().visibility = View.GONE
                llViewModel.dispatchAction(LLAction.SetPOIViewDisplayed(false))
                llViewModel.dispatchAction(LLAction.HidePOIViewFinish)
            }
        })
        // No view work is done here; the request is only acknowledged.
        llState.isHalfExpandPOIViewInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { inProgress ->
            if (inProgress) {
                llViewModel.dispatchAction(LLAction.HalfExpandPOIViewFinish)
            }
        })
        llState.isPopulatePOIViewInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { inProgress ->
            if (inProgress) {
                populate()
                // Finish is sent even when populate returned early because the POI or venue was
                // missing.
                llViewModel.dispatchAction(LLAction.PopulatePOIViewFinish)
            }
        })
        llState.isApplyLLUIThemeToPOIViewFragmentInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { inProgress ->
            if (inProgress) {
                val llUITheme = llViewModel.requireStateValue().llUITheme!!
                applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, requireView())
                applyLLUIThemeToTextView(llUITheme.h1Medium, llUITheme.globalPrimaryText, llPOINameTextView)
                applyLLUIThemeToNavigationGetDirectionsButton(llUITheme, llPOIDirectionsButton, true)
                // Each content controller themes its own widgets.
                contentItemViewControllers.forEach { it.applyLLUITheme(llUITheme) }
                llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToPOIViewFragmentFinish)
            }
        })
    }

    private fun populate() {
        val llState = llViewModel.requireStateValue()
        // With no selected POI or no venue, nothing changes and the previous content stays.
        val poi = llState.selectedPOI ?: return
        val venue = llState.venue ?: return
        llPOINameTextView.text = poi.name
        // The bitmap is looked up only once categoryToBitmap is loaded; otherwise null clears the
        // icon.
        val bitmap = if (llState.categoryToBitmap != null) llViewModel.bitmapForPOICategory(poi.category) else null
        llPOICategoryImageView.setImageBitmap(bitmap)
        // Directions are offered only for navigable POIs.
        llPOIDirectionsButton.visibility = if (poi.isNavigable) View.VISIBLE else View.GONE
        for (controller in contentItemViewControllers) {
            // Every controller is cleared first, shown or not, so no widget keeps data from the
            // previous POI.
            controller.depopulateWidgets(llState)
            if (controller.shouldShow(venue, poi)) {
                controller.populateWidgets(llState)
                controller.show()
            } else {
                controller.hide()
            }
        }
    }

    /**
     * Opens another POI (e.g. another lane of the same checkpoint) in this view.
     */
    fun handleSelectDifferentPOI(poi: POI) {
        // The camera position at tap time is passed along with the POI to actionsForPOISelected.
        val cameraPosition = llViewModel.mapboxMap.cameraPosition
        llViewModel.dispatchMultipleActions(actionsForPOISelected(poi, llViewModel, cameraPosition, VALUE_ANALYTICS_REFERRER_ENTITY_VIEW))
    }

    /**
     * Closes this view (optionally marking it hidden in state) and then dispatches the actions.
     */
    fun dispatchHideActions(actions: List<LLAction>, doDispatchHidePOIViewState: Boolean) {
        // The close actions are built around the given actions.
        llViewModel.dispatchMultipleActions(actionsForPOIViewFragmentClose(llViewModel.requireStateValue(), actions, doDispatchHidePOIViewState))
    }
}
