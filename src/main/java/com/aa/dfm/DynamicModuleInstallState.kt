/*
 * Models the stages a module install can report, with one subclass per stage; only Downloading is
 * a data class, so two Downloading values with equal byte counts compare equal, while instances of
 * the other stages compare by identity.
 */
package com.aa.dfm

import com.google.android.play.core.splitinstall.SplitInstallSessionState

sealed class DynamicModuleInstallState {
    class Pending : DynamicModuleInstallState()
    class UserConfirmationRequired(val splitInstallSessionState: SplitInstallSessionState) :
        DynamicModuleInstallState()

    data class Downloading(val bytesDownloaded: Long, val totalBytes: Long) :
        DynamicModuleInstallState()

    class Installing : DynamicModuleInstallState()
    class InstallationComplete(val dynamicModule: DynamicModule) : DynamicModuleInstallState()
    class Failed(val failureReason: FailureReason) : DynamicModuleInstallState()
    class Canceled : DynamicModuleInstallState()
    class Cancelling : DynamicModuleInstallState()
}
