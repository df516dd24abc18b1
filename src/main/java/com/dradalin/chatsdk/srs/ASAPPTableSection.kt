package com.dradalin.chatsdk.srs

import com.dradalin.chatsdk.components.Component
import org.json.JSONObject

/**
 * A section of a table view: an optional header component and its rows.
 */
internal class ASAPPTableSection(
    val header: Component?,
    val rows: List<Component>,
) {
    companion object {
        /**
         * Null for a missing json; rows that can't be read are skipped.
         */
        fun fromJSON(json: JSONObject?, container: SRSComponentData?): ASAPPTableSection? {
            json ?: return null
            val header = Component.fromJSON(json.optJSONObject("header"), container)
            val rowsJson = json.optJSONArray("rows")
            val rows = (0 until (rowsJson?.length() ?: 0)).mapNotNull {
                Component.fromJSON(rowsJson?.optJSONObject(it), container)
            }
            return ASAPPTableSection(header, rows)
        }
    }
}
