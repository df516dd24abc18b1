package com.dradalin.chatsdk.utils.inputmasking

/**
 * Parse un mask string en trozos lógicos (Tokens).
 * Cada token es un Literal (carácter fijo), un slot (referencia a un grupo de expresiones regulares),
 * o un grupo opcional (mini nivel de mascara acotada por (), que se puede saltar)
 *
 */
object MaskAnalyzer {

    /**
     * Example: "$1-($2)" gives Slot(1), Literal('-'), OptionalGroup([Slot(2)], 2).
     */
    sealed class Token {
        data class Unknown(val reason: String) : Token()
        data class Literal(val char: Char) : Token()
        data class Slot(val index: Int) : Token()
        data class OptionalGroup(val tokens: List<Token>,
                                 val indexToTest: Int // if the first Slot of the group is not empty, then optional group is applied
        ) : Token()

    }

    /**
     * @returns los tokens y si se para antes del final, devuelve la posición para poder continuar
     */
    private fun parse(displayMask: String, firstCharPosition: Int = 0): Pair<List<Token>, Int> {
        val result = mutableListOf<Token>()
        var mode = Mode.REGULAR
        val slotReader = SlotReader()
        var incrementingIndex = firstCharPosition

        fun collectSlotAsSequenceIfAny() {
            if (mode == Mode.SLOT) {
                result.add(slotReader.slot)
                mode = Mode.REGULAR
            }
        }

        while (incrementingIndex < displayMask.length) {
            val currentChar = displayMask[incrementingIndex++]
            when (mode) {
                Mode.REGULAR -> {

                    if (currentChar == '(') {
                        // The nested call stops just past the matching ')', or at the end of the
                        // mask if there is none, and this loop resumes from that position.
                        val (tokens, nextPosition) = parse(displayMask, incrementingIndex)
                        // first() throws when the group holds no Slot, so every "(...)" must
                        // contain at least one "$n".
                        val slotsFirst = tokens.asSequence().filterIsInstance<Token.Slot>().first()
                        result += Token.OptionalGroup(
                            tokens,
                            slotsFirst.index
                        )
                        incrementingIndex = nextPosition
                    } else if (currentChar == ')') break
                    else {
                        when (currentChar) {
                            '\\' -> mode =
                                Mode.ESCAPE //El siguiente carácter se trata como escapado
                            '$' -> {
                                // A '$' with no digits after it yields Slot(0).
                                slotReader.reset() // inicializamos la secuencia numérica del slot.
                                mode = Mode.SLOT
                            }
                            else -> result += Token.Literal(currentChar)
                        }
                    }
                }
                Mode.ESCAPE -> {
                    // Only '$', '(' and ')' can be escaped; any other escaped character becomes an
                    // Unknown token.
                    when (currentChar) {
                        '$', '(', ')' -> result += Token.Literal(currentChar)
                        else -> result += Token.Unknown("Cannot parse: \\$currentChar")
                    }
                    mode = Mode.REGULAR
                }
                Mode.SLOT -> {
                    if (currentChar.isDigit()) {
                        slotReader.parseDigit(currentChar)
                    } else {
                        collectSlotAsSequenceIfAny()
                        // Step back so the character that ended the digits is read again in
                        // REGULAR mode; this is how a ')' right after a slot still closes its
                        // group.
                        incrementingIndex--
                    }
                }
            }
        }
        when (mode) {
            Mode.ESCAPE -> result += Token.Unknown("Backslash at the end")
            // A slot at the very end of the mask has no following character to close it, so it is
            // collected here.
            Mode.SLOT -> collectSlotAsSequenceIfAny()
            else -> {
            }
        }
        return result to incrementingIndex
    }

    private class SlotReader() {
        private var runningIndex = 0

        fun parseDigit(char: Char) {
            // Digits accumulate in base 10. For "$12" the value goes 1, then 1*10+2 = 12.
            runningIndex = runningIndex * 10 + (char.code - ZERO_VALUE)
        }

        val slot
            get() = Token.Slot(runningIndex)

        fun reset() {
            runningIndex = 0
        }

        private companion object {
            private const val ZERO_VALUE = '0'.code
        }
    }

    /**
     * Entrypoint al parsing, devuelve la lista de tokens en función de la mask.
     * Si este mask esté omitido, entonces se introduce un solo slot [$0] en la lista.
     */
    fun parse(displayMask: String?): List<Token> {
        // A null mask shows the raw input as a single slot, Slot(0).
        return displayMask?.let { ds ->
            parse(ds, 0).first
        } ?: listOf(Token.Slot(0))
    }


    enum class Mode {
        ESCAPE,
        REGULAR,
        SLOT
    }
}
