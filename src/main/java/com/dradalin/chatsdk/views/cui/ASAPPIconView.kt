/*
 * Turns a component's icon name into a built-in drawable and shows it as a small, decorative,
 * tinted image. The component constructor reads the name from the component content and looks it
 * up through the companion mapping. When a drawable is found, it is set as the image. The other
 * three constructors only pass through to the image view. A name with no mapping leaves the view
 * without an image, but it is still styled.
 */
package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.utils.getAsColorFilter
import com.dradalin.chatsdk.utils.getPrimaryColor

internal class ASAPPIconView : AppCompatImageView, ComponentViewInterface {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    /**
     * Everything in this block depends on content. With null content the view gets no image and no
     * tint, and it stays visible to accessibility services.
     */
    constructor(context: Context, component: Component) : super(context) {
        component.content?.let { content ->
            val icon = content.optString("icon")
            // An absent or empty icon name skips the lookup, so no image is set.
            if (icon.isNotEmpty()) {
                // A name that is not in the mapping yields null, and the view stays blank instead
                // of failing.
                getIconResource(icon)?.let {
                    setImageResource(it)
                }
            }
            // The icon is hidden from accessibility services, so screen readers skip it.
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            scaleType = ScaleType.FIT_XY
            adjustViewBounds = true
            // The primary color is applied as a color filter, so every drawable is drawn in that
            // one color whatever its own colors are.
            colorFilter = getPrimaryColor(context).getAsColorFilter()
        }
    }

    companion object {
        /**
         * Maps an icon name to a drawable id. Matching is exact and case-sensitive. Several names
         * are aliases for one drawable: for example, "checkmarkThick", "checkmarkThin" and
         * "nav_check" all give the same check mark. Any other name returns null.
         */
        @DrawableRes
        fun getIconResource(iconName: String): Int? = when (iconName) {
            "alertError" -> R.drawable.notification_alert
            "alertWarning" -> R.drawable.notification_alert
            "arrow_down" -> R.drawable.ic_keyboard_arrow_down_24dp
            "checkmarkThick" -> R.drawable.nav_check_24px
            "checkmarkThin" -> R.drawable.nav_check_24px
            "money_card_cancel" -> R.drawable.money_card_cancel
            "money_card_confirm" -> R.drawable.money_card_confirm
            "money_card_recurring" -> R.drawable.money_card_recurring
            "money_wallet" -> R.drawable.money_wallet
            "nav_check" -> R.drawable.nav_check_24px
            "nav_close" -> R.drawable.nav_close_24px
            "nav_exit_fill" -> R.drawable.nav_exit_fill
            "notification_alert" -> R.drawable.notification_alert
            "hourglass" -> R.drawable.time_hourglass
            "mail_empty" -> R.drawable.mail_empty
            "mail_paper" -> R.drawable.mail_paper
            "network_alert" -> R.drawable.asapp_network_alert
            "network_signal" -> R.drawable.network_signal
            "clock" -> R.drawable.time_clock
            "time_calendar" -> R.drawable.time_calendar
            "time_clock" -> R.drawable.time_clock
            "time_clock_arrow" -> R.drawable.time_clock_arrow
            "tech_laptop" -> R.drawable.tech_laptop
            "tech_router_on" -> R.drawable.tech_router_on
            "user" -> R.drawable.user_user
            "user_cancel" -> R.drawable.user_cancel
            "user_confirm" -> R.drawable.user_confirm
            "userMinus" -> R.drawable.user_cancel
            "user_sync" -> R.drawable.user_sync
            "user_user" -> R.drawable.user_user
            "user_connecting" -> R.drawable.user_connecting
            "user_user_standing" -> R.drawable.asapp_user_user_standing
            "rating_star_fill" -> R.drawable.ic_rating_star_fill
            "xThin" -> R.drawable.nav_close_24px
            "xThick" -> R.drawable.nav_close_24px
            "security_lock" -> R.drawable.security_lock
            "sound_on_fill" -> R.drawable.sound_on_fill
            "sound_off_fill" -> R.drawable.sound_off_fill
            else -> null
        }
    }

    /**
     * Exposes this icon as the view for the component-view interface.
     */
    override val view: View = this
}
