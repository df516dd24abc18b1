package com.aa.android.model.network

enum class ServerApiRoot(val path: String) {
    MWS("mws_v57"),

    BFF_API("api"),

    BFF_API2("apiv2"),

    BFF_PLATFORM("platform"),

    /**
     * Fallback when no root matches the given path
     */
    UNKNOWN("");

    companion object {
        /**
         * Matching ignores case. Any path that matches no root yields UNKNOWN.
         */
        fun toServerApiRoot(path: String) = values().firstOrNull {
            it.path.equals(path, ignoreCase = true)
        } ?: UNKNOWN
    }
}
