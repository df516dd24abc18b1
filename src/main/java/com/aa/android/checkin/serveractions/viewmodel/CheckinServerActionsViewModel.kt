/*
 * Runs the check-in server actions flow: it loads the airport list, builds a check-in request that
 * includes actions already saved in the cache, asks the server for actions, then hands a
 * successful response to the action manager to execute. Progress and failure are exposed through
 * isLoading and hasError, and the final outcome through serverActionsComplete. Each Rx
 * subscription made here is added to disposables, so onCleared can end it. reset puts all three
 * live values back to their idle state before each run and after a completed outcome.
 */
package com.aa.android.checkin.serveractions.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.model.reservation.FlightData
import com.aa.android.serveraction.ServerActionRequestUtil
import com.aa.android.serveraction.ServerActionResultState
import com.aa.android.serveraction.ServerActionUiParent
import com.aa.android.ui.american.serveractions.ServerActionManager
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.serveraction.entity.ServerActionResponse
import com.aa.data2.serveraction.repository.ServerActionRepository.Path
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class CheckinServerActionsViewModel @Inject constructor(
    val resourceRepository: ResourceRepository,
    val serverActionManager: ServerActionManager
) : ViewModel() {

    val isLoading: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val hasError: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val disposables = CompositeDisposable()
    val subscriptions = CompositeSubscription()

    val serverActionsComplete: MutableLiveData<ServerActionResultState> by lazy {
        MutableLiveData<ServerActionResultState>()
    }

    /**
     * Disposing here stops any airport load or server request still in flight, so no callback
     * writes to the live data after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }

        if (!subscriptions.isUnsubscribed) {
            subscriptions.unsubscribe()
            subscriptions.clear()
        }
    }

    fun onStart() {
        isLoading.value = true
        hasError.value = false
    }

    fun onComplete(error: Boolean) {
        isLoading.value = false
        hasError.value = error
    }

    /**
     * onStart runs only after the airport list succeeds, so loading covers just the action
     * request. Any failure ends in onComplete(true), whether it arrives as DataResponse.Error or
     * as a stream error; any other response type is ignored.
     */
    fun processServerActions(activity: ServerActionUiParent, flightData: FlightData) {
        reset()
        disposables.add(resourceRepository.allAirports.subscribe({ response ->
            if (response is DataResponse.Success) {
                onStart()
                val completedActions =
                    serverActionManager.cacheManager.getSavedActions(Path.CHECKIN).map { it }
                val requestObject = ServerActionRequestUtil().buildServerActionRequestForPathV2(
                    response.value.airportLookup.airportList, flightData, completedActions,
                    path = Path.CHECKIN
                )
                disposables.add(serverActionManager.requestActionsV2(Path.CHECKIN, requestObject)
                    .subscribe({
                        when (it) {
                            is DataResponse.Success -> {
                                processServerActionResponse(activity, it.value)
                            }
                            is DataResponse.Error -> {
                                onComplete(true)
                            }
                            else -> {}
                        }
                    }, {
                        onComplete(true)
                    })
                )
            } else if (response is DataResponse.Error) {
                onComplete(true)
            }
        }, {
            onComplete(true)
        }))
    }

    fun processServerActionResponse(
        activity: ServerActionUiParent,
        response: ServerActionResponse
    ) {
        // Loading is cleared as soon as the response arrives, before the manager starts executing
        // the actions.
        onComplete(false)
        disposables.add(
            serverActionManager.processServerActions(
                activity,
                response,
                path = Path.CHECKIN
            ).subscribe(
                {
                    // Only the three Complete states are published; any other state is dropped.
                    // reset then replaces the value with None straight away, so only observers
                    // active at that moment receive the outcome, and a later observer sees None.
                    when (it) {
                        is ServerActionResultState.CompleteContinue,
                        is ServerActionResultState.CompleteTerminate,
                        is ServerActionResultState.CompleteOpenReadyToFlyHub -> {
                            serverActionsComplete.value = it
                            reset()
                        }
                        else -> {
                        }
                    }
                }, {
                    onComplete(true)
                    // A processing failure still publishes CompleteContinue with hasError set, so
                    // check-in moves on instead of waiting on a result that never comes.
                    serverActionsComplete.value =
                        ServerActionResultState.CompleteContinue(true)
                }
            )
        )
    }

    /**
     * Uses setValue, so it must run on the main thread.
     */
    fun reset() {
        isLoading.value = false
        hasError.value = false
        serverActionsComplete.value = ServerActionResultState.None()
    }
}
