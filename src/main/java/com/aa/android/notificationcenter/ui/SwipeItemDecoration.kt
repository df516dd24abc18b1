/*
 * Fills the gap left by a swipe action while the item animator runs: a red band where rows close
 * over a removed item, or a blue band behind a row sliding after mark-as-read. It reads the
 * adapter's isItemBeingRemoved and isItemBeingMarkedAsRead flags and clears both on the first draw
 * with no animation running, so each flag lasts only for that animation. Drawing happens in
 * onDraw, beneath the rows.
 */
package com.aa.android.notificationcenter.ui

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.aa.android.aabase.AALibUtils
import com.aa.android.notificationcenter.R
import com.aa.android.notificationcenter.adapter.NotificationItemAdapter

class SwipeItemDecoration : RecyclerView.ItemDecoration() {

    private val background = ColorDrawable(AALibUtils.get().getColor(R.color.american_dark_red))
    private val markReadBackground = ColorDrawable(AALibUtils.get().getColor(R.color.american_blue))

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Any other adapter type gives null, so nothing is drawn and no flag is cleared.
        val adapter = parent.adapter as? NotificationItemAdapter
        if (parent.itemAnimator?.isRunning == true) {
            if (adapter?.isItemBeingRemoved == true) {
                var leftView: View? = null
                var rightView: View? = null
                val parentWidth = parent.width
                var left = 0
                var right = 0
                val layoutManager = parent.layoutManager
                if (layoutManager != null) {
                    // leftView ends as the last child shifted up and rightView as the first
                    // shifted down; left and right hold vertical coordinates despite their names.
                    for (i in 0 until layoutManager.childCount) {
                        val child = layoutManager.getChildAt(i)
                        if (child != null) {
                            if (child.translationY < 0) {
                                leftView = child
                            } else if (child.translationY > 0) {
                                if (rightView == null) {
                                    rightView = child
                                }
                            }
                        }
                    }
                }
                if (leftView != null && rightView != null) {
                    left = leftView.bottom + leftView.translationY.toInt()
                    right = rightView.top + rightView.translationY.toInt()
                } else if (leftView != null) {
                    left = leftView.bottom + leftView.translationY.toInt()
                    right = leftView.bottom
                } else if (rightView != null) {
                    left = rightView.top
                    right = rightView.top + rightView.translationY.toInt()
                }

                background.setBounds(0, left, parentWidth, right)
                background.draw(c)

            } else if (adapter?.isItemBeingMarkedAsRead == true) {
                var rightView: View? = null
                val layoutManager = parent.layoutManager
                if (layoutManager != null) {
                    // The last child shifted right is taken as the animated row; the band spans x
                    // 0 to its translationX over that row's height, or has no area if no child is
                    // shifted.
                    for (i in 0 until layoutManager.childCount) {
                        val child = layoutManager.getChildAt(i)
                        if (child != null && child.translationX > 0) {
                            rightView = child
                        }
                    }
                }
                var left = 0
                var right = 0
                var top = 0
                var bottom = 0

                if (rightView != null) {
                    right = rightView.translationX.toInt()
                    top = rightView.top
                    bottom = rightView.bottom
                }

                markReadBackground.setBounds(left, top, right, bottom)
                markReadBackground.draw(c)
            }
        } else {
            // Once animations stop the flags are reset, so no band is drawn until the adapter sets
            // one again.
            if (adapter != null) {
                adapter.isItemBeingRemoved = false
            }
            if (adapter != null) {
                adapter.isItemBeingMarkedAsRead = false
            }
        }
        super.onDraw(c, parent, state)
    }
}
