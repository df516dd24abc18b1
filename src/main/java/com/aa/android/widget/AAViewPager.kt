/*
 * A ViewPager whose swiping can be switched off. When swipeEnabled is false, both touch hooks
 * return false without reaching the pager, so it neither intercepts nor consumes the gesture.
 */
package com.aa.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class AAViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /**
     * It can be flipped at any time and takes effect on the next touch event. Paging through code
     * is not affected.
     */
    var swipeEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (this.swipeEnabled) {
            super.onInterceptTouchEvent(ev)
        } else false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (this.swipeEnabled) {
            super.onTouchEvent(event)
        } else false
    }

}
