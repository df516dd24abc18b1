/*
 * Holds the state behind the basic economy restrictions screen. parseExtras reads the launching
 * Bundle into restrictionModel, resets the slider's last-viewed timer for the reservation,
 * refreshes the stored PNR list and records the opening flow in a field shared by all instances.
 * requestBasicEconomyRestrictions fetches restrictions from the URL in restrictionsInfo, passes
 * the result or an error to the caller's listener and posts an analytics log chosen by that flow.
 * parseExtras should run first, since both the URL and the flow come from it. Every subscription
 * joins one CompositeDisposable, which onCleared disposes.
 */
package com.aa.android.basiceconomyrestrictions.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.authentication.UserManager
import com.aa.android.basiceconomyrestrictions.R
import com.aa.android.basiceconomyrestrictions.data.BasicEconomyRestrictionsRepository
import com.aa.android.basiceconomyrestrictions.model.Restrictions
import com.aa.android.basiceconomyrestrictions.model.RestrictionsModel
import com.aa.android.basiceconomyrestrictions.util.RestrictionsPrefsHelper
import com.aa.android.basiceconomyrestrictions.util.RestrictionsTimerUtils
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.event.UserActionType
import com.aa.android.model.user.User
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.util.AAExecutors
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.reservation.AllReservations
import com.aa.data2.reservation.ReservationRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList
import javax.inject.Inject

class RestrictionsFragmentViewModel @Inject constructor(
    private val mEventUtils: EventUtils,
    private val reservationRepository: ReservationRepository,
    private val basicEconomyRestrictionsRepository: BasicEconomyRestrictionsRepository
) : ViewModel() {

    /**
     * Collects the subscriptions from both repository calls so onCleared can cancel them together.
     */
    private val disposables = CompositeDisposable()
    val restrictionModel = RestrictionsModel()

    companion object {
        // Lives in the companion, so it is shared by every instance and read by the static
        // analytics method; it keeps the last value set by parseExtras and is null until then.
        var restrictionsState: String? = null

        @JvmStatic
        fun sendBasicEconomyAnalyticsMessage() {
            // Captured before posting, so the handler uses the flow as it was when this method was
            // called, not when the post runs.
            val sliderFlow = restrictionsState
            val emptyData: MutableMap<String, String> = HashMap()
            val dataContext = AALibUtils.get().getString(R.string.basic_economy_analytics_data_context)
            emptyData["amr.modal_name"] = dataContext

            // the log type follows the flow the restrictions were shown from
            AAExecutors.MAIN_HANDLER.post {
                // "tabPopup" maps to TAB and "checkinPopup" to CHECKIN, while "autoPopup", null
                // and any other value all fall back to AUTO.
                val event: LogType = when (sliderFlow) {
                    "tabPopup" -> {
                        LogType.BASIC_ECONOMY_RESTRICTIONS_TAB
                    }
                    "autoPopup" -> {
                        LogType.BASIC_ECONOMY_RESTRICTIONS_AUTO
                    }
                    "checkinPopup" -> {
                        LogType.BASIC_ECONOMY_RESTRICTIONS_CHECKIN
                    }
                    else -> {
                        LogType.BASIC_ECONOMY_RESTRICTIONS_AUTO
                    }
                }
                EventUtils.trackEvent(Event.Log(event, emptyData))
            }
        }
    }

    fun parseExtras(extras: Bundle?) {
        if (extras != null) {
            if (extras.containsKey("com.aa.android.extra.restrictions_info")) {
                restrictionModel.restrictionsInfo = extras.getParcelable("com.aa.android.extra.restrictions_info")
                resetLastViewed()
                updatePnrsListInSharedPrefs()
                // If "sliderFlow" is absent this becomes null, which later makes the analytics
                // fall back to the AUTO log type.
                restrictionsState = extras.getString("sliderFlow")
            }
            // Runs after the restrictions-info block, so the check-in flag overrides a flow just
            // read; for example, sliderFlow "tabPopup" with the flag set ends as "checkinPopup".
            if (extras.getBoolean("com.aa.android.is_checkin_flow", false)) {
                restrictionsState = "checkinPopup"
            }
            restrictionModel.setCheckinFlow(extras.getBoolean("com.aa.android.is_checkin_flow", false))
        }
    }

    fun updatePnrsListInSharedPrefs() {
        val user: User? = UserManager.currentUser
        // With no current user all three arguments are null, and they are passed to the repository
        // unchanged.
        getAllReservations(user?.aaNumber, user?.firstName, user?.lastName)
    }

    fun resetLastViewed() {
        // With no restrictionsInfo or no reservationId, an empty string is passed as the
        // reservation id.
        RestrictionsTimerUtils.resetRestrictionsSliderLastViewed(
            restrictionModel.restrictionsInfo?.reservationId.orEmpty()
        )
    }

    private fun getAllReservations(userAaNumber: String?, mUserFirstName: String?, mUserLastName: String?) {
        val callback = object : Observer<AllReservations> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(allReservationResponse: AllReservations) {
                // Builds one list of the user's own reservations followed by guest reservations;
                // each emission replaces the stored PNR list with it.
                val pnrsList: List<Reservation?> = ArrayList()
                (pnrsList as ArrayList<Reservation?>).addAll(allReservationResponse.retrievedUserReservations)
                pnrsList.addAll(allReservationResponse.guestReservations)
                RestrictionsPrefsHelper.updateRestrictionsPnrsList(pnrsList)
            }

            // Failures are ignored, so the stored PNR list keeps whatever it held before.
            override fun onError(e: Throwable) {
                // do nothing
            }

            override fun onComplete() {
                // do nothing
            }
        }
        reservationRepository.listAllReservations(userAaNumber, mUserFirstName, mUserLastName).subscribe(callback)
    }

    fun sendBasicEconomyAcknowledgementEvent() {
        restrictionModel.restrictionsInfo?.apply {
            // Published only when restrictionsInfo is set; otherwise no event is sent.
            mEventUtils.publish(Event.UserAction(UserActionType.BE_ACKNOWLEDGE, this.toAnalyticsMap()))
        }
    }

    fun requestBasicEconomyRestrictions(requestListener: RxRequestListener<Restrictions>) {
        // A missing URL becomes an empty string; isRestrictionUrlNullOrEmpty lets callers check
        // this before requesting.
        basicEconomyRestrictionsRepository.getRestrictions(restrictionModel.restrictionsInfo?.restrictionsUrl.orEmpty())
            .subscribe(object : Observer<DataResponse<Restrictions>> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(response: DataResponse<Restrictions>) {
                // Loading emissions never reach the listener, but the analytics message below is
                // sent after every emission, Loading included.
                when (response) {
                    is DataResponse.Loading -> {
                        // ignore
                    }
                    is DataResponse.Success -> {
                        requestListener.onSuccess(response.value)
                    }
                    is DataResponse.Error -> {
                        // A DataResponse.Error reaches the listener as a fixed message, while
                        // stream failures in onError pass the original throwable.
                        requestListener.onError(java.lang.Exception("Unable to retrieve restrictions."))
                    }
                }
                sendBasicEconomyAnalyticsMessage()
            }

            override fun onError(e: Throwable) {
                requestListener.onError(e)
            }

            override fun onComplete() {
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun setRestrictionsModel(restrictions: Restrictions?) {
        restrictions?.apply {
            // this@apply is the same object as restrictions; a null argument leaves the model
            // untouched.
            restrictionModel.restrictions = this@apply
            setRestrictionHeader(restrictions.restrictionsHeader)
            setRestrictionSubHeader(restrictions.restrictionsSubHeader)
            setRestrictionActionText(restrictions.restrictionsActionText)
        }
    }

    fun setRestrictionHeader(mRestrictionsHeader: String?) {
        restrictionModel.setRestrictionsHeader(mRestrictionsHeader)
    }

    fun setRestrictionSubHeader(mRestrictionsSubHeader: String?) {
        restrictionModel.setRestrictionsSubHeader(mRestrictionsSubHeader)
    }

    fun setRestrictionActionText(actionText: String?) {
        restrictionModel.setRestrictionsActionText(actionText)
    }

    /**
     * Drops null entries and returns null when no restrictions have been set yet.
     */
    fun getRestrictionsList(): List<String>? =
        restrictionModel.restrictions?.restrictions?.filterNotNull()

    fun getFootersList(): List<String>? =
        restrictionModel.restrictions?.footer?.filterNotNull()

    fun isCheckinFlow(): Boolean = restrictionModel.isCheckinFlow()

    fun getRestrictionsState(): String? = restrictionsState

    /**
     * True when restrictionsInfo is missing or its URL is null or empty.
     */
    fun isRestrictionUrlNullOrEmpty(): Boolean {
        return Objects.isNullOrEmpty(restrictionModel.restrictionsInfo?.restrictionsUrl)
    }
}
