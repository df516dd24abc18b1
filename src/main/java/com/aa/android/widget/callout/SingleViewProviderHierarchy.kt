/*
 * Orders providers by the position a subclass gives each provider id, and ranks models by raw
 * relevancy. Subclasses map providers and keys to ids of type T and ids to positions. The class
 * itself is the Comparator used when sorting.
 */
package com.aa.android.widget.callout

import com.aa.android.widget.viewcomponentmanager.ViewComponentProvider
import com.aa.android.widget.viewcomponentmanager.ViewComponentProviderHierarchy
import java.util.Collections

/**
 * Contains the hierarchy to prioritize when using a SingleViewCalloutManager. For more
 * info on hierarchy, look at [ViewComponentProviderHierarchy]. This hierarchy also factors
 * in relevancy.
 */
abstract class SingleViewProviderHierarchy<T> : ViewComponentProviderHierarchy {

    abstract fun getProviderIdForKey(key: String): T

    abstract fun getProviderId(provider: ViewComponentProvider): T

    abstract fun getOrderedPositionOfProvider(providerId: T): Int

    /**
     * Natural integer order, so higher relevancy ranks higher: 7 against 3 returns positive.
     */
    override fun compareModelPriorityForProvider(firstRelevancy: Int, secondRelevancy: Int): Int {
        return firstRelevancy.compareTo(secondRelevancy)
    }

    /**
     * Sorts in place with compare below, so the list must be mutable at runtime; otherwise
     * Collections.sort throws UnsupportedOperationException. Equal positions keep their existing
     * order.
     */
    override fun sortProviders(providerList: List<ViewComponentProvider>) {
        Collections.sort(providerList, this)
    }

    /**
     * A lower ordered position sorts first: positions 0 and 2 compare negative, putting the first
     * provider ahead.
     */
    override fun compare(firstProvider: ViewComponentProvider, secondProvider: ViewComponentProvider): Int {
        val firstProviderId = getProviderId(firstProvider)
        val secondProviderId = getProviderId(secondProvider)
        return getOrderedPositionOfProvider(firstProviderId).compareTo(getOrderedPositionOfProvider(secondProviderId))
    }
}
