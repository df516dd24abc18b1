/*
 * Runs two jobs when an observed AppCompatActivity is created: it handles any push message in the
 * launching intent, and once per process it fetches mobile messages for certain activity classes
 * and shows them. Notification handling runs on a background handler and starts any resulting
 * intent on the UI thread. Fetching is skipped when a stored preference opts out of popups. On
 * success every message's preferences are updated, and only the messages whose keys pass the
 * filter are shown through displayMessage, which asks with a yes/no dialog for URL, PROMO and TEXT
 * messages and opens HTML messages directly.
 */
package com.aa.android.util.injector

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.DebugLog
import com.aa.android.analytics.AAnalytics
import com.aa.android.model.AAError
import com.aa.android.model.enums.MessageType
import com.aa.android.model.messages.MessageData
import com.aa.android.model.messages.MobileMessage
import com.aa.android.network.api.MessageApi
import com.aa.android.network.exceptions.AAErrorException
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.notifications.messagehandler.BaseMessageHandler
import com.aa.android.notifications.messagehandler.MessageHandlerFactory
import com.aa.android.util.AAExecutors
import com.aa.android.util.DialogProviderOwner
import com.aa.android.util.MessageUtils
import com.aa.android.view.AAdvantageAccountLoginActivity
import com.aa.android.home.view.HomeActivity
import com.aa.android.widget.DialogProvider

class MessageInjector(
        private val mActivity: Activity,
        private val mDialogs: DialogProvider?
) : LifecycleObserver {

    /**
     * Matched against the exact runtime class, so subclasses of these activities do not trigger a
     * fetch.
     */
    private val mMessagesSupportedClasses = HashSet<Class<*>>()
    private val mMessageApi by lazy { MessageApi() }

    init {
        mMessagesSupportedClasses.add(AAdvantageAccountLoginActivity::class.java)
        mMessagesSupportedClasses.add(HomeActivity::class.java)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(source: LifecycleOwner) {
        if (source is AppCompatActivity) {
            processNotificationIfAny(source)
            // checkedMessages lives in the companion, so it is shared by all instances; it is set
            // before the request is made, which means a failed fetch is not retried later in the
            // process.
            if (!checkedMessages && mMessagesSupportedClasses.contains(source.javaClass)) {
                checkedMessages = true
                getAllMessages()
            }
        }
    }

    protected fun getAllMessages() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(mActivity)
        if (!prefs.getBoolean("TIRED_OF_SEEING_POPUPS", false)) {
            mMessageApi.getMessages(null, object : RxRequestListener<MessageData>() {

                override fun onSuccess(data: MessageData?) {
                    data?.run {
                        val serverMsgs = data.messages
                        // The keys to show are computed from the preferences before this loop
                        // updates them, so moving this call after the updates could change which
                        // messages pass.
                        val msgKeys = MessageUtils.getFilteredKeys(prefs, serverMsgs)
                        for (msg in serverMsgs) {
                            val key = msg.msgKey
                            MessageUtils.updateMessagePrefs(msg, prefs)
                            if (msgKeys.contains(key)) {
                                // Passing false means declining one of these messages never
                                // finishes the activity.
                                displayMessage(mActivity, msg, false)
                            }
                        }
                    }
                }

                // Errors are turned into an AAError and shown only when a dialog provider was
                // given.
                override fun onError(e: Throwable) {
                    val exception = AAErrorException.wrap(e)
                    val error: AAError = exception.aaError
                    mDialogs?.show(error)
                }
            })
        }
    }

    private fun processNotificationIfAny(activity: Activity) {
        // The push payload is processed off the main thread, and startActivity is called back on
        // the UI thread only when the handler returns an intent.
        AAExecutors.newBackgroundHandler().post {
            val intent = MessageHandlerFactory.getDefault(
                            activity
                    ).processMessageWithIntent(
                            BaseMessageHandler.toPushMessage(
                                    activity.intent.extras
                            )
                    )
            activity.runOnUiThread {
                if (intent != null) {
                    activity.startActivity(intent)
                }
            }
        }
    }

    companion object {

        val TAG: String = MessageInjector::class.java.simpleName
        var checkedMessages: Boolean = false

        @JvmStatic
        fun displayMessage(activity: Activity, message: MobileMessage, bAllowFinish: Boolean) {
            val messageType: MessageType? = message.msgType
            // Analytics uses the library's context rather than the activity.
            val context = AALibUtils.get().getContext()
            when(messageType) {
                MessageType.URL, MessageType.PROMO, MessageType.TEXT -> {
                    val msg = message.getMsgDialog()
                    // If the activity does not implement DialogProviderOwner there are no dialogs,
                    // so nothing is shown for these types.
                    val dialogs = if (activity is DialogProviderOwner) activity.dialogs else null
                    dialogs?.showYesNoDialog("", msg, false, object : DialogProvider.OnYesNoDialogListener {

                        override fun onYesClick() {
                            // Validate we have a url
                            if (messageType != MessageType.TEXT) {
                                AAnalytics.trackAction(context, R.string.action_viewAAMobilePromo, null)
                                var uri: Uri = Uri.parse(message.getMessage())
                                val builder = uri.buildUpon()

                                uri = Uri.parse(builder.build().toString())
                                val viewIntent = Intent(Intent.ACTION_VIEW, uri)
                                activity.startActivity(viewIntent)
                            }
                        }

                        override fun onNoClick() {
                            DebugLog.d(TAG, "Client chose not to view promotion")
                            // Declining finishes the activity only when the caller allowed it.
                            if (bAllowFinish) {
                                activity.finish()
                            }
                        }
                    })
                }
                // HTML messages open straight away with no confirmation dialog; a null or any
                // other type is only logged.
                MessageType.HTML -> {
                    val viewIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(message.getMessage()))
                    activity.startActivity(viewIntent)
                }
                else -> DebugLog.w(TAG, "Unknown message type: $messageType")
            }
        }
    }
}
