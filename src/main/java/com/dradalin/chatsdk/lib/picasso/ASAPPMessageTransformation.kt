/*
 * Picasso transformation that rounds a message picture's corners to match its chat bubble. The
 * corner type chooses each corner's radius from the context's round and sharp radius dimensions;
 * transform paints the source through a shader into a path with those corners, and key keeps
 * differently shaped copies of one picture apart in Picasso's cache.
 */
package com.dradalin.chatsdk.lib.picasso

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.dradalin.chatsdk.chatmessages.viewholder.MessageCornerType
import com.dradalin.chatsdk.utils.getChatMessageRoundCornerRadius
import com.dradalin.chatsdk.utils.getChatMessageSharpCornerRadius
import com.squareup.picasso.Transformation

/**
 * Clips a message picture to the bubble shape of its [cornerType]. [key] identifies the picture
 * in Picasso's cache, together with the shape.
 */
internal class ASAPPMessageTransformation(
    private val key: String,
    context: Context,
    private val cornerType: MessageCornerType,
) : Transformation {

    /**
     * Read once at construction, so the radii follow the context this transformation was created
     * with.
     */
    private val roundRadius = context.getChatMessageRoundCornerRadius()
    private val sharpRadius = context.getChatMessageSharpCornerRadius()

    override fun transform(source: Bitmap): Bitmap {
        // A new ARGB_8888 bitmap of the same size, so the area cut away at the corners stays
        // transparent.
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        // Four radii taken in addRoundRect's order: top-left, top-right, bottom-right,
        // bottom-left; each is given as both x and y, so every corner is a circular arc.
        val radii = cornerType.cornerRadii(roundRadius, sharpRadius)
        val path = Path().apply {
            addRoundRect(
                RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()),
                floatArrayOf(
                    radii[0].toFloat(), radii[0].toFloat(),
                    radii[1].toFloat(), radii[1].toFloat(),
                    radii[2].toFloat(), radii[2].toFloat(),
                    radii[3].toFloat(), radii[3].toFloat(),
                ),
                Path.Direction.CW,
            )
        }
        Canvas(output).drawPath(path, paint)
        // Picasso requires the input to be recycled when a different bitmap is returned; output is
        // always newly created here, so the source is always recycled.
        if (output != source) source.recycle()
        return output
    }

    /**
     * Adding cornerType keeps differently clipped versions of one picture from sharing a cache
     * entry.
     */
    override fun key(): String = "$key-$cornerType"
}
