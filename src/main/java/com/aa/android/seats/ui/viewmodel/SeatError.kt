/*
 * Models seat-flow error outcomes as a closed set: data-free singleton cases, plus data classes
 * carrying a message, a link with title and post parameters, or an AAError.
 */
package com.aa.android.seats.ui.viewmodel

import com.aa.android.model.AAError
import com.aa.data2.entity.reservation.PostParams

/**
 * Because the class is sealed, exhaustive when expressions over it need no else branch, but they
 * must be updated whenever a case is added.
 */
sealed class SeatError {
    object Error_159 : SeatError()
    object Error_160 : SeatError()

    object Error_AI21 : SeatError()
    object Error_AI22 : SeatError()
    object Error_AI22_V2 : SeatError()
    object Error_AI24 : SeatError()

    object ExitFlow : SeatError()
    object IneligibleUnknown : SeatError()

    data class IneligibleWithMessage(val message: String?) : SeatError()
    /**
     * Only postParams may be null here, so consumers always have a link, title and message.
     */
    data class IneligibleDotCom(
        val mobileLink: String,
        val title: String,
        val message: String,
        val postParams: PostParams?
    ) : SeatError()

    data class InventoryError(val aaError: AAError) : SeatError()

}
