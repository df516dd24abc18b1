/*
 * Selects only ALL_TEXT redaction rules. A null type or any other rule returns false.
 */
package com.dradalin.chatsdk.repository

import com.dradalin.chatsdk.models.RedactionRuleType

internal object TextMessageAllTextPredicate : (RedactionRuleType?) -> Boolean {
    override fun invoke(type: RedactionRuleType?): Boolean {
        return type == RedactionRuleType.ALL_TEXT
    }
}
