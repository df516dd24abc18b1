/*
 * Declares one check that reports whether a given LLState passes validation.
 */
package com.dorvomex.sdk.llprivate

interface LLStateValidator {
    fun validateLLState(llState: LLState): Boolean
}
