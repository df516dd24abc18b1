package com.dradalin.chatsdk.actions

import org.json.JSONObject

/**
 * The backend's answer to an [ASAPPActionAPI]: an error, a view to show, new content for the form
 * that sent it, or a finish action.
 */
class ASAPPAPIActionResponse private constructor(
    val type: Type,
    val view: JSONObject?,
    val error: Error?,
    val finishAction: ASAPPActionFinish?,
) {
    enum class Type(val jsonValue: String) {
        ERROR("error"),
        COMPONENT_VIEW("componentView"),
        REFRESH_VIEW("refreshView"),
        FINISH("finish"),
        UNKNOWN("");

        companion object {
            fun fromJsonValue(value: String?): Type = values().firstOrNull { it.jsonValue == value } ?: UNKNOWN
        }
    }

    /**
     * What went wrong: a message for the user and, per input name, what is wrong with that input.
     */
    class Error(
        val userMessage: String?,
        val debugMessage: String?,
        val invalidInputs: Map<String, String>?,
    ) {
        companion object {
            fun fromJSON(json: JSONObject?): Error? {
                json ?: return null
                val invalidInputs = json.optJSONObject("invalidInputs")?.let { inputs ->
                    inputs.keys().asSequence().associateWith { inputs.optString(it) }
                }
                return Error(
                    json.optString("userMessage").takeIf { it.isNotEmpty() },
                    json.optString("debugMessage").takeIf { it.isNotEmpty() },
                    invalidInputs,
                )
            }
        }
    }

    override fun toString(): String = "ASAPPAPIActionResponse { type=$type }"

    companion object {
        /**
         * Null for a missing json.
         */
        fun fromJSON(json: JSONObject?): ASAPPAPIActionResponse? {
            json ?: return null
            val type = Type.fromJsonValue(json.optString("type"))
            val content = json.optJSONObject("content")
            return ASAPPAPIActionResponse(
                type = type,
                view = content?.optJSONObject("view"),
                error = if (type == Type.ERROR) Error.fromJSON(content) else null,
                finishAction = if (type == Type.FINISH) ASAPPActionFinish.build(content) else null,
            )
        }
    }
}
