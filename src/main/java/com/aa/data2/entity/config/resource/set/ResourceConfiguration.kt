/*
 * Pairs a name with its Configuration, which may be null.
 */
package com.aa.data2.entity.config.resource.set

data class ResourceConfiguration (val name: String, val configuration: Configuration?)
