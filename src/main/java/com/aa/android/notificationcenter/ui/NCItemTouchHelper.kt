/*
 * Right swipes mark a notification as read; left swipes delete it when the adapter allows
 * deletion; dragging is refused. While a row is swiped, onChildDraw paints the strip it uncovers:
 * blue with an envelope icon on the left for right swipes, red with a delete icon on the right for
 * left swipes. fullSwipeReached carries over between draw calls, so once a right swipe reaches the
 * full row width, later frames draw nothing behind it until dX drops below that width.
 */
package com.aa.android.notificationcenter.ui

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.aa.android.aabase.AALibUtils
import com.aa.android.notificationcenter.R
import com.aa.android.notificationcenter.adapter.NotificationItemAdapter
import com.google.android.material.datepicker.c

class NCItemTouchHelper(private val adapter: NotificationItemAdapter) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT) {

    private val deleteIcon: Drawable = c.f().getDrawable(R.drawable.ic_delete_white_24dp, null)
    private val deleteBackground = ColorDrawable(AALibUtils.get().getColor(R.color.american_dark_red))
    private val markReadIcon: Drawable = c.f().getDrawable(R.drawable.ic_envelope_open, null)
    private val markReadBackground = ColorDrawable(AALibUtils.get().getColor(R.color.american_blue))
    /**
     * Set only in the right-swipe branch and cleared on any draw where dX is below the row width,
     * so it only hides the frames after the one that reached full width.
     */
    private var fullSwipeReached: Boolean = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        when (direction) {
            // With canDelete false the init block already leaves LEFT out of the swipe directions,
            // so this check is a second guard.
            ItemTouchHelper.LEFT -> if (adapter.canDelete) adapter.removeItemAt(viewHolder.adapterPosition)
            ItemTouchHelper.RIGHT -> adapter.markItemAsReadAt(viewHolder.adapterPosition)
        }
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        val itemView = viewHolder.itemView

        // The margin centres the icon vertically and is reused as its inset from the side edge; a
        // 72px row with a 24px icon gives margin 24 and icon top at itemView.top + 24.
        val deleteIconMargin = (itemView.height - deleteIcon.intrinsicHeight) / 2
        val deleteIconTop = itemView.top + (itemView.height - deleteIcon.intrinsicHeight) / 2
        val deleteIconBottom = deleteIconTop + deleteIcon.intrinsicHeight

        val markReadIconMargin = (itemView.height - markReadIcon.intrinsicHeight) / 2
        val markReadIconTop = itemView.top + (itemView.height - markReadIcon.intrinsicHeight) / 2
        val markReadIconBottom = markReadIconTop + markReadIcon.intrinsicHeight

        val deleteIconLeft: Int
        val deleteIconRight: Int

        val markReadIconLeft: Int
        val markReadIconRight: Int

        if (dX < itemView.width) {
            fullSwipeReached = false
        }

        // Once the item has been swiped all the way across, nothing is drawn behind it
        if (fullSwipeReached) {
            deleteBackground.setBounds(0, 0, 0, 0)
            deleteIcon.setBounds(0, 0, 0, 0)

            markReadBackground.setBounds(0, 0, 0, 0)
            markReadIcon.setBounds(0, 0, 0, 0)

        } else if (dX > 0) {

            if (dX >= itemView.width) {
                fullSwipeReached = true
            }

            markReadIconLeft = itemView.left + markReadIconMargin
            // The icon shows only once the strip fits margin plus icon width: with left 0, margin
            // 24 and width 24, dX 30 gives right 6, which the check below hides, while dX 48 draws
            // it at 24..48.
            markReadIconRight = if (markReadIconLeft + markReadIcon.intrinsicWidth > dX) {
                dX.toInt() - markReadIcon.intrinsicWidth
            } else {
                itemView.left + markReadIconMargin + markReadIcon.intrinsicWidth
            }

            if (markReadIconLeft + markReadIcon.intrinsicWidth > markReadIconRight) {
                markReadIcon.setBounds(0, 0, 0, 0)
            } else {
                markReadIcon.setBounds(markReadIconLeft, markReadIconTop, markReadIconRight, markReadIconBottom)
            }

            markReadBackground.setBounds(itemView.left, itemView.top,
                    itemView.left + dX.toInt(), itemView.bottom)

            // Clears the red strip so one left over from an earlier left swipe is not drawn.
            deleteBackground.setBounds(0, 0, 0, 0)


        } else if (dX < 0) {

            // The right edge stays at margin inside the row; while the strip is narrower than
            // margin plus icon width, the first branch yields a left past it and the check below
            // hides the icon. With width 360, margin 24 and icon 24, dX -30 gives left 366
            // (hidden), dX -60 gives 312..336.
            deleteIconLeft = (if (itemView.right - deleteIconMargin - deleteIcon.intrinsicWidth < itemView.right + dX) {
                itemView.right - dX.toInt()
            } else {
                itemView.right - deleteIconMargin
            }) - deleteIcon.intrinsicWidth
            deleteIconRight = itemView.right - deleteIconMargin

            if (deleteIconLeft + deleteIcon.intrinsicWidth > deleteIconRight) {
                deleteIcon.setBounds(0, 0, 0, 0)
            } else {
                deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom)
            }

            deleteBackground.setBounds(itemView.right + dX.toInt(), itemView.top,
                    itemView.right, itemView.bottom)

            markReadBackground.setBounds(0, 0, 0, 0)
        } else {
            deleteBackground.setBounds(0, 0, 0, 0)
            deleteIcon.setBounds(0, 0, 0, 0)

            markReadBackground.setBounds(0, 0, 0, 0)
            markReadIcon.setBounds(0, 0, 0, 0)
        }

        // All four are drawn every frame; those given zero bounds cover no area.
        deleteBackground.draw(c)
        deleteIcon.draw(c)

        markReadBackground.draw(c)
        markReadIcon.draw(c)
    }

    init {
        // Without deletion only right swipes start; otherwise both directions, as in the
        // constructor flags.
        setDefaultSwipeDirs(if (!adapter.canDelete) ItemTouchHelper.RIGHT else ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT)
    }
}
