package com.dradalin.chatsdk.utils.inputmasking

import kotlin.math.max

/**
 * Slot is a building block used to represent a basic component of a regex.
 *
 * A regex can have one or more slots.
 *
 * Each slot has its tokens, placeholder character, and a callback function
 * that retrieves other slots by id.
 */
internal class Slot(
    private val tokens: List<RegexToken>,
    private val placeholder: Char,
    private val slotFinderCallback: (id: SlotId) -> Slot
) {

    /**
     * Counts the characters typed while each token was active; isSatisfied compares these counts
     * with each token's minRange.
     */
    private val tokenCounter = mutableMapOf<RegexToken, Int>()
    private var activeTokenIndex = 0
    /**
     * Offset in value where the active token's characters begin, so getActiveTokenValue() holds
     * only that token's input.
     */
    private var startIndexOfActiveToken = 0
    private var value = ""

    fun getValue() = value

    /**
     * This method locates the active token for the given character, starting from the
     * current position.
     *
     * If the token is a regex group, it matches the character within the group. If the
     * character is not allowed by the active token, it skips to the next token;
     * otherwise, it stops searching.
     *
     * @param char The character to find and set the active token for.
     */
    private fun findAndSetActiveTokenFor(char: Char) {
        while (activeTokenIndex < tokens.size) {
            val activeToken = getActiveToken() ?: error("There should be an active token here.")
            val allowedChars = if (activeToken is RegexToken.Group) {
                val slot = slotFinderCallback(activeToken.slotId)
                slot.getAllowedChars()
            } else {
                activeToken.getAllowedChars()
            }

            // A null set means the token accepts any character, so the search stops on it.
            if (allowedChars == null || char in allowedChars) {
                break
            } else {
                activeTokenIndex += 1
                // The next token starts with no characters: its start is moved to the current end
                // of value.
                startIndexOfActiveToken = value.length
            }
        }
    }

    /**
     * This method returns
     * - the number of placeholder characters to render the active token
     *       OR
     * - zero if the active token is filled or does not exist.
     */
    private fun getCountOfActiveTokenPlaceholders(): Int {
        val activeToken = getActiveToken() ?: return 0

        // Placeholders are drawn only while the token is below minRange. For example, a bounded
        // token with min and max 3 and one typed character gives 2. A boundless token with min 2
        // and nothing typed gives max(2, 5) = 5.
        return if (getActiveTokenValue().length < activeToken.meta.minRange) {
            if (!activeToken.isBoundLess()) {
                activeToken.meta.maxRange - getActiveTokenValue().length
            } else {
                max(activeToken.meta.minRange - getActiveTokenValue().length, SIZE_OF_BOUNDLESS_PLACEHOLDER)
            }
        } else {
            0
        }
    }

    /**
     * This method returns the number of placeholder characters to render for the given token.
     */
    private fun getCountOfPlaceholders(regexToken: RegexToken): Int {
        return if (regexToken.isBoundLess()) {
            // A boundless token has no maxRange to show, so it renders at least
            // SIZE_OF_BOUNDLESS_PLACEHOLDER characters.
            max(regexToken.meta.minRange, SIZE_OF_BOUNDLESS_PLACEHOLDER)
        } else {
            regexToken.meta.maxRange
        }
    }

    /**
     * Renders the given token as placeholder text, repeated [count] times.
     */
    private fun renderToken(regexToken: RegexToken, count: Int): String {
        return when (regexToken) {
            is RegexToken.Literal -> repeatChar(regexToken.char, count)
            is RegexToken.Digit,
            is RegexToken.AnyCharacter,
            is RegexToken.WordCharacter,
            is RegexToken.Enumeration -> repeatChar(placeholder, count)

            is RegexToken.Group -> {
                // Each inner token is rendered at its full placeholder count, then the whole group
                // text is repeated count times.
                regexToken.tokens.joinToString("") { tk -> renderToken(tk, getCountOfPlaceholders(tk)) }.repeat(count)
            }

            is RegexToken.Unknown -> "?"
        }

    }

    /**
     * Adds the given character to the value.
     *
     * @param char The character to be added to the value.
     * @return `true` if the character was successfully added, `false` otherwise.
     */
    fun addChar(char: Char): Boolean {
        // canAddChar looks past the active token when that token may be skipped, so the search
        // below only moves over tokens that can be skipped.
        if (!canAddChar(char)) {
            return false
        }

        // This must run before the append. Moving to a new token sets its start to value.length,
        // which has to point at the new character.
        findAndSetActiveTokenFor(char)

        value += char

        val activeToken = getActiveToken() ?: error("There should be an active token here.")
        // The count goes to the token picked by the search, not to the token that was active
        // before this call.
        updateTokenCounter(activeToken)

        if (activeToken is RegexToken.Group) {
            val slot = slotFinderCallback(activeToken.slotId)
            // The character is also passed to the nested slot, so its active token and counters
            // keep pace with this one.
            slot.addChar(char)
        }

        // After a token reaches maxRange, the next character starts a new token. For a group, the
        // nested slot decides when it is full.
        if (getActiveTokenCannotHaveMore()) {
            activeTokenIndex++
            startIndexOfActiveToken = value.length
        }

        return true
    }

    /**
     * Checks if the given character can be added to the active token of the slot.
     *
     * @param char The character to be checked.
     * @return `true` if the character can be added, `false` otherwise.
     */
    fun canAddChar(char: Char): Boolean {
        val allowedChars = getAllowedChars()
        return allowedChars?.contains(char) ?: true
    }

    /**
     * Checks if the active token cannot have more characters added to it.
     *
     * @return `true` if the active token cannot have more characters, `false` otherwise.
     */
    fun getActiveTokenCannotHaveMore(): Boolean {
        // Once every token has been passed, nothing more fits in this slot.
        val activeToken = getActiveToken() ?: return true

        return if (activeToken is RegexToken.Group) {
            slotFinderCallback(activeToken.slotId).getActiveTokenCannotHaveMore()
        } else {
            getActiveTokenValue().length == activeToken.meta.maxRange
        }
    }

    /**
     * Returns a set of all the characters that are allowed to be added to the slot's
     * value starting at the specified index.
     *
     * @param index The index to start from.
     * @return A set of all the allowed characters or `null` if all characters are allowed.
     */
    fun getAllowedChars(index: Int = activeTokenIndex): Set<Char>? {
        // Past the last token, an empty set is returned, meaning nothing is allowed. This is
        // unlike null, which allows everything.
        val token = tokens.getOrNull(index) ?: return emptySet()

        val ownAllowedChars: Set<Char>?
        val isPreviousTokenFilled: Boolean

        if (token is RegexToken.Group) {
            val slot = slotFinderCallback(token.slotId)
            ownAllowedChars = slot.getAllowedChars()
            isPreviousTokenFilled = slot.isSatisfied() || (slot.getValue().isEmpty() && token.isOptional())
        } else {
            ownAllowedChars = token.getAllowedChars()
            // A plain token lets the next token's characters through when it is optional, or when
            // it is the active boundless token and has reached minRange.
            isPreviousTokenFilled =
                (index == activeTokenIndex && getActiveTokenValue().length >= token.meta.minRange && token.isBoundLess()) || token.isOptional()
        }

        if (ownAllowedChars == null) {
            return null
        }

        // Later tokens are included only when this one can be skipped. A null from any later token
        // makes the whole result null.
        val restOfAllowedChars = if (isPreviousTokenFilled) getAllowedChars(index + 1) else emptySet()

        if (restOfAllowedChars == null) {
            return null
        }

        return ownAllowedChars.union(restOfAllowedChars)
    }

    /**
     * Checks if the slot has satisfied all required tokens.
     *
     * @return `true` if the slot has satisfied all required tokens, `false` otherwise.
     */
    fun isSatisfied(): Boolean {
        // A slot with no tokens is always satisfied.
        return tokens.all { token ->
            if (token is RegexToken.Group) {
                val slot = slotFinderCallback(token.slotId)
                // An optional group that received no input does not block satisfaction.
                slot.isSatisfied() || (slot.getValue().isEmpty() && token.isOptional())
            } else {
                (tokenCounter[token] ?: 0) >= token.meta.minRange
            }
        }
    }

    /**
     * Renders a placeholder for the active token in the slot and all tokens after it.
     *
     * @return A string representing the placeholder for the active token in the slot.
     */
    fun renderPlaceholder(): String {
        val activeToken = getActiveToken() ?: return ""

        val pattern = if (activeToken is RegexToken.Group) {
            val slot = slotFinderCallback(activeToken.slotId)
            slot.renderPlaceholder()
        } else {
            renderToken(activeToken, count = getCountOfActiveTokenPlaceholders())
        }

        // When the active token is the last one, this range is empty and rest is "".
        val rest = ((activeTokenIndex + 1)..tokens.lastIndex).joinToString(
            separator = "",
            prefix = "",
            postfix = "",
        ) { index ->
            val token = tokens[index]
            renderToken(token, count = getCountOfPlaceholders(token))
        }

        return pattern + rest
    }

    private fun getActiveToken(): RegexToken? {
        return tokens.getOrNull(activeTokenIndex)
    }

    private fun getActiveTokenValue(): String {
        return value.substring(startIndexOfActiveToken)
    }

    private fun repeatChar(char: Char, count: Int): String {
        return char.toString().repeat(count)
    }

    private fun updateTokenCounter(activeToken: RegexToken) {
        tokenCounter[activeToken] = (tokenCounter[activeToken] ?: 0) + 1
    }

    companion object {
        /**
         * Number of placeholder characters shown for a token with no upper bound.
         */
        const val SIZE_OF_BOUNDLESS_PLACEHOLDER = 5
    }
}
