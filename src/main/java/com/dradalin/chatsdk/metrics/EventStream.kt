package com.dradalin.chatsdk.metrics

/**
 * The two metric streams: the SDK's own and the company's (partner analytics). Each posts to its
 * own endpoint and keeps unsent events in its own database.
 */
internal enum class EventStream(val apiPath: String, val databaseName: String) {
    SDK("sdk", "asapp-sdk-metrics-database"),
    COMPANY("company", "asapp-company-metrics-database"),
}
