package com.aa.android.network.cache

import com.google.gson.Gson

/**
 * The network layer's default [Gson], with the app's type adapters ([GsonCache.defaultGson]).
 */
object GsonUtils {
    @JvmStatic
    fun defaultGson(): Gson = GsonCache.defaultGson()
}
