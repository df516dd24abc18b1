/*
 * Runs the sudoku game and summary activities under Robolectric's default runner, plus a direct
 * check of SudokuPuzzle's data. The game tests pass the difficulty as an intent extra, idle the
 * main looper and press pause once to continue the game, after which the board holds 81 cells. The
 * hint test keeps pressing help until the game starts the summary, and the summary test gives the
 * summary activity the extras the game would send.
 */
package com.aa.android.view.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.aa.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


/**
 * The sudoku game: hints solve the puzzle, the game can be left before its board is shown, every
 * puzzle's givens agree with its solution, and the summary adds ten seconds per hint.
 */
@RunWith(RobolectricTestRunner.class)
public class SudokuGameTest {

    @Test
    public void hintsSolveTheGameAndTheSummaryGetsTheirCount() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SudokuGameActivity.class)
                .putExtra("SUDOKU_DIFFICULTY", 2);
        SudokuGameActivity game = Robolectric.buildActivity(SudokuGameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The game starts paused; the pause button continues it.
        game.findViewById(R.id.sudoku_button_pause).performClick();
        // One child per cell of the 9 by 9 board.
        assertEquals(81, game.boardImage.getChildCount());

        int hints = 0;
        // Presses help until the game starts an activity, capped at 81 presses in case hints never
        // finish the board; peek leaves the intent in place for the get below.
        while (shadowOf(game).peekNextStartedActivity() == null && hints < 81) {
            game.findViewById(R.id.sudoku_button_help).performClick();
            hints++;
            // Advancing the looper by one second each time lets the game's clock and any delayed
            // hint work run.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }

        Intent summary = shadowOf(game).getNextStartedActivity();
        assertNotNull(summary);
        assertEquals(SudokuSummaryActivity.class.getName(), summary.getComponent().getClassName());
        // The summary must get exactly the number of presses made.
        assertEquals(hints, summary.getIntExtra("SUDOKU_NUM_HINTS", -1));
        assertEquals(2, summary.getIntExtra("SUDOKU_DIFFICULTY", -1));
        assertTrue(game.isFinishing());
    }

    @Test
    public void theGameCanBeLeftBeforeItsBoardIsLaidOut() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SudokuGameActivity.class)
                .putExtra("SUDOKU_DIFFICULTY", 0);
        ActivityController<SudokuGameActivity> controller = Robolectric.buildActivity(SudokuGameActivity.class, intent);
        // The player leaves before the board is shown, then comes back.
        controller.create().start().resume().pause().stop();
        // Coming back runs restart, start, resume and visible, in that order.
        controller.restart().start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        SudokuGameActivity game = controller.get();
        game.findViewById(R.id.sudoku_button_pause).performClick();
        assertEquals(81, game.boardImage.getChildCount());
        // An enabled help button shows the game can be played after the return.
        assertTrue(game.findViewById(R.id.sudoku_button_help).isEnabled());
    }

    @Test
    public void everyPuzzlesGivensAgreeWithItsSolution() {
        // Each level picks one of its puzzles at random; 200 picks reach all of them.
        for (int level = 0; level < 3; level++) {
            for (int n = 0; n < 200; n++) {
                SudokuPuzzle puzzle = new SudokuPuzzle(level);
                for (int x = 0; x < 9; x++) {
                    for (int y = 0; y < 9; y++) {
                        if (puzzle.isGiven(x, y)) {
                            // Each given cell must hold the solution's digit at the same
                            // coordinates; a failure names the cell, as in "level 2 at 4,7".
                            assertEquals("level " + level + " at " + x + "," + y, puzzle.solutionAt(x, y), puzzle.boardAt(x, y));
                        }
                    }
                }
            }
        }
    }

    @Test
    public void summaryAddsTenSecondsPerHint() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SudokuSummaryActivity.class)
                .putExtra("SUDOKU_DIFFICULTY", 1).putExtra("SUDOKU_NUM_HINTS", 3).putExtra("SUDOKU_GAME_DURATION", 65);
        SudokuSummaryActivity summary = Robolectric.buildActivity(SudokuSummaryActivity.class, intent).setup().get();

        // 65 seconds of play plus 3 hints at 10 seconds each: the penalty is 30 seconds, shown as
        // 0:30, and the total 95 seconds, shown as 1:35; difficulty 1 shows as Medium.
        assertEquals("1:35", ((TextView) summary.findViewById(R.id.sudoku_summary_time_completed)).getText().toString());
        assertEquals("Medium", ((TextView) summary.findViewById(R.id.sudoku_summary_difficulty)).getText().toString());
        assertEquals("0:30", ((TextView) summary.findViewById(R.id.sudoku_summary_penalty)).getText().toString());
    }
}
