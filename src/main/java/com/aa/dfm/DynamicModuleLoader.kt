/*
 * Installs on-demand modules through the Play split-install manager and republishes each session's
 * progress as DynamicModuleInstallState values on one shared subject. loadModule either reports an
 * already installed module at once or starts an install and records the returned session id with
 * its module in inProgress. The listener registered at construction looks up each update by
 * session id, drops the entry on a terminal status and emits the matching state. Failures to start
 * an install go through handleFailure, which maps error codes to failure reasons, and callers
 * answer a UserConfirmationRequired state by passing its session state and an activity to
 * getPermission.
 */
package com.aa.dfm

import android.app.Activity
import android.content.Context
import android.content.IntentSender

import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class DynamicModuleLoader(
    val context: Context,
): ModuleLoader {

    private val TAG = "DynamicModuleLoader"
    /**
     * Request code passed with the confirmation dialog; the activity's result callback sees this
     * value when the dialog closes.
     */
    private val DYNAMIC_MODULE_REQUEST_CODE = 836

    /**
     * Maps each session id to its requested module in insertion order; an entry exists only from a
     * successful startInstall with a nonzero id until a FAILED, CANCELED or INSTALLED update for
     * that id.
     */
    private val inProgress = LinkedHashMap<Int, DynamicModule>()
    private val splitInstallManager = SplitInstallManagerFactory.create(context)
    /**
     * Hot subject with no replay: a subscriber sees only states emitted after it subscribes,
     * including the synchronous InstallationComplete from loadModule.
     */
    private val progress: PublishSubject<DynamicModuleInstallState> = PublishSubject.create()

    private val listener = SplitInstallStateUpdatedListener { state: SplitInstallSessionState ->
        val module = inProgress[state.sessionId()] ?: return@SplitInstallStateUpdatedListener
        when (state.status()) {

            // The entry is removed before emitting, but module was read above, so INSTALLED can
            // still report it.
            SplitInstallSessionStatus.FAILED,
            SplitInstallSessionStatus.CANCELED,
            SplitInstallSessionStatus.INSTALLED,
                -> inProgress.remove(state.sessionId())
        }

        when (state.status()) {
            SplitInstallSessionStatus.FAILED -> progress.onNext(DynamicModuleInstallState.Failed(FailureReason.UNKNOWN))
            // UNKNOWN and DOWNLOADED emit nothing, so subscribers see no state between the last
            // Downloading and Installing.
            SplitInstallSessionStatus.UNKNOWN -> {
            }
            SplitInstallSessionStatus.PENDING -> progress.onNext(DynamicModuleInstallState.Pending())
            SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> progress.onNext(DynamicModuleInstallState.UserConfirmationRequired(state))
            // Byte counts are passed raw; for example, 5,000 of 20,000 bytes lets a subscriber
            // show 25 percent.
            SplitInstallSessionStatus.DOWNLOADING -> {
                progress.onNext(
                    DynamicModuleInstallState.Downloading(
                        state.bytesDownloaded(),
                        state.totalBytesToDownload()
                    )
                )
            }
            SplitInstallSessionStatus.DOWNLOADED -> {
            }
            SplitInstallSessionStatus.INSTALLING -> progress.onNext(
                DynamicModuleInstallState.Installing()
            )
            SplitInstallSessionStatus.INSTALLED -> progress.onNext(
                DynamicModuleInstallState.InstallationComplete(module)
            )
            SplitInstallSessionStatus.CANCELING -> {
                progress.onNext(
                    DynamicModuleInstallState.Cancelling()
                )
            }
            SplitInstallSessionStatus.CANCELED -> progress.onNext(
                DynamicModuleInstallState.Canceled()
            )
        }
    }

    init {
        splitInstallManager.registerListener(listener)
    }

    private fun checkForActiveDownloads(splitInstallManager: SplitInstallManager) {
        splitInstallManager
            .sessionStates
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result.filter { state ->
                        state.status() == SplitInstallSessionStatus.PENDING || state.status() == SplitInstallSessionStatus.DOWNLOADING
                    }
                }

            }
    }

    private fun handleFailure(e: Exception, splitInstallManager: SplitInstallManager) {
        if (e is SplitInstallException) {
            // Listed error codes map to a FailureReason. ACTIVE_SESSIONS_LIMIT_EXCEEDED emits
            // nothing here, and unlisted codes report MODULE_UNAVAILABLE.
            when (e.errorCode) {
                SplitInstallErrorCode.APP_NOT_OWNED -> progress.onNext(DynamicModuleInstallState.Failed(FailureReason.APP_NOT_OWNED))
                SplitInstallErrorCode.INCOMPATIBLE_WITH_EXISTING_SESSION -> progress.onNext(DynamicModuleInstallState.Failed(FailureReason.INCOMPATIBLE_WITH_EXISTING_SESSION))
                SplitInstallErrorCode.ACCESS_DENIED -> progress.onNext(DynamicModuleInstallState.Failed(FailureReason.ACCESS_DENIED))
                SplitInstallErrorCode.NETWORK_ERROR -> progress.onNext(DynamicModuleInstallState.Failed(FailureReason.NETWORK_ERROR))
                SplitInstallErrorCode.SESSION_NOT_FOUND -> progress.onNext(DynamicModuleInstallState.Failed(FailureReason.SESSION_NOT_FOUND))
                SplitInstallErrorCode.INVALID_REQUEST -> progress.onNext(DynamicModuleInstallState.Failed(FailureReason.INVALID_REQUEST))
                SplitInstallErrorCode.MODULE_UNAVAILABLE -> progress.onNext(DynamicModuleInstallState.Failed(FailureReason.MODULE_UNAVAILABLE))
                SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED -> checkForActiveDownloads(splitInstallManager)
                else -> {
                    progress.onNext(DynamicModuleInstallState.Failed(FailureReason.MODULE_UNAVAILABLE))
                }
            }
        } else {
            // Any exception that is not a SplitInstallException reports UNKNOWN.
            progress.onNext(DynamicModuleInstallState.Failed(FailureReason.UNKNOWN))
        }
    }

    /**
     * Sessions started directly through this manager are never put in inProgress, so the listener
     * ignores their updates.
     */
    fun getSplitInstallManager(): SplitInstallManager {
        return splitInstallManager
    }

    override fun loadModule(dynamicModule: DynamicModule) {
        // Already installed modules skip the request: InstallationComplete is emitted
        // synchronously and no session id is recorded.
        if (splitInstallManager.installedModules.contains(dynamicModule.moduleName)) {
            progress.onNext(DynamicModuleInstallState.InstallationComplete(dynamicModule))
            return
        }

        val request = SplitInstallRequest
            .newBuilder()
            .addModule(dynamicModule.moduleName)
            .build()

        // The session id arrives asynchronously; a zero id is not stored, so no listener update is
        // matched to it.
        splitInstallManager
            .startInstall(request)
            .addOnSuccessListener { sessionId ->
                if (sessionId != 0) inProgress[sessionId] = dynamicModule
            }
            .addOnFailureListener { exception ->
                handleFailure(exception, splitInstallManager)
            }
    }

    /**
     * Shows the Play confirmation dialog for a session that needs user confirmation, using the
     * state carried by UserConfirmationRequired; the outcome returns to the activity under request
     * code 836.
     */
    @Throws(IntentSender.SendIntentException::class)
    override fun getPermission(state: SplitInstallSessionState, activity: Activity) {
        splitInstallManager.startConfirmationDialogForResult(state, activity, DYNAMIC_MODULE_REQUEST_CODE)
    }

    /**
     * Returned as a plain Observable, so callers can subscribe but cannot emit states.
     */
    override fun getProgressUpdates(): Observable<DynamicModuleInstallState> {
        return progress
    }
}
