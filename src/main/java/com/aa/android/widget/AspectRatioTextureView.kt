/*
 * A TextureView that, once given a ratio, resizes its measured box to that ratio. setAspectRatio
 * stores the ratio and triggers a new layout, and onMeasure applies it to the sizes it is offered.
 */
package com.aa.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View

class AspectRatioTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : TextureView(context, attrs, defStyle) {

    private var mRatioWidth = 0
    private var mRatioHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = View.MeasureSpec.getSize(heightMeasureSpec)

        // Until a ratio with both parts non-zero is set, the view takes the offered sizes
        // unchanged. This also avoids dividing by zero.
        if (0 == mRatioWidth || 0 == mRatioHeight) {
            setMeasuredDimension(width, height)
        } else {
            // The result grows one side so the box covers the offered area, using integer
            // division. With 1080x1920 offered and a 3:4 ratio, 1080 is not above 1440, so the
            // size becomes 1440x1920.
            if (width > height * mRatioWidth / mRatioHeight) {
                height = width * mRatioHeight / mRatioWidth
                setMeasuredDimension(width, height)
            } else {
                val modifiedWidth = height * mRatioWidth / mRatioHeight
                setMeasuredDimension(modifiedWidth, height)
            }
        }
    }

    /**
     * Only the proportion matters, so 3,4 and 600,800 measure alike.
     */
    fun setAspectRatio(width: Int, height: Int) {
        mRatioWidth = width
        mRatioHeight = height
        requestLayout()
    }
}
