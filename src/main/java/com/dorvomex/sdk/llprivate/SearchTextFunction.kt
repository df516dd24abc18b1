/*
 * Exposes processSearchString as a fuzzywuzzy ToStringFunction, preprocessing each string before
 * fuzzy matching.
 */
package com.dorvomex.sdk.llprivate

import me.xdrop.fuzzywuzzy.ToStringFunction

internal object SearchTextFunction : ToStringFunction<String> {

    override fun apply(text: String): String = processSearchString(text)
}
