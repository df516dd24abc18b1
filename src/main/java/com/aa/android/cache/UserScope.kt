/*
 * Second scope that CacheManager registers with its database cache.
 */
package com.aa.android.cache

object UserScope : Scope("UserScope")
