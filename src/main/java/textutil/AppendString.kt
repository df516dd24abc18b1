package textutil

import androidx.annotation.StringRes
import com.aa.android.aabase.AALibUtils

/**
 * Appends the string resource and a line break, and returns the end offset of the appended string
 * (before the line break), so callers can span the text between two returned offsets.
 */
fun StringBuilder.appendString(@StringRes id: Int): Int {
    append(AALibUtils.get().getString(id))
    val end = length
    appendLine()
    return end
}
