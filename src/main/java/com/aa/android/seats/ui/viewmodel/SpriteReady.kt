/*
 * Loads the named resource set and stores it on the view model, storing null if none is found. It
 * converts the set to legacy form and returns whether the sprite provider retrieved the image
 * sprite, or false when there is no set.
 */
package com.aa.android.seats.ui.viewmodel

import com.aa.android.seats.ui.ResourceSetUtil
import com.aa.data2.entity.config.resource.set.ResourcesForPhone

internal suspend fun isSpriteReady(model: ChangeSeatViewModel, name: String): Boolean {
    val resourcesForPhone =
        model.resourceRepository.retrieveResourceSets(name) as ResourcesForPhone?
    model.resourceSet = resourcesForPhone?.resourceSet
    resourcesForPhone?.let {
        resourcesForPhone.resourceSet?.let { resourceSetEntity ->
            val resources = ResourceSetUtil.convertToLegacy(resourceSetEntity)
            return model.spriteProvider.retrieveImageSprite(resources)
        }
    }
    return false
}
