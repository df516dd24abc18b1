package com.dradalin.chatsdk.utils.inputmasking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The masked text input of the chat's forms: what the customer types is checked against the
 * component's regex and shown through its display mask, as ASAPPTextInput's text watcher drives it.
 */
class MaskerTest {

    private fun phone() = Masker("(\\d{3})(\\d{3})(\\d{4})", "\\($1\\) $2-$3", null)

    private fun Masker.type(text: String) = text.forEach { addChar(it) }

    @Test
    fun phoneNumberIsMaskedAsTypedAndOnlyWhatTheRegexAllowsGoesIn() {
        val masker = phone()
        masker.type("55x")
        assertEquals("(55", masker.maskedValue)
        assertEquals("_) ___-____", masker.placeholder)
        assertFalse(masker.isSatisfied())

        masker.type("512345679")
        assertEquals("(555) 123-4567", masker.maskedValue)
        assertEquals("5551234567", masker.getTrueValue())
        assertTrue(masker.isSatisfied())
    }

    @Test
    fun editsAtTheCaretSkipTheMaskCharacters() {
        val masker = phone().apply { type("5551234567") }
        // Backspace with the caret after "3" removes the 3 and leaves the caret after "2".
        assertEquals(8, masker.deleteChar(9))
        assertEquals("(555) 124-567", masker.maskedValue)
        // Typing "0" with the caret after the first "5" inserts it there.
        assertEquals(3, masker.addChar('0', 2))
        assertEquals("5055124567", masker.getTrueValue())
    }

    @Test
    fun editsWithTheCaretInsideLeadingMaskCharactersGoToTheStartOfTheValue() {
        val masker = Masker("(\\d{3})(\\d{4})", "+1 $1-$2", null).apply { type("555") }
        // Backspace with the caret between "+" and "1" has no typed character to remove.
        assertEquals(1, masker.deleteChar(1))
        assertEquals("555", masker.getTrueValue())
        // Typing there inserts before the first typed character.
        assertEquals(4, masker.addChar('7', 1))
        assertEquals("+1 755-5", masker.maskedValue)
    }

    @Test
    fun optionalGroupIsShownOnlyOnceItsSlotHasInput() {
        val masker = Masker("(\\d{3})(x\\d{2})?", "$1( ext $2)", listOf('#'))
        masker.type("123")
        assertEquals("123", masker.maskedValue)
        assertTrue(masker.isSatisfied())
        masker.type("x45")
        assertEquals("123 ext x45", masker.maskedValue)
    }

    @Test
    fun leadingOptionalGroupCanBeSkipped() {
        val masker = Masker("(x\\d{2})?(\\d{3})", "($1 )$2", null)
        masker.type("123")
        assertEquals("123", masker.getTrueValue())
        assertTrue(masker.isSatisfied())
    }
}
