/*
 * Keeps one callout slot, the first entry of viewComponentModels, filled from many providers. Each
 * provider's data reaches the observer from getDataObserver, which decides whether the incoming
 * model replaces the current one, deferring relevancy ties and ordering to providerHierarchy.
 * retrieveCalloutModels instead collects one model from every provider at once.
 */
package com.aa.android.widget.callout

import androidx.lifecycle.Observer
import com.aa.android.widget.viewcomponentmanager.ViewComponentData
import com.aa.android.widget.viewcomponentmanager.ViewComponentManager
import com.aa.android.widget.viewcomponentmanager.ViewComponentProvider
import com.aa.android.widget.viewcomponentmanager.ViewComponentProviderHierarchy
import io.reactivex.rxjava3.core.Observable

/**
 * This [ViewComponentManager] is responsible for fetching [CalloutModel]s from
 * its [ViewComponentProvider]s. The [CalloutModel] shown is decided
 * based on the priorities defined in the [providerHierarchy].
 */
class SingleViewCalloutManager(override val providerHierarchy: ViewComponentProviderHierarchy) :
    ViewComponentManager<CalloutModel>() {

    fun retrieveCalloutModels(infoBannerData: ViewComponentData<*>): Observable<List<CalloutModel>> {
        val observables = mutableListOf<Observable<*>>()
        providers.forEach {
            observables.add(it.getViewComponentModelObservable(infoBannerData))
        }

        // zip waits until every provider observable has emitted and combines their results by
        // index. Values that are not CalloutModel are dropped, so the list can be shorter than the
        // provider list.
        return Observable.zip(observables) {
            val calloutModels = mutableListOf<CalloutModel>()
            for (any in it) {
                if (any is CalloutModel) {
                    calloutModels.add(any)
                }
            }
            calloutModels
        }
    }

    override fun <T> getDataObserver(): Observer<T> {
        return Observer { data ->
            val currentModel = viewComponentModels.first()
            // An unchecked cast: data of any other type throws ClassCastException here.
            val calloutModel = data as CalloutModel
            // The first model ever received seeds the slot, then still runs through the checks
            // below, which reassign it to itself.
            if (currentModel.value == null) {
                currentModel.value = calloutModel
            }

            val currentCallout = currentModel.value
            currentCallout?.run {
                // These checks run in order. An empty model from the current provider clears it,
                // and anything replaces an empty current callout. Otherwise the new model wins
                // when its relevancy is at least the current one: with current 5, an incoming 5
                // replaces it and an incoming 3 is ignored.
                if (calloutModel.isEmpty && currentCallout.providerId == calloutModel.providerId) {
                    currentModel.value = calloutModel
                } else if (currentCallout.isEmpty) {
                    currentModel.value = calloutModel
                } else if (providerHierarchy.compareModelPriorityForProvider(
                        calloutModel.relevancy,
                        currentCallout.relevancy
                    ) >= 0
                ) {
                    currentModel.value = calloutModel
                }
            }
        }
    }

    override fun managesSingleView() = true
}
