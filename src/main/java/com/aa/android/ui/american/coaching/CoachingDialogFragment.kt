/*
 * Shows the coaching pages as a full-screen dialog. onCreate sets the style, and onCreateView
 * inflates the layout and builds a pager adapter whose page count and pages come from the coaching
 * adapter. It then links the tab row to the pager and reports each page change to the coaching
 * adapter. Each page fragment gets its CoachItem before the pager attaches it, and
 * CoachScreenFragment.onCreate copies that item into its view model.
 */
package com.aa.android.ui.american.coaching

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.aa.android.ui.american.databinding.CoachingDialogLayoutBinding

/**
 * A full-screen dialog that pages through the coaching screens of [coachingAdapter] (one
 * [CoachScreenFragment] per [CoachItem], with a tab indicator); [onDismissed] runs when it closes.
 */
class CoachingDialogFragment(
    private val coachingAdapter: CoachingAdapter,
    private val onDismissed: () -> Unit = {}
) : DialogFragment() {

    // Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
    private var binding: CoachingDialogLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, which happens after onCreate and
        // before the view is created.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = CoachingDialogLayoutBinding.inflate(inflater, container, false)
        binding = layout
        // The child fragment manager keeps the pages inside this dialog. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed.
        layout.coachViewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = coachingAdapter.numberOfCoachingScreens

            // A new fragment for each position; for example, position 2 gets getItemAt(2). The
            // item is assigned before the pager adds the fragment, so the page's onCreate can read
            // it.
            override fun getItem(position: Int): Fragment =
                coachingAdapter.createFragmentInstance().also { it.item = coachingAdapter.getItemAt(position) }
        }
        // The tabs take their count and selection from the pager, so they need no setup of their
        // own.
        layout.coachVpTablayout.setupWithViewPager(layout.coachViewPager)
        layout.coachViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Runs for swipes and for tab taps, but not for the page shown first.
                coachingAdapter.logEventOnCoachScreenChange(position)
            }
        })
        return layout.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Base dismissal runs first, then the caller's callback.
        super.onDismiss(dialog)
        onDismissed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views, since the fragment can outlive its view.
        binding = null
    }
}
