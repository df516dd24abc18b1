package com.aa.android.analytics

data class AdobeAnalyticsProduct(
    val category: String = "",
    val name: String = "",
    val quantity: String = "",
    val price: String = "",
    val events: Map<String, Int> = emptyMap(),
    val evars: Map<String, String> = emptyMap(),
) {

    /**
     * Builds the product string: fields joined by ";", with events and evars as "key=value" pairs joined by "|"
     */
    fun toAnalyticsString(): String {
        val stringEvents = events.map { arrayOf(it.key, it.value.toString()).joinToString("=") }.joinToString("|")
        val stringEvars = evars.map { arrayOf(it.key, it.value).joinToString("=") }.joinToString("|")

        // Empty fields keep their slots. Category "c", name "n" and events event75=1 give
        // "c;n;;;event75=1;".
        return arrayOf(category, name, quantity, price, stringEvents, stringEvars).joinToString(";")
    }
}
