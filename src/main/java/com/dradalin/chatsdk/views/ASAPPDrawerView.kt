/*
 * Builds a collapsible drawer from a component's JSON content: a label title with a caret beside
 * it, and a body that expands and collapses, both views created through the component view
 * factory. The component constructor reads the title, body and initial expanded flag. It then
 * calls initView, which inflates the layout, wires the title row and caret to toggleDrawerExpand,
 * and applies the starting state without animation. toggleDrawerExpand flips isExpanded and calls
 * expand or collapse, which animate the body through ASAPPUtil and rotate the caret. The shared
 * animating flag makes taps do nothing while an animated change runs.
 */
package com.dradalin.chatsdk.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.components.ComponentType
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.srs.ASAPPSrsStyle
import com.dradalin.chatsdk.srs.ASAPPStyleInterface
import com.dradalin.chatsdk.srs.ASAPPViewChildrenAdapter
import com.dradalin.chatsdk.srs.ASAPPViewGroupInterface
import com.dradalin.chatsdk.utils.ASAPPUtil
import org.json.JSONObject

// Component view that manages expanding and collapsing the drawer content.
class ASAPPDrawerView :
    LinearLayout,
    ASAPPStyleInterface,
    ASAPPViewGroupInterface,
    Container {

    /**
     * Keys read from the component's content JSON, and the body and caret animation lengths for
     * each direction.
     */
    companion object {

        private const val DRAWER_KEY_TITLE_VIEW = "titleView"
        private const val DRAWER_KEY_EXPANDED_VIEW = "expandedView"
        private const val DRAWER_KEY_IS_EXPANDED = "isExpanded"

        private const val DURATION_COLLAPSE_ANIMATION_MS = 200L
        private const val DURATION_EXPAND_ANIMATION_MS = 250L
    }

    override val view: View = this
    /**
     * Assigned only in initView, where it holds the title component and then the body component.
     */
    override var childrenAdapter: ASAPPViewChildrenAdapter? = null
    override val childrenComponentViews = mutableListOf<ComponentViewInterface>()

    private var component: Component? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, component: Component, componentViewFactory: ComponentViewFactory) : super(context) {
        // Builds a child component from the named sub-object of json, passing on the parent's
        // class styles and container.
        fun getComponentFromKey(
            key: String,
            json: JSONObject?,
            parentComponent: Component
        ): Component? {
            return Component.fromJSON(json?.optJSONObject(key), parentComponent.classStyles, parentComponent.container)
        }

        // validation of json data
        val json = component.content ?: return
        this.component = component
        val titleViewComponent: Component =
            getComponentFromKey(DRAWER_KEY_TITLE_VIEW, json, component)
                ?.takeIf { it.type == ComponentType.LABEL } ?: return
        val expandedViewComponent = getComponentFromKey(DRAWER_KEY_EXPANDED_VIEW, json, component) ?: return
        // Defaults to collapsed when the key is absent.
        isExpanded = json.optBoolean(DRAWER_KEY_IS_EXPANDED, false)

        initView(titleViewComponent, expandedViewComponent, componentViewFactory)
    }

    /* Drawer views */

    private lateinit var titleView: View
    private lateinit var expandedView: View
    private lateinit var caretView: AppCompatImageView

    private fun initView(
        titleViewComponent: Component,
        expandedViewComponent: Component,
        componentViewFactory: ComponentViewFactory
    ) {
        // Inflates into this view, so the findViewById lookups below resolve the drawer's own
        // title and body containers.
        LayoutInflater.from(context).inflate(R.layout.asapp_drawer_layout, this)

        // Both the title row and the caret call toggleDrawerExpand, so a tap on either toggles the
        // drawer.
        findViewById<LinearLayout>(R.id.drawerTitleContainer).setOnClickListener {
            toggleDrawerExpand()
        }

        val childrenAdapter = ASAPPViewChildrenAdapter()
        childrenAdapter.add(titleViewComponent)
        childrenAdapter.add(expandedViewComponent)
        this.childrenAdapter = childrenAdapter

        // Each child view is built by the factory with this drawer passed as its parent container.
        titleView = componentViewFactory.getView(context, titleViewComponent, this)
        expandedView = componentViewFactory.getView(context, expandedViewComponent, this)

        caretView = AppCompatImageView(context).apply {
            setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_down_24dp)
            )
            setOnClickListener {
                toggleDrawerExpand()
            }
        }

        // The title gets weight 1 and the caret weight 0, so any spare space in the row goes to
        // the title.
        val titleLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        titleLayoutParams.weight = 1f
        findViewById<LinearLayout>(R.id.drawerTitleContainer).addView(titleView, titleLayoutParams)
        val caretLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        caretLayoutParams.weight = 0f
        caretLayoutParams.leftMargin = resources.getDimensionPixelSize(R.dimen.asapp_drawer_padding)
        findViewById<LinearLayout>(R.id.drawerTitleContainer).addView(caretView, caretLayoutParams)
        val contentLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        findViewById<LinearLayout>(R.id.drawerContainer).addView(expandedView, contentLayoutParams)

        // The starting state is applied with animated set to false. The body visibility is set
        // directly and the caret rotation runs with zero duration.
        if (isExpanded) {
            expand(false)
        } else {
            collapse(false)
        }
    }

    /* Drawer controls */

    private var animating = false
    private var isExpanded: Boolean = false

    /**
     * Taps are ignored while an animation runs. isExpanded flips before the call, so it always
     * holds the target state.
     */
    private fun toggleDrawerExpand() {
        if (animating) return
        isExpanded = !isExpanded
        if (isExpanded) {
            expand()
        } else {
            collapse()
        }
    }

    /**
     * When animated, animating stays true until the completion lambda given to ASAPPUtil.expand
     * clears it.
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

        val animation =
            AnimationUtils.loadAnimation(context, R.anim.asapp_animation_banner_rotate_forward)
        // The caret turns in step with the body, taking 250 ms when animated and 0 ms otherwise.
        // fillAfter keeps the rotated pose after the animation ends.
        animation.duration = if (!animated) 0 else DURATION_EXPAND_ANIMATION_MS
        animation.fillAfter = true
        caretView.startAnimation(animation)
        // The description names the action the next tap performs, so an expanded drawer announces
        // collapse.
        caretView.contentDescription = context.getString(R.string.asapp_collapse)
    }

    /**
     * Mirrors expand: the body ends as GONE and the caret rotates back over 200 ms.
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

        val animation =
            AnimationUtils.loadAnimation(context, R.anim.asapp_animation_banner_rotate_back)
        animation.duration = if (!animated) 0 else DURATION_COLLAPSE_ANIMATION_MS
        animation.fillAfter = true
        caretView.startAnimation(animation)
        caretView.contentDescription = context.getString(R.string.asapp_expand)
    }

    /* Style */

    fun setDrawerPadding(style: ASAPPSrsStyle) {
        // A side with no matching style item gets 0, so unspecified sides are reset to no padding.
        fun getValue(type: ASAPPSrsStyle.Type): Int {
            return style.styleItemByType(type)?.getDpValueFromInt(context) ?: 0
        }

        findViewById<LinearLayout>(R.id.drawerTitleContainer).setPadding(
            getValue(ASAPPSrsStyle.Type.PADDING_LEFT),
            getValue(ASAPPSrsStyle.Type.PADDING_TOP),
            getValue(ASAPPSrsStyle.Type.PADDING_RIGHT),
            getValue(ASAPPSrsStyle.Type.PADDING_BOTTOM)
        )
    }

    /**
     * Forces match-parent width, wrap-content height and vertical stacking. Existing layout params
     * are edited in place, and new ones are created only when none are set.
     */
    override fun onViewStyleUpdated() {
        layoutParams?.run {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.WRAP_CONTENT
        } ?: run {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        orientation = VERTICAL
    }
}
