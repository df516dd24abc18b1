/*
 * Lists the kinds of grid transformation a shuffle may apply and picks one uniformly at random
 * from a shared generator.
 */
package com.aa.android.view.sudoku;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

// Actions to use when transforming the puzzle
enum TransformActions {
    SWAP_NUMBERS,
    SWAP_ROW,
    SWAP_COL,
    SWAP_BAND,
    SWAP_STACK,
    TRANSPOSE;

    private static final List<TransformActions> VALUES =
            Arrays.asList(TransformActions.values());

    private static final Random RANDOM = new Random();

    /**
     * Each of the six constants comes back with one-in-six odds; adding a constant changes these
     * odds.
     */
    public static TransformActions randomAction() {
        return VALUES.get(RANDOM.nextInt(VALUES.size()));
    }
}
