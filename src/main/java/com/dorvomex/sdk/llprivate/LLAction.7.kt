package com.dorvomex.sdk.llprivate

/**
 * Sealed, so a `when` over LLAction with no else branch must list every subtype, and adding an
 * action makes each such `when` handle it.
 */
sealed class LLAction {

    /**
     * Actions come as Start/Finish pairs named alike; these bases let code tell a step's start
     * from its completion without listing each action.
     */
    sealed class LLActionStart : LLAction()
    sealed class LLActionFinish : LLAction()

    sealed class CalculateNavPathStart : LLActionStart()

    /**
     * Every nav-path finish carries both maps keyed by NavAccessibilityType, so code matching
     * CalculateNavPathFinish can read results without knowing which of the four actions produced
     * them.
     */
    sealed class CalculateNavPathFinish : LLActionFinish() {
        abstract val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>
        abstract val navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>
    }

    object PopulateNavigationDirectionsSummaryStart : LLActionStart()
    object PopulateNavigationDirectionsSummaryFinish : LLActionFinish()

    object RenderNavigationDirectionsSummaryMapStart : LLActionStart()
    object RenderNavigationDirectionsSummaryMapFinish : LLActionFinish()

    object ToggleNavAccessibilityStart : LLActionStart()
    object ToggleNavAccessibilityFinish : LLActionFinish()

    object CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart : CalculateNavPathStart()
    /**
     * Data class, so finish actions with equal maps are equal; the object actions have a single
     * instance each.
     */
    data class CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIFinish(override val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
                                                                                     override val navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>) : CalculateNavPathFinish()

    object CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart : CalculateNavPathStart()
    data class CalculateNavPathForRouteGuidanceForShowDirectionsAPIFinish(override val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
                                                                          override val navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>) : CalculateNavPathFinish()

    object ShowNavigationRouteGuidanceStart : LLActionStart()
    object ShowNavigationRouteGuidanceFinish : LLActionFinish()

    object HideNavigationRouteGuidanceStart : LLActionStart()
    object HideNavigationRouteGuidanceFinish : LLActionFinish()

    object RenderNavigationRouteGuidanceMapStart : LLActionStart()
    object RenderNavigationRouteGuidanceMapFinish : LLActionFinish()

    object PopulateNavigationRouteGuidanceStart : LLActionStart()
    object PopulateNavigationRouteGuidanceFinish : LLActionFinish()

    object RecalculateNavPathForDirectionsSummaryStart : CalculateNavPathStart()
    data class RecalculateNavPathForDirectionsSummaryFinish(override val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
                                                            override val navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>) : CalculateNavPathFinish()

    object RecalculateNavPathForRouteGuidanceStart : CalculateNavPathStart()
    data class RecalculateNavPathForRouteGuidanceFinish(override val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
                                                        override val navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>) : CalculateNavPathFinish()

    /**
     * This finish has no matching Start object.
     */
    object TrackingSimulationFinish : LLActionFinish()

}
