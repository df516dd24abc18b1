package unnamed;

import android.text.SpannableStringBuilder;

/** String helpers that callers use to build request bodies and messages by concatenation. */
public final class ComposeLayoutHelpers {

    private ComposeLayoutHelpers() {
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    public static String append(String text, String more) {
        return text + more;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String appendSeparator(String text, char separator) {
        return text + separator;
    }

    /** The text of one message line as a builder the caller appends to (the text is kept as is). */
    public static SpannableStringBuilder formatText(String text) {
        return new SpannableStringBuilder(text);
    }
}
