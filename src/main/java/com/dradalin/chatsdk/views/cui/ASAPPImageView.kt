/*
 * Shows a remote image for a component, with a centered spinner while it downloads. Construction
 * stores the component and may add the spinner. onViewStyleUpdated then adds an inner ImageView
 * sized like this layout. Only after that can onSizeChanged work out the target dimensions and ask
 * Picasso to fetch the URL into the ImageView. Both the success and the error callback remove the
 * spinner, so it disappears whichever way the load ends. The component and the inner ImageView are
 * the state shared between these steps; a size change before the ImageView exists loads nothing.
 */
package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.churros.runIf
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.components.style.ComponentStyleInterface
import com.dradalin.chatsdk.components.style.ComponentStyleProperty
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import kotlin.math.min

internal class ASAPPImageView :
    FrameLayout,
    ComponentStyleInterface,
    ComponentViewInterface {

    /**
     * Null when the spinner was skipped for a small image or has not been added yet.
     */
    private var progressBar: ProgressBar? = null
    private var imageView: ImageView? = null
    /**
     * Stays null when the component has no content, which turns off every later step.
     */
    private var component: Component? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, component: Component) : super(context) {
        init(component)
    }

    companion object {
        private const val TAG = "ASAPPImageView"
        private const val SCALE_TYPE_FIT = "aspectFit"
        private const val SCALE_TYPE_FILL = "aspectFill"

        // Size handed to Picasso for a dimension that should follow the image.
        private const val PICASSO_RESIZE = 0
        const val ICON_SIZE = 32
    }

    private fun init(component: Component) {
        component.content ?: return
        this.component = component
        loadProgressBarIfNeeded(component)
    }

    /**
     * The spinner is left out when the styled image is smaller than the spinner. The smaller of
     * width and height is compared, and a missing one counts as unbounded. For example, width 20
     * and no height give 20; if 20 converted to pixels is below the spinner's pixel size, no
     * spinner is added. With neither size styled, the spinner is added.
     */
    private fun loadProgressBarIfNeeded(component: Component) {
        // if the image is "icon only", we don't show the progress bar.
        component.content ?: return
        val progressSize = resources.getDimensionPixelSize(R.dimen.asapp_image_loading_progress_size)
        val w = component.style.styleItemByType(ComponentStyleProperty.Property.WIDTH)?.getDpValueFromInt(context)
        val h = component.style.styleItemByType(ComponentStyleProperty.Property.HEIGHT)?.getDpValueFromInt(context)
        val iconSizeDp = if (w != null || h != null) min(w ?: Int.MAX_VALUE, h ?: Int.MAX_VALUE) else null
        if (iconSizeDp != null && progressSize > ASAPPUtil.getPxFromDp(iconSizeDp, context)) return

        progressBar = ProgressBar(context).apply {
            isIndeterminate = true
        }
        val params = LayoutParams(progressSize, progressSize).apply {
            gravity = Gravity.CENTER
        }
        addView(progressBar, params)
    }

    /**
     * Called from both load callbacks; the field is not cleared afterwards.
     */
    private fun discardProgressBar() {
        progressBar?.let {
            it.visibility = View.GONE
            removeView(it)
        }
    }

    private fun loadImage(component: Component?) {
        component ?: return
        component.content ?: return
        // The inner view copies this layout's own width and height, falling back to WRAP_CONTENT
        // when this layout has no layout params yet.
        val params = ViewGroup.LayoutParams(layoutParams?.width ?: LayoutParams.WRAP_CONTENT, layoutParams?.height ?: LayoutParams.WRAP_CONTENT)
        val imageView = ImageView(context).apply {
            adjustViewBounds = true
        }
        addView(imageView, params)

        // A "description" key in the content becomes the spoken text. Without the key, a generic
        // image label from resources is used.
        val accessibilityText =
            if (component.content.has("description")) component.content.optString("description")
            else context.getString(R.string.asapp_accessibility_image)
        AccessibilityUtil.makeViewAccessible(imageView, accessibilityText)

        // Stored so onSizeChanged can load into it; until this runs, size changes load nothing.
        this.imageView = imageView
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        component ?: return
        val content = component?.content ?: return
        val iv = imageView ?: return
        // A missing scaleType falls back to aspectFit.
        val scaleType: String = content.optString("scaleType", SCALE_TYPE_FIT)

        // When the height of the view is WRAP_CONTENT, no height is passed to Picasso,
        // so the image keeps its own size.
        var resizeWidth = w
        var resizeHeight = if (layoutParams.height == LayoutParams.WRAP_CONTENT) 0 else h

        // When the view's width is not fixed and a height is known, the width follows the image,
        // but only when the scale type is SCALE_TYPE_FIT.
        if (layoutParams.width < 0 && resizeHeight > 0 && scaleType == SCALE_TYPE_FIT) {
            resizeWidth = PICASSO_RESIZE
            iv.layoutParams.width = LayoutParams.WRAP_CONTENT
        }

        // Picasso's resize rejects two zero dimensions. This case arises, for example, when the
        // height wraps and the width is still 0.
        if (resizeWidth == 0 && resizeHeight == 0) {
            ASAPPLog.w(TAG, "Cannot load image with original [w=$w h=$h] and custom [w=$resizeWidth h=$resizeHeight]")
            return
        }

        // aspectFill crops the image to fill the target box, and aspectFit fits the whole image
        // inside it; any other scale type gets neither. NO_STORE keeps this decoded bitmap from
        // being written into Picasso's memory cache.
        Picasso.get()
            .load(content.optString("url"))
            .resize(resizeWidth, resizeHeight)
            .runIf(scaleType == SCALE_TYPE_FILL) { centerCrop() }
            .runIf(scaleType == SCALE_TYPE_FIT) { centerInside() }
            .memoryPolicy(MemoryPolicy.NO_STORE)
            .into(
                iv,
                object : Callback {
                    override fun onSuccess() {
                        discardProgressBar()
                    }

                    override fun onError(e: Exception?) {
                        discardProgressBar()
                    }
                }
            )
    }

    /**
     * Adds the inner ImageView from the current layout params; the actual load starts later, from
     * onSizeChanged.
     */
    override fun onViewStyleUpdated() {
        loadImage(component)
    }

    override val view: View = this
}
