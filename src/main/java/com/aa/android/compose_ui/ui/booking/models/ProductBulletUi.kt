/*
 * Holds one display group of product bullets: an optional title and kind, plus optional bullet
 * texts and links. The kind is read from lowercase strings.
 */
package com.aa.android.compose_ui.ui.booking.models

data class ProductBulletUi(
    val title: String?,
    val type: Type?,
    val bullets: List<String>? = null,
    val links: List<LinkUi>? = null
) {

    data class LinkUi(
        val title: String,
        val url: String
    )

    enum class Type {
        Benefit,
        Restriction,
        Fee;

        companion object {
            /**
             * Matches exact lowercase text only. Null or any other value gives null.
             */
            fun fromString(value: String?): Type? {
                return when (value) {
                    "restriction" -> Restriction
                    "benefit" -> Benefit
                    "fee" -> Fee
                    else -> null
                }
            }
        }
    }
}
