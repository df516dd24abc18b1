package com.aa.android.ui.american.decommission.viewmodel

import androidx.lifecycle.ViewModel
import com.aa.android.decommission.DecommissionRepository
import com.aa.data2.decommission.entity.DecommissionV2
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * Fetches the decommission (v2) status for AmericanActivity and hands a decommissioned status to
 * the activity's callback, which shows the update dialog.
 */
class DecommissionViewModel @Inject constructor(
    private val repository: DecommissionRepository,
    private val messageStatusProvider: DecommissionV2MessageStatusProvider
) : ViewModel() {

    fun interface DecommissionDataCallback {
        fun onDecommissionDataReceived(decommission: DecommissionV2, forced: Boolean)
    }

    private val disposables = CompositeDisposable()

    /**
     * On screen creation: only a decommission that the server marks as forced is handed on
     * (forced = false, the dialog then follows the status' own force flag).
     */
    fun decommissionV2forced(callback: DecommissionDataCallback, showMessage: Boolean, fromNetworkEvent: Boolean) {
        fetch(showMessage, fromNetworkEvent) { decommission ->
            if (decommission.force) {
                callback.onDecommissionDataReceived(decommission, false)
            }
        }
    }

    /**
     * After the network layer reported a decommission: any decommissioned status is handed on
     * with forced = true, so that a non-forced one is shown too (as a cancelable dialog).
     */
    fun decommissionV2nonForced(callback: DecommissionDataCallback, showMessage: Boolean, fromNetworkEvent: Boolean) {
        fetch(showMessage, fromNetworkEvent) { decommission ->
            callback.onDecommissionDataReceived(decommission, true)
        }
    }

    private fun fetch(showMessage: Boolean, fromNetworkEvent: Boolean, onDecommissioned: (DecommissionV2) -> Unit) {
        // Screens that handle decommission themselves (the splash screen) pass showMessage = false.
        if (!showMessage) {
            return
        }
        // Repeated network events within a short time raise the message only once.
        if (fromNetworkEvent && messageStatusProvider.isDecommissionV2MessageShownRecently()) {
            return
        }
        disposables.add(
            repository.getDecommissionV2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response is DataResponse.Success && response.value.isDecommissioned) {
                        onDecommissioned(response.value)
                    }
                }, { })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
