package com.aa.android.aabase.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;

@SuppressWarnings("unused")
public final class AAListUtils {

    private AAListUtils() {
        // Does nothing
    }

    /**
     * Moves the last item containing " US" or "USA" to index 0. Earlier matches stay where they
     * are. The list must be mutable, and a null item throws.
     */
    public static void moveToTop(@NonNull List<String> list) {
        int index = 0;
        int removed = 0;
        String newTop = null;

        // Was US or USA found?
        for (String item : list) {
            if (item.contains(" US") || item.contains("USA")) {
                // A later match overwrites an earlier one, so the last match in the list is the
                // one moved.
                removed = index;
                newTop = item;
            }
            index++;
        }

        // If yes, remove and add to top of list
        if (newTop != null) {
            // removed is an int, so this removes by position rather than by value.
            list.remove(removed);
            list.add(0, newTop);
        }
    }

    /**
     * This method randomizes the order of elements in the list in place.
     *
     * @param list The list to shuffle
     */
    public static <T> void shuffleList(List<T> list) {
        Random rnd = new Random();
        // Each pass swaps slot i with a random slot in [0, i], so every order is reachable. Lists
        // of size 0 or 1 are left untouched.
        for (int i = list.size() - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            T a = list.get(index);
            list.set(index, list.get(i));
            list.set(i, a);
        }
    }

    /**
     * This method parses a String list the sorts the values by the
     * data that follows the first "-" character in each item. See example below.
     * <p>Given:</p>
     * <p>AAA - DFW</p>
     * <p>BBB - HVN</p>
     * <p>CCC - LAS</p>
     * <p>DDD - NYC</p>
     * <p>EEE - BOS</p>
     * <p>The order of the individual elements after sorting is:</p>
     * <p>EEE - BOS</p>
     * <p>AAA - DFW</p>
     * <p>BBB - HVN</p>
     * <p>CCC - LAS</p>
     * <p>DDD - NYC</p>
     *
     * @param list     A list of the items
     * @param moveUsUp True if US airports should be moved to the top
     * @return The sorted list
     */
    public static ArrayList<String> sortBySecondValue(List<String> list, boolean moveUsUp) {

        ArrayList<String> sorted = new ArrayList<>();
        for (String item : list) {
            // Prefixes each item with a sort key, e.g. "AAA - DFW" becomes "DFW:AAA - DFW". Equal
            // keys fall back to comparing the whole item. An item with no '-' uses the whole
            // trimmed item as its key.
            sorted.add(item.substring(item.indexOf('-') + 1).trim() + ":" + item);
        }
        Collections.sort(sorted);

        ArrayList<String> retVal = new ArrayList<>();
        for (String item : sorted) {
            // The key must not contain ':', because everything after the first colon is taken as
            // the original item.
            int first = item.indexOf(":");
            retVal.add(new StringBuilder(item.substring(first + 1)).toString());
        }

        if (moveUsUp) {
            moveToTop(retVal);
        }

        return retVal;
    }

    /**
     * This method outputs a comma delimited string of the list
     *
     * @param list The list to print
     * @return String the list delimited as a single string
     */
    public static String toString(@Nullable Collection<?> list) {
        return toString(list, ",");
    }

    /**
     * This method outputs a list of items separated by the delimiter
     *
     * @param list      The list to print
     * @param delimiter The delimiter used to separate the items
     * @return String the list delimited as a single string
     */
    public static String toString(@Nullable Collection<?> list, @NonNull String delimiter) {

        if (list == null) {
            // A null collection gives the text "null", while an empty one gives "".
            return "null";
        }

        String itemDelimiter = "";
        StringBuilder sb = new StringBuilder();
        for (Object item : list) {
            sb.append(itemDelimiter).append(item);
            // The delimiter goes before every item except the first.
            itemDelimiter = delimiter;
        }

        return sb.toString();
    }
}
