/*
 * Poem reading screen. init takes the page at the saved poem index from getChapterPages and fills
 * the author, title and text widgets. Command 8 toggles speech of author, title and text, pausing
 * background sound while speaking and resuming it when stopped. Command 2 stops any speech,
 * resumes background sound and opens screen 2 or 1 depending on PoemForm.unlocked.
 */
package app.game.quiz;

import com.hrpwy.HRPWYActivity;

import app.menu.ClickState;
import app.menu.MenuScreen;
import app.model.Page;
import app.service.ImageCache;
import app.service.SpeechPlayer;
import app.widget.TextButton;
import app.widget.TextPanel;
import app.widget.WidgetContainer;
import app.core.Game;
import app.core.SoundManager;

public final class SoundForm extends MenuScreen {
	private Page poem;
	private TextButton iconView;
	private int level;
	/**
	 * Static, so the speaking state outlives a screen instance; init redraws the icon from it.
	 */
	public static boolean soundOn = false;

	private void updateIcon() {
		// Image g36 is shown while speaking, g35 otherwise.
		String res = soundOn ? "g36" : "g35";
		iconView.setImage(ImageCache.getInstance().load("/g/img/" + res + ".png"));
	}

	@Override
	public final void init(WidgetContainer parent) {
		// getPoemIndex() serves as the index into the unlocked list; PoemForm stores it before opening
		// this screen.
		poem = (Page) lessons.getChapterPages(Game.instance.saveData).get(Game.instance.saveData.getPoemIndex());
		level = poem.id;
		TextPanel levelText = (TextPanel) parent.findWidget(36);
		TextPanel authorLabel = (TextPanel) parent.findWidget(8);
		TextPanel titleLabel = (TextPanel) parent.findWidget(37);
		TextPanel textLabel = (TextPanel) parent.findWidget(4);
		TextPanel levelImage = (TextPanel) parent.findWidget(42);
		
		GameUtil.showLevelImage(levelImage, levelText, 1);
		authorLabel.setText("");
		authorLabel.textAlign = 4;
		authorLabel.textColor = 0x668B8B;
		authorLabel.setText(poem.author);
		titleLabel.setText("");
		titleLabel.textAlign = 2;
		titleLabel.textColor = 0;
		titleLabel.setText(poem.title);
		textLabel.setText("");
		textLabel.textAlign = 4;
		textLabel.textColor = 0;
		// This is the same marked text that WordPuzzleForm splits on "#".
		textLabel.setText(GameUtil.markPunctuation(poem.text));
		iconView = (TextButton) parent.findWidget(38);
		updateIcon();
	}

	@Override
	public final void update() {
	}

	@Override
	public final void handleAction(int command, int key) {
		final SpeechPlayer player = SpeechPlayer.getInstance();
		// The player is initialized with the activity on every action, before any command is
		// examined.
		player.initialize(HRPWYActivity.instance);
		GameUtil.onCommand(command);
		switch (command) {
		case 8:
			SoundManager.getInstance().pause();
			// Speech starts only here; it stops through the else branch or on command 2.
			if (!soundOn) {
				soundOn = true;
				player.speak(poem.author + "," + poem.title + "," + poem.text);
			} else {
				if (player != null) {
					player.stop();
				}
				SoundManager.getInstance().resume();
				soundOn = false;
			}
			updateIcon();
			return;
		case 2:
			ClickState.clicked = true;
			// Speech is stopped before leaving so that soundOn is false and the icon starts off on
			// the next visit.
			if (soundOn) {
				if (player != null) {
					player.stop();
				}
				soundOn = false;
			}
			SoundManager.getInstance().resume();
			if (PoemForm.unlocked) {
				Game.instance.openScreen(2);
			} else {
				Game.instance.openScreen(1);
			}
			return;
		}
	}

	@Override
	public final void reset() {
	}

	@Override
	public final void release() {
	}
}
