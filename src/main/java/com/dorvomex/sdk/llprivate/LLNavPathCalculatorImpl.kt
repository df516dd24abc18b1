package com.dorvomex.sdk.llprivate

/**
 * Shortest paths by Dijkstra's algorithm, computed on a background dispatcher.
 */
internal class LLNavPathCalculatorImpl : NavPathCalculator {
    override suspend fun calculateNavPaths(
        navNodes: List<NavNode>,
        navEdges: List<NavEdge>,
        originNavNode: NavNode,
        destinationNavNodes: List<NavNode>
    ): Map<NavNode, NavPath>? =
        findShortestPathSuspendOnBackgroundThread(navNodes, navEdges, originNavNode, destinationNavNodes)
}
