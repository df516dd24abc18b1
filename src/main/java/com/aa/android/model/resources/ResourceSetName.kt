/*
 * Maps server resource-set names such as "phone@2x" to enum constants, and picks the device's set
 * by reading a string resource and matching it case-insensitively, falling back to PHONE when
 * nothing matches.
 */
package com.aa.android.model.resources

import android.content.Context

import com.aa.android.business.R

enum class ResourceSetName(private val serverName: String) {
    PHONE("phone"),

    PHONE2X("phone@2x"),

    PHONE3X("phone@3x"),

    TABLET("tablet"),

    TABLET2X("tablet@2x");

    fun serverName(): String {
        return serverName
    }

    companion object {
        @JvmStatic
        fun fromServerName(resourceSetServerName: String): ResourceSetName {
            // Case is ignored, so "Tablet@2X" yields TABLET2X; an unknown name returns PHONE
            // instead of throwing.
            return values().find { it.serverName().equals(resourceSetServerName, ignoreCase = true) } ?: PHONE
        }

        @JvmStatic
        fun getDeviceResourceSetName(context: Context): ResourceSetName {
            val categoryName = context.getString(R.string.resource_sets_category)
            return fromServerName(categoryName)
        }

        protected fun fromString(name: String): ResourceSetName {
            // Matches the constant name rather than the server name, so "phone2x" gives PHONE2X
            // while "phone@2x" falls back to PHONE.
            return values().find { it.name.equals(name, ignoreCase = true) } ?: PHONE
        }
    }
}
