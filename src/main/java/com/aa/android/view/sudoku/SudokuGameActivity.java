/*
 * Runs one Sudoku game. onCreate builds a SudokuPuzzle for the difficulty extra, reads the
 * timed-game and show-incorrect preferences, and adds a global layout listener to the board.
 * buildBoard sizes the grid from the board's width and adds one ImageView per cell, and
 * setupControls wires the digit bar and buttons. A board touch goes through handleBoardTouch and
 * toIndex to onTileTouched, which fills, pencils or selects through fillTile, pencilMark and
 * updateTile; these keep the puzzle model and each tile's TileTag in step. updatePauseState hides
 * or shows the board and controls from the inBackground and completing flags, and records paused
 * time so that elapsedNanos leaves it out.
 */
package com.aa.android.view.sudoku;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aa.android.R;

@SuppressLint("NewApi")
public class SudokuGameActivity extends BaseActivity {

	/**
	 * Indexed by cell digit: entries 1 to 9 are the digit drawables, and index 0 holds 0 for an
	 * empty cell.
	 */
	private static final int[] DOT_DRAWABLES = { 0, R.drawable.dot_1, R.drawable.dot_2, R.drawable.dot_3, R.drawable.dot_4, R.drawable.dot_5, R.drawable.dot_6, R.drawable.dot_7, R.drawable.dot_8,
			R.drawable.dot_9 };

	/**
	 * Board geometry in pixels, set by buildBoard as fractions of the board width; toIndex and
	 * tileOffset both depend on these values.
	 */
	private double tileSize;
	private double edgeSeparation;
	private double lineSeparation;
	private double segmentWidth;

	private boolean timedGame;

	private boolean showIncorrect;

	private ViewGroup digitsBar;
	private TextView timerView;
	private RelativeLayout boardLayout;
	RelativeLayout boardImage;
	private Button pauseButton;
	private Button helpButton;
	private ImageButton penButton;
	private ImageButton eraseButton;

	/**
	 * Digit from 1 to 9 that a touch will place. onTileTouched treats 0 as select-only.
	 */
	int selectedDigit;

	private SudokuPuzzle puzzle;
	/**
	 * True places digits with fillTile; false toggles pencil marks with pencilMark.
	 */
	boolean fillMode;
	/**
	 * The selected cell, or -1 when no cell is selected; hint and eraseSelected act on it.
	 */
	int selectedRow, selectedCol;
	int hintCount;

	int difficulty;

	enum TileType {
		PRE_FILLED, EMPTY, PENCILED, FILLED
	}

	private long startTime;

	private long pauseStart;
	boolean paused;
	boolean completing;

	private boolean inBackground;

	/**
	 * Total nanoseconds spent paused, added each time a pause ends; elapsedNanos subtracts it.
	 */
	private long pausedDuration;
	boolean boardLaidOut;

	private boolean boardReady;

	private Handler handler = new Handler();

	private Runnable timerTick = new TimerRunnable(this);;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boardReady = false;
		// The difficulty defaults to 0 when the extra is missing.
		difficulty = getIntent().getIntExtra("SUDOKU_DIFFICULTY", 0);
		puzzle = new SudokuPuzzle(difficulty);
		fillMode = true;
		selectedRow = selectedCol = -1;
		hintCount = 0;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		timedGame = prefs.getBoolean("PREF_SUDOKU_TIMED_GAME", true);
		showIncorrect = prefs.getBoolean("PREF_SUDOKU_SHOW_INCORRECT", true);
		setContentLayout(R.layout.sudoku_game, true);
		boardLayout = ((RelativeLayout) findViewById(R.id.sudoku_board_layout));
		boardImage = ((RelativeLayout) findViewById(R.id.sudoku_board_image));
		boardLaidOut = false;
		// Tiles can't be placed until the board has a measured size, so building is left to this
		// listener.
		boardImage.getViewTreeObserver().addOnGlobalLayoutListener(new BoardLayoutListener(this));
	}

	/**
	 * Binds each digit bar child i to digit i + 1 and hooks up the buttons. Because completing is
	 * set true here, the updatePauseState call puts the game into its paused state. The board is
	 * then hidden and the pause button shows the continue label.
	 */
	public void setupControls() {
		digitsBar = ((ViewGroup) findViewById(R.id.sudoku_digits_bar));
		for (int i = 0; i < 9; i++) {
			digitsBar.getChildAt(i).setOnClickListener(new DigitClickListener(this, i + 1));
		}
		highlightDigit(1);
		helpButton = (Button) findViewById(R.id.sudoku_button_help);
		penButton = (ImageButton) findViewById(R.id.sudoku_button_pen);
		eraseButton = (ImageButton) findViewById(R.id.sudoku_button_erase);
		pauseButton = (Button) findViewById(R.id.sudoku_button_pause);
		timerView = (TextView) findViewById(R.id.sudoku_timer);

		pauseButton.setOnClickListener(new PauseButtonListener(this));
		helpButton.setOnClickListener(new HelpButtonListener(this));
		eraseButton.setOnClickListener(new EraseButtonListener(this));
		penButton.setOnClickListener(new PenButtonListener(this));

		boardReady = true;
		paused = false;
		completing = true;
		inBackground = false;
		pausedDuration = 0;
		startTime = System.nanoTime();
		timerView.setText("0:00");

		updatePauseState();

		// Resets the start to the moment that pause began, so elapsedNanos stays at 0 until the
		// pause ends.
		startTime = pauseStart;

		// INVISIBLE rather than GONE, so the timer keeps its space in the layout.
		timerView.setVisibility(timedGame ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Returns false, adding no tiles, while the board still has zero width. Geometry example for a
	 * width of 320: tileSize 32, edgeSeparation 9, lineSeparation 1, segmentWidth 102. The three
	 * segments of three tiles then leave a 9 px margin on each side of the grid.
	 */
	@SuppressLint("ResourceAsColor")
	boolean buildBoard(RelativeLayout board) {
		float width;
		float height;
		width = board.getWidth();

		if (width == 0) {
			return false;
		}

		height = board.getHeight();
		if (width != height) {
			Toast.makeText(getBaseContext(), "board width height mismatch", Toast.LENGTH_SHORT).show();
		}

		// A non-square board is fitted to its shorter side.
		if (width > height) {
			width = height;
		}

		tileSize = 0.100 * width;
		edgeSeparation = 0.028125 * width;
		lineSeparation = 0.003125 * width;
		// Each segment width covers three tiles, the two thin lines between them, and a thicker
		// gap of 1.25% of the width before the next segment.
		segmentWidth = (3 * tileSize) + (2 * lineSeparation) + 0.0125 * width;

		Log.d("BoardTouch", "tileSize " + String.valueOf(tileSize) + "; edgeSep " + String.valueOf(edgeSeparation) + "; line sep " + String.valueOf(lineSeparation) + "; segment width "
				+ String.valueOf(segmentWidth));

		board.setOnTouchListener(new BoardTouchListener(this));

		for (int row = 0; row < 9; row++) {
			for (int col = 0; col < 9; col++) {
				int digit = puzzle.boardAt(row, col);
				TileType tileType;
				if (digit == 0) {
					tileType = TileType.EMPTY;
				} else {
					tileType = TileType.PRE_FILLED;
				}

				if (tileType == TileType.PRE_FILLED) {
					Log.d("BoardTouch", "prefilled: at " + String.valueOf(row) + "," + String.valueOf(col));
				}

				ImageView tileView = new ImageView(this);

				// Tiles are 4 px smaller than a cell, and addTileView offsets them by 2 px, which
				// leaves a 2 px inset on every side.
				tileView.setMinimumHeight(((int) tileSize) - 4);
				tileView.setMinimumWidth(((int) tileSize) - 4);
				tileView.setScaleType(ScaleType.FIT_CENTER);
				tileView.setBackgroundColor(android.R.color.transparent);
				tileView.setImageResource(DOT_DRAWABLES[digit]);
				// The tag carries the tile's type and cell, and updateTile, fillTile and
				// pencilMark later find the view by it.
				tileView.setTag(new TileTag(tileType, row, col));
				if (tileType == TileType.PRE_FILLED) {
					tileView.setBackgroundColor(0xFFCCCCCC);
				}

				addTileView(tileView, row, col);
			}
		}
		return true;
	}

	/**
	 * Pauses only after setupControls has run, because updatePauseState uses the buttons it looks
	 * up. Removing the callback stops timer ticks while the activity is in the background.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		inBackground = true;
		if (boardReady) {
			updatePauseState();
		}
		handler.removeCallbacks(timerTick);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (boardReady) {
			resumeGame();
		}
	}

	/**
	 * Removing the callback before posting it again keeps only one timer tick pending.
	 */
	protected void resumeGame() {
		inBackground = false;
		updatePauseState();
		handler.removeCallbacks(timerTick);
		scheduleTimer();
	}

	/**
	 * Untimed games never post the tick, so the timer text stays at its initial value.
	 */
	final void scheduleTimer() {
		if (timedGame) {
			handler.postDelayed(timerTick, 100);
		}
	}

	/**
	 * Pauses when either the activity is in the background or completing is set; otherwise it
	 * resumes. Returns early when the state already matches, so pauseStart and pausedDuration
	 * change only on a real transition.
	 */
	final void updatePauseState() {
		boolean shouldPause = inBackground || completing;
		if (paused == shouldPause) {
			return;
		}
		Button pauseBtn = (Button) findViewById(R.id.sudoku_button_pause);
		Resources rsrc = getResources();
		if (shouldPause) {
			paused = true;
			pauseStart = System.nanoTime();
			if (digitsBar != null) {
				digitsBar.setVisibility(View.INVISIBLE);
			}
			boardLayout.setAlpha(0.1f);
			hideTiles();
			helpButton.setEnabled(false);
			penButton.setEnabled(false);
			eraseButton.setEnabled(false);
			helpButton.setVisibility(View.INVISIBLE);
			penButton.setVisibility(View.INVISIBLE);
			eraseButton.setVisibility(View.INVISIBLE);
			pauseBtn.setText(rsrc.getString(R.string.sudoku_button_continue));
			pauseBtn.setPadding(5, 0, 5, 0);
		} else {
			paused = false;
			// Example: a pause from second 10 to second 25 adds 15 s worth of nanos, which
			// elapsedNanos then leaves out.
			pausedDuration += System.nanoTime() - pauseStart;
			digitsBar.setVisibility(View.VISIBLE);
			boardLayout.setAlpha(1.0f);
			showTiles();
			helpButton.setEnabled(true);
			penButton.setEnabled(true);
			eraseButton.setEnabled(true);
			helpButton.setVisibility(View.VISIBLE);
			penButton.setVisibility(View.VISIBLE);
			eraseButton.setVisibility(View.VISIBLE);
			pauseBtn.setText(rsrc.getString(R.string.sudoku_button_pause));
			pauseBtn.setPadding(0, 0, 0, 0);
		}
	}

	/**
	 * While paused, the clock is frozen at pauseStart. Example: start at 0, 5 s already paused,
	 * pause begun at 65 s gives 60 s. The value is clamped so it never goes negative.
	 */
	private long elapsedNanos() {

		if (paused) {
			return Math.max(0, pauseStart - startTime - pausedDuration);
		} else {
			return Math.max(0, System.nanoTime() - startTime - pausedDuration);
		}

	}

	/**
	 * Rounds to the nearest second, so 1.5e9 ns becomes 2.
	 */
	final int elapsedSeconds() {
		return Math.round(elapsedNanos() / 1000000000f);
	}

	/**
	 * Formats the time as minutes and zero-padded seconds, for example 125 s becomes "2:05".
	 */
	private String formatElapsed() {
		long s = elapsedSeconds();
		return s / 60 + ":" + String.format("%02d", s % 60);
	}

	/**
	 * Enlarges the selected digit's view by 30% and resets the other eight to normal size.
	 */
	void highlightDigit(int digit) {
		selectedDigit = digit;
		for (int i = 0; i < 9; i++) {
			ImageView imageView = (ImageView) digitsBar.getChildAt(i);
			if ((i + 1) == digit) {
				imageView.setScaleX(1.3f);
				imageView.setScaleY(1.3f);
			} else {
				imageView.setScaleX(1.0f);
				imageView.setScaleY(1.0f);
			}
		}
	}

	final void refreshTimer() {
		if (!paused) {
			timerView.setText(formatElapsed());
		}
	}

	/**
	 * Moves the selection to this cell when it changes, clearing earlier highlights. It then
	 * colours the tile: white for a penciled tile, and grey for an empty tile or when
	 * show-incorrect is off. Otherwise the tile is green or red, depending on puzzle.isCorrect.
	 */
	private void updateTile(int row, int col) {

		if (selectedRow != row || selectedCol != col) {
			selectedRow = row;
			selectedCol = col;
			resetTileBackgrounds();
		}

		int digit = puzzle.boardAt(row, col);
		if (digit != -1) {
			// The tile is found by matching a new TileTag for the cell against each child's tag.
			ImageView imageView = (ImageView) boardImage.findViewWithTag(new TileTag(row, col));
			// Penciled tiles keep the bitmap from renderPencilMarks and don't get a digit image.
			if (((TileTag) imageView.getTag()).type == TileType.PENCILED) {
				imageView.setBackgroundColor(Color.WHITE);
			} else {
				imageView.setImageResource(DOT_DRAWABLES[digit]);
				if (showIncorrect && digit != 0) {
					if (puzzle.isCorrect(row, col)) {
						imageView.setBackgroundColor(0xFF40B370);
					} else {
						imageView.setBackgroundColor(0xFFDB143D);
					}
				} else {
					imageView.setBackgroundColor(0xFF999999);
				}
			}
		}
	}

	/**
	 * Ignored for no selection, for given cells or for digit 0. The cell's puzzle value is
	 * cleared, because a penciled cell holds no answer. A tile that wasn't already penciled starts
	 * with all nine marks cleared before the toggle.
	 */
	private void pencilMark(int row, int col, int digit) {
		if (row != -1 && col != -1 && !puzzle.isGiven(row, col) && digit != 0) {
			puzzle.setValue(row, col, 0); // set it to empty
			ImageView imageView = (ImageView) boardImage.findViewWithTag(new TileTag(row, col));
			TileTag tileState = (TileTag) imageView.getTag();
			if (tileState.type != TileType.PENCILED) {
				tileState.type = TileType.PENCILED;
				for (int i = 0; i < 9; i++) {
					tileState.pencilMarks[i] = false;
				}
			}

			// Digits 1 to 9 map to mark indices 0 to 8, and touching the same digit twice removes
			// its mark.
			tileState.pencilMarks[digit - 1] = !tileState.pencilMarks[digit - 1];
			imageView.setImageBitmap(renderPencilMarks(tileState.pencilMarks));
		}
		updateTile(row, col);
	}

	/**
	 * Writes val into the puzzle for any non-given, selected cell. A val of 0 erases the cell and
	 * sets its tile back to EMPTY. It clears any pencil bitmap, plays a pop animation, and checks
	 * whether the puzzle is solved.
	 */
	private void fillTile(int row, int col, int val) {
		if (row != -1 && col != -1 && !puzzle.isGiven(row, col)) {

			puzzle.setValue(row, col, val);

			ImageView imageView = (ImageView) boardImage.findViewWithTag(new TileTag(row, col));
			TileTag tileState = (TileTag) imageView.getTag();
			if (tileState.type == TileType.PENCILED) {
				imageView.setImageBitmap(null);
			}
			tileState.type = val == 0 ? TileType.EMPTY : TileType.FILLED;

			// The animation grows the tile from 0.5 to 1.5 over 100 ms, then scales it by 1/1.5
			// over the next 100 ms, so it ends at 1.5 × 2/3 = 1.0.
			AnimationSet scaleUp = new AnimationSet(true);

			ScaleAnimation scaleUp1 = new ScaleAnimation(0.5f, 1.5f, 0.5f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scaleUp1.setDuration(100);
			scaleUp.addAnimation(scaleUp1);

			ScaleAnimation scaleDown2 = new ScaleAnimation(1.0f, 1.0f / 1.5f, 1.0f, 1.0f / 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scaleDown2.setDuration(100);
			scaleDown2.setStartOffset(100);
			scaleUp.addAnimation(scaleDown2);

			// Brought to the front so the enlarged tile draws over its neighbours.
			ViewParent parent = imageView.getParent();
			parent.bringChildToFront(imageView);
			imageView.setAnimation(scaleUp);

			if (puzzle.isSolved()) {
				completePuzzle();
			}
		}
		updateTile(row, col);
	}

	/**
	 * Restores the default backgrounds: grey for given tiles and transparent for all others.
	 */
	private void resetTileBackgrounds() {
		for (int i = 0; i < boardImage.getChildCount(); i++) {
			View view = boardImage.getChildAt(i);
			TileTag state = (TileTag) view.getTag();
			if (state.type == TileType.PRE_FILLED) {
				view.setBackgroundColor(0xFFCCCCCC);
			} else {
				view.setBackgroundColor(0);
			}
		}
	}

	private void hideTiles() {
		for (int i = 0; i < boardImage.getChildCount(); i++) {
			View view = boardImage.getChildAt(i);
			view.setVisibility(View.INVISIBLE);
		}
	}

	private void showTiles() {
		for (int i = 0; i < boardImage.getChildCount(); i++) {
			View view = boardImage.getChildAt(i);
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A touch on a given cell clears the selection. Otherwise a nonzero digit fills or pencils the
	 * cell, depending on fillMode. With digit 0, the cell is only selected.
	 */
	final void onTileTouched(int row, int col) {
		if (puzzle.isGiven(row, col)) {
			updateTile(-1, -1);

		} else if (selectedDigit != 0) {
			if (fillMode) {
				fillTile(row, col, selectedDigit);
			} else {
				pencilMark(row, col, selectedDigit);
			}
		} else {
			updateTile(row, col);
		}
	}

	/**
	 * When a cell is selected and not correct, it gets its solution value. Otherwise the loop
	 * scans all 81 cells and fills the first incorrect one it finds. Each fill adds one to
	 * hintCount.
	 */
	final void hint() {

		if (selectedRow != -1 && selectedCol != -1 && !puzzle.isCorrect(selectedRow, selectedCol)) {

			fillTile(selectedRow, selectedCol, puzzle.solutionAt(selectedRow, selectedCol));
			hintCount++;

		} else {
			for (int row = 0; row < 9; row++) {
				for (int col = 0; col < 9; col++) {
					if (!puzzle.isCorrect(col, row)) {

						fillTile(col, row, puzzle.solutionAt(col, row));
						hintCount++;
						return;
					}
				}
			}
		}

	}

	/**
	 * Erasing is a fill with 0, so it follows the same given-cell check and tile reset as
	 * fillTile.
	 */
	final void eraseSelected() {
		if (selectedRow != -1 && selectedCol != -1) {
			fillTile(selectedRow, selectedCol, 0);
		}
	}

	/**
	 * Draws the set marks into a 3×3 grid of thirds, with mark i in column i % 3 and row i / 3.
	 * For example, mark 4 (digit 5) lands in the centre third. The bitmap matches the tile's
	 * tileSize - 4 size.
	 */
	private Bitmap renderPencilMarks(boolean[] marks) {
		int size = (int) (Math.floor(tileSize - 4));

		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		// Text height is a third of the tile so that one digit fits in each sub-cell.
		paint.setTextSize((int) (Math.floor(tileSize)) / 3);

		FontMetrics fontMetrics = paint.getFontMetrics();
		float ascent = -fontMetrics.ascent;
		// Places the baseline so the ascent is centred vertically in the top third; the rows below
		// add size / 3 each.
		float baseline = ((float) size / 3f - ascent) / 2 + ascent;
		Canvas canvas = new Canvas(bitmap);
		for (int i = 0; i < 9; i++) {
			if (marks[i]) {
				String digit = Integer.toString(i + 1);
				// The x position centres each digit in its column, using its measured width.
				canvas.drawText(digit, (float) i % 3 * (float) size / 3f + ((float) size / 3f - paint.measureText(digit)) / 2, (i / 3) * (float) size / 3f + baseline, paint);
			}
		}

		return bitmap;

	}

	/**
	 * Pauses through the completing flag and disables the pause button. After one second it posts
	 * CompletionRunnable.
	 */
	private void completePuzzle() {

		completing = true;
		updatePauseState();
		pauseButton.setEnabled(false);
		boardLayout.setVisibility(View.VISIBLE);

		new Handler().postDelayed(new CompletionRunnable(this), 1000);

	}

	/**
	 * Acts only on ACTION_DOWN. The x coordinate becomes the row index and the y coordinate the
	 * column index, which matches tilePosition placing rows horizontally.
	 */
	void handleBoardTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			float x = event.getX();
			float y = event.getY();

			onTileTouched((int) toIndex(x), (int) toIndex(y));
		}
	}

	/**
	 * Maps a pixel position to a cell index from 0 to 8. Example for width 320: x = 150 gives t =
	 * 141, segment 1, remainder 39, and 39 / 33 gives cell 1, so the index is 4.
	 */
	private long toIndex(double pos) {
		double t = pos - edgeSeparation;
		long segment = (long) Math.floor(t / segmentWidth);
		// A position past the third segment returns -1.
		if (segment > 2) {
			return -1;
		}
		t = t - (segment * segmentWidth);
		t = t / (tileSize + lineSeparation);
		long cell = (long) Math.floor(t);
		// A touch in the thick gap after a segment's third tile gives cell 3, so it returns -1.
		if (cell > 2) {
			return -1;
		}
		return (segment * 3) + cell;
	}

	/**
	 * Positions the tile by margins from the board's top-left corner. The 2 px offset centres the
	 * shrunken tile in its cell.
	 */
	private void addTileView(ImageView tileView, int row, int col) {
		TilePosition position;
		position = tilePosition(row, col);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_LEFT, this.boardImage.getId());
		params.addRule(RelativeLayout.ALIGN_TOP, this.boardImage.getId());
		params.leftMargin = position.x + 2;
		params.topMargin = position.y + 2;
		boardImage.addView(tileView, params);
	}

	/**
	 * The row picks the horizontal offset and the column picks the vertical one.
	 */
	private TilePosition tilePosition(long row, long col) {
		int x, y;
		x = (int) Math.floor(tileOffset(row));
		y = (int) Math.floor(tileOffset(col));
		return new TilePosition(this, x, y);
	}

	/**
	 * Inverse of toIndex. Example for width 320 and i = 4: segment 1 gives 102, plus 1 × 33 within
	 * the segment, plus the 9 px edge, for 144 px.
	 */
	private double tileOffset(long i) {
		int segment = (int) Math.floor(i / 3.0);
		double seg = segment * segmentWidth;
		double off = ((i - (segment * 3)) * (tileSize + lineSeparation));
		return edgeSeparation + seg + off;
	}

}
