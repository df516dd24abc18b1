/*
 * Defines the Gson request bodies of the conversation endpoints. Each body extends BaseRequestBody
 * for the top-level CompanyId and wraps a params object that extends BaseRequestParams for the
 * user's Context. Each call therefore serializes as CompanyId plus a Params object holding Context
 * and the call's own fields. Constructors take the inherited values as plain parameters and hand
 * them to the superclass, and Gson writes the superclass fields alongside the subclass's.
 */
package com.dradalin.chatsdk.api.model

import com.dradalin.chatsdk.chatmessages.AutocompleteMetadata
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Data is a JSON object here, whereas the component view and API action params send Data as a
 * string.
 */
internal class AskRequestParams(
    context: Map<String, Any?>?,
    @SerializedName("Data") val data: JsonObject?,
) : BaseRequestParams(context)

internal class AskRequestBody(
    companyId: Long,
    @SerializedName("Params") val params: AskRequestParams,
) : BaseRequestBody(companyId)

/**
 * Ending a conversation sends only the context, so the base params class is used directly.
 */
internal class EndConversationRequestBody(
    companyId: Long,
    @SerializedName("Params") val params: BaseRequestParams,
) : BaseRequestBody(companyId)

internal class EnterChatRequestBody(
    companyId: Long,
    @SerializedName("Params") val params: EnterChatParams,
) : BaseRequestBody(companyId)

/**
 * Text is the input for which suggestions are asked; the answer is an AutocompleteResponse.
 */
internal class AutocompleteParams(
    @SerializedName("Text") val text: String,
    context: Map<String, Any?>?,
) : BaseRequestParams(context)

internal class AutocompleteRequestBody(
    companyId: Long,
    @SerializedName("Params") val params: AutocompleteParams,
) : BaseRequestBody(companyId)

/**
 * Name is serialized as Name and Data as an optional string, unlike the JsonObject in
 * AskRequestParams.
 */
internal class ComponentViewParams(
    @SerializedName("Name") val name: String,
    @SerializedName("Data") val data: String?,
    context: Map<String, Any?>?,
) : BaseRequestParams(context)

internal class ComponentViewRequestBody(
    companyId: Long,
    @SerializedName("Params") val params: ComponentViewParams,
) : BaseRequestBody(companyId)

/**
 * Adds no fields, so the request sends only the context.
 */
internal class GetSDKConversationStateParams(context: Map<String, Any?>?) : BaseRequestParams(context)

internal class GetConversationStateBody(
    companyId: Long,
    @SerializedName("Params") val params: GetSDKConversationStateParams,
) : BaseRequestBody(companyId)

/**
 * One page of at most [numItemsBefore] events before [itemIdBefore] (the newest when null).
 */
internal class HistoryParams(
    @SerializedName("ItemIdBefore") val itemIdBefore: String?,
    @SerializedName("NumItemsBefore") val numItemsBefore: Int,
    @SerializedName("ShouldLoadHistoryFromDb") val shouldLoadHistoryFromDb: Boolean,
    context: Map<String, Any?>?,
) : BaseRequestParams(context)

internal class HistoryRequestBody(
    companyId: Long,
    @SerializedName("Params") val params: HistoryParams,
) : BaseRequestBody(companyId)

internal class NotifyTypingParams(
    @SerializedName("Text") val text: String,
    context: Map<String, Any?>?,
) : BaseRequestParams(context)

internal class NotifyTypingRequestBody(
    companyId: Long,
    @SerializedName("Params") val params: NotifyTypingParams,
) : BaseRequestBody(companyId)

/**
 * ActionTarget is typed Any?, so Gson writes whatever object the caller puts there according to
 * its runtime type.
 */
internal class ApiParams(
    @SerializedName("Data") val data: String?,
    @SerializedName("ActionTarget") val actionTarget: Any?,
    context: Map<String, Any?>?,
) : BaseRequestParams(context)

internal class ApiRequestBody(
    companyId: Long,
    @SerializedName("Params") val params: ApiParams,
) : BaseRequestBody(companyId)

/**
 * Link is the link to resolve, and Data is an optional string sent with it.
 */
internal class ResolveLinkParams(
    @SerializedName("Link") val link: String,
    @SerializedName("Data") val data: String?,
    context: Map<String, Any?>?,
) : BaseRequestParams(context)

internal class ResolveLinkRequestBody(
    companyId: Long,
    @SerializedName("Params") val params: ResolveLinkParams,
) : BaseRequestBody(companyId)

/**
 * A message to the bot: free text ([searchQuery]) or a choice ([intent] data and the
 * [revealIdentifier] classification of a tree walk).
 */
internal class SRSMessageParams(
    @SerializedName("Intent") val intent: String?,
    @SerializedName("SearchQuery") val searchQuery: String?,
    @SerializedName("RevealIdentifier") val revealIdentifier: String?,
    @SerializedName("AutocompleteMetadata") val autocompleteMetadata: AutocompleteMetadata?,
    @SerializedName("ActiveClientMessageId") val activeClientMessageId: String,
    context: Map<String, Any?>?,
) : BaseRequestParams(context)

/**
 * Serialized as CompanyId plus Params, which holds the SRS fields and Context.
 */
internal class SRSMessageRequestBody(
    companyId: Long,
    @SerializedName("Params") val params: SRSMessageParams,
) : BaseRequestBody(companyId)

/**
 * The Kotlin name uiMessageId is serialized under the JSON key ClientMessageId.
 */
internal class TextMessageParams(
    @SerializedName("Text") val text: String,
    @SerializedName("ClientMessageId") val uiMessageId: String,
    context: Map<String, Any?>?,
) : BaseRequestParams(context)

internal class TextMessageRequestBody(
    companyId: Long,
    @SerializedName("Params") val params: TextMessageParams,
) : BaseRequestBody(companyId)

/**
 * Adds no fields, so the update sends only the new context.
 */
internal class UpdateContextRequestParams(context: Map<String, Any?>?) : BaseRequestParams(context)

/**
 * The parameter order is reversed here: params come first and companyId second, so positional
 * calls must follow it.
 */
internal class UpdateContextRequestBody(
    @SerializedName("Params") val params: UpdateContextRequestParams,
    companyId: Long,
) : BaseRequestBody(companyId)

/**
 * A picture sent as Base64 [binary] with its type, size in bytes and dimensions.
 */
internal class PictureMessageParams(
    @SerializedName("MimeType") val mimeType: String?,
    @SerializedName("FileSize") val fileSize: Int,
    @SerializedName("PicWidth") val width: Int?,
    @SerializedName("PicHeight") val height: Int?,
    context: Map<String, Any?>?,
) : BaseRequestParams(context)

/**
 * Binary sits at the top level beside CompanyId and Params, not inside Params with the picture's
 * type and size.
 */
internal class PictureMessageRequestBody(
    companyId: Long,
    @SerializedName("Params") val params: PictureMessageParams,
    @SerializedName("Binary") val binary: String,
) : BaseRequestBody(companyId)
