/*
 * Builds and holds every traveler's draw state for one segment. The primary constructor takes the
 * traveler inventory map, and the secondary one reads that map from a SeatInventory. Each traveler
 * state gets the inventory found under its id and is built on the gesture parent created below.
 * Seat purchases are read through the helper, and scale listeners are handed to the parent.
 */
package com.aa.android.seats.ui.activity

import com.aa.android.listener.AAOnScaleGestureListener
import com.aa.android.model.appconfig.ResourceSets
import com.aa.android.model.seats.SeatInventory
import com.aa.android.model.seats.SeatPurchase
import com.aa.android.model.seats.TravelerInventory
import com.aa.android.seats.model.SeatMap
import com.aa.android.seats.model.aircraft.Aircraft
import com.aa.android.seats.ui.DrawStateGestureParent
import com.aa.android.seats.ui.DrawStateView
import com.aa.android.seats.ui.SeatDrawState

/**
 * One segment's map plus one TravelerDrawState per traveler, in traveler index order. All
 * travelers share one gesture parent, so zoom and scroll stay when switching travelers.
 */
class SegmentDrawState(
    val segmentIndex: Int,
    travelerInventoryMap: Map<String, TravelerInventory>?,
    aircraft: Aircraft,
    seatMap: SeatMap,
    view: DrawStateView<*>,
    travelerIds: List<String>,
    resourceSet: ResourceSets,
    private val helper: SeatDrawStateHelper,
    listener: SeatDrawStateListener,
) {
    constructor(
        segmentIndex: Int,
        inventory: SeatInventory,
        aircraft: Aircraft,
        seatMap: SeatMap,
        view: DrawStateView<*>,
        travelerIds: List<String>,
        resourceSet: ResourceSets,
        helper: SeatDrawStateHelper,
        listener: SeatDrawStateListener,
    ) : this(
        segmentIndex, inventory.travelerInventoryMap, aircraft, seatMap, view, travelerIds,
        resourceSet, helper, listener
    )

    /**
     * Declared before travelerStates, whose initializer passes it to each TravelerDrawState, so
     * this order of declarations must stay.
     */
    private val parent = DrawStateGestureParent<SeatDrawState.DrawInfo>(view, seatMap)

    /**
     * The count comes from the helper, not from travelerIds; an index past the ids, or an id
     * missing from the map, gives a null inventory.
     */
    val travelerStates: List<TravelerDrawState> = List(helper.getNumberOfTravelers()) { travelerIndex ->
        val travelerInventory = travelerIds.getOrNull(travelerIndex)?.let { travelerInventoryMap?.get(it) }
        TravelerDrawState(
            parent, segmentIndex, travelerIndex, travelerInventory, aircraft, seatMap,
            resourceSet, helper, listener
        )
    }

    /**
     * Read from the helper on every access, so it follows purchase changes.
     */
    val seatPurchases: List<SeatPurchase>?
        get() = helper.getSeatPurchases(segmentIndex)

    fun addOnScaledGestureListener(listener: AAOnScaleGestureListener) {
        parent.addOnScaledGestureListener(listener)
    }

    /** Null for an index outside the segment's travelers. */
    fun getTravelerState(travelerIndex: Int): TravelerDrawState? = travelerStates.getOrNull(travelerIndex)
}
