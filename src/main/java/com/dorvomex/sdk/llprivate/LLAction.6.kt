package com.dorvomex.sdk.llprivate

sealed class LLAction {

    object ShowNavigationInputStart: LLActionStart()

    object ShowNavigationInputFinish: LLActionFinish()

    /**
     * The POI is nullable, so this start action can be built without one.
     */
    data class ShowNavigationInputFromPOIViewStart(val poiToShowUponReturnToPOIView: POI?) : LLActionStart()

    object ShowNavigationInputFromPOIViewFinish: LLActionFinish()

    object ShowNavigationInputFromBackTapStart: LLActionStart()

    object ShowNavigationInputFromBackTapFinish: LLActionFinish()

    /**
     * This is a single action with no Start/Finish pair, unlike the surrounding navigation-input
     * actions.
     */
    object ShowNavigationInputForShowDirectionsAPI: LLAction()

    object HideNavigationInputStart: LLActionStart()

    object HideNavigationInputFinish: LLActionFinish()

    object RemoveNavigationLinesStart: LLActionStart()

    object RemoveNavigationLinesFinish: LLActionFinish()

    data class SetOriginStart(val origin: LLLocation?): LLActionStart()

    object SetOriginFinish: LLActionFinish()

    data class SetDestinationStart(val destination: LLLocation?): LLActionStart()

    object SetDestinationFinish: LLActionFinish()

    object SwapOriginAndDestinationStart: LLActionStart()

    object SwapOriginAndDestinationFinish: LLActionFinish()

    /**
     * Sealed, so the security-lane and directions-summary variants below are the only
     * path-calculation starts, and a `when` over them needs no else branch.
     */
    sealed class CalculateNavPathStart: LLActionStart()

    /**
     * Both finish variants expose the same two maps keyed by NavAccessibilityType, so code that
     * only needs the results can read them from this base type without knowing which flow ran.
     */
    sealed class CalculateNavPathFinish: LLActionFinish() {
        abstract val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>
        abstract val navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>
    }

    object CalculateNavPathForNavigationSecurityLaneSelectionStart: CalculateNavPathStart()

    data class CalculateNavPathForNavigationSecurityLaneSelectionFinish(
        override val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
        override val navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>
    ): CalculateNavPathFinish()

    object ShowNavigationSecurityLaneSelectionStart: LLActionStart()

    object ShowNavigationSecurityLaneSelectionFinish: LLActionFinish()

    object HideNavigationSecurityLaneSelectionStart: LLActionStart()

    object HideNavigationSecurityLaneSelectionFinish: LLActionFinish()

    object CalculateNavPathForDirectionsSummaryStart: CalculateNavPathStart()

    data class CalculateNavPathForDirectionsSummaryFinish(
        override val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
        override val navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>
    ): CalculateNavPathFinish()

    //No-Route-Found Dialog

    object ShowNavigationNoRouteFoundDialogStart: LLActionStart()

    object ShowNavigationNoRouteFoundDialogFinish: LLActionFinish()

    object HideNavigationNoRouteFoundDialogStart: LLActionStart()

    object HideNavigationNoRouteFoundDialogFinish: LLActionFinish()

    object ShowNavigationDirectionsSummaryStart: LLActionStart()

    object ShowNavigationDirectionsSummaryFinish: LLActionFinish()

    object HideNavigationDirectionsSummaryStart: LLActionStart()

    object HideNavigationDirectionsSummaryFinish: LLActionFinish()

}
