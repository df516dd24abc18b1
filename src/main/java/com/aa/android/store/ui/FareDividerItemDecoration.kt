/*
 * Draws a horizontal divider under the rows of the tax and fee list, using the adapter to look up
 * each visible row's type. The divider comes from the theme's list divider attribute or from
 * setDrawable. getItemOffsets reserves its height under every row, and onDraw paints into that
 * space. Rows are indented once the first item-type row has been passed.
 */
package com.aa.android.store.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.aa.android.aabase.util.AADrawUtils
import com.aa.android.store.ui.model.TaxDisplay

/**
 * Draws a divider below every row but the last; dividers are indented once an item row is reached.
 */
class FareDividerItemDecoration(val context: Context, val adapter: FareTaxFeeAdapter) : RecyclerView.ItemDecoration() {

    private val TAG = "DividerItem"
    private val ATTRS = intArrayOf(android.R.attr.listDivider)
    private var mDivider: Drawable?
    private val mBounds = Rect()

    init {
        // obtainStyledAttributes must be recycled after reading, and getDrawable(0) yields null
        // when the theme defines no list divider; every later use checks for that null.
        val styledAttributes = context.obtainStyledAttributes(ATTRS)
        mDivider = styledAttributes.getDrawable(0)
        styledAttributes.recycle()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        mDivider?.let {
            // Indexed assignment calls Rect.set(left, top, right, bottom), so only the bottom gets
            // space, equal to the divider's height; with no divider the offsets are all zero.
            outRect[0, 0, 0] = it.intrinsicHeight
        }?: outRect.set(0,0,0,0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || mDivider == null) {
            return
        }
        drawVertical(c, parent)
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        // The save and restore pair keeps the padding clip below from affecting anything drawn
        // later on this canvas.
        canvas.save()
        var left: Int
        val right: Int

        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        val childCount = parent.childCount
        // Stopping one short of childCount skips the last attached child, so no divider is drawn
        // under the last visible row; with zero or one child nothing is drawn.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            // getOrNull turns a missing position, such as NO_POSITION (-1) for a child being
            // removed, into null, which leaves the indent unchanged.
            val item = adapter.getTaxDisplays().getOrNull(parent.getChildAdapterPosition(child))
            // The indent is kept for all following rows
            if (item?.type == TaxDisplay.Type.ITEM){
                left = AADrawUtils.dpToPx(30, context)
            }
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Adding translationY makes the divider move with a row that is being animated.
            val bottom = mBounds.bottom + Math.round(child.translationY)

            mDivider?.apply {
                // The divider fills the bottom intrinsicHeight pixels of the decorated bounds,
                // which is the space reserved in getItemOffsets.
                setBounds(left, bottom - intrinsicHeight, right, bottom)
                draw(canvas)
            }

        }
        canvas.restore()
    }

    fun setDrawable(drawable: Drawable) {
        // Nothing is invalidated here, so the new drawable appears on the next layout and draw
        // pass.
        this.mDivider = drawable
    }
}
