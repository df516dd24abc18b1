/*
 * Adapts a per-item contentType function into an index lookup over items; an out-of-range index
 * throws.
 */
package com.aa.android.tools.view

private class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
