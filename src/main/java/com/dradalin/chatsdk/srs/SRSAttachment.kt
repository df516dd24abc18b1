package com.dradalin.chatsdk.srs

import com.dradalin.chatsdk.ASAPPLog
import org.json.JSONObject

/**
 * Rich content attached to a bot message: a component view or a carousel of them.
 */
interface SRSAttachmentInterface {
    /** The attachment animates in when shown. */
    val shouldAnimate: Boolean
}

internal object SRSAttachmentBuilder {
    private const val TAG = "SRSAttachmentBuilder"
    private const val TYPE_COMPONENT_VIEW = "componentView"
    private const val TYPE_CAROUSEL = "carousel"

    /**
     * The attachment [json] describes by its "type"; null for a missing json or an unknown type.
     */
    fun fromJSONObject(json: JSONObject?): SRSAttachmentInterface? {
        json ?: return null
        val content = json.optJSONObject("content") ?: json
        return when (json.optString("type")) {
            TYPE_COMPONENT_VIEW -> SRSComponentData.fromJSON(content)
            TYPE_CAROUSEL -> SRSCarouselData.fromJSON(content)
            else -> {
                ASAPPLog.w(TAG, "(fromJSONObject) unknown attachment: ${json.optString("type")}")
                null
            }
        }
    }
}

/**
 * Cards shown side by side, each one a component view.
 */
internal class SRSCarouselData(
    val elements: List<SRSComponentData>,
) : SRSAttachmentInterface {
    override val shouldAnimate: Boolean get() = true

    companion object {
        /**
         * Null when no card could be read.
         */
        fun fromJSON(json: JSONObject): SRSCarouselData? {
            val items = json.optJSONArray("items") ?: return null
            val elements = (0 until items.length()).mapNotNull { SRSComponentData.fromJSON(items.optJSONObject(it)) }
            return if (elements.isEmpty()) null else SRSCarouselData(elements)
        }
    }
}
