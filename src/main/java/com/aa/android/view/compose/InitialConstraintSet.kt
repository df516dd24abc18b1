/*
 * Lays out the starting state: the logo is centered and visible, the login button is centered but
 * hidden, and the other three elements are chained below it or pinned to the bottom, all hidden.
 */
package com.aa.android.view.compose

import androidx.constraintlayout.compose.ConstraintSetScope

internal object InitialConstraintSet : (ConstraintSetScope) -> Unit {
  override fun invoke(constraintSet: ConstraintSetScope) {
    val americanLogo = constraintSet.createRefFor("americanLogo")
    val loginButton = constraintSet.createRefFor("loginButton")
    val continueAsGuestButton = constraintSet.createRefFor("continueAsGuestButton")
    val joinAAdvantageButton = constraintSet.createRefFor("joinAAdvantageButton")
    val privacyPolicyLink = constraintSet.createRefFor("privacyPolicyLink")
    constraintSet.apply {
      constrain(loginButton, CenteredInvisible)
      constrain(americanLogo, CenteredOnParent)
      // Chaining works while the login and continue-as-guest anchors are hidden, because Invisible
      // keeps their measured size and position.
      constrain(continueAsGuestButton, BelowLoginButton(loginButton))
      constrain(joinAAdvantageButton, BelowContinueAsGuest(continueAsGuestButton))
      constrain(privacyPolicyLink, BottomAlignedToParent)
    }
  }
}
