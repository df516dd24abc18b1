/*
 * Suspending contract that maps destination nodes to paths from one origin; the result may be
 * null.
 */
package com.dorvomex.sdk.llprivate

internal interface NavPathCalculator {

    suspend fun calculateNavPaths(
        navNodes: List<NavNode>,
        navEdges: List<NavEdge>,
        originNavNode: NavNode,
        destinationNavNodes: List<NavNode>
    ): Map<NavNode, NavPath>?

}
