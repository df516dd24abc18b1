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

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String buildMessage(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /** Appends the text and the separator to the builder and returns its content. */
    public static String appendWithSeparator(StringBuilder builder, String text, String separator) {
        return builder.append(text).append(separator).toString();
    }

    /** A builder that starts with the given key prefix; the caller appends the rest of the key. */
    public static StringBuilder createKeyBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    /** A builder that starts with the base URL; the caller appends the path. */
    public static StringBuilder baseUrlBuilder(String baseUrl) {
        return new StringBuilder(baseUrl);
    }

    /** The price behind its currency symbol ("$" + "12" -> "$12"). */
    public static String formatPrice(String symbol, String price) {
        return symbol + price;
    }
}
