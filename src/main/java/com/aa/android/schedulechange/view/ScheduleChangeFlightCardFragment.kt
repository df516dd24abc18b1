/*
 * Shows one flight segment as a card, either as originally booked or as changed, depending on a
 * tab flag. newInstance packs the segment and flag into arguments. onCreate reads them back and
 * pushes the flag into the four data providers. onCreateView inflates the binding, attaches each
 * card view to its provider, builds the lists, then hands the segment to the status view and
 * providers. currentSegment and isOriginalTab are shared by every setup step, so onCreate must run
 * before onCreateView.
 */
package com.aa.android.schedulechange.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.aa.android.flightcard.model.FlightCardRowType
import com.aa.android.schedulechange.R
import com.aa.android.schedulechange.adapter.ScheduleChangePassengerSeatsAdapter
import com.aa.android.schedulechange.adapter.ScheduleChangePassengersAdapter
import com.aa.android.schedulechange.adapter.ScheduleChangeSeatsAdapter
import com.aa.android.schedulechange.databinding.FragmentScheduleChangeFlightCardBinding
import com.aa.android.schedulechange.model.ScheduleChangeFlightCardAircraftProvider
import com.aa.android.schedulechange.model.ScheduleChangeFlightCardRowProvider
import com.aa.android.schedulechange.model.ScheduleChangeFlightDetailsProvider
import com.aa.android.schedulechange.model.ScheduleChangeFlightStatusUtil
import com.aa.android.schedulechange.model.SeatDetails
import com.aa.android.schedulechange.model.SeatReaccomAirTravelers
import com.aa.android.schedulechange.model.SeatReaccomSegmentData
import com.aa.android.schedulechange.model.SegmentPassengerSeat
import com.aa.android.schedulechange.viewmodel.ScheduleChangeViewModel
import com.aa.android.ui.american.view.AmericanFragment

/**
 * @suppress
 * Fragment class for ScheduleChange flight card.
 */
class ScheduleChangeFlightCardFragment : AmericanFragment() {
    private lateinit var mBinding: FragmentScheduleChangeFlightCardBinding
    /**
     * Scoped to the host activity, so every fragment of that activity gets the same view model
     * instance; activity!! throws if this is first read while the fragment is detached.
     */
    val mViewModel: ScheduleChangeViewModel by lazy {
        ViewModelProvider(activity!!).get(ScheduleChangeViewModel::class.java)
    }

    /**
     * Stays null if the arguments lack the segment; displayScheduleChangeDetails and the
     * updated-tab list then do nothing.
     */
    private var currentSegment: SeatReaccomSegmentData? = null
    private var isOriginalTab: Boolean = false
    private var passengersAdapter: ScheduleChangePassengersAdapter? = null
    private var seatsAdapter: ScheduleChangeSeatsAdapter? = null
    private var passengerSeatsAdapter: ScheduleChangePassengerSeatsAdapter? = null

    private var departureRowDataProvider: ScheduleChangeFlightCardRowProvider =
        ScheduleChangeFlightCardRowProvider(FlightCardRowType.DEPARTURE)
    private var arrivalRowDataProvider: ScheduleChangeFlightCardRowProvider =
        ScheduleChangeFlightCardRowProvider(FlightCardRowType.ARRIVAL)
    private var aircraftProvider: ScheduleChangeFlightCardAircraftProvider =
        ScheduleChangeFlightCardAircraftProvider()
    private var fightDetailsDataProvider: ScheduleChangeFlightDetailsProvider =
        ScheduleChangeFlightDetailsProvider()

    /**
     * Builds the status model from the segment and the tab flag, then gives the same segment to
     * every provider. This runs after setupFlightCard, so the views already hold their providers
     * when the data arrives.
     */
    private fun displayScheduleChangeDetails() {
        currentSegment?.let {
            val scheduleChangeCardStatusModel =
                ScheduleChangeFlightStatusUtil.createModel(it, isOriginalTab)
            mBinding.flightCardStatusInfo.setData(scheduleChangeCardStatusModel)
            arrivalRowDataProvider.setData(it)
            departureRowDataProvider.setData(it)
            aircraftProvider.setData(it)
            fightDetailsDataProvider.setData(it)
        }
    }

    private fun setupFlightCard() {
        setupFlightCardArrivalRow()
        setupFlightCardDepartureRow()
        setupFlightCardAircraftHeader()
        setupFlightCardFlightDetail()
        // The original tab shows two separate lists, travelers and seats. The updated tab shows
        // one combined passenger-and-seat list.
        if (isOriginalTab) {
            setupPassengerDetails()
            setupSeatsDetails()
        } else {
            setupUpdatedTabPassengerDetails()
        }
    }

    private fun setupFlightCardAircraftHeader() {
        // Passing this fragment as lifecycle owner lets the banner observe provider data only
        // while the fragment is active.
        mBinding.aircraftBanner.setLifecycleOwner(this)
        mBinding.aircraftBanner.setDataProvider(aircraftProvider)
    }

    private fun setupFlightCardArrivalRow() {
        mBinding.arrival.setLifecycleOwner(this)
        mBinding.arrival.setDataProvider(arrivalRowDataProvider, this)
    }

    private fun setupFlightCardDepartureRow() {
        mBinding.departure.setLifecycleOwner(this)
        mBinding.departure.setDataProvider(departureRowDataProvider, this)
    }

    private fun setupFlightCardFlightDetail() {
        mBinding.flightDetail.setLifecycleOwner(this)
        mBinding.flightDetail.setDataProvider(fightDetailsDataProvider)
    }

    private fun setupPassengerDetails() {
        // Travelers come from the view model's shared seatReaccomData, not from this fragment's
        // segment, so every card on this tab lists the same travelers.
        passengersAdapter = ScheduleChangePassengersAdapter(
            mViewModel.seatReaccomData?.airTravelers as MutableList<SeatReaccomAirTravelers>
        )
        mBinding.originalPassenger.adapter = passengersAdapter
        mBinding.originalPassenger.layoutManager = LinearLayoutManager(activity)
    }

    private fun setupSeatsDetails() {
        val seatDetails = currentSegment?.seatDetails
        // A segment whose seat list is empty leaves originalSeats with no adapter or layout
        // manager, so nothing is drawn there.
        if (seatDetails?.size != 0) {
            seatsAdapter = ScheduleChangeSeatsAdapter(seatDetails as MutableList<SeatDetails>)
            mBinding.originalSeats.adapter = seatsAdapter
            mBinding.originalSeats.layoutManager = LinearLayoutManager(activity)
        }
    }

    private fun setupUpdatedTabPassengerDetails() {
        // Without a segment, the view model cannot be asked for seat rows, and the passengerSeats
        // list stays empty.
        if (currentSegment != null) {
            passengerSeatsAdapter =
                ScheduleChangePassengerSeatsAdapter(
                    mViewModel.getCurrentPassengerSeatData(currentSegment!!) as MutableList<SegmentPassengerSeat>
                )
            // Draws a divider between rows, using the cloudy-blue drawable in place of the default
            // list divider.
            val itemDecoration =
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            itemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_cloudy_blue))
            mBinding.passengerSeats.adapter = passengerSeatsAdapter
            mBinding.passengerSeats.layoutManager = LinearLayoutManager(activity)
            mBinding.passengerSeats.addItemDecoration(itemDecoration)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This key must match the one newInstance writes the segment under.
        currentSegment =
            arguments?.getParcelable<SeatReaccomSegmentData>("com.aa.android.segment")
        // A missing argument or missing key gives false, so the card falls back to the updated
        // tab.
        isOriginalTab = arguments?.getBoolean(ScheduleChangeViewModel.IS_ORIGINAL_TAB) == true

        // Runs before onCreateView, so each provider already knows the tab before setData is
        // called on it.
        setupDataProviders()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_schedule_change_flight_card,
            container, false
        )

        // Binding variables are set before setupFlightCard, so layout expressions see the segment
        // and tab flag from the first bind.
        mBinding.currentSegment = currentSegment
        mBinding.isOriginalTab = isOriginalTab
        setupFlightCard()
        displayScheduleChangeDetails()

        return mBinding.root
    }

    /**
     * Setup data providers for a given flight card.
     *
     */
    fun setupDataProviders() {
        // Copies the one tab flag into all four providers so they pick the original or updated
        // values of the segment.
        departureRowDataProvider.isOriginalTab = isOriginalTab
        arrivalRowDataProvider.isOriginalTab = isOriginalTab
        aircraftProvider.isOrignalTab = isOriginalTab
        fightDetailsDataProvider.isOriginalTab = isOriginalTab
    }

    companion object {
        /**
         * Creates a new instance of a ScheduleChangeFlightCardFragment.
         **/
        fun newInstance(
            isOriginalTab: Boolean,
            segmentData: SeatReaccomSegmentData,
            position: Int
        ): ScheduleChangeFlightCardFragment {
            // The tab flag and segment keys are the ones onCreate reads back. The segment must be
            // Parcelable to be stored in the Bundle.
            val args = Bundle().apply {
                putInt("aa:position", position)
                putBoolean(ScheduleChangeViewModel.IS_ORIGINAL_TAB, isOriginalTab)
                putParcelable("com.aa.android.segment", segmentData)
            }
            // Arguments are set on the new instance and not passed to a constructor, so the system
            // can restore them when it recreates the fragment.
            return ScheduleChangeFlightCardFragment().apply {
                arguments = args
            }
        }
    }
}
