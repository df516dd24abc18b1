/*
 * Reprices a booking's chosen seat coupons and turns the reply into per-detail display models.
 * `parseExtras` fills the model's cache id, coupon ids and check-in flag.
 * `requestAppliedCouponsData` sends those values through the repository, stores a successful reply
 * in the model, passes it to the listener and logs an analytics event. The caller then hands the
 * reply to `populateFromResponse` to build the list that `getApplyCouponModels` returns. Open
 * subscriptions are held until the view model is cleared.
 */
package com.aa.android.store.seatcoupon.ui.viewmodel

import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.model.AAError
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.store.seatcoupon.data.SeatCouponsRepository
import com.aa.android.store.seatcoupon.ui.model.ApplyCouponModel
import com.aa.android.store.seatcoupon.ui.model.ApplySeatCouponsModel
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRepriceRequest
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRepriceResponse
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class ApplySeatCouponsViewModel @Inject constructor(
    var seatCouponsRepository: SeatCouponsRepository
) : ViewModel() {
    /**
     * Starts empty and is filled only by `parseExtras`, so a request sent before that uses
     * whatever defaults the model has.
     */
    private val mModel = ApplySeatCouponsModel()
    val mRepriceResponses: ObservableField<SeatCouponRepriceResponse> = ObservableField()
    /**
     * Reassigned to a fresh list on every `populateFromResponse`, so a list obtained earlier from
     * `getApplyCouponModels` keeps the old entries.
     */
    private var applyModels: MutableList<ApplyCouponModel> = mutableListOf()
    private val compositeDisposable = CompositeDisposable()

    fun getCacheId(): String {
        return mModel.cacheId
    }

    fun getApplyCouponModels(): List<ApplyCouponModel> {
        return applyModels
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels any repository subscription still running, so listener callbacks
        // cannot arrive after the view model is cleared.
        compositeDisposable.dispose()
    }

    fun populateFromResponse(response: SeatCouponRepriceResponse) {
        mRepriceResponses.set(response)
        applyModels = mutableListOf()
        // Reads back the value just set and wraps each reprice detail in its own
        // `ApplyCouponModel`, keeping the reply's order.
        mRepriceResponses.get()?.let { responses ->
            for (reprice in responses.seatCouponRepricedetails) {
                applyModels.add(ApplyCouponModel(reprice))
            }
        }
    }

    fun requestAppliedCouponsData(
        listener: RxRequestListener<SeatCouponRepriceResponse>?
    ) {
        val request = SeatCouponRepriceRequest(
            cacheId = mModel.cacheId,
            selectedCouponsId = mModel.seatCouponIds
        )

        // `Success` is written to the model before the listener sees it. `Error` and the subscribe
        // error consumer both end in `listener.onError`. `Loading` emissions are ignored.
        val appliedCouponsObserver = seatCouponsRepository.getAppliedCoupons(
            jsonBody = request
        ).subscribe({ response ->
            when (response) {
                is DataResponse.Success -> {
                    mModel.setRepriceResponse(response.value)
                    listener?.onSuccess(response.value)
                    // Analytics is sent only on success here, with a null error, so no error code
                    // is attached.
                    sendAppliedCouponsAnalytics(null)
                }
                is DataResponse.Error -> {
                    listener?.onError(response.throwable)
                }
                is DataResponse.Loading -> {}
            }
        }, {
            listener?.onError(it)
        })

        compositeDisposable.add(appliedCouponsObserver)
    }

    fun sendAppliedCouponsAnalytics(e: AAError?) {
        val map = mutableMapOf<String, String>()
        map["amr.event_category"] = "Modal"
        map["amr.event_name"] = "apply coupons"
        map["amr.event_action"] = "View"
        map["amr.page_name"] =
            AALibUtils.get().context.getString(R.string.screen_review_and_pay)
        // The channel value comes from the check-in flag read from the extras.
        map["amr.channel"] = if (mModel.isCheckinFlow) "Check In"
        else "View Res"
        // The error code entry is added only when an error is passed, using its `toString` text.
        e?.let {
            map["amr.error_code"] = it.toString()
        }
        EventUtils.trackEvent(Event.Log(LogType.SEAT_COUPONS_APPLICATION_RESULT, map))
    }

    fun parseExtras(extras: Bundle?) {
        extras?.let {
            mModel.parseExtras(it)
        }
    }
}
