package com.dorvomex.sdk.llprivate

/**
 * Working record of one nav node during a shortest path search. Equality is identity, so the
 * priority queue removes exactly this record.
 */
class DijkstraNode(
    val navNode: NavNode,
    var known: Boolean,
    var transitTime: Double,
    var previousDijkstraNode: DijkstraNode?
)
