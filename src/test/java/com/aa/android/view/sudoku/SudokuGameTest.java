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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


/** The sudoku game: hints solve the puzzle, and the summary adds ten seconds per hint. */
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
        assertEquals(81, game.boardImage.getChildCount());

        int hints = 0;
        while (shadowOf(game).peekNextStartedActivity() == null && hints < 81) {
            game.findViewById(R.id.sudoku_button_help).performClick();
            hints++;
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }

        Intent summary = shadowOf(game).getNextStartedActivity();
        assertNotNull(summary);
        assertEquals(SudokuSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(hints, summary.getIntExtra("SUDOKU_NUM_HINTS", -1));
        assertEquals(2, summary.getIntExtra("SUDOKU_DIFFICULTY", -1));
        assertTrue(game.isFinishing());
    }

    @Test
    public void summaryAddsTenSecondsPerHint() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SudokuSummaryActivity.class)
                .putExtra("SUDOKU_DIFFICULTY", 1).putExtra("SUDOKU_NUM_HINTS", 3).putExtra("SUDOKU_GAME_DURATION", 65);
        SudokuSummaryActivity summary = Robolectric.buildActivity(SudokuSummaryActivity.class, intent).setup().get();

        assertEquals("1:35", ((TextView) summary.findViewById(R.id.sudoku_summary_time_completed)).getText().toString());
        assertEquals("Medium", ((TextView) summary.findViewById(R.id.sudoku_summary_difficulty)).getText().toString());
        assertEquals("0:30", ((TextView) summary.findViewById(R.id.sudoku_summary_penalty)).getText().toString());
    }
}
