package com.aa.android.notifications.airship

import androidx.lifecycle.MutableLiveData
import com.aa.android.widget.callout.CalloutMessageType
import com.aa.android.widget.callout.CalloutModel
import com.aa.android.widget.callout.CalloutType
import com.aa.android.widget.callout.CalloutViewModelFactory
import com.aa.android.widget.callout.CalloutViewModelProvider
import com.aa.android.widget.viewcomponentmanager.ViewComponentData
import com.aa.android.widget.viewcomponentmanager.ViewComponentModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The callout that an in-app push message asks the home screen to show (see
 * [com.aa.android.notifications.airship.interfaces.AirshipDisplayable.displayCallout]). Until a
 * message arrives, and for data of other kinds, it gives an empty callout.
 */
class AirshipCalloutProvider : CalloutViewModelProvider {

    private val callouts: BehaviorSubject<CalloutModel> =
        BehaviorSubject.createDefault(CalloutViewModelFactory().createEmptyCallout(ID))

    override fun getId(): String = ID

    override fun getRelevancy(): Int = RELEVANCY

    override fun getDomain(): String = ID

    /**
     * Shows [messageType] as a callout of [calloutType] in place of the current one.
     */
    fun calloutReceived(calloutType: CalloutType, messageType: CalloutMessageType) {
        callouts.onNext(
            CalloutViewModelFactory().createStandardMessageCallout(
                calloutType,
                messageType,
                relevancy = RELEVANCY,
                providerId = ID
            )
        )
    }

    /**
     * Answers as the providers that request their callout do, which the callout manager zips item
     * by item: first nothing yet, then the current callout.
     */
    override fun getViewComponentModelObservable(viewComponentData: ViewComponentData<out Any>): Observable<CalloutModel> =
        Observable.concat(Observable.just(CalloutViewModelFactory().createEmptyCallout(ID)), callouts.take(1))

    override fun requestViewComponentModel(data: ViewComponentData<out Any>): MutableLiveData<ViewComponentModel> =
        MutableLiveData<ViewComponentModel>().apply { value = callouts.value }

    private companion object {
        /**
         * The key of [com.aa.android.view.homeactivitycallouts.HomeActivityTravelCueProviderHierarchy].
         */
        const val ID = "Airship"
        const val RELEVANCY = 100
    }
}
