package com.aa.android.flightcard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aa.android.AAtrius
import com.aa.android.aabase.util.DebugLog
import com.aa.android.atrius.AtriusConnectionValidator
import com.aa.android.data.ConnectionInfo
import com.aa.android.flightcard.connectionexperience.getEligibleConnections
import com.aa.android.model.reservation.FlightData
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Connection banner of the flight card: finds whether the shown flight is the onward flight of a
 * connection the app can give directions for, then looks up both gates and the walk time between
 * them.
 */
class FCConnectionExperienceVM @Inject constructor(
    private val resourceRepository: ResourceRepository,
    private val atriusValidator: AtriusConnectionValidator,
) : ViewModel() {

    companion object {
        private const val TAG = "FCConnectionExperienceVM"
    }

    val connectionInfo = MutableLiveData<ConnectionInfo>()
    val displayConnectionExperienceBanner = MutableLiveData(false)
    val estimatedWalkTime = MutableLiveData<String>()

    /**
     * The points of interest of the arrival and the departure gate; nulls until they were found.
     */
    var pois: Pair<String?, String?> = Pair(null, null)
        private set

    private val disposables = CompositeDisposable()

    /**
     * Shows the banner when the flight's next connection arrives at a supported airport, both
     * gates exist there and the onward flight is the one with [flightId].
     */
    fun startConnectionExperienceValidation(flight: FlightData, flightId: Int) {
        disposables.add(
            resourceRepository.getConnectionExperienceAirports()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    when (response) {
                        is DataResponse.Success -> viewModelScope.launch {
                            val connection = flight.getEligibleConnections(response.value, atriusValidator)
                                ?.takeIf { it.connectionFlightId == flightId }
                            displayConnectionExperienceBanner.value = connection != null
                            if (connection != null) {
                                connectionInfo.value = connection
                            }
                        }
                        is DataResponse.Error -> displayConnectionExperienceBanner.value = false
                        is DataResponse.Loading -> {}
                    }
                }, {
                    DebugLog.e(TAG, "Connection airports failed", it)
                    displayConnectionExperienceBanner.value = false
                })
        )
    }

    /**
     * Finds the points of interest of both gates, then the walk time between them.
     */
    fun getGatePOISFromAAtrius(connectionInfo: ConnectionInfo?) {
        connectionInfo ?: return
        AAtrius.getGatePOI(
            connectionInfo.airportCode,
            connectionInfo.startGate,
            connectionInfo.destinationGate,
            connectionInfo.startTerminal,
            connectionInfo.destinationTerminal,
            { found ->
                pois = Pair(found.first, found.second)
                AAtrius.getEstimatedWalkTime(connectionInfo.airportCode, found.first, found.second, {
                    estimatedWalkTime.postValue(it)
                })
            },
            { DebugLog.e(TAG, "Gate lookup failed", it) }
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
