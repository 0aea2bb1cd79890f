/*
 * Listener for the success prompt: it resets mistakes and lives, and for command 15 advances the
 * saved stage.
 */
package app.game.quiz;

import com.hrpwy.HRPWYActivity;

import app.ui.Listener;
import app.core.Game;

final class NextLevelCallback extends Listener {
	final WordPuzzleForm screen;

	NextLevelCallback(WordPuzzleForm screen) {
		this.screen = screen;
	}

	public final void onAction(int action) {
		GameState.mistakes = 0;
		GameState.lives = 3;
		switch (action) {
		case 2:
			Game.instance.saveData.unlockNextStage();
			screen.parent.navigate(-3);
			break;
		case 15:
			System.out.println("next~~~" + Game.instance.saveData.getCurrentStage());
			// Stages are capped at 50. From stage 48, 48+1 = 49 < 50, so it moves to 49; from 49
			// the check fails, message 3 goes to the activity handler and navigation uses -3
			// instead.
			if (Game.instance.saveData.getCurrentStage() + 1 < 50) {
				Game.instance.saveData.unlockNextStage();
				Game.instance.saveData.setCurrentStage(Game.instance.saveData.getCurrentStage() + 1);
				screen.parent.navigate(-7);
			} else {
				HRPWYActivity.instance.handler.sendEmptyMessage(3);
				screen.parent.navigate(-3);
			}
			break;
		// Other commands return before the refresh, but the counters are already reset.
		default:
			return;
		}
		screen.parent.refresh();
	}
}
