/*
 * Turns a server-sent action response into a tree of action models and drives it as an Observable
 * of result states. Each entity becomes a model tagged with its depth (level). The child actions
 * of a button or an embedded view are converted one level deeper and kept inside that model. On
 * subscription the top-level list runs: non-UI actions execute at once, UI actions are shown
 * through the parent, and the outcome is emitted. Each button press is appended to the shared
 * buttonHistory, which then serves as the route from level 0 down to the pressed model so that
 * button's child actions can run.
 */
package com.aa.android.ui.american.serveractions

import com.aa.android.serveraction.ServerActionResultState
import com.aa.android.serveraction.ServerActionUiParent
import com.aa.android.serveraction.model.ServerActionActionType
import com.aa.android.serveraction.model.ServerActionAlertType
import com.aa.android.serveraction.model.ServerActionAnalyticsModel
import com.aa.android.serveraction.model.ServerActionButtonModel
import com.aa.android.serveraction.model.ServerActionCustomAction
import com.aa.android.serveraction.model.ServerActionCustomContinueModel
import com.aa.android.serveraction.model.ServerActionCustomOpenReadyToFlyHubModel
import com.aa.android.serveraction.model.ServerActionCustomTerminateModel
import com.aa.android.serveraction.model.ServerActionEmbeddableUi
import com.aa.android.serveraction.model.ServerActionFullScreenListModel
import com.aa.android.serveraction.model.ServerActionInformationAlertModel
import com.aa.android.serveraction.model.ServerActionModel
import com.aa.android.serveraction.model.ServerActionOpenUrlModel
import com.aa.android.serveraction.model.ServerActionSaveToDiskModel
import com.aa.android.serveraction.model.ServerActionSuccessAlertModel
import com.aa.android.serveraction.model.ServerActionUiType
import com.aa.android.serveraction.model.ServerActionWarningAlertModel
import com.aa.android.serveraction.savetodisk.ServerActionCacheManager
import com.aa.android.ui.american.serveractions.model.ServerActionContentModel
import com.aa.android.ui.american.serveractions.model.ServerActionFullScreenInfoModel
import com.aa.data2.serveraction.entity.ServerAction
import com.aa.data2.serveraction.entity.ServerActionResponse
import com.aa.data2.serveraction.entity.ServerButton
import com.aa.data2.serveraction.entity.ServerContent
import com.aa.data2.serveraction.model.ServerActionRequestObjectV2
import com.aa.data2.serveraction.model.ServerActionTravelRestrictionRequestObject
import com.aa.data2.serveraction.repository.ServerActionRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import javax.inject.Inject

/**
 * The repository only supplies responses for the two request methods, and the cache manager is
 * only passed on to save-to-disk models.
 */
class ServerActionManager @Inject constructor(
    val serverActionRepository: ServerActionRepository,
    val cacheManager: ServerActionCacheManager
) {
    /**
     * Button indices pressed so far, one per level, in press order. It is shared by every
     * subscription to processServerActions and cleared on each subscribe. findUiModelForLevel
     * reads entry n as the button chosen at level n.
     */
    val buttonHistory = ArrayList<Int>()

    /**
     * Full-screen list and full-screen info are picked by actionType. Every other type is picked
     * by alertType, where SUCCESS and WARNING get their own models and anything else, null
     * included, becomes an information alert. Missing strings become "" and missing lists become
     * empty. Button child actions are built at level + 1.
     */
    fun buildAlertModel(action: ServerAction, level: Int,
                        path: ServerActionRepository.Path): ServerActionModel {
        when (action.actionType) {
            ServerActionActionType.ALERT_FULL_SCREEN_LIST.detail -> {
                return ServerActionFullScreenListModel(action.alertType ?: "", action.alertTitle ?: "",
                    action.alertList ?: emptyList(),
                    convertButtonEntitiesToModel(action.buttons ?: emptyList(), level, path),
                    action.image ?: "", level)
            }
            ServerActionActionType.FULL_SCREEN_INFO.detail -> {
                return ServerActionFullScreenInfoModel(action.alertType ?: "", action.alertTitle ?: "",
                    action.message ?: "",
                    convertContentEntitiesToModel(action.content ?: emptyList()),
                    convertButtonEntitiesToModel(action.buttons ?: emptyList(), level, path),
                    action.image ?: "", level)
            }
            else -> {
                return when (action.alertType) {
                    ServerActionAlertType.SUCCESS.detail -> {
                        ServerActionSuccessAlertModel(action.alertTitle ?: "",
                            action.message ?: "",
                            convertButtonEntitiesToModel(action.buttons ?: emptyList(), level, path),
                            level
                        )
                    }
                    ServerActionAlertType.WARNING.detail -> {
                        ServerActionWarningAlertModel(action.alertTitle ?: "",
                            action.message ?: "",
                            convertButtonEntitiesToModel(action.buttons ?: emptyList(), level, path),
                            level
                        )
                    }
                    else -> {
                        ServerActionInformationAlertModel(action.alertTitle ?: "",
                            action.message ?: "",
                            convertButtonEntitiesToModel(action.buttons ?: emptyList(), level, path),
                            level
                        )
                    }
                }
            }
        }
    }

    /**
     * Any actionName other than CONTINUE or OPEN_READY_TO_FLY_HUB, null included, yields a
     * terminate model, so processResult ends the flow with CompleteTerminate.
     */
    fun buildCustomActionModel(action: ServerAction,
                               level: Int): ServerActionModel {
        return when (action.actionName) {
            ServerActionCustomAction.CONTINUE.detail -> {
                ServerActionCustomContinueModel(level)
            }

            ServerActionCustomAction.OPEN_READY_TO_FLY_HUB.detail -> {
                ServerActionCustomOpenReadyToFlyHubModel(level)
            }

            else -> {
                ServerActionCustomTerminateModel(level)
            }
        }
    }

    /**
     * Only the exact uiType "tripInfoView" maps to TRIP_INFO_VIEW, and any other value gives NONE.
     * Nested actions are converted at level + 1 and stored as the model's embedded actions. index
     * is the entry's position in its sibling list.
     */
    fun buildEmbbededUiType(action: ServerAction, level: Int, index: Int,
                            path: ServerActionRepository.Path): ServerActionModel {
        val uiType = if (action.uiType == "tripInfoView") {
            ServerActionUiType.TRIP_INFO_VIEW
        } else {
            ServerActionUiType.NONE
        }
        return ServerActionEmbeddableUi(
            uiType,
            action.message ?: "",
            action.backgroundColor ?: "",
            action.foregroundColor ?: "",
            convertServerActionEntityToModel(action.actions ?: emptyList(), level + 1, path),
            level,
            index
        )
    }

    /**
     * Each button takes its list position i. That is the same number processResult puts in the
     * action map and buttonHistory records, so the button's child actions, built one level deeper,
     * can be found again later.
     */
    fun convertButtonEntitiesToModel(buttons: List<ServerButton>,
                                     level: Int,
                                     path: ServerActionRepository.Path): List<ServerActionButtonModel> {
        return buttons.mapIndexed { i, entity -> ServerActionButtonModel(i, entity.title, entity.style,
            convertServerActionEntityToModel(entity.actions, level + 1, path))
        }
    }

    fun convertContentEntitiesToModel(content: List<ServerContent>): List<ServerActionContentModel> {
        return content.map { entity -> ServerActionContentModel(entity.type, entity.text, entity.secondaryText,
            entity.style, entity.url)
        }
    }

    /**
     * A null response or a null actions list gives an empty list. The top-level list is converted
     * at the default level 0.
     */
    fun convertEntityToModels(serverActionResponse: ServerActionResponse?, path: ServerActionRepository.Path): List<ServerActionModel> {
        return serverActionResponse?.actions?.let { serverEntities ->
            convertServerActionEntityToModel(serverEntities, path = path)
        } ?: emptyList()
    }

    fun convertServerActionEntityToModel(serverEntities: List<ServerAction>,
                                         level: Int = 0, path: ServerActionRepository.Path): List<ServerActionModel> {
        val serverActions = ArrayList<ServerActionModel>()
        // Entities whose actionType matches no branch are dropped without error, so the result can
        // be shorter than the input.
        for (serverEntity in serverEntities) {
            when (serverEntity.actionType) {
                ServerActionActionType.FULL_SCREEN_INFO.detail,
                ServerActionActionType.ALERT.detail, ServerActionActionType.ALERT_FULL_SCREEN_LIST.detail -> {
                    serverActions.add(buildAlertModel(serverEntity, level, path))
                }
                ServerActionActionType.EMBEDDED_UI.detail -> {
                    // indexOf returns the first equal entry, so two equal embedded entries would
                    // share an index.
                    serverActions.add(buildEmbbededUiType(serverEntity, level, serverEntities.indexOf(serverEntity),
                        path))
                }
                ServerActionActionType.LOG_ANALYTICS.detail -> {
                    serverActions.add(ServerActionAnalyticsModel(
                        serverEntity.analyticsEventName ?: "",
                        serverEntity.analyticsEventData ?: emptyMap(),
                        level))
                }
                ServerActionActionType.OPEN_URL.detail -> {
                    serverActions.add(ServerActionOpenUrlModel(serverEntity.url ?: "",
                        level, serverEntity.alertTitle))
                }
                ServerActionActionType.SAVE_TO_DISK.detail -> {
                    serverActions.add(ServerActionSaveToDiskModel(serverEntity.key ?: "",
                        level, path, cacheManager))
                }
                ServerActionActionType.CUSTOM.detail -> {
                    serverActions.add(buildCustomActionModel(serverEntity, level))
                }
            }
        }

        return serverActions
    }

    /**
     * partition keeps the original order within both halves. Example: with [analytics, alert,
     * continue], analytics and continue run executeNonUi, then the alert goes to process, and
     * finally continue goes to process, which emits CompleteContinue. An empty list calls process
     * zero times.
     */
    fun executeActionsForList(
        list: List<ServerActionModel>,
        process: (action: ServerActionModel) -> Unit
    ) {
        // execute the non-UI actions first
        val (nonUiActions, uiActions) = list.partition { !it.isUiAction }
        nonUiActions.forEach { action -> action.executeNonUi() }

        // Only the first UI action is flagged, and only if it is an embeddable UI.
        if (uiActions.isNotEmpty()) {
            (uiActions.first() as? ServerActionEmbeddableUi)?.run { isFirst = true }
        }

        // each UI action is passed to process
        uiActions.forEach { uiAction ->
            process(uiAction)
        }

        // the last non-UI action is passed to process as well
        nonUiActions.lastOrNull()?.let { process(it) }
    }

    /**
     * Executes the level 0 actions of the response
     */
    fun executeInitAction(
        serverActionResponse: ServerActionResponse,
        path: ServerActionRepository.Path,
        process: (action: ServerActionModel) -> Unit
    ) {
        // Keeps only the models whose level is 0 before running them.
        convertEntityToModels(serverActionResponse, path).filter { model -> model.level == 0 }
            .run {
                executeActionsForList(this, process)
            }
    }

    /**
     * Walks down from currentLevel to targetLevel. At each level it keeps the UI actions only,
     * then follows buttonPath[currentLevel] into the next list. Example: with buttonPath [1],
     * target 1 and actionIndex 0, the first level-0 alert's button 1 supplies the list, and the
     * result is the first UI action in it. buttonPath must hold an entry for every level below
     * targetLevel, or the lookup throws.
     */
    fun findUiModelForLevel(
        serverActions: List<ServerActionModel>,
        currentLevel: Int,
        targetLevel: Int,
        actionIndex: Int,
        buttonPath: List<Int>
    ): ServerActionModel? {

        val uiActionsAtCurrentLevel = serverActions.filter { model ->
            model.level == currentLevel
        }.filter { model ->
            model.isUiAction
        }

        var returnResult: ServerActionModel? = null
        if (currentLevel == targetLevel) {
            // An index past the end gives null rather than throwing.
            returnResult = if (uiActionsAtCurrentLevel.isNotEmpty() && uiActionsAtCurrentLevel.size > actionIndex) {
                uiActionsAtCurrentLevel[actionIndex]
            } else {
                null
            }
        } else {
            // With no UI actions at this level the walk stops and null is returned.
            if (uiActionsAtCurrentLevel.isNotEmpty()) {
                val nextIndex = buttonPath[currentLevel]
                returnResult = findUiModelForLevel(
                    currentLevel = currentLevel + 1,
                    serverActions = uiActionsAtCurrentLevel[0].let { startingAction ->
                        if (startingAction is ServerActionEmbeddableUi) {
                            // When the level holds embeddable UIs, the path entry picks which
                            // sibling's embedded actions to descend into, not a button.
                            return@let uiActionsAtCurrentLevel[nextIndex].embeddedActions
                        }
                        else {
                            // Otherwise the path entry is treated as a button index on the first
                            // UI action at this level.
                            return@let startingAction.getActionsForButton(nextIndex)
                        }
                    },
                    targetLevel = targetLevel,
                    actionIndex = actionIndex,
                    buttonPath = buttonPath
                )
            }
        }
        return returnResult
    }

    /**
     * Maps one executed model to an emitted state. Null means there is nothing to show and emits
     * CompleteContinue(true). A UI model is shown and the flow waits for input. The two custom
     * models give their own completion states, and any other non-UI model emits CompleteTerminate.
     */
    fun processResult(pattern: ServerActionResponse,
                      emitter: ObservableEmitter<ServerActionResultState>,
                      uiDisplayModel: ServerActionModel?,
                      parent: ServerActionUiParent,
                      path: ServerActionRepository.Path) {

        if (uiDisplayModel == null) {
            emitter.onNext(ServerActionResultState.CompleteContinue(true))
        } else if (uiDisplayModel.isUiAction) {
            // If the model has no displayable, no view is shown and only the InProgress state
            // after this block is emitted.
            uiDisplayModel.uiDisplayable?.let { uiDisplayable ->

                emitter.onNext(ServerActionResultState.InProgress())

                val actionMap = HashMap<Int, () -> Unit>()
                // A press appends its index to buttonHistory and reruns the lookup with the
                // model's own level and index. It then feeds each resulting model back into
                // processResult on the same emitter, so a chain of dialogs stays on one
                // Observable.
                val action = { buttonIndex: Int ->
                    buttonHistory.add(buttonIndex)
                    processUserInteractionAtLevel(pattern, uiDisplayModel.level,
                        uiDisplayModel.index, buttonHistory, path) { buttonResult ->
                        processResult(pattern, emitter, buttonResult, parent, path)
                    }
                }

                // An embeddable UI exposes a single handler under key 0. Other models get one
                // handler per button id.
                if (uiDisplayModel is ServerActionEmbeddableUi) {
                    actionMap[0] = { action(0) }
                }
                else {
                    uiDisplayModel.buttons.forEach { button ->
                        actionMap[button.id] = { action(button.id) }
                    }
                }
                uiDisplayable.showView(parent, actionMap)
            }
            // This is emitted even after the view is shown, so a displayed UI action yields
            // InProgress twice.
            emitter.onNext(ServerActionResultState.InProgress())
        } else if (uiDisplayModel is ServerActionCustomContinueModel) {
            emitter.onNext(ServerActionResultState.CompleteContinue())
        } else if (uiDisplayModel is ServerActionCustomOpenReadyToFlyHubModel) {
            emitter.onNext(ServerActionResultState.CompleteOpenReadyToFlyHub())
        } else {
            emitter.onNext(ServerActionResultState.CompleteTerminate())
        }

    }

    /**
     * The tree is rebuilt from the response on every call, so models from an earlier pass are not
     * reused. The last buttonPath entry is the pressed button, and every earlier entry is the
     * route from level 0.
     */
    fun processUserInteractionAtLevel(
        serverActionResponse: ServerActionResponse,
        level: Int,
        index: Int,
        buttonPath: List<Int>,
        path: ServerActionRepository.Path,
        process: (action: ServerActionModel) -> Unit
    ) {
        val serverActions = convertEntityToModels(serverActionResponse, path)
        val nextUiAction = findUiModelForLevel(serverActions,
            0,
            level,
            index,
            buttonPath)

        nextUiAction?.let { action ->
            val buttonIndex = buttonPath[buttonPath.lastIndex]
            // If the pressed button has no child actions, the model's embedded actions run
            // instead, which covers embeddable UIs that have no buttons.
            action.getActionsForButton(buttonIndex).let { queue ->
                executeActionsForList(
                    queue.ifEmpty { action.embeddedActions },
                    process
                )
            }
        }
    }

    /**
     * Appends without clearing, so callers outside processResult also extend the path that later
     * lookups read.
     */
    fun updateButtonHistory(button: Int) {
        buttonHistory.add(button)
    }

    /**
     * Entry point into Server Actions - will return an Observable providing results of executing ServerActions
     */
    fun processServerActions(
        activity: ServerActionUiParent,
        pattern: ServerActionResponse,
        path: ServerActionRepository.Path,
    ): Observable<ServerActionResultState> {
        // The work runs once per subscription. The history is cleared first, so each subscriber
        // starts its button path from level 0.
        return Observable.create<ServerActionResultState> { emitter ->
            buttonHistory.clear()
            executeInitAction(pattern, path) { executionResult ->
                processResult(pattern, emitter, executionResult, activity, path)
            }
        }
    }

    /**
     * Fetches the server actions for the given path
     */
    fun requestActionsV2(path: ServerActionRepository.Path,
                         requestBody: ServerActionRequestObjectV2): Observable<DataResponse<ServerActionResponse>> {
        // Returns the repository Observable as is, with no conversion; processServerActions turns
        // the response into models later.
        return serverActionRepository.fetchActionsV2(path, requestBody)
    }

    /**
     * Fetches the travel restriction server actions
     */
    fun requestTravelRestrictions(
            requestBody: ServerActionTravelRestrictionRequestObject
    ): Observable<DataResponse<ServerActionResponse>> {
        // Returns the repository Observable as is, like requestActionsV2, but with no path
        // argument.
        return serverActionRepository.fetchActionsTravelRestrictions(requestBody)
    }
}
