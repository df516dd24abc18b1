package com.aa.util2.data

/**
 * Picks validation patterns from the service-provided list, keyed by a [RegexDefault]'s
 * serialized name.
 */
object RegexUtil {

    /**
     * The service pattern for [default], or the built-in pattern when the map has none or an
     * empty one.
     */
    @JvmStatic
    fun regexOrDefault(regularExpressions: Map<String, String?>?, default: RegexDefault): String {
        val fromService = regularExpressions?.get(default.serializedName)
        return if (fromService.isNullOrEmpty()) default.defaultRegularExpression else fromService
    }
}
