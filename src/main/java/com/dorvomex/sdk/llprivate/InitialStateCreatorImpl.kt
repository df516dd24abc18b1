/*
 * Returns a new default-constructed LLState on every call to createInitialState.
 */
package com.dorvomex.sdk.llprivate

class InitialStateCreatorImpl : InitialStateCreator {
    override fun createInitialState(): LLState = LLState()
}
