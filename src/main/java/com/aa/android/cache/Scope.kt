package com.aa.android.cache

/**
 * Names a group of cache entries (the database cache stores the name beside each key).
 */
abstract class Scope(val name: String) {
    override fun toString(): String = name
}
