/*
 * Runs the given lambda once, right away in the constructor, and passes any Throwable it throws to
 * llLogFailure.
 */
package com.dorvomex.sdk.llprivate

class LLFaultTolerantLambda(llFaultTolerantLambda: () -> Unit) {

    init {
        try {
            llFaultTolerantLambda()
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
    }
}
