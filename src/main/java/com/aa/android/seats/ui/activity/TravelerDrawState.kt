/*
 * Binds one traveler on one segment to a ChangeSeatDrawState built at construction with every
 * non-seat filter on, and serves as that state's data source. Seat selections and unselections
 * from the draw state go to the listener along with this object. Traveler and purchase data are
 * read from the helper on each access, so they follow the screen's current state. Icons show
 * passenger numbers on seats confirmed by purchases; highlights mark the traveler's highlighted
 * seat or seats of purchases with failed changes.
 */
package com.aa.android.seats.ui.activity

import com.aa.android.aabase.util.DebugLog
import com.aa.android.model.appconfig.ResourceSets
import com.aa.android.model.reservation.TravelerData
import com.aa.android.model.seats.SeatPurchase
import com.aa.android.model.seats.TravelerInventory
import com.aa.android.seats.model.SeatMap
import com.aa.android.seats.model.aircraft.Aircraft
import com.aa.android.seats.model.enums.NonSeatFilterEnum
import com.aa.android.seats.ui.ChangeSeatDrawState
import com.aa.android.seats.ui.ChangeSeatDrawState.SeatInfo
import com.aa.android.seats.ui.DrawStateGestureChild
import com.aa.android.seats.ui.DrawStateGestureParent
import com.aa.android.seats.ui.SeatDrawState
import com.aa.android.seats.ui.model.TravelerName

/**
 * One traveler's view of a segment map. It supplies icons, highlight types, selectability and
 * colors to the draw state and sends taps to the listener.
 */
class TravelerDrawState(
    parent: DrawStateGestureParent<SeatDrawState.DrawInfo>,
    private val segmentIndex: Int,
    private val travelerIndex: Int,
    val travelerInventory: TravelerInventory?,
    aircraft: Aircraft,
    seatMap: SeatMap,
    private val resourceSet: ResourceSets,
    private val helper: SeatDrawStateHelper,
    private val listener: SeatDrawStateListener,
) : SeatDrawState.DataSource<SeatInfo> {

    /**
     * Built before the init block runs, so the select listener below attaches to this instance;
     * passing this makes the overrides below its data source.
     */
    val drawState: ChangeSeatDrawState =
        ChangeSeatDrawState.create(parent, aircraft, seatMap, resourceSet, this, travelerInventory, NonSeatFilterEnum.ALL)

    init {
        drawState.setOnSelectListener(object : DrawStateGestureChild.OnSelectListener<SeatDrawState.DrawInfo> {
            override fun onSelect(selected: SeatDrawState.DrawInfo?, deselected: SeatDrawState.DrawInfo?) {
                // Taps on items that are not seats are ignored; the previous selection is passed
                // only if it was a seat too.
                if (selected is SeatInfo) {
                    listener.handleSeatTap(this@TravelerDrawState, selected, deselected as? SeatInfo, true)
                }
            }

            override fun onUnselect(unselected: SeatDrawState.DrawInfo?) {
                if (unselected is SeatInfo) {
                    listener.handleSeatTap(this@TravelerDrawState, unselected, null, false)
                }
            }
        })
    }

    val travelerName: TravelerName?
        get() = helper.getTravelerName(travelerIndex)

    val seatPurchase: SeatPurchase?
        get() = helper.getSeatPurchase(segmentIndex, travelerIndex)

    fun getTraveler(): TravelerData? = helper.getTraveler(travelerIndex)

    override fun getImageKeyForSeat(seatInfo: SeatInfo): String? {
        DebugLog.d(TAG, "getImageKeyForSeat: %s", seatInfo)
        val seat = seatInfo.seat
        // Starts from the seat's own image key, or from the helper's default when the cell has no
        // seat or the seat has no key.
        var iconKey: String? = seat?.imageKey ?: helper.getDefaultImageKey()

        // With no seat and no failed changes, the starting key is returned. Otherwise, each
        // purchase whose confirmed seat equals this seat id replaces the key with its 1-based
        // traveler number, and the last match wins. For example, traveler index 0 confirmed on 12A
        // makes 12A show "1".
        if (seat == null && !helper.hasSeatPurchasesFailedChanges()) {
            return iconKey
        }
        helper.getSeatPurchases(segmentIndex)?.forEach { purchase ->
            if (seatInfo.seatId == purchase.confirmedSeatSelection) {
                iconKey = (purchase.travelerIndex + 1).toString()
            }
        }
        return iconKey
    }

    override fun getHighlightTypeForSeat(seatInfo: SeatInfo): SeatDrawState.HighlightType {
        // Without a purchase for this traveler nothing is highlighted. The traveler's highlighted
        // seat wins over a failure mark. FAILED is checked only when some purchase has failed
        // changes, and only the first purchase confirmed on this seat is examined.
        val seatPurchase = seatPurchase ?: return SeatDrawState.HighlightType.NONE
        if (seatInfo.seatId == seatPurchase.highlightedSeatId) {
            return SeatDrawState.HighlightType.SELECTED
        }
        if (helper.hasSeatPurchasesFailedChanges()) {
            val purchase = helper.getSeatPurchases(segmentIndex)
                ?.firstOrNull { seatInfo.seatId == it.confirmedSeatSelection }
            if (purchase != null && purchase.hasFailedChanges()) {
                return SeatDrawState.HighlightType.FAILED
            }
        }
        return SeatDrawState.HighlightType.NONE
    }

    /**
     * A cell without seat data counts as not selectable.
     */
    override fun isSeatSelectable(seatInfo: SeatInfo): Boolean = seatInfo.seat?.isSelectable == true

    override fun getImageColorForSeat(seatInfo: SeatInfo?): Int {
        // 0 is returned when there is no seat or the seat has no image key.
        val seat = seatInfo?.seat ?: return 0
        val seatType = seat.imageKey ?: return 0
        // The color key prefix is the cabin type and a dot, or empty when the cabin has none.
        val cabinType = seatInfo.cell.parent().parent().aircraftCabin?.let { "${it.type}." } ?: ""
        return resourceSet.getImageColorForKey(cabinType, seatType)
    }

    private companion object {
        const val TAG = "TravelerDrawState"
    }
}
