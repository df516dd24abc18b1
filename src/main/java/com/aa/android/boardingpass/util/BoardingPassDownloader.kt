/*
 * Downloads boarding passes for the chosen travelers and records each one's progress as a resource
 * state in the boarding pass database. Reservation data becomes a list of rooms. Rooms at
 * ineligible airports get an error at once; the rest are marked waiting, then loading, and each
 * becomes one repository request. The combined responses are converted, merged with any stored
 * pass, saved and marked success or selectee error, with the barcode decoded from the response or
 * fetched separately. Every requested room without a matching success then gets a final state, so
 * none stays loading.
 */
package com.aa.android.boardingpass.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.model.AADateTime
import com.aa.android.boardingpass.viewmodel.FlightTranslator
import com.aa.android.database.BoardingPassDatabase
import com.aa.android.feature.fly.AAFeatureBoardingPassBFF
import com.aa.android.model.reservation.BoardingPass
import com.aa.android.model.reservation.BoardingPassError
import com.aa.android.model.reservation.BoardingPassResource
import com.aa.android.model.reservation.BoardingPassRoom
import com.aa.android.model.reservation.FlightData
import com.aa.android.util.ReservationLookupKey
import com.aa.data2.boardingpass.BoardingPassRepository
import com.aa.data2.entity.boardingpass.BoardingPassBffRequest
import com.aa.data2.entity.boardingpass.BoardingPassResponse
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.reservation.ReservationRepository
import com.aa.dataretrieval2.DataResponse
import com.aa.util2.image.BitmapDownloader
import com.aa.util2.image.NetworkType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date

object BoardingPassDownloader {

    /**
     * Opened once, from the application context, when the object is first used, and shared by
     * every download call.
     */
    private val database: BoardingPassDatabase =
        BoardingPassDatabase.getDatabase(AALibUtils.get().context)

    /**
     * Returns the rooms that can be downloaded; rooms at ineligible airports get an error resource instead.
     */
    private fun getBoardingPassRoomsToDownload(list: List<BoardingPassRoom>): List<BoardingPassRoom> {
        // Eligible rooms keep their input order, and that order is also the order of the request
        // observables built from them.
        val rooms = ArrayList<BoardingPassRoom>()

        for (room in list) {
            //If it's an ineligible airport, add an error resource, don't add it in the download list.
            if (room.isIneligibleAirport) {
                val error =
                    BoardingPassError(BoardingPassError.ErrorType.INELIGIBLE_AIRPORT)
                database.resourceDao()
                    .addBoardingPassResource(
                        BoardingPassResource.error(room.boardingPassKey, error, room)
                    )
            } else {
                rooms.add(room)
            }
        }

        return rooms
    }

    /**
     * Generate a list of boarding pass request observables (one for each room) for combination.
     */
    private fun getDownloadObservables(
        rooms: List<BoardingPassRoom>,
        repository: BoardingPassRepository
    ): List<Observable<DataResponse<BoardingPassResponse>>> {
        // This map runs eagerly on the calling thread, so every room is written as waiting and
        // then loading before any request is subscribed.
        return rooms.map { room ->
            //add the boarding pass as "waiting" to the database
            database.resourceDao().addBoardingPassResource(
                BoardingPassResource.waiting(room.boardingPassKey, room)
            )

            //then set its state to loading while the data is being fetched.
            database.resourceDao().updateBoardingPassResource(
                BoardingPassResource.loading(room.boardingPassKey, room)
            )

            // The scheduled departure date is preferred, and the other departure date is used only
            // when no scheduled one is set.
            val departDate: AADateTime? = room.scheduledDepartDate ?: room.departDate
            // The string must carry a date, time and offset. Only the date as written is kept, and
            // date.toString() then renders it as yyyy-MM-dd.
            val date = LocalDate.parse(
                departDate.toString(),
                DateTimeFormatter.ISO_OFFSET_DATE_TIME
            )

            // Boolean fields go into the request as strings, and a null isFirstSegment or
            // carrierConnectEligible is sent as "false".
            val request = BoardingPassBffRequest(
                room.travelerId,
                room.flight,
                room.departAirportCode,
                room.arriveAirportCode,
                room.firstName,
                room.lastName,
                room.pnr,
                room.carrierCode,
                room.operatorCode,
                room.segmentId,
                date.toString(),
                room.crossReferencePNR,
                room.partnerFlightNumber,
                room.partnerCarrierCode,
                (room.isFirstSegment ?: false).toString(),
                room.carrierConnectEligible?.toString()
                    ?: "false"
            )

            // The observable is only built here. It is subscribed later through combineLatest, and
            // the BFF feature flag is read once per room at build time.
            repository.getBoardingPass(request, AAFeatureBoardingPassBFF.isEnabled())
        }
    }

    /**
     * Marks every requested room missing from the responses as success when a barcode is
     * already stored for it, otherwise as a back-end error.
     *
     * @param roomsToDownload
     * @param roomsInResponse
     */
    private fun notifyOfIncompleteDownloads(
        roomsToDownload: List<BoardingPassRoom>,
        roomsInResponse: List<BoardingPassRoom>
    ) {
        // Each requested room is checked against every downloaded room with same(). A room counts
        // as answered as soon as one match is found.
        val roomsLeftForIncompleteDownload = ArrayList<BoardingPassRoom>()
        for (room in roomsToDownload) {
            var exists = false
            for (roomRes in roomsInResponse) {
                if (same(room, roomRes)) {
                    exists = true
                    break
                }
            }
            if (!exists) {
                roomsLeftForIncompleteDownload.add(room)
            }
        }

        // this ensures that if we asked for a boarding pass, we at least receive a response back for each and every boarding pass
        for (room in roomsLeftForIncompleteDownload) {
            // The key is rebuilt from the room's fields. Its flight part comes from
            // buildBoardingPassKeyFlightNumber, given isOaSegment and the partner flight number,
            // rather than from room.flight alone.
            val roomBoardingPassKey = BoardingPass.buildBoardingPassKey(
                room.firstName,
                room.lastName,
                room.pnr,
                room.travelerId,
                BoardingPass.buildBoardingPassKeyFlightNumber(
                    room.flight,
                    room.isOaSegment,
                    room.partnerFlightNumber
                ),
                room.departAirportCode
            )
            val existingPass = BoardingPass.queryWithBoardingPassKey(roomBoardingPassKey)
            // Example: three rooms are requested and two succeed. The third becomes success if a
            // pass with a barcode was stored earlier, and BACKEND_FAILURE otherwise.
            if (existingPass != null && existingPass.barcodeImage != null) {
                database.resourceDao().updateBoardingPassResource(
                    BoardingPassResource.success(room)
                )
            } else { // otherwise, report it as a back-end error
                val error =
                    BoardingPassError(BoardingPassError.ErrorType.BACKEND_FAILURE)
                val resource = BoardingPassResource.error(roomBoardingPassKey, error, room)
                database.resourceDao().updateBoardingPassResource(resource)
            }
        }
    }

    private fun same(left: BoardingPassRoom, right: BoardingPassRoom): Boolean {
        // Only the first name is trimmed, so "Ann " matches "Ann", but last names must be exactly
        // equal. Flight is compared as the raw field.
        return left.firstName.trim() == right.firstName.trim()
                && left.lastName == right.lastName
                && left.pnr == right.pnr
                && left.travelerId == right.travelerId
                && left.flight == right.flight
                && left.departAirportCode == right.departAirportCode
    }

    /**
     * Merges the converted pass with any stored pass under the same key, saves it, and sets the
     * room's final resource state.
     */
    private fun saveBoardingPassToDb(boardingPass: BoardingPass) {
        val boardingPassKey = BoardingPass.buildBoardingPassKey(boardingPass)
        val existingPass = BoardingPass.queryWithBoardingPassKey(boardingPassKey)
        if (existingPass != null) {
            // The stored id, push registration and reminder state carry over, so a refreshed
            // download does not reset them. A stored barcode is kept only when the new pass has
            // none.
            boardingPass.id = existingPass.id
            boardingPass.isRegisteredForPush = existingPass.isRegisteredForPush
            if (boardingPass.barcodeImage == null) {
                boardingPass.barcodeImage = existingPass.barcodeImage
            }
            boardingPass.reminderState = existingPass.reminderState
        }

        // Every save stamps the current time and sets isBarcodeDirty to true, whatever value the
        // pass arrived with.
        boardingPass.lastUpdated = Date()
        boardingPass.isBarcodeDirty = true
        boardingPass.saveSilently()

        // save state of pass to app
        val boardingPassRoom = BoardingPassRoom(boardingPass)
        // Selectee passes are still saved but reported with a SELECTEE error, and downloadBarcode
        // also skips them.
        if (boardingPass.isSelectee) {
            val error =
                BoardingPassError(BoardingPassError.ErrorType.SELECTEE)
            database.resourceDao().updateBoardingPassResource(
                BoardingPassResource.error(boardingPassKey, error, boardingPassRoom)
            )
        } else {
            database.resourceDao().updateBoardingPassResource(
                BoardingPassResource.success(boardingPassRoom)
            )
        }
    }

    /**
     * Fetches the barcode image for a non-selectee pass and stores it on that pass. The pass must
     * already be saved, because the stored record is refreshed and saved again.
     */
    fun downloadBarcode(boardingPass: BoardingPass, bitmapDownloader: BitmapDownloader) {
        if (!boardingPass.isSelectee) {
            val url = "/api/mobilefly/fly_v1/barcode"
            val parameterString = String.format(
                "?firstName=%s&lastName=%s&recordLocator=%s&travelerId=%s&flightNumber=%s&originCode=%s",
                boardingPass.firstName,
                boardingPass.lastName,
                boardingPass.pnr,
                boardingPass.travelerId,
                boardingPass.flight,
                boardingPass.departAirportCode
            )
            val composedUrl = url + parameterString

            // A null bitmap or a failed download changes nothing, because the empty error handler
            // swallows the failure.
            bitmapDownloader.downloadBitmapByPath(composedUrl, NetworkType.BFF)
                .subscribe({ bitmap: Bitmap? ->
                    if (bitmap != null) {
                        // refreshSilently runs before the image is assigned, so the save that
                        // follows starts from the refreshed pass.
                        boardingPass.refreshSilently()
                        boardingPass.barcodeImage = bitmap
                        boardingPass.isBarcodeDirty = false
                        boardingPass.saveSilently()
                    }
                }, { })
        }
    }

    fun downloadBoardingPasses(
        selectedTravelers: List<String>,
        reservationLookupKey: ReservationLookupKey,
        reservationRepository: ReservationRepository,
        flightTranslator: FlightTranslator,
        boardingPassRepository: BoardingPassRepository,
        bitmapDownloader: BitmapDownloader
    ) {
        // Looks up the reservation, translates it into flight data and hands it to the other
        // overload. A non-success response or an error is dropped, so no room is marked waiting or
        // loading.
        reservationRepository.getReservation(
            reservationLookupKey.firstName,
            reservationLookupKey.lastName,
            reservationLookupKey.pnr
        ).subscribe({ resResp: DataResponse<Reservation> ->
            if (resResp is DataResponse.Success) {
                val reservationResponse = resResp
                val translatedResponse = flightTranslator.translateFlight(
                    reservationResponse.value
                )
                downloadBoardingPasses(
                    selectedTravelers, translatedResponse,
                    boardingPassRepository, bitmapDownloader
                )
            }
        }, { })
    }

    /**
     * Builds rooms for the selected travelers, filters out ineligible airports, and runs all
     * boarding pass requests together.
     */
    fun downloadBoardingPasses(
        selectedTravelers: List<String>,
        flightData: FlightData,
        boardingPassRepository: BoardingPassRepository,
        bitmapDownloader: BitmapDownloader
    ) {
        val rooms: List<BoardingPassRoom> =
            BoardingPassUtils.boardingPassRoomListForReservation(
                flightData,
                selectedTravelers,
                true
            )

        val boardingPassRoomsToDownload =
            getBoardingPassRoomsToDownload(rooms)

        // combineLatest emits only after every request has emitted at least once, and it emits
        // again on any later emission. With no rooms it completes without emitting, and there is
        // then nothing to reconcile.
        Observable.combineLatest(
            getDownloadObservables(boardingPassRoomsToDownload, boardingPassRepository)
        ) { resList -> resList }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribe({ result ->

                val downloadedRooms = ArrayList<BoardingPassRoom>()

                // Non-success responses are skipped here. Their rooms stay out of downloadedRooms
                // and are settled by notifyOfIncompleteDownloads.
                for (r in result) {
                    if (r is DataResponse.Success<*>) {
                        val newBoardingPassResponse = r.value as BoardingPassResponse
                        // Only the first converted pass of the first entry is used, so each
                        // response accounts for one room.
                        val boardingPass = BoardingPassUtil.convert(
                            newBoardingPassResponse.boardingPassInfo
                                .boardingPasses[0] as com.aa.data2.entity.boardingpass.BoardingPass
                        )[0] as BoardingPass

                        val barcodeInfo = newBoardingPassResponse.boardingPassInfo.barcodeImage
                        if (AAFeatureBoardingPassBFF.isEnabled() &&
                            barcodeInfo != null
                            && barcodeInfo != ""
                        ) {
                            // Flag 0 is Base64.DEFAULT. If the bytes are not an image,
                            // decodeByteArray returns null, and saveBoardingPassToDb then keeps
                            // any stored barcode.
                            val bytes = Base64.decode(barcodeInfo, 0)
                            val bm = BitmapFactory
                                .decodeByteArray(bytes, 0, bytes.size)
                            boardingPass.barcodeImage = bm
                            boardingPass.isBarcodeDirty = false
                        }

                        saveBoardingPassToDb(boardingPass)

                        // The room is built from the converted pass, so it matches a requested
                        // room only if the response's names, record locator, traveler, flight and
                        // origin equal that room's.
                        downloadedRooms.add(BoardingPassRoom(boardingPass))

                        //fetch the barcode separately only when bff did not already provide it
                        if (!AAFeatureBoardingPassBFF.isEnabled()) {
                            // The separate barcode fetch starts only after saveBoardingPassToDb
                            // has stored the pass.
                            downloadBarcode(boardingPass, bitmapDownloader)
                        }
                    }
                }

                //account for any rooms that might have failed to download, so they don't stay in a loading state
                notifyOfIncompleteDownloads(boardingPassRoomsToDownload, downloadedRooms)
            }, {
                // A response that can't be handled (a barcode that is not Base64) ends here; every
                // requested room still gets its final state.
                notifyOfIncompleteDownloads(boardingPassRoomsToDownload, emptyList())
            })
    }
}
