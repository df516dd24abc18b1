package com.aa.android.widget.viewcomponentmanager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * Collects the models of its registered providers for one screen area. Providers are kept in
 * the order of [providerHierarchy]; every model they deliver goes through [getDataObserver], which
 * decides what [viewComponentModels] show. A single-view manager shows one model.
 */
abstract class ViewComponentManager<T : ViewComponentModel> {

    abstract val providerHierarchy: ViewComponentProviderHierarchy

    val providers: MutableList<ViewComponentProvider> = mutableListOf()

    val viewComponentModels: List<MutableLiveData<T>> = listOf(MutableLiveData())

    fun registerProvider(provider: ViewComponentProvider) {
        if (!providers.contains(provider)) {
            providers.add(provider)
            providerHierarchy.sortProviders(providers)
        }
    }

    fun unregisterProvider(provider: ViewComponentProvider) {
        providers.remove(provider)
    }

    /** Asks every provider, in hierarchy order, for its model of this data. */
    fun requestViewComponent(data: ViewComponentData<*>, lifecycleOwner: LifecycleOwner) {
        providers.toList().forEach { provider ->
            provider.requestViewComponentModel(data).observe(lifecycleOwner, getDataObserver<ViewComponentModel>())
        }
    }

    abstract fun <T> getDataObserver(): androidx.lifecycle.Observer<T>

    abstract fun managesSingleView(): Boolean
}
