/*
 * Shows Airship in-app banner messages through the app's own banner command rather than Airship's
 * UI. onDisplay wraps the message's heading and body in an OFFER-style Banner, attaches a click
 * intent from AirshipIntentBuilder and hands it to CommandUtils. The banner's dismiss, tap and
 * timeout callbacks then report the outcome back to the DisplayHandler. The other lifecycle hooks
 * do nothing beyond reading the text, so the adapter is always ready.
 */
package com.aa.android.notifications.airship.adapter

import android.content.Context

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

import com.aa.android.command.CommandUtils
import com.aa.android.command.banner.Banner
import com.aa.android.notifications.airship.util.AirshipIntentBuilder
import com.urbanairship.iam.DisplayHandler
import com.urbanairship.iam.InAppMessage
import com.urbanairship.iam.InAppMessageAdapter
import com.urbanairship.iam.ResolutionInfo
import com.urbanairship.iam.assets.Assets
import com.urbanairship.iam.banner.BannerDisplayContent

/**
 * message may be null. The casts below expect banner display content, so a message with any other
 * content type throws ClassCastException.
 */
class AirshipBannerAdapter(
        val commandUtils: CommandUtils,
        val message: InAppMessage?
) : InAppMessageAdapter {

    private val TAG = AirshipBannerAdapter::class.simpleName

    @MainThread
    override fun onDisplay(context: Context, displayHandler: DisplayHandler) {
        message?.let {
            val bannerContent = (it.displayContent as BannerDisplayContent?)
            // Title
            bannerContent?.heading?.text

            // Body
            bannerContent?.body?.text
        }

        // Each user outcome ends the Airship display with the matching resolution and the time the
        // banner passes in, so Airship can record how the message was resolved.
        val callback = object : Banner.InteractionCallback {
            override fun onDismissed(time: Long) {
                displayHandler.finished(ResolutionInfo.dismissed(), time)
            }

            override fun onTapped(time: Long) {
                displayHandler.finished(ResolutionInfo.messageClicked(), time)
            }

            override fun onTimeout(time: Long) {
                displayHandler.finished(ResolutionInfo.timedOut(), time)
            }
        }

        message?.let {
            val bannerContent = (it.displayContent as BannerDisplayContent?)
            // Missing heading or body text becomes an empty string, so a banner with only a body
            // still shows.
            val commandBanner = Banner(
                    Banner.Style.OFFER,
                    bannerContent?.heading?.text ?: "",
                    bannerContent?.body?.text ?: "",
                    callback,
                    AirshipIntentBuilder.build(context, it)
            )
            // When message is null, no banner is requested and the callback is never used.
            commandUtils.requestBannerDisplay(commandBanner)
        }
    }

    /**
     * Returns 0 whatever the block does, since also hands back its receiver.
     */
    @WorkerThread
    override fun onPrepare(context: Context, assets: Assets) = 0.also {
        message?.let {
            val bannerContent = (it.displayContent as BannerDisplayContent?)
            // Title
            bannerContent?.heading?.text

            // Body
            bannerContent?.body?.text
        }
    }

    @WorkerThread
    override fun onFinish(context: Context) {
        message?.let {
            val bannerContent = (it.displayContent as BannerDisplayContent?)
            // Title
            bannerContent?.heading?.text

            // Body
            bannerContent?.body?.text
        }
    }

    @MainThread
    override fun isReady(context: Context): Boolean {
        message?.let {
            val bannerContent = (it.displayContent as BannerDisplayContent?)
            // Title
            bannerContent?.heading?.text

            // Body
            bannerContent?.body?.text
        }

        // Always ready, because no assets are prepared.
        return true
    }
}
