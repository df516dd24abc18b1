/*
 * Maps a data2 resource set and its resource list into the legacy ResourceSets model, converting
 * names, dates, colors and sizes field by field. Any configuration value that is missing falls
 * back to null or zero instead of throwing.
 */
package com.aa.android.seats.ui

import android.graphics.Color
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.model.resources.Resource
import com.aa.android.model.resources.ResourceSetName
import com.aa.data2.entity.config.resource.set.ResourceSet

object ResourceSetUtil {

    /**
     * Converts a data2 [ResourceSet] into the legacy `ResourceSets` model.
     */
    fun convertToLegacy(resourceSet: ResourceSet): com.aa.android.model.appconfig.ResourceSets {
        val name = ResourceSetName.fromServerName(resourceSet.resourceConfiguration.name)

        val configuration = resourceSet.resourceConfiguration.configuration

        // This is null when the configuration or its update time is absent, or when parsing
        // returns null.
        val date = configuration?.lastUpdateTime?.let(AADateTimeUtils::parseDateFromAA)?.toDate()
        val list = ArrayList<Resource>()

        resourceSet.resources.resourceList.forEach {
            val color = it.color
            // Color.rgb packs the components into an opaque color int. A resource with no color
            // gets 0, which reads as fully transparent black.
            val packedColor =
                color?.let { Color.rgb(color.red, color.green, color.blue) } ?: 0

            val resource = Resource(
                it.name,
                it.path,
                packedColor,
                AADateTimeUtils.parseDateFromAA(it.lastUpdated)?.toDate(),
                it.x.toInt(),
                it.y.toInt(),
                it.width.toInt(),
                it.height.toInt()
            )
            list.add(resource)
        }

        // Every field comes straight from the configuration except the name, which is resolved
        // from the server name, and the seventh argument, which is always 0.
        return com.aa.android.model.appconfig.ResourceSets(
            name,
            configuration?.url,
            configuration?.spriteUrl,
            configuration?.sizingImageKey,
            configuration?.imageScale ?: 0.0,
            configuration?.minimumDisplayWidth?.toInt() ?: 0,
            0,
            configuration?.defaultHMargin?.toInt() ?: 0,
            configuration?.defaultVMargin?.toInt() ?: 0,
            date, list
        )
    }
}
