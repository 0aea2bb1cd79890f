/*
 * Listener for the failure prompt. Every action resets the shared mistakes to 0 and lives to 3;
 * commands 2 and 15 then navigate the puzzle's parent (-3 or -7) and refresh it.
 */
package app.game.quiz;

import app.ui.Listener;

final class FailCallback extends Listener {
	final WordPuzzleForm screen;

	FailCallback(WordPuzzleForm screen) {
		this.screen = screen;
	}

	public final void onAction(int action) {
		GameState.mistakes = 0;
		GameState.lives = 3;
		switch (action) {
		case 2:
			screen.parent.navigate(-3);
			screen.parent.refresh();
			break;
		case 15:
			screen.parent.navigate(-7);
			screen.parent.refresh();
		}
	}
}
