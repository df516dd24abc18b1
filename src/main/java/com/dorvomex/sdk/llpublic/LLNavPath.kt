package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.LLLocation
import com.dorvomex.sdk.llprivate.NavPath

/**
 * Result of LLNavigationDatabase.getDirections. Origin or destination are null when the
 * navigation point could not be resolved; the path is then empty.
 */
class LLNavPath(
    private val origin: LLLocation?,
    private val destination: LLLocation?,
    private val navPath: NavPath
) {
    /**
     * Walking time in minutes along the path, queue times at security checkpoints included.
     */
    fun transitTime(): Double = navPath.transitTime()

    override fun toString(): String = "${origin?.name}->${destination?.name}:$navPath"
}
