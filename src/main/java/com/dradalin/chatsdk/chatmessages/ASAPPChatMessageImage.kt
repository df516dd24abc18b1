package com.dradalin.chatsdk.chatmessages

import android.net.Uri
import com.dradalin.chatsdk.ASAPP
import org.json.JSONObject

/**
 * A picture sent or received in the chat. It is either a full [url] or a file stored by the chat
 * backend ([fileBucket], [fileSecret]) that is fetched per company.
 */
class ASAPPChatMessageImage(
    val url: String?,
    val fileBucket: String?,
    val fileSecret: String?,
    val mimeType: String?,
    val width: Int,
    val height: Int,
) {
    /**
     * Width over height; 1 when the size is unknown.
     */
    val aspectRatio: Float
        get() = if (width > 0 && height > 0) width.toFloat() / height else 1f

    /**
     * Where to load the picture from; null when neither a url nor a stored file is known.
     */
    fun getUri(companyId: Long?): Uri? {
        url?.let { return Uri.parse(it) }
        if (fileBucket.isNullOrEmpty() || fileSecret.isNullOrEmpty() || !ASAPP.isInitialized) return null
        val config = ASAPP.instance.config
        return Uri.Builder()
            .scheme(config.urlScheme)
            .encodedAuthority(config.apiHostName)
            .appendEncodedPath("api/http/v1/file")
            .appendPath((companyId ?: 0L).toString())
            .appendPath(fileBucket)
            .appendPath(fileSecret)
            .build()
    }

    companion object {
        /**
         * Reads a picture event's JSON; null when it describes no picture.
         */
        fun fromJSON(json: JSONObject?): ASAPPChatMessageImage? {
            json ?: return null
            val url = json.optString("URL").takeIf { it.isNotEmpty() }
            val bucket = json.optString("FileBucket").takeIf { it.isNotEmpty() }
            val secret = json.optString("FileSecret").takeIf { it.isNotEmpty() }
            if (url == null && (bucket == null || secret == null)) return null
            return ASAPPChatMessageImage(
                url = url,
                fileBucket = bucket,
                fileSecret = secret,
                mimeType = json.optString("MimeType").takeIf { it.isNotEmpty() },
                width = json.optInt("PicWidth", 0),
                height = json.optInt("PicHeight", 0),
            )
        }
    }
}
