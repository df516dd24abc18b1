package com.dorvomex.sdk.llprivate

import java.util.PriorityQueue

/**
 * The records of all nav nodes and the queue of those still to visit, nearest first.
 */
class DijkstraData(val dijkstraNodes: MutableMap<NavNode, DijkstraNode>) {
    val priorityQueue: PriorityQueue<DijkstraNode> = PriorityQueue(maxOf(1, dijkstraNodes.size), TransitTimeComparator())
}
