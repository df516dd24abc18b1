/*
 * Shows a chat message image loaded through Picasso and sizes itself to that image's aspect ratio.
 * loadImageFrom stores the image and starts or cancels the load; onMeasure then reads the stored
 * image's aspectRatio to turn the measured width into a height, capping the height at 60% of the
 * screen and narrowing the width to keep the ratio.
 */
package com.dradalin.chatsdk.views.chat

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView

import com.dradalin.chatsdk.chatmessages.ASAPPChatMessageImage
import com.dradalin.chatsdk.chatmessages.viewholder.MessageCornerType
import com.dradalin.chatsdk.lib.picasso.ASAPPMessageTransformation
import com.squareup.picasso.Picasso

class ASAPPChatMessageImageView : AppCompatImageView {

    private var chatMessageImage: ASAPPChatMessageImage? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Every constructor calls this; FIT_XY stretches the bitmap to the view bounds, which
     * onMeasure sets to the image's aspect ratio.
     */
    private fun init() {
        scaleType = ImageView.ScaleType.FIT_XY
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    fun loadImageFrom(
        picasso: Picasso,
        companyId: Long?,
        image: ASAPPChatMessageImage?,
        messageCornerType: MessageCornerType,
    ) {
        chatMessageImage = image
        val uri: Uri? = image?.getUri(companyId)
        // With no image or no URI, any pending request for this view is cancelled so it cannot
        // fill the view later, and the drawable is cleared.
        if (uri == null) {
            picasso.cancelRequest(this)
            setImageDrawable(null)
        } else {
            val key = uri.toString()
            picasso
                .load(uri)
                .fit()
                .transform(ASAPPMessageTransformation(key, context, messageCornerType))
                .into(this)
        }
        invalidate()
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var measuredWidth = measuredWidth
        // With no stored image the height equals the width; for example width 1000 with
        // aspectRatio 2.0 gives height 500.
        var measuredHeight = chatMessageImage?.let {
            (measuredWidth / it.aspectRatio).toInt()
        } ?: measuredWidth

        val metrics = resources.displayMetrics
        val maxHeight = (metrics.heightPixels * 0.6).toInt()

        // Example: a 2000 px screen gives maxHeight 1200; width 1080 with aspectRatio 0.5 gives
        // height 2160, so width becomes 600 and height 1200.
        if (measuredHeight > maxHeight) {
            measuredWidth = chatMessageImage?.let {
                (maxHeight * it.aspectRatio).toInt()
            } ?: measuredWidth
            measuredHeight = maxHeight
        }

        setMeasuredDimension(measuredWidth, measuredHeight)
    }
}
