package com.dradalin.chatsdk.service

import com.dradalin.chatsdk.models.RecursiveSearchRegex
import com.dradalin.chatsdk.models.RedactionRule
import com.dradalin.chatsdk.models.RedactionRuleType
import com.dradalin.chatsdk.models.SearchRegex
import com.dradalin.chatsdk.models.SingleSearchRegex
import com.dradalin.chatsdk.repository.settings.SettingsManager
import com.dradalin.chatsdk.utils.DispatcherProvider
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ScrubbingService @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val settingsManager: SettingsManager
) {

    suspend fun scrubString(
        input: String,
        ruleFilter: (RedactionRuleType?) -> Boolean
    ): String {
        return withContext(dispatcherProvider.default) {
            var scrubbedString = input

            // Try to match the input string to each RedactionRule present on the SDK settings.
            val redactionRules = settingsManager.sdkSettings.redactionRules
            for (rule in redactionRules.filter { ruleFilter(it.type) }) {
                // Tag positions are found again for each rule, because an earlier rule's tags
                // shift indices and must not be scrubbed twice.
                val untaggedRanges = getUntaggedRanges(scrubbedString)
                if (untaggedRanges.isEmpty()) {
                    break
                }
                val searchResult = getSearchRegexRange(scrubbedString, rule.search, untaggedRanges)
                scrubbedString = applyReplacements(scrubbedString, searchResult, rule)
            }

            scrubbedString
        }
    }

    private fun getSearchRegexRange(
        originalInput: String,
        searchRegex: SearchRegex?,
        untaggedRanges: List<IntRange>
    ): List<IntRange> = when (searchRegex) {
        null -> emptyList()
        is SingleSearchRegex ->
            getSingleSearchRegexMatch(originalInput, searchRegex, untaggedRanges)
        is RecursiveSearchRegex ->
            getRecursiveSearchRegexMatch(originalInput, searchRegex, untaggedRanges)
    }

    private fun getSingleSearchRegexMatch(
        originalInput: String,
        singleSearchRegex: SingleSearchRegex,
        untaggedRanges: List<IntRange>
    ): MutableList<IntRange> {
        val matches = mutableListOf<IntRange>()
        untaggedRanges.forEach { range ->
            singleSearchRegex.value?.let {
                val findAllRanges =
                    Regex(it, RegexOption.IGNORE_CASE).findAllRanges(originalInput, range)
                matches.addAll(findAllRanges)
            }
        }
        return matches
    }

    private fun getRecursiveSearchRegexMatch(
        originalInput: String,
        recursiveSearchRegex: RecursiveSearchRegex,
        untaggedRanges: List<IntRange>
    ): List<IntRange> {
        var result: List<IntRange> = untaggedRanges
        recursiveSearchRegex.value.forEach { searchRegex ->
            result = getSearchRegexRange(originalInput, searchRegex, result)
            if (result.isEmpty()) {
                return emptyList()
            }
        }
        return result
    }

    /**
     * We consider "taggedStrings" as the strings that were recognized and redacted before. They
     * need to be ignored by our engine to avoid redacting them more than once. In other words, we
     * only want to process "untaggedRanges", for instance in the following input:
     *
     * ```
     * Lorem ipsum {CREDIT_CARD:CC} dolor sit amet
     * ```
     * Untagged ranges would be the ranges encompassing `"Lorem ipsum "` and `" dolor sit amet"` (including whitespaces).
     * All of our search operations will then be applied onto these untagged ranges only.
     */
    private fun getUntaggedRanges(originalString: String): List<IntRange> {
        val result = UNTAGGED_REGEX.findAll(originalString).map { it.range }.toList()
        if (result.isEmpty()) {
            // An empty input yields one empty range here, not an empty list, so the caller's loop
            // still runs and a search on it finds nothing.
            return listOf(IntRange(0, originalString.lastIndex))
        }
        val untaggedRanges = mutableListOf<IntRange>()
        val firstRange = result.first()
        // For "ab{CC:x}cd" the tag is 2..7, which gives untagged ranges 0..1 and 8..9.
        if (firstRange.first > 0) {
            untaggedRanges.add(IntRange(0, firstRange.first - 1))
        }
        result.forEachIndexed { index, it ->
            if (it.last != originalString.lastIndex) {
                val range = IntRange(
                    it.last + 1,
                    if (index == result.lastIndex) originalString.lastIndex else result[index + 1].first - 1
                )
                untaggedRanges.add(range)
            }
        }
        return untaggedRanges
    }

    private fun applyReplacements(
        originalInput: String,
        matchRanges: List<IntRange>,
        rule: RedactionRule
    ): String {
        var currStringResult = originalInput
        // We must apply the replacements in reverse order to ensure indices are kept.
        matchRanges.asReversed().forEach { range ->
            val matchedSubstring = originalInput.slice(range)
            val replacedMatch = scrubMatch(matchedSubstring, rule)
            currStringResult = currStringResult.replaceRange(range, replacedMatch)
        }
        return currStringResult
    }

    private fun Regex.findAllRanges(originalInput: String, range: IntRange): Sequence<IntRange> {
        // The regex runs on the slice alone, so ^ and $ match at the range bounds; offsets are
        // then shifted back, e.g. a match at 0..1 in range 8..9 becomes 8..9.
        val subInput = originalInput.slice(range)
        return findAll(subInput).map { IntRange(it.range.first + range.first, it.range.last + range.first) }
    }

    private fun scrubMatch(originalMatchedString: String, rule: RedactionRule): String {
        var scrubbedString = originalMatchedString
        rule.replacements?.forEach { replacement ->
            val search = replacement.search
            val replace = replacement.replace
            if (search != null && replace != null) {
                // Unlike the outer search, this pattern is case-sensitive, and "$" in replace
                // refers to a group.
                scrubbedString = Regex(search).replace(scrubbedString, replace)
            }
        }
        // A match is only wrapped as "{category:text}" when the replacements changed it; unchanged
        // text stays untagged for later rules.
        return if (originalMatchedString != scrubbedString) {
            "{${rule.category}:$scrubbedString}"
        } else {
            originalMatchedString
        }
    }

    companion object {
        /**
         * This matches a category of letters, digits and underscores, a colon, then at least one
         * character other than "}".
         */
        private val UNTAGGED_REGEX = Regex("\\{[0-9a-z_]+:[^}]+\\}", RegexOption.IGNORE_CASE)
    }
}
