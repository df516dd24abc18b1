/*
 * Scope singleton that CacheManager registers with its database cache.
 */
package com.aa.android.cache

object ApplicationScope : Scope("ApplicationScope")
