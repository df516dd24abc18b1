/*
 * Stores redaction rules in a SettingsManager from JSON parsed with the SDK's Gson, then builds
 * ScrubbingService on it and calls scrubString with a filter over rule types. Only rules whose
 * type the filter accepts are run. Found text is rewritten by the rule's replacements and wrapped
 * as {CATEGORY:text}, and later rules leave text inside such a wrapper alone.
 */
package com.dradalin.chatsdk.service

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.models.RedactionRuleType
import com.dradalin.chatsdk.models.SDKSettings
import com.dradalin.chatsdk.repository.settings.SettingsManager
import com.dradalin.chatsdk.repository.storage.Storage
import com.dradalin.chatsdk.utils.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Redaction of what the customer sends, with the rules of the SDK settings as the backend
 * delivers them.
 */
@RunWith(RobolectricTestRunner::class)
class ScrubbingServiceTest {

    private lateinit var service: ScrubbingService

    /**
     * The rules are a sixteen-digit search masked except for its last four digits, a recursive
     * search that finds "pin" plus digits and then the digits inside that, and a word rule of a
     * different type.
     */
    private val settingsJson = """
        {"RedactionRules":[
          {"Category":"CC","Type":2,"Search":{"Type":"regex","Value":"\\d{16}"},
           "Replacements":[{"Search":"\\d(?=\\d{4})","Replace":"*"}]},
          {"Category":"PIN","Type":2,"Search":{"Type":"recursive","Value":[
              {"Type":"regex","Value":"pin \\d+"},{"Type":"regex","Value":"\\d+"}]},
           "Replacements":[{"Search":"\\d","Replace":"#"}]},
          {"Category":"WORD","Type":3,"Search":{"Type":"regex","Value":"secret"},
           "Replacements":[{"Search":".+","Replace":"xxx"}]}
        ]}
    """.trimIndent()

    @Before
    fun setUp() {
        val prefs = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("scrubbing-test", Context.MODE_PRIVATE)
        val settingsManager = SettingsManager(Storage(prefs, ASAPP.GSON))
        settingsManager.updateSDKSettings(ASAPP.GSON.fromJson(settingsJson, SDKSettings::class.java))
        // Unconfined dispatchers run the service's coroutines on the calling thread, so
        // runBlocking returns the finished text.
        val dispatchers = DispatcherProvider(Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined)
        service = ScrubbingService(dispatchers, settingsManager)
    }

    /**
     * Wraps the suspending call so each test gets the scrubbed string directly.
     */
    private fun scrub(text: String, filter: (RedactionRuleType?) -> Boolean) =
        runBlocking { service.scrubString(text, filter) }

    @Test
    fun laterRulesLeaveTaggedTextAloneAndScrubTheRest() {
        val sent = scrub("card 4111111111111234 pin 5678 secret") { it == RedactionRuleType.ALL_TEXT }

        // Worked case: the lookahead stars the first twelve of the sixteen digits, leaving 1234.
        // "pin 5678" is found, and then 5678 within it becomes ####. "secret" stays because the
        // word rule's type fails this filter, and the PIN digit search does not touch the digits
        // inside the CC wrapper.
        assertEquals("card {CC:************1234} pin {PIN:####} secret", sent)
    }

    @Test
    fun textTaggedUnderACategoryWithAnUnderscoreIsLeftAloneByLaterRules() {
        val rules = """
            {"RedactionRules":[
              {"Category":"CREDIT_CARD","Type":2,"Search":{"Type":"regex","Value":"\\d{16}"},
               "Replacements":[{"Search":"\\d(?=\\d{4})","Replace":"*"}]},
              {"Category":"PIN","Type":2,"Search":{"Type":"regex","Value":"\\d{4}"},
               "Replacements":[{"Search":"\\d","Replace":"#"}]}
            ]}
        """.trimIndent()
        // A separate preferences file keeps these rules apart from the ones setUp stored.
        val prefs = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("scrubbing-test-categories", Context.MODE_PRIVATE)
        val settingsManager = SettingsManager(Storage(prefs, ASAPP.GSON))
        settingsManager.updateSDKSettings(ASAPP.GSON.fromJson(rules, SDKSettings::class.java))
        val dispatchers = DispatcherProvider(Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined)
        val sent = runBlocking {
            ScrubbingService(dispatchers, settingsManager).scrubString("card 4111111111111234") { it == RedactionRuleType.ALL_TEXT }
        }

        // The PIN rule's four-digit search would otherwise hit digits inside the card wrapper, but
        // they stay untouched even though the category name contains an underscore.
        assertEquals("card {CREDIT_CARD:************1234}", sent)
    }

    @Test
    fun ruleTypesOutsideTheFilterAreNotApplied() {
        // Only the word rule passes this filter, so "secret" becomes xxx under WORD, while rules
        // of the other type are not run.
        assertEquals(
            "a {WORD:xxx} 1234",
            scrub("a secret 1234") { it == RedactionRuleType.PREVIEW_AUTOCOMPLETE_ONLY },
        )
    }
}
