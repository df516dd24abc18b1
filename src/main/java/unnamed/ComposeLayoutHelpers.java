package unnamed;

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
}
