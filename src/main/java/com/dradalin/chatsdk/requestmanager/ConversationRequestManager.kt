/*
 * Builds the chat SDK's backend requests, sends them and hands back the results. Most calls follow
 * the same path: ask UserManager for a context, pair it with the company id of the current session
 * in a request body, then call one of the Retrofit interfaces created from the injected client.
 * Several calls time themselves through MetricsManager, starting a duration before the network
 * call and cancelling it on failure. Action-driven requests (custom post and HTTP) run through
 * runApiAndGetResponseAction, which writes "success" and "response" into the action's
 * onResponseAction and returns it. makeCustomPostRequest builds a separate OkHttp and Retrofit
 * client on every call, aimed at the action's own base URL.
 */
package com.dradalin.chatsdk.requestmanager

import android.net.Uri
import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.actions.ASAPPAPIActionResponse
import com.dradalin.chatsdk.actions.ASAPPAction
import com.dradalin.chatsdk.actions.ASAPPActionCustomPost
import com.dradalin.chatsdk.actions.ASAPPActionDeepLink
import com.dradalin.chatsdk.actions.ASAPPActionHTTP
import com.dradalin.chatsdk.actions.ASAPPActionLink
import com.dradalin.chatsdk.actions.ASAPPActionWeb
import com.dradalin.chatsdk.api.ConversationApi
import com.dradalin.chatsdk.api.CustomHttpActionApi
import com.dradalin.chatsdk.api.DeepLinkApi
import com.dradalin.chatsdk.api.ResponseStatus
import com.dradalin.chatsdk.api.SettingsApi
import com.dradalin.chatsdk.api.model.ApiParams
import com.dradalin.chatsdk.api.model.ApiRequestBody
import com.dradalin.chatsdk.api.model.ApiResponse
import com.dradalin.chatsdk.api.model.AskRequestBody
import com.dradalin.chatsdk.api.model.AskRequestParams
import com.dradalin.chatsdk.api.model.AutocompleteParams
import com.dradalin.chatsdk.api.model.AutocompleteRequestBody
import com.dradalin.chatsdk.api.model.AutocompleteResponse
import com.dradalin.chatsdk.api.model.BaseRequestParams
import com.dradalin.chatsdk.api.model.ComponentViewParams
import com.dradalin.chatsdk.api.model.ComponentViewRequestBody
import com.dradalin.chatsdk.api.model.ConversationStateApiResponse
import com.dradalin.chatsdk.api.model.EndConversationRequestBody
import com.dradalin.chatsdk.api.model.EnterChatParams
import com.dradalin.chatsdk.api.model.EnterChatRequestBody
import com.dradalin.chatsdk.api.model.GetConversationStateBody
import com.dradalin.chatsdk.api.model.GetSDKConversationStateParams
import com.dradalin.chatsdk.api.model.HistoryParams
import com.dradalin.chatsdk.api.model.HistoryRequestBody
import com.dradalin.chatsdk.api.model.HistoryResponse
import com.dradalin.chatsdk.api.model.NotifyTypingParams
import com.dradalin.chatsdk.api.model.NotifyTypingRequestBody
import com.dradalin.chatsdk.api.model.ResolveLinkParams
import com.dradalin.chatsdk.api.model.ResolveLinkRequestBody
import com.dradalin.chatsdk.api.model.ResolveLinkResponse
import com.dradalin.chatsdk.api.model.SDKSettingsRequestBody
import com.dradalin.chatsdk.api.model.SRSMessageParams
import com.dradalin.chatsdk.api.model.SRSMessageRequestBody
import com.dradalin.chatsdk.api.model.TextMessageParams
import com.dradalin.chatsdk.api.model.TextMessageRequestBody
import com.dradalin.chatsdk.api.model.UpdateContextRequestBody
import com.dradalin.chatsdk.api.model.UpdateContextRequestParams
import com.dradalin.chatsdk.api.toApiStatus
import com.dradalin.chatsdk.chatmessages.AutocompleteMetadata
import com.dradalin.chatsdk.i18n.LanguageManager
import com.dradalin.chatsdk.lib.HttpHeaderInterceptor
import com.dradalin.chatsdk.lib.TimeoutInterceptor
import com.dradalin.chatsdk.log.Log
import com.dradalin.chatsdk.metrics.DurationEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.models.SDKSettings
import com.dradalin.chatsdk.repository.UserManager
import com.dradalin.chatsdk.repository.http.ASAPPApiV1Error
import com.dradalin.chatsdk.repository.settings.SettingsManager
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.CoroutineHelper
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.internal.LinkedTreeMap
import java.net.MalformedURLException
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.create

/**
 * A singleton, so every caller shares the same Retrofit interfaces and the same tagged logger.
 */
@Singleton
internal class ConversationRequestManager @Inject constructor(
    internal val gson: Gson,
    @Named("retrofitV1") private val retrofit: Retrofit,
    @Named("sdk") internal val metricsManager: MetricsManager,
    private val settingsManager: SettingsManager,
    private val userManager: UserManager,
    private val languageManager: LanguageManager,
    private val log: Log
) {

    /**
     * The three API proxies are created once, when the manager is built, and all of them share the
     * injected "retrofitV1" client and its base URL.
     */
    internal val conversationApi = retrofit.create<ConversationApi>()
    private val deepLinkApi = retrofit.create<DeepLinkApi>()
    private val settingsApi = retrofit.create<SettingsApi>()

    companion object {
        private const val TAG: String = "ConversationRequestManager"
        private const val PARAM_KEY_SUCCESS = "success"
        private const val PARAM_KEY_RESPONSE = "response"
        private const val PARAM_KEY_ACTION_TARGET = "actionTarget"
        private const val PARAM_KEY_DATA = "data"
        private const val PARAM_KEY_CONTEXT = "context"
        // Page size for getHistory: each page asks for up to 50 items before the given item id.
        const val EVENT_PAGE_LIMIT = 50
    }

    init {
        // Sets the tag on the injected Log instance, so this class's messages are logged under
        // ConversationRequestManager.
        log.tag = TAG
    }

    /**
     * Run an api call and return the response in the form of ASAPPAction. Note: responseAction
     * will be injected with the call's response JSON.
     */
    private suspend fun runApiAndGetResponseAction(
        responseAction: ASAPPAction,
        apiCallBody: suspend () -> ResponseBody
    ): ASAPPAction {
        return try {
            // Convert the response body to JSONObject
            // (we are expecting this api to return a JSON)
            val responseBody = apiCallBody()
            // A body that is not a JSON object (plain text, an empty body or a JSON array) yields
            // null here rather than failing the call.
            val json: JSONObject? = try {
                JSONObject(responseBody.string())
            } catch (e: JSONException) {
                null
            }

            // A body that cannot be parsed still counts as success: only "success" = true is
            // injected, and "response" is left as it was.
            if (json == null) {
                log.w("(runApiAndGetResponseAction) Unable to parse response = $responseBody")
            } else {
                log.d("(runApiAndGetResponseAction) Response JSON = $json")

                // Inject the response data:
                responseAction.injectData(PARAM_KEY_RESPONSE, json)
            }

            // Inject the "success" property
            responseAction.injectData(PARAM_KEY_SUCCESS, true)

            responseAction

        } catch (exception: Throwable) {
            // Rethrown before anything else so coroutine cancellation is not turned into a failed
            // action; in this case "success" is not set to false.
            if (exception is CancellationException) throw exception
            log.w("(runApiAndGetResponseAction) custom post failed", exception)
            // Marked as failed before the type check, so a non-HTTP error is rethrown with the
            // action already holding "success" = false.
            responseAction.injectData(PARAM_KEY_SUCCESS, false)

            // Only HTTP errors (non-2xx responses) get an error message and a returned action; any
            // other failure goes up to the caller.
            if (exception !is HttpException) throw exception

            val exceptionErrorString = exception.response()?.errorBody()?.string()
            // If there is no error body, the string is null and Gson returns null, so the message
            // falls back to "Unknown error". A body that is not valid JSON is also treated as
            // null.
            val apiV1Error: ASAPPApiV1Error? = try {
                gson.fromJson(exceptionErrorString, ASAPPApiV1Error::class.java)
            } catch (e: JsonParseException) {
                null
            }

            // For example, an error body that parses into an ASAPPApiV1Error with errorMessage
            // "Bad input" puts "Bad input" under "response"; a body with no usable message puts
            // "Unknown error" there.
            responseAction.injectData(
                PARAM_KEY_RESPONSE,
                apiV1Error?.errorMessage ?: "Unknown error"
            )
            responseAction
        }
    }

    /**
     * Sends the ask request with the optional intent map as its data; no duration is timed and no
     * result is returned.
     */
    suspend fun ask(asappIntent: Map<String, Any?>?) {
        val context = userManager.createContext(createDeviceActiveContext = false)

        // The map is serialized with Gson, and anything that does not come out as a JSON object is
        // sent as null data.
        val data = asappIntent?.let {
            gson.toJsonTree(it)?.let { element -> if (element.isJsonObject) element.asJsonObject else null }
        }

        val request = AskRequestBody(
            companyId = getCompanyId(),
            params = AskRequestParams(context = context, data = data)
        )

        conversationApi.ask(request)
    }

    /**
     * Sends the end-conversation request with only the company id and a fresh context.
     */
    suspend fun endConversation() {
        val context = userManager.createContext(createDeviceActiveContext = false)
        val request = EndConversationRequestBody(
            companyId = getCompanyId(),
            params = BaseRequestParams(context = context)
        )
        conversationApi.endConversation(request)
    }

    suspend fun enterChat(
        proactiveData: String?,
        asappIntent: Map<String, Any?>?,
        initiation: EnterChatParams.Initiation
    ) {
        // The ENTER_CHAT duration starts here but is not ended in this method; only a failed call
        // cancels it below.
        metricsManager.startDuration(DurationEvent.ENTER_CHAT, true)

        val context = userManager.createContext(createDeviceActiveContext = false)

        // proactiveData must be a JSON object string. A string such as "[1,2]" parses but becomes
        // null, and malformed text makes JsonParser throw before any request is sent.
        val proactiveDataObj = proactiveData?.let {
            JsonParser.parseString(it)?.let { element -> if (element.isJsonObject) element.asJsonObject else null }
        }
        val data = asappIntent?.let {
            gson.toJsonTree(it)?.let { element -> if (element.isJsonObject) element.asJsonObject else null }
        }

        val request = EnterChatRequestBody(
            companyId = getCompanyId(),
            params = EnterChatParams(
                context = context,
                proactiveData = proactiveDataObj,
                initiation = initiation.type,
                data = data
            )
        )
        // callNetworkWithThrow runs onFailure on error, which cancels the timing and logs before
        // the error reaches the caller.
        CoroutineHelper.callNetworkWithThrow(
            network = { conversationApi.enterChat(request) },
            onFailure = {
                metricsManager.cancelDuration(DurationEvent.ENTER_CHAT)
                log.w("(enterChat) error = $it")
            }
        )
    }

    /**
     * Sends the typed text with a context and returns the decoded autocomplete response as it is.
     */
    suspend fun getAutocompleteSuggestions(text: String): AutocompleteResponse {
        val context = userManager.createContext(createDeviceActiveContext = false)
        val request = AutocompleteRequestBody(
            companyId = getCompanyId(),
            params = AutocompleteParams(
                text = text,
                context = context
            )
        )
        return conversationApi.autocomplete(request)
    }

    /**
     * Returns the component view as an org.json JSONObject by serializing the typed Retrofit
     * response back to JSON with Gson and parsing that string.
     */
    suspend fun getComponentView(componentName: String, data: String?): JSONObject {
        val context = userManager.createContext(createDeviceActiveContext = false)
        val params = ComponentViewParams(componentName, data, context)
        val request = ComponentViewRequestBody(
            companyId = getCompanyId(),
            params = params
        )
        val response = conversationApi.getComponentView(request)
        return JSONObject(gson.toJson(response))
    }

    suspend fun getConversationState(): ConversationStateApiResponse {
        val context = userManager.createContext(createDeviceActiveContext = false)
        val request = GetConversationStateBody(
            companyId = getCompanyId(),
            params = GetSDKConversationStateParams(context = context)
        )
        // Timing starts only after the request body is built, so a failure while building the
        // context leaves no duration open.
        metricsManager.startDuration(DurationEvent.CONVERSATION_STATE, true)
        return CoroutineHelper.callNetworkWithThrow(
            network = { conversationApi.getConversationState(request) },
            onFailure = {
                metricsManager.cancelDuration(DurationEvent.CONVERSATION_STATE)
                log.w("(getConversationState) error = $it")
            }
        )
    }

    /**
     * beforeId null asks for the latest page; otherwise up to EVENT_PAGE_LIMIT items before that
     * id. isRecovering is sent as shouldLoadHistoryFromDb and also tags the metric.
     */
    suspend fun getHistory(beforeId: String? = null, isRecovering: Boolean): HistoryResponse {
        val context = userManager.createContext(createDeviceActiveContext = false)

        val params = HistoryParams(
            itemIdBefore = beforeId,
            numItemsBefore = EVENT_PAGE_LIMIT,
            shouldLoadHistoryFromDb = isRecovering,
            context = context
        )

        metricsManager.startDuration(
            DurationEvent.GET_HISTORY,
            tags = mapOf("isRecovering" to isRecovering.toString())
        )

        // GET_HISTORY is ended only when a response is returned and cancelled on any throwable,
        // cancellation included, so no path leaves it open.
        return try {
            conversationApi.getHistory(HistoryRequestBody(getCompanyId(), params)).also {
                metricsManager.endDuration(DurationEvent.GET_HISTORY)
            }
        } catch (t: Throwable) {
            // Cancellation is not logged as a warning, but the duration is still cancelled and the
            // exception rethrown.
            if (t !is CancellationException) {
                log.w("(fetchNewerEvents) Error fetching newer events", t)
            }
            metricsManager.cancelDuration(DurationEvent.GET_HISTORY)
            throw t
        }
    }

    /**
     * Never throws on a network error: either fresh settings are stored and returned, or
     * settingsManager's current settings are returned instead.
     */
    suspend fun getSDKSettings(): SDKSettings =
        try {
            // Retries are handled by callWithRetries with maxRetryCount = 2; settingsManager is
            // updated only after a call succeeds.
            CoroutineHelper.callWithRetries(maxRetryCount = 2) {
                settingsApi.getSDKSettings(SDKSettingsRequestBody(getCompanyId()))
            }.also {
                settingsManager.updateSDKSettings(it)
            }
        } catch (t: Throwable) {
            // Cancellation must propagate, so it bypasses the cached-settings fallback.
            if (t is CancellationException) throw t
            log.w("(getSDKSettings) Error fetching SDKSettings. Will use cached or default settings", t)
            settingsManager.sdkSettings
        }

    suspend fun makeApiRequest(path: String, actionData: HashMap<String, Any>): ApiResponse {
        // The path is appended under "v1" on the base URL. With a base path of /api/ and path
        // "chat/submit" the result is /api/v1/chat/submit; addPathSegments splits the path on
        // slashes.
        val urlString = retrofit.baseUrl()
            .newBuilder()
            .addPathSegment("v1")
            .addPathSegments(path)
            .build()
            .toString()

        // The action target is taken out of actionData and also sent inside the stringified data.
        val context = userManager.createContext(false)

        val params = ApiParams(
            data = ASAPPUtil.gsonStringifyMap(actionData),
            actionTarget = actionData[PARAM_KEY_ACTION_TARGET],
            context = context
        )
        val request = ApiRequestBody(getCompanyId(), params)

        // The return type is Any, so the decoded body's form decides which branch builds the
        // ApiResponse below.
        val responseAny: Any = conversationApi.makeApiRequest(urlString, request)

        fun getResponseString(): String = responseAny.toString()

        val response =
            when {
                // Gson decodes a JSON object into LinkedTreeMap when the target type is Any; it is
                // re-serialized and parsed into a JSONObject for ASAPPAPIActionResponse.
                responseAny is LinkedTreeMap<*, *> -> ApiResponse(
                    null,
                    ASAPPAPIActionResponse.fromJSON(JSONObject(gson.toJsonTree(responseAny).toString()))
                )
                // The bare string "success" is returned as the ApiResponse string with no action
                // response.
                responseAny == "success" -> ApiResponse(getResponseString(), null)
                else -> {
                    // Any other value is tried as JSON text; if it does not parse, fromJSON
                    // receives null.
                    val json = try {
                        JSONObject(responseAny.toString())
                    } catch (e: JSONException) {
                        null
                    }
                    ApiResponse(
                        null,
                        ASAPPAPIActionResponse.fromJSON(json)
                    )
                }
            }

        return response
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit, so interceptors and the base URL apply
     * only to this action's request.
     */
    @Throws(MalformedURLException::class)
    suspend fun makeCustomPostRequest(
        action: ASAPPActionCustomPost
    ): ASAPPAction {

        val methodString = "(makeCustomPostRequest)"

        log.d("$methodString $action")

        // Logs full request and response bodies at debug level under a "CustomPostRequest" prefix.
        val interceptor: HttpLoggingInterceptor = HttpLoggingInterceptor { message -> log.d("CustomPostRequest $message") }
            .setLevel(HttpLoggingInterceptor.Level.BODY)

        // Adds the SDK client headers, plus ASAPP-Language only when a locale is set, then every
        // header the action supplies.
        val headerInterceptor = Interceptor { chain ->
            val requestBuilder = chain.request().newBuilder()

            requestBuilder
                .addHeader("Accept", "application/json")
                .addHeader("User-Agent", HttpHeaderInterceptor.USER_AGENT)
                .addHeader("ASAPP-ClientDevice", ASAPP.deviceType.description)
                .addHeader("ASAPP-ClientType", "consumer-android-sdk")
                .addHeader("ASAPP-ClientVersion", "10.2.1")
                .addHeader("ASAPP-PartnerAppVersion", ASAPP.partnerAppVersion)
                .apply {
                    languageManager.getSdkLocale()?.let {
                        addHeader("ASAPP-Language", it.language)
                    }
                }

            // addHeader appends, so a name the action repeats, such as Accept, is sent twice
            // rather than replaced. Each value is sent as its toString().
            action.requestHeaders?.let {
                for (key in it.keys()) {
                    requestBuilder.addHeader(key, it.get(key).toString())
                }
            }

            chain.proceed(requestBuilder.build())
        }

        // Application interceptors run in the order added, so the logging interceptor sees the
        // request after the headers are added.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(TimeoutInterceptor(settingsManager))
            .addInterceptor(headerInterceptor)
            .addInterceptor(interceptor)
            .build()

        // No converter factory is set, so CustomHttpActionApi works with raw RequestBody and
        // ResponseBody types.
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(action.baseUrl)
            .build()

        val customPostApi = retrofit.create<CustomHttpActionApi>()

        val mediaType = "application/json".toMediaType()
        // The action's requestBody is sent as its string form with a JSON media type.
        val requestBody = action.requestBody.toString().toRequestBody(mediaType)
        return runApiAndGetResponseAction(action.onResponseAction) {
            // PUT and PATCH send the body, DELETE sends none, and any other method, POST included,
            // goes through makePostRequest.
            when (action.method) {
                ASAPPActionCustomPost.Method.PUT -> customPostApi.makePutRequest(action.endpoint, requestBody)
                ASAPPActionCustomPost.Method.PATCH -> customPostApi.makePatchRequest(action.endpoint, requestBody)
                ASAPPActionCustomPost.Method.DELETE -> customPostApi.makeDeleteRequest(action.endpoint)
                else -> customPostApi.makePostRequest(action.endpoint, requestBody)
            }
        }
    }

    /**
     * The request is built by httpRequestCall with the action, this manager and the params; the
     * result is written into the action's onResponseAction.
     */
    suspend fun makeHttpRequest(
        asappAction: ASAPPActionHTTP,
        actionData: Map<String, Any>
    ): ASAPPAction {
        val requestMethod = asappAction.requestMethod
        val urlString = asappAction.url

        log.d("actionHttp Making a $requestMethod request to $urlString")

        val context = userManager.createContext(false)

        // A LinkedHashMap keeps insertion order, so the client fields, "data" and "context" appear
        // in that order.
        val params = LinkedHashMap<String, Any?>()
        params["ASAPP-ClientType"] = "consumer-android-sdk"
        params["ASAPP-ClientVersion"] = "10.2.1"
        params[PARAM_KEY_DATA] = actionData
        params[PARAM_KEY_CONTEXT] = context

        val responseAction = asappAction.onResponseAction

        return runApiAndGetResponseAction(responseAction) {
            httpRequestCall(asappAction, this, params)
        }
    }

    /**
     * Sends the user's text while typing; nothing is returned or timed.
     */
    suspend fun notifyTyping(text: String) {
        val context = userManager.createContext(createDeviceActiveContext = false)
        conversationApi.notifyTyping(
            NotifyTypingRequestBody(
                companyId = getCompanyId(),
                params = NotifyTypingParams(
                    text = text,
                    context = context
                )
            )
        )
    }

    /**
     * Resolves a link action on the server and turns the reply into a web or deep-link action for
     * the caller to perform.
     */
    suspend fun resolveLinkToAction(actionLink: ASAPPActionLink): ASAPPAction {
        val context = userManager.createContext(false)
        val companyId = getCompanyId()
        val params = ResolveLinkParams(
            link = actionLink.link,
            data = ASAPPUtil.jsonObjectToString(actionLink.data),
            context = context
        )
        val request = ResolveLinkRequestBody(companyId, params)
        val response = deepLinkApi.resolveLink(request)
        // WEB becomes an ASAPPActionWeb with the parsed URI, and APP becomes an
        // ASAPPActionDeepLink carrying the server's data.
        return when (response.type) {
            ResolveLinkResponse.LinkType.WEB -> {
                ASAPPActionWeb(Uri.parse(response.resolvedLink))
            }
            ResolveLinkResponse.LinkType.APP -> {
                ASAPPActionDeepLink(response.resolvedLink, response.data)
            }
            else -> {
                val msg = "Unrecognized response LinkType: ${response.type}"
                log.w(msg)
                // error() throws IllegalStateException, so an unknown link type fails the call
                // instead of returning an action.
                error(msg)
            }
        }
    }

    /**
     * The arguments are renamed for the request: data becomes intent, text becomes searchQuery,
     * classification becomes revealIdentifier, and uiMessageId becomes activeClientMessageId.
     */
    suspend fun sendSRSMessage(
        text: String?,
        data: String?,
        classification: String?,
        autocompleteMetadata: AutocompleteMetadata?,
        uiMessageId: String,
    ): ResponseStatus {
        val context = userManager.createContext(createDeviceActiveContext = false)
        val request = SRSMessageRequestBody(
            companyId = getCompanyId(),
            params = SRSMessageParams(
                intent = data,
                searchQuery = text,
                revealIdentifier = classification,
                autocompleteMetadata = autocompleteMetadata,
                activeClientMessageId = uiMessageId,
                context = context
            )
        )
        // The server reply is turned into a ResponseStatus by toApiStatus with this manager's Gson
        // instance.
        val sendMessageResponse = conversationApi.sendSRSMessage(request)
        return sendMessageResponse.toApiStatus(gson)
    }

    suspend fun sendTextMessage(text: String, uiMessageId: String): ResponseStatus {
        val context = userManager.createContext(createDeviceActiveContext = false)
        val request = TextMessageRequestBody(
            getCompanyId(),
            params = TextMessageParams(text, uiMessageId, context)
        )
        // SEND_TEXT timing starts with uiMessageId passed along, and any failure cancels it before
        // the error reaches the caller.
        metricsManager.startDuration(DurationEvent.SEND_TEXT, true, uiMessageId)
        return CoroutineHelper.callNetworkWithThrow(
            network = { sendTextMessageBlock(request, uiMessageId) },
            onFailure = {
                metricsManager.cancelDuration(DurationEvent.SEND_TEXT)
                log.w("(sendTextMessage) error=$it")
            }
        )
    }

    /**
     * Sends a new customer context to the settings API.
     */
    suspend fun updateContext() {
        log.d("(updateContext) refreshing customer context")
        // The only request in this class that builds its context with createDeviceActiveContext =
        // true.
        val context = userManager.createContext(createDeviceActiveContext = true)
        val request = UpdateContextRequestBody(
            params = UpdateContextRequestParams(context = context),
            companyId = getCompanyId()
        )
        settingsApi.updateContext(request)
    }

    /**
     * Every request's company id comes from the current session; with no session the value 0 is
     * sent.
     */
    private fun getCompanyId(): Long {
        return userManager.currentSession?.companyId ?: 0
    }
}
