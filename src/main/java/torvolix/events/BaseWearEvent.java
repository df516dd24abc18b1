/*
 * Gives wear events prefix-based path matching and a helper that joins parts into a
 * slash-separated path.
 */
package torvolix.events;

public abstract class BaseWearEvent implements WearEvent {

    @Override
    public boolean canHandlePath(final String path) {
        // A null path is reported as not handled instead of throwing.
        return (path != null) && path.startsWith(getPathPrefix());
    }

    protected String makePath(final String... path) {
        if (path == null) {
            return "null";
        }
        // Every part after the first gets a leading slash, and the first gets one only if it lacks
        // it: ("a","b") and ("/a","b") both give /a/b, ("a","/b") gives /a//b, and no parts give
        // an empty string.
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String part : path) {
            if (!first || !part.startsWith("/")) {
                sb.append("/");
            }
            sb.append(part);
            first = false;
        }
        return sb.toString();
    }
}
