package com.dorvomex.sdk.llprivate

/**
 * Told about every Start action before it is reduced and every Finish action after it is reduced
 * (see LLViewModel.dispatchAction).
 */
interface LLOnAsyncEventListener2 {
    fun onStart(llAction: LLAction)
    fun onFinish(llAction: LLAction)
}
