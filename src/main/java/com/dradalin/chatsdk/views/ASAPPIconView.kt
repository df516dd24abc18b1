/*
 * Displays a named icon from the SDK's drawables, either declared in a layout or built from a
 * Component whose content names the icon. The component constructor resolves the name through
 * getIconResource. That function maps names, including several aliases, to drawable ids and
 * returns null for names it does not know. As a ComponentViewInterface, the class exposes itself
 * as its view.
 */
package com.dradalin.chatsdk.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.utils.getAsColorFilter
import com.dradalin.chatsdk.utils.getPrimaryColor

class ASAPPIconView : AppCompatImageView, ComponentViewInterface {
    /**
     * The interface's view is this image view itself.
     */
    override val view: View = this

    /**
     * The first three constructors only pass through to AppCompatImageView. No icon, tint or scale
     * type is set, so these views show only what the layout gives them.
     */
    @JvmOverloads
    constructor(context: Context) : super(context)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * When component.content is null, the whole block is skipped. The view then keeps no image, no
     * tint, the default scale type and default accessibility.
     */
    constructor(context: Context, component: Component) : super(context) {

        component.content?.apply {
            optString("icon")?.apply {
                // An empty name, or one getIconResource does not know, leaves the image unset
                // while the settings below still apply. For example, "clock" resolves to
                // time_clock, but "Clock" matches nothing because the match is case-sensitive.
                if (length > 0) getIconResource(this)?.let { setImageResource(it) }
            }
            // Screen readers skip the icon. This setting and the ones below sit inside the content
            // block, so they run whenever content is present.
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            // FIT_XY stretches the drawable to the view's bounds, and adjustViewBounds lets the
            // view's size follow the drawable's aspect ratio.
            scaleType = ImageView.ScaleType.FIT_XY
            adjustViewBounds = true
            // Every component icon is tinted with the theme's primary color, whatever the
            // drawable's own colors are.
            colorFilter = context.getPrimaryColor().getAsColorFilter()
        }
    }

    companion object {
        @DrawableRes
        fun getIconResource(iconName: String): Int? {
            when (iconName) {
                "user" -> return R.drawable.user_user
                "user_user" -> return R.drawable.user_user
                "user_user_standing" -> return R.drawable.user_user_standing
                "mail_paper" -> return R.drawable.mail_paper
                "sound_on_fill" -> return R.drawable.sound_on_fill
                "sound_off_fill" -> return R.drawable.sound_off_fill
                "clock" -> return R.drawable.time_clock
                "time_clock" -> return R.drawable.time_clock
                "time_clock_arrow" -> return R.drawable.time_clock_arrow
                "network_alert" -> return R.drawable.network_alert
                "xThin" -> return R.drawable.nav_close_24px
                "checkmarkThin" -> return R.drawable.nav_check_24px
                "xThick" -> return R.drawable.nav_close_24px
                "checkmarkThick" -> return R.drawable.nav_check_24px
                "userMinus" -> return R.drawable.user_cancel
                "user_cancel" -> return R.drawable.user_cancel
                "time_calendar" -> return R.drawable.time_calendar
                "security_lock" -> return R.drawable.security_lock
                "user_sync" -> return R.drawable.user_sync
                "user_connecting" -> return R.drawable.user_connecting
                "network_signal" -> return R.drawable.network_signal
                "nav_check" -> return R.drawable.nav_check_24px
                "nav_close" -> return R.drawable.nav_close_24px
                "hourglass" -> return R.drawable.time_hourglass
                "tech_laptop" -> return R.drawable.tech_laptop
                "tech_router_on" -> return R.drawable.tech_router_on
                "money_card_confirm" -> return R.drawable.money_card_confirm
                "mail_empty" -> return R.drawable.mail_empty
                "notification_alert" -> return R.drawable.notification_alert
                "alertError" -> return R.drawable.notification_alert
                "alertWarning" -> return R.drawable.notification_alert
                "user_confirm" -> return R.drawable.user_confirm
                "money_card_cancel" -> return R.drawable.money_card_cancel
                "money_card_recurring" -> return R.drawable.money_card_recurring
                "money_wallet" -> return R.drawable.money_wallet
                "nav_exit_fill" -> return R.drawable.nav_exit_fill
                "rating_star_fill" -> return R.drawable.ic_rating_star_fill
                "arrow_down" -> return R.drawable.ic_keyboard_arrow_down_24dp
            }
            // This is reached for any name not listed above, and the caller then leaves the image
            // unset.
            return null
        }
    }

}
