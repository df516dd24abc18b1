/*
 * Builds the auction callout banner for a reservation list. It takes the list's first reservation
 * and asks the auction repository whether the next relevant segment of that trip is eligible, then
 * turns the answer into a callout model. There are two parallel paths.
 * getViewComponentModelObservable returns an Rx Observable that maps each non-loading response to
 * one callout. requestViewComponentModel returns a LiveData that is posted to from a subscription.
 * Both paths build a SUCCESS callout whose tap opens an auction activity when the trip is eligible
 * or a post-volunteer banner applies, and an empty callout tagged with this provider's id in every
 * other case.
 */
package com.aa.android.auction.bannerprovider

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.auction.R
import com.aa.android.auction.api.AuctionRepository
import com.aa.android.auction.model.EligibilityDetails
import com.aa.android.auction.view.AuctionBannerOfferActivity
import com.aa.android.auction.view.AuctionDialogFragmentActivity
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.model.Reservation
import com.aa.android.model.ReservationList
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.widget.callout.CalloutMessageType
import com.aa.android.widget.callout.CalloutModel
import com.aa.android.widget.callout.CalloutType
import com.aa.android.widget.callout.CalloutViewModelFactory
import com.aa.android.widget.callout.CalloutViewModelProvider
import com.aa.android.widget.viewcomponentmanager.ViewComponentData
import com.aa.android.widget.viewcomponentmanager.ViewComponentModel
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * mAuctionRepository is a var, so the repository can be replaced after construction, and each
 * request reads whichever instance is set at call time.
 */
class AuctionCalloutProvider(var mAuctionRepository: AuctionRepository) : CalloutViewModelProvider {
    /**
     * Only the first reservation is considered. An empty list, a null list or a first reservation
     * with null flightData all give null, and later reservations are never tried as a fallback.
     */
    fun getReservationForPrimaryPosition(reservationList: ReservationList?): Reservation? {
        return if (reservationList != null && !reservationList.reservationList.isEmpty()) {
            val primaryReservation = reservationList.firstReservation()
            if (primaryReservation == null || primaryReservation.flightData == null) null else primaryReservation
        } else null
    }

    override fun getViewComponentModelObservable(viewComponentData: ViewComponentData<out Any>): Observable<CalloutModel> {
        val dataObject = viewComponentData.data
        // Any other payload, including null, still emits exactly one empty callout, so subscribers
        // always receive a value from this provider.
        if (dataObject !is ReservationList) return Observable.just(
            CalloutViewModelFactory().createEmptyCallout(id)
        )
        val reservation = parseForReservation(dataObject)
        return if (reservation == null) {
            Observable.just(CalloutViewModelFactory().createEmptyCallout(id))
        } else requestInfoBannerViewModelForRes(reservation)
    }

    override fun requestViewComponentModel(data: ViewComponentData<out Any>): MutableLiveData<ViewComponentModel> {
        val viewComponentModelLiveData = MutableLiveData<ViewComponentModel>()
        // This initial empty value only reaches observers when the data is not a ReservationList,
        // because the reservation branch returns a different LiveData built by
        // requestInfoBannerViewModelForReservation.
        viewComponentModelLiveData.value = CalloutViewModelFactory().createEmptyCallout(id)
        if (data.data is ReservationList) {
            val reservation = parseForReservation(data.data as ReservationList)
            return requestInfoBannerViewModelForReservation(reservation)
        }
        return viewComponentModelLiveData
    }

    private fun parseForReservation(reservationList: ReservationList): Reservation? {
        return getReservationForPrimaryPosition(reservationList)
    }

    /**
     * A missing reservation date or a missing next relevant segment short-circuits to a single
     * empty callout, and no repository call is made.
     */
    fun requestInfoBannerViewModelForRes(reservation: Reservation): Observable<CalloutModel> {
        val callOutFactory = CalloutViewModelFactory()
        val requestDate = reservation.date
        val requestFlightNumber = reservation.flightData?.nextRelevantSegment
        if (requestDate == null || requestFlightNumber == null) {
            return Observable.just(callOutFactory.createEmptyCallout(id))
        }
        // The date is sent as a four-digit year, two-digit month and two-digit day joined by
        // hyphens, the same pattern the LiveData path uses.
        val strReqDate = AADateTimeUtils.formatDate(requestDate, "yyyy-MM-dd")
        // Null origin, destination or flight values are sent as empty strings rather than stopping
        // the request.
        return mAuctionRepository.getEligibilityDetails(
            reservation.recordLocator, reservation.firstName, reservation.lastName,
            requestFlightNumber.originAirportCode ?: "", requestFlightNumber.destinationAirportCode
                ?: "", strReqDate, requestFlightNumber.flight ?: ""
        ).filter { it !is DataResponse.Loading }.map { response ->
            when (response) {
                is DataResponse.Success -> {
                    val eligibilityDetails = response.value
                    if (eligibilityDetails.isEligible) {
                        val bannerInfo = eligibilityDetails.screenInfo.bannerInfo
                        // The action does something only for an Activity context, because
                        // startActivityForResult needs one; any other context makes the tap a
                        // no-op. Request code 827 is also used by the post-volunteer action, so a
                        // result handler cannot tell the two banners apart by code alone.
                        val action: (Context) -> Unit = { context: Context ->
                            if (context is Activity) {
                                val intent = Intent(context, AuctionBannerOfferActivity::class.java)
                                val bundle = Bundle()
                                // The whole EligibilityDetails is parcelled under the string
                                // resolved from intentResponseDetailsKey, and the PNR analytics
                                // string goes under the flight PNR info key, so the offer activity
                                // must read those same resource-backed keys.
                                bundle.putParcelable(AALibUtils.get().getString(intentResponseDetailsKey), eligibilityDetails)
                                val pnrInfo = reservation.flightData?.analyticsPnrInfo
                                bundle.putString(AALibUtils.get().getString(intentFlightDataPnrInfoKey), pnrInfo)
                                intent.putExtras(bundle)
                                context.startActivityForResult(intent, 827)
                            }
                        }
                        // The analytics event is logged when the banner model is built, not when
                        // the user taps it.
                        logWebAnalyticsEvent()
                        callOutFactory.createStandardMessageCallout(
                            CalloutType.SUCCESS,
                            CalloutMessageType.BodyOnly(bannerInfo.message), R.drawable.ic_auction_dollar, relevancy, action, id
                        )
                    } else {
                        // When the trip is not eligible, showPostVolBanner decides between a
                        // checkmark banner and an empty callout.
                        if (eligibilityDetails.showPostVolBanner) {
                            val bannerInfo = eligibilityDetails.screenInfo.bannerInfo
                            val action: (Context) -> Unit = { context: Context ->
                                if (context is Activity) {
                                    val intent = Intent(context, AuctionDialogFragmentActivity::class.java)
                                    // This resolves the same resource as intentResponseDetailsKey,
                                    // but under it the dialog activity receives
                                    // volunteerRequestParams instead of the full
                                    // EligibilityDetails.
                                    val extrasKey = AALibUtils.get().getString(R.string.auction_eligibility_response_key)
                                    val args = Bundle()
                                    args.putParcelable(extrasKey, eligibilityDetails.volunteerRequestParams)
                                    intent.putExtras(args)
                                    // The two analytics action names are passed as an ArrayList
                                    // extra in this order: first the tutorial, then the banner
                                    // click.
                                    val analyticsContext = arrayListOf(
                                        AALibUtils.get().getString(R.string.auction_action_post_vol_tutorial),
                                        AALibUtils.get().getString(R.string.auction_action_post_vol_banner_click)
                                    )
                                    intent.putExtra(AALibUtils.get().getString(R.string.auction_analytics_context_key), analyticsContext)
                                    context.startActivityForResult(intent, 827)
                                }
                            }
                            logWebAnalyticsEvent()
                            callOutFactory.createStandardMessageCallout(
                                CalloutType.SUCCESS,
                                CalloutMessageType.BodyOnly(bannerInfo.message), R.drawable.ic_checkmark_circle_white, relevancy, action, id
                            )
                        } else {
                            callOutFactory.createEmptyCallout(id)
                        }
                    }
                }
                else -> {
                    // An error becomes an empty callout instead of surfacing an error. Loading is
                    // left out above: the callout manager zips one answer from each provider.
                    callOutFactory.createEmptyCallout(id)
                }
            } as CalloutModel
        }
    }

    /**
     * This is the LiveData counterpart of requestInfoBannerViewModelForRes and has the same
     * branching. Values are delivered with postValue, so the subscription callback may post from
     * any thread. Every path that starts no request ends by posting an empty callout.
     */
    fun requestInfoBannerViewModelForReservation(reservation: Reservation?): MutableLiveData<ViewComponentModel> {
        val viewComponentModelLiveData = MutableLiveData<ViewComponentModel>()
        val callOutFactory = CalloutViewModelFactory()
        // This stays null unless a repository subscription is created. Only whether it is null is
        // used later, to decide on the fallback empty callout.
        var requestHotelSubscription: Disposable? = null
        if (reservation != null) {
            val requestDate = reservation.date
            if (requestDate != null) {
                if (reservation.flightData?.nextRelevantSegment == null) {
                    viewComponentModelLiveData.postValue(callOutFactory.createEmptyCallout(id))
                }
                val requestFlightNumber = reservation.flightData?.nextRelevantSegment
                if (requestFlightNumber != null) {
                    val strReqDate = AADateTimeUtils.formatDate(requestDate, "yyyy-MM-dd")
                    // The listener turns a repository answer into a posted callout. Success
                    // follows the eligible, post-volunteer or empty branching, and onError calls
                    // the superclass first and then posts an empty callout.
                    val requestListener = object : RxRequestListener<EligibilityDetails>() {
                        override fun onSuccess(response: EligibilityDetails) {
                            if (response.isEligible) {
                                val bannerInfo = response.screenInfo.bannerInfo
                                val action: (Context) -> Unit = { context: Context ->
                                    if (context is Activity) {
                                        val intent = Intent(context, AuctionBannerOfferActivity::class.java)
                                        val bundle = Bundle()
                                        bundle.putParcelable(AALibUtils.get().getString(intentResponseDetailsKey), response)
                                        val pnrInfo = reservation.flightData?.analyticsPnrInfo
                                        bundle.putString(AALibUtils.get().getString(intentFlightDataPnrInfoKey), pnrInfo)
                                        intent.putExtras(bundle)
                                        context.startActivityForResult(intent, 827)
                                    }
                                }
                                viewComponentModelLiveData.postValue(
                                    callOutFactory.createStandardMessageCallout(
                                        CalloutType.SUCCESS,
                                        CalloutMessageType.BodyOnly(bannerInfo.message), R.drawable.ic_auction_dollar, relevancy, action, id
                                    )
                                )
                                // Unlike the Observable path, the event here is logged after the
                                // callout is posted. Its content is the same.
                                logWebAnalyticsEvent()
                            } else {
                                if (response.showPostVolBanner) {
                                    val bannerInfo = response.screenInfo.bannerInfo
                                    val action: (Context) -> Unit = { context: Context ->
                                        if (context is Activity) {
                                            val intent = Intent(context, AuctionDialogFragmentActivity::class.java)
                                            val extrasKey = AALibUtils.get().getString(R.string.auction_eligibility_response_key)
                                            val args = Bundle()
                                            args.putParcelable(extrasKey, response.volunteerRequestParams)
                                            intent.putExtras(args)
                                            val analyticsContext = arrayListOf(
                                                AALibUtils.get().getString(R.string.auction_action_post_vol_tutorial),
                                                AALibUtils.get().getString(R.string.auction_action_post_vol_banner_click)
                                            )
                                            intent.putExtra(AALibUtils.get().getString(R.string.auction_analytics_context_key), analyticsContext)
                                            context.startActivityForResult(intent, 827)
                                        }
                                    }
                                    viewComponentModelLiveData.postValue(
                                        callOutFactory.createStandardMessageCallout(
                                            CalloutType.SUCCESS,
                                            CalloutMessageType.BodyOnly(bannerInfo.message),
                                            R.drawable.ic_checkmark_circle_white,
                                            relevancy, action, id
                                        )
                                    )
                                    logWebAnalyticsEvent()
                                } else {
                                    viewComponentModelLiveData.postValue(callOutFactory.createEmptyCallout(id))
                                }
                            }
                        }

                        // Both DataResponse.Error and a failure of the stream itself end up here,
                        // so every failure leaves observers with an empty callout.
                        override fun onError(e: Throwable?) {
                            super.onError(e)
                            viewComponentModelLiveData.postValue(callOutFactory.createEmptyCallout(id))
                        }
                    }
                    val originAirport = requestFlightNumber.originAirportCode
                    val destinationAirport = requestFlightNumber.destinationAirportCode
                    val flightNumber = requestFlightNumber.flight
                    requestHotelSubscription = mAuctionRepository.getEligibilityDetails(
                        reservation.recordLocator, reservation.firstName, reservation.lastName,
                        originAirport ?: "", destinationAirport ?: "", strReqDate, flightNumber ?: ""
                    ).subscribe({ dataResponse ->
                        if (dataResponse is DataResponse.Success) {
                            requestListener.onSuccess(dataResponse.value)
                        } else if (dataResponse is DataResponse.Error) {
                            requestListener.onError(dataResponse.throwable)
                        }
                    }, { requestListener.onError(it) })
                }
            }
        }
        // This covers a null reservation, a null date and a missing segment. None of these
        // subscribes, so observers still receive an empty callout.
        if (requestHotelSubscription == null) {
            viewComponentModelLiveData.postValue(callOutFactory.createEmptyCallout(id))
        }
        return viewComponentModelLiveData
    }

    /**
     * This value is passed as relevancy into every non-empty callout that this provider builds.
     */
    override fun getRelevancy(): Int {
        return 90
    }

    override fun getDomain(): String {
        return "Auction"
    }

    /**
     * The id is the same "Auction" string as the domain, and it tags every callout this provider
     * emits, including empty ones.
     */
    override fun getId(): String {
        return "Auction"
    }

    /**
     * The method builds a one-entry map keyed by the analytics_banner_type string resource, with a
     * fixed banner-type value, and tracks it as AUCTION_ELIGIBILITY_INFO. Both paths call it for
     * eligible banners and for post-volunteer banners.
     */
    fun logWebAnalyticsEvent() {
        val eventInfo: MutableMap<String, String> = HashMap()
        eventInfo[AALibUtils.get().context.getString(R.string.analytics_banner_type)] = "1-Denied Boarding,Travel Alert"
        Event.Log(LogType.AUCTION_ELIGIBILITY_INFO, eventInfo).let { EventUtils.trackEvent(it) }
    }

    companion object {
        const val dialogTypeTutorial = "AUCTION_TUTORIAL"
        const val sharedPrefsDbaAuctionKey = "DBA_AUCTION_SAVE_"
        /**
         * These are string resource ids, not key strings. The actions resolve them through
         * AALibUtils before using them as bundle keys.
         */
        val intentResponseDetailsKey = R.string.auction_eligibility_response_key
        val intentFlightDataPnrInfoKey = R.string.auction_eligibility_flight_pnr_info
    }
}
