/*
 * Chooses between never retrying and a Retry that counts its own attempts, allowing retries until
 * two are recorded.
 */
package com.aa.authentication2

sealed class RetryStrategy {
    object DoNotRetry : RetryStrategy()

    class Retry : RetryStrategy() {
        private var numberOfAttempts : Int = 0
        private val maxAttempts = 2

        fun canRetry() = numberOfAttempts < maxAttempts

        fun incrementAttempts(): Retry {
            numberOfAttempts++
            return this
        }
    }
}
