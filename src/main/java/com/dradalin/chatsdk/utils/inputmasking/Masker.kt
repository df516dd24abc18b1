/*
 * Keeps the raw typed characters in `value` and rebuilds every derived field from them after each
 * edit. RegexAnalyzer turns `allowsInput` into groups and MaskAnalyzer turns `displayMask` into
 * tokens. `update()` first rebuilds the slots and replays `value` into slot 0, then walks the
 * tokens to rebuild `maskedValue` and `placeholder`. The positional edit methods translate a
 * cursor index in `maskedValue` into an index in `value`, edit `value`, call `update()`, and then
 * map the result back to a cursor index.
 */
package com.dradalin.chatsdk.utils.inputmasking

import kotlin.math.min

class Masker(allowsInput: String, displayMask: String?, placeholders: List<Char>?) {
    public var maskedValue: String = ""
        private set
    public var allowedChars: Set<Char>? = emptySet()
        private set

    public var placeholder: String = ""
        private set

    private val regexGroups = RegexAnalyzer.parse(allowsInput)
    private val maskTokens = MaskAnalyzer.parse(displayMask)
    private var mapSlotIdToSlot: Map<Int, Slot> = emptyMap()
    private val placeholders: List<Char> = placeholders ?: listOf('_')

    /**
     * While true, rendered output goes into `maskedValue`. It turns false at the first slot that
     * renders a non-empty placeholder; after that, literals and slot placeholders go only into
     * `placeholder`.
     */
    private var isAppendingToMask: Boolean = false
    private var value: String = ""

    init {
        update()
        isAppendingToMask = true
    }

    public fun getTrueValue() : String{
        return value
    }

    /**
     * With a single placeholder, every slot uses it. Otherwise slot 0 uses the first entry and
     * slot i uses entry i-1, so with ['_','#'] slot 1 gets '_' and slot 2 gets '#'.
     */
    private fun calculatePlaceholderForSlot(index: Int) : Char{
        //Estas condiciones amparan al caso único
        if(this.placeholders.size == 1) return placeholders.first()
        else if(index == 0) return placeholders.first()

        return this.placeholders[index-1]
    }

    // Cuenta los caracteres propios de la máscara intercalados entre los de value hasta position
    private fun getRealPositionFix(position: Int, beginningPositionFix: Int): Int {
        if(this.value.length >= this.maskedValue.length) return 0

        var prevCounter=0
        var valueCounter=0

        val maxVal = min(position - 1, this.value.length - 1)
        if(maxVal < 0) return valueCounter

        while (true) {
            val maskedPosition = valueCounter + beginningPositionFix + prevCounter
            if (this.value[valueCounter] != this.maskedValue[maskedPosition]) {
                if (maskedPosition >= position) return prevCounter
                prevCounter++
            } else {
                if (valueCounter == maxVal) return prevCounter
                valueCounter++
            }
        }
    }


    /**
     * The lookup lambda reads `mapSlotIdToSlot` when it is called, so slots resolve each other
     * through the newly assigned map. Every call builds fresh slots and feeds the whole of `value`
     * into slot 0.
     */
    private fun setSlots(): Slot {
        mapSlotIdToSlot = regexGroups.mapIndexed { i, group ->
            i to Slot(group.tokens, calculatePlaceholderForSlot(i)){ slotId ->
                mapSlotIdToSlot[slotId] ?: throw IllegalStateException("not found slot id: $slotId")
            }

        }.toMap()
        val mainSlot = mapSlotIdToSlot[0] ?: error("the should always be a slot-0")
        for(i in 0 until this.value.length){
            mainSlot.addChar(this.value[i])
        }

        return mainSlot
    }

    /**
     * Slots must be rebuilt before rendering, because rendering reads slot values.
     */
    private fun update() {
        allowedChars = setSlots().getAllowedChars()
        maskedValue = ""
        placeholder = ""
        isAppendingToMask = true
        for (token in maskTokens) {
            updateMaskedValueAndPlaceHolder(token)
        }
    }

    private fun updateMaskedValueAndPlaceHolder(token: MaskAnalyzer.Token) {
        when (token) {
            is MaskAnalyzer.Token.Literal -> {
                val string = token.char.toString();
                if (isAppendingToMask) maskedValue += string
                else placeholder += string
            }

            is MaskAnalyzer.Token.Slot -> {
                val slot = mapSlotIdToSlot[token.index] ?: error("Missing slot: ${token.index}")
                val ph = slot.renderPlaceholder()
                if (isAppendingToMask) {
                    maskedValue += slot.getValue()
                    placeholder += ph
                    if (ph.isNotEmpty()) isAppendingToMask = false
                } else {
                    placeholder += ph
                }
            }

            is MaskAnalyzer.Token.OptionalGroup -> {
                val slot = mapSlotIdToSlot[token.indexToTest] ?: error("Missing slot: ${token.indexToTest}")
                // An optional group renders nothing, neither literals nor placeholders, while its
                // tested slot is empty.
                if (slot.getValue().isEmpty()) return
                token.tokens.forEach {
                    updateMaskedValueAndPlaceHolder(it)
                }
            }

            is MaskAnalyzer.Token.Unknown -> {
            }
        }
    }

    /**
     * Returns the new `maskedValue` length as the cursor; a rejected char leaves all state
     * unchanged.
     */
    public fun addChar(c: Char): Int {
        if (canAddChar(c)) {
            value += c
            update()
        }
        return maskedValue.length
    }

    /**
     * A null `allowedChars` accepts any char.
     */
    public fun canAddChar(c: Char): Boolean = allowedChars == null || allowedChars!!.contains(c)


    public fun deleteChar(): Int {
        val lastIndex = value.length - 1
        if (lastIndex >= 0) {
            value = value.substring(0, lastIndex)
            update()
        }
        return maskedValue.length
    }

    fun isSatisfied(): Boolean {
        val slot = mapSlotIdToSlot[0] ?: error("There should be a slot-0")
        return slot.isSatisfied()
    }

    /**
     * Deletes the raw char to the left of the cursor `position` in `maskedValue`.
     */
    public fun deleteChar(position: Int): Int {
        if (position == maskedValue.length || value.isEmpty())
            return deleteChar()

        if (position <= 0 || position >= maskedValue.length)
            return position

        var initialMaskCounter = 0

        // Counts the mask chars that come before the first value char.
        while (value[0] !=maskedValue[initialMaskCounter]) {
            initialMaskCounter++
        }

        //Puntero que me indica la correcta posición en value
        if(initialMaskCounter >= position - 0) return position

        // Turns the cursor into a count of value chars by removing leading and interleaved mask
        // chars.
        val fixValuePos = position - initialMaskCounter - getRealPositionFix(position, initialMaskCounter)

        if(fixValuePos >= this.value.length) return deleteChar()

        value = value.removeRange(fixValuePos - 1,  fixValuePos)

        update()

        //Puntero que me indica la correcta posición en maskedValue
        var maskedValuePositionPointer = 0

        // Walks the rebuilt `maskedValue`, skipping mask chars, until `fixValuePos` value chars
        // have been passed, and returns the index just before that point.
        for(c in value.indices){

            if(c == fixValuePos) break

            while (value[c] !=maskedValue[maskedValuePositionPointer]){
                maskedValuePositionPointer++
            }

            maskedValuePositionPointer++

        }

        return if(maskedValuePositionPointer > 0) maskedValuePositionPointer - 1 else 0
    }

    /**
     * With value "123" and maskedValue "12-3", position 3 gives fixPosition 3-0-1 = 2, so `c` goes
     * in before '3'.
     */
    public fun addChar(c: Char, position: Int): Int {
        if (position == maskedValue.length || value.isEmpty())
            return addChar(c)

        if (!canAddChar(c))
            return position

        if (position < 0 || position >= maskedValue.length)
            return position

        var initialMaskCounter = 0

        while (value[0] != maskedValue[initialMaskCounter]) {
            initialMaskCounter++
        }

        var fixPosition = position - initialMaskCounter - getRealPositionFix(position, initialMaskCounter)

        if(fixPosition >= this.value.length) return addChar(c)

        if (position == 0 || fixPosition < 0) fixPosition = 0

        value = value.addChar(c, fixPosition)
        
        update()
        
        //Puntero que me indica la correcta posición en maskedValue
        var maskedValuePositionPointer = 0

        for(i in value.indices){

            // The post-increment skips mask chars and also passes the matched char, so the
            // returned pointer sits just after the inserted char.
            while (value[i] !=maskedValue[maskedValuePositionPointer++]){}

            if(i == fixPosition) return maskedValuePositionPointer

        }

        return 0
    }

    private fun String.addChar(ch: Char, position: Int): String {
        val sb = StringBuilder(this)
        sb.insert(position, ch)
        return sb.toString()
    }


}
