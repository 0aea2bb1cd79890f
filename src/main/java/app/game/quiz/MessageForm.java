/*
 * Generic message screen. init writes the static text into widget 1 in colour 0xcdea2c, and each
 * action command goes to the static callback if one is set. Callers must assign both statics
 * before navigating here, as showHintTip does.
 */
package app.game.quiz;

import app.menu.MenuScreen;
import app.ui.Listener;
import app.widget.TextPanel;
import app.widget.WidgetContainer;

public final class MessageForm extends MenuScreen {
	public static String text;
	public static Listener callback;

	@Override
	public final void init(WidgetContainer parent) {
		TextPanel label = (TextPanel) parent.findWidget(1);
		label.textColor = 0xcdea2c;
		label.setText(text);
	}

	@Override
	public final void update() {
	}

	@Override
	public final void handleAction(int command, int key) {
		if (callback != null)
			callback.onAction(command);
	}

	@Override
	public final void reset() {
	}

	@Override
	public final void release() {
	}
}
