/*
 * Declares a view model that receives boarding pass and reservation repositories, a bitmap
 * downloader and a flight translator by injection, and defines no members of its own.
 */
package com.aa.android.boardingpass.v2.viewmodel

import androidx.lifecycle.ViewModel

import com.aa.android.boardingpass.viewmodel.FlightTranslator
import com.aa.data2.boardingpass.BoardingPassRepository
import com.aa.data2.reservation.ReservationRepository
import com.aa.util2.image.BitmapDownloader

import javax.inject.Inject

class BoardingPassViewModel @Inject constructor(
    private val boardingPassRepository: BoardingPassRepository,
    private val bitmapDownloader: BitmapDownloader,
    private val reservationRepository: ReservationRepository,
    private val flightTranslator: FlightTranslator
) : ViewModel() {
}
