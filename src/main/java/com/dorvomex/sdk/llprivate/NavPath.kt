/*
 * An ordered route of edges whose waypoints are derived once at construction and whose total time
 * adds up each edge's queue-aware effective time.
 */
package com.dorvomex.sdk.llprivate

data class NavPath(val navEdges: List<NavEdge>) {

    val wayPoints: List<NavNode> = navPathToNavNodeList(this)

    fun passesThroughSecurityCheckpoint(): Boolean {

        if (navEdges!!.isEmpty()) {
            return false
        }

        for (navEdge in navEdges!!) {
            if (navEdge.isSecurityCheckpoint) {
                // A checkpoint edge counts only if it has a POI, the same condition queueType
                // uses.
                if (navEdge.poi != null) {
                    return true
                }
            }
        }

        return false
    }

    fun transitTime(): Double {
        var totalTransitTime: Double = 0.0

        for (navEdge in navEdges!!) {
            totalTransitTime += navEdge.effectiveTransitTime()
        }

        return totalTransitTime
    }

    override fun toString(): String {
        // For example, three edges totalling 4.5 print as "3 edges/4.5 min".
        return "${navEdges!!.size.toString()} edges/${this.transitTime()} min"
    }

}
