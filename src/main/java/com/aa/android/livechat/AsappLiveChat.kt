package com.aa.android.livechat

import android.app.Application
import android.content.Context
import com.aa.android.R
import com.aa.android.authentication.ChatAuthenticationHandler
import com.aa.android.authentication.UserManager
import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.ASAPPConfig
import com.dradalin.chatsdk.ASAPPUser

/**
 * Starts the bundled chat SDK: init configures it once per process from the live chat settings
 * (strings live_chat_app_id, live_chat_api_host, live_chat_url_scheme, live_chat_client_secret);
 * start identifies the signed-in member (anonymous otherwise) and opens the chat screen.
 */
class AsappLiveChat {

    fun init(application: Application, token: String?) {
        if (initialized) {
            return
        }
        val appId = application.getString(R.string.live_chat_app_id)
        val apiHost = application.getString(R.string.live_chat_api_host)
        val clientSecret = application.getString(R.string.live_chat_client_secret)
        val urlScheme = application.getString(R.string.live_chat_url_scheme)
        // Without a configured chat service there is nothing to connect to.
        if (appId.isEmpty() || apiHost.isEmpty()) {
            return
        }
        ASAPP.init(application, ASAPPConfig(appId, apiHost, clientSecret, urlScheme = urlScheme))
        initialized = true
    }

    fun start(context: Context, chatAuthenticationHandler: ChatAuthenticationHandler?) {
        if (!initialized) {
            return
        }
        val customerId = UserManager.aaNumber?.let { LiveChatHelper.generateCustomerId(it) }
        ASAPP.instance.user = ASAPPUser(customerId, chatAuthenticationHandler)
        ASAPP.instance.openChat(context)
    }

    private companion object {
        @Volatile
        var initialized = false
    }
}
