/*
 * Exposes an internal Building as public LL types: center and levels are converted by the
 * llprivate helpers on every call, while id, name and the display flag pass straight through.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.Building
import com.dorvomex.sdk.llprivate.levelToLLLevel
import com.dorvomex.sdk.llprivate.levelsToLLLevels
import com.dorvomex.sdk.llprivate.mapboxLatLngToLLatLng

class LLBuilding(private val building: Building) {
    fun getCenter(): LLLatLng {
        // The !! throws a NullPointerException if the converter returns null.
        return mapboxLatLngToLLatLng(this.building.center)!!
    }
    fun getDefaultLevel(): LLLevel {
        // As in getCenter, a null conversion result throws here.
        return levelToLLLevel(this.building.defaultLevel)!!
    }
    fun getId(): String {
        return this.building.id
    }
    fun getLevels(): List<LLLevel> {
        return levelsToLLLevels(this.building.levels)
    }
    fun getName(): String {
        return this.building.name
    }
    fun getShouldDisplay(): Boolean {
        return this.building.shouldDisplay
    }
    /**
     * Buildings that share an id print the same text.
     */
    override fun toString(): String {
        return this.getId()
    }
}
