package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueFiles

/**
 * Sealed, so a `when` expression over LLAction must cover every subclass; adding one here breaks
 * each such expression until it handles the new case.
 */
sealed class LLAction {
    data class UpdateInitializationProgress(val fractionComplete: Double, val progressDescription: String):LLAction()
    data class UpdateLevelLoadingProgressListener(val fractionComplete: Double, val progressDescription: String):LLAction()

    /**
     * Extends LLActionStart, as do the later Start/Finish pairs, but the theme Start/Finish
     * objects extend LLAction directly, so an `is LLActionStart` or `is LLActionFinish` check
     * never matches them.
     */
    data class InitializeStart(val venueIDToLoad: String, val assetVersionToDownload: String, val venueFilesToDownload: LLVenueFiles):LLActionStart()
    object InitializeFinish: LLActionFinish()

    data class SetLLUITheme(val llUITheme: LLUITheme):LLAction()

    /**
     * Payload-free singletons: every dispatch is the same instance, so equality cannot tell two
     * dispatches apart.
     */
    object ApplyLLUIThemeToLLLocusMapsFragmentStart: LLAction()
    object ApplyLLUIThemeToLLLocusMapsFragmentFinish: LLAction()

    object ApplyLLUIThemeToNavigationInputFragmentStart: LLAction()
    object ApplyLLUIThemeToNavigationInputFragmentFinish: LLAction()

    object ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentStart: LLAction()
    object ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentFinish: LLAction()

    object ApplyLLUIThemeToAboutDialogFragmentStart: LLAction()
    object ApplyLLUIThemeToAboutDialogFragmentFinish: LLAction()

    object ApplyLLUIThemeToNavigationDirectionsSummaryFragmentStart: LLAction()
    object ApplyLLUIThemeToNavigationDirectionsSummaryFragmentFinish: LLAction()

    object ApplyLLUIThemeToSearchFragmentStart: LLAction()
    object ApplyLLUIThemeToSearchFragmentFinish: LLAction()
    object ApplyLLUIThemeToLevelsSelectorFragmentStart: LLAction()
    object ApplyLLUIThemeToLevelsSelectorFragmentFinish: LLAction()
    object ApplyLLUIThemeToPOIViewFragmentStart: LLAction()
    object ApplyLLUIThemeToPOIViewFragmentFinish: LLAction()
    object ApplyLLUIThemeToNavigationRouteGuidanceFragmentStart: LLAction()
    object ApplyLLUIThemeToNavigationRouteGuidanceFragmentFinish: LLAction()
    object ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentStart: LLAction()
    object ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentFinish: LLAction()

    /* Custom actions */
    data class SetCustomActionsStart(val customActions: List<CustomAction>):LLActionStart()
    object SetCustomActionsFinish: LLActionFinish()

    object PrepareInBackground: LLAction()

    object ShowNewVenueVersionAvailableStart: LLActionStart()
    object ShowNewVenueVersionAvailableFinish: LLActionFinish()

    object HideNewVenueVersionAvailableStart: LLActionStart()
    object HideNewVenueVersionAvailableFinish: LLActionFinish()
}
