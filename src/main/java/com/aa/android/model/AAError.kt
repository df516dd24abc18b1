package com.aa.android.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import org.json.JSONObject

/**
 * An error shown to the user: a type, a title and a message, and for errors that send the user
 * elsewhere (e.g. a decommissioned app version) a URL and the labels of the dialog's buttons.
 * Service responses report errors as text in "presentationErrors" or "fieldErrors"
 * ("title, message"; several errors separated by ';'); [ErrorMessage] parses that text.
 */
open class AAError @JvmOverloads constructor(
    val errorType: ErrorType,
    title: String?,
    message: String?,
    val optUrl: String? = null,
    val optOKText: String? = null,
    val optCancelText: String? = null
) : Parcelable {

    enum class ErrorType {
        LOGIN_REQUIRED, NO_NETWORK, OTHER, LOGIN_LOCKEDOUT, FAILED_CC_NOT_PROCESSED, FAILED_SEATS_NOT_AVAILABLE,
        FAILED_UNDER_AIRPORT_CONTROL, FAILED_UNKNOWN, FAILED_INSIDE_DEPARTURE_CUTOFF, CERT_UNTRUSTED, DECOMMISSIONED,
        BACKEND_FAILURE, INELIGIBLE_AIRPORT
    }

    val title: String = title ?: ""
    val message: String = message ?: ""

    /** The generic server error under the generic error title. */
    constructor() : this(AALibUtils.get().getString(R.string.error_server))

    constructor(message: String?) : this(AALibUtils.get().getString(R.string.error), message)

    constructor(title: String?, message: String?) : this(ErrorType.OTHER, title, message)

    constructor(errorMessage: ErrorMessage?) : this(ErrorType.OTHER, errorMessage)

    constructor(errorType: ErrorType, errorMessage: ErrorMessage?) : this(
        errorType, errorMessage?.title, errorMessage?.message, errorMessage?.optUrl,
        errorMessage?.optOKText, errorMessage?.optCancelText
    )

    override fun toString(): String =
        "AAError [mErrorType=$errorType, mTitle=$title, mMessage=$message]"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(errorType.ordinal)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(optUrl)
        dest.writeString(optOKText)
        dest.writeString(optCancelText)
    }

    /**
     * One error's title and message (and optional URL and button labels). Titles and messages of
     * several errors may be joined with [SEPARATOR_CONSTANT]; the last one created is kept so that
     * dialogs can show its parts one after another.
     */
    class ErrorMessage @JvmOverloads constructor(
        title: String?,
        message: String?,
        val optUrl: String? = null,
        val optOKText: String? = null,
        val optCancelText: String? = null
    ) {
        val title: String = title ?: ""
        val message: String = message ?: ""

        init {
            lastTitle = this.title
            lastMessage = this.message
        }

        override fun toString(): String = "$title: $message"

        companion object {
            private var lastTitle: String? = null
            private var lastMessage: String? = null

            /** Title of the last error read; several titles are joined with [SEPARATOR_CONSTANT]. */
            @JvmStatic
            fun getErrorTitle(): String? = lastTitle

            /** Message of the last error read; several messages are joined with [SEPARATOR_CONSTANT]. */
            @JvmStatic
            fun getErrorMessage(): String? = lastMessage

            /** Number of titles joined in [title]. */
            @JvmStatic
            fun getErrorTitleCount(title: String?): Int =
                if (title.isNullOrEmpty()) 0 else title.split(SEPARATOR_CONSTANT).size

            @JvmStatic
            fun getErrorTitleAtIndex(context: Context, index: Int): String =
                partAt(lastTitle, index) ?: context.getString(R.string.error)

            @JvmStatic
            fun getErrorMessageAtIndex(context: Context, index: Int): String =
                partAt(lastMessage, index) ?: context.getString(R.string.error_server)

            private fun partAt(joined: String?, index: Int): String? {
                val parts = joined?.split(SEPARATOR_CONSTANT) ?: return null
                return parts.getOrNull(index)?.trim()?.takeIf { it.isNotEmpty() }
            }

            @JvmStatic
            fun getFirstError(errors: String?): ErrorMessage =
                getFirstError(AALibUtils.get().context, errors, true)

            /**
             * The first error of a service's error text: errors are separated by ';', an error's
             * title and message by ',' (or ": "). Without a title the generic error title is used
             * when [showViewErrorCaption] is set; empty text gives the generic server error.
             */
            @JvmStatic
            fun getFirstError(context: Context, errors: String?, showViewErrorCaption: Boolean): ErrorMessage {
                val first = errors?.split(';')?.map { it.trim() }?.firstOrNull { it.isNotEmpty() }
                    ?: return ErrorMessage(context.getString(R.string.error), context.getString(R.string.error_server))
                val commaIndex = first.indexOf(',')
                val colonIndex = first.indexOf(": ")
                return when {
                    commaIndex != -1 -> ErrorMessage(first.substring(0, commaIndex).trim(), first.substring(commaIndex + 1).trim())
                    colonIndex != -1 -> ErrorMessage(first.substring(0, colonIndex).trim(), first.substring(colonIndex + 1).trim())
                    else -> ErrorMessage(if (showViewErrorCaption) context.getString(R.string.error) else "", first)
                }
            }
        }
    }

    /** Thrown by the parsers when a service response carries an error. */
    class ErrorMessageException(val errorMessage: ErrorMessage) : Exception(errorMessage.toString()) {

        constructor() : this(
            ErrorMessage(
                AALibUtils.get().getString(R.string.error), AALibUtils.get().getString(R.string.error_server)
            )
        )

        constructor(title: String?, message: String?) : this(ErrorMessage(title, message))

        constructor(title: String?, message: String?, url: String?) : this(ErrorMessage(title, message, url))

        companion object {
            @JvmStatic
            @Throws(ErrorMessageException::class)
            fun throwErrorIfPresent(context: Context, json: JSONObject) {
                AAError.throwErrorIfPresent(context, json)
            }
        }
    }

    companion object {
        const val SEPARATOR_CONSTANT = "^"

        @JvmField
        val CREATOR: Parcelable.Creator<AAError> = object : Parcelable.Creator<AAError> {
            override fun createFromParcel(source: Parcel): AAError = AAError(
                ErrorType.values()[source.readInt()], source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString()
            )

            override fun newArray(size: Int): Array<AAError?> = arrayOfNulls(size)
        }

        /** The response's first presentation error, else its first field error, else null. */
        @JvmStatic
        fun getErrorMessageIfPresent(context: Context, json: JSONObject): ErrorMessage? {
            val presentationErrors = json.optString("presentationErrors")
            val errors = if (presentationErrors.isNotEmpty()) presentationErrors else json.optString("fieldErrors")
            return if (errors.isEmpty()) null else getFirstError(context, errors, true)
        }

        @JvmStatic
        fun getFirstError(context: Context, errors: String?, showViewErrorCaption: Boolean): ErrorMessage =
            ErrorMessage.getFirstError(context, errors, showViewErrorCaption)

        private val reasonForStatusTypes = mapOf(
            "CCNotProcessed" to ErrorType.FAILED_CC_NOT_PROCESSED,
            "SeatsNotAvailable" to ErrorType.FAILED_SEATS_NOT_AVAILABLE,
            "UnderAirportControl" to ErrorType.FAILED_UNDER_AIRPORT_CONTROL,
            "UnknownError" to ErrorType.FAILED_UNKNOWN,
            "InsideDepartureCutoff" to ErrorType.FAILED_INSIDE_DEPARTURE_CUTOFF
        )

        /**
         * The response's presentation error, typed by its "reasonForStatus" (OTHER for any other
         * reason), or null when it carries none.
         */
        @JvmStatic
        fun getPresentationErrorIfPresent(context: Context, json: JSONObject): AAError? {
            val presentationErrors = json.optString("presentationErrors")
            if (presentationErrors.isEmpty()) {
                return null
            }
            val type = reasonForStatusTypes[json.optString("reasonForStatus")] ?: ErrorType.OTHER
            return AAError(type, getFirstError(context, presentationErrors, true))
        }

        /** Throws the response's error, if it carries one. */
        @JvmStatic
        @Throws(ErrorMessageException::class)
        fun throwErrorIfPresent(context: Context, json: JSONObject) {
            getErrorMessageIfPresent(context, json)?.let { throw ErrorMessageException(it) }
        }
    }
}
