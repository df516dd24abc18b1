/*
 * Computes shortest navigation paths from one origin to several destinations, for each requested
 * accessibility type. The multi-type function starts one coroutine per type under a supervisor
 * scope, and each coroutine runs the single-type search. That search fetches or builds the edge
 * list filtered for the queue subtypes and type, places the origin and destinations on graph
 * nodes, and passes them to the path calculator from the private DI container. Small helpers
 * collect the distinct nodes of an edge list and load the localized current-location label.
 */
package com.dorvomex.sdk.llprivate

import androidx.annotation.VisibleForTesting
import com.dorvomex.sdk.R
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.launch

suspend fun findShortestPathsForQueueSubtypesAndAccessibilityType(
    navNodes: List<NavNode>,
    navEdges: List<NavEdge>,
    navEdgesFiltered: Map<String, List<NavEdge>>,
    origin: LLLocation,
    destinations: List<LLLocation>,
    selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>,
    accessibilityType: NavAccessibilityType,
    cacheFunction: (Map<String, List<NavEdge>>) -> Unit
): Map<LLLocation, NavPath?> {
    val filteredNavEdges = getFilteredNavEdgesAndMaybeCache(
        navEdges,
        navEdgesFiltered,
        selectedQueueSubtypes,
        accessibilityType,
        cacheFunction
    )

    val originNavNode = determineOriginNavNode(navNodes, origin)

    // Some destinations are able to be located within a navigation graph.
    // Other destinations are not, so don't even attempt to find them a nav path.
    val destinationToNavNodes = destinations.associateBy { it }.mapValues { entry ->
        determineDestinationNavNode(navNodes, entry.value as LatLngLevel)
    }.mapNotNull {
        val destination = it.key
        val navNode = it.value
        if (navNode != null) {
            destination to navNode
        } else {
            null
        }
    }.toMap()

    // With no origin node, or no destination on the graph, the calculator is skipped and the
    // shared empty result is returned.
    if(originNavNode == null || destinationToNavNodes.isEmpty()) {
        return EMPTY_LLLOCATION_TO_NAV_PATH
    }

    val pathsToNavNodes = llPrivateDI().navPathCalculator.calculateNavPaths(navNodes, filteredNavEdges, originNavNode, destinationToNavNodes.map{it.value}.toList())
    // Results are keyed by the caller's location, not by node. Two destinations on the same node
    // get the same path, and a null calculator result gives null for every destination.
    return destinationToNavNodes.map{(destination, navNode) -> destination to pathsToNavNodes?.get(navNode)}.toMap()
}

suspend fun findShortestPathsForQueueSubtypesAndAccessibilityTypes(
    navAccessibilityTypes: List<NavAccessibilityType>,
    navNodes: List<NavNode>,
    navEdges: List<NavEdge>,
    navEdgesFiltered: Map<String, List<NavEdge>>,
    origin: LLLocation,
    destinations: List<LLLocation>,
    selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>,
    cacheFunction: (Map<String, List<NavEdge>>) -> Unit
): Map<NavAccessibilityType, Map<LLLocation, NavPath?>> {
    val startTime =  System.currentTimeMillis()
    val navPathsByNavAccessibilityType = mutableMapOf<NavAccessibilityType, Map<LLLocation, NavPath?>>()
    // Put path results from all parallel calculations into the same map.
    supervisorScope {
        navAccessibilityTypes.forEach { accessibilityType ->
            launch(llFaultTolerantCoroutineExceptionHandler) {
                val shortestNavPaths = findShortestPathsForQueueSubtypesAndAccessibilityType(
                    navNodes,
                    navEdges,
                    navEdgesFiltered,
                    origin,
                    destinations,
                    selectedQueueSubtypes,
                    accessibilityType,
                    cacheFunction
                )
                navPathsByNavAccessibilityType[accessibilityType] = shortestNavPaths
            }
        }
    }
    // supervisorScope only returns once every launched child has finished, so this time covers all
    // accessibility types.
    reportTimeTaken("Navigation path calculation", startTime)
    return navPathsByNavAccessibilityType
}

@VisibleForTesting
internal fun findUniqueNavNodes(navEdges: List<NavEdge>): List<NavNode> {
    val uniqueNavNodes = HashSet<NavNode>()
    for (navEdge in navEdges) {
        uniqueNavNodes.add(navEdge.originNavNode)
        uniqueNavNodes.add(navEdge.destinationNavNode)
    }
    return uniqueNavNodes.toList()
}

// On a cache miss, the filtered edges are stored in a copy of navEdgesFiltered that is handed to cacheFunction.
@VisibleForTesting
internal fun getFilteredNavEdgesAndMaybeCache(
    navEdges: List<NavEdge>,
    navEdgesFiltered: Map<String, List<NavEdge>>,
    selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>,
    accessibilityType: NavAccessibilityType,
    cacheFunction: (Map<String, List<NavEdge>>) -> Unit
): List<NavEdge> {
    var filteredNavEdges: List<NavEdge>
    // Entries are cached per combination of selected subtypes and accessibility type, so a change
    // to either one misses the cache.
    val cacheKey: String = calculateCacheKeyForNavEdgesFiltered(selectedQueueSubtypes, accessibilityType)
    if (navEdgesFiltered.containsKey(cacheKey)) {
        filteredNavEdges = navEdgesFiltered.getValue(cacheKey)
    } else {
        // Copying leaves the caller's map unchanged, so a later call sees the new entry only if
        // the caller passes in the map it got from cacheFunction.
        val mutableNavEdgesFiltered =  navEdgesFiltered.toMutableMap()
        filteredNavEdges =
            filterNavEdges(
                navEdges,
                selectedQueueSubtypes,
                accessibilityType
            )
        mutableNavEdgesFiltered[cacheKey] = filteredNavEdges
        cacheFunction(mutableNavEdgesFiltered)
    }
    return filteredNavEdges
}

internal fun llCurrentLocationName(): String {
    // The label is read from string resources through the application context held by the SDK
    // config, so it follows the device locale.
    return llConfig().requireApplicationContext().getString(R.string.ll_current_location)
}
