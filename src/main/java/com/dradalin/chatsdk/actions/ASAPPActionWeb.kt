package com.dradalin.chatsdk.actions

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import kotlin.jvm.JvmField
import org.json.JSONObject

public class ASAPPActionWeb(
    public val uri: Uri,
    metadata: JSONObject? = null
) : ASAPPAction(null, metadata) {

    override val type: Type = Type.WEB

    /**
     * Only the URI path is printed, so the scheme, host and query do not appear.
     */
    override fun toString() = String.format("%s: { uri=%s }", "ASAPPActionWeb", uri.path)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeParcelable(uri, flags)
            writeString(metadata?.toString())
        }
    }

    private constructor(source: Parcel) : this(
        source.readParcelable<Uri>(Uri::class.java.classLoader)!!,
        ASAPPAction.readJsonFromParcel(source)
    )

    public companion object {
        public fun build(content: JSONObject): ASAPPActionWeb? {
            val uriString = content.optString("url")
            // optString returns an empty string for a missing key, so this single check returns
            // null for both an absent url and an empty one.
            if (uriString.isEmpty()) {
                return null
            }
            return ASAPPActionWeb(
                Uri.parse(uriString),
                content.optJSONObject("metadata")
            )
        }

        // Links without a scheme default to https
        public fun build(link: String): ASAPPActionWeb = ASAPPActionWeb(
            Uri.parse(link).let { if (TextUtils.isEmpty(it.scheme)) Uri.parse("https://" + link.removePrefix("//")) else it }
        )

        @JvmField
        public val CREATOR: Parcelable.Creator<ASAPPActionWeb> = object : Parcelable.Creator<ASAPPActionWeb> {
            override fun createFromParcel(source: Parcel) = ASAPPActionWeb(source)
            override fun newArray(size: Int): Array<ASAPPActionWeb?> = arrayOfNulls(size)
        }
    }
}
