/*
 * Computes an MRZ check digit for a string. Each character is uppercased and mapped to a number,
 * multiplied by a weight that cycles with its position, and the sum is reduced modulo 10. For
 * example, "A1" gives 10×7 + 1×3 = 73, so the check digit is 3.
 */
package com.aa.android.imagetextparser.processor.mrz

import java.util.Locale

class MrzChecksumValidator {
    fun computeChecksum(input: String): Int {
        var sum = 0
        val weightings = input.toUpperCase(Locale.getDefault())
        // Index 0 gets weight 7, index 1 gets 3 and index 2 gets 1, then the cycle repeats. An
        // empty input returns 0.
        weightings.forEachIndexed { index, it ->
            sum += mrzInputToNumericValue(it) *
                    getWeightedValue(index)
        }
        return sum % 10
    }

    // MRZ check digit weights repeat as 7, 3, 1
    fun getWeightedValue(position: Int): Int =
        when ((position + 1) % 3) {
            1 -> 7
            2 -> 3
            else -> 1
        }

    /**
     * Letters map to 10 through 35 and '1' to '9' map to their own values. '0', '<' and any other
     * character all count as 0.
     */
    fun mrzInputToNumericValue(char: Char) =
        when (char) {
            '<' -> 0
            'A' -> 10
            'B' -> 11
            'C' -> 12
            'D' -> 13
            'E' -> 14
            'F' -> 15
            'G' -> 16
            'H' -> 17
            'I' -> 18
            'J' -> 19
            'K' -> 20
            'L' -> 21
            'M' -> 22
            'N' -> 23
            'O' -> 24
            'P' -> 25
            'Q' -> 26
            'R' -> 27
            'S' -> 28
            'T' -> 29
            'U' -> 30
            'V' -> 31
            'W' -> 32
            'X' -> 33
            'Y' -> 34
            'Z' -> 35
            in '1'..'9' -> char - '0'
            else -> 0
        }
}
