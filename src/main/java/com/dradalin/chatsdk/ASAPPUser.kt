/*
 * Identifies the chat user and supplies request context through an optional provider. A null or
 * blank identifier marks the user as anonymous.
 */
package com.dradalin.chatsdk

class ASAPPUser(
    val identifier: String?,
    val requestContextProvider: ASAPPRequestContextProvider? = null,
) {
    internal val isAnonymous: Boolean = identifier.isNullOrBlank()

    /**
     * Returns null when no provider is set. Otherwise the provider decides what refreshContext
     * does.
     */
    internal fun getContext(refreshContext: Boolean = false): Map<String, Any>? {
        ASAPPLog.d(
            TAG,
            "(getASAPPRequestContext) refreshContext=$refreshContext",
        )
        return requestContextProvider?.getASAPPRequestContext(this, refreshContext)
    }

    /**
     * Two users match only when identifier, anonymity and provider are all equal. Anonymous users
     * with null and blank identifiers therefore differ.
     */
    internal fun isSameUser(user: ASAPPUser): Boolean {
        return user.isAnonymous == isAnonymous &&
            user.identifier == identifier && user.requestContextProvider == requestContextProvider
    }

    override fun toString(): String {
        return "ASAPPUser" + "[" + (if (isAnonymous) "anonymous" else "identifier=" + identifier) + "]"
    }

    companion object {
        private const val TAG = "ASAPPUser"
    }
}
