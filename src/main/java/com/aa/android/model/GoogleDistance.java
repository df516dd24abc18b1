/*
 * Models a distance-matrix style reply: a status plus rows, each row holding elements, and each
 * element carrying its own status, a duration and a distance as a number with display text.
 * Nothing here assigns the fields, so they arrive already filled from outside, and any of them may
 * still be null. getBestRoute walks every row and element to pick the one with the shortest
 * duration, using hasRows to skip a missing or empty row list.
 */
package com.aa.android.model;

import java.util.List;

public class GoogleDistance {

    private String status;
    private List<Row> rows;

    public String getStatus() {
        return status;
    }

    public List<Row> getRows() {
        return rows;
    }

    /**
     * True only for a non-null list with at least one row, so callers can iterate without checking
     * for null.
     */
    public boolean hasRows() {
        return (rows != null) && (rows.size() > 0);
    }

    @Override
    public String toString() {
        return "GoogleDirections [status=" + status + ", rows=" + rows + "]";
    }

    public static class Row {
        private List<Element> elements;

        public List<Element> getElements() {
            return elements;
        }

    }

    public static class Element {

        private String status;
        private Value duration;
        private Value distance;

        @Override
        public String toString() {
            return "Route [status=" + status + ", duration=" + duration + ", distance=" + distance + "]";
        }

        public String getStatus() {
            return status;
        }

        public Value getDuration() {
            return duration;
        }

        public Value getDistance() {
            return distance;
        }

    }

    public static class Value {
        /**
         * The number is what getBestRoute compares, while text is the readable form returned by
         * getDescription.
         */
        long value;
        String text;

        public long getValue() {
            return value;
        }

        public String getDescription() {
            return text;
        }

        @Override
        public String toString() {
            return "Value [value=" + value + ", text=" + text + "]";
        }

    }

    /**
     * Returns the element with the smallest duration value across all rows, or null when there are
     * no elements. Ties keep the earliest, so durations 600, 540, 540 pick the first 540. Elements
     * without a duration (not found, zero results) are skipped.
     */
    public Element getBestRoute() {
        Element bestRoute = null;
        if (hasRows()) {
            for (Row row : getRows()) {
                // A row whose element list is null is skipped rather than throwing, and the search
                // goes on with the next row.
                if (row.getElements() != null) {
                    for (Element route : row.getElements()) {
                        if (route.getDuration() == null) {
                            continue;
                        }
                        if (bestRoute != null) {
                            long duration = route.getDuration().getValue();
                            // bestRoute is only ever set to an element whose duration was checked
                            // as non-null, so this read cannot hit a null duration.
                            long bestDuration = bestRoute.getDuration().getValue();
                            if (duration < bestDuration) {
                                bestRoute = route;
                            }
                        } else {
                            bestRoute = route;
                        }
                    }
                }
            }
        }

        return bestRoute;
    }
}
