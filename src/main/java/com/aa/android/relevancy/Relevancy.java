package com.aa.android.relevancy;

/**
 * The int relevancy scale that the features report (0 = not relevant; higher values, e.g. 90 or
 * 100, rank an entry first), and its conversion from the float result of a feature script.
 */
public final class Relevancy {

    private Relevancy() {
    }

    /**
     * The int relevancy of a script's result: the value rounded to the nearest whole number
     * (NaN gives 0).
     */
    public static int fromFloat(float relevancy) {
        return Math.round(relevancy);
    }
}
