/*
 * Renders a rating scale form input inside a vertical LinearLayout: a row of buttons inflated from
 * a layout chosen by the component's scale type, followed by an error label. Construction reads
 * the type, inflates both child views, styles and wires each button, then adds the row and the
 * label in that order. Button taps, and drags across the overlay layer on the eleven-point scale,
 * all go through onButtonClicked, which stores the selected value, updates selection states and
 * hides the error. The surrounding form reads value and calls back on actions, API errors and
 * missing input, which show or hide the error label.
 */
package com.dradalin.chatsdk.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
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
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent
import com.dradalin.chatsdk.srs.ASAPPInputViewInterface
import com.dradalin.chatsdk.srs.ASAPPStyleInterface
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

@SuppressLint("ViewConstructor")
class ASAPPScaleView(
    context: Context,
    val component: Component
) : LinearLayout(context), ASAPPInputViewInterface, ComponentViewInterface, ApiErrorListener,
    ActionPerformedListener, MissingInputListener, ASAPPStyleInterface {

    override val asappId: String? = component.id
    override val name: String? = component.name

    /**
     * Parsed once from the component content; a missing content object, a missing key or an
     * unrecognised string all fall back to FIVE_NUMBER.
     */
    private val type: Type by lazy {
        when (component.content?.optString("scaleType")) {
            "fiveNumber" -> Type.FIVE_NUMBER
            "fiveStar" -> Type.FIVE_STAR
            "nrs11" -> Type.ELEVEN_NUMBERS
            else -> Type.FIVE_NUMBER
        }
    }

    /**
     * True only when the system font scale exceeds 1, for example 1.15; setupButtons then narrows
     * the side margins of the buttons.
     */
    private val textScaleAccessibilityEnabled: Boolean by lazy {
        resources.configuration.fontScale > 1
    }

    private val smallButtonMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.asapp_scale_11nrs_item_small_spacing)
    }

    /**
     * Unselected colors reuse the on-background color: 25% alpha for number button fills and 52%
     * alpha for star tints.
     */
    private val unselectedNumbersBackgroundColor: Int by lazy {
        withAlpha(context.getOnBackgroundColor(), 0.25f)
    }

    private val unselectedStarsBackgroundColor: Int by lazy {
        withAlpha(context.getOnBackgroundColor(), 0.52f)
    }
    /**
     * Holds the integer parsed from the tag of the last chosen button; it stays null until the
     * first selection, which is what isValueFilled checks.
     */
    private var lastSelectedValue: Int? = null

    /**
     * Reading type here triggers its lazy parse, so the inflated layout matches the scale type;
     * attachToRoot is false so the init block can add the view itself.
     */
    private val buttonsContainer: ViewGroup =
        LayoutInflater.from(context).inflate(type.layoutResId, this, false) as ViewGroup

    private val errorTextView: AppCompatTextView =
        LayoutInflater.from(context).inflate(
            R.layout.asapp_scale_view_error_label,
            this,
            false
        ) as AppCompatTextView

    override val value: Any?
        get() = lastSelectedValue

    override val view: View = this

    /**
     * Runs after the property initializers above, so buttonsContainer and errorTextView already
     * exist when setupButtons walks the children.
     */
    init {
        setupButtons()

        errorTextView.setTextColor(context.getErrorColor())

        orientation = VERTICAL

        addView(buttonsContainer)
        addView(errorTextView)
    }

    /**
     * Builds the background for a number button: the selected state shows a solid primary-colored
     * shape, and every other state shows the unselected fill inside a ripple in the primary
     * highlight color. Circles are used for the eleven-point scale and rounded rectangles with the
     * component border radius otherwise.
     */
    private fun getNumberBackground(circle: Boolean): Drawable {
        val pressedShape = GradientDrawable().apply {
                shape = if (circle) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
                if (!circle) cornerRadius = context.getComponentBorderRadius()
                setColor(unselectedNumbersBackgroundColor)
            }

        val pressedDrawable = RippleDrawable(
            ColorStateList.valueOf(context.getPrimaryHighlight()),
            pressedShape,
            null
        )

        val selectedDrawable = GradientDrawable().apply {
            shape = if (circle) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
            if (!circle) cornerRadius = context.getComponentBorderRadius()
            setColor(context.getPrimaryColor())
        }

        // The selected entry is added first because a StateListDrawable uses the first matching
        // state set, and the empty set matches every state.
        return StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_selected),
                selectedDrawable
            )
            addState(
                intArrayOf(),
                pressedDrawable
            )
        }
    }

    /**
     * Expects the inflated layout to hold the buttons as its first optionCount children, each with
     * a tag whose text is its numeric value; the safe call skips any missing child.
     */
    private fun setupButtons() {
        for (i in 0 until type.optionCount) {
            val button = buttonsContainer.getChildAt(i)
            button?.run {
                val buttonValue = tag.toString()

                setOnClickListener { onButtonClicked(it) }

                if (type == Type.FIVE_NUMBER || type == Type.ELEVEN_NUMBERS) {
                    (this as TextView).text = buttonValue
                }

                // setup button style
                val background = when (type) {
                    Type.FIVE_NUMBER -> getNumberBackground(false)
                    Type.ELEVEN_NUMBERS -> getNumberBackground(true)
                    Type.FIVE_STAR -> context.getSelectableBackground()
                }
                setBackground(background)

                when (type) {
                    Type.FIVE_NUMBER, Type.ELEVEN_NUMBERS -> {
                        // Pressed or selected buttons use whichever of white, black or the
                        // on-background color contrasts most with the primary fill; other enabled
                        // buttons use the on-background color.
                        val selectedTextColor = context.getPrimaryColor().chooseHighestContrast(
                            listOf(
                                Color.WHITE,
                                Color.BLACK,
                                context.getOnBackgroundColor()
                            )
                        )
                        (this as TextView).setTextColor(
                            ColorStateList(
                                arrayOf(
                                    intArrayOf(android.R.attr.state_pressed),
                                    intArrayOf(android.R.attr.state_selected),
                                    intArrayOf(android.R.attr.state_enabled)
                                ),
                                intArrayOf(
                                    selectedTextColor,
                                    selectedTextColor,
                                    context.getOnBackgroundColor()
                                )
                            )
                        )
                    }
                    // Stars are tinted instead of given a filled background: primary color when
                    // selected, the translucent unselected color otherwise.
                    Type.FIVE_STAR -> ImageViewCompat.setImageTintList(
                        this as ImageButton,
                        ColorStateList(
                            arrayOf(
                                intArrayOf(android.R.attr.state_selected),
                                intArrayOf(android.R.attr.state_enabled)
                            ),
                            intArrayOf(
                                context.getPrimaryColor(),
                                unselectedStarsBackgroundColor
                            )
                        )
                    )
                }

                if (textScaleAccessibilityEnabled) {
                    (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        leftMargin = smallButtonMargin
                        rightMargin = smallButtonMargin
                    }
                }

                // The spoken description is formatted with the button's value and the option
                // count, for example 3 and 5.
                AccessibilityUtil.makeViewAccessible(
                    this,
                    context.getString(R.string.asapp_accessibility_scale_rating_item, buttonValue, type.optionCount.toString())
                )
            }
        }

        // Only ELEVEN_NUMBERS enables the drag layer, an overlay that maps touch positions onto
        // buttons.
        if (type.isClickAndDragEnabled) {
            val dragLayer: View = buttonsContainer.findViewById(R.id.dragLayer)

            // don't use clickable draggable scale for screen reader users
            if (AccessibilityUtil.isAccessibilityEnabled(context)) {
                dragLayer.visibility = View.GONE
            } else dragLayer.setOnTouchListener { v, event ->
                val touchTargetWidth = (v?.width ?: 1) / type.optionCount
                val touchX = (event?.x ?: 1f).toDouble()

                val touchIndex = floor(touchX.div(touchTargetWidth)).toInt()
                // Indexes outside the row, such as a drag past either edge, are ignored, and an
                // index equal to the stored value does not trigger another selection.
                if (touchIndex in 0 until type.optionCount && lastSelectedValue != touchIndex) {
                    onButtonClicked(buttonsContainer.getChildAt(touchIndex))
                }
                // Returning false means this listener does not consume the event, leaving it to
                // the layer's own touch handling.
                return@setOnTouchListener false
            }
        }
    }

    /**
     * Handles both taps and drags; the view's tag must be a String holding an integer, otherwise
     * the cast or the parse throws.
     */
    private fun onButtonClicked(view: View) {
        lastSelectedValue = (view.tag as String).toInt()

        for (i in 0 until type.optionCount) {
            buttonsContainer.getChildAt(i).run {
                val childIndex = (tag as String).toInt()

                if (childIndex != lastSelectedValue) {
                    setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
                }

                // Metered scales select every button whose value is at or below the chosen one, so
                // choosing 3 marks the buttons tagged 1 to 3; other scales mark only the exact
                // match.
                isSelected = if (type.isMetered) {
                    childIndex <= (lastSelectedValue ?: -1)
                } else {
                    childIndex == (lastSelectedValue ?: -1)
                }

                // apply state to previously hidden from accessibility (meaning not selected)
                setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)
            }
        }

        hideInputError()
        // Announces the new value so screen reader users hear the change, using the same string
        // format as the per-button description.
        AccessibilityUtil.requestAnnouncement(
            buttonsContainer,
            view,
            context.getString(
                R.string.asapp_accessibility_scale_rating_item,
                value,
                type.optionCount.toString()
            )
        )
    }

    private fun displayInputError(errorMessage: String) {
        errorTextView.apply {
            text = errorMessage
            visibility = View.VISIBLE
        }
    }

    private fun hideInputError() {
        errorTextView.visibility = View.GONE
    }

    /**
     * Copies this view's width and height onto the buttons container, or wrap content when this
     * view has no layout params yet. The container's params exist because it was inflated against
     * this layout.
     */
    override fun onViewStyleUpdated() {
        buttonsContainer.layoutParams.apply {
            width = this@ASAPPScaleView.layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT
            height = this@ASAPPScaleView.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun isValueFilled(): Boolean {
        return value != null
    }

    override fun setValue(value: Any?) {}

    override fun reactToActionPerformed() {
        hideInputError()
    }

    override fun reactToApiError(event: ApiRequestErrorChatRepositoryEvent) {
        // Looks up an error message for this input's name in the invalid-input map; when there is
        // no entry or no error details, the label is hidden.
        val errorMessage = event.apiError?.invalidInputs?.get(name)

        errorMessage?.let { displayInputError(it) } ?: hideInputError()
    }

    override fun reactToMissingInput() {
        // Shows the required-field message only for a required component with no selection;
        // otherwise the label is left as it is.
        if (component.isRequired && !isValueFilled()) {
            displayInputError(errorTextView.context.getString(R.string.asapp_form_required_field))
        }
    }

    companion object {
        /**
         * Each scale type sets its layout, its number of buttons, whether selection fills up to
         * the chosen value, and whether the drag layer is active.
         */
        enum class Type(
            @LayoutRes val layoutResId: Int,
            val optionCount: Int,
            val isMetered: Boolean,
            val isClickAndDragEnabled: Boolean
        ) {
            FIVE_NUMBER(R.layout.asapp_scale_view_number, 5, false, false),
            FIVE_STAR(R.layout.asapp_scale_view_star, 5, true, false),
            ELEVEN_NUMBERS(R.layout.asapp_scale_view_nrs11, 11, true, true);
        }
    }
}
