/*
 * Computes the lowest-cost routes from one origin node to one or more destination nodes over a
 * directed, weighted edge list. The blocking and suspend entry points both end in
 * findShortestPathSuspend. That function builds per-node search state, indexes edges by origin and
 * by hash id, and repeatedly settles the cheapest queued node while relaxing its outgoing edges.
 * When a destination is settled, its route is traced back through the predecessor links that
 * relaxation recorded. The returned map is keyed by destination.
 */
package com.dorvomex.sdk.llprivate

import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * An implementation of Dijkstra's Algorithm for a shortest path.
 */

suspend fun findShortestPathSuspendOnBackgroundThread(
    navNodes: List<NavNode>,
    navEdges: List<NavEdge>,
    originNavNode: NavNode,
    destinationNavNodes: List<NavNode>
): Map<NavNode, NavPath> =
    coroutineScope {
        // Dispatchers.Default moves the CPU-bound search off the caller's dispatcher, and the
        // caller suspends until the map is ready.
        withContext(Dispatchers.Default) {
            findShortestPathSuspend(navNodes, navEdges, originNavNode, destinationNavNodes)
        }
    }

/**
 * Find the shortest path between [originNavNode] and [destinationNavNodes].
 */
fun findShortestPath(
    navNodes: List<NavNode>,
    navEdges: List<NavEdge>,
    originNavNode: NavNode,
    destinationNavNodes: List<NavNode>
): Map<NavNode, NavPath> = runBlocking {
    // runBlocking blocks the calling thread until the background search finishes, so this overload
    // should not be called from a thread that must stay responsive.
    async {
        findShortestPathSuspendOnBackgroundThread(
            navNodes,
            navEdges,
            originNavNode,
            destinationNavNodes
        )

    }.await()
}

/**
 * Find the shortest path(s) between [originNavNode] and [destinationNavNodes]
 */
suspend fun findShortestPathSuspend(
    navNodes: List<NavNode>,
    navEdges: List<NavEdge>,
    originNavNode: NavNode,
    destinationNavNodes: List<NavNode>
): Map<NavNode, NavPath> {
    val calculationStartTimeInMillis = Calendar.getInstance().timeInMillis

    val preliminaryResultsMap = mutableMapOf<NavNode, NavPath>()
    val resultMap = mutableMapOf<NavNode, NavPath>()

    // presume there is no path (for this destination) then we will populate only those we find
    destinationNavNodes.forEach {
        // Every destination starts with EMPTY_NAV_PATH, so unreached destinations still have an
        // entry in this fallback map.
        resultMap[it] = EMPTY_NAV_PATH
    }

    // There is no path from origin to destination if there are no nodes
    if(navNodes.isEmpty()) {
        return resultMap
    }

    // map of each NavNode & NavEdge Edge for easy(er) lookup
    val data = initDijkstraData(navNodes, originNavNode)

    val navEdgesByOriginNavNodeId = indexNavEdgesByOrigin(navEdges)

    val navEdgesByHashId = indexNavEdgesByHashId(navEdges)

    // Process nodes until the queue is exhausted or every destination has a path.
    while (data.priorityQueue.isNotEmpty() && destinationNavNodes.size != preliminaryResultsMap.size) {

        // extracting minimum DijkstraNode from the Priority queue.
        val currentDijkstraNode = data.priorityQueue.remove()
        // Marking the node known means later relaxations skip it, because its transitTime is final
        // once it leaves the queue.
        currentDijkstraNode.known = true

        // The containsKey check records each destination only once. If destinationNavNodes holds
        // duplicates, the map can never reach the list's size, and the loop runs until the queue
        // is empty.
        if (destinationNavNodes.contains(currentDijkstraNode.navNode) && !preliminaryResultsMap.containsKey(
                currentDijkstraNode.navNode
            )
        ) {
            // A destination dequeued without ever being relaxed (transitTime still
            // Double.MAX_VALUE) has no predecessor, so it gets an empty path here.
            val path = pathFromOriginToDestination(navEdges, originNavNode, currentDijkstraNode)
            preliminaryResultsMap[currentDijkstraNode.navNode] = path

            navEdgesToString(path)

            logCalculationTime(
                calculationStartTimeInMillis, originNavNode, currentDijkstraNode.navNode,
                destinationNavNodes, navEdges
            )
        }

        // get neighbors of currently processing DijkstraNode from adjacency List.
        getNeighborDijkstraNodes(
            currentDijkstraNode.navNode,
            navEdgesByOriginNavNodeId,
            data
        ).forEach { neighbor ->

            // adding edge weight to total distance to reach currently processing neighbor.
            if (!neighbor.known) {
                val edge = navEdgesByHashId.getValue(navEdgeHashId(currentDijkstraNode.navNode, neighbor.navNode))

                // For example, with a current transitTime of 5.0 and an edge cost of 3.0, the
                // candidate is 8.0. A neighbor at 10.0 is then lowered to 8.0.
                val distance: Double =
                    currentDijkstraNode.transitTime + makeClosedEdgesTheSlowestOptionButNotInfinitelySlow(
                        edge
                    )

                // if it improves distance to reach target, then updating priorityQueue.
                if (distance < neighbor.transitTime) {
                    neighbor.transitTime = distance
                    // to lookup path
                    neighbor.previousDijkstraNode = currentDijkstraNode
                    // A node's priority is not refreshed when its transitTime changes in place, so
                    // it is removed and re-added to be ordered by the new value.
                    reprioritizeQueueAfterTransitTimeUpdatedForNode(data, neighbor)
                }
            }
            // Yielding after each neighbor lets cancellation and other coroutines on the
            // dispatcher make progress during long searches.
            yield()
        }
    }

    // If any destination was reached, only the recorded destinations are returned. If none was
    // reached, every destination maps to EMPTY_NAV_PATH.
    return if (preliminaryResultsMap.isEmpty()) {
        logCalculationTime(
            calculationStartTimeInMillis, originNavNode, null,
            destinationNavNodes, navEdges
        )
        resultMap
    } else {
        preliminaryResultsMap
    }
}

private fun logCalculationTime(
    calculationStartTimeInMillis: Long,
    originNavNode: NavNode,
    destinationNavNode: NavNode?,
    destinationNavNodes: List<NavNode>,
    navEdges: List<NavEdge>
) {
    val calculationEndTimeInMillis = Calendar.getInstance().timeInMillis
    val duration = calculationEndTimeInMillis - calculationStartTimeInMillis
}

/**
 * A node with no outgoing edges yields an empty list. Every edge destination must exist in
 * dijkstraNodes, or getValue throws.
 */
fun getNeighborDijkstraNodes(
    currentNavNode: NavNode,
    navEdgesByOrigin: Map<NavNode, List<NavEdge>>,
    dijkstraData: DijkstraData
): List<DijkstraNode> =
    (if (navEdgesByOrigin.containsKey(currentNavNode)) {
        navEdgesByOrigin.getValue(currentNavNode)
    } else {
        listOf()
    })
        .map { it.destinationNavNode }
        .map {
            dijkstraData.dijkstraNodes.getValue(it)
        }


fun initDijkstraData(navNodes: List<NavNode>, originNavNode: NavNode) =
    navNodes
        .associateWithTo(mutableMapOf()) {
            // The origin starts at 0.0 so it is dequeued first. All other nodes start at
            // Double.MAX_VALUE as unreached. If the origin is not in navNodes, no node starts at
            // 0.0.
            DijkstraNode(
                it,
                known = false,
                transitTime = if (originNavNode == it) {
                    0.0
                } else {
                    Double.MAX_VALUE
                },
                previousDijkstraNode = null
            )
        }.let { dijkstraNodes ->
            DijkstraData(dijkstraNodes)
                .apply {
                    // All nodes are enqueued up front, so the search loop only ever reorders or
                    // removes entries.
                    priorityQueue.addAll(dijkstraNodes.values)
                }
        }

/**
 * Trace back the path
 */
fun pathFromOriginToDestination(
    navEdges: List<NavEdge>,
    originNavNode: NavNode,
    destinationDijkstraNode: DijkstraNode
): NavPath {
    return NavPath(mutableListOf<NavEdge>().also {
        var edgeDijkstraNode = destinationDijkstraNode
        // The walk stops at the origin or at a node without a predecessor.
        while (edgeDijkstraNode.navNode != originNavNode && edgeDijkstraNode.previousDijkstraNode != null) {
            val previousDijkstraNode = edgeDijkstraNode.previousDijkstraNode!!
            it.add(
                findNavEdgeByOriginAndDestination(
                    navEdges,
                    previousDijkstraNode.navNode,
                    edgeDijkstraNode.navNode
                )
            )
            edgeDijkstraNode = edgeDijkstraNode.previousDijkstraNode!!
        }
    }.reversed())
}

private fun reprioritizeQueueAfterTransitTimeUpdatedForNode(
    dijkstraData: DijkstraData,
    dijkstraNode: DijkstraNode
) {
    dijkstraData.priorityQueue.remove(dijkstraNode)
    dijkstraData.priorityQueue.add(dijkstraNode)
}
