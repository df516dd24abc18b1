/*
 * Runs the booking flow. On a fresh start it reads a BookingSearchRequest from the launching
 * intent, seeds the view model's booking manager and adds the compose fragment. After that,
 * navigation events reach onNavigate and fan out from there: to the bridged web view fragment, to
 * a new bottom-sheet body stored in viewModel.sheetContent, to the sort dropdown, or to other
 * screens started through NavUtils. The sheet is always opened and closed through
 * scaffoldStateListener. scope and bottomSheetScaffoldState must be assigned before back presses
 * or sheet actions run. Web view failures become dialogs through viewModel.showDialog.
 */
package com.aa.android.booking

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavHostController
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.booking.search.BookingBottomSheet
import com.aa.android.booking.search.chooseflights.Navigate
import com.aa.android.booking.search.chooseflights.SliceDetailScreen
import com.aa.android.booking.ui.BookingBridgedWebViewFragment
import com.aa.android.booking.ui.BookingComposeFragment
import com.aa.android.command.CommandUtils
import com.aa.android.compose_ui.exhaustive
import com.aa.android.compose_ui.ui.booking.ViewFareDetailsModal
import com.aa.android.compose_ui.ui.booking.models.ProductBulletUi
import com.aa.android.compose_ui.ui.general.AADialogUiModel
import com.aa.android.compose_ui.ui.general.ComposeFragment
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.compose_ui.ui.theme.body
import com.aa.android.databinding.ActivityBookingBinding
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.nav.NavUtils
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.android.seats.SeatsDataConverter
import com.aa.android.seats.availability.SeatsAvailabilityFragment
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.KeyValuePair
import com.aa.android.util.MobileLinksManager
import com.aa.data2.booking.model.BookingSearchRequest
import com.aa.data2.booking.model.Slice
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Serves as the callback target for both the compose fragment and the bridged web view fragment,
 * so their user actions and errors all end up in this activity.
 */
@ExperimentalMaterialApi
@ExperimentalFoundationApi
class BookingActivity : AmericanActivity(), Injectable, BookingComposeFragment.BookingFragmentCallbacks,
    BookingBridgedWebViewFragment.BookingWebViewFragmentCallbacks, HasSupportFragmentInjector {

    /**
     * Returned from supportFragmentInjector, so fragments attached to this activity get their
     * dependencies from it.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Assigned in onCreate; showSort reads composeDropdown from it, so it must not run before
     * onCreate.
     */
    private lateinit var binding: ActivityBookingBinding

    /**
     * Holds false while idle. resubmit() posts true, and the observer in onCreate sets it back to
     * false before rebuilding the web view, so a stored true is acted on once.
     */
    private val resubmitLiveData = MutableLiveData(false)

    /**
     * Created through viewModelFactory and kept across configuration changes, which is why
     * onCreate only seeds it when savedInstanceState is null.
     */
    val viewModel: BookingViewModel by viewModels { viewModelFactory }

    /**
     * Both are lateinit and are used from onBackPressed, scaffoldStateListener and
     * setDefaultBottomSheet; touching them before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScope
    lateinit var bottomSheetScaffoldState: BottomSheetScaffoldState
    lateinit var navController: NavHostController

    /**
     * Builds the sort menu: one item for each SortType, with a radio button marking the current
     * choice. Clicking either the item or its radio button applies the sort through
     * viewModel.sortBy and closes the menu.
     */
    @Composable
    private fun SortDropdownMenu() {
        var expanded by remember { mutableStateOf(true) }
        expanded = true
        AATheme(darkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled()) {
            Surface(
                content = {
                    DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                        // Items follow the declaration order of SortType.
                        SortType.values().forEach {
                            // The selected mark compares against viewModel.sortType and falls back
                            // to getDefaultSort() when that is null, so the default is marked
                            // before the user has chosen anything.
                            DropdownMenuItem(
                                onClick = {
                                    viewModel.sortBy(it)
                                    expanded = false
                                },
                                content = {
                                    RadioButton(
                                        selected = (viewModel.sortType.value
                                            ?: viewModel.getDefaultSort()) == it,
                                        onClick = {
                                            viewModel.sortBy(it)
                                            expanded = false
                                        },
                                        modifier = Modifier.padding(end = 8.dp)
                                    )
                                    Text(
                                        text = stringResource(id = it.label),
                                        style = MaterialTheme.typography.body
                                    )
                                }
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Back is handled in this order: the visible web view, then an expanded sheet, then the
     * visible compose fragment, and otherwise the activity finishes.
     */
    override fun onBackPressed() {
        val webViewFragment = supportFragmentManager.findFragmentByTag(BookingBridgedWebViewFragment.TAG) as? BookingBridgedWebViewFragment
        val composeFragment = supportFragmentManager.findFragmentByTag("BookingComposeFragment") as? BookingComposeFragment
        when {
            webViewFragment?.isVisible == true -> {
                // When goBack returns false, the web view fragment is removed and the action bar
                // hidden, which leaves the compose fragment underneath showing.
                if (!webViewFragment.goBack()) {
                    supportFragmentManager.beginTransaction()
                        .remove(webViewFragment)
                        .commit()
                    supportActionBar?.hide()
                }
            }
            bottomSheetScaffoldState.bottomSheetState.isExpanded -> {
                // collapse is a suspend call, so the sheet is reset and collapsed inside a
                // coroutine. The body is switched to the empty default first, so the collapsed
                // sheet no longer holds the old screen.
                scope.launch {
                    setDefaultBottomSheet()
                    bottomSheetScaffoldState.bottomSheetState.collapse()
                }
            }
            composeFragment?.isVisible == true -> {
                // Hands back to the default handling.
                super.onBackPressed()
            }
            else -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Seeding happens only on a fresh start. After recreation the view model and the fragment
        // manager keep their state, so seeding again would restart the search and add a second
        // compose fragment.
        if (savedInstanceState == null) {
            val bsr = intent.extras?.let { extras ->
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) {
                    extras.getParcelable(KEY_BSR, BookingSearchRequest::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getParcelable(KEY_BSR)
                }
            }
            if (bsr != null) {
                // Starts a new search from the request at position 0. updatePosition then selects
                // that position and asks for a refresh.
                viewModel.bookingManager.newBookingSearchFrom(bsr, 0)
                viewModel.updatePosition(0, shouldRefresh = true)
            } else {
                // A missing request is reported as a non-fatal exception instead of crashing, and
                // the activity keeps going with no search seeded.
                ExceptionUtils.reportCrashlyticsNonFatalException(IllegalStateException("No BookingSearchRequest found"))
            }
        }

        // This runs on every creation, including recreation, so any sheet body kept in the view
        // model is replaced by the empty default.
        setDefaultBottomSheet()

        // Inflates with no parent and then sets the binding root as the content view.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_booking, null, false)
        setContentView(binding.root)

        if (savedInstanceState == null) {
            // Registered only on a fresh start, so a recreated activity doesn't add the analytics
            // observer a second time.
            viewModel.setupAnalyticsObserver()
            showBookingComposeFragment()
        }

        // bind resubmit
        resubmitLiveData.observe(this, Observer { shouldResubmit ->
            if (shouldResubmit) {
                resubmitLiveData.value = false
                // Removes any existing web view fragment first, so the container never holds two
                // fragments with the same tag.
                supportFragmentManager.findFragmentByTag(BookingBridgedWebViewFragment.TAG)?.also {
                    supportFragmentManager
                        .beginTransaction()
                        .remove(it)
                        .commit()
                }
                // Rebuilds the web view from the view model's current form data.
                showBookingWebViewFragment(viewModel.webWrapperFormData())
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // The action bar is shown only while a web view fragment is present, matching what
        // showBookingWebViewFragment and showBookingComposeFragment do.
        if (supportFragmentManager.findFragmentByTag(BookingBridgedWebViewFragment.TAG) is BookingBridgedWebViewFragment) {
            supportActionBar?.show()
        } else {
            supportActionBar?.hide()
        }
    }

    override fun onNewSearchClicked() {
        // Closes the booking flow and returns to the screen that launched it.
        finish()
    }

    override fun onSessionExpired() {
        // An expired session also just closes the activity.
        finish()
    }

    override fun onHomeClicked() {
        // The FROM_BOOKING_CONFIRMATION flag goes to the home reload action; this activity then
        // finishes.
        val bundle = Bundle()
        bundle.putBoolean("FROM_BOOKING_CONFIRMATION", true)
        NavUtils.startActivity("com.aa.android.action.reload_home", bundle)
        finish()
    }

    override fun resubmit() {
        // postValue can be called from any thread. The observer acts on it only while this
        // activity is at least started.
        resubmitLiveData.postValue(true)
    }

    /**
     * Sends each Navigate event to its handler. The Details, ViewFareDetails and SeatMap handlers
     * all replace the sheet body and then toggle the sheet.
     */
    override fun onNavigate(navigate: Navigate) {
        when (navigate) {
            is Navigate.WebWrapper -> showBookingWebViewFragment(formData = navigate.formData)
            Navigate.Back -> onBackPressed()
            is Navigate.Sort -> showSort()
            is Navigate.Details -> showDetails(slice = navigate.slice)
            is Navigate.SeatMap -> showSeatsAvailability(navigate.position, navigate.sliceId)
            is Navigate.MobileLinkNavigate -> {
                // If the link has no holder or no string value, nothing is started.
                MobileLinksManager.getMobileLinkHolder(navigate.mobileLink)?.stringValue?.let {
                    val bundle = Bundle().apply {
                        putString("com.aa.android.uri", it)
                    }
                    NavUtils.startActivity("com.aa.android.action.webview", bundle)
                }
            }
            is Navigate.ViewFareDetails ->
                showViewFareDetails(
                    productBulletsUi = navigate.productBulletsUi,
                    productTitle = navigate.productTitle,
                    onBenefitDeeplinkClick = navigate.onBenefitDeeplinkClick
                )
            is Navigate.UrlNavigate -> {
                // Opens the given URL in the web view activity through the same action used for
                // mobile links.
                val bundle = Bundle().apply {
                    putString("com.aa.android.uri", navigate.url)
                }
                NavUtils.startActivity("com.aa.android.action.webview", bundle)
            }
        }.exhaustive
    }

    /**
     * Adds the fragment on top of the compose fragment rather than replacing it, so removing it on
     * back shows the search screens again.
     */
    private fun showBookingWebViewFragment(formData: Map<String, String>) {
        supportActionBar?.show()
        // Turns each map entry into a KeyValuePair in an ArrayList; for example, a map with two
        // entries becomes a list of two pairs in the map's iteration order.
        val list = formData.map { apply -> KeyValuePair(key = apply.key, value = apply.value) }
            .toCollection(ArrayList())
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fragment_container,
                BookingBridgedWebViewFragment.newPassengerInstance(
                    list,
                    viewModel.webTransferUrl,
                    // only award searches are shown as award in the web view
                    when (viewModel.bookingManager.bsr?.tripOptions?.searchType) {
                        // Only an award search type gives true. Revenue, airpass or a missing
                        // request or search type all give false.
                        BookingSearchRequest.TripOptions.SearchPayType.award -> true
                        BookingSearchRequest.TripOptions.SearchPayType.revenue,
                        BookingSearchRequest.TripOptions.SearchPayType.airpass -> false
                        null -> false
                    }
                ),
                BookingBridgedWebViewFragment.TAG
            )
            .commit()
    }

    /**
     * The tag written here must match the string that onBackPressed looks up.
     */
    private fun showBookingComposeFragment() {
        supportActionBar?.hide()
        supportFragmentManager.beginTransaction().add(
            R.id.fragment_container,
            BookingComposeFragment.newInstance(),
            "BookingComposeFragment"
        ).commit()
    }

    private fun showDetails(slice: Slice) {
        // Drag gestures are allowed on this sheet.
        viewModel.sheetGesturesEnabled = true
        viewModel.sheetContent = {
            BookingBottomSheet(
                title = stringResource(id = R.string.change_trip_details_title),
                onCloseClicked = { scaffoldStateListener() }
            ) {
                SliceDetailScreen(slice)
            }
        }
        // This toggles the sheet: it expands from collapsed, but if the sheet was already expanded
        // it resets to the default and collapses instead.
        scaffoldStateListener()
    }

    private fun showViewFareDetails(
        productBulletsUi: List<ProductBulletUi>,
        productTitle: String,
        onBenefitDeeplinkClick: (deeplink: String) -> Unit
    ) {
        // Same pattern as showDetails: enable gestures, swap the body, then toggle the sheet.
        viewModel.sheetGesturesEnabled = true
        viewModel.sheetContent = {
            BookingBottomSheet(
                title = stringResource(id = R.string.booking_view_fare_details),
                onCloseClicked = { scaffoldStateListener() }
            ) {
                ViewFareDetailsModal(
                    productBulletsUi,
                    productTitle,
                    onBenefitDeeplinkClick,
                )
            }
        }
        scaffoldStateListener()
    }

    private fun showSort() {
        // Each call sets fresh compose content on the dropdown view, which opens the menu.
        binding.composeDropdown.setContent { SortDropdownMenu() }
    }

    private fun showSeatsAvailability(position: Int, sliceId: String) {
        // Unlike the other sheets, this one turns gestures off.
        viewModel.sheetGesturesEnabled = false
        viewModel.sheetContent = {
            BookingBottomSheet(
                title = stringResource(id = R.string.seats_availability_title),
                onCloseClicked = { scaffoldStateListener() }
            ) {
                // The slice is looked up while the sheet content is composed. If the entry's model
                // is not a Slice, null is passed to the converter.
                val slices = viewModel.getSlice(position, sliceId)
                val sliceModel = slices?.model as? Slice
                ComposeFragment(
                    SeatsAvailabilityFragment.newInstance(SeatsDataConverter.convertSliceFromItinerary(sliceModel)),
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
        scaffoldStateListener()
    }

    /**
     * Toggles the sheet inside scope. Example: collapsed goes to expanded; expanded (or any state
     * that is not collapsed) gets the empty default body and then collapses.
     */
    fun scaffoldStateListener() {
        scope.launch {
            when {
                bottomSheetScaffoldState.bottomSheetState.isCollapsed -> bottomSheetScaffoldState.bottomSheetState.expand()
                else -> {
                    setDefaultBottomSheet()
                    bottomSheetScaffoldState.bottomSheetState.collapse()
                }
            }
        }
    }

    /**
     * The empty title and empty body make up the default content the sheet holds whenever it is
     * closed.
     */
    private fun setDefaultBottomSheet() {
        viewModel.sheetContent = {
            BookingBottomSheet(
                title = "",
                onCloseClicked = { scaffoldStateListener() },
                bottomSheetContent = {
                    // Empty
                }
            )
        }
    }

    /**
     * Error codes 401 and 403 from an HttpException show a session timeout dialog. Anything else,
     * including a null or non-HTTP exception, shows a generic server error dialog.
     */
    override fun onWebviewError(exception: Throwable?) {
        // Example: an HttpException with code 403 gives true, while an IOException gives false
        // because the safe cast returns null.
        val authError = (exception as? HttpException)?.code() == 401 || (exception as? HttpException)?.code() == 403
        if (authError) {
            val title = getString(R.string.session_timed_out_message_title)
            val message = getString(R.string.session_timed_out_message_message)
            val okText = getString(R.string.ok)
            val buttons = listOf(
                okText to {
                    // The exception is reported only once the user taps OK.
                    ExceptionUtils.reportCrashlyticsNonFatalException(
                        IllegalStateException(
                            "Auth error in webview",
                            exception
                        )
                    )
                    // Clearing showDialog removes the dialog before the logout command is sent.
                    viewModel.showDialog = null
                    val bundle = Bundle().apply {
                        // The flags make the next activity start a new task and clear the existing
                        // one, so the booking screens don't stay behind it.
                        putInt("com.aa.android.intent_flags", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        putBoolean("goToLogin", true)
                    }
                    CommandUtils.sendAsyncCommand("com.aa.android.command.logout", bundle)
                },
            )
            viewModel.showDialog =
                AADialogUiModel(
                    message = message,
                    state = AileronColorType.ERROR,
                    title = title,
                    buttons = buttons
                )
        } else {
            val title = getString(R.string.server_error_title_858)
            val message = getString(R.string.server_error_message_858)
            val okText = getString(R.string.ok)
            val buttons = listOf(
                okText to {
                    // Reports the failure with the original exception as the cause, then clears
                    // the dialog.
                    ExceptionUtils.reportCrashlyticsNonFatalException(IllegalStateException("Error in webview", exception))
                    viewModel.showDialog = null
                    // Goes through the normal back order, which usually steps the web view back or
                    // removes it.
                    onBackPressed()
                }
            )
            viewModel.showDialog =
                AADialogUiModel(
                    message = message,
                    state = AileronColorType.ERROR,
                    title = title,
                    buttons = buttons
                )
        }
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        // Required by HasSupportFragmentInjector; supplies the injected dispatcher for fragments.
        return dispatchingAndroidInjector
    }

    companion object {
        /**
         * Extras key used by both newIntent and onCreate to pass the search request.
         */
        private const val KEY_BSR = "KEY_BSR"

        /**
         * Builds the launch intent. onCreate reads this parcelable back on a fresh start, and if
         * it is missing a non-fatal exception is reported.
         */
        fun newIntent(context: Context, bsr: BookingSearchRequest): Intent {
            val intent = Intent(context, BookingActivity::class.java)
            intent.putExtra(KEY_BSR, bsr)
            return intent
        }
    }
}
