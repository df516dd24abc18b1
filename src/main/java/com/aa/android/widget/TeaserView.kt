/*
 * A scrolling container that lives inside a bottom sheet. It hosts a fragment in teaser_container
 * and drives the sheet's BottomSheetBehavior to expand, collapse, show or hide it. Every access to
 * the behavior goes through bottomSheet, which pushes allowDragging to an AABottomSheetBehavior.
 * The state callback is installed on the first layout pass, and a positive forcedState makes user
 * drags snap back to that state. setContentFragment swaps in the fragment, and once the
 * transaction commits it makes the view visible with the sheet hidden.
 */
package com.aa.android.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.aa.android.teaser.TeaserViewModel
import com.aa.android.ui.general.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback

class TeaserView @JvmOverloads constructor(context: Context, attrs: AttributeSet,
                                           defStyleAttr: Int = 0) : NestedScrollView(context, attrs, defStyleAttr) {
    companion object {
        private val TAG = TeaserView::class.java.simpleName
        /**
         * This is the fraction of the peek height that isCollapsed allows as tolerance while the
         * sheet is being dragged.
         */
        private const val COLLAPSED_FUDGE_FACTOR = .1f
    }

    /**
     * The setter pushes the value to the current behavior, and bottomSheet applies it again on
     * every later lookup.
     */
    var allowDragging = true
        set(allow) {
            field = allow
            val behavior = bottomSheet()
            if (behavior is AABottomSheetBehavior) {
                behavior.allowDragging = allow
            }
        }

    /**
     * -1 means no forced state. Setting any other value applies it at once through updateState.
     */
    var forcedState = -1
        set(forcedState) {
            field = forcedState
            if (field != -1) {
                updateState(field)
            }
        }

    private val mInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    private lateinit var container: ViewGroup
    var bottomSheetCallback: BottomSheetCallback? = null
    private var callbacksSetup = false // Need to wait for layout
    private var mLastBehaviorState: Int = 0

    /**
     * BottomSheetBehavior.from throws when this view's layout params carry no BottomSheetBehavior,
     * so the callback is attached here on the first layout rather than in init.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (!callbacksSetup) {
            callbacksSetup = true // Only once
            setupBottomSheetCallbacks()
        }
    }

    fun isCollapsed(): Boolean {
        val behavior = bottomSheet()
        if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            return true
        } else if (behavior.state == BottomSheetBehavior.STATE_DRAGGING) {
            // While dragging, counts as collapsed when y is within 10% of the peek height of the
            // collapsed position (parent height minus peek). For example, with a peek of 200, y
            // must be within 20 of that position, exclusive.
            val collapsedY = (parent as View).height - behavior.peekHeight
            return Math.abs(collapsedY - y) < behavior.peekHeight * COLLAPSED_FUDGE_FACTOR
        }

        return false
    }

    fun isExpanded(): Boolean {
        return bottomSheet().state == BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * A null view model, or one without a fragment class, only hides this view. A fragment already
     * registered under the same tag is reused; otherwise newInstance builds a new one through its
     * no-argument constructor.
     */
    fun setContentFragment(fm: FragmentManager, viewModel: TeaserViewModel?) {
        if (viewModel == null || viewModel.fragmentClass == null) {
            visibility = View.GONE
            return
        }

        allowDragging = viewModel.allowDragging
        var fragment: Fragment? = fm.findFragmentByTag(viewModel.tag)
        if (fragment === null) {
            fragment = viewModel.fragmentClass?.newInstance()
        }

        if (fragment != null) {
            // runOnCommit runs once the replace has been applied, so the view becomes visible
            // already in the hidden state. A later show or expand is what reveals it.
            fm.beginTransaction()
                .replace(R.id.teaser_container, fragment, viewModel.tag)
                .runOnCommit {
                    visibility = View.VISIBLE
                    hide()
                }
                .commit()
        }
    }

    private fun setupBottomSheetCallbacks() {
        val behavior = bottomSheet()
        behavior.setBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                bottomSheetCallback?.onStateChanged(bottomSheet, newState)
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.isHideable = true
                }

                // With a positive forcedState, a drag started by the user is set straight back to
                // that state. The default of -1 skips this, and so does 0.
                if (forcedState > 0 && newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.state = forcedState
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                bottomSheetCallback?.onSlide(bottomSheet, slideOffset)
            }
        })
    }

    /**
     * The expanded state fills the parent's height, and every other state wraps the content.
     * Hideable is turned on before HIDDEN is set, because the behavior does not hide a sheet that
     * is not hideable.
     */
    private fun updateState(newState: Int) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        val behavior = bottomSheet()

        if(newState == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.isHideable = true
        }

        behavior.state = newState

        mLastBehaviorState = newState
    }

    fun expand() {
        updateState(BottomSheetBehavior.STATE_EXPANDED)
    }

    fun collapse() {
        // The content scrolls back to the top before the sheet shrinks, so the collapsed peek
        // shows the start of the content.
        scrollTo(0, 0)
        updateState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * This does the same as collapse but keeps the current scroll position.
     */
    fun show() {
        updateState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    fun hide() {
        updateState(BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * The behavior is looked up from this view's layout params on every call, so this works only
     * after the view is placed in a parent that supplies a BottomSheetBehavior.
     */
    private fun bottomSheet(): BottomSheetBehavior<TeaserView> {
        val behavior = BottomSheetBehavior.from(this)
        if(behavior is AABottomSheetBehavior) {
            behavior.allowDragging = allowDragging
        }
        return behavior
    }

    init {
        // fillViewport stretches short content to the full height of the scroll view.
        setBackgroundColor(Color.TRANSPARENT)
        isFillViewport = true

        // Inflate and save references to various children views
        mInflater.inflate(R.layout.teaser_layout, this, true)
        container = findViewById(R.id.teaser_container)

        // Taps are ignored while the view is disabled. Otherwise any tap on the view expands the
        // sheet.
        setOnClickListener {
            if (!isEnabled) {
                return@setOnClickListener
            }

            expand()
        }
    }
}
