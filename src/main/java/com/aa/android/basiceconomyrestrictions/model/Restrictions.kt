/*
 * Parses a JSON response into a plain holder of restrictions text. The beRestrictions object must
 * be present, and its title, header, subHeader and actionText strings are required. The optional
 * restrictions and footer arrays are flattened into lists of their text fields.
 */
package com.aa.android.basiceconomyrestrictions.model

import org.json.JSONArray
import org.json.JSONObject

class Restrictions(val restrictionsTitle: String?,
                   val restrictionsHeader: String?,
                   val restrictionsSubHeader: String?,
                   val restrictions: List<String?>?,
                   val footer: List<String?>?,
                   val restrictionsActionText: String?) {

    companion object {

        private const val JSON_RESTRICTIONS_TITLE = "title"
        private const val JSON_RESTRICTIONS_HEADER = "header"
        private const val JSON_RESTRICTIONS_SUB_HEADER = "subHeader"
        private const val JSON_ARRAY_RESTRICTIONS = "restrictions"
        private const val JSON_ARRAY_FOOTER = "footer"
        private const val JSON_ACTION_TEXT = "actionText"

        @JvmStatic
        fun parse(result: String): Restrictions {
            // Throws JSONException if the text is not a JSON object or has no beRestrictions
            // object.
            val restrictionsJsonObject = JSONObject(result)
                    .getJSONObject("beRestrictions")

            val title = restrictionsJsonObject.getString(JSON_RESTRICTIONS_TITLE)
            val header = restrictionsJsonObject.getString(JSON_RESTRICTIONS_HEADER)
            val subHeader = restrictionsJsonObject.getString(JSON_RESTRICTIONS_SUB_HEADER)

            // A missing restrictions or footer array yields an empty list, not null.
            var contentList = buildContent(restrictionsJsonObject.optJSONArray(JSON_ARRAY_RESTRICTIONS))
            val footerList = buildContent(restrictionsJsonObject.optJSONArray(JSON_ARRAY_FOOTER))
            val actionText = restrictionsJsonObject.getString(JSON_ACTION_TEXT)

            return Restrictions(title, header, subHeader, contentList, footerList, actionText)
        }

        private fun buildContent(contents: JSONArray?): MutableList<String> {
            var contentList = mutableListOf<String>()
            if (contents != null) {
                contentList = ArrayList(contents.length())
                for (i in 0 until contents.length()) {
                    // Each element is read as a string and parsed again as an object, so
                    // [{"text":"A"},{"text":"B"}] gives the list [A, B]; an element without text
                    // throws.
                    contentList.add(
                            JSONObject(contents.getString(i))
                                    .getString("text"))
                }
            }
            return contentList
        }
    }
}
