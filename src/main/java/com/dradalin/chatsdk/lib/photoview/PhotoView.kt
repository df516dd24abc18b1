/*
 * Image view that draws its picture through a matrix made of two parts: a base matrix fitting the
 * drawable inside the view, recomputed when the frame or drawable changes, and a zoom matrix that
 * pinch, drag and double tap edit. Touches go to a scale detector and a gesture detector, both
 * forwarding to one internal listener. Every change ends in applyMatrix, which combines the two
 * and sets the image matrix.
 */
package com.dradalin.chatsdk.lib.photoview

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image the user can pinch to zoom (1x to [MAX_SCALE]) and drag while zoomed; double tap
 * resets it. The picture starts fitted to the view.
 */
class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Drawable-to-view fit, set only by fitToView.
     */
    private val baseMatrix = Matrix()
    /**
     * User zoom and pan applied after the fit; identity means unzoomed.
     */
    private val zoomMatrix = Matrix()
    /**
     * Reused scratch matrix holding base times zoom, avoiding an allocation per gesture frame.
     */
    private val drawMatrix = Matrix()

    private val gestureListener = object : OnGestureListener {
        override fun onDrag(dx: Float, dy: Float) {
            // Panning is ignored at 1x, so an unzoomed picture stays fitted in place.
            if (currentScale() <= 1f) return
            zoomMatrix.postTranslate(dx, dy)
            applyMatrix()
        }

        override fun onFling(startX: Float, startY: Float, velocityX: Float, velocityY: Float) = Unit

        override fun onScale(scaleFactor: Float, focusX: Float, focusY: Float) {
            // Clamps the resulting scale, not the factor: at 2.5x a pinch of 1.5 would give 3.75,
            // so target becomes 3 and the factor posted is 1.2.
            val target = (currentScale() * scaleFactor).coerceIn(1f, MAX_SCALE)
            val factor = target / currentScale()
            zoomMatrix.postScale(factor, factor, focusX, focusY)
            applyMatrix()
        }
    }

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            gestureListener.onScale(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // GestureDetector reports scroll distance as previous minus current position, so it is
            // negated to move the picture with the finger.
            gestureListener.onDrag(-distanceX, -distanceY)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            gestureListener.onFling(e2.x, e2.y, velocityX, velocityY)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Clearing only the zoom returns to the fitted view; the base fit is kept.
            zoomMatrix.reset()
            applyMatrix()
            return true
        }
    })

    init {
        // Only the MATRIX scale type draws with imageMatrix, which applyMatrix sets.
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        // Refits only when the bounds change, since the fit needs the new width and height.
        if (changed) fitToView()
        return changed
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both detectors see every event; returning true keeps the rest of the gesture coming to
        // this view.
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    private fun currentScale(): Float {
        val values = FloatArray(9)
        zoomMatrix.getValues(values)
        // Reading the X scale alone holds because zoom is only scaled uniformly and translated,
        // never rotated.
        return values[Matrix.MSCALE_X]
    }

    private fun fitToView() {
        // With no drawable there is nothing to fit; setImageDrawable fits the next one.
        val drawable = drawable ?: return
        val source = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        val target = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // CENTER keeps the aspect ratio: a 200x100 image in a 400x400 view scales by 2 to 400x200,
        // with 100 px left above and below.
        baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER)
        applyMatrix()
    }

    private fun applyMatrix() {
        drawMatrix.set(baseMatrix)
        // Zoom is applied after the fit, so gesture focus points and drags are in view
        // coordinates.
        drawMatrix.postConcat(zoomMatrix)
        imageMatrix = drawMatrix
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        // A new picture starts unzoomed; before the first layout width is 0, so the fit waits for
        // setFrame.
        zoomMatrix.reset()
        if (width > 0) fitToView()
    }

    private companion object {
        /**
         * Upper zoom limit relative to the fitted size.
         */
        const val MAX_SCALE = 3f
    }
}
