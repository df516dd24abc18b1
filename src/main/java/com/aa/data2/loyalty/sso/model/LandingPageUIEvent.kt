/*
 * Singleton user actions from the landing page in a sealed set, so handlers can match them
 * exhaustively.
 */
package com.aa.data2.loyalty.sso.model

sealed class LandingPageUIEvent{
    object JoinAAdvantageClicked: LandingPageUIEvent()
    object LoginClicked: LandingPageUIEvent()
    object PrivacyPolicyClicked: LandingPageUIEvent()
    object ContinueAsGuestClicked: LandingPageUIEvent()
}
