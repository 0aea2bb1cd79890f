/*
 * Screen with no setup or per-frame work that forwards each action command to the Listener in the
 * shared static callback, if one is set.
 */
package app.game.quiz;

import app.menu.MenuScreen;
import app.ui.Listener;
import app.widget.WidgetContainer;

public final class CallbackHolder extends MenuScreen {
	public static Listener callback;

	public final void init(WidgetContainer parent) {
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
