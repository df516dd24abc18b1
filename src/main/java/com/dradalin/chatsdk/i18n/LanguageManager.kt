package com.dradalin.chatsdk.i18n

import java.util.Locale

/**
 * The languages the partner app supports for the chat, and the one the SDK uses: the device
 * language when it is supported, otherwise the first supported language.
 */
class LanguageManager(supportedLanguages: List<String>) {

    @Volatile
    private var languages: List<Locale> = validate(supportedLanguages)

    /**
     * Replaces the supported languages; throws [IllegalArgumentException] (leaving the old ones)
     * when one is not a language tag.
     */
    fun setAndValidateSupportedLanguages(supportedLanguages: List<String>) {
        languages = validate(supportedLanguages)
    }

    /**
     * Null when no language is supported, in which case callers use [DEFAULT_LANGUAGE].
     */
    fun getSdkLocale(): Locale? {
        val device = Locale.getDefault()
        return languages.firstOrNull { it.language == device.language } ?: languages.firstOrNull()
    }

    private fun validate(tags: List<String>): List<Locale> = tags.map { tag ->
        val locale = Locale.forLanguageTag(tag)
        require(tag.isNotBlank() && locale.language.isNotEmpty()) { "Unsupported language: '$tag'" }
        locale
    }

    companion object {
        val DEFAULT_LANGUAGE: Locale = Locale.ENGLISH
    }
}
