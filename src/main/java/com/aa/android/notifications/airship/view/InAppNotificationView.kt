/*
 * A banner view that inflates its data-bound layout and rests translated above its own top edge.
 * It slides down on show and back up on hide or hideAndThen, each in a 500 ms animation. Each call
 * posts its animation to the view's message queue, so the animation runs after layout, when the
 * height is known. Touches go to a gesture detector that setup builds, which forwards confirmed
 * taps and fast upward flings to the view model. Because of this, setup must be called before the
 * view receives any touch.
 */
package com.aa.android.notifications.airship.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.LifecycleOwner
import com.aa.android.notifications.R
import com.aa.android.notifications.airship.viewmodel.InAppNotificationViewModel
import com.aa.android.notifications.databinding.InAppNotificationBinding

class InAppNotificationView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    private val TAG = InAppNotificationView::class.simpleName

    private lateinit var gestureListener: GestureDetectorCompat

    private lateinit var binding: InAppNotificationBinding

    private lateinit var viewModel: InAppNotificationViewModel

    init {
        // Passing this view as the parent, with attach set to true, puts the inflated layout
        // inside the frame layout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.in_app_notification,
            this,
            true
        )

        // Start hidden above the top edge once the height is known
        post { moveOffscreen() }
    }

    // Setting the lifecycle owner lets the layout's binding expressions update from the view
    // model's LiveData.
    fun setup(viewModel: InAppNotificationViewModel, lifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel
        this.gestureListener =
            GestureDetectorCompat(context, GestureListener(context, viewModel))

        binding.viewmodel = viewModel
        binding.lifecycleOwner = lifecycleOwner


    }

    // Visibility is restored at the start of the animation, since a hide leaves the view GONE, and
    // translationY 0 is the resting position.
    private fun runShowAnimation() {
        animate()
            .setDuration(500)
            .setInterpolator(LinearOutSlowInInterpolator())
            .withStartAction { finishShow() }
            .translationY(0f)
            .start()
    }

    // Slides up by the full height: a 120 px banner ends at translationY -120, then becomes GONE.
    private fun runHideAnimation() {
        animate()
            .setDuration(500)
            .setInterpolator(AccelerateInterpolator())
            .translationY(-height.toFloat())
            .withEndAction { finishHide() }
            .start()
    }

    // endAction runs only after the view is GONE, so the caller's work sees the final hidden
    // state.
    private fun runHideAnimationThen(endAction: Runnable) {
        animate()
            .setDuration(500)
            .setInterpolator(AccelerateInterpolator())
            .translationY(-height.toFloat())
            .withEndAction {
                finishHideAndThen()
                endAction.run()
            }
            .start()
    }

    private fun finishHideAndThen() {
        visibility = View.GONE
    }

    private fun finishHide() {
        visibility = View.GONE
    }

    private fun finishShow() {
        visibility = View.VISIBLE
    }

    private fun moveOffscreen() {
        translationY = -height.toFloat()
    }

    fun hide() {
        post { runHideAnimation() }
    }

    fun hideAndThen(endAction: Runnable) {
        post { runHideAnimationThen(endAction) }
    }

    // The result is always true here because onDown returns true, which keeps the rest of each
    // gesture coming to this view.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureListener.onTouchEvent(event)
    }

    fun show() {
        post { runShowAnimation() }
    }

    class GestureListener(val context: Context, var viewModel: InAppNotificationViewModel) :
        GestureDetector.SimpleOnGestureListener() {
        private val TAG = GestureListener::class.simpleName

        /**
         * Claiming the down event is what lets the detector receive the later events it needs to
         * recognize flings and taps.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        /**
         * Velocity is in pixels per second and negative Y is upward, so -1500 dismisses the
         * banner, while -800 or any downward fling is ignored.
         */
        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // A fast upward swipe dismisses the banner
            if (velocityY < -1000) viewModel.onDismiss()
            return true
        }

        /**
         * A confirmed single tap fires only once a double tap is ruled out, and it hands the click
         * to the view model.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            this.viewModel.onClick(context)
            return super.onSingleTapConfirmed(e)
        }
    }


}
