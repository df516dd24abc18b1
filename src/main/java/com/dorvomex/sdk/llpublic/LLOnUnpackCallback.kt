package com.dorvomex.sdk.llpublic

/** Call back with result of unpack operation.
 *
 * [didInstall]
 *          Notifies of success or failure. Will be true if there was an installation which is
 *          to say a change to the installed files.
 *          Will be false if no installation occurred because
 *          there was already an up to date installation or some other problem is
 *          preventing success.
 *          Will be false if there is some error condition.
 * [throwable]
 *          null if didInstall is true.
 *          Non-null if didInstall is false.
 */
interface LLOnUnpackCallback {
    /**
     * A false didInstall is not by itself an error, because an up to date installation also yields
     * false with a non-null throwable.
     */
    fun onUnpack(didInstall: Boolean, throwable: Throwable?)
}
