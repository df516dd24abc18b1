/*
 * Models a distance response as a status plus rows of elements, where each element carries a
 * duration and a distance, each given as a numeric value with a display text. The classes expose
 * only getters, and getBestRoute walks every row and element to pick the one with the shortest
 * duration.
 */
package com.aa.android.network.model;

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

    public boolean hasRows() {
        return rows != null && rows.size() > 0;
    }

    @Override
    public String toString() {
        return "GoogleDirections [status=" + status + ", rows=" + rows + "]";
    }

    /**
     * Returns null when there are no rows or no element has a duration. Elements without a
     * duration are skipped, and because the comparison is strict, the first of two equal durations
     * is kept.
     */
    public Element getBestRoute() {
        Element r = null;
        if (hasRows()) {
            Element best = null;
            for (Row row : getRows()) {
                if (row.getElements() != null) {
                    for (Element route : row.getElements()) {
                        if (route.getDuration() == null) {
                            continue;
                        }
                        if (best == null) {
                            best = route;
                        } else if (route.getDuration().getValue() < best.getDuration().getValue()) {
                            best = route;
                        }
                    }
                }
            }

            r = best;
        }

        return r;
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

        public String getStatus() {
            return status;
        }

        public Value getDuration() {
            return duration;
        }

        public Value getDistance() {
            return distance;
        }

        @Override
        public String toString() {
            return "Route [status=" + status + ", duration=" + duration
                    + ", distance=" + distance + "]";
        }

    }

    /**
     * getBestRoute compares the long value, while the text is exposed as the description.
     */
    public static class Value {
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
}
