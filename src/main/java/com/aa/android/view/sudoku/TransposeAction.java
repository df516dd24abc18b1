/*
 * Names the two mirror swaps, rows top with bottom or columns left with right, and picks one at
 * random.
 */
package com.aa.android.view.sudoku;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

// Actions for the TRANSPOSE transformation
enum TransposeAction {
    TOP_WITH_BOTTOM,
    LEFT_WITH_RIGHT;

    private static final List<TransposeAction> VALUES =
            Arrays.asList(TransposeAction.values());

    private static final Random RANDOM = new Random();

    /**
     * Returns either of the two actions with even odds.
     */
    public static TransposeAction randomAction() {
        return VALUES.get(RANDOM.nextInt(VALUES.size()));
    }
}
