package com.aa.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet behavior whose dragging can be switched off ([allowDragging] = false): the sheet
 * then ignores touches and nested scrolls and stays in the state it is put in by code.
 */
class AABottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    var allowDragging = true

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return allowDragging && super.onInterceptTouchEvent(parent, child, event)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return allowDragging && super.onTouchEvent(parent, child, event)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return allowDragging && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }
}
