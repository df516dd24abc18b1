package com.aa.android.util

import com.aa.android.model.appconfig.ResourceSets

/**
 * Makes sure the image sprite of the resource sets (seat map pictures) is downloaded and cut up;
 * true when the pictures can be used.
 */
interface SpriteProvider {
    suspend fun retrieveImageSprite(resourcesSets: ResourceSets): Boolean
}
