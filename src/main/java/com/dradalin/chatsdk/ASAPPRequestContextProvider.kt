package com.dradalin.chatsdk

/**
 * Implemented by the partner app to give the context (for example auth tokens) that is sent with
 * every request made for [ASAPPUser].
 */
interface ASAPPRequestContextProvider {
    fun getASAPPRequestContext(user: ASAPPUser, refreshContext: Boolean): Map<String, Any>?
}
