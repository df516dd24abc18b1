/*
 * Attaches an overlay fragment to an activity under the given tag, reusing a fragment already
 * registered under that tag or building one otherwise. The tag chooses the container: maintenance
 * outage tags use maintenance_content, and other tags use content_frame or, if it is absent, the
 * system content view. Pending transactions are executed at once, so the returned fragment is
 * already added.
 */
package com.aa.android.maintenance

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import com.aa.android.R
import com.aa.android.overlay.view.OverlayFragment

@StabilityInferred(parameters = 0)
object MaintenanceMessagesUtil {

    fun <T : OverlayFragment> addOverlayFragment(
        activity: FragmentActivity,
        builder: OverlayFragment.Builder<T>,
        tag: String,
        visible: Boolean
    ): T {
        val fragmentManager = activity.supportFragmentManager
        var fragment = fragmentManager.findFragmentByTag(tag) as OverlayFragment?
        val content = activity.findViewById(android.R.id.content) as FrameLayout
        val contentFrame = activity.findViewById<ViewGroup>(R.id.content_frame)
        val stubContent = if (tag.contains("com.aa.android.MaintenanceOutageFragment")) {
            activity.findViewById<FrameLayout>(R.id.maintenance_content).id
        } else {
            if (contentFrame == null) content.id else contentFrame.id
        }

        if (fragment == null) {
            fragment = builder.build(activity)!!
            // The visible flag is applied only to a newly built fragment, so a fragment found by
            // tag keeps its current visibility.
            fragment.isVisible = visible
        }

        if (!fragment.isAdded) {
            fragmentManager.beginTransaction()
                .add(stubContent, fragment, tag)
                .commit()
            fragmentManager.executePendingTransactions()
        }
        return fragment as T
    }
}
