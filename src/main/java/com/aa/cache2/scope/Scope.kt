package com.aa.cache2.scope

/**
 * Names a group of cache entries. Scopes are map keys by identity; the name lets a caller reach
 * the caches of a registered scope through another instance with the same name.
 */
abstract class Scope(private val name: String) {
    fun getName(): String = name

    override fun toString(): String = name
}
