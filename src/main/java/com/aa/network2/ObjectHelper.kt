/*
 * Gives every object a log tag: its runtime class's simple name.
 */
package com.aa.network2

val Any.TAG: String
    get() {
        return this.javaClass.simpleName
    }
