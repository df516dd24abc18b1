/*
 * Presents the landing screen in Compose and routes each of its four UI events to a private
 * handler. Login starts the SSO flow with the injected PKCE store. Guest saves the guest choice
 * and replaces this screen with home. Join tracks an enroll event and opens enrollment for a
 * result. Privacy opens the privacy mobile link. A successful enrollment result closes this
 * screen, and any other result goes to the base class.
 */
package com.aa.android.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import com.aa.android.aabase.di.Injectable
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType
import com.aa.android.home.view.HomeActivity
import com.aa.android.model.enums.MobileLink
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.BusinessUtils
import com.aa.android.util.MobileLinksManager
import com.aa.android.view.compose.LandingPageScreen
import com.aa.authentication2.sso.SsoUtils
import com.aa.authentication2.sso.store.PkceStore
import com.aa.data2.loyalty.sso.model.LandingPageUIEvent
import javax.inject.Inject

class LandingPageActivity : AmericanActivity(), Injectable {

  @Inject
  lateinit var pkceStore: PkceStore

  override fun onCreate(savedInstanceState: Bundle?) {
    // Laying out behind the system bars, together with the transparent bar colors set below, lets
    // the Compose content draw edge to edge.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    super.onCreate(savedInstanceState)

    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT

    setContent {
      LandingPageScreen(onUIEvent = { uiEvent ->
        when (uiEvent) {
          is LandingPageUIEvent.LoginClicked -> {
            onLoginClicked()
          }

          is LandingPageUIEvent.ContinueAsGuestClicked -> {
            onContinueAsGuestClicked()
          }

          is LandingPageUIEvent.JoinAAdvantageClicked -> {
            onJoinAAdvantageClicked()
          }

          is LandingPageUIEvent.PrivacyPolicyClicked -> {
            onPrivacyPolicyClicked()
          }
        }
      })
    }
  }

  private fun onLoginClicked() {
    SsoUtils.launchSsoFlow(this, pkceStore)
  }

  private fun onContinueAsGuestClicked() {
    // The guest flag is saved before home is launched, and finish removes the landing page from
    // the back stack so Back does not return to it.
    BusinessUtils.get().setContinueAsGuestSelectedProperty(this@LandingPageActivity, true)
    startActivity(Intent(this@LandingPageActivity, HomeActivity::class.java))
    finish()
  }

  private fun onJoinAAdvantageClicked() {
    EventUtils.trackEvent(Event.UserAction(UserActionType.ENROLL_CLICKED, null))
    val enrollIntent = Intent(this@LandingPageActivity, EnrollmentActivity::class.java)
    enrollIntent.putExtra("com.aa.android.enrollFromLogin", true)
    // The result comes back to onActivityResult under REQUEST_CODE_ENROLLMENT.
    startActivityForResult(enrollIntent, REQUEST_CODE_ENROLLMENT)
  }

  private fun onPrivacyPolicyClicked() {
    MobileLinksManager.startMobileLinkActivity(
      this@LandingPageActivity,
      MobileLink.PRIVACY_POLICY,
      true,
      getString(com.aa.android.R.string.privacy_policy)
    )
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Only a completed enrollment closes the landing page. A cancelled or failed one leaves it
    // showing.
    if (requestCode == REQUEST_CODE_ENROLLMENT && resultCode == RESULT_OK) {
      finish()
    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  companion object {
    private const val REQUEST_CODE_ENROLLMENT = 9374
  }
}
