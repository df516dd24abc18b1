/*
 * Turns a regex string into a tree of Group tokens, then flattens that tree into a list of groups.
 * tokenize walks the string once with a small mode machine, hands bracket contents to an
 * EnumerationReader and brace contents to a RangeReader, recurses on '(' and returns on ')'.
 * Quantifiers and ranges replace the Meta of the token added just before them. Malformed parts
 * become Unknown tokens carrying a reason. parse numbers the groups depth-first with one shared
 * SlotIdGenerator, so each group's slotId equals its position in the returned list.
 */
package com.dradalin.chatsdk.utils.inputmasking

/**
 * Parses regex into groups and tokens. It also assigns a slotId to every group, starting with the top level one.
 * Tokens can be of different types, depending on what regex represents.
 * It also assigns the Meta to each token.
 */
object RegexAnalyzer {

    /**
     * Hands out consecutive ids starting at the constructor value, 0 by default; getId returns the
     * current value and then increments it, so calls yield 0, 1, 2 and so on.
     */
    class SlotIdGenerator(private var slotId: Int = 0) {
        fun getId(): Int {
            return slotId++
        }
    }

    /**
     * Accumulates a {min,max} quantifier: digits before a comma build the minimum and digits after
     * it build the maximum. For example, {3} gives 3..3, {2,5} gives 2..5, {2,} gives
     * 2..Int.MAX_VALUE and {,4} gives 0..4.
     */
    class RangeReader {
        enum class Mode { MIN, MAX }

        companion object {
            private const val ZERO_VALUE: Int = '0'.code
            private const val INITIAL_MAX_RANGE = -1
        }

        private var mode: Mode = Mode.MIN

        private var runningMinRange: Int = 0
        private var runningMaxRange: Int = INITIAL_MAX_RANGE

        fun parseComma() {
            mode = Mode.MAX
        }

        fun parseDigit(digit: Char) {
            // Digits are shifted in decimal, so '1' followed by '2' gives 1 * 10 + 2 = 12.
            val digitInt = digit.code - ZERO_VALUE
            if (mode == Mode.MIN) {
                runningMinRange = runningMinRange * 10 + digitInt
            } else {
                // The first digit after the comma replaces the -1 sentinel, so the sentinel is
                // never multiplied into the value.
                if (runningMaxRange == INITIAL_MAX_RANGE) {
                    runningMaxRange = 0
                }
                runningMaxRange = runningMaxRange * 10 + digitInt
            }
        }

        fun reset() {
            runningMinRange = 0
            runningMaxRange = INITIAL_MAX_RANGE
            mode = Mode.MIN
        }

        fun getMeta(): Meta {
            // Without a comma the single number is both bounds, so {3} means exactly three.
            val maxRange = if (mode == Mode.MIN) {
                runningMinRange
            } else {
                if (runningMaxRange == INITIAL_MAX_RANGE) {
                    Int.MAX_VALUE
                } else {
                    runningMaxRange
                }
            }
            return Meta(minRange = runningMinRange, maxRange = maxRange)
        }
    }

    /**
     * Collects the characters of a [...] class and expands ranges such as a-z; the LinkedHashSet
     * keeps insertion order and drops duplicates.
     */
    class EnumerationReader {
        enum class Mode { LITERAL, CHARACTER_RANGE }

        private val allowedChars: LinkedHashSet<Char> = LinkedHashSet()

        private var mode: Mode = Mode.LITERAL

        fun parseHyphen() {
            val lastToken = allowedChars.lastOrNull()
            // A leading hyphen, as in [-a], has no start character, so it is kept as a literal.
            if (lastToken == null) { // first item
                allowedChars.add('-')
            } else {
                mode = Mode.CHARACTER_RANGE
            }
        }

        fun parseChar(char: Char) {
            if (mode == Mode.LITERAL) {
                allowedChars.add(char)
            } else {
                // Expands from the previous character to this one inclusive: after 'a' and a
                // hyphen, 'c' adds a, b and c. Re-adding the start character does nothing in a
                // set.
                var lastCharCode = allowedChars.last().code
                if (lastCharCode <= char.code) {
                    while (true) {
                        allowedChars.add(lastCharCode.toChar())
                        if (lastCharCode == char.code) {
                            break
                        }
                        lastCharCode++
                        lastCharCode = lastCharCode.toChar().code
                    }
                }
                // a descending range adds nothing
                mode = Mode.LITERAL
            }
        }

        fun reset() {
            allowedChars.clear()
            mode = Mode.LITERAL
        }

        fun getEnumeration(): RegexToken.Enumeration {
            // A hyphen still pending at ']' had no end character, so [ab-] yields a, b and '-'.
            if (mode == Mode.CHARACTER_RANGE) {
                allowedChars.add('-')
            } // if in mode CHARACTER_RANGE, it means that it was at the end
            // toSet returns a separate set, so the reset before the next class does not empty this
            // token.
            return RegexToken.Enumeration(allowedChars.toSet())
        }
    }

    /**
     * The new Meta replaces the old one, so a later quantifier wins, and it can land on a whole
     * Group. When there is no preceding token, an Unknown with failReason is added instead.
     */
    private fun changeLastToken(tokens: MutableList<RegexToken>, newMeta: Meta, failReason: String) {
        val lastToken = tokens.lastOrNull()
        if (lastToken == null) {
            tokens.add(RegexToken.Unknown(failReason))
        } else {
            lastToken.meta = newMeta
        }
    }

    /**
     * Only called with '?', '+' or '*', so every other character falls through to STAR.
     */
    private fun getMeta(modifierChar: Char): Meta {
        return if (modifierChar == '?') {
            Meta.QUESTION
        } else if (modifierChar == '+') {
            Meta.PLUS
        } else {
            Meta.STAR
        }
    }

    /**
     * REGULAR is outside any construct, ESCAPE is right after a backslash, ENUMERATION is inside
     * [...] and RANGE is inside {...}.
     */
    enum class Mode { ENUMERATION, ESCAPE, RANGE, REGULAR }

    /**
     * @Return pair of group object and next regexIndex
     */
    private fun tokenize(regexString: String, regexIndex: Int): Pair<RegexToken.Group, Int> {
        val tokens = mutableListOf<RegexToken>()
        var index = regexIndex
        val rangeReader = RangeReader()
        val enumerationReader = EnumerationReader()
        var mode: Mode = Mode.REGULAR

        while (index < regexString.length) {
            val char = regexString[index]
            // The index is advanced before dispatch, so the recursive call and the ')' case both
            // see the position just past the current character.
            index++
            when (mode) {
                Mode.REGULAR -> {
                    when (char) {
                        '.' -> {
                            tokens.add(RegexToken.AnyCharacter())
                        }
                        '\\' -> {
                            mode = Mode.ESCAPE
                        }
                        '(' -> {
                            // The nested call resumes here with the index after its ')'; an
                            // unclosed '(' simply runs to the end of the string.
                            val (newGroup, newRegexIndex) = tokenize(regexString, index) // this will stop at the closing brackets ')' or at the end
                            index = newRegexIndex
                            tokens.add(newGroup)
                        }
                        ')' -> {
                            break // job done here, index already points past ')'
                        }
                        '[' -> {
                            enumerationReader.reset()
                            mode = Mode.ENUMERATION
                        }
                        '{' -> {
                            rangeReader.reset()
                            mode = Mode.RANGE
                        }
                        '?',
                        '+',
                        '*' -> {
                            changeLastToken(tokens, getMeta(char), "'$char' at the beginning")
                        }
                        else -> {
                            tokens.add(RegexToken.Literal(char))
                        }
                    }
                }
                Mode.ESCAPE -> {
                    mode = Mode.REGULAR // always escape at most one character
                    val token = when (char) {
                        'd' -> {
                            RegexToken.Digit()
                        }
                        'w' -> {
                            RegexToken.WordCharacter()
                        }
                        in ".(){}[]?+*" -> {
                            RegexToken.Literal(char)
                        }
                        else -> {
                            RegexToken.Unknown("Cannot parse: \\$char")
                        }
                    }
                    tokens.add(token)
                }
                Mode.ENUMERATION -> {
                    when (char) {
                        '-' -> {
                            enumerationReader.parseHyphen()
                        }
                        '\\' -> {
                            // Inside a class, a backslash takes the next character literally if it
                            // is not a letter or digit, while something like \d adds an Unknown
                            // token and the class keeps being read. A trailing backslash consumes
                            // nothing and leaves the class open.
                            if (index < regexString.length) {
                                val escaped = regexString[index]
                                index++
                                if (!escaped.isLetterOrDigit()) {
                                    enumerationReader.parseChar(escaped)
                                } else {
                                    tokens.add(RegexToken.Unknown("Cannot parse: \\$escaped"))
                                }
                            }
                        }
                        ']' -> {
                            tokens.add(enumerationReader.getEnumeration())
                            mode = Mode.REGULAR
                        }
                        else -> {
                            enumerationReader.parseChar(char)
                        }
                    }
                }
                Mode.RANGE -> {
                    when {
                        // Inside braces, characters other than digits, comma and '}' are skipped.
                        char.isDigit() -> {
                            rangeReader.parseDigit(char)
                        }
                        char == ',' -> {
                            rangeReader.parseComma()
                        }
                        char == '}' -> {
                            changeLastToken(tokens, rangeReader.getMeta(), "Somehow ending a range")
                            mode = Mode.REGULAR
                        }
                    }
                }
            }
        }
        // A construct still open at the end of input is reported as an Unknown token.
        when (mode) {
            Mode.ENUMERATION -> tokens.add(RegexToken.Unknown("Enumeration not closed"))
            Mode.ESCAPE -> tokens.add(RegexToken.Unknown("Backslash at the end"))
            Mode.RANGE -> tokens.add(RegexToken.Unknown("Range not closed"))
            else -> Unit // nothing left open
        }
        return Pair(RegexToken.Group(tokens), index)
    }

    /**
     * Assigns ids in pre-order, parent before children from left to right: (a)(b(c)) gives the
     * whole regex 0, (a) 1, (b(c)) 2 and (c) 3. Only groups found directly in a group's tokens are
     * visited at each level.
     */
    private fun unrollSubGroups(group: RegexToken.Group, subGroups: MutableList<RegexToken.Group>, inSlotIdGenerator: SlotIdGenerator) {
        val slotIdGenerator = inSlotIdGenerator
        group.slotId = slotIdGenerator.getId()
        subGroups.add(group)
        group.tokens.filterIsInstance<RegexToken.Group>().forEach { unrollSubGroups(it, subGroups, slotIdGenerator) }
    }

    /**
     * @return List of unrolled groups accessed by flat map
     */
    fun parse(regexString: String): List<RegexToken.Group> {
        val (masterGroup, _) = tokenize(regexString, 0)
        val subGroups = mutableListOf<RegexToken.Group>()
        unrollSubGroups(masterGroup, subGroups, SlotIdGenerator())
        // The first element is the whole regex, and an empty string yields one group with no
        // tokens.
        return subGroups
    }
}
