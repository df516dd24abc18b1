/*
 * A button that shows a Component's JSON content (title, optional icon and action) and styles
 * itself as one of three button types. init stores the component, parent view and progress bar,
 * applies the style, then sets the click listener. A click on an action whose response is awaited
 * puts the button into a loading state. While loading, the title is cleared, the progress bar is
 * shown and the button is disabled. onCUIActionCompleted or reactToMissingInput end that state and
 * restore the cased title, and onViewStyleUpdated sizes and pads the button from its parent's
 * layout params.
 */
package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.dradalin.chatsdk.ASAPPButtonTypeConfig
import com.dradalin.chatsdk.ASAPPCaseStyle
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.ASAPPTextTypeConfig
import com.dradalin.chatsdk.ASAPPTextTypeManager
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.TextType
import com.dradalin.chatsdk.actions.ASAPPAction
import com.dradalin.chatsdk.actions.ASAPPActionHTTP
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.components.style.ComponentStyleProperty
import com.dradalin.chatsdk.srs.ASAPPStyleInterface
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getButtonBackground
import com.dradalin.chatsdk.utils.getButtonHorizontalPadding
import com.dradalin.chatsdk.utils.getButtonIconTitlePadding
import com.dradalin.chatsdk.utils.getButtonTextColor

import com.dradalin.chatsdk.utils.getTextStyles
import java.util.Locale

internal class ASAPPButton : AppCompatButton, ASAPPBaseTextView, ASAPPStyleInterface, ActionCompletedListener, ComponentViewInterface,
    MissingInputListener {
    override val view: View = this
    var component: Component? = null
        private set
    var parentView: View? = null
    var progressBar: ProgressBar? = null
        private set
    /**
     * Intrinsic width of the icon set in setupIcon; it stays 0 when no icon was loaded and is used
     * to center icon-only buttons.
     */
    private var drawableWidth = 0
    /**
     * The case last applied to the text, kept so that the return from loading can case the
     * restored title the same way.
     */
    private var caseStyle: ASAPPCaseStyle = ASAPPCaseStyle.UPPER
    private var loading = false
    private var action: ASAPPAction? = null

    companion object {
        private val TAG = ASAPPButton::class.java.simpleName
    }

    constructor(context: Context) : super(context) {
        updateTextTypeForAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        updateTextTypeForAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        updateTextTypeForAttributes(context, attrs)
    }

    // The button background already holds the disabled, pressed and normal states.
    private fun getBackgroundDrawable(style: ASAPPButtonTypeConfig): Drawable =
        context.getButtonBackground(style)

    /**
     * True only when content.icon.type equals "icon" in any letter case; a missing icon object
     * gives null and so false.
     */
    private val hasIcon: Boolean
        get() {
            val type = component?.content
                ?.optJSONObject("icon")
                ?.optString("type")?.toLowerCase(Locale.getDefault())
            return type == "icon"
        }

    private val title: String?
        get() = component?.content?.optString("title")

    private var isLoading: Boolean
        get() = loading
        private set(loading) {
            // Setting the same value again does nothing, so repeated clicks or completions don't
            // redo the visibility and text changes.
            if (loading == this.loading) return

            if (loading) {
                progressBar?.visibility = VISIBLE
                text = null
            } else {
                // The title is reloaded from the component because the text was set to null while
                // loading.
                setTitle()
                text = ASAPPUtil.applyCaseStyle(caseStyle, text.toString())
                progressBar?.visibility = GONE
            }
            this.loading = loading
            // The button is disabled exactly while it is loading, which blocks repeated clicks.
            isEnabled = !loading
        }

    private fun setTitle() {
        title?.let {
            // A blank title leaves the current text unchanged.
            if (title.isNullOrBlank()) return
            text = title
        }
    }

    private fun setupIcon() {
        val icon = component?.content?.optJSONObject("icon")
            ?.optJSONObject("content")
            ?.optString("icon")
        // An icon is set only when the type is "icon" and content.icon.content.icon is non-blank
        // and resolves to a resource.
        if (hasIcon && !icon.isNullOrBlank()) {
            val iconResource = ASAPPIconView.getIconResource(icon)
            iconResource?.let {
                val buttonDrawable = ContextCompat.getDrawable(context, iconResource)
                if (buttonDrawable != null) {
                    drawableWidth = buttonDrawable.intrinsicWidth
                    // The icon goes on the start side, and intrinsic bounds keep it at its natural
                    // size.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(buttonDrawable, null, null, null)
                }
            }
        }
    }

    fun applyButtonType(componentStyle: ComponentStyleProperty.ButtonType) {
        val buttonStyle = when (componentStyle) {
            ComponentStyleProperty.ButtonType.PRIMARY -> getTextStyles(context).primaryButton
            ComponentStyleProperty.ButtonType.SECONDARY -> getTextStyles(context).secondaryButton
            ComponentStyleProperty.ButtonType.TEXT_PRIMARY -> getTextStyles(context).textPrimaryButton
        }

        // These colors are used for the text, the spinner and the icon tint, so all three match.
        val textColors = getButtonTextColor(buttonStyle)

        applyTextTypeConfig(buttonStyle, textColors)
        progressBar?.indeterminateTintList = textColors
        background = getBackgroundDrawable(buttonStyle)

        // compoundDrawableTintList exists only from API 23, so older versions tint each compound
        // drawable one by one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            compoundDrawableTintList = textColors
        } else {
            compoundDrawablesRelative.forEach {
                if (it != null) {
                    DrawableCompat.setTintList(it, textColors)
                }
            }
        }
    }

    override fun applyTextTypeConfig(config: ASAPPTextTypeConfig?) {
        applyTextTypeConfig(config, null)
    }

    override fun applyTextType(context: Context, textType: TextType?) {
        applyTextType(context, textType, null)
    }

    override fun applyTextType(context: Context, textType: TextType?, color: ColorStateList?) {
        if (textType != null) {
            val config = ASAPPTextTypeManager.getInstance().getConfigForTextType(context, textType)

            applyTextTypeConfig(config, color)
        }
    }

    /**
     * Size and letter spacing change only when there is a config, and an explicit color wins over
     * config.color. The typeface is reset even for a null config, and the case falls back to
     * UPPER.
     */
    override fun applyTextTypeConfig(config: ASAPPTextTypeConfig?, color: ColorStateList?) {
        if (null != config) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, config.fontSize.toFloat())
            letterSpacing = ASAPPUtil.convertSpToEm(config.letterSpacing)
        }
        if (color != null) {
            setTextColor(color)
        } else if (null != config) {
            setTextColor(config.color)
        }
        // Casing comes from applyCaseStyle, not from the platform all-caps transform.
        isAllCaps = false
        typeface = config?.typeface
        val textType = config?.case ?: ASAPPCaseStyle.UPPER
        caseStyle = textType
        text = ASAPPUtil.applyCaseStyle(textType, text.toString())
    }

    /**
     * Passes the button's current textColors so that colors set before this call are kept; the
     * text type defaults to PRIMARY_BUTTON when the attribute is absent.
     */
    fun updateTextTypeForAttributes(context: Context, attrs: AttributeSet?) {
        applyTextType(
            context,
            ASAPPTextTypeManager.getTextTypeFromAttributes(context, R.styleable.ASAPPButton_asapp_textType, attrs, TextType.PRIMARY_BUTTON),
            textColors
        )
    }

    /**
     * Shows the loading spinner instead of the title (and disables the button) while true.
     */
    fun setIsLoading(loading: Boolean) {
        isLoading = loading
    }

    /**
     * Styles the button as [style]. A button without a component only calls [clickCallback]
     * (with no action); one with a component gets its title, icon and action from the component.
     */
    fun init(
        style: ComponentStyleProperty.ButtonType, component: Component?, parentView: View, progressBar: ProgressBar,
        clickCallback: (ASAPPAction?) -> Unit
    ) {
        this.component = component
        this.parentView = parentView
        this.progressBar = progressBar
        // Styled before the component check, so a button without a component still gets the button
        // look.
        applyButtonType(style)
        if (component == null) {
            setOnClickListener { clickCallback(null) }
            return
        }
        // A component with null content keeps the style but gets no title, icon or click listener.
        val content = component.content ?: return
        setTitle()
        setupIcon()
        val actionObject = content.optJSONObject("action")
        val clickAction = ASAPPAction.fromJSON(actionObject)
        // A component without a parsable action hides the button instead of showing a control that
        // does nothing.
        if (null == clickAction) {
            visibility = GONE
            ASAPPLog.e(TAG, "Button without action. Flow has a bug.")
            return
        }
        this.action = clickAction
        setOnClickListener {
            // Loading starts only for actions whose response is awaited; onCUIActionCompleted is
            // what ends it.
            if (clickAction.clientShouldWaitForResponse()) this.isLoading = true
            clickCallback(clickAction)
        }
        gravity = Gravity.CENTER
        // The style is applied again after setupIcon, so the new compound drawable also gets the
        // text-color tint.
        applyButtonType(style)
    }

    override fun onViewStyleUpdated() {
        // Before the button is laid out in a parent there is nothing to size.
        val params = layoutParams ?: return
        // Parent sizes are copied only when they are positive pixel values; MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2) leave the button's own params as they are.
        val constrainedMaxWidth = parentView?.layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT
        val constrainedMaxHeight = parentView?.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        if (constrainedMaxWidth > 0) params.width = constrainedMaxWidth
        if (constrainedMaxHeight > 0) params.height = constrainedMaxHeight

        val paddingS = paddingStart
        // A padding of 0 counts as unset, so the default horizontal button padding is used on that
        // side.
        val paddingH = if (paddingS == 0) getButtonHorizontalPadding(context) else paddingS
        val paddingE = paddingEnd
        val paddingV = if (paddingE == 0) getButtonHorizontalPadding(context) else paddingE
        val icon = hasIcon
        // Icon-only button: center the icon horizontally
        val loading = icon && title.isNullOrBlank()
        if (loading) {
            compoundDrawablePadding = 0
            val hPadding: Int
            val width = params.width
            if (width > 0) {
                // With a fixed width, the start padding puts the icon's center at the middle: for
                // width 200 and icon 40, the padding is 80 and the icon spans 80 to 120.
                hPadding = (width / 2) - (drawableWidth / 2)
            } else {
                hPadding = paddingH
                // Without a fixed width, the width wraps the icon with equal space on both sides:
                // for padding 24 and icon 40, the width is 88.
                params.width = paddingH * 2 + drawableWidth
            }
            setPaddingRelative(hPadding, paddingTop, 0, paddingBottom)
        } else {
            // With a title, the icon and text are separated by the standard gap and padded on both
            // sides.
            compoundDrawablePadding = getButtonIconTitlePadding(context)
            setPaddingRelative(paddingH, paddingTop, paddingV, paddingBottom)
        }
    }

    override fun onCUIActionCompleted(eventAction: ASAPPAction) {

        val action = action
        if (null != action && action.clientShouldWaitForResponse()) {
            // Loading ends when the completed action is this button's own action or, for an HTTP
            // action, the action run on its response.
            if (eventAction == action || action is ASAPPActionHTTP && action.onResponseAction == eventAction) {
                isLoading = false
            }
        }
    }

    override fun reactToMissingInput() {
        // Missing input means the action did not go ahead, so the spinner is cleared at once.
        isLoading = false
    }
}
