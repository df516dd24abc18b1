package com.dradalin.chatsdk.utils.inputmasking

sealed class RegexToken {

    companion object {
        val ALL_DIGITS = ('0'..'9').toSet()
        /**
         * ASCII only: no accented or other non-Latin letters.
         */
        val ALL_WORD_CHARS = ALL_DIGITS union ('a'..'z') union ('A'..'Z') union setOf('_')
    }

    /**
     * Mutable because a quantifier is read after its token and written back onto it.
     */
    abstract var meta: Meta

    fun isBoundLess(): Boolean = meta.maxRange == Int.MAX_VALUE

    fun isOptional(): Boolean = meta.minRange == 0

    /**
     * null means any character is allowed; an empty set, as from Unknown, means none is.
     */
    abstract fun getAllowedChars(): Set<Char>?

    /**
     * A group, contains multiple tokens
     */
    class Group(val tokens: List<RegexToken>, var slotId: Int = -1, override var meta: Meta = Meta.ONE) : RegexToken() {
        override fun getAllowedChars(): Set<Char>? {
            // Only the first token decides the group's allowed chars, so the group must not be
            // empty; "()" has no first token.
            return tokens.first().getAllowedChars()
        }
    }

    /**
     * A single digit, same as [0-9]
     */
    class Digit(override var meta: Meta = Meta.ONE) : RegexToken() {
        override fun getAllowedChars(): Set<Char> {
            return ALL_DIGITS
        }
    }

    /**
     * A single character that may be anything, same as (.)
     */
    class AnyCharacter(override var meta: Meta = Meta.ONE) : RegexToken() {
        override fun getAllowedChars(): Set<Char>? {
            return null
        }
    }

    /**
     * A single word character: a letter, a digit or an underscore
     */
    class WordCharacter(override var meta: Meta = Meta.ONE) : RegexToken() {
        override fun getAllowedChars(): Set<Char> {
            return ALL_WORD_CHARS
        }
    }

    /**
     * Allowed characters defined in []
     */
    class Enumeration(private val allowedChars: Set<Char>, override var meta: Meta = Meta.ONE) : RegexToken() {
        override fun getAllowedChars(): Set<Char> {
            return allowedChars
        }
    }

    /**
     * Only a single exact character defined
     */
    class Literal(val char: Char, override var meta: Meta = Meta.ONE) : RegexToken() {
        override fun getAllowedChars(): Set<Char> {
            return setOf(char)
        }
    }

    /**
     * This is an erroneous case, in which the regex cannot be parsed at that specific char
     */
    class Unknown(val reason: String, override var meta: Meta = Meta.ONE) : RegexToken() {
        override fun getAllowedChars(): Set<Char> {
            return emptySet()
        }
    }
}
