package com.aa.android.international.viewModel.validators

import com.aa.android.aabase.AALibUtils
import com.aa.android.international.R

object PassportNumberUtil {
    /**
     * Returns false if the input contains a run of 5 consecutive letters or digits
     * taken from the letter or digit sequence
     */
    fun startsWithValidChars(input: String): Boolean {
        val letters = AALibUtils.get().getString(R.string.letters_a_to_z)
        val digits = AALibUtils.get().getString(R.string.digits_0_to_9)

        for (i in letters.indices) {
            // The index guard keeps each 5-character window inside the resource string; a string
            // shorter than 5 gives no window, so it never rejects input.
            if (i <= letters.length - 5 && input.contains(letters.subSequence(i, i + 5))) {
                return false
            }
        }

        for (i in digits.indices) {
            if (i <= digits.length - 5 && input.contains(digits.subSequence(i, i + 5))) {
                return false
            }
        }
        return true
    }
}
