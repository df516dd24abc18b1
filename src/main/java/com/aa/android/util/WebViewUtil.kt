/*
 * Adds the SupportStatusCode=true parameter to a URL, always placing it first in the query string.
 */
package com.aa.android.util

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
object WebViewUtil {
    private const val PARAMETER_DELIMITER = "&"
    private const val QUERY_DELIMITER = "?"
    private const val SUPPORT_STATUS_CODE_PARAMETER = "SupportStatusCode=true"

    @JvmStatic
    fun addSupportStatusCodeToUrl(url: String): String {
        // Splits at the first question mark. For example, a.com/p?x=1 becomes
        // a.com/p?SupportStatusCode=true&x=1, and a.com/p becomes a.com/p?SupportStatusCode=true.
        return if (url.contains(QUERY_DELIMITER)) {
            val baseUrlWithoutParams = url.substringBefore(QUERY_DELIMITER)
            val params = url.substringAfter(QUERY_DELIMITER)
            "$baseUrlWithoutParams$QUERY_DELIMITER$SUPPORT_STATUS_CODE_PARAMETER$PARAMETER_DELIMITER$params"
        } else {
            "$url$QUERY_DELIMITER$SUPPORT_STATUS_CODE_PARAMETER"
        }
    }
}
