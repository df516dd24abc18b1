/*
 * Gives every object a KEY equal to its runtime class's fully qualified name, so all instances of
 * one class share a key.
 */
package com.aa.android

val Any.KEY: String
    get() = javaClass.name
