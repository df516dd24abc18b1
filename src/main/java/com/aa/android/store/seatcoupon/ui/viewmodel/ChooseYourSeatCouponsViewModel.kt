/*
 * Loads the seat coupon offers for a cache id and lets the user pick up to the offered count
 * before applying them. Each offer is wrapped in a `SeatCouponRewardModel` that holds this view
 * model as its listener, so every selection change recomputes whether the cap
 * `numberOfCouponsToChoose` is reached. When it is, every model gets the `maxOfferReached` flag.
 * Expected order: `parseExtras`, `requestSeatCouponRetrieveChoiceData`, `populateFromResponse`
 * with its result, then optionally `updateCouponSelectionRewardsList` to re-add earlier picks.
 * `getApplySeatCouponsBundle` packs the chosen ids and flow flags for the apply step.
 */
package com.aa.android.store.seatcoupon.ui.viewmodel

import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.store.seatcoupon.data.SeatCouponsRepository
import com.aa.android.store.seatcoupon.ui.model.ChooseYourSeatCouponsModel
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRetrieveRequest
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRetrieveResponse
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRewardModel
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class ChooseYourSeatCouponsViewModel @Inject constructor(
    var seatCouponsRepository: SeatCouponsRepository
) : ViewModel(), SeatCouponRewardModel.SeatCouponRewardViewModelListener {

    private val mModel = ChooseYourSeatCouponsModel()
    private val rewardOffers: ObservableField<SeatCouponRetrieveResponse> =
        ObservableField()
    private var rewardsModels: MutableList<SeatCouponRewardModel> =
        mutableListOf()
    private var compositeDisposable = CompositeDisposable()

    /**
     * Gathers selected ids in reward-model order and skips models with none, so an empty selection
     * yields an empty id list, not a missing key.
     */
    fun getApplySeatCouponsBundle(): Bundle {
        val coupons = arrayListOf<String>()
        for (model in rewardsModels) {
            if (model.getSelectedCouponsIds().isEmpty()) continue
            coupons.addAll(model.getSelectedCouponsIds())
        }
        return Bundle().apply {
            putString("com.aa.android.seat_coupons_cache_id", mModel.cacheId)
            putStringArrayList("com.aa.android.seat_coupons_ids", coupons)
            putString("com.aa.android.seat_coupon_dialog", "com.aa.android.action.apply_seat_coupons")
            putBoolean("com.aa.android.is_checkin_flow", mModel.isCheckinFlow)
            putBoolean("com.aa.android.is_instant_upsell", mModel.isInstantUpsellFlow)
            putBoolean("com.aa.android.is_sdfc_seats", mModel.isSameDayFlightChangeSeatsFlow)
        }
    }

    /**
     * Sums each model's selected count. For example, counts 1, 0 and 2 give 3; an empty list gives
     * 0.
     */
    fun getTotalRewardsSelected(): Int {
        return rewardsModels.foldRight(0) { selected, total ->
            total + selected.getSelectedRewardCount()
        }
    }

    /**
     * With no response stored yet the cap is null and the flags are left as they are. With a cap
     * of 2, a total of 2 sets the flag on all models, and dropping back to 1 clears it.
     */
    private fun determineIfMaxOfferReached() {
        val maxOfferReached = rewardOffers.get()?.numberOfCouponsToChoose
        val selectedOffers = getTotalRewardsSelected()
        maxOfferReached?.let {
            setMaxOfferedSelectedFlagOnViewModels(selectedOffers >= it)
        }
    }

    private fun setMaxOfferedSelectedFlagOnViewModels(isReached: Boolean) {
        for (model in rewardsModels) {
            model.maxOfferReached = isReached
        }
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    fun populateFromResponse(response: SeatCouponRetrieveResponse) {
        rewardOffers.set(response)
        // Replaces the list, so selections on earlier models are lost and counts restart from the
        // new models.
        rewardsModels = mutableListOf()
        rewardOffers.get()?.let { response ->
            for (offer in response.seatCoupons) {
                // Passing `this` as the listener is what routes each model's selection changes to
                // `onRewardSelectionChange`.
                rewardsModels.add(
                    SeatCouponRewardModel(offer, this)
                )
            }
        }
    }

    fun requestSeatCouponRetrieveChoiceData(
        listener: RxRequestListener<SeatCouponRetrieveResponse>?
    ) {
        val request = SeatCouponRetrieveRequest(
            cacheId = mModel.cacheId
        )

        // A successful reply is stored in the model and passed to the listener, but the reward
        // models are not rebuilt here; the caller must pass the reply to `populateFromResponse`.
        val seatCouponObserver = seatCouponsRepository.getChoiceCoupons(
            jsonRequest = request
        ).subscribe({ response ->
            when (response) {
                is DataResponse.Success -> {
                    mModel.setSeatCouponRetrieveResponse(response.value)
                    listener?.onSuccess(response.value)
                }
                is DataResponse.Error -> {
                    listener?.onError(response.throwable)
                }
                is DataResponse.Loading -> {}
            }
        }, {
            listener?.onError(it)
        })

        compositeDisposable.add(seatCouponObserver)
    }

    // Adds a selection on each reward model for every matching coupon id
    fun updateCouponSelectionRewardsList(
        selectedCoupons: ArrayList<String>?
    ): List<SeatCouponRewardModel> {
        // Calls `onClickAdd` once for every pair of a model coupon id and an equal selected id. A
        // model with ids a, b and selected ids a, b, c gets two adds, and a selected id repeated
        // twice adds twice. A null list leaves the models unchanged.
        selectedCoupons?.let {
            for (rewardModel in rewardsModels) {
                for (coupon in rewardModel.getCouponIds()) {
                    for (selected in it) {
                        if (coupon == selected) {
                            rewardModel.onClickAdd()
                        }
                    }
                }
            }
        }

        return rewardsModels
    }

    fun getSeatCouponRewardModel(index: Int): SeatCouponRewardModel {
        // Throws `IndexOutOfBoundsException` for an index outside the list, including any index
        // before `populateFromResponse` has run.
        return rewardsModels[index]
    }

    fun getSeatCouponRewardsModels(): List<SeatCouponRewardModel> = rewardsModels

    override fun onRewardSelectionChange() {
        // Invoked by the reward models after their selection changes, so the cap flag stays in
        // step with the current total.
        determineIfMaxOfferReached()
    }

    fun parseExtras(extras: Bundle?) {
        // Null extras leave the model at its defaults.
        extras?.let {
            mModel.parseExtras(it)
        }
    }
}
