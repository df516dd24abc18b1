/*
 * Turns a seek bar into a numeric input whose range and reported value come from a component's
 * JSON content. The bar runs from 0 to max minus min, and a change listener shifts each progress
 * by min into the value read through the input interface. The value, and so the filled state,
 * stays null until progress first changes. Its look is a round thumb over a layered track, where
 * the fill is a clipped copy of the track that starts fully hidden.
 */
package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.srs.ASAPPInputViewInterface
import com.dradalin.chatsdk.utils.getContrastBackgroundColor
import com.dradalin.chatsdk.utils.getControlBackground
import com.dradalin.chatsdk.utils.getControlSecondary
import com.dradalin.chatsdk.utils.getControlTint
import com.dradalin.chatsdk.utils.getSliderBgRadius
import com.dradalin.chatsdk.utils.getSliderThumbSize
import com.dradalin.chatsdk.utils.getSliderThumbStrokeThickness
import org.json.JSONObject

internal class ASAPPSRSV2SliderView : AppCompatSeekBar, ASAPPInputViewInterface {
    private var mComponent: Component? = null

    private var mMinimum: Int = 0
    private var mMaximum: Int = 0
    /**
     * Null until the first progress change, and after that it holds the displayed number rather
     * than the raw progress.
     */
    private var mValue: Int? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(null)
    }

    /**
     * Delegating to the primary constructor first runs init(null), which does nothing, and only
     * then configures the bar from the component.
     */
    constructor(context: Context, component: Component?) : this(context) {
        init(component)
    }

    /**
     * Resets the level of the clip drawable layer of the given progress drawable to 0.
     */
    private fun ensureClipDrawableReset(progressDrawable: LayerDrawable?) {
        // Index 1 is the second layer, which init fills with the clip drawable; a missing or
        // non-clip layer makes the method return without changing anything.
        val drawableItem: Drawable? = progressDrawable?.getDrawable(1)
        // Progress bar clipping
        val progressDrawableRoot: ClipDrawable = when (drawableItem) {
            is ClipDrawable -> drawableItem
            else -> null
        } ?: return
        progressDrawableRoot.level = 0
    }

    private fun init(component: Component?) {
        component?.run {
            // Without content the return leaves init, so the bar keeps its defaults and mComponent
            // stays unset.
            val content: JSONObject = component.content ?: return

            mComponent = component

            mMinimum = content.optInt("min", 0)
            mMaximum = content.optInt("max", 100)
            // For example min 10 and max 20 give a bar from 0 to 10, and a progress of 3 is later
            // read as 13.
            max = mMaximum - mMinimum

            // Thumb

            GradientDrawable().also { thumbDrawable ->
                thumbDrawable.shape = GradientDrawable.OVAL
                thumbDrawable.setSize(context.getSliderThumbSize(), context.getSliderThumbSize())
                thumbDrawable.setStroke(
                    context.getSliderThumbStrokeThickness(), context.getControlBackground()
                )
                thumbDrawable.setColor(context.getContrastBackgroundColor())
                thumb = thumbDrawable
            }

            // Slider

            GradientDrawable().also { bgLineDrawable ->
                bgLineDrawable.cornerRadius = context.getSliderBgRadius().toFloat()
                bgLineDrawable.setColor(context.getControlSecondary())

                // Active bar (progress)
                GradientDrawable().let { fillLineDrawable ->
                    fillLineDrawable.cornerRadius = context.getSliderBgRadius().toFloat()
                    fillLineDrawable.setColor(context.getControlTint())

                    /**
                     * Clip drawable can hide a portion of an underlying drawable.
                     * This can be used to create propellers or progress bars. A clip drawable
                     * uses a clip level between 0 (completely clipped, nothing is
                     * displayed) and 10,000 (not clipped at all, everything is displayed.
                     */
                    ClipDrawable(fillLineDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
                }.also { fillLineClipDrawable ->
                    progressDrawable = LayerDrawable(
                        arrayOf(
                            bgLineDrawable, fillLineClipDrawable
                        )
                    ).also { layerDrawable ->
                        ensureClipDrawableReset(layerDrawable)
                    }
                }
            }

            // The listener class is abstract with no abstract members, so an empty anonymous
            // subclass is enough to use its progress handling.
            setOnSeekBarChangeListener(object : SliderBarChangedListener() {})

            // Accessibility
            isFocusable = true
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    override val asappId: String? get() = mComponent?.id

    override val name: String? get() = mComponent?.name

    /**
     * This should not do anything; it is only used to fulfill the interface.
     * mValue is set by updateProgress().
     */
    override fun setValue(value: Any?) {}

    override val value: Any? get() = mValue

    override fun isValueFilled(): Boolean = value != null

    fun updateProgress(progress: Int) {
        mValue = progress + mMinimum // ensure that the value matches the value displayed
    }

    abstract class SliderBarChangedListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // It runs for changes made from code as well as by the user, since fromUser is not
            // checked.
            extractSliderView(seekBar)?.updateProgress(progress)
        }

        private fun extractSliderView(seekBar: SeekBar): ASAPPSRSV2SliderView? {
            return try {
                // A failed cast is caught and yields null, so a listener set on another seek bar
                // type just skips the update.
                seekBar as ASAPPSRSV2SliderView
            } catch (e: Exception) {
                null
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }
}
