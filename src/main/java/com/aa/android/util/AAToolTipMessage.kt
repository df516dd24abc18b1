/*
 * Shows a short text message in a PopupWindow beside an anchor view. The constructor picks one of
 * four inflated layouts by Position and fills in its text. showToolTip then sizes and aligns the
 * arrow image, configures the popup, works out screen coordinates from the anchor and the same
 * Position, and shows it. When asked, a Handler message dismisses the popup 4000 ms later.
 */
package com.aa.android.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Message
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.aa.android.ui.general.databinding.TooltipBottomLayoutBinding
import com.aa.android.ui.general.databinding.TooltipLeftLayoutBinding
import com.aa.android.ui.general.databinding.TooltipRightLayoutBinding
import com.aa.android.ui.general.databinding.TooltipTopLayoutBinding

class AAToolTipMessage(ctx: Context, position: Position, s: String?) {
    private val ctx: Context
    private var view: PopupWindow? = null
    private var handler: Handler
    /**
     * Overwritten in init with the constructor argument; the same value later chooses placement in
     * showToolTip, so layout and placement always match.
     */
    private var position = Position.BOTTOM
    private val inflater: LayoutInflater
    /**
     * Assigned once in init from whichever binding matches position; each of the four layouts
     * supplies a tooltipText and a tooltipNavUp view.
     */
    private val contentView: View
    private val infoText: TextView
    private val imageArrow: ImageView

    enum class Position {
        LEFT, RIGHT, TOP, BOTTOM
    }

    init {
        this.ctx = ctx
        view = PopupWindow(ctx)

        // Handler() binds to the looper of the thread running the constructor, so the delayed
        // dismiss runs there; any other message code is ignored, and nothing happens if the popup
        // is already closed.
        handler = object : Handler() {
            override fun handleMessage(msgObj: Message) {
                if (msgObj.what == MSG_DISMISS_TOOLTIP) {
                    if (view != null && view?.isShowing == true) {
                        view?.dismiss()
                    }
                }
            }
        }
        this.position = position
        inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        when (position) {
            Position.TOP -> {
                val binding = TooltipTopLayoutBinding.inflate(inflater)
                contentView = binding.root
                infoText = binding.tooltipText
                imageArrow = binding.tooltipNavUp
            }

            Position.BOTTOM -> {
                val binding = TooltipBottomLayoutBinding.inflate(inflater)
                contentView = binding.root
                infoText = binding.tooltipText
                imageArrow = binding.tooltipNavUp
            }

            Position.LEFT -> {
                val binding = TooltipLeftLayoutBinding.inflate(inflater)
                contentView = binding.root
                infoText = binding.tooltipText
                imageArrow = binding.tooltipNavUp
            }

            Position.RIGHT -> {
                val binding = TooltipRightLayoutBinding.inflate(inflater)
                contentView = binding.root
                infoText = binding.tooltipText
                imageArrow = binding.tooltipNavUp
            }
        }

        infoText.text = s
    }

    @SuppressLint("RtlHardcoded")
    fun showToolTip(anchor: View, arrowPosition: ArrowPosition, autoHide: Boolean) {
        // Arrow size is 25dp converted to pixels, e.g. 50 px at density 2.0.
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                25f,
                ctx.resources.displayMetrics).toInt()
        when (arrowPosition) {
            ArrowPosition.CENTER -> {
                val params = LinearLayout.LayoutParams(px, px)
                params.gravity = Gravity.CENTER_HORIZONTAL
                // Unlike the arrow's size, its margins are plain pixel counts.
                params.setMargins(0, 0, 20, 0)
                imageArrow.layoutParams = params
            }

            ArrowPosition.TOP_LEFT -> {
                val paramsLeft = LinearLayout.LayoutParams(px, px)
                paramsLeft.gravity = Gravity.LEFT
                // anchor.left is relative to the anchor's parent, so the arrow is inset 30 px
                // beyond that offset.
                paramsLeft.setMargins(anchor.left + 30, 0, 20, 0)
                imageArrow.layoutParams = paramsLeft
            }

            ArrowPosition.TOP_RIGHT -> {
                val paramsRight = LinearLayout.LayoutParams(px, px)
                paramsRight.gravity = Gravity.RIGHT
                paramsRight.setMargins(0, 0, 20, 0)
                imageArrow.layoutParams = paramsRight
            }

            else -> {}
        }
        if (null != view) {
            view?.height = WindowManager.LayoutParams.WRAP_CONTENT
            view?.width = WindowManager.LayoutParams.WRAP_CONTENT
            // The popup takes no touches or focus, so taps reach the views beneath it.
            view?.isOutsideTouchable = true
            view?.isTouchable = false
            view?.isFocusable = false
            view?.setBackgroundDrawable(BitmapDrawable())
            view?.contentView = contentView
        }
        val location = IntArray(2)
        // Screen coordinates are needed because showAtLocation places the popup in screen space;
        // e.g. an anchor at (100, 600) sized 200x80 gives Rect(100, 600, 300, 680).
        anchor.getLocationOnScreen(location)
        val anchorRect = Rect(location[0],
                location[1],
                location[0] + anchor.width,
                location[1] + anchor.height)

        // Measuring provides measuredWidth, which only the LEFT case uses to shift the popup to
        // the left of the anchor.
        contentView.measure(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val rootWidth = contentView.measuredWidth
        var x = 0
        var y = 0
        when (this.position) {
            Position.LEFT -> {
                // E.g. an anchor left of 400 and a popup width of 300 give x 70, so the popup ends
                // 30 px before the anchor.
                x = anchorRect.left - rootWidth - 30
                y = anchorRect.top
            }

            Position.RIGHT -> {
                x = anchorRect.right
                y = anchorRect.top
            }

            Position.TOP -> {
                val paddingHeight = anchorRect.height()
                // When measuredWidth equals the anchor's width this is the anchor's left edge; the
                // popup's own width is not considered.
                x = anchorRect.centerX() - anchor.measuredWidth / 2
                y = anchorRect.top - paddingHeight - 150
            }

            Position.BOTTOM -> {
                // E.g. an anchor top of 600 and height of 80 give bottom 680, buffer 40 and y 650,
                // so the popup overlaps the anchor's lower half.
                val buffer = anchorRect.height() / 2
                x = anchorRect.centerX() - anchor.measuredWidth / 2
                y = anchorRect.bottom - buffer + 10
            }
        }
        view?.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)

        if (autoHide) {
            // A pending message is not cancelled by another showToolTip call, so an earlier
            // message still closes the popup 4000 ms after its own call.
            handler.sendEmptyMessageDelayed(MSG_DISMISS_TOOLTIP, 4000)
        }
    }

    enum class ArrowPosition {
        TOP_LEFT, TOP_RIGHT, CENTER
    }

    companion object {
        private const val MSG_DISMISS_TOOLTIP = 100
    }
}
