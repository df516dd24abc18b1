package com.dradalin.chatsdk

/**
 * What the partner app gives [ASAPP.init]: which company app to talk to, on which host, and how
 * the chat looks. Compared by value, so setting an equal config on [ASAPP.config] is a no-op.
 */
data class ASAPPConfig @JvmOverloads constructor(
    val appId: String,
    val apiHostName: String,
    val clientSecret: String,
    val regionCode: String = "US",
    val supportedLanguages: List<String> = listOf("en"),
    val styleConfig: ASAPPStyleConfig = ASAPPStyleConfig(),
    val urlScheme: String = "https",
)
