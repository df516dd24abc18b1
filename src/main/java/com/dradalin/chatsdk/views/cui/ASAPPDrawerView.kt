/*
 * Renders a collapsible drawer from a component's JSON content: a label title row with a caret,
 * and a body view below it that is hidden or shown. The component constructor parses the
 * "titleView" and "expandedView" sub-objects. It calls initView only when the title is a LABEL and
 * the body parses, and binding and the child views are initialized only on that path. Taps on the
 * title row or the caret flip isExpanded and run expand or collapse. Those animate the body's
 * height and rotate the caret, and the animating flag drops further taps until the height
 * animation reports completion.
 */
package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.components.ComponentType
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.components.style.ComponentStyle
import com.dradalin.chatsdk.components.style.ComponentStyleInterface
import com.dradalin.chatsdk.components.style.ComponentStyleProperty
import com.dradalin.chatsdk.databinding.AsappDrawerLayoutBinding
import com.dradalin.chatsdk.srs.ASAPPViewChildrenAdapter
import com.dradalin.chatsdk.srs.ASAPPViewGroupInterface
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getAsColorFilter
import com.dradalin.chatsdk.utils.getTextBodyColor
import org.json.JSONObject

internal class ASAPPDrawerView : LinearLayout, Container, ComponentStyleInterface,
    ASAPPViewGroupInterface {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Builds the drawer from a component; content holds the title, the body and the optional
     * initial expanded state.
     */
    constructor(
        context: Context,
        component: Component,
        componentViewFactory: ComponentViewFactory
    ) : super(context) {
        component.content?.also { jsonObject ->
            this.component = component
            (getComponent(
                jsonObject,
                component,
                DRAWER_KEY_TITLE_VIEW
            )).takeIf {
                    // A missing or unparsable title gives a null type here, so the chain stops and
                    // nothing is inflated.
                    it?.type == ComponentType.LABEL
                }?.let { titleView ->
                    getComponent(
                        jsonObject,
                        component,
                        DRAWER_KEY_EXPANDED_VIEW
                    )?.also { expandedView ->
                        isExpanded = jsonObject.optBoolean(DRAWER_KEY_IS_EXPANDED, false)
                        initView(titleView, expandedView, componentViewFactory)
                    }
                }
        }
    }

    override val view: View = this
    override var childrenAdapter: ASAPPViewChildrenAdapter? = null
    override val childrenComponentViews = mutableListOf<ComponentViewInterface>()
    @VisibleForTesting
    lateinit var binding: AsappDrawerLayoutBinding
    private lateinit var expandedView: View
    private lateinit var titleView: View
    private lateinit var caretView: AppCompatImageView
    /**
     * Holds the target state: toggleDrawerExpand flips it before the animation starts.
     */
    private var isExpanded: Boolean = false
    private lateinit var component: Component
    /**
     * Set true when an animated expand or collapse starts and cleared only by the ASAPPUtil
     * completion callback; while true, toggleDrawerExpand ignores taps.
     */
    private var animating = false

    private fun initView(
        titleViewComponent: Component,
        expandedViewComponent: Component,
        componentViewFactory: ComponentViewFactory
    ) {
        // Attaches the inflated layout to this view, so drawerTitleContainer and drawerContainer
        // exist before the title, caret and body are added to them.
        binding = AsappDrawerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.drawerTitleContainer.setOnClickListener {
            toggleDrawerExpand()
        }
        // The adapter lists the title component first and then the expanded component.
        ASAPPViewChildrenAdapter().also { adapter ->
            adapter.add(titleViewComponent)
            adapter.add(expandedViewComponent)
            this.childrenAdapter = adapter
        }
        titleView = componentViewFactory.getView(context, titleViewComponent, this)
        expandedView = componentViewFactory.getView(context, expandedViewComponent, this)
        caretView = AppCompatImageView(context).apply {
            val context = this.context
            val drawableResourceId = R.drawable.ic_keyboard_arrow_down_24dp
            setImageDrawable(ContextCompat.getDrawable(context, drawableResourceId))
            // Tints the caret with the body text color.
            setColorFilter(context.getTextBodyColor().getAsColorFilter())
            setOnClickListener {
                toggleDrawerExpand()
            }
        }
        binding.drawerTitleContainer.addView(
            titleView,
            LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).also {
                // Weight 1 gives the title all leftover width, which pushes the weight-0 caret to
                // the end of the row at its own size.
                it.weight = 1f
            }
        )
        binding.drawerTitleContainer.addView(
            caretView,
            LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).also {
                it.weight = 0f
                it.leftMargin = resources.getDimensionPixelSize(R.dimen.asapp_drawer_padding)
            }
        )
        binding.drawerContainer.addView(
            expandedView,
            LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        )
        // Applies the initial state without animation: the body's visibility is set directly, and
        // the caret rotation runs with zero duration so it starts at the matching angle.
        if (isExpanded) {
            expand(animated = false)
        } else {
            collapse(animated = false)
        }
    }

    private fun toggleDrawerExpand() {
        if (animating) {
            return
        }
        // The flip happens before expand or collapse runs, so those methods see the new state.
        isExpanded = !isExpanded
        if (isExpanded) {
            expand()
        } else {
            collapse()
        }
    }

    /**
     * Without animation this hides the body with GONE; with animation it hands the height change
     * to ASAPPUtil over 200 ms. In both cases the caret plays the rotate-back animation with
     * fillAfter, so it keeps its end angle; the duration is 0 ms when not animated, so the caret
     * jumps to that angle. The content description names the action the next tap will perform.
     */
    private fun collapse(animated: Boolean = true) {
        if (!animated) {
            expandedView.visibility = View.GONE
        } else {
            animating = true
            ASAPPUtil.collapse(expandedView, DURATION_COLLAPSE_ANIMATION_MS) {
                animating = false
            }
        }
        val anim = AnimationUtils.loadAnimation(
            context,
            R.anim.asapp_animation_banner_rotate_back
        ).also {
            it.duration = if (!animated) 0L else DURATION_COLLAPSE_ANIMATION_MS
            it.fillAfter = true
        }
        caretView.startAnimation(anim)
        caretView.contentDescription = context.getString(R.string.asapp_expand)
    }

    /**
     * Mirror of collapse: it shows the body directly or animates it over 250 ms, and rotates the
     * caret forward so it keeps its end angle. The content description names the action the next
     * tap will perform.
     */
    private fun expand(animated: Boolean = true) {
        if (!animated) {
            expandedView.visibility = View.VISIBLE
        } else {
            animating = true
            ASAPPUtil.expand(expandedView, DURATION_EXPAND_ANIMATION_MS) {
                animating = false
            }
        }
        val anim = AnimationUtils.loadAnimation(
            context,
            R.anim.asapp_animation_banner_rotate_forward
        ).also {
            it.duration = if (!animated) 0L else DURATION_EXPAND_ANIMATION_MS
            it.fillAfter = true
        }
        caretView.startAnimation(anim)
        caretView.contentDescription = context.getString(R.string.asapp_collapse)
    }

    /**
     * Forces a full-width, wrap-height size by updating the existing layout params, or by creating
     * new ones when none are set yet, and stacks the children vertically.
     */
    override fun onViewStyleUpdated() {
        layoutParams?.also {
            it.width = LayoutParams.MATCH_PARENT
            it.height = LayoutParams.WRAP_CONTENT
        } ?: apply {
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
                layoutParams = it
            }
        }
        orientation = VERTICAL
    }

    /**
     * Pads only the title row, not the whole drawer, with each side resolved from the style.
     * Requires binding, so it works only on a drawer built through the component constructor.
     */
    fun setDrawerPadding(style: ComponentStyle) {
        binding.drawerTitleContainer.setPadding(
            getValue(
                style,
                this,
                ComponentStyleProperty.Property.PADDING_LEFT
            ),
            getValue(
                style,
                this,
                ComponentStyleProperty.Property.PADDING_TOP
            ),
            getValue(
                style,
                this,
                ComponentStyleProperty.Property.PADDING_RIGHT
            ),
            getValue(
                style,
                this,
                ComponentStyleProperty.Property.PADDING_BOTTOM
            ),
        )
    }

    companion object {
        private const val DRAWER_KEY_IS_EXPANDED = "isExpanded"
        private const val DRAWER_KEY_TITLE_VIEW = "titleView"
        private const val DRAWER_KEY_EXPANDED_VIEW = "expandedView"
        private const val DURATION_COLLAPSE_ANIMATION_MS = 200L
        private const val DURATION_EXPAND_ANIMATION_MS = 250L

        /**
         * Parses the sub-object stored under key, giving it the same container as the drawer's own
         * component.
         */
        private fun getComponent(
            jsonObject: JSONObject,
            component: Component,
            key: String
        ): Component? {
            return Component.fromJSON(jsonObject.optJSONObject(key), component.container)
        }

        // Padding in pixels for the given side, or 0 when the style does not define it
        private fun getValue(
            componentStyle: ComponentStyle,
            drawerView: ASAPPDrawerView,
            property: ComponentStyleProperty.Property
        ) = componentStyle.styleItemByType(property)?.getDpValueFromInt(drawerView.context) ?: 0
    }
}
