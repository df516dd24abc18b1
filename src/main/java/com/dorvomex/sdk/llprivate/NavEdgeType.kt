/*
 * Kinds of travel along an edge. The companion hands accessibility checks to
 * determineIfIsAccessible, and parsing from a string plus checkpoint flag to determineNavEdgeType.
 */
package com.dorvomex.sdk.llprivate

enum class NavEdgeType {
    Ground,
    Train,
    Stairs,
    Elevator,
    Escalator,
    Ramp,
    Bus,
    SecurityCheckpoint;

    companion object {
        fun isAccessible(navEdgeType: NavEdgeType): Boolean {
            return determineIfIsAccessible(navEdgeType)
        }

        fun navEdgeTypeFor(navEdgeTypeString: String?, isSecurityCheckpoint: Boolean): NavEdgeType {
            return determineNavEdgeType(navEdgeTypeString, isSecurityCheckpoint)
        }
    }
}
