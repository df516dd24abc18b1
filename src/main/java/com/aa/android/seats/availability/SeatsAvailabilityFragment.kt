/*
 * Shows a read-only seat map for one segment of a flight slice. The slice comes from the arguments
 * and is parsed into an activity-scoped view model, which feeds a segment picker; the chosen
 * segment's seat availability is then observed from the view model. On success, a child
 * SeatMapFragment is hosted and this class acts as its data source, looking seat images up in the
 * stored response while reporting no seat as selectable or highlighted. A missing slice or
 * aircraft type, a response error, or a failed request all end in showError, which removes the
 * child map, hides the legend and dismisses the loading dialog.
 */
package com.aa.android.seats.availability

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.annotation.IdRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.compose_ui.exhaustive
import com.aa.android.databinding.FragmentSeatsAvailabilityBinding
import com.aa.android.model.appconfig.ResourceSets
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.Slice
import com.aa.android.seats.model.seatmap.SeatMap
import com.aa.android.seats.ui.SeatDrawState
import com.aa.android.seats.ui.SeatMapFragment
import com.aa.android.seats.ui.model.AircraftDetailListener
import com.aa.android.seats.v2.SeatMapLegend
import com.aa.android.ui.american.view.AmericanFragment
import com.aa.data2.booking.model.SeatsAvailabilityResponse
import com.aa.dataretrieval2.DataResponse
import com.aa.android.aabase.util.DebugLog
import javax.inject.Inject

/**
 * Serves as the child seat map's data source and aircraft listener, and mirrors the map's size and
 * viewport onto the header's seat-column view.
 */
class SeatsAvailabilityFragment : AmericanFragment(), SeatMapFragment.SeatMapDataSource,
    AircraftDetailListener, Injectable {
    private lateinit var binding: FragmentSeatsAvailabilityBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned on every successful result, including one that carries an error, so image lookups
     * always resolve against the latest response.
     */
    var seatsAvailabilityResponse: SeatsAvailabilityResponse? = null

    /**
     * Scoped to the activity rather than this fragment, so its state, including
     * seatsAvailabilityIsInit, is shared through the activity and outlives this view.
     */
    val viewModel: SeatsAvailabilityViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Index into the slice's segments; starting at 0 makes the first fetch use the first segment,
     * and only spinner selections after initialisation change it.
     */
    private var selectedSegmentPosition: Int = 0
    /**
     * Passed to the legend composable; clearing _showLegend hides the legend through the observed
     * showLegend state.
     */
    private val legendDismissListener = {
        viewModel._showLegend.value = false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_seats_availability, container, false)
        // The legend button stays hidden until a seat map is actually shown, at which point
        // enableLegend(true) reveals it.
        binding.seatsAvailabilityUpperbar.segmentLegendButton.visibility = View.INVISIBLE
        arguments?.let {
            viewModel.parseExtras(it)
        }
        // Reset so that the spinner's first selection callback only marks initialisation, instead
        // of fetching the first segment a second time.
        viewModel.seatsAvailabilityIsInit = false
        val slice = viewModel.slice.value
        slice?.let {
            setupSegmentSpinner(slice.segments)
            // With null or empty segments nothing is fetched, and the loading dialog is dismissed
            // instead.
            slice.segments?.getOrNull(selectedSegmentPosition)?.let { fetchSeatsAvailability(it) }
                ?: showLoading(false)
        }
        if (slice == null) {
            showError(null)
        }
        return binding.root
    }

    /**
     * Toggles both the header legend and the legend button; the button's click handler is attached
     * only when enabling.
     */
    private fun enableLegend(enabled: Boolean) {
        binding.seatsAvailabilityUpperbar.seatmapHeaderLegend.isEnabled = enabled
        binding.seatsAvailabilityUpperbar.segmentLegendButton.isClickable = enabled
        if (enabled) {
            binding.seatsAvailabilityUpperbar.segmentLegendButton.visibility = View.VISIBLE
            binding.seatsAvailabilityUpperbar.segmentLegendButton.setOnClickListener {
                // Each click replaces the Compose content; _showLegend becomes true only when
                // showLegend already holds a non-null value.
                binding.seatmapLegend.setContent {
                    viewModel.showLegend.value?.let {
                        viewModel._showLegend.value = true
                    }
                    ShowLegend()
                }
            }
        } else {
            binding.seatsAvailabilityUpperbar.segmentLegendButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Reads the legend stored after a successful fetch and observes showLegend, so the legend
     * recomposes when it opens or is dismissed.
     */
    @Composable
    fun ShowLegend() {
        SeatMapLegend().ShowLegend(
            viewModel.legend.value,
            viewModel.showLegend.observeAsState().showLegendValue(),
            legendDismissListener
        )
    }

    /**
     * Reading the State's value inside composition is what subscribes ShowLegend to showLegend
     * changes.
     */
    private fun State<Boolean?>.showLegendValue() = value

    /**
     * Requires an aircraft type because the child map is created from it; without one the error
     * panel is shown and no fragment is added.
     */
    private fun showSeatMapFragment(response: SeatsAvailabilityResponse) {
        if (response.aircraftConfiguration == null || response.aircraftConfiguration?.aaAircraftType == null) {
            showError(null)
            return
        }

        hideError()
        // The error panel is hidden before the map transaction, and the legend is enabled
        // separately because hideError leaves it alone.
        enableLegend(true)
        childFragmentManager.beginTransaction()
            .run {
                addOrReplace(
                    this,
                    binding.seatmapFragmentContainer.id,
                    SeatMapFragment.newInstance(response.aircraftConfiguration?.aaAircraftType ?: "", false),
                    SeatMapFragment.TAG
                )
            }
            .commit()
    }

    /**
     * Returns a fixed cabin class type regardless of the response.
     */
    override fun getCabinClassType(): String? {
        return "OLD_WAY"
    }

    /**
     * This view is read-only, so no seat is ever highlighted.
     */
    override fun getHighlightTypeForSeatId(seatId: String?): SeatDrawState.HighlightType {
        return SeatDrawState.HighlightType.NONE
    }

    /**
     * No seat can be selected on this screen.
     */
    override fun isSeatSelectable(seatId: String?): Boolean {
        return false
    }

    /**
     * Searches allSeats linearly for the pair whose second element has this seatId and returns its
     * image as a string; an unmatched seat or an absent response yields SEAT_UNAVAILABLE_IMAGE.
     */
    override fun getImageKeyForSeatId(sets: ResourceSets?, seatId: String?): String {
        val key = seatsAvailabilityResponse?.allSeats?.firstOrNull {
            it.second.seatId == seatId
        }
        return if (key != null) {
            "${key.second.image}"
        } else {
            SEAT_UNAVAILABLE_IMAGE
        }
    }

    /**
     * Aircraft configuration failures in the child map lead to the same error screen as failed
     * fetches.
     */
    override fun onAircraftConfigError() {
        showError(null)
    }

    /**
     * Closes the dialog opened by fetchSeatsAvailability, so loading covers both the request and
     * the map's own load.
     */
    override fun onAircraftFinishedLoading() {
        showLoading(false)
    }

    /**
     * A null map is ignored, and the header keeps whatever columns it had before.
     */
    override fun onSeatMapRecieved(map: SeatMap?) {
        map?.run {
            binding.seatsAvailabilityUpperbar.seatmapHeaderSeatColumns.setSeatMap(this)
        }
    }

    /**
     * Forwards the map's dimensions so the header columns are drawn at the same scale.
     */
    override fun setSize(width: Int, height: Int, scale: Float) {
        binding.seatsAvailabilityUpperbar.seatmapHeaderSeatColumns.setSize(width, height, scale)
    }

    /**
     * Relays every pan and zoom so the header's column labels stay aligned with the visible part
     * of the map.
     */
    override fun updateViewport(
        zoomedIn: Boolean,
        offsetX: Float,
        offsetY: Float,
        offsetRminX: Float,
        offsetRminY: Float,
        offsetRmaxX: Float,
        offsetRmaxY: Float,
        scale: Float,
        windowsAspectRatio: Float
    ) {
        binding.seatsAvailabilityUpperbar.seatmapHeaderSeatColumns.updateViewport(
            zoomedIn,
            offsetX,
            offsetY,
            offsetRminX,
            offsetRminY,
            offsetRmaxX,
            offsetRmaxY,
            scale,
            windowsAspectRatio
        )
    }

    /**
     * Reverses showError's visibility changes, apart from the legend.
     */
    private fun hideError() {
        binding.seatmapUnavailableError.visibility = View.GONE
        binding.seatsAvailabilityUpperbar.seatmapHeaderSeatColumns.visibility = View.VISIBLE
    }

    /**
     * Util method to add the [fragment] with the specified [tag] into
     * the [FragmentTransaction] [transaction].  If the child fragment manager
     * already has a [Fragment] for that [tag], then a replace with the
     * specified [fragment] is used.
     */
    private fun addOrReplace(
        transaction: FragmentTransaction,
        @IdRes containerViewId: Int,
        fragment: Fragment,
        tag: String
    ): FragmentTransaction {

        var success = false

        if (childFragmentManager.findFragmentByTag(tag) != null) {
            val result: FragmentTransaction? = transaction.replace(containerViewId, fragment, tag)
            success = result != null
        }

        // Fall back to add when nothing was replaced
        if (!success) {
            transaction.add(containerViewId, fragment, tag)
        }

        // The same transaction is returned so the caller can chain commit onto it.
        return transaction
    }

    private fun fetchSeatsAvailability(segment: SegmentData) {
        // Stays up until the map reports it has finished loading or an error path calls
        // showLoading(false).
        showLoading(true)
        val seatAvailabilityResponse = viewModel.getSeatAvailability(
            segment
        )
        // Bound to the view lifecycle, so results stop arriving once this view is destroyed.
        seatAvailabilityResponse.observe(viewLifecycleOwner) {
            when (it) {
                is DataResponse.Loading -> {
                    // do nothing
                }
                is DataResponse.Success -> {
                    seatsAvailabilityResponse = it.value

                    // A server-side error carries its own title and message for the error panel;
                    // otherwise the map is shown and the legend is published for ShowLegend.
                    if (it.value.error != null) {
                        showError(it.value.error)
                    } else {
                        showSeatMapFragment(it.value)
                        viewModel.legend.value = it.value.legend
                    }
                }
                is DataResponse.Error -> {
                    // A failed request has no error details, so the panel keeps whatever text it
                    // already shows.
                    showError(null)
                }
            }.exhaustive
        }
    }

    /**
     * The loading spinner covers the screen while seat availability or the aircraft map loads.
     */
    private fun showLoading(show: Boolean) {
        // Does nothing while detached from an activity, since the dialog needs a host.
        val host = activity ?: return
        if (show) {
            dialogs.showProgressDialog(host, getString(R.string.loading))
        } else {
            dialogs.dismissProgressDialog(host)
        }
    }

    private fun showError(error: SeatsAvailabilityResponse.SeatMapError?) {
        val title = error?.title
        val message = error?.message
        // The error text is replaced only when both title and message exist; otherwise the
        // previous text stays.
        if (title != null && message != null) {
            binding.errorTitle.text = title
            binding.errorMessage.text = message
        }

        // The existing map is removed unless the activity is finishing, and
        // commitAllowingStateLoss lets the removal proceed even after state has been saved.
        val fragment = childFragmentManager.findFragmentByTag(SeatMapFragment.TAG)
        activity?.takeIf {
            fragment != null && !activity!!.isFinishing
        }?.let {
            childFragmentManager
                .beginTransaction()
                .remove(fragment!!)
                .commitAllowingStateLoss()
        }

        enableLegend(false)
        binding.seatsAvailabilityUpperbar.seatmapHeaderSeatColumns.visibility = View.GONE
        binding.seatmapUnavailableError.visibility = View.VISIBLE
        showLoading(false)
    }

    /**
     * Builds one label per segment; a single segment shows plain text, and any other count feeds
     * the spinner.
     */
    private fun setupSegmentSpinner(segments: List<SegmentData>?) {
        segments?.let {
            val spinnerItems = segments.map { segmentData ->
                val airportOrigin = segmentData.originAirportCode
                val airportDestination = segmentData.destinationAirportCode
                val arrowDrawable = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_aileron_2_0_navigation_arrow_single,
                    null
                )
                // Segments missing either airport code, or with no drawable, get an empty label.
                var spannableText = SpannableString("")
                if (!airportOrigin.isNullOrEmpty() && !airportDestination.isNullOrEmpty() && arrowDrawable != null) {
                    val spinnerText = getString(
                        R.string.seats_availability_spinner_text,
                        airportOrigin,
                        airportDestination
                    )
                    spannableText = SpannableString(spinnerText)
                    // The formatted string must contain the ARROW text, and the image span then
                    // covers exactly those characters; for example, an index of 4 spans characters
                    // 4 to 9.
                    val arrowIndex = spinnerText.indexOf(ARROW)

                    // The size is the intrinsic size divided by 2.2 and truncated, so an intrinsic
                    // width of 24 gives a right edge of 10.
                    arrowDrawable.setBounds(
                        0, 10,
                        (arrowDrawable.intrinsicWidth / 2.2).toInt(),
                        (arrowDrawable.intrinsicHeight / 2.2).toInt()
                    )
                    arrowDrawable.setTint(resources.getColor(R.color.black))
                    val image = ImageSpan(arrowDrawable, ImageSpan.ALIGN_BASELINE)

                    spannableText.setSpan(
                        image,
                        arrowIndex,
                        arrowIndex + ARROW.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                spannableText
            }

            // With one segment there is nothing to choose from, so the spinner and its indicator
            // give way to a text view.
            if (segments.size == 1) {
                binding.seatsAvailabilityUpperbar.segmentSpinner.visibility = View.GONE
                binding.seatsAvailabilityUpperbar.spinnerIndicator.visibility = View.GONE
                binding.seatsAvailabilityUpperbar.singleSegmentView.visibility = View.VISIBLE
                binding.seatsAvailabilityUpperbar.singleSegmentView.text = spinnerItems[0]
            } else {
                binding.seatsAvailabilityUpperbar.segmentSpinner.adapter = object : ArrayAdapter<Spannable>(
                    binding.root.context, android.R.layout.simple_spinner_item, spinnerItems
                ) {
                }.apply {
                    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                }
            }
        }
        // The first callback only flips the init flag because onCreateView already fetched
        // position 0; after that, picking index 1 of two segments fetches the second.
        binding.seatsAvailabilityUpperbar.segmentSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (viewModel.seatsAvailabilityIsInit) {
                    selectedSegmentPosition = position
                    segments?.getOrNull(selectedSegmentPosition)?.run {
                        fetchSeatsAvailability(this)
                    }
                } else {
                    viewModel.seatsAvailabilityIsInit = true
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                DebugLog.d(TAG, "nothing selected")
            }
        }
    }

    companion object {
        /**
         * Literal text inside the spinner label that the arrow image span replaces visually.
         */
        private const val ARROW = "arrow"
        /**
         * Image key returned for seats that do not appear in the current response.
         */
        private const val SEAT_UNAVAILABLE_IMAGE = "IMG_SEAT_UNAVAIL"
        val TAG: String? = SeatsAvailabilityFragment::class.simpleName

        /**
         * Stores the slice in the arguments bundle, which onCreateView hands to
         * viewModel.parseExtras.
         */
        fun newInstance(slice: Slice): SeatsAvailabilityFragment {
            return SeatsAvailabilityFragment().apply {
                val args = Bundle()
                args.putParcelable("com.aa.android.slice", slice)
                this.arguments = args
            }
        }
    }
}
