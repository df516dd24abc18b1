/*
 * Contract for building the LLState a view model starts from.
 */
package com.dorvomex.sdk.llprivate

interface InitialStateCreator {
    fun createInitialState(): LLState
}
