/*
 * Vertical container whose first child is a toggle, opening and closing the rest by animating its
 * own height between the toggle's height and its full measured height. On the first pre-draw, each
 * constructor captures both heights, applies the starting state, and wires the toggle's click to
 * one animator. That animator fades child 1, resizes the layout and turns any RotateDrawable on
 * the toggle. The end callback keeps isCollapsed current, and isAnimating blocks clicks during a
 * run.
 */
package com.aa.android.ui.american.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.RotateDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.doOnPreDraw

import com.aa.android.ui.american.R

import kotlin.math.roundToInt

/**
 * A simple container view that, with the exception of the first view which is considered the
 * DropdownButton view, will expand/collapse when the DropdownButton view is clicked. This view
 * should contain a DropdownButton view as the first view underneath it, i.e. index 0.
 */
class ExpandingDropdownView : LinearLayout {
    /**
     * Only this child is faded; any later children are hidden solely by the height change.
     */
    internal var expandedView: View? = null
    internal var rotateDrawable: RotateDrawable? = null
    /**
     * Overwritten from the XML attribute in the attribute constructors, then by each finished
     * animation.
     */
    internal var isCollapsed: Boolean = true
    internal var isAnimating: Boolean = false

    constructor(context: Context) : super(context) {

        orientation = LinearLayout.VERTICAL

        // Deferred until children are measured; doOnPreDraw fires once, so both heights are fixed
        // from then on.
        doOnPreDraw {
            val dropdownButton = getChildAt(0)
            expandedView = getChildAt(1)

            // Without both a toggle and content nothing is animated and no click listener is set.
            if (dropdownButton == null || expandedView == null) {
                return@doOnPreDraw
            }

            rotateDrawable = getRotateDrawable(dropdownButton)

            // The container is measured with content shown, so its height is the expanded size and
            // the toggle's is the collapsed size.
            val expandedHeight = measuredHeight
            val collapsedHeight = dropdownButton.measuredHeight
            initializeViewState(collapsedHeight, expandedHeight, isCollapsed)
            // Layout preview still shows the initial state but gets no animator or click handling.
            if (!isInEditMode) {
                val animator = createExpandingAnimator(collapsedHeight, expandedHeight)
                dropdownButton.setOnClickListener {
                    if (!isAnimating) {
                        // One animator serves both ways: start plays 0 to 1 to expand, reverse
                        // plays 1 to 0 to collapse.
                        if (isCollapsed) animator.start() else animator.reverse()
                    }
                }
            }
        }
    }

    /**
     * Same pre-draw setup as the one-argument constructor, plus reading XML attributes.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {

        orientation = LinearLayout.VERTICAL

        doOnPreDraw {
            val dropdownButton: View? = getChildAt(0)
            expandedView = getChildAt(1)

            if (dropdownButton == null || expandedView == null) {
                return@doOnPreDraw
            }

            rotateDrawable = getRotateDrawable(dropdownButton)

            val expandedHeight = measuredHeight
            val collapsedHeight = dropdownButton.measuredHeight
            initializeViewState(collapsedHeight, expandedHeight, isCollapsed)
            if (!isInEditMode) {
                val animator = createExpandingAnimator(collapsedHeight, expandedHeight)
                dropdownButton.setOnClickListener {
                    if (!isAnimating) {
                        if (isCollapsed) animator.start() else animator.reverse()
                    }
                }
            }
        }

        // Runs before the queued pre-draw callback, so initializeViewState applies the XML
        // isCollapsed value.
        updateAttributes(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        orientation = LinearLayout.VERTICAL

        doOnPreDraw {
            val dropdownButton = getChildAt(0)
            expandedView = getChildAt(1)

            if (dropdownButton == null || expandedView == null) {
                return@doOnPreDraw
            }

            rotateDrawable = getRotateDrawable(dropdownButton)

            val expandedHeight = measuredHeight
            val collapsedHeight = dropdownButton.measuredHeight
            initializeViewState(collapsedHeight, expandedHeight, isCollapsed)
            if (!isInEditMode) {
                val animator = createExpandingAnimator(collapsedHeight, expandedHeight)
                dropdownButton.setOnClickListener {
                    if (!isAnimating) {
                        if (isCollapsed) animator.start() else animator.reverse()
                    }
                }
            }
        }

        updateAttributes(context, attributeSet)
    }

    /**
     * This method returns a ValueAnimator that is used to expand/collapse the ExpandingDropdownView.
     * It smoothly animates the height and alpha of the expanded content view, as well as the rotation
     * of the container's first child.
     *
     * @return The ValueAnimator that performs the height and alpha changes based on the attribute
     * of the ExpandingDropdownView.
     */
    internal fun createExpandingAnimator(collapsedHeight: Int, expandedHeight: Int): ValueAnimator {
        // Example: a 48 px toggle and 248 px full height give a distance of 200.
        val animationDistance = expandedHeight - collapsedHeight

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    isAnimating = true
                }

                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    // Reverse runs end at fraction 0 and leave the view collapsed; forward runs
                    // leave it expanded.
                    isCollapsed = isReverse
                    isAnimating = false
                }
            })
            addUpdateListener {
                val fraction = it.animatedValue as Float
                expandedView?.alpha = fraction
                // Reassigning layoutParams requests a new layout; at fraction 0.5 in the example
                // the height is 48 + 100 = 148.
                layoutParams = this@ExpandingDropdownView.layoutParams.apply {
                    this.height = collapsedHeight + (animationDistance * fraction).roundToInt()
                }
                // RotateDrawable levels span 0 to 10000 between its from and to angles, so the
                // icon turns in step with the height.
                rotateDrawable?.level = (fraction * 10000).roundToInt()
            }
        }

        return animator
    }

    internal fun getRotateDrawable(view: View): RotateDrawable? {
        val rotateDrawable: RotateDrawable?
        rotateDrawable = when (view) {
            is TextView -> {
                // Searches start, top, end and bottom drawables and takes the first
                // RotateDrawable; null slots fail the type filter.
                view.compoundDrawablesRelative.filterIsInstance<RotateDrawable>().firstOrNull()
            }
            else -> return null
        }
        return rotateDrawable
    }

    /**
     * Initializes a view's state based on the boolean indicator of collapsed or expanded.
     */
    internal fun initializeViewState(
        collapsedHeight: Int,
        expandedHeight: Int,
        isCollapsed: Boolean
    ) {
        // Uses the same values the animator has at fraction 0 or 1, so the first animation starts
        // without a jump.
        val height = if (isCollapsed) collapsedHeight else expandedHeight
        val alpha = if (isCollapsed) 0f else 1f
        val rotationLevel = if (isCollapsed) 0 else 10000
        layoutParams = layoutParams.apply { this.height = height }
        expandedView?.alpha = alpha
        rotateDrawable?.level = rotationLevel
    }

    private fun updateAttributes(context: Context, attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ExpandingDropdownView, 0, 0
        ).apply {
            try {
                // Defaults to collapsed when the attribute is absent.
                isCollapsed =
                    getBoolean(R.styleable.ExpandingDropdownView_isCollapsed, true)
            } finally {
                // Recycling in finally returns the TypedArray even if reading throws.
                recycle()
            }
        }
    }
}
