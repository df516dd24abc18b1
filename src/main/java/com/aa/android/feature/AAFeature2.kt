package com.aa.android.feature

/**
 * A feature whose relevancy (0 = off) depends on the given parameters.
 */
abstract class AAFeature2<T> {

    abstract fun getRelevancy(params: T): Int
}
