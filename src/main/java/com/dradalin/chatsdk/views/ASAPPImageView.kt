/*
 * Shows a remote image for a component. The component constructor stores the component and may add
 * a centered, indeterminate spinner. A style update then adds the inner ImageView, and each size
 * change after that fetches the content's url through Picasso, sized from this view's layout
 * params. Nothing loads until both the component content and the ImageView exist. A finished load,
 * whether it succeeds or fails, removes the spinner.
 */
package com.dradalin.chatsdk.views

import android.annotation.SuppressLint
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
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.srs.ASAPPStyleInterface
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.dradalin.churros.runIf
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

@SuppressLint("ViewConstructor")
internal class ASAPPImageView : FrameLayout, ASAPPStyleInterface, ComponentViewInterface {
    constructor(context: Context) : super(context)
    constructor(context: Context, component: Component) : super(context) {
        init(component)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override val view: View
        get() = this

    /**
     * Set only when the component has content; while null, style updates and size changes do
     * nothing.
     */
    private var component: Component? = null
    private var progressBar: ProgressBar? = null
    private var imageView: ImageView? = null

    private fun init(component: Component) {
        component.content?.let {
            this.component = component

            loadProgressBarIfNeeded(component)
        }
    }

    private fun loadImage(component: Component?) {
        component?.content?.let {
            // Copies this view's own width and height, so a fixed size given to the container also
            // applies to the image; with no layout params, both fall back to WRAP_CONTENT.
            val layoutParams = ViewGroup.LayoutParams(
                this.layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                this.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val imageView = ImageView(context)
            imageView.adjustViewBounds = true
            addView(imageView, layoutParams)
            // The content's description text becomes the image's accessibility label.
            AccessibilityUtil.makeViewAccessible(imageView, it.optString("description"))
            this.imageView = imageView
        }
    }

    private fun loadProgressBarIfNeeded(component: Component) {
        if (component.content == null) {
            return
        }

        val progressSize = resources.getDimensionPixelSize(R.dimen.asapp_image_loading_progress_size)
        // Skips the spinner when it would not fit, by comparing it with the smaller positive style
        // dimension converted from dp. For example, with a 48 px spinner, a style width of 20, no
        // height and density 2, the minimum of 20 dp becomes 40 px, so no spinner is added.
        listOf(component.style.width, component.style.height).filter { (it ?: 0) > 0 }.minOrNull()?.let { styleSize ->
            if (progressSize > ASAPPUtil.getPxFromDp(styleSize, context)) {
                return
            }
        }

        val progress = ProgressBar(context)
        progress.isIndeterminate = true
        progressBar = progress

        val layoutParams = LayoutParams(progressSize, progressSize)
        layoutParams.gravity = Gravity.CENTER
        addView(progress, layoutParams)
    }

    private fun discardProgressBar() {
        progressBar?.apply {
            visibility = View.GONE
            // Inside apply, removeView resolves to this FrameLayout, so the spinner is detached
            // from the container.
            removeView(this)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        component?.content?.let {
            imageView?.let { imageView ->
                val scaleType = it.optString("scaleType", SCALE_TYPE_FIT)

                // A WRAP_CONTENT height gives 0, which means there is no fixed height to resize
                // to.
                val height = if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) 0 else h
                // An aspectFit image with a known height and a negative width (MATCH_PARENT or
                // WRAP_CONTENT) keeps width 0, and the ImageView wraps its content; for example,
                // height 200 with a MATCH_PARENT width gives resize(0, 200).
                val styledWidth = if (height > 0 && layoutParams.width < 0 && scaleType == SCALE_TYPE_FIT) {
                    imageView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    0
                } else {
                    w
                }

                // When both sizes are 0, resize has nothing to work from, so no request is made.
                if (styledWidth == 0 && height == 0) {
                    ASAPPLog.w(TAG, "Cannot load image with original [w=$w h=$h] and custom [w=$styledWidth h=$height]")
                    return
                }

                Picasso.get()
                    .load(it.optString("url"))
                    .resize(styledWidth, height)
                    .runIf(scaleType == SCALE_TYPE_FILL) { centerCrop() }
                    .runIf(scaleType == SCALE_TYPE_FIT) { centerInside() }
                    .memoryPolicy(MemoryPolicy.NO_STORE)
                    .into(imageView, object : Callback {
                        // Success and failure both end the loading state the same way.
                        override fun onSuccess() {
                            discardProgressBar()
                        }

                        override fun onError(e: Exception?) {
                            discardProgressBar()
                        }
                    })
            }
        }
    }

    /**
     * A style update only creates the ImageView; the actual load happens on a later size change.
     */
    override fun onViewStyleUpdated() {
        loadImage(component)
    }

    companion object {
        private val TAG = ASAPPImageView::class.java.simpleName
        private const val SCALE_TYPE_FIT = "aspectFit"
        private const val SCALE_TYPE_FILL = "aspectFill"

        // Using 0 for width and height automatically uses appropriate dimension based on aspect ratio
        private const val PICASSO_RESIZE = 0
    }
}
