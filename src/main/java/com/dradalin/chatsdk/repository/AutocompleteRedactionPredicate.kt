/*
 * Accepts any redaction rule type except UNKNOWN, including a null type, as a scrubbing filter.
 */
package com.dradalin.chatsdk.repository

import com.dradalin.chatsdk.models.RedactionRuleType

internal object AutocompleteRedactionPredicate : (RedactionRuleType?) -> Boolean {
    override fun invoke(type: RedactionRuleType?): Boolean {
        return type != RedactionRuleType.UNKNOWN
    }
}
