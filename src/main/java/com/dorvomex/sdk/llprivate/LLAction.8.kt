package com.dorvomex.sdk.llprivate

/**
 * Sealed, so a `when` over these actions can be exhaustive. Most actions come as a Start/Finish
 * pair, and those that carry no data are objects.
 */
sealed class LLAction {
    /**
     * Sealed and abstract, so every nav-path result exposes both maps, each keyed by
     * NavAccessibilityType. Subclasses differ only by type, which lets a consumer tell the cause
     * apart.
     */
    sealed class CalculateNavPathFinish : LLActionFinish() {
        abstract val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>
        abstract val navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>
    }

    data class RecalculateNavPathForRouteGuidanceFinish(
        override val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
        override val navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>
    ) : CalculateNavPathFinish()

    data class ShowNavigationStepXStart(val navSegmentIndex: Int) : LLActionStart()
    object ShowNavigationStepXFinish : LLActionFinish()

    data class SetCurrentLocationStart(
        val location: CurrentLocation?,
        val userPositionSource: String
    ) : LLActionStart()

    object SetCurrentLocationFinish : LLActionFinish()

    data class CalculateWalkTimesStart(val llLocations: List<LLLocation>) : LLActionStart()
    data class CalculateWalkTimesFinish(val currentWalkTimes: Map<LLLocation, Double>) :
        LLActionFinish()

    object ShowRelevantToMeStart : LLActionStart()
    object ShowRelevantToMeFinish : LLActionFinish()
    object HideRelevantToMeStart : LLActionStart()
    object HideRelevantToMeFinish : LLActionFinish()

    object ShowFollowMeModeButtonStart : LLActionStart()
    object ShowFollowMeModeButtonFinish : LLActionFinish()
    object HideFollowMeModeButtonStart : LLActionStart()
    object HideFollowMeModeButtonFinish : LLActionFinish()
    data class SetFollowMeModeStart(val active: Boolean) : LLActionStart()
    object SetFollowMeModeFinish : LLActionFinish()

    /**
     * Unlike most actions here, SetMarkers and SetCustomBadges extend LLAction directly rather
     * than forming a Start/Finish pair.
     */
    data class SetMarkers(val markers: List<Marker>) : LLAction()
    object ShowMarkersStart : LLActionStart()
    object ShowMarkersFinish : LLActionFinish()
    object HideMarkersStart : LLActionStart()
    object HideMarkersFinish : LLActionFinish()

    data class SetCustomBadges(val customBadges: List<CustomBadge>) : LLAction()
    object ShowCustomBadgesStart : LLActionStart()
    object ShowCustomBadgesFinish : LLActionFinish()
    object HideCustomBadgesStart : LLActionStart()
    object HideCustomBadgesFinish : LLActionFinish()

    object InitGrabFoodOrderingStart : LLActionStart()
    object InitGrabFoodOrderingFinish : LLActionFinish()
    object ShowGrabForVenueStart : LLActionStart()
    object ShowGrabForVenueFinish : LLActionFinish()

}
