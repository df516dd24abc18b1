package com.aa.android.view.sudoku;

import java.util.EnumMap;
import java.util.Map;
import java.util.Random;

/**
 * Sudoku puzzle. Build id randomly from a small number of provided puzzles. Puzzle is
 * transformed by permuting digits, rows, bands, columns and stacks to give a large number
 * of total possible puzzle given only a few provide.
 */
public class SudokuPuzzle {

    // Provided puzzles: 81 solution values followed by 81 givens, row by row
    private static final int[][] DEFAULT_PUZZLES;

    /**
     * Same 162-value layout as DEFAULT_PUZZLES: solution first, then givens, not split per row.
     * Selected by level 1.
     */
    private static final int[][] PUZZLES_LEVEL_1;

    /**
     * Same 162-value layout, selected by level 2.
     */
    private static final int[][] PUZZLES_LEVEL_2;

    // Original puzzle grid
    private final int[] givens = new int[81];

    // Working grid
    private final int[] board = new int[81];

    // Solution grid
    private final int[] solution = new int[81];

    /**
     * Build puzzle by selecting one of the predefined puzzles and transforming
     * it. Transformations keep the solution consistent with the givens.
     */
    public SudokuPuzzle(int sudokuLevel) {
        int[][] puzzles;

        // Any level other than 1 or 2, including 0 and negatives, falls back to DEFAULT_PUZZLES.
        switch (sudokuLevel) {
            case 1:
                puzzles = PUZZLES_LEVEL_1;
                break;
            case 2:
                puzzles = PUZZLES_LEVEL_2;
                break;
            default:
                puzzles = DEFAULT_PUZZLES;
                break;
        }

        // Randomly select one of the puzzles as initial
        int[] puzzle = puzzles[new Random().nextInt(5)];
        // The nextInt(5) bound above relies on each table holding exactly five puzzles; a sixth
        // would never be picked. Copying into this instance's own arrays keeps shuffle from
        // altering the shared static tables.
        System.arraycopy(puzzle, 0, solution, 0, 81);
        // Givens start at offset 81; a 0 there marks an empty cell.
        System.arraycopy(puzzle, 81, givens, 0, 81);

        // Shuffle must run before the board copy below because it rewrites givens and solution in
        // place; copying first would leave the board showing the unshuffled puzzle.
        shuffle();

        // Board originally matches the givens
        System.arraycopy(givens, 0, board, 0, 81);
    }

    /**
     * Ensure that x and y are both within the bounds of the puzzle.
     */
    private boolean inBounds(int x, int y) {
        // x is the column and y the row; cell (x, y) is stored at y * 9 + x, e.g. (2, 3) -> 29.
        return x >= 0 && x < 9 && y >= 0 && y < 9;
    }

    /**
     * Ensure 0 <= value <= 9.
     */
    private boolean isValidValue(int value) {
        // 0 is accepted so a cell can be cleared; 1 to 9 are the digits.
        return value >= 0 && value <= 9;
    }

    /**
     * Determine if a user entered every value in the grid correctly.
     *
     * @return {@code true} if the solution is the same as the current state of
     * the puzzle, otherwise {@code false}.
     */
    public boolean isSolved() {
        for (int y = 0; y < 9; y++) {
            for (int x = 0; x < 9; x++) {
                // A cleared board cell (0) never matches, since every solution value is 1 to 9.
                if (board[y * 9 + x] != solution[y * 9 + x]) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Determine if the requested value matches its respective value in the
     * solution.
     *
     * @param x the x index of the value to check.
     * @param y the y index of the value to check.
     * @return {@code true} if the value matches the solution value, otherwise
     * {@code false}.
     */
    public boolean isCorrect(int x, int y) {
        // Out-of-bounds coordinates give false rather than throwing.
        return inBounds(x, y) && board[y * 9 + x] == solution[y * 9 + x];
    }

    /**
     * Get the solution value from a given location.
     *
     * @param x the x index of the value to lookup.
     * @param y the y index of the value to lookup.
     */
    public int solutionAt(int x, int y) {
        // -1 marks an out-of-range position; it never occurs inside a grid.
        return inBounds(x, y) ? solution[y * 9 + x] : -1;
    }

    /**
     * Determine if the given value was supplied in the puzzle.
     *
     * @param x the x index of the value to check.
     * @param y the y index of the value to check.
     * @return {@code true} if the value was supplied, otherwise {@code false}.
     */
    public boolean isGiven(int x, int y) {
        // Out-of-bounds positions report true, the same as a fixed cell.
        return !inBounds(x, y) || givens[y * 9 + x] != 0;
    }

    /**
     * Get the actual value from the current puzzle.
     *
     * @param x the x index of the value to lookup.
     * @param y the y index of the value to lookup.
     * @return the value in the current puzzle.
     */
    public int boardAt(int x, int y) {
        // -1 for out-of-range positions, as in solutionAt.
        return inBounds(x, y) ? board[y * 9 + x] : -1;
    }

    /**
     * Update a value in the puzzle.
     *
     * @param x     the x index of the value to update.
     * @param y     the y index of the value to update.
     * @param value the new value to set for the puzzle value.
     */
    public void setValue(int x, int y, int value) {
        // Bad coordinates or values are dropped silently; nothing tells the caller the write did
        // not happen.
        if (inBounds(x, y) && isValidValue(value)) {
            board[y * 9 + x] = value;
        }
    }

    /**
     * Swap two numbers essentially just replaces one for the other in the
     * grid.
     */
    private static void swapNumbers(int[] grid, int n1, int n2) {
        // Relabels two digits across the whole grid. Shuffle only passes 1 to 9, so empty cells
        // (0) stay empty.
        for (int y = 0; y < 9; y++) {
            for (int x = 0; x < 9; x++) {
                // The else is required: without it a cell just turned from n1 into n2 would match
                // the second test and flip back to n1.
                if (grid[y * 9 + x] == n1) {
                    grid[y * 9 + x] = n2;
                } else if (grid[y * 9 + x] == n2) {
                    grid[y * 9 + x] = n1;
                }
            }
        }
    }

    /**
     * Swap two rows in the grid.
     */
    private static void swapRows(int[] grid, int r1, int r2) {
        // Swapping one pair of rows from different bands would break the 3x3 boxes. Shuffle only
        // does that within a band, as part of a band swap, or inside the full mirror in transpose.
        for (int x = 0; x < 9; x++) {
            int tmp = grid[r1 * 9 + x];
            grid[r1 * 9 + x] = grid[r2 * 9 + x];
            grid[r2 * 9 + x] = tmp;
        }
    }

    /**
     * Swap two columns in the grid.
     */
    private static void swapCols(int[] grid, int c1, int c2) {
        // Same rule as swapRows: a lone swap across stacks breaks the boxes. Only in-stack swaps,
        // stack swaps and the full mirror are used.
        for (int y = 0; y < 9; y++) {
            int tmp = grid[y * 9 + c1];
            grid[y * 9 + c1] = grid[y * 9 + c2];
            grid[y * 9 + c2] = tmp;
        }
    }

    /**
     * Swap two bands of three rows in the grid.
     */
    private static void swapBands(int[] grid, int b1, int b2) {
        // Band b covers rows 3b to 3b + 2. Rows are swapped pairwise so their order inside the
        // band is kept, e.g. bands 0 and 2 swap rows 0<->6, 1<->7, 2<->8.
        swapRows(grid, b1 * 3 + 0, b2 * 3 + 0);
        swapRows(grid, b1 * 3 + 1, b2 * 3 + 1);
        swapRows(grid, b1 * 3 + 2, b2 * 3 + 2);
    }

    /**
     * Swap two stacks of three columns in the grid.
     */
    private static void swapStacks(int[] grid, int s1, int s2) {
        // Stack s covers columns 3s to 3s + 2, swapped pairwise in order.
        swapCols(grid, s1 * 3 + 0, s2 * 3 + 0);
        swapCols(grid, s1 * 3 + 1, s2 * 3 + 1);
        swapCols(grid, s1 * 3 + 2, s2 * 3 + 2);
    }

    /**
     * Transpose the top 4 rows with the bottom 4 rows or the left four columns
     * with the right four columns.
     */
    private static void transpose(int[] grid, TransposeAction action) {
        // This mirrors the grid rather than transposing it: row r moves to 8 - r and row 4 stays.
        // All four swaps are needed together. Stopping after some of them would mix rows of
        // different bands and break the boxes.
        if (action == TransposeAction.TOP_WITH_BOTTOM) {
            swapRows(grid, 0, 8);
            swapRows(grid, 1, 7);
            swapRows(grid, 2, 6);
            swapRows(grid, 3, 5);
        } else if (action == TransposeAction.LEFT_WITH_RIGHT) {
            swapCols(grid, 0, 8);
            swapCols(grid, 1, 7);
            swapCols(grid, 2, 6);
            swapCols(grid, 3, 5);
        }
    }

    /**
     * Shuffle the puzzle by doing a bunch of valid transformations. The
     * transformations are selected randomly from the following:
     * - Swap two of the numbers in the grid (e.g. swap all of the 5s with all of
     * the 8s).
     * - Swap any of the three groups of three rows. For example: swap the top
     * three rows with the middle three rows. This can also be reversed by
     * swapping the middle three rows with the top row.
     * - Swap any of the three groups of three columns. For example: swap the
     * left three columns with the middle three columns. Again, this can also
     * be reversed.
     * - Transpose - Swap the top four rows with the bottom four rows or swap
     * the left four columns with the right four columns.
     */
    private void shuffle() {
        Random rand = new Random();
        // Records which mirror has been applied. Each of the two can run at most once per shuffle,
        // so at most two of the eight counted passes are mirrors.
        Map<TransposeAction, Boolean> usedTransposes = new EnumMap<>(TransposeAction.class);
        // i counts the changing transformations still owed, so exactly 8 are applied. The loop
        // always ends because every action except a repeated mirror sets changed.
        for (int i = 8; i > 0; ) {
            // Randomly pick a transformation to make on the grid
            TransformActions action = TransformActions.randomAction();

            boolean changed = false;

            switch (action) {
                case SWAP_NUMBERS:
                    // Only digits 1 to 9 are drawn, so 0 is never swapped and empty givens stay
                    // empty.
                    int numberStart = rand.nextInt(9) + 1;
                    // Starting equal forces at least one draw in the loop below.
                    int numberEnd = numberStart;

                    // Ensure that we get two different number swaps
                    while (numberStart == numberEnd) {
                        numberEnd = rand.nextInt(9) + 1;
                    }

                    // Every move is applied to givens and solution with the same arguments.
                    // Applying it to only one grid would leave the givens disagreeing with the
                    // solution.
                    swapNumbers(givens, numberStart, numberEnd);
                    swapNumbers(solution, numberStart, numberEnd);
                    changed = true;
                    break;
                case SWAP_ROW:
                    // Select one of the three blocks of three rows
                    int rowSection = rand.nextInt(3);

                    // Offsets 0 to 2 inside the chosen band, e.g. section 1 with offsets 0 and 2
                    // swaps rows 3 and 5.
                    int rowStart = rand.nextInt(3);
                    int rowEnd = rowStart;

                    // Ensure two different rows are selected
                    while (rowStart == rowEnd) {
                        rowEnd = rand.nextInt(3);
                    }

                    // Both indices lie in the same band, so every box keeps its digits.
                    swapRows(givens, rowSection * 3 + rowStart, rowSection * 3 + rowEnd);
                    // Same row indices as the givens line above, with the terms written in a
                    // different order.
                    swapRows(solution, rowStart + rowSection * 3, rowSection * 3 + rowEnd);
                    changed = true;
                    break;
                case SWAP_COL:
                    // Select one of the three blocks of three columns
                    int colSection = rand.nextInt(3);

                    // Offsets 0 to 2 inside the chosen stack, e.g. section 2 with offsets 1 and 0
                    // swaps columns 7 and 6.
                    int colStart = rand.nextInt(3);
                    int colEnd = colStart;

                    // Ensure different columns are selected
                    while (colStart == colEnd) {
                        colEnd = rand.nextInt(3);
                    }

                    // Both indices lie in the same stack, so every box keeps its digits.
                    swapCols(givens, colSection * 3 + colStart, colSection * 3 + colEnd);
                    swapCols(solution, colStart + colSection * 3, colSection * 3 + colEnd);
                    changed = true;
                    break;
                case SWAP_BAND:
                    int b1 = rand.nextInt(3);
                    int b2 = b1;

                    // Ensure that we get two different bands to swap
                    while (b1 == b2) {
                        b2 = rand.nextInt(3);
                    }

                    swapBands(givens, b1, b2);
                    swapBands(solution, b1, b2);
                    changed = true;
                    break;
                case SWAP_STACK:
                    int s1 = rand.nextInt(3);
                    int s2 = s1;

                    // Ensure that we get two different stacks
                    while (s1 == s2) {
                        s2 = rand.nextInt(3);
                    }

                    swapStacks(givens, s1, s2);
                    swapStacks(solution, s1, s2);
                    changed = true;
                    break;
                case TRANSPOSE:
                    // A mirror drawn a second time leaves changed false, and the pass is not
                    // counted.
                    TransposeAction transposeAction = TransposeAction.randomAction();
                    // Ensure that we only do each transposition once
                    Boolean isUsed = usedTransposes.get(transposeAction);
                    // get returns null only for a mirror not yet applied in this shuffle.
                    if (isUsed == null) {
                        usedTransposes.put(transposeAction, true);
                        transpose(givens, transposeAction);
                        transpose(solution, transposeAction);
                        changed = true;
                    }
                    break;
            }

            // Only count passes that actually transformed the grid; picking an
            // already used transposition changes nothing
            if (changed) {
                --i;
            }
        }
    }

    static {
        // Each row: 81 solution values, then 81 givens in the same order; 0 in the givens is an
        // empty cell.
        DEFAULT_PUZZLES = new int[][]{
                /* 1 */
                {
                        2, 8, 1, 5, 4, 7, 9, 6, 3, // 1st row
                        7, 4, 6, 9, 3, 8, 1, 2, 5, // 2nd row
                        9, 3, 5, 6, 1, 2, 7, 8, 4, // 3rd row
                        6, 9, 8, 3, 2, 4, 5, 7, 1, // 4th row
                        4, 7, 2, 1, 9, 5, 6, 3, 8, // 5th row
                        1, 5, 3, 8, 7, 6, 2, 4, 9, // 6th row
                        3, 1, 7, 2, 8, 9, 4, 5, 6, // 7th row
                        8, 6, 4, 7, 5, 1, 3, 9, 2, // 8th row
                        5, 2, 9, 4, 6, 3, 8, 1, 7, // 9th row
                        // Original puzzle grid
                        0, 8, 0, 5, 0, 7, 0, 6, 0, // 1st row
                        7, 0, 0, 0, 3, 0, 1, 0, 5, // 2nd row
                        0, 0, 0, 0, 1, 2, 0, 8, 0, // 3rd row
                        6, 0, 0, 3, 2, 4, 5, 0, 0, // 4th row
                        4, 0, 2, 0, 9, 0, 0, 3, 0, // 5th row
                        0, 5, 0, 8, 7, 0, 0, 4, 9, // 6th row
                        0, 0, 7, 0, 0, 9, 0, 0, 6, // 7th row
                        0, 6, 4, 0, 0, 1, 0, 9, 2, // 8th row
                        0, 2, 0, 0, 6, 0, 8, 1, 0  // 9th row
                },
                /* 2 */
                {
                        9, 1, 2, 6, 3, 8, 5, 4, 7, // 1st row
                        8, 7, 3, 5, 4, 1, 6, 9, 2, // 2nd row
                        5, 4, 6, 9, 2, 7, 1, 8, 3, // 3rd row
                        7, 2, 8, 4, 6, 5, 9, 3, 1, // 4th row
                        1, 6, 5, 7, 9, 3, 4, 2, 8, // 5th row
                        3, 9, 4, 1, 8, 2, 7, 5, 6, // 6th row
                        6, 8, 7, 2, 5, 4, 3, 1, 9, // 7th row
                        2, 5, 9, 3, 1, 6, 8, 7, 4, // 8th row
                        4, 3, 1, 8, 7, 9, 2, 6, 5, // 9th row
                        0, 1, 0, 6, 0, 0, 5, 0, 7, // 1st row
                        0, 0, 3, 0, 0, 1, 0, 9, 2, // 2nd row
                        0, 4, 0, 0, 2, 0, 0, 8, 0, // 3rd row
                        0, 2, 0, 4, 0, 0, 9, 0, 1, // 4th row
                        0, 6, 0, 0, 9, 0, 0, 2, 8, // 5th row
                        0, 0, 4, 1, 0, 0, 7, 5, 0, // 6th row
                        0, 8, 0, 0, 5, 0, 3, 0, 9, // 7th row
                        2, 5, 0, 3, 1, 0, 8, 7, 0, // 8th row
                        4, 0, 0, 8, 7, 0, 0, 6, 0  // 9th row
                },
                /* 3 */
                {
                        6, 7, 1, 3, 2, 8, 4, 5, 9, // 1st row
                        5, 2, 9, 7, 6, 4, 1, 3, 8, // 2nd row
                        8, 3, 4, 1, 9, 5, 2, 7, 6, // 3rd row
                        7, 9, 8, 2, 5, 1, 6, 4, 3, // 4th row
                        2, 4, 6, 8, 3, 9, 7, 1, 5, // 5th row
                        3, 1, 5, 6, 4, 7, 9, 8, 2, // 6th row
                        1, 8, 2, 5, 7, 6, 3, 9, 4, // 7th row
                        4, 6, 7, 9, 8, 3, 5, 2, 1, // 8th row
                        9, 5, 3, 4, 1, 2, 8, 6, 7, // 9th row
                        0, 0, 1, 0, 0, 8, 4, 5, 9, // 1st row
                        5, 0, 9, 7, 0, 0, 1, 3, 8, // 2nd row
                        0, 3, 4, 0, 9, 0, 2, 0, 6, // 3rd row
                        7, 0, 0, 2, 0, 0, 6, 0, 0, // 4th row
                        2, 4, 0, 0, 3, 9, 0, 1, 0, // 5th row
                        3, 0, 5, 6, 0, 7, 0, 8, 0, // 6th row
                        1, 8, 2, 0, 0, 6, 0, 9, 0, // 7th row
                        4, 0, 7, 0, 0, 3, 5, 0, 0, // 8th row
                        0, 5, 0, 4, 0, 2, 0, 6, 7  // 9th row
                },
                /* 4 */
                {
                        3, 2, 4, 7, 5, 1, 6, 9, 8, // 1st row
                        6, 5, 8, 3, 2, 9, 1, 7, 4, // 2nd row
                        7, 1, 9, 4, 6, 8, 5, 2, 3, // 3rd row
                        1, 7, 6, 9, 3, 5, 8, 4, 2, // 4th row
                        9, 4, 3, 1, 8, 2, 7, 6, 5, // 5th row
                        5, 8, 2, 6, 7, 4, 3, 1, 9, // 6th row
                        4, 6, 1, 5, 9, 3, 2, 8, 7, // 7th row
                        8, 9, 5, 2, 1, 7, 4, 3, 6, // 8th row
                        2, 3, 7, 8, 4, 6, 9, 5, 1, // 9th row
                        0, 0, 4, 0, 0, 0, 6, 0, 8, // 1st row
                        6, 0, 0, 3, 0, 9, 1, 0, 4, // 2nd row
                        0, 1, 0, 0, 6, 0, 5, 0, 3, // 3rd row
                        0, 7, 0, 9, 0, 0, 8, 0, 2, // 4th row
                        0, 0, 3, 0, 8, 0, 7, 0, 0, // 5th row
                        5, 0, 2, 6, 7, 0, 0, 1, 9, // 6th row
                        0, 0, 0, 5, 0, 3, 2, 0, 0, // 7th row
                        8, 0, 0, 2, 1, 7, 0, 3, 0, // 8th row
                        2, 0, 7, 0, 4, 0, 9, 0, 0  // 9th row
                },
                /* 5 */
                {
                        6, 9, 4, 7, 2, 8, 3, 1, 5, // 1st row
                        3, 7, 1, 9, 5, 4, 6, 2, 8, // 2nd row
                        8, 2, 5, 1, 6, 3, 4, 7, 9, // 3rd row
                        5, 6, 2, 4, 3, 9, 1, 8, 7, // 4th row
                        4, 1, 9, 8, 7, 5, 2, 3, 6, // 5th row
                        7, 3, 8, 2, 1, 6, 5, 9, 4, // 6th row
                        1, 4, 6, 3, 9, 7, 8, 5, 2, // 7th row
                        9, 8, 3, 5, 4, 2, 7, 6, 1, // 8th row
                        2, 5, 7, 6, 8, 1, 9, 4, 3, // 9th row
                        0, 0, 4, 7, 0, 8, 0, 1, 0, // 1st row
                        3, 0, 1, 0, 0, 4, 0, 2, 0, // 2nd row
                        8, 0, 5, 0, 0, 3, 0, 0, 0, // 3rd row
                        5, 0, 0, 4, 3, 9, 0, 0, 7, // 4th row
                        4, 0, 0, 0, 7, 0, 2, 0, 6, // 5th row
                        0, 3, 0, 2, 1, 0, 0, 9, 0, // 6th row
                        0, 4, 6, 0, 0, 7, 8, 0, 0, // 7th row
                        9, 0, 0, 5, 0, 2, 0, 6, 1, // 8th row
                        0, 5, 0, 6, 0, 0, 9, 0, 3  // 9th row
                }
        };
        PUZZLES_LEVEL_1 = new int[][]{
                {
                        9, 6, 4, 5, 1, 2, 3, 7, 8, 7, 2, 5, 9, 8, 3, 4, 6, 1, 1, 3, 8, 6, 4, 7, 9, 5, 2,
                        6, 7, 9, 2, 3, 5, 8, 1, 4, 8, 4, 3, 1, 6, 9, 7, 2, 5, 2, 5, 1, 4, 7, 8, 6, 3, 9, 4, 8, 7, 3, 2, 1, 5, 9, 6,
                        3, 9, 2, 8, 5, 6, 1, 4, 7, 5, 1, 6, 7, 9, 4, 2, 8, 3, 0, 0, 0, 5, 1, 0, 3, 0, 8, 7, 0, 0, 0, 0, 0, 4, 0, 0,
                        0, 3, 0, 0, 0, 0, 0, 5, 0, 6, 0, 0, 0, 0, 5, 0, 0, 4, 8, 0, 0, 0, 6, 9, 0, 2, 0, 0, 0, 1, 0, 7, 0, 6, 0, 0,
                        4, 0, 0, 3, 2, 1, 0, 0, 6, 0, 9, 2, 8, 0, 0, 0, 4, 7, 5, 0, 0, 7, 0, 0, 2, 0, 3
                },
                {
                        6, 5, 1, 8, 4, 7, 9, 3, 2, 8, 9, 7, 5, 3, 2, 6, 4, 1, 2, 4, 3, 6, 1, 9, 5, 8, 7, 1, 8, 4, 9, 6, 5, 2, 7, 3,
                        3, 7, 5, 1, 2, 8, 4, 6, 9, 9, 2, 6, 3, 7, 4, 8, 1, 5, 5, 1, 2, 7, 8, 6, 3, 9, 4, 7, 6, 9, 4, 5, 3, 1, 2, 8,
                        4, 3, 8, 2, 9, 1, 7, 5, 6, 6, 0, 0, 8, 4, 7, 9, 0, 2, 8, 0, 0, 0, 0, 0, 6, 4, 1, 0, 0, 3, 0, 0, 0, 5, 0, 7,
                        0, 0, 4, 0, 6, 0, 0, 0, 0, 3, 0, 0, 1, 2, 0, 0, 0, 9, 0, 0, 0, 3, 0, 0, 8, 0, 5, 0, 0, 2, 7, 0, 6, 0, 0, 0,
                        7, 0, 0, 0, 0, 0, 1, 0, 8, 0, 0, 0, 2, 9, 1, 7, 5, 0
                },
                {
                        9, 7, 5, 1, 8, 4, 2, 6, 3, 2, 8, 4, 7, 3, 6, 1, 5, 9, 6, 1, 3, 2, 9, 5, 8, 4, 7, 4, 6, 8, 3, 5, 2, 7, 9, 1,
                        1, 3, 7, 9, 4, 8, 6, 2, 5, 5, 9, 2, 6, 1, 7, 4, 3, 8, 3, 4, 6, 8, 7, 9, 5, 1, 2, 7, 2, 9, 5, 6, 1, 3, 8, 4,
                        8, 5, 1, 4, 2, 3, 9, 7, 6, 0, 0, 0, 1, 0, 4, 0, 0, 3, 2, 8, 0, 7, 0, 6, 0, 5, 0, 0, 1, 0, 2, 0, 0, 8, 4, 7,
                        4, 0, 0, 3, 0, 0, 0, 9, 0, 0, 0, 0, 0, 0, 8, 0, 0, 5, 0, 9, 0, 0, 0, 0, 0, 3, 8, 0, 0, 6, 0, 7, 0, 5, 0, 2,
                        0, 0, 9, 5, 0, 1, 3, 0, 0, 8, 0, 0, 4, 0, 0, 0, 0, 6
                },
                {
                        2, 8, 7, 5, 9, 3, 6, 4, 1, 3, 4, 9, 6, 1, 8, 7, 5, 2, 1, 6, 5, 4, 7, 2, 9, 3, 8, 9, 7, 3, 2, 5, 1, 4, 8, 6,
                        8, 1, 4, 3, 6, 9, 5, 2, 7, 5, 2, 6, 8, 4, 7, 1, 9, 3, 4, 9, 2, 1, 8, 6, 3, 7, 5, 7, 3, 1, 9, 2, 5, 8, 6, 4,
                        6, 5, 8, 7, 3, 4, 2, 1, 9, 0, 0, 0, 0, 9, 0, 6, 0, 0, 3, 0, 0, 6, 0, 8, 0, 5, 0, 1, 0, 0, 0, 7, 2, 9, 3, 0,
                        0, 7, 3, 0, 0, 0, 4, 8, 6, 8, 0, 0, 3, 6, 0, 0, 0, 0, 5, 0, 0, 0, 0, 7, 1, 0, 0, 4, 9, 2, 0, 0, 6, 0, 0, 0,
                        7, 0, 0, 0, 0, 0, 8, 0, 4, 0, 5, 0, 0, 0, 0, 2, 1, 0
                },
                {
                        8, 7, 4, 2, 3, 1, 5, 9, 6, 2, 9, 5, 4, 8, 6, 7, 1, 3, 1, 6, 3, 5, 9, 7, 2, 4, 8, 3, 5, 6, 7, 1, 9, 4, 8, 2,
                        4, 2, 1, 6, 5, 8, 3, 7, 9, 7, 8, 9, 3, 4, 2, 1, 6, 5, 6, 4, 2, 9, 7, 3, 8, 5, 1, 5, 3, 8, 1, 6, 4, 9, 2, 7,
                        9, 1, 7, 8, 2, 5, 6, 3, 4, 0, 7, 4, 0, 3, 0, 0, 0, 6, 0, 0, 5, 0, 8, 0, 0, 1, 0, 0, 0, 0, 0, 9, 0, 2, 4, 0,
                        0, 0, 6, 0, 0, 9, 4, 0, 0, 0, 2, 1, 0, 0, 0, 3, 0, 0, 7, 8, 0, 0, 0, 0, 0, 0, 5, 6, 0, 0, 9, 7, 3, 0, 0, 0,
                        0, 3, 8, 0, 6, 0, 9, 2, 7, 0, 1, 0, 0, 0, 5, 0, 0, 4
                }
        };
        PUZZLES_LEVEL_2 = new int[][]{
                {
                        2, 4, 1, 8, 7, 5, 3, 6, 9, 9, 5, 6, 2, 4, 3, 7, 8, 1, 7, 8, 3, 6, 1, 9, 2, 5, 4,
                        1, 3, 5, 9, 2, 8, 4, 7, 6, 6, 2, 4, 1, 3, 7, 5, 9, 8, 8, 7, 9, 4, 5, 6, 1, 2, 3, 3, 9, 2, 5, 8, 1, 6, 4, 7,
                        4, 6, 7, 3, 9, 2, 8, 1, 5, 5, 1, 8, 7, 6, 4, 9, 3, 2, 0, 4, 0, 0, 0, 0, 3, 0, 0, 9, 0, 6, 0, 4, 3, 0, 8, 1,
                        7, 0, 0, 0, 1, 0, 0, 5, 0, 1, 0, 5, 0, 0, 0, 0, 7, 6, 0, 2, 0, 0, 0, 7, 0, 0, 0, 8, 0, 0, 0, 0, 0, 0, 2, 0,
                        0, 9, 2, 0, 0, 0, 0, 0, 0, 4, 6, 0, 0, 9, 0, 8, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0
                },
                {
                        2, 9, 1, 6, 8, 5, 3, 7, 4, 4, 6, 3, 7, 2, 9, 1, 5, 8, 5, 8, 7, 4, 3, 1, 6, 2, 9, 6, 3, 4, 1, 5, 7, 8, 9, 2,
                        7, 1, 2, 9, 6, 8, 5, 4, 3, 8, 5, 9, 3, 4, 2, 7, 1, 6, 9, 4, 5, 8, 1, 3, 2, 6, 7, 3, 2, 6, 5, 7, 4, 9, 8, 1,
                        1, 7, 8, 2, 9, 6, 4, 3, 5, 0, 0, 1, 0, 0, 0, 3, 7, 4, 0, 6, 0, 0, 0, 0, 0, 5, 0, 0, 8, 0, 4, 0, 1, 0, 0, 9,
                        0, 0, 0, 0, 5, 7, 8, 0, 0, 7, 1, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 6, 9, 0, 0, 0, 0, 3, 0, 0, 0,
                        3, 2, 6, 0, 7, 0, 0, 0, 0, 0, 0, 0, 2, 0, 0, 4, 0, 5
                },
                {
                        3, 7, 4, 9, 1, 6, 2, 5, 8, 1, 6, 2, 5, 8, 4, 7, 9, 3, 5, 8, 9, 3, 2, 7, 1, 4, 6, 8, 2, 5, 7, 6, 3, 4, 1, 9,
                        7, 9, 6, 2, 4, 1, 8, 3, 5, 4, 3, 1, 8, 9, 5, 6, 2, 7, 9, 4, 7, 1, 3, 8, 5, 6, 2, 6, 5, 3, 4, 7, 2, 9, 8, 1,
                        2, 1, 8, 6, 5, 9, 3, 7, 4, 0, 0, 4, 9, 1, 0, 2, 5, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 8, 0, 0, 0, 0, 0, 4, 6,
                        8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 9, 0, 2, 4, 0, 0, 0, 5, 0, 3, 0, 8, 0, 5, 6, 0, 0, 9, 0, 0, 1, 3, 0, 5, 0, 0,
                        0, 0, 3, 0, 7, 0, 0, 0, 0, 0, 1, 0, 0, 0, 9, 0, 0, 0
                },
                {
                        2, 9, 8, 1, 3, 6, 7, 4, 5, 7, 4, 5, 9, 8, 2, 3, 1, 6, 1, 3, 6, 4, 7, 5, 2, 9, 8, 9, 2, 7, 5, 4, 8, 6, 3, 1,
                        4, 6, 1, 3, 2, 7, 8, 5, 9, 5, 8, 3, 6, 9, 1, 4, 2, 7, 6, 7, 9, 2, 1, 4, 5, 8, 3, 3, 5, 2, 8, 6, 9, 1, 7, 4,
                        8, 1, 4, 7, 5, 3, 9, 6, 2, 0, 0, 0, 1, 0, 0, 0, 0, 0, 7, 0, 5, 9, 8, 0, 0, 0, 0, 0, 3, 0, 4, 0, 0, 2, 9, 8,
                        0, 2, 0, 0, 4, 8, 0, 3, 0, 0, 0, 1, 3, 2, 0, 0, 0, 0, 0, 0, 0, 6, 0, 0, 0, 0, 7, 0, 0, 0, 0, 1, 0, 0, 0, 3,
                        0, 5, 2, 0, 6, 0, 0, 0, 0, 8, 0, 0, 0, 5, 0, 0, 0, 0
                },
                {
                        9, 2, 6, 3, 7, 8, 4, 5, 1, 1, 4, 7, 5, 2, 6, 9, 8, 3, 5, 8, 3, 9, 4, 1, 2, 7, 6, 8, 6, 9, 4, 1, 5, 3, 2, 7,
                        2, 3, 4, 7, 8, 9, 1, 6, 5, 7, 1, 5, 2, 6, 3, 8, 9, 4, 6, 7, 2, 1, 9, 4, 5, 3, 8, 3, 9, 1, 8, 5, 7, 6, 4, 2,
                        4, 5, 8, 6, 3, 2, 7, 1, 9, 0, 0, 6, 0, 7, 8, 4, 0, 0, 0, 4, 0, 0, 0, 0, 0, 8, 0, 5, 0, 3, 9, 0, 1, 0, 7, 0,
                        0, 0, 0, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 9, 0, 0, 5, 0, 0, 0, 0, 0, 3, 8, 0, 4, 0, 0, 0, 1, 0, 0, 5, 0, 0,
                        3, 0, 1, 8, 0, 7, 0, 0, 2, 4, 0, 0, 0, 0, 2, 0, 0, 0
                }
        };
    }
}
