/*
 * A seek bar input whose value is the progress shifted by a "min" read from the component content.
 * The range comes from "min" and "max", which default to 0 and 100, and is mapped onto the seek
 * bar's 0 to max-min range. For example, min 10 and max 50 give max 40, and a progress of 15
 * reports 25. The value stays null until the attached listener sees a progress change, so
 * isValueFilled is false before that. init also installs an oval thumb and a two-layer track: a
 * secondary-color background under a clipped control-tint progress layer. The primary constructor
 * and the init block call init(null), which returns at once, and the component constructor then
 * configures everything.
 */
package com.dradalin.chatsdk.views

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

internal class ASAPPSRSV2SliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr), ASAPPInputViewInterface {
    /**
     * Assigned only when the component has content, and asappId and name read through it.
     */
    private var mComponent: Component? = null

    /**
     * Null until the listener reports a progress, even though the bar shows position 0.
     */
    private var mValue: Int? = null

    /**
     * Subtracted from the range in init and added back in updateProgress.
     */
    private var mMinimum: Int = 0
    private var mMaximum: Int = 0

    /**
     * this(context) runs the primary constructor and the init block first, so init(component) is
     * the second init call.
     */
    constructor(context: Context, component: Component?) : this(context) {
        init(component)
    }

    init {
        init(null)
    }

    override val asappId: String?
        get() = mComponent?.id

    override val name: String?
        get() = mComponent?.name

    /**
     * Writes are ignored, so the value comes only from progress changes.
     */
    override var value: Any?
        get() = mValue
        set(value) {
            // not allowed to set
        }

    override fun isValueFilled(): Boolean = value != null

    /**
     * Index 1 is the clipped progress layer, in the order built by init, and any other drawable is
     * skipped.
     */
    private fun ensureClipDrawableReset(progressDrawable: LayerDrawable?) {
        (progressDrawable?.getDrawable(1) as? ClipDrawable)?.let {
            it.level = 0
        }
    }

    private fun init(component: Component?) {
        // Without a component or content, the default seek bar look and range stay in place.
        component ?: return
        component.content ?: return

        mComponent = component

        val contentJson = mComponent!!.content
        mMinimum = contentJson!!.optInt(JSON_MIN_KEY, 0)
        mMaximum = contentJson!!.optInt(JSON_MAX_KEY, 100)
        // A max below min makes this value negative.
        max = mMaximum - mMinimum

        val thumb = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            val thumbSize = context.getSliderThumbSize()
            setSize(thumbSize, thumbSize)
            setStroke(context.getSliderThumbStrokeThickness(), context.getControlBackground())
            setColor(context.getContrastBackgroundColor())
        }
        setThumb(thumb)

        val backgroundDrawable = GradientDrawable().apply {
            cornerRadius = context.getSliderBgRadius()
            setColor(context.getControlSecondary())
        }

        val progressDrawable = GradientDrawable().apply {
            cornerRadius = context.getSliderBgRadius()
            setColor(context.getControlTint())
        }
        // The clip level (0 to 10000) sets how much of the tint layer shows from the start edge,
        // and the seek bar drives that level from the progress.
        val progressClipDrawable = ClipDrawable(progressDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
        val layerDrawable = LayerDrawable(arrayOf<Drawable>(backgroundDrawable, progressClipDrawable))

        // Reset the clip level so the progress layer starts empty
        ensureClipDrawableReset(layerDrawable)
        setProgressDrawable(layerDrawable)

        // The base class has no abstract members, so an empty anonymous subclass is enough.
        setOnSeekBarChangeListener(object : SliderBarChangedListener() {
        })

        isFocusable = true
        // Marked focusable and important for accessibility, so the slider itself can be reached by
        // focus and accessibility services.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    fun updateProgress(progress: Int) {
        // we need to add mMinimum because the SeekBar starts from 0 only
        mValue = progress + mMinimum
    }

    /**
     * The view is found by casting the SeekBar passed in, so the same listener type can serve any
     * instance of this class.
     */
    abstract class SliderBarChangedListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // fromUser is not checked, so changes made in code update the value as well.
            extractSliderView(seekBar)?.updateProgress(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}

        private fun extractSliderView(seekBar: SeekBar?): ASAPPSRSV2SliderView? {
            return try {
                // A failed cast is caught and gives null, so attaching this listener to another
                // SeekBar is silently ignored.
                seekBar as ASAPPSRSV2SliderView
            } catch (e: Exception) {
                // can't cast to ASAPPSRSV2SliderView
                null
            }
        }
    }

    companion object {

        private const val JSON_MIN_KEY = "min"
        private const val JSON_MAX_KEY = "max"
    }
}
