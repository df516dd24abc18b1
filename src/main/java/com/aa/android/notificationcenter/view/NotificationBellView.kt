package com.aa.android.notificationcenter.view

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.aa.android.notificationcenter.databinding.NotificationcenterBellBinding
import com.aa.android.notificationcenter.v2.view.NotificationCenterFragment
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel

/**
 * The home screen's notification bell: a bell icon with a badge that shows while the notification
 * center holds unread messages. A click (or callOnClick, as deep links to the message center do)
 * opens the notification center over the current screen.
 */
class NotificationBellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: NotificationcenterBellBinding =
        NotificationcenterBellBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setOnClickListener { openNotificationCenter() }
    }

    /**
     * The badge follows the view model's unread state for as long as the owner is alive.
     */
    fun setViewModel(owner: LifecycleOwner, viewModel: NotificationCenterViewModel) {
        binding.lifecycleOwner = owner
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }

    private fun openNotificationCenter() {
        val activity = findActivity() ?: return
        val manager = activity.supportFragmentManager
        // One notification center at a time; its back button pops this entry again.
        if (manager.isStateSaved || manager.findFragmentByTag(FRAGMENT_TAG) != null) {
            return
        }
        manager.beginTransaction()
            .add(android.R.id.content, NotificationCenterFragment(), FRAGMENT_TAG)
            .addToBackStack(FRAGMENT_TAG)
            .commit()
    }

    private fun findActivity(): FragmentActivity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is FragmentActivity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }

    private companion object {
        const val FRAGMENT_TAG = "NotificationCenterFragment"
    }
}
