/*
 * Serves as an ImageFinder that holds a ResourceSets and answers bitmap lookups by a key and an
 * optional subKey.
 */
package com.aa.android.seats.model.seatmap

import android.graphics.Bitmap
import com.aa.android.model.appconfig.ResourceSets
import com.aa.android.util.ImageFinder

class SpriteHandler(val resourceSets: ResourceSets) : ImageFinder {
    override fun getImageForKey(key: String?, subKey: String?): Bitmap? {
        TODO("Not yet implemented")
    }
}
