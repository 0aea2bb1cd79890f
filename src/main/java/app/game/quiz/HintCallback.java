/*
 * Listener for the hint message: command 9 spends 10 coins to reveal the word of the puzzle's
 * current blank, or shows a toast saying coins are insufficient when the balance is under 10.
 */
package app.game.quiz;

import app.ui.Listener;
import app.core.Game;

final class HintCallback extends Listener {
	final WordPuzzleForm screen;

	HintCallback(WordPuzzleForm screen) {
		this.screen = screen;
	}

	public final void onAction(int action) {
		if (action == 9) {
			int coins = Game.instance.saveData.getCoinBalance();
			if (coins >= 10) {
				int idx = screen.order[screen.index];
				String word = screen.words[idx];
				// The revealed word keeps its punctuation suffix and is wrapped in colour markers;
				// the closing 0xf9e9ce marker matches the base colour that refreshSlots sets.
				screen.slots[idx] = "&0xFF0000&" + word + screen.suffixes[idx] + "&0xf9e9ce&";
				screen.refreshSlots();
				if (screen.coinLabel != null) {
					screen.coinLabel.textAlign = 3;
				}
				
				coins -= 10;
				Game.instance.saveData.setCoinBalance(coins);
				if (screen.coinLabel != null) {
					screen.coinLabel.textAlign = 3;
					screen.coinLabel.setText(Game.instance.saveData.getCoinBalance());
				}
			} else {
				Game.instance.showToast("金币不足");
			}
		}
		// The refresh runs for every command, not only 9.
		screen.parent.refresh();
	}
}
