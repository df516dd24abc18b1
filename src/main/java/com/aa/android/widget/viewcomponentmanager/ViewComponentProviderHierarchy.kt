package com.aa.android.widget.viewcomponentmanager

/**
 * Orders the providers of a [ViewComponentManager] (as a Comparator) and decides whether an
 * incoming model outranks the one shown.
 */
interface ViewComponentProviderHierarchy : Comparator<ViewComponentProvider> {

    /** Positive when the first model outranks the second, 0 when equal. */
    fun compareModelPriorityForProvider(firstRelevancy: Int, secondRelevancy: Int): Int

    /** Sorts the list in place into this hierarchy's order. */
    fun sortProviders(providerList: List<ViewComponentProvider>)
}
