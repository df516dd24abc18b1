package com.dorvomex.sdk.llprivate

enum class LinkType {
    PRIMARY,
    MENU,
    SHOP,
    GRAB,
    OTHER;

    companion object {
        /**
         * Maps the "type" of a POI link in the POI data; unknown or missing types are OTHER.
         */
        fun fromString(type: String?): LinkType = when (type?.lowercase()) {
            "primary", "website", "url" -> PRIMARY
            "menu" -> MENU
            "shop" -> SHOP
            "grab" -> GRAB
            else -> OTHER
        }
    }
}
