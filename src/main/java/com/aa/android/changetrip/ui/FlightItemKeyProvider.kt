/*
 * Turns a two-argument key function into an index-only key lookup over items.
 */
package com.aa.android.changetrip.ui

class FlightItemKeyProvider(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
