/*
 * Contract for turning an OkHttp response into a string cache key.
 */
package com.aa.android.model.util

import com.squareup.okhttp.Response

interface RequestToCacheKeyInterface {

    fun getCacheKey(response: Response): String
}
