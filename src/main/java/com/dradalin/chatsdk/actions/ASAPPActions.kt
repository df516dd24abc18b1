package com.dradalin.chatsdk.actions

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.actions.ASAPPActionComponentView.DisplayStyle
import com.dradalin.chatsdk.activities.ASAPPChatActivity
import com.dradalin.chatsdk.activities.ASAPPDetailsActivity
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.fragments.ASAPPComponentViewDialogFragment
import com.dradalin.chatsdk.repository.ChatRepository
import com.dradalin.chatsdk.requestmanager.AnalyticsRequestManager
import com.dradalin.chatsdk.srs.SRSComponentData
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.launchOrErr
import com.dradalin.chatsdk.views.cui.ASAPPButtonItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Class to handle different incoming [ASAPPAction]s.
 */
internal object ASAPPActions {

    private val TAG = ASAPPActions::class.java.simpleName

    /**
     * Handles an [ASAPPAction] with logic based on the action type.
     *
     * @param action the [ASAPPAction] to handle
     * @param activity the Activity that is dispatching the action
     * @param chatRepository the repository for the Chat session to work with
     * @param analyticsRequestManager used to report selected action links
     * @param component the component the action came from, if any
     * @param buttonItem the button that triggered the action, if any
     * @param isInsideInlineForm whether the action was triggered inside an inline form
     * @param coroutineScope the scope in which asynchronous work is launched
     *
     * @return true if you should wait for a response from the server, false if not.
     */
    fun performAction(
        action: ASAPPAction,
        activity: Activity,
        chatRepository: ChatRepository,
        analyticsRequestManager: AnalyticsRequestManager,
        component: Component?,
        buttonItem: ASAPPButtonItem? = null,
        isInsideInlineForm: Boolean,
        coroutineScope: CoroutineScope
    ): Boolean {
        ASAPPLog.d(TAG, "Performing Action: $action")
        var container: SRSComponentData? = null

        when (action) {
            is ASAPPActionComponentView -> {
                launchComponentView(
                    action.name,
                    action.data,
                    action.displayStyle,
                    activity,
                    chatRepository,
                    coroutineScope
                )
            }
            is ASAPPActionFinish -> {
                chatRepository.emitFinishAction(action)
            }
            is ASAPPActionTreewalk -> {
                // An explicit message text wins; otherwise the triggering button's title is used,
                // and this may still be null when neither is present.
                val messageText = action.messageText ?: buttonItem?.title
                coroutineScope.launch {
                    try {
                        val classification = action.classification
                        val map = ASAPPUtil.convertJSONObject(action.data)
                        chatRepository.sendSRSMessage(
                            messageText,
                            map,
                            classification
                        )
                        ASAPPLog.d(TAG, "Successfully sent SRS Treewalk Message")
                    } catch (e: Throwable) {
                        // The kotlinx coroutine cancellation exception is this same JVM type, so
                        // rethrowing it lets cancellation of the scope propagate instead of being
                        // logged as a send failure.
                        if (e is CancellationException) throw e
                        ASAPPLog.w(TAG, "SRS Treewalk message sending failed", e)
                    } finally {
                        // Runs on success, failure and cancellation alike, so whatever waits for
                        // this action's completion is always released.
                        chatRepository.emitActionCompleted(action)
                    }
                }
            }
            is ASAPPActionLink -> {
                coroutineScope.launchOrErr(
                    {
                        // The link is resolved first; if metadata cannot be converted, resolution
                        // still happens and only the analytics event is skipped.
                        chatRepository.resolveLinkIntoAction(action)
                        val metadataJSONObject =
                            ASAPPUtil.orgJSONObjectToJsonObject(action.metadata) ?: return@launchOrErr
                        val linkUrl = action.link
                        val title = buttonItem?.title

                        analyticsRequestManager.sendActionLinkSelectedEvent(
                            metadataJSONObject,
                            linkUrl,
                            title
                        )
                        ASAPPLog.d(TAG, "Action link selected reported")
                    },
                    { throwable ->
                        ASAPPLog.w(
                            TAG,
                            "Error resolving and reporting action link selected event",
                            throwable
                        )
                    }
                )
            }
            is ASAPPActionAPI,
            is ASAPPActionHTTP,
            is ASAPPActionCustomPost -> {
                if (component != null) {
                    // Stays null when there is no source component, and only these three action
                    // types ever set it.
                    container = component.container
                }
                // Failures are reported by launchOrErr under this tag, and nothing is returned to
                // the caller.
                coroutineScope.launchOrErr(TAG, "(${action::class.java.simpleName}) chatRepository.performAction") {
                    chatRepository.performAction(action, container, isInsideInlineForm)
                }
            }
        }
        // Computed synchronously from the action type, before any launched work has finished or
        // failed.
        return action.clientShouldWaitForResponse()
    }

    /**
     * Launches a component view given its name, presented according to its display style.
     *
     * @param viewName the name of the component view
     * @param data any data to send for the component view if any
     * @param displayStyle how the component view is presented
     * @param fromActivity the Activity that is launching the component view
     * @param chatRepository the repository for the Chat session to work with
     * @param coroutineScope the scope in which an inline form is fetched
     */
    private fun launchComponentView(
        viewName: String?,
        data: JSONObject?,
        displayStyle: DisplayStyle,
        fromActivity: Activity?,
        chatRepository: ChatRepository,
        coroutineScope: CoroutineScope
    ) {
        // Both checks log and return without throwing, so the action has no visible effect.
        if (viewName == null) {
            ASAPPLog.d(TAG, "Unable to launch component view with no name.")
            return
        }
        if (fromActivity == null) {
            ASAPPLog.d(TAG, "Unable to launch component view without activity reference.")
            return
        }
        // The data travels to the dialog and the details screen as a string; null data stays null
        // rather than becoming an empty object.
        val viewData = data?.toString()

        ASAPPLog.d(TAG, "Launching component view with style: $displayStyle")
        when (displayStyle) {
            DisplayStyle.INSET -> {
                // The inset dialog needs the support fragment manager, so a plain Activity cannot
                // show it and the action is dropped.
                if (fromActivity is AppCompatActivity) {
                    val fragmentManager = fromActivity.supportFragmentManager
                    val dialog = ASAPPComponentViewDialogFragment.newInstance(
                        viewData,
                        viewName
                    )
                    // The tag is unique per view name, so different component views shown together
                    // get distinct fragment tags.
                    dialog.show(fragmentManager, "ComponentView-$viewName")
                } else {
                    ASAPPLog.d(TAG, "Unable to launch component view without AppCompatActivity.")
                    return
                }
            }
            DisplayStyle.INLINE -> {
                // Inline forms are shown only by the chat activity itself.
                if (fromActivity is ASAPPChatActivity) {
                    coroutineScope.launchOrErr(
                        {
                            // A null response ends the request quietly without calling
                            // recoverFromBadInlineForm; only a thrown error triggers recovery.
                            val componentResponse = chatRepository.getComponentView(viewName, data) ?: return@launchOrErr
                            fromActivity.displayInlineForm(componentResponse)
                        },
                        { throwable ->
                            ASAPPLog.e(TAG, "get component view request failed", throwable)
                            fromActivity.recoverFromBadInlineForm()
                        }
                    )
                } else {
                    ASAPPLog.d(TAG, "Unable to launch component view without ASAPPChatActivity.")
                    return
                }
            }
            else -> {
                // Every style other than inset and inline opens a full details screen.
                val intent = ASAPPDetailsActivity.newIntent(fromActivity, viewData, viewName)
                fromActivity.startActivity(intent)
            }
        }
    }
}
