/*
 * Holds a nullable name and description, and carries no JsonClass annotation.
 */
package com.aa.data2.booking.model

data class Amenity(
    val name: String?,
    val description: String?
)
