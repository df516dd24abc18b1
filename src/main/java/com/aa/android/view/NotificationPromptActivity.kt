/*
 * Asks the user to enable notifications with a two-step phone animation and Allow and Not now
 * buttons. onCreate inflates the binding, which every later step reads, and starts the animation
 * chain. The phone image slides up, and its end listener then shows a split phone with a
 * notification that slides down. On Android 13 and newer, Allow requests POST_NOTIFICATIONS, and
 * onRequestPermissionsResult configures push if it is granted. On older versions Allow opens the
 * app's settings page instead. Each of these paths, like Not now, closes the prompt.
 */
package com.aa.android.view

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.aa.android.R
import com.aa.android.databinding.ActivityNotificationPromptBinding
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType
import com.aa.android.notifications.airship.analytics.AirshipManager
import com.aa.android.ui.american.view.AmericanActivity

class NotificationPromptActivity : AmericanActivity() {
  lateinit var binding: ActivityNotificationPromptBinding
  /**
   * Both animators share this interpolator. It is created in onCreate before the first animation
   * starts, so it is set whenever an animator uses it.
   */
  var mFastOutSlowInInterpolator: FastOutSlowInInterpolator? = null
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The binding is inflated with no parent and then set as the content view. It must be assigned
    // before the animation reads phoneImage.
    binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_notification_prompt, null, false)
    setContentView(binding.root)

    mFastOutSlowInInterpolator = FastOutSlowInInterpolator()

    binding.allowBtn.setOnClickListener { onAllowClick() }
    binding.notNowBtn.setOnClickListener { finish() }

    beginPhoneImageTransitionUp()

    EventUtils.trackEvent(Event.ScreenView(Screen.ENABLE_NOTIFICATION_PROMPT, null))
  }

  private fun onAllowClick() {
    // Check if we are running Android Tiramisu or newer - if so request the new permission
    // that allows us to post notifications
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // The answer arrives in onRequestPermissionsResult with code 248, and the prompt stays open
      // until then.
      requestPermissions(arrayOf<String?>(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE_NOTIFICATION_PERMISSION)
    } else {
      // If we are running an Android lower than Tiramisu - just send the user to the app's settings
      val intent = Intent()
      intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
      // A package URI built from this app's own package name makes the settings intent open this
      // app's details page.
      val uri = Uri.fromParts("package", getPackageName(), null)
      intent.setData(uri)
      intent.addCategory(Intent.CATEGORY_DEFAULT)
      // The ALLOW_NOTIFICATION event is tracked only on this settings path. The permission path
      // records no user action here.
      EventUtils.trackEvent(Event.UserAction(UserActionType.ALLOW_NOTIFICATION, null))
      startActivity(intent)
      finish()
    }
  }

  private fun beginPhoneImageTransitionUp() {
    // The slide distance equals the drawable's intrinsic height, so the image rises by its own
    // height. For example, a 300 px drawable ends at translationY -300.
    val distance = binding.phoneImage.getDrawable().getIntrinsicHeight().toFloat()

    val phoneImageTransition = ObjectAnimator.ofFloat(binding.phoneImage, "translationY", 0f, -distance)
    phoneImageTransition.setDuration(TRANSITION_UP_DURATION.toLong())
    phoneImageTransition.setRepeatCount(0)
    phoneImageTransition.setInterpolator(mFastOutSlowInInterpolator)
    // The image waits 1000 ms and then rises for 1500 ms, so the second step is reached about 2500
    // ms after start.
    phoneImageTransition.setStartDelay(INITIAL_DELAY.toLong())
    phoneImageTransition.addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animation: Animator) {
      }

      override fun onAnimationEnd(animation: Animator) {
        // Only the end callback does any work, chaining into the notification slide.
        beginNotificationTransitionDown()
      }

      override fun onAnimationCancel(animation: Animator) {
      }

      override fun onAnimationRepeat(animation: Animator) {
      }
    })

    phoneImageTransition.start()
  }

  private fun beginNotificationTransitionDown() {
    // The single phone image is hidden, and the separate bottom and top pieces plus the
    // notification image are shown for the downward slide.
    binding.phoneImage.setVisibility(View.INVISIBLE)
    binding.phoneImageBottom.setVisibility(View.VISIBLE)
    binding.notificationImage.setVisibility(View.VISIBLE)
    binding.phoneImageTop.setVisibility(View.VISIBLE)

    // The notification moves down by its own height plus 4 px. For example, a 120 px drawable
    // travels 124 px.
    val distance = (binding.notificationImage.getDrawable().getIntrinsicHeight() + 4).toFloat()

    val notificationTransition = ObjectAnimator.ofFloat(binding.notificationImage, "translationY", 0f, distance)
    notificationTransition.setDuration(TRANSITION_DOWN_DURATION.toLong())
    notificationTransition.setRepeatCount(0)
    notificationTransition.setInterpolator(mFastOutSlowInInterpolator)
    // It starts after a 500 ms pause and runs for 450 ms, finishing about 3450 ms after the first
    // animator started.
    notificationTransition.setStartDelay(PAUSE_IN_BETWEEN_TRANSITIONS.toLong())

    notificationTransition.start()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    if (requestCode == REQUEST_CODE_NOTIFICATION_PERMISSION) {
      // An empty grantResults, as when the request is interrupted, counts as not granted, but the
      // prompt still closes.
      if (grantResults.size != 0 && grantResults.get(0) == PackageManager.PERMISSION_GRANTED) {
        // If a user granted us permission to show notifications - configure notifications
        AirshipManager.configurePush()
      }
      // After we request notification permission close the prompt
      finish()
    }
    // The base handler runs for every request code, including this one.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  companion object {
    private const val REQUEST_CODE_NOTIFICATION_PERMISSION = 248
    private const val INITIAL_DELAY = 1000
    private const val TRANSITION_UP_DURATION = 1500
    private const val PAUSE_IN_BETWEEN_TRANSITIONS = 500
    private const val TRANSITION_DOWN_DURATION = 450
  }
}
