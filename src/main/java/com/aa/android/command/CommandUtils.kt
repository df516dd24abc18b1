/*
 * Delivers commands to a handler either directly or as local broadcasts, and passes banner
 * requests to observers. The sync overloads build an Intent, set its action and call
 * synchronousCommandHandler.onReceive on the caller's thread. The async calls send a broadcast
 * through LocalBroadcastManager to the receivers registered for that action. Banner requests pass
 * through a PublishSubject.
 */
package com.aa.android.command

import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.common.TAG
import com.aa.android.aabase.util.DebugLog
import com.aa.android.command.banner.Banner
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

object CommandUtils {

    // Commands work in sync or async mode. Sync mode bypasses local broadcasts and calls the
    // registered handler directly. Async mode sends a local broadcast.

    var synchronousCommandHandler: SynchronousCommandHandler? = null

    /**
     * Extras are copied only when present, and the intent carries no category.
     */
    private fun sendBroadcast(action: String?, extras: Bundle?) {
        val intent = Intent(action)

        if (extras != null) {
            intent.putExtras(extras)
        }

        LocalBroadcastManager.getInstance(AALibUtils.get().context)
            .sendBroadcast(intent)
    }

    @JvmStatic
    fun sendSyncCommand(action: String?, extras: Bundle?) {
        val intent = Intent()

        if (extras != null) {
            intent.putExtras(extras)
        }

        sendSyncCommand(action, intent)
    }

    @JvmStatic
    fun sendSyncCommand(action: String?, intent: Intent) {
        intent.action = action
        synchronousCommandHandler?.onReceive(AALibUtils.get().context, intent)
    }

    @JvmStatic
    fun sendSyncCommand(action: String?, extras: Map<String, Any>?) {
        val intent = Intent()
        if (extras != null) {
            for ((key, value) in extras) {
                when (value) {
                    is Boolean -> {
                        intent.putExtra(key, value)
                    }
                    else -> {
                        DebugLog.d(TAG, "Unable to add extra of type: ${value.javaClass}")
                    }
                }
            }
        }
        sendSyncCommand(action, intent)
    }

    @JvmStatic
    fun sendAsyncCommand(action: String, extras: Bundle?) {
        sendBroadcast(action, extras)
    }

    /**
     * Sends the same local broadcast as sendAsyncCommand.
     */
    @JvmStatic
    fun startService(action: String, extras: Bundle?) {
        sendBroadcast(action, extras)
    }

    /**
     * A PublishSubject replays nothing, so observers only receive banners requested after they
     * subscribe.
     */
    val bannerCommand: PublishSubject<Banner> = PublishSubject.create()

    fun observeBannerRequest(): Observable<Banner> {
        return bannerCommand
    }

    fun requestBannerDisplay(banner: Banner) {
        bannerCommand.onNext(banner)
    }
}
