package com.aa.data2.entity.config.resource.set

/**
 * A name that maps to a list of objects that are always the same type.
 */
data class Resources(
    val resourcesName: String,
    val resourceList: List<Resource>
)
