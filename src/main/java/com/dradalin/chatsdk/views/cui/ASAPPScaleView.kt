/*
 * Renders a rating-scale input (five numbers, five stars or an eleven-point 0–10 scale) and keeps
 * the chosen number as the form value. The scale kind read from the component content picks a
 * layout. The setup pass wires each tagged child button with text, styling, accessibility text and
 * a click handler. Clicks, and drags on the eleven-point scale, all go through onButtonClicked,
 * which stores lastSelectedValue and recomputes every button's selected state. A separate error
 * label under the buttons is shown for API validation errors or a missing required value, and is
 * hidden on a new selection or when an action starts.
 */
package com.dradalin.chatsdk.views.cui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat

import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.actions.ASAPPAction
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.components.style.ComponentStyleInterface
import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent
import com.dradalin.chatsdk.srs.ASAPPInputViewInterface
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.dradalin.chatsdk.utils.chooseHighestContrast
import com.dradalin.chatsdk.utils.getComponentBorderRadius
import com.dradalin.chatsdk.utils.getErrorColor
import com.dradalin.chatsdk.utils.getOnBackgroundColor
import com.dradalin.chatsdk.utils.getPrimaryColor
import com.dradalin.chatsdk.utils.getPrimaryHighlight
import com.dradalin.chatsdk.utils.getSelectableBackground
import com.dradalin.chatsdk.utils.withAlpha

import kotlin.math.floor

/**
 * The view is both the input and its own container: a vertical LinearLayout holding the inflated
 * button layout and, below it, the error label.
 */
@SuppressLint("ViewConstructor")
internal class ASAPPScaleView(context: Context, val component: Component) : LinearLayout(context), ASAPPInputViewInterface,
    ComponentStyleInterface, ComponentViewInterface,
    ApiErrorListener,
    ActionStartedListener,
    MissingInputListener {

    override val asappId: String? = component.id
    override val name: String? = component.name

    companion object {
        /**
         * Per-scale settings. optionCount is how many children of the inflated layout are treated
         * as buttons. isMetered makes every value up to the chosen one show as selected. minValue
         * and maxValue mark which buttons get the first and last accessibility labels.
         */
        private enum class Type(
            @LayoutRes val layoutResId: Int,
            val optionCount: Int,
            val isMetered: Boolean,
            val isClickAndDragEnabled: Boolean,
            val minValue: Int,
            val maxValue: Int
        ) {
            FIVE_NUMBER(R.layout.asapp_scale_view_number, 5, false, false, 1, 5),
            FIVE_STAR(R.layout.asapp_scale_view_star, 5, true, false, 1, 5),
            ELEVEN_NUMBERS(R.layout.asapp_scale_view_nrs11, 11, true, true, 0, 10)
        }
    }

    private val type: Type by lazy {
        // A missing content object or any unknown scaleType falls back to FIVE_NUMBER.
        when (component.content?.optString("scaleType")) {
            "fiveNumber" -> Type.FIVE_NUMBER
            "nrs11" -> Type.ELEVEN_NUMBERS
            "fiveStar" -> Type.FIVE_STAR
            else -> Type.FIVE_NUMBER
        }
    }

    /**
     * Stays null until the user picks a value. setValue ignores its argument, so only clicks and
     * drags change it.
     */
    private var lastSelectedValue: Int? = null

    private val textScaleAccessibilityEnabled: Boolean by lazy {
        resources.configuration.fontScale > 1.0f
    }

    private val smallButtonMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.asapp_scale_11nrs_item_small_spacing)
    }

    private val unselectedNumbersBackgroundColor: Int by lazy {
        getOnBackgroundColor(context).withAlpha(0.25f)
    }

    private val unselectedStarsBackgroundColor: Int by lazy {
        getOnBackgroundColor(context).withAlpha(0.52f)
    }

    /**
     * Inflated with this as the parent only so the layout params fit a LinearLayout. It is
     * attached later, in init. Each child's tag must be a String holding that button's integer
     * value.
     */
    private val buttonsContainer = LayoutInflater.from(context).inflate(type.layoutResId, this, false) as ViewGroup
    private val errorTextView =
        LayoutInflater.from(context).inflate(R.layout.asapp_scale_view_error_label, this, false) as AppCompatTextView

    init {
        // Buttons are configured before the views are added. The error label is added after the
        // buttons so it sits beneath them.
        setupButtons()

        errorTextView.setTextColor(getErrorColor(context))

        orientation = VERTICAL
        addView(buttonsContainer)
        addView(errorTextView)
    }

    private fun displayInputError(errorMessage: String) {
        errorTextView.text = errorMessage
        errorTextView.visibility = View.VISIBLE
    }

    private fun getAccessibilityText(button: View): String {
        // Builds the base "value of max" text. At the scale's minimum or maximum it appends the
        // configured first or last label. For example, on the eleven-point scale, value 0 gets the
        // first label and value 10 the last. On the five-point scales, 1 and 5 do.
        val resources = context.getString(
            R.string.asapp_accessibility_scale_rating_item,
            button.tag.toString(),
            type.maxValue.toString()
        )

        val selectedValue = button.tag.toString().toInt()

        val fullText = if (!component.accessibility?.firstScaleLabel.isNullOrEmpty() &&
            selectedValue == type.minValue
        ) {
            "$resources, ${component.accessibility.firstScaleLabel}"
        } else {
            resources
        }
        return if (!component.accessibility?.lastScaleLabel.isNullOrEmpty() &&
            selectedValue == type.maxValue
        ) {
            "$fullText, ${component.accessibility.lastScaleLabel}"
        } else {
            fullText
        }
    }

    /**
     * Oval backgrounds are used for the eleven-point scale and rounded rectangles for the
     * five-number scale.
     */
    private fun getNumberBackground(isOval: Boolean): Drawable {
        val shape = GradientDrawable().apply {
            this.shape = if (isOval) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
            if (!isOval) {
                cornerRadius = getComponentBorderRadius(context)
            }
            setColor(unselectedNumbersBackgroundColor)
        }
        val ripple = RippleDrawable(ColorStateList.valueOf(getPrimaryHighlight(context)), shape, null)

        val selectedShape = GradientDrawable().apply {
            this.shape = if (isOval) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
            if (!isOval) {
                cornerRadius = getComponentBorderRadius(context)
            }
            setColor(getPrimaryColor(context))
        }

        // A StateListDrawable uses the first state that matches. The selected filled shape must
        // therefore come before the empty state set, which matches every state; unselected buttons
        // show the ripple over the faint fill.
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), selectedShape)
            addState(intArrayOf(), ripple)
        }
    }

    private fun onButtonClicked(view: View) {
        // The clicked view's tag becomes the value. Every button's selected state is then
        // recomputed, so an earlier selection is cleared.
        lastSelectedValue = (view.tag as String).toInt()

        for (index in 0 until type.optionCount) {
            (buttonsContainer.getChildAt(index)).apply {
                val buttonValue = (tag as String).toInt()

                if (lastSelectedValue == null || buttonValue != lastSelectedValue) {
                    setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
                }

                /**
                 * if isMetered scaleType, the selected value should have
                 * selected state, as well as all lower values
                 **/
                isSelected = if (type.isMetered) {
                    // Metered example: choosing 3 on the star scale selects stars 1, 2 and 3. The
                    // non-metered branch selects only the equal value.
                    buttonValue <= (lastSelectedValue ?: -1)
                } else {
                    buttonValue == (lastSelectedValue ?: -1)
                }
                setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)
            }
        }

        hideInputError()

        // Announces the chosen value together with any first or last label from
        // getAccessibilityText.
        AccessibilityUtil.requestAnnouncement(buttonsContainer, view, getAccessibilityText(view))
    }

    private fun setupButtonStyle(button: View) {
        val background = when (type) {
            Type.FIVE_NUMBER, Type.ELEVEN_NUMBERS ->
                getNumberBackground(isOval = type == Type.ELEVEN_NUMBERS)
            Type.FIVE_STAR -> getSelectableBackground(context)
        }

        button.background = background

        when (type) {
            Type.FIVE_NUMBER, Type.ELEVEN_NUMBERS -> {
                // Picks whichever of white, black or the on-background color contrasts most with
                // the primary color. That color is then used for text drawn on the primary-filled
                // selected or pressed background.
                val contrastColor: Int = getPrimaryColor(context)
                    .chooseHighestContrast(listOf(Color.WHITE, Color.BLACK, getOnBackgroundColor(context)))

                val textColors = intArrayOf(contrastColor, contrastColor, getOnBackgroundColor(context))

                // ColorStateList also takes the first matching entry. Pressed and selected must
                // therefore precede the enabled entry, which would otherwise color every enabled
                // button.
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(android.R.attr.state_enabled)
                )

                (button as TextView).setTextColor(ColorStateList(states, textColors))
            }
            Type.FIVE_STAR -> {
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(android.R.attr.state_enabled)
                )
                // Stars are recolored by tint rather than background: primary when selected,
                // otherwise the faded on-background color.
                val colors = intArrayOf(getPrimaryColor(context), unselectedStarsBackgroundColor)
                ImageViewCompat.setImageTintList(button as ImageButton, ColorStateList(states, colors))
            }
        }
    }

    private fun setupButtons() {
        for (index in 0 until type.optionCount) {
            // The safe call skips any index for which the layout has no child.
            buttonsContainer.getChildAt(index)?.apply {
                val buttonValueStr = tag.toString()

                setOnClickListener(::onButtonClicked)

                if (type == Type.FIVE_NUMBER || type == Type.ELEVEN_NUMBERS) {
                    (this as TextView).text = buttonValueStr
                }

                setupButtonStyle(this)

                // With a font scale above 1.0, the smaller margin is applied, but only to buttons
                // whose params are ConstraintLayout params.
                if (textScaleAccessibilityEnabled) {
                    (this.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        leftMargin = smallButtonMargin
                        rightMargin = smallButtonMargin
                    }
                }
                AccessibilityUtil.makeViewAccessible(this, getAccessibilityText(this))
            }
        }

        if (type.isClickAndDragEnabled) {
            // When an accessibility service is on, the drag overlay is removed so the buttons
            // themselves receive taps and focus. Otherwise, touches on it are routed to
            // handleDragTouch.
            val dragLayer = buttonsContainer.findViewById<View>(R.id.dragLayer)
            if (AccessibilityUtil.isAccessibilityEnabled(context)) {
                dragLayer.visibility = View.GONE
            } else {
                dragLayer.setOnTouchListener(::handleDragTouch)
            }
        }
    }

    override fun onApiError(event: ApiRequestErrorChatRepositoryEvent) {
        // Looks up an error message keyed by this input's name. A message is shown if one exists;
        // otherwise any earlier error is hidden.
        event.apiError?.invalidInputs?.get(name).also { errorMessage ->
            if (errorMessage == null) {
                hideInputError()
            } else {
                displayInputError(errorMessage)
            }
        }
    }

    // Maps the touch position on the drag layer to an equally wide segment and selects its button
    private fun handleDragTouch(v: View?, event: MotionEvent?): Boolean {
        // Integer division gives each option an equal slice. For example, a width of 550 across 11
        // options gives slices of 50 px, so x = 237 gives floor(4.74) = 4 and selects child 4.
        val sectionWidth = (v?.width ?: 1) / type.optionCount
        val selectedSegment = floor((event?.x?.toDouble() ?: 1.0) / sectionWidth).toInt()

        // The slice index is compared directly with lastSelectedValue, which matches on the
        // eleven-point scale because its values 0–10 equal the child indices. Re-touching the
        // current value is ignored.
        if (selectedSegment in 0 until type.optionCount && (lastSelectedValue == null || lastSelectedValue != selectedSegment)) {
            onButtonClicked(buttonsContainer.getChildAt(selectedSegment))
        }

        // Returning false tells the framework this listener did not consume the event.
        return false
    }

    override fun onViewStyleUpdated() {
        // Gives the button container this view's width and height, or WRAP_CONTENT for either when
        // this view has no layout params.
        buttonsContainer.layoutParams.apply {
            width = layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT
            height = layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun reactToMissingInput() {
        // The required-field message appears only for required components that still have no
        // selection.
        if (component.isRequired && isValueFilled().not()) {
            errorTextView.context.getString(R.string.asapp_form_required_field).also {
                displayInputError(it)
            }
        }
    }

    private fun hideInputError() {
        errorTextView.visibility = View.GONE
    }

    override val view: View get() = this

    /**
     * Exposes the selected Int, or null before any selection. isValueFilled relies on this null.
     */
    override val value: Any? get() = lastSelectedValue

    override fun setValue(value: Any?) {}

    override fun isValueFilled(): Boolean = (value != null)

    override fun onCUIActionStarted(action: ASAPPAction) {
        hideInputError()
    }
}
