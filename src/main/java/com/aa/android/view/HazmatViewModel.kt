/*
 * Serves a travel screen's view: it gives the infant notice text with built-in fallbacks, opens
 * the passport input flow, and sends passport updates to the reservation repository. The check-in
 * entry flag is read from the incoming Bundle by parseBundle. It is passed along on navigation and
 * then reset, so later navigations carry false. Update subscriptions are held in
 * compositeDisposable and disposed when the model is cleared.
 */
package com.aa.android.view

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.aa.android.managetrip.UpdateReservationRepository
import com.aa.android.model.international.PassportUpdater
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.model.reservation.UpdateResResponse
import com.aa.android.nav.NavUtils
import com.aa.android.network.listeners.RxRequestListener
import com.aa.data2.configuration.stringsapi.StringsRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class HazmatViewModel
@Inject constructor(
    val stringsRepository: StringsRepository,
    val updateReservationRepository: UpdateReservationRepository
) : ViewModel() {
    private var INFANT_SSR_CHECK_IN_TITLE = "InfantSSRCheckInTitle"
    private var INFANT_SSR_CHECK_IN_MESSAGE = "InfantSSRCheckIMessage"
    private val DEFAULT_INFANT_TITLE = "Traveling with an infant under 2?"
    private val DEFAULT_INFANT_MESSAGE = "If your infant doesn't have a ticket, please check in at the airport."

    private val compositeDisposable = CompositeDisposable()

    var flightData: FlightData? = null
    var isInitialEntryInCheckinFlow: Boolean = false

    // Emits the remote title and message only when the response is a success and both keys exist;
    // a missing key, a non-success response or a stream error each fall back to the built-in
    // defaults.
    fun getInfantStrings(): Observable<Pair<String?, String?>> {
        return stringsRepository.getStringsMap()
            .map {
                if (it is DataResponse.Success) {
                    val stringMap = it.value.stringMap
                    // Both keys are required so a remote title is never shown with a default
                    // message or the other way round.
                    if (stringMap.containsKey(INFANT_SSR_CHECK_IN_TITLE) && stringMap.containsKey(INFANT_SSR_CHECK_IN_MESSAGE)) {
                        return@map Pair(stringMap[INFANT_SSR_CHECK_IN_TITLE], stringMap[INFANT_SSR_CHECK_IN_MESSAGE])
                    }
                }
                Pair(DEFAULT_INFANT_TITLE, DEFAULT_INFANT_MESSAGE)
            }
            .onErrorReturnItem(Pair(DEFAULT_INFANT_TITLE, DEFAULT_INFANT_MESSAGE))
    }

    fun navigateToPassportInputFlow(travelers: ArrayList<TravelerData>) {
        val extras =
            Bundle().apply {
                putInt("com.aa.android.request_code", 790)
                putParcelable(FlightData.getExtraKey(), flightData)
                putParcelableArrayList(TravelerData.getExtrasKey(), travelers)
                putBoolean("entryInCheckinFlow", isInitialEntryInCheckinFlow)
            }

        // With exactly one traveler the detail screen opens directly and also gets that traveler
        // under the single-traveler key; zero or several travelers open the status screen with the
        // list.
        if (travelers.size == 1) {
            extras.putParcelable(TravelerData.getExtraKey(), travelers[0])
            NavUtils.startActivity("com.aa.android.action.passport_detail", extras)
        } else {
            NavUtils.startActivity("com.aa.android.action.passenger_status", extras)
        }
        // Reset after the first navigation so only that one reports entry from the check-in flow.
        isInitialEntryInCheckinFlow = false
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    fun parseBundle(bundle: Bundle?) {
        // A null bundle leaves the flag unchanged; a bundle without the key sets it to false.
        bundle?.let {
            isInitialEntryInCheckinFlow = it.getBoolean("entryInCheckinFlow", false)
        }
    }

    fun update(
        passportUpdater: PassportUpdater,
        listener: RxRequestListener<UpdateResResponse?>
    ) {
        val updateRequest: Map<String, String> = passportUpdater.toRequest()
        // Kept in compositeDisposable so onCleared cancels a pending request and no listener call
        // arrives after the model is gone.
        compositeDisposable.add(
            updateReservationRepository.updateReservation(updateRequest)
                .subscribe(
                    { response ->
                        if (response is DataResponse.Success) {
                            listener.onSuccess(response.value)
                        } else if (response is DataResponse.Error) {
                            listener.onError(response.throwable)
                        }
                    },
                    {
                        // Errors from the stream itself reach the same onError as an Error
                        // response.
                        listener.onError(it)
                    }
                )
        )
    }
}
