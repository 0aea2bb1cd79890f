/*
 * Listener that WordPuzzleForm installs in CallbackHolder for command 12. Command 20 only restarts
 * the countdown by setting state to -1; commands 2 and 6 also reset mistakes and lives and
 * navigate -3 or -1.
 */
package app.game.quiz;

import app.ui.Listener;

final class ResultCallback extends Listener {
	final WordPuzzleForm screen;

	ResultCallback(WordPuzzleForm screen) {
		this.screen = screen;
	}

	public final void onAction(int action) {
		switch (action) {
		case 20:
			screen.state = -1;
			screen.parent.refresh();
			break;
		case 2:
			GameState.mistakes = 0;
			screen.state = -1 ;
			GameState.lives = 3;
			screen.parent.navigate(-3);
			screen.parent.refresh();
			break;
		case 6:
			GameState.mistakes = 0;
			GameState.lives = 3;
			screen.state = -1;
			screen.parent.navigate(-1);
			screen.parent.refresh();
			break;
		}
	}
}
