/*
 * Shows one row per segment of `flights`, and each row offers up to two upgrade cabins plus
 * staying in the current cabin as radio options. For each bind, `onBindFlightOffers` creates a new
 * `RadioGroupOnClickListener`, and `setRadioButtonLayout` stores on each radio button the segment
 * and offer data that the listener needs. When the selection moves between buttons in a row, the
 * listener emits an `IU2OfferDataType` through the subject that `getObservableUpgradeSelected`
 * exposes. Benefits links load the row's offers into the shared `offers` field and then open a
 * slider screen through `showBenefits`.
 */
package com.aa.android.instantupsell.ui

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.databinding.RecyclerIu2FlightBinding
import com.aa.android.instantupsell.model.AvailableUpsellOffer
import com.aa.android.instantupsell.model.IU2Flights
import com.aa.android.instantupsell.model.IU2OfferDataType
import com.aa.android.instantupsell.model.InstantUpsellSegment
import com.aa.android.nav.NavUtils
import com.aa.android.ui.american.slider.view.SliderActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * This adapter populate Instant upgrade displayed on the tile
 */
class IU2FlightsAdapter : RecyclerView.Adapter<IU2FlightsAdapter.ViewHolder>() {

    /**
     * A PublishSubject keeps no past values, so a subscriber receives only the selections made
     * after it subscribes.
     */
    private var subjectSelectedUpgrade = PublishSubject.create<IU2OfferDataType>()

    /**
     * Assigning this field rebinds every row, so any radio state that is not in the data is lost.
     */
    var flights: IU2Flights? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * `showBenefits` reads offers from this field by index. `onBindViewHolder` overwrites it with
     * each row it binds, and a benefits click sets it again to its own row's list just before
     * reading it.
     */
    private var offers: ArrayList<AvailableUpsellOffer>? = null

    /**
     * Returned as an Observable so that callers can subscribe but cannot push values.
     */
    fun getObservableUpgradeSelected(): Observable<IU2OfferDataType> {
        return subjectSelectedUpgrade
    }

    /**
     * Chooses one of three layouts: another airline (an info view with no options), an empty offer
     * list (all upgrade views hidden), or a null or non-empty list (radio options). A null list
     * still reaches the last case, which then sets up only the default cabin.
     */
    private fun onBindFlightOffers(
        binding: RecyclerIu2FlightBinding,
        segmentId: Int,
        slice: Int,
        segmentIndex: Int,
        aaUpsellOffers: List<AvailableUpsellOffer>?,
        originAirportCode: String,
        destinationAirportCode: String,
        flightData: InstantUpsellSegment,
        isOtherAirline: Boolean
    ) {
        // A new listener is created on each bind, so the radio grouping covers only the buttons of
        // this row.
        val optionSelectedListener = RadioGroupOnClickListener(subjectSelectedUpgrade)
        // No listeners are attached in this case, so the row cannot emit a selection.
        if (isOtherAirline) {
            binding.upgradeFirstCabin.cabinLayout.isClickable = false
            binding.upgradeFirstCabin.iuIsOtherAirlineView.visibility = View.VISIBLE
            binding.upgradeFirstCabin.cabinLayout.visibility = View.VISIBLE
            binding.upgradeFirstCabinDivider.visibility = View.GONE
            binding.upgradeFirstCabin.tvUpgradeBenefits.visibility = View.GONE
            binding.iuDefaultCabin.visibility = View.GONE
            binding.upgradeFirstCabin.cabinRadioButton.visibility = View.GONE
        } else if (aaUpsellOffers != null && aaUpsellOffers.isEmpty()) {
            // If there are no upgrades then hide the layouts
            binding.upgradeFirstCabin.root.visibility = View.GONE
            binding.upgradeFirstCabinDivider.visibility = View.GONE
            binding.upgradeSecondCabin.root.visibility = View.GONE
            binding.upgradeSecondCabinDivider.visibility = View.GONE
        } else {
            // Only indices 0 and 1 are drawn, and any further offers are skipped, although they
            // still count in the size passed at the default-cabin call.
            aaUpsellOffers?.forEachIndexed { index: Int, upsellOffer: AvailableUpsellOffer ->
                when (index) {
                    0 -> {
                        binding.upgradeFirstCabin.root.visibility = View.VISIBLE
                        binding.upgradeFirstCabinDivider.visibility = View.VISIBLE
                        setRadioButtonLayout(
                            binding.upgradeFirstCabin.root, binding.upgradeFirstCabin.cabinRadioButton.id,
                            segmentId, slice, segmentIndex, index, optionSelectedListener, upsellOffer,
                            flightData
                        )
                        // `offerAvailable` must not be null, or `!!` throws. Listeners and tags
                        // are already attached at this point, and this case only turns clicking
                        // off.
                        if (!(upsellOffer.offerAvailable!!)) {
                            binding.upgradeFirstCabin.tvUpgradeNotAvailableCabin.text = upsellOffer.displayCabinType
                            binding.upgradeFirstCabin.tvUpgradeNotAvailableCabin.visibility = View.VISIBLE
                            binding.upgradeFirstCabin.tvUpgradeNotAvailable.visibility = View.VISIBLE
                            binding.upgradeFirstCabin.tvUpgradeBenefits.visibility = View.GONE
                            binding.upgradeFirstCabin.cabinRadioButton.isClickable = false
                            binding.upgradeFirstCabin.root.isClickable = false
                        } else {
                            binding.upgradeFirstCabin.upgradeCabin.text = upsellOffer.displayCabinType
                            binding.upgradeFirstCabin.tvUpgradeNotAvailableCabin.visibility = View.GONE
                            binding.upgradeFirstCabin.tvUpgradeNotAvailable.visibility = View.GONE
                            binding.upgradeFirstCabin.tvUpgradeBenefits.visibility = View.VISIBLE
                            binding.upgradeFirstCabin.cabinRadioButton.isClickable = true
                            binding.upgradeFirstCabin.root.isClickable = true
                            // The display price is placed into a format string resource.
                            val offerPrice = AALibUtils.get().getString(R.string.iu_flight_price_format, upsellOffer.displayOfferPrice)
                            binding.upgradeFirstCabin.upgradeOfferPrice.text = offerPrice
                        }
                    }
                    1 -> {
                        binding.upgradeSecondCabin.root.visibility = View.VISIBLE
                        binding.upgradeSecondCabinDivider.visibility = View.VISIBLE
                        setRadioButtonLayout(
                            binding.upgradeSecondCabin.root, binding.upgradeSecondCabin.cabinRadioButton.id,
                            segmentId, slice, segmentIndex, index, optionSelectedListener, upsellOffer,
                            flightData
                        )
                        if (!(upsellOffer.offerAvailable!!)) {
                            binding.upgradeSecondCabin.tvUpgradeNotAvailableCabin.text = upsellOffer.displayCabinType
                            binding.upgradeSecondCabin.tvUpgradeNotAvailableCabin.visibility = View.VISIBLE
                            binding.upgradeSecondCabin.tvUpgradeNotAvailable.visibility = View.VISIBLE
                            binding.upgradeSecondCabin.tvUpgradeBenefits.visibility = View.GONE
                            binding.upgradeSecondCabin.cabinRadioButton.isClickable = false
                            binding.upgradeSecondCabin.root.isClickable = false
                        } else {
                            binding.upgradeSecondCabin.upgradeCabin.text = upsellOffer.displayCabinType
                            binding.upgradeSecondCabin.tvUpgradeNotAvailableCabin.visibility = View.GONE
                            binding.upgradeSecondCabin.tvUpgradeNotAvailable.visibility = View.GONE
                            binding.upgradeSecondCabin.tvUpgradeBenefits.visibility = View.VISIBLE
                            binding.upgradeSecondCabin.cabinRadioButton.isClickable = true
                            binding.upgradeSecondCabin.root.isClickable = true
                            val offerPrice = AALibUtils.get().getString(R.string.iu_flight_price_format, upsellOffer.displayOfferPrice)
                            binding.upgradeSecondCabin.upgradeOfferPrice.text = offerPrice
                        }
                    }
                }
            }

            // The stay-in-cabin option gets an offer index equal to the offer count. For example,
            // with two offers it gets 2, which differs from 0 and 1, so the listener treats it as
            // a separate option. It carries an empty `AvailableUpsellOffer`, and its tag is null
            // when the list is null.
            setRadioButtonLayout(
                binding.iuDefaultCabin, binding.mainCabinRadioButton.id, segmentId, slice,
                segmentIndex, aaUpsellOffers?.size, optionSelectedListener, AvailableUpsellOffer(), flightData
            )
            // Benefits links load this row's list into `offers`, then use fixed indices 0 and 1.
            val emitter = View.OnClickListener {
                // The list is copied at click time, so the benefits screen uses this row's offers
                // and not the list from the last bound row.
                offers = aaUpsellOffers?.let { ArrayList(it) }
                showBenefits(0, originAirportCode, destinationAirportCode)
            }
            binding.upgradeFirstCabin.tvUpgradeBenefits.setOnClickListener(emitter)
            val emitter2 = View.OnClickListener {
                offers = aaUpsellOffers?.let { ArrayList(it) }
                showBenefits(1, originAirportCode, destinationAirportCode)
            }
            binding.upgradeSecondCabin.tvUpgradeBenefits.setOnClickListener(emitter2)
        }
    }

    /**
     * Tags the layout with the offer index so that `onClick` can find the matching button. It
     * stores all selection data on the radio button so that `onCheckedChanged` can build the event
     * from that button alone. If `findViewById` finds nothing, the layout is still clickable, but
     * no button is registered.
     */
    private fun setRadioButtonLayout(
        cabinLayout: View,
        buttonId: Int,
        segmentId: Int,
        slice: Int,
        segmentIndex: Int,
        offerIndex: Int?,
        optionSelectedListener: RadioGroupOnClickListener,
        upsellOffter: AvailableUpsellOffer,
        flightData: InstantUpsellSegment
    ) {
        cabinLayout.visibility = View.VISIBLE
        cabinLayout.setTag(R.id.offer, offerIndex)
        cabinLayout.setOnClickListener(optionSelectedListener)
        cabinLayout.findViewById<RadioButton>(buttonId)?.let {
            it.setTag(R.id.segmentId, segmentId)
            it.setTag(R.id.slice, slice)
            it.setTag(R.id.offer, offerIndex)
            it.setTag(R.id.offerFare, upsellOffter)
            it.setTag(R.id.flightData, flightData)
            it.setTag(R.id.segmentIndex, segmentIndex)
            it.setOnCheckedChangeListener(optionSelectedListener)
            // Registering the button lets the listener uncheck it when another option in the row
            // is chosen.
            optionSelectedListener.radioButtons.add(it)
        }
    }

    override fun getItemCount(): Int {
        // Gives zero rows when `flights` or its segments are null.
        return flights?.segments?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        flights?.let {
            // `segments` is asserted non-null here. `getItemCount` returned its size, so the
            // position is in range.
            val flight = it.segments!![position]
            with(viewHolder.binding) {
                segmentDescription.text = flight.segmentDescription
                ord.text = flight.origin.airportCode
                dest.text = flight.destination.airportCode
                // The day of the week, month, day and year of the travel date are filled into one
                // format string.
                flightDate.text = AALibUtils.get().getString(
                    R.string.iu_flight_date_format,
                    flight.travelDate.dayOfWeek,
                    flight.travelDate.month,
                    flight.travelDate.dayOfMonth,
                    flight.travelDate.year
                )
                iuStayInCard.text = AALibUtils.get().getString(R.string.iu_stay_in_cabin, flight.displayCabinType)
                // Built from the segment's fields, then stored on each radio button as
                // `flightData` and returned inside the emitted `IU2OfferDataType`.
                val flightData = InstantUpsellSegment(
                    flight.segmentIndex, 0,
                    flight.origin.city,
                    flight.origin.state,
                    flight.origin.airportCode,
                    null,
                    flight.destination.city,
                    flight.destination.state,
                    flight.destination.airportCode,
                    null,
                    flight.originalCabinType,
                    flight.upgradedCabinType,
                    flight.upgradeAvailable,
                    flight.upgraded,
                    null, flight.flightNo,
                    flight.fareCode,
                    flight.departDate
                )
                onBindFlightOffers(
                    this,
                    flight.segmentId,
                    flight.sliceIndex,
                    flight.segmentIndex,
                    flight.upsellOffers,
                    flight.origin.airportCode,
                    flight.destination.airportCode,
                    flightData,
                    flight.isOtherAirline
                )
                // Runs after the row's listeners are set, so `offers` ends up holding the list of
                // whichever row was bound last.
                offers = flight.upsellOffers as ArrayList<AvailableUpsellOffer>?
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val binding = RecyclerIu2FlightBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: RecyclerIu2FlightBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Makes radio buttons in separate layouts act as one group. Layout clicks check a button, and
     * a checked change unchecks the other buttons and emits the choice.
     */
    class RadioGroupOnClickListener(var subjectUpgradeSelected: PublishSubject<IU2OfferDataType>) :
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {

        val radioButtons: MutableList<RadioButton> = mutableListOf()

        /**
         * Trace: the button tagged 1 is checked while the button tagged 0 is checked. Button 0 is
         * unchecked, and an event is built from button 1's tags and emitted. Button 0's own
         * callback arrives with `isChecked` false and is ignored. An emission happens only when
         * some other button in the row was already checked.
         */
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (buttonView != null && isChecked) {
                radioButtons.forEach {
                    // For Kotlin, `!=` on the boxed Int tags compares with `equals`, not by
                    // reference.
                    if (buttonView.getTag(R.id.offer) != it.getTag(R.id.offer) && it.isChecked) {
                        it.isChecked = false
                        // The casts assume that `setRadioButtonLayout` set these tags, and a
                        // missing tag throws here.
                        subjectUpgradeSelected.onNext(
                            IU2OfferDataType(
                                buttonView.getTag(R.id.segmentId) as Int,
                                buttonView.getTag(R.id.slice) as Int,
                                buttonView.getTag(R.id.segmentIndex) as Int,
                                buttonView.getTag(R.id.offerFare) as AvailableUpsellOffer,
                                buttonView.getTag(R.id.flightData) as InstantUpsellSegment
                            )
                        )
                        // Returning after the first match is enough when at most one other button
                        // is checked.
                        return
                    }
                }
            }
        }

        /**
         * Checks the button whose offer tag equals the clicked layout's tag. The change then runs
         * `onCheckedChanged`, and a button that is already checked triggers no callback.
         */
        override fun onClick(v: View?) {
            radioButtons.forEach {
                if (v?.getTag(R.id.offer) == it.getTag(R.id.offer)) {
                    it.isChecked = true
                    return
                }
            }
        }
    }

    /**
     * `offerIndex` picks an entry from `offers`, so a benefits link must load that field before it
     * calls this.
     */
    private fun showBenefits(offerIndex: Int, originAirportCode: String, destinationAirportCode: String) {
        val args = SliderActivity.BundleBuilder()
            .setIsCloseButtonPresent(true)
            .setAction("com.aa.android.action.benefits_iu2")
            .build()
        args.putString("com.aa.android.arriveCity", originAirportCode)
        args.putString("com.aa.android.departCity", destinationAirportCode)
        // When `offers` is null, the value stored is null.
        args.putString("com.aa.android.extra.upgrade_cabin", offers?.get(offerIndex)?.displayCabinType)
        // Uses the first footer string, or the default resource when the list is empty. When the
        // footer is null, the key is not set.
        offers?.get(offerIndex)?.fragments?.content?.modalFooter?.let { modalFooter ->
            if (modalFooter.size > 0) {
                args.putString("com.aa.android.benefits.modal.footer", modalFooter[0])
            } else {
                args.putString("com.aa.android.benefits.modal.footer", AALibUtils.get().getString(R.string.iu_benefits_footer))
            }
        }
        // The benefits list is cast to a list of Parcelables so that it can go into the bundle.
        args.putParcelableArrayList(
            "com.aa.android.upsell offer",
            offers?.get(offerIndex)?.fragments?.content?.modalContent?.benefitsList as ArrayList<Parcelable>
        )
        // The slider screen is opened by its action string, with the bundle built above.
        NavUtils.startActivity("com.aa.android.action.slider", args)
    }
}
