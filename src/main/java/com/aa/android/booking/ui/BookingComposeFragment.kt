/*
 * Shows the Compose flight search results screen inside a fragment, using a BookingViewModel
 * shared with the host activity. onAttach keeps the host as a navigation listener when it
 * implements BookingFragmentCallbacks. onCreateView inflates a ComposeView whose content stores a
 * nav controller, bottom sheet state and coroutine scope on the BookingActivity before drawing the
 * screen. Navigation requests from the screen reach the host through onNavigate.
 */
package com.aa.android.booking.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.booking.BookingActivity
import com.aa.android.booking.BookingViewModel
import com.aa.android.booking.search.chooseflights.BookingSearchResultsScreen
import com.aa.android.booking.search.chooseflights.Navigate
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.ui.american.view.AmericanFragment
import javax.inject.Inject

@ExperimentalFoundationApi
@ExperimentalMaterialApi
class BookingComposeFragment : AmericanFragment(), Injectable {

    lateinit var root: View

    private var callbacks: BookingFragmentCallbacks? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so fragments of the same activity get the same instance; the factory
     * is read on first access, which must come after injection fills viewModelFactory.
     */
    val viewModel: BookingViewModel by viewModels(ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves callbacks null, and navigation
        // requests are then dropped by the safe call below.
        callbacks = context as? BookingFragmentCallbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val composeView = inflater.inflate(R.layout.fragment_compose_booking,
            container,
            false) as ComposeView

        root = composeView

        // Keeps the composition alive until the view tree's lifecycle owner is destroyed, rather
        // than disposing it when the view is detached from the window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Each cast throws if the host is not a BookingActivity; the remember calls return the
        // same instances on recomposition, so the activity fields keep pointing at this
        // composition's objects.
        composeView.setContent {
            (activity as BookingActivity).navController = rememberNavController()
            (activity as BookingActivity).bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
                bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed))
            val scope = rememberCoroutineScope()
            (activity as BookingActivity).scope = scope
            AATheme(darkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled()) {

                val bottomSheetScaffoldState: BottomSheetScaffoldState =
                   (activity as BookingActivity).bottomSheetScaffoldState

                BookingSearchResultsScreen(
                    viewModel = viewModel,
                    scaffoldState = bottomSheetScaffoldState,
                    navController = (activity as BookingActivity).navController,
                    hostNavigation = { callbacks?.onNavigate(it) }

                )
            }
        }

        return composeView
    }

    interface BookingFragmentCallbacks {
        fun onNavigate(navigate: Navigate)
    }

    companion object {
        const val TAG = "BookingComposeFragment"

        fun newInstance(): BookingComposeFragment {
            return BookingComposeFragment()
        }
    }
}
