/*
 * Builds a Hamcrest matcher that succeeds only when the view is a TextInputLayout whose current
 * error text equals the expected string exactly.
 */
package com.aa.android.testing.matchers

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import org.hamcrest.Description
import org.hamcrest.Matcher
import org.hamcrest.TypeSafeMatcher

fun hasTextInputLayoutErrorText(expectedErrorText: String): Matcher<View?> {
    return object : TypeSafeMatcher<View?>() {
        override fun matchesSafely(view: View?): Boolean {
            if (view !is TextInputLayout) {
                return false
            }
            // A layout with no error set never matches, whatever text is expected.
            val error = view.error ?: return false
            val hint = error.toString()
            return expectedErrorText == hint
        }

        public override fun describeTo(description: Description?) {}
    }
}
