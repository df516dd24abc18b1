/*
 * A one-way edge between two nodes that carries its travel cost, kind, optional POI and curve
 * shape. Its cost is the raw transit time, unless the edge is a security checkpoint whose POI has
 * a live, unexpired, non-default queue time; in that case the queue time replaces it.
 */
package com.dorvomex.sdk.llprivate

//Note: NavEdges are unidirectional
data class NavEdge(val originNavNode: NavNode,
                   val destinationNavNode: NavNode,
                   private val transitTime: Double,
                   val navEdgeType: NavEdgeType,
                   val poi: POI?,
                   val isSecurityCheckpoint: Boolean,
                   val isHighway: Boolean,
                   val bezierPathDefinition: List<BezierDefinition>?) {

    /**
     * transitTime is private, so callers read the stored value here; unlike effectiveTransitTime,
     * it ignores any queue data.
     */
    fun getRawTransitTime(): Double {
        return this.transitTime
    }

    fun isAccessible(): Boolean {
        return NavEdgeType.isAccessible(navEdgeType)
    }

    fun effectiveTransitTime(): Double {
        return if (isSecurityCheckpoint &&
            poi != null && poi.hasDynamicDataQueue() && poi.isNotQueueTimeDefaultAndNotExpired()) {

            poi.queueTimeAccordingToDynamicDataQueue().toDouble()

        } else {
            getRawTransitTime()
        }
    }

    /**
     * On a checkpoint edge with a POI, a missing subtype pair makes the !! throw a
     * NullPointerException, while queueType throws an IllegalStateException for the same case.
     */
    fun queueSubtype(): QueueSubtype? {

        return if (isSecurityCheckpoint && poi != null) {
            val queueSubtypeForQueueType = poi.queueSubtypeForQueueType

            queueSubtypeForQueueType!!.value
        } else {
            null
        }
    }

    fun queueType(): QueueType? {

        return if (isSecurityCheckpoint && poi != null) {
            val queueSubtypeForQueueType = poi.queueSubtypeForQueueType

            queueSubtypeForQueueType?.key ?: throw IllegalStateException("NavEdge |$this| has POI |$poi| with missing queueSubtypeForQueueType")
        } else {
            null
        }
    }

    /**
     * Prints only the node ids, for example "A->B", and leaves out cost and type.
     */
    override fun toString(): String {
        return "${originNavNode.id}->${destinationNavNode.id}"
    }

}
