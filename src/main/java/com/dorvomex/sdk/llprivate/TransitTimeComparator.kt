/*
 * Orders Dijkstra nodes by ascending transit time, so shorter times come first.
 */
package com.dorvomex.sdk.llprivate

class TransitTimeComparator : Comparator<DijkstraNode> {
  override fun compare(dijkstraNode1: DijkstraNode, dijkstraNode2: DijkstraNode): Int {
    return dijkstraNode1.transitTime.compareTo(dijkstraNode2.transitTime)
  }
}
